/*
 * Holds only a respCode string, which is null when not supplied.
 */
package com.melmevia.model;

public class HeadPhoto {

	private String respCode;

	public String getRespCode() {
		return respCode;
	}
}
