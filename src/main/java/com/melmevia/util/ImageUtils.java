/*
 * Displays a remote image in an ImageView through the Universal Image Loader singleton. Each entry
 * point builds a configuration with a weak-reference memory cache and calls init on the singleton.
 * It then refreshes the shared static display options, so one placeholder drawable shows while
 * loading, for an empty URI and on failure. A request is skipped when there is no network, or when
 * the caller asks for Wi-Fi only and Wi-Fi is absent. All entry points except loadingImage cast
 * the context to BaseActivity to pass its imageLoading listener, so their callers must supply such
 * an activity.
 */
package com.melmevia.util;

import LorriLor.ConnectUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mellelix.R;
import com.melmevia.base.BaseActivity;

public final class ImageUtils {
	/**
	 * Shared options that initoption rebuilds on every load call; loadImage and loadImage1 display
	 * with them.
	 */
	private static DisplayImageOptions options;
	/**
	 * Display options that loadImage2 and loadingImage pass instead of options.
	 */
	private static DisplayImageOptions options1;

	public static void loadImage(Context context, String url, ImageView imageView, boolean iswifidown) {
		
		// options is read here before initoption refreshes it below, so the configuration carries
		// the options built by the previous call.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				// 设置最大的bitmap缓存尺寸(width * height),超过缓存后会对bitmap进行压缩
				.memoryCacheExtraOptions(720,1280)
				// 设置内存缓存形式
				.memoryCache(new WeakMemoryCache())
				.build();
		ImageLoader.getInstance().init(configuration);
		// Rebuilds options so one drawable covers the loading, empty-URI and failure states.
		initoption(R.drawable.moren, R.drawable.moren);
		// The cast throws ClassCastException if the context is not a BaseActivity; the activity's
		// imageLoading listener receives the load callbacks.
		final BaseActivity aa = (BaseActivity) context;
		// Offline, no request is made and the ImageView keeps its current content; with iswifidown
		// true, a mobile-data connection skips the load too.
		if (ConnectUtils.isConnected(context)) {
			if (!iswifidown) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(url, imageView, options, aa.imageLoading);
			} else {
				if (ConnectUtils.isWIFI(context)) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(url, imageView, options, aa.imageLoading);
				}

			}

		}

	}

	/**
	 * Same flow as loadImage with a 240x400 memory-cache bound, returning the singleton so the
	 * caller can keep using it.
	 */
	public static ImageLoader loadImage1(Context context, String url, ImageView imageView, boolean iswifidown) {

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
		.memoryCacheExtraOptions(240,400)
		.defaultDisplayImageOptions(options)
		.memoryCache(new WeakMemoryCache())
				.build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		initoption(R.drawable.moren, R.drawable.moren);
		final BaseActivity aa = (BaseActivity) context;
		if (ConnectUtils.isConnected(context)) {
			if (!iswifidown) {
				imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(url, imageView, options, aa.imageLoading);
			} else {
				if (ConnectUtils.isWIFI(context)) {
					imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(url, imageView, options, aa.imageLoading);
				}

			}

		}
		return imageLoader;

	}

	
	/**
	 * Like loadImage1, but it displays with options1, and when isstart is false it clears the disk
	 * and memory caches first so the image is fetched afresh.
	 */
	public static void loadImage2(Context context, String url, ImageView imageView, boolean iswifidown,boolean isstart) {

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
		.memoryCacheExtraOptions(240,400)
		.defaultDisplayImageOptions(options)
		.memoryCache(new WeakMemoryCache())
				.build();
		initoption(R.drawable.moren, R.drawable.moren);
		ImageLoader.getInstance().init(configuration);
		
		if(!isstart){
			ImageLoader.getInstance().clearDiscCache();
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		final BaseActivity aa = (BaseActivity) context;
		if (ConnectUtils.isConnected(context)) {
			if (!iswifidown) {
				ImageLoader.getInstance().displayImage(url, imageView, options1, aa.imageLoading);
			} else {
				if (ConnectUtils.isWIFI(context)) {
					ImageLoader.getInstance().displayImage(url, imageView, options1, aa.imageLoading);
				}

			}

		}

	}
	
	
	
	/**
	 * Variant with no memory-cache size bound and no loading listener, so any Context works; it
	 * displays with options1.
	 */
	public static ImageLoader loadingImage(Context context, String url, ImageView imageView, boolean iswifidown) {
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				// 设置内存缓存形式
				.memoryCache(new WeakMemoryCache())
				.build();
		initoption(R.drawable.moren, R.drawable.moren);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		if (ConnectUtils.isConnected(context)) {
			if (!iswifidown) {
				imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(url, imageView, options1);
			} else {
				if (ConnectUtils.isWIFI(context)) {
					imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(url, imageView, options1);
				}

			}

		}
		return imageLoader;
	}

	/**
	 * Overwrites the shared static options, so the change affects every later display that passes
	 * options.
	 */
	private static void initoption(int image, int image2) {
		// EXACTLY scales the decoded bitmap to the target size, and considerExifParams applies the
		// photo's EXIF orientation.
		options = new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showImageOnLoading(image)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(image)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(image)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置图片的解码类型
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
				.build();// 构建完成
	}

}
