/*
 * Serializable read-only record of fifteen String values plus one local flag, isin, which is the
 * only field with a setter.
 */
package com.melmevia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one, and
 * copies serialized earlier no longer read back.
 */
public class HongbaoEntity implements Serializable {

	private String id;
	private String name;
	private String des;
	private String give;
	/**
	 * full and money are text, so they need parsing before any comparison with an amount, and they
	 * read null when absent.
	 */
	private String full;
	private String money;
	private String source;
	private String state;
	private String status;
	private String pass;
	private String begintime;
	private String endtime;
	private String yq_url;
	private String url_title;
	private String url_content;
	/** Starts true: checkout clears it for an envelope whose "full" is above the order's total. */
	private boolean isin = true;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDes() {
		return des;
	}

	public String getGive() {
		return give;
	}

	public String getFull() {
		return full;
	}

	public String getMoney() {
		return money;
	}

	public String getSource() {
		return source;
	}

	public String getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getPass() {
		return pass;
	}

	public String getBegintime() {
		return begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getYq_url() {
		return yq_url;
	}

	public String getUrl_title() {
		return url_title;
	}

	public String getUrl_content() {
		return url_content;
	}

	/**
	 * This class never changes the flag itself; only setIsin does.
	 */
	public boolean isIsin() {
		return isin;
	}

	public void setIsin(boolean isin) {
		this.isin = isin;
	}
}
