/*
 * A dialog that shows the photo-source layout pinned to the bottom of the screen at full width.
 * Every click on its three buttons is forwarded to the listener given to the constructor. The
 * dialog makes no decision itself, so acting on the choice and closing the dialog are both left to
 * the listener.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mellelix.R;

/**
 * 从屏幕底部弹出的选图对话框：拍照、从相册选择、取消（布局 dialog_choosepic）。
 * 三个按钮的点击都交给 LeaveMyDialogListener，由调用者按 id 区分并自己关闭对话框。
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {

	/** 按钮点击回调，v.getId() 为 btn_take_photo / btn_pick_photo / btn_cancel */
	public interface LeaveMyDialogListener {
		void onClick(View v);
	}

	/**
	 * Set only by the constructor and may be null.
	 */
	private LeaveMyDialogListener listener;

	public PhotoDialog(Context context, int theme, LeaveMyDialogListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choosepic);
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// Bottom gravity together with a MATCH_PARENT width makes the window span the screen and
		// sit on its lower edge.
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		w.setAttributes(lp);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With a null listener every button, including cancel, does nothing.
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
