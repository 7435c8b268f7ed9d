/*
 * A ViewPager that ignores swipes: it never intercepts or consumes touches, so pages change only
 * through code such as setCurrentItem.
 */
package com.melmevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 不拦截，触摸事件全部交给页面里的控件
		return false;
	}

	/**
	 * Returning false passes an unclaimed touch back up to the parent view instead of into
	 * ViewPager's own drag handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 不处理滑动
		return false;
	}
}
