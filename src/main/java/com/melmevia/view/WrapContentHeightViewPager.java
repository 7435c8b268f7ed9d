/*
 * Sizes a ViewPager to its tallest present page. It measures once so that ViewPager adds its
 * pages, then measures each page with unbounded height, then measures again with that height
 * fixed.
 */
package com.melmevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度取最高的那个页面的ViewPager，用在ScrollView里
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先让ViewPager量一次，它会在这里把页面加进来
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight();
		// The max with 0 stops a negative width when the padding is larger than the size in the
		// spec.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0),
				MeasureSpec.EXACTLY);
		int height = 0;
		// 每个页面按不限高度量一次，取最高的
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Gone pages add no height, and with no visible page the height is just the padding.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			child.measure(childWidthSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop()
				+ getPaddingBottom(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
