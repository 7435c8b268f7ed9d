/*
 * Modal loading dialog whose animated images start once its window gains focus. createDialog
 * builds a new instance, stores it in a static field and returns it. onWindowFocusChanged and
 * setMessage then act on that stored instance rather than on this, so the dialog created most
 * recently is the one that gets animated and labelled.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;

public class ProgressDialog extends Dialog {

	private static ProgressDialog progressDialog = null;
	private static AsyncTask mTask;
	private static boolean bo = false;

	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public void show() {
		super.show();

	}

	public static ProgressDialog createDialog(Context context, boolean boo) {
		progressDialog = new ProgressDialog(context, R.style.popProgressDialog);

		progressDialog.setContentView(R.layout.progress_dialog);

		// Touching outside does not dismiss it, so the caller must close it.
		progressDialog.setCanceledOnTouchOutside(false);
		bo = boo;

		progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return progressDialog;

	}

	public void onWindowFocusChanged(boolean hasFocus) {

		// Returns early if no dialog has been made through createDialog.
		if (progressDialog == null)
			return;

		ImageView image_loading = (ImageView) progressDialog.findViewById(com.example.post_get.R.id.loadingImageView);
		ImageView iv_omit = (ImageView) progressDialog.findViewById(R.id.iv_omit);
		// Both casts need the layout's image drawables to be AnimationDrawable; the animations are
		// started here because they need the window attached.
		AnimationDrawable animationDrawable = (AnimationDrawable) image_loading.getDrawable();
		AnimationDrawable animationDrawable1 = (AnimationDrawable) iv_omit.getDrawable();
		animationDrawable.start();
		animationDrawable1.start();

	}

	/**
	 * Returns the static instance so this call can chain after createDialog.
	 */
	public ProgressDialog setMessage(String strMessage) {

		TextView tvMsg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);

		tvMsg.setText(strMessage);
		return progressDialog;
	}

}
