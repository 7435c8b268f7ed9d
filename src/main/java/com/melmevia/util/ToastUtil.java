/*
 * Shows toasts, either as plain text or as a centred custom view with an icon and a message.
 * showMessage and both showMyMessage overloads share one static toast and cancel it before making
 * a new one, so a new message replaces the one on screen instead of queueing. showToast does not
 * use that field.
 */
package com.melmevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.post_get.R;

/**
 * 描述：自定义Toast信息工具类
 * 
 */
public class ToastUtil {

	/**
	 * Last toast shown by the cancelling methods; it is kept so the next call can cancel it.
	 */
	private static Toast mToast;

	public static void showToast(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示信息框
	 * 
	 * @param message
	 */
	public static void showMessage(Context context, String message, int mDuration) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = android.widget.Toast.makeText(context, message, mDuration);
		mToast.show();
	}

	public static void showMyMessage(Context context, int id, String message) {
		if (mToast != null) {
			mToast.cancel();
		}

		View viwe = View.inflate(context, R.layout.dlg_toast, null);
		TextView textView = (TextView) viwe.findViewById(R.id.toast_tv);
		ImageView iv_toast = (ImageView) viwe.findViewById(com.mellelix.R.id.iv_toast);
		// The values 0, -1 and 2 select built-in icons; any other value is used directly as a
		// drawable resource id.
		if (id == 0) {
			iv_toast.setImageResource(com.mellelix.R.drawable.prompt_ok);
		} else if (id == -1) {
			iv_toast.setImageResource(com.mellelix.R.drawable.dloerr);
		} else if (id == 2) {
			iv_toast.setImageResource(com.mellelix.R.drawable.tisi);
		} else {
			iv_toast.setImageResource(id);
		}
		// The custom view requires the constructor rather than makeText, with setView supplying
		// the inflated layout.
		mToast = new android.widget.Toast(context);

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setView(viwe);
		textView.setText(message);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * Bitmap form of the method above.
	 */
	public static void showMyMessage(Context context, Bitmap id, String message) {
		if (mToast != null) {
			mToast.cancel();
		}

		View viwe = View.inflate(context, R.layout.dlg_toast, null);
		TextView textView = (TextView) viwe.findViewById(R.id.toast_tv);
		ImageView iv_toast = (ImageView) viwe.findViewById(com.mellelix.R.id.iv_toast);
		// With a null bitmap the icon view keeps whatever image the layout defines.
		if (id != null) {
			iv_toast.setImageBitmap(id);
		}

		mToast = new android.widget.Toast(context);

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setView(viwe);
		textView.setText(message);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

}
