/* Stand-in for the UMeng push SDK's registration: there is no push server, so the device never gets a token ("" as before registration). */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "";
	}
}
