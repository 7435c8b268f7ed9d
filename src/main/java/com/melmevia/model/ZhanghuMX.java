/*
 * Holds only an account_list of AccountData records, which is null when absent.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class ZhanghuMX {

	private ArrayList<AccountData> account_list;

	public ArrayList<AccountData> getAccount_list() {
		return account_list;
	}
}
