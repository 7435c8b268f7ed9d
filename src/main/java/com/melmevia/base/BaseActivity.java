package com.melmevia.base;

import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 界面的基类
 */
public class BaseActivity extends FragmentActivity {
	/** ImageUtils加载图片时的监听 */
	public ImageLoadingListener imageLoading = new SimpleImageLoadingListener();
}
