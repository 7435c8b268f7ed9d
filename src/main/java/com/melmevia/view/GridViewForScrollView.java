/*
 * A GridView that always measures its full content height, so that an enclosing scroll view
 * scrolls it instead of the grid scrolling itself.
 */
package com.melmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView，高度按全部行展开，不自己滚动
 */
public class GridViewForScrollView extends GridView {

	public GridViewForScrollView(Context context) {
		super(context);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST加一个很大的值，GridView就会量出所有行的总高度
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits. A larger size would spill into the mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
