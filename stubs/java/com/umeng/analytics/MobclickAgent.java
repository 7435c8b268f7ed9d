/* Stand-in for the UMeng analytics SDK: page statistics are not sent anywhere. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
