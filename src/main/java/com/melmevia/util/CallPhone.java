/*
 * Starts a direct phone call by firing an ACTION_CALL intent with a tel: URI built from the
 * number. A null or empty number does nothing.
 */
package com.melmevia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话
 */
public class CallPhone {

	/** 直接拨打 phone（需要 CALL_PHONE 权限）；号码还没取到时不拨 */
	public static void Call_Phone(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
