/*
 * A subclass of AlertDialogEx, with a Builder subclass, that adds nothing of its own: both
 * constructors only pass the context up.
 */
package com.melmevia.util;

import android.content.Context;

/**
 * 领取红包页用的提示框（只有提示内容和两个按钮），界面和用法与 AlertDialogEx 相同。
 */
public class AlertDialogEx2 extends AlertDialogEx {

	public AlertDialogEx2(Context context) {
		super(context);
	}

	public static class Builder extends AlertDialogEx.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
