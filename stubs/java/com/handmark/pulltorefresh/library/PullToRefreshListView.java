/* Stand-in for the outside library com.handmark.pulltorefresh, written from this app's callers. A registry serves
 * pull-to-refresh 2.1.1 as an apklib, but its PullToRefreshScrollView builds a plain ScrollView, and ShouyeFragment
 * casts that view to ToScrollView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可上下拉刷新的ListView。列表第一行是拉动用的头部行，所以数据行的点击位置从1开始。
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// 头部行：不占高度、不可点击
		listView.addHeaderView(new View(context), null, false);
		listView.setHeaderDividersEnabled(false);
		return listView;
	}
}
