/*
 * Read-only record, built on BaseEntity, that carries seven String values and a goucode list of
 * strings.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class GongInEntity extends BaseEntity {

	private String uid;
	private String username;
	private String uphoto;
	private String img;
	private String ip;
	private String time;
	private String gonumber;
	/**
	 * Stays null, not empty, when no list was supplied, so callers must check it before iterating.
	 */
	private ArrayList<String> goucode;

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getUphoto() {
		return uphoto;
	}

	public String getImg() {
		return img;
	}

	public String getIp() {
		return ip;
	}

	public String getTime() {
		return time;
	}

	public String getGonumber() {
		return gonumber;
	}

	public ArrayList<String> getGoucode() {
		return goucode;
	}
}
