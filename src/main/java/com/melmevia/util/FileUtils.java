/*
 * Measures and empties cache directories. Sizes are summed recursively over all files and
 * formatted with two decimals and a binary unit. Deletion clears a directory's contents
 * depth-first but keeps the directory itself.
 */
package com.melmevia.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存文件的大小和清除
 */
public class FileUtils {

	/** 两个目录合起来的大小，如 "1.25MB" */
	public static String two_size(File dir1, File dir2) {
		return formatSize(getSize(dir1) + getSize(dir2));
	}

	/** 删除目录下的所有文件和子目录，目录本身保留 */
	public static void delFilesFromPath(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Subdirectories are emptied first because File.delete does not remove a directory
				// that still has contents.
				delFilesFromPath(f);
			}
			f.delete();
		}
	}

	// 文件或目录的总字节数
	private static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Units step at powers of 1024: 1000 bytes gives "1000B", 1536 gives "1.50KB", and 1048576
		// gives "1.00MB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
