/*
 * Holds a share_rate list of strings and one fufen_rate string; YaoqingHaoyou carries it as
 * guize_data.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class YaoQingGuize {

	/**
	 * Starts as an empty list rather than null, though setShare_rate may replace it with null.
	 */
	private ArrayList<String> share_rate = new ArrayList<String>();

	public ArrayList<String> getShare_rate() {
		return share_rate;
	}

	public void setShare_rate(ArrayList<String> share_rate) {
		this.share_rate = share_rate;
	}

	private String fufen_rate;

	public String getFufen_rate() {
		return fufen_rate;
	}

	public void setFufen_rate(String fufen_rate) {
		this.fufen_rate = fufen_rate;
	}

}
