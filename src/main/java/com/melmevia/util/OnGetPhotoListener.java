package com.melmevia.util;

import android.graphics.Bitmap;

/**
 * Delivers a picked photo as both its local path and a decoded bitmap.
 */
public interface OnGetPhotoListener{
	/**
	 * 获取图片返回
	 * @param locationurl 图片本地地址
	 * @param bitmap bitmap图片
	 */
	void onGetPhoto(String locationurl,Bitmap bitmap);
}
