/*
 * Pairs one time string with a list of code strings; both stay null until set by reflection.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class GoDetail {

	private String time;
	private ArrayList<String> code;

	public String getTime() {
		return time;
	}

	public ArrayList<String> getCode() {
		return code;
	}
}
