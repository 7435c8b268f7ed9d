/*
 * Loads an image file downsampled so that its decoded size stays near 480 by 800. It decodes
 * twice: first only the bounds, then the pixels with a sample size computed from those bounds.
 */
package com.melmevia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩：按比例缩小读入，避免大图占满内存
 */
public class ImageCompression {

	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	/** 读入 filePath 的图片，缩到不超过 480x800 左右；读不出时返回 null */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated. An unreadable file leaves them at 0, so the sample size is 1 and the second
		// decode returns null.
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	// 缩小倍数：宽高都不小于要求尺寸的前提下尽量小
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller ratio is used so that neither side drops far below its target: a 1000
			// wide, 3000 high image gives ratios 2 and 4 and is sampled by 2.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		// Rounding can give 0, for example a height of 900 gives 1 while a width of 200 gives 0.
		// Without this floor the sample size would be 0.
		return inSampleSize < 1 ? 1 : inSampleSize;
	}
}
