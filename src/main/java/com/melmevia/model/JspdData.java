/*
 * Holds a string rate value and a list of string keys.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class JspdData {
	private String fufen_rate;

	ArrayList<String> pay_key;

	/**
	 * pay_key starts as an empty list, while fufen_rate stays null until set.
	 */
	public JspdData() {
		pay_key = new ArrayList<String>();
	}

	public String getFufen_rate() {
		return fufen_rate;
	}

	public void setFufen_rate(String fufen_rate) {
		this.fufen_rate = fufen_rate;
	}

	public ArrayList<String> getPay_key() {
		return pay_key;
	}

	public void setPay_key(ArrayList<String> pay_key) {
		this.pay_key = pay_key;
	}
}
