/* Stand-in for the UMeng share SDK's settings: the toast switch and the progress dialog the screens hand over (kept, never shown). */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static boolean IsToastTip = true;
	public static Dialog dialog;
}
