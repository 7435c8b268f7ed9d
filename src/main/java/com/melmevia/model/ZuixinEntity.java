/*
 * Wrapper pairing respCode with an add_data list of LotteryEntity records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class ZuixinEntity {

	private String respCode;
	private ArrayList<LotteryEntity> add_data;

	public String getRespCode() {
		return respCode;
	}

	public ArrayList<LotteryEntity> getAdd_data() {
		return add_data;
	}
}
