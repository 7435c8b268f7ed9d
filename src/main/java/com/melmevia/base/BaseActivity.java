/*
 * Base for every screen. onCreate registers the activity with BaseApplication, and onDestroy
 * removes it from the three activity lists. Subclasses call aInit after setContentView, which runs
 * initViews, initEvents and init in that order. The class also gives helpers for starting screens,
 * toasts and two-button dialogs.
 */
package com.melmevia.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 界面的基类：登记到BaseApplication，setContentView之后由aInit依次调用initViews、initEvents、init
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/** ImageUtils加载图片时的监听 */
	public ImageLoadingListener imageLoading = new SimpleImageLoadingListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		BaseApplication.activityList.remove(this);
		BaseApplication.activities.remove(this);
		BaseApplication.activities2.remove(this);
		super.onDestroy();
	}

	/** 在setContentView之后调用 */
	protected void aInit() {
		// Views come first because initEvents sets listeners on the fields that initViews fills.
		// init runs last so that the responses it triggers find the views and listeners ready.
		initViews();
		initEvents();
		init();
	}

	/** 查找控件 */
	protected abstract void initViews();

	/** 设置监听 */
	protected abstract void initEvents();

	/** 加载数据 */
	protected abstract void init();

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the screen with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/** 确定、取消两个按钮的提示框 */
	public void PromptDialogs(String message, View.OnClickListener ok) {
		// The cancel button gets no listener here, so it only closes the dialog.
		PromptDialogs(message, "确定", "取消", ok, null);
	}

	/** 提示框：按钮文字为null时不显示该按钮，点击按钮时调用对应的监听 */
	public void PromptDialogs(String message, String okText, String cancelText,
			final View.OnClickListener ok, final View.OnClickListener cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message);
		// A null button text leaves that button out; with both texts null, the dialog shows only
		// the message.
		if (okText != null) {
			builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (ok != null) {
						// The listener gets a null View, so it must not use its argument.
						ok.onClick(null);
					}
				}
			});
		}
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (cancel != null) {
						cancel.onClick(null);
					}
				}
			});
		}
		builder.show();
	}
}
