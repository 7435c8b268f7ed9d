/*
 * Wrapper whose user field nests the static User class, which holds username, dengji_groupid and
 * img strings.
 */
package com.melmevia.model;

public class MoUserInfor {

	private String respCode;
	private String respMsg;
	/**
	 * Null when no user object was supplied, so check it before calling its getters.
	 */
	private User user;

	public static class User {

		private String username;
		private String dengji_groupid;
		private String img;

		public String getUsername() {
			return username;
		}

		public String getDengji_groupid() {
			return dengji_groupid;
		}

		public String getImg() {
			return img;
		}
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public User getUser() {
		return user;
	}
}
