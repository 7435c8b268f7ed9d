/*
 * A second tab strip that builds its tabs from the same pager but receives page events forwarded
 * by another strip instead of from the pager.
 */
package com.melmevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页商品标签栏的悬浮副本：滚到标签栏位置后显示在标题下面。
 * 和原标签栏用同一个ViewPager；ViewPager只能有一个翻页监听，所以翻页事件由原标签栏转过来。
 */
public class PagerSlidingTabStrip2 extends PagerSlidingTabStrip {

	public PagerSlidingTabStrip2(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按pager的页面生成标签，并通过已绑定该pager的tabs收到翻页事件
	 */
	public void setPagerSliding(ViewPager pager, PagerSlidingTabStrip tabs) {
		bindPager(pager);
		// Takes the other strip's single delegate slot, replacing any listener that was set there
		// before.
		tabs.setOnPageChangeListener(mPageListener);
	}
}
