/*
 * Static helpers that find the external storage root, make random file names, and write a
 * downsampled PNG copy of an image file.
 */
package com.melmevia.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * SD 卡路径、文件名和拍照图片处理
 */
public class CommonUtil {

	/** SD 卡根目录，没有挂载 SD 卡时返回 null */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}

	/** 32 位的 UUID（去掉 "-"），用作图片文件名 */
	public static String getUUID32() {
		// A random UUID is 36 characters with four dashes. Removing the dashes leaves 32 hex
		// characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 把 srcPath 的图片缩小后存成 PNG 到 targetPath */
	public static void dealImage(String srcPath, String targetPath) throws IOException {
		// Decoding goes through ImageCompression, so the copy is downsampled rather than full
		// size. A file that can't be decoded becomes an IOException.
		Bitmap bitmap = ImageCompression.getSmallBitmap(srcPath);
		if (bitmap == null) {
			throw new IOException("读取图片失败：" + srcPath);
		}
		FileOutputStream out = new FileOutputStream(targetPath);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} finally {
			// The stream is closed and the bitmap recycled even when compression or flushing
			// throws.
			out.close();
			bitmap.recycle();
		}
	}
}
