/*
 * Wrapper whose data field nests the static Data class, so one parse fills both levels.
 */
package com.melmevia.model;

public class HongbaoDetail {

	private String respCode;
	private String respMsg;
	/**
	 * Null when no data object was supplied, so check it before reading its fields.
	 */
	private Data data;

	/**
	 * Static, so it can be created without an outer HongbaoDetail instance; all eight values,
	 * money included, stay Strings.
	 */
	public static class Data {

		private String begintime;
		private String shopqishu;
		private String shopname;
		private String gonumber;
		private String source;
		private String username;
		private String opentime;
		private String money;

		public String getBegintime() {
			return begintime;
		}

		public String getShopqishu() {
			return shopqishu;
		}

		public String getShopname() {
			return shopname;
		}

		public String getGonumber() {
			return gonumber;
		}

		public String getSource() {
			return source;
		}

		public String getUsername() {
			return username;
		}

		public String getOpentime() {
			return opentime;
		}

		public String getMoney() {
			return money;
		}
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public Data getData() {
		return data;
	}
}
