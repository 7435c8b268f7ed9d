/* Stand-in for the outside library com.baoyz.swipemenulistview (not served by any registry), written from this app's callers. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单里的一项：背景、宽度(px)、标题、标题字号(sp)和颜色。
 */
public class SwipeMenuItem {

	private Context mContext;
	Drawable mBackground;
	int mWidth;
	String mTitle;
	int mTitleSize = 14;
	int mTitleColor = Color.BLACK;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	/** 背景资源（颜色或图片） */
	public void setBackground(int resId) {
		mBackground = mContext.getResources().getDrawable(resId);
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setTitleSize(int titleSize) {
		mTitleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		mTitleColor = titleColor;
	}
}
