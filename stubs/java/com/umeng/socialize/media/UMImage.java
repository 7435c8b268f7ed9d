/* Stand-in for the UMeng share SDK's share image (a drawable id or an image address); nothing is loaded. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	/**
	 * Unlike the UMeng SDK, the image is ignored.
	 */
	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, String url) {
	}
}
