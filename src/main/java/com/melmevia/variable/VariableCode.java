/*
 * Holds mutable app-wide settings and flags as static fields that any class may read or change.
 */
package com.melmevia.variable;

final public class VariableCode {
	/**
	 * Same folder name as the one holding the downloaded update file in UpdataUtils.
	 */
	public static String SPPATHname = "huanletao123";
	public static String device = "YOUR_DEVICE_KEY";
	public static String device1 = "YOUR_DEVICE_SECRET";
	public static String weixin_appid = "YOUR_WEIXIN_APP_ID";
	public static int tocar = 1230;
	public static boolean iscar = false;
	// 判断那个fragment暂停
	public static int siding = -1;
	// 通过判断ListView的滚动参数来判断,ListView是否在滚动
	public static boolean ispauseOnScroll = false;
	public static boolean ispauseOnFling = true;
	public static long delaytime = 2000;
	public static int diminishingnum = 56;
	public static int showtimenum = 1000;
	public static int Reftime = 1000;
	public static String device_token;
	/**
	 * 5 * 60 * 1000 evaluates to 300000.
	 */
	public static int zantime = 5 * 60 * 1000;
}
