/*
 * Dialog whose settings are collected first in a Builder and applied in one pass by setBuilder.
 * setBuilder inflates the layout, hides the parts left unset and shows the dialog only if the
 * builder asked for it. The Builder fields are package-private, so setBuilder reads them directly.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;

/**
 * 自定义提示框：标题栏、分割线、提示内容和一到两个按钮（布局 dialog_alertex）。
 * 用法：new AlertDialogEx(context).setBuilder(new AlertDialogEx.Builder(context)....show());
 * Builder 只记下各项设置，setBuilder 时才生成界面；Builder 调用过 show() 就立即显示。
 * 字号、高度、边距都按像素给（调用处先用 CommonAPI.dip2px 换算）。
 */
public class AlertDialogEx extends Dialog {

	public AlertDialogEx(Context context) {
		super(context, R.style.MyDialog);
	}

	/** 按 Builder 的设置填好界面，Builder 调用过 show() 时显示出来 */
	public void setBuilder(Builder builder) {
		// Inflates the layout anew on each call, so every view below is looked up after it and
		// reflects only this builder.
		setContentView(R.layout.dialog_alertex);
		View rl_main = findViewById(R.id.rl_main);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		TextView tv_xian = (TextView) findViewById(R.id.tv_xian);
		TextView tv_message = (TextView) findViewById(R.id.tv_message);
		TextView tv_negative = (TextView) findViewById(R.id.tv_negative);
		TextView tv_positive = (TextView) findViewById(R.id.tv_positive);
		View v_btnxian = findViewById(R.id.v_btnxian);

		// 标题：没有标题时标题栏和分割线都不显示
		if (builder.title == null) {
			// Here xian is ignored: a missing title hides the divider even if setxian(true) was
			// called.
			rl_main.setVisibility(View.GONE);
			tv_xian.setVisibility(View.GONE);
		} else {
			tv_title.setText(builder.title);
			// Both -1 and 0 leave the layout's own size, since only positive values are applied.
			if (builder.titleSize > 0) {
				tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.titleSize);
			}
			if (builder.rlmainH > 0) {
				ViewGroup.LayoutParams lp = rl_main.getLayoutParams();
				lp.height = builder.rlmainH;
				rl_main.setLayoutParams(lp);
			}
			tv_xian.setVisibility(builder.xian ? View.VISIBLE : View.GONE);
		}

		// 提示内容
		tv_message.setText(builder.message);
		if (builder.messageSize > 0) {
			tv_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.messageSize);
		}
		// A separate flag is needed because every int, 0 included, is a valid color, so no value
		// can mean unset.
		if (builder.hasMessageColor) {
			tv_message.setTextColor(builder.messageColor);
		}
		if (builder.messagePadding != null) {
			int[] p = builder.messagePadding;
			// Replaces all four paddings in the order left, top, right, bottom, as collected by
			// setMessagepadding.
			tv_message.setPadding(p[0], p[1], p[2], p[3]);
		}

		// 按钮：只设了一个时另一个和中间的竖线不显示
		setButton(tv_negative, builder.negativeText, builder.negativeListener, builder.negativeDismiss);
		setButton(tv_positive, builder.positiveText, builder.positiveListener, builder.positiveDismiss);
		// With neither button set, both are hidden and so is the divider.
		if (builder.negativeText == null || builder.positiveText == null) {
			v_btnxian.setVisibility(View.GONE);
		}

		if (builder.show) {
			show();
		}
	}

	private void setButton(TextView button, String text, final View.OnClickListener listener,
			final boolean dismiss) {
		// A null text hides the button, so its listener and dismiss flag are never used.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 先关闭对话框，监听里可能会结束界面
				if (dismiss) {
					dismiss();
				}
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	/** 记下对话框的各项设置，交给 AlertDialogEx.setBuilder */
	public static class Builder {
		String title;
		String message;
		/**
		 * -1 marks a value as unset, and setBuilder applies it only when positive.
		 */
		int titleSize = -1;
		int messageSize = -1;
		int messageColor;
		boolean hasMessageColor = false;
		int rlmainH = -1;
		/**
		 * Starts true, so the divider shows under a title unless setxian(false) is called.
		 */
		boolean xian = true;
		/**
		 * Stays null until setMessagepadding is called, which leaves the layout's own padding in
		 * place.
		 */
		int[] messagePadding;
		String negativeText;
		View.OnClickListener negativeListener;
		boolean negativeDismiss;
		String positiveText;
		View.OnClickListener positiveListener;
		boolean positiveDismiss;
		/**
		 * Checked once, at the end of setBuilder.
		 */
		boolean show = false;

		/** 界面由对话框自己的 Context 生成，这里不需要保存 context */
		public Builder(Context context) {
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/** 标题字号（像素） */
		public Builder setTitleSize(int size) {
			this.titleSize = size;
			return this;
		}

		/** 标题栏高度（像素） */
		public Builder setrlmainH(int height) {
			this.rlmainH = height;
			return this;
		}

		/** 标题下的分割线是否显示 */
		public Builder setxian(boolean xian) {
			this.xian = xian;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/** 提示内容字号（像素） */
		public Builder setMessageSize(int size) {
			this.messageSize = size;
			return this;
		}

		public Builder setMessageColor(int color) {
			this.messageColor = color;
			this.hasMessageColor = true;
			return this;
		}

		/** 提示内容的内边距（像素） */
		public Builder setMessagepadding(int left, int top, int right, int bottom) {
			this.messagePadding = new int[] { left, top, right, bottom };
			return this;
		}

		/** 左边的按钮；dismiss 为 true 时点击后关闭对话框，listener 可为 null */
		public Builder setNegativeButton(String text, View.OnClickListener listener, boolean dismiss) {
			this.negativeText = text;
			this.negativeListener = listener;
			this.negativeDismiss = dismiss;
			return this;
		}

		/** 右边的按钮；dismiss 为 true 时点击后关闭对话框，listener 可为 null */
		public Builder setPositiveButton(String text, View.OnClickListener listener, boolean dismiss) {
			this.positiveText = text;
			this.positiveListener = listener;
			this.positiveDismiss = dismiss;
			return this;
		}

		/** 交给 setBuilder 后立即显示 */
		public Builder show() {
			this.show = true;
			return this;
		}
	}
}
