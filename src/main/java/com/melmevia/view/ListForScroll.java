/*
 * Lets a ListView inside a ScrollView report the full height of all its rows instead of scrolling
 * by itself.
 */
package com.melmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView，高度按全部条目展开，不自己滚动
 */
public class ListForScroll extends ListView {

	public ListForScroll(Context context) {
		super(context);
	}

	public ListForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST加一个很大的值，ListView就会量出所有条目的总高度
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The shift keeps the size inside the 30 size bits of a MeasureSpec, so it does not spill
		// into the AT_MOST mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
