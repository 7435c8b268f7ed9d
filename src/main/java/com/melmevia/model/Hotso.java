/*
 * Wrapper pairing a respCode string with a word list of strings.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class Hotso {

	private String respCode;
	private ArrayList<String> word;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<String> getWord() {
		return word;
	}
}
