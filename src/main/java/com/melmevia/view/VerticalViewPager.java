/*
 * Turns ViewPager's horizontal paging into vertical paging. Touch events are rescaled with x and y
 * swapped before ViewPager sees them, and after each layout or scroll change transformPages moves
 * every page from its horizontal slot into a vertical one. Together these two steps make an upward
 * drag turn the page.
 */
package com.melmevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的ViewPager（首页中奖滚动消息）。
 * 内部仍按左右翻页计算，触摸时把x、y对调，画的时候把每页从水平位置移到竖直位置。
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 把触摸点的x、y按宽高比例对调：上下拖动变成左右拖动
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		if (width > 0 && height > 0) {
			// The scaling keeps proportions on views that are not square: on a 300 by 100 view, a
			// touch at y 50 becomes x 150.
			float newX = (ev.getY() / height) * width;
			float newY = (ev.getX() / width) * height;
			ev.setLocation(newX, newY);
		}
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// 换回来，页面里的控件拿到的还是原来的坐标
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// 坐标已对调，不能再按横向去问页面里的控件；拖动一律用来翻页
		return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		transformPages();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		transformPages();
	}

	/**
	 * ViewPager把第n页放在横向n个页宽处；这里把它挪回原地，再往下移n个高度
	 */
	private void transformPages() {
		int pageStride = getWidth() + getPageMargin();
		if (pageStride <= 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			float offsetX = child.getLeft() - getPaddingLeft() - getScrollX();
			// Pages sit one width plus margin apart: on a 300 wide pager with no margin, a page at
			// left 600 with a scroll of 300 has offsetX 300 and position 1, so it is moved back
			// 300 and down one height.
			float position = offsetX / pageStride;
			child.setTranslationX(-offsetX);
			child.setTranslationY(position * getHeight());
		}
	}
}
