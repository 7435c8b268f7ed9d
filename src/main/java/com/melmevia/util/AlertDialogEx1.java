/*
 * A subclass of AlertDialogEx, with a Builder subclass, that adds nothing of its own: both
 * constructors only pass the context up.
 */
package com.melmevia.util;

import android.content.Context;

/**
 * 商品详情页用的提示框，界面和用法与 AlertDialogEx 相同。
 */
public class AlertDialogEx1 extends AlertDialogEx {

	public AlertDialogEx1(Context context) {
		super(context);
	}

	public static class Builder extends AlertDialogEx.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
