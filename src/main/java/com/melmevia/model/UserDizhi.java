/*
 * Carries no fields; its only behavior is its fixed text form.
 */
package com.melmevia.model;

public class UserDizhi {

	/**
	 * LoginSuccess.toString writes the address list into the login it saves as JSON; no caller
	 * reads an address's fields, so each is written as an empty object.
	 */
	@Override
	public String toString() {
		return "{}";
	}
}
