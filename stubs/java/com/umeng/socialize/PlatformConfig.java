/* Stand-in for the UMeng share SDK's platform keys: BaseApplication's values are only kept. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	/**
	 * Keys are only stored here, unlike the UMeng SDK, where the platforms use them, so a missing
	 * or wrong key causes no error.
	 */
	private static final Map<String, String[]> configs = new HashMap<String, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		configs.put("weixin", new String[] { appId, appSecret });
	}

	public static void setSinaWeibo(String appKey, String appSecret) {
		configs.put("sina", new String[] { appKey, appSecret });
	}

	public static void setQQZone(String appId, String appKey) {
		configs.put("qzone", new String[] { appId, appKey });
	}

	public static void setYixin(String appKey) {
		configs.put("yixin", new String[] { appKey });
	}

	public static void setTwitter(String consumerKey, String consumerSecret) {
		configs.put("twitter", new String[] { consumerKey, consumerSecret });
	}

	public static void setAlipay(String appId) {
		configs.put("alipay", new String[] { appId });
	}

	public static void setLaiwang(String appId, String appSecret) {
		configs.put("laiwang", new String[] { appId, appSecret });
	}

	public static void setPinterest(String appId) {
		configs.put("pinterest", new String[] { appId });
	}
}
