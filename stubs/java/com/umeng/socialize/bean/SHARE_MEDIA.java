/* Stand-in for the UMeng share SDK's platform list: the platforms the app shares to or signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN,
	WEIXIN_CIRCLE,
	QQ,
	QZONE,
	SINA,
	SMS
}
