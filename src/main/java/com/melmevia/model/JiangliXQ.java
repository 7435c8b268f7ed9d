/*
 * Holds a response code and message, three string totals and three lists of Getlist items, with
 * plain accessors only. The totals are stored as given and are not computed from the lists, so
 * nothing here keeps them consistent with the list contents.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class JiangliXQ {

	private String cashouthdtotal;
	
	private String cashoutdjtotal;
	private String total;
	/**
	 * fensilist, tixianlist and mingxilist all start null and share the Getlist element type; each
	 * setter replaces the whole list reference.
	 */
	private ArrayList<Getlist> fensilist;
	private ArrayList<Getlist> tixianlist;
	private ArrayList<Getlist> mingxilist;

	private String respCode;

	private String respMsg;
	public ArrayList<Getlist> getFensilist() {
		return fensilist;
	}

	public void setFensilist(ArrayList<Getlist> fensilist) {
		this.fensilist = fensilist;
	}

	/**
	 * Returned unchanged; no sum is made here.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<Getlist> getTixianlist() {
		return tixianlist;
	}

	public void setTixianlist(ArrayList<Getlist> tixianlist) {
		this.tixianlist = tixianlist;
	}

	public String getCashoutdjtotal() {
		return cashoutdjtotal;
	}

	public void setCashoutdjtotal(String cashoutdjtotal) {
		this.cashoutdjtotal = cashoutdjtotal;
	}

	public String getCashouthdtotal() {
		return cashouthdtotal;
	}

	public void setCashouthdtotal(String cashouthdtotal) {
		this.cashouthdtotal = cashouthdtotal;
	}

	public ArrayList<Getlist> getMingxilist() {
		return mingxilist;
	}

	public void setMingxilist(ArrayList<Getlist> mingxilist) {
		this.mingxilist = mingxilist;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}
}
