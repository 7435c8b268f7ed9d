/* Stand-in for the UMeng share SDK's sign-in API: no platform is asked, so authorize and user info answer onCancel unless a test sets userFields. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	private static final int ACTION_AUTHORIZE = 0;
	private static final int ACTION_GET_PROFILE = 2;

	/** 只有测试设置：设了以后授权和取用户资料都以这些字段回答 onComplete（默认 null，回答 onCancel） */
	public static Map<String, String> userFields;

	private static UMShareAPI instance;

	public static UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** 授权 */
	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		// Unlike the UMeng SDK, no platform sign-in screen opens and onActivityResult passes
		// nothing on; the answer comes only from userFields.
		answer(platform, ACTION_AUTHORIZE, listener);
	}

	/** 取用户资料 */
	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, ACTION_GET_PROFILE, listener);
	}

	/** 没有平台界面返回结果，什么也不做 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// 回调在主线程送出
	private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		final Map<String, String> fields = userFields;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (fields != null) {
					listener.onComplete(platform, action, new HashMap<String, String>(fields));
				} else {
					listener.onCancel(platform, action);
				}
			}
		});
	}
}
