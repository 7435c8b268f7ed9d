/*
 * Carries a payment response: response code and message, a code, a url, a WeiXinData under
 * wx_canshu and a nested Pay object. Pay is an inner, non-static class, so each Pay is tied to an
 * enclosing ZhifubaoURLEntity. Its notify URL getter prefixes a fixed base address to the stored
 * value.
 */
package com.melmevia.model;

import java.io.Serializable;

/**
 * 支付宝支付URL接口返回的数据
 * */
public class ZhifubaoURLEntity implements Serializable{
	WeiXinData wx_canshu;
	
	public WeiXinData getWx_canshu() {
		return wx_canshu;
	}

	public void setWx_canshu(WeiXinData wx_canshu) {
		this.wx_canshu = wx_canshu;
	}
	/**
	 * Being non-static, Pay needs an enclosing instance to be built, and serializing a Pay also
	 * writes the enclosing ZhifubaoURLEntity it refers to.
	 */
	public class Pay implements Serializable{
		private String app_id;
		private String appv_key;
		private String platp_key;
		private String notify_url;
		private String code;
		public String getApp_id() {
			return app_id;
		}
		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}
		public String getAppv_key() {
			return appv_key;
		}
		public void setAppv_key(String appv_key) {
			this.appv_key = appv_key;
		}
		public String getPlatp_key() {
			return platp_key;
		}
		public void setPlatp_key(String platp_key) {
			this.platp_key = platp_key;
		}
		/**
		 * Joins a fixed base address and the stored value, so the setter takes only the part after
		 * that base; a null notify_url yields the base followed by the text null.
		 */
		public String getNotify_url() {
			return "http://app.shop.example/"+notify_url;
		}
		public void setNotify_url(String notify_url) {
			this.notify_url = notify_url;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		
	}
	private Pay pay;
	public Pay getPay() {
		return pay;
	}

	public void setPay(Pay pay) {
		this.pay = pay;
	}

	/**
	 * This outer code is a separate field from Pay's own code.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ZhifubaoURLEntity() {
		super();
	}

	private String code;
	private String url;
	private String respCode;
	private String respMsg;

	public String getRespCode() {
		return respCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

}
