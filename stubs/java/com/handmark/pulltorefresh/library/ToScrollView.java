/* Stand-in for com.handmark.pulltorefresh.library.ToScrollView (this project's addition to the outside PullToRefresh library, in no served build of it), written from this app's callers. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动位置变化时通知监听器的ScrollView。
 */
public class ToScrollView extends ScrollView {

	/** 滚动变化监听 */
	public interface onScrollChanged {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	private onScrollChanged mOnScrollChanged;

	public ToScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonScrollChanged(onScrollChanged listener) {
		mOnScrollChanged = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChanged != null) {
			mOnScrollChanged.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
