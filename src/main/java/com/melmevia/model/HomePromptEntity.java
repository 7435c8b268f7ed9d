/*
 * Read-only pair of gid and send strings; both stay null until set by reflection.
 */
package com.melmevia.model;

public class HomePromptEntity {

	private String gid;
	private String send;

	public String getGid() {
		return gid;
	}

	public String getSend() {
		return send;
	}
}
