/* Stand-in for the WeChat SDK's factory: the API it makes talks to no WeChat app, so pay requests answer unpaid. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/** 只有测试自己设置：sendReq 的返回值（默认 false，未支付） */
	public static boolean sendReqAnswer = false;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return sendReqAnswer;
			}
		};
	}
}
