/*
 * Static helpers with no shared state, callable in any order. They parse text to numbers with 0 as
 * the fallback, hash text to a lowercase hex MD5, and scale dp to pixels by screen density. The
 * rest check phone numbers, email addresses and whether two URLs share an origin.
 */
package com.melmevia.util;

import android.content.Context;
import android.net.Uri;

import java.security.MessageDigest;

/**
 * 常用方法：数字转换、MD5、尺寸换算、格式校验
 */
public class CommonAPI {

	/** 非数字返回0 */
	public static int toInteger(String value) {
		// Any failure returns 0, so a parsed "0" looks the same as bad input. That includes a null
		// value, where trim throws, and a number outside the int range.
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long toLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static float tofloat(String value) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 32位小写MD5 */
	public static String md5(String value) {
		try {
			StringBuilder hex = new StringBuilder();
			// The text is encoded as UTF-8 before hashing, and each of the 16 digest bytes becomes
			// two hex digits, 32 in all.
			for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"))) {
				// Masking with 0xff turns a negative byte into 0..255, so a byte of -1 prints as
				// ff rather than ffffffff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// A null value yields an empty string instead of a hash.
			return "";
		}
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to nearest. For example, 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.0, which becomes 5 instead of 4.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isMobileNO(String mobile) {
		// matches() needs the whole string to fit: 11 digits, starting with 1 and then 3 to 9.
		// Spaces or a leading plus sign therefore fail.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 同源：url 与页面 home 的协议、主机、端口都相同 */
	public static boolean isSameOrigin(String home, String url) {
		if (home == null || url == null) return false;
		Uri page = Uri.parse(home);
		Uri target = Uri.parse(url);
		return page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme())
				&& page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
				&& page.getPort() == target.getPort();
	}
}
