/* Stand-in for the WeChat SDK's API (WeChat is not here). */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
