/* Stand-in for the outside library com.handmark.pulltorefresh, written from this app's callers. A registry serves
 * pull-to-refresh 2.1.1 as an apklib, but its PullToRefreshScrollView builds a plain ScrollView, and ShouyeFragment
 * casts that view to ToScrollView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可上下拉刷新的ScrollView，可刷新视图是ToScrollView；布局里写在本控件内的子视图放进ScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ToScrollView(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		getRefreshableView().addView(child, index, params);
	}
}
