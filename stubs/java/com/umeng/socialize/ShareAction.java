/* Stand-in for the UMeng share SDK's share builder: nothing is sent, share() answers onCancel unless a test sets shareAnswered. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	/** 只有测试设置：为 true 时 share() 回答 onResult（默认 false，回答 onCancel） */
	public static boolean shareAnswered = false;

	private SHARE_MEDIA platform;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	// 标题、文字、链接和图片不发往任何平台
	public ShareAction withTitle(String title) {
		return this;
	}

	public ShareAction withText(String text) {
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		return this;
	}

	/** 回调在主线程送出 */
	public void share() {
		// Unlike the UMeng SDK, which opens the chosen platform's share screen, nothing is sent;
		// only onCancel or onResult is reported.
		final SHARE_MEDIA p = platform;
		final UMShareListener l = listener;
		if (l == null) {
			return;
		}
		final boolean answered = shareAnswered;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answered) {
					l.onResult(p);
				} else {
					l.onCancel(p);
				}
			}
		});
	}
}
