/* Stand-in for the outside library com.handmark.pulltorefresh, written from this app's callers. A registry serves
 * pull-to-refresh 2.1.1 as an apklib, but its PullToRefreshScrollView builds a plain ScrollView, and ShouyeFragment
 * casts that view to ToScrollView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可上下拉刷新的GridView，布局里的列数、间距等属性交给里面的GridView。
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}
}
