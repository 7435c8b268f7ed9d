/*
 * Adds nothing to PullToRefreshGridView and only offers the constructor that XML inflation uses,
 * so layouts can name this class.
 */
package com.melmevia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * 即将开奖页用的下拉刷新/上拉加载GridView
 */
public class MyPullToRefreshGridView extends PullToRefreshGridView {

	public MyPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
