/* Stand-in for the WeChat SDK's API (WeChat is not here). */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** 发起微信支付；没有微信时返回 false，不付款 */
	boolean sendReq(PayReq req);
}
