/* Stand-in for the UMeng share SDK's log switch. */
package com.umeng.socialize.utils;

public class Log {
	public static boolean LOG = true;
}
