/*
 * Draws a horizontally scrolling row of text tabs for a ViewPager, one per adapter page title.
 * bindPager builds the tabs and reads the pager's current item. mPageListener then receives the
 * pager's scroll events, stores position and offset, scrolls the strip and repaints, and on page
 * selection it recolours the titles. onDraw reads the same position and offset to slide the
 * indicator between neighbouring tabs, and every callback is passed on afterwards to the optional
 * delegate listener.
 */
package com.melmevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;

/**
 * ViewPager的标签栏：每页的标题(getPageTitle)是一个标签，点击切换页面，
 * 滑动时下面的红线跟着走，选中的标题变红
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout mTabsContainer;
	protected ViewPager mPager;
	/**
	 * Null until setOnPageChangeListener is called, and every callback checks it before
	 * forwarding.
	 */
	private ViewPager.OnPageChangeListener mDelegateListener;

	/**
	 * mCurrentPosition and mCurrentOffset follow the drag, with the offset running from 0 to 1
	 * toward the next tab, and they drive the indicator and the scrolling. mSelectedPosition
	 * changes only in onPageSelected and drives the text colour, so the colour switches on
	 * selection and not partway through a drag.
	 */
	private int mCurrentPosition = 0;
	private float mCurrentOffset = 0f;
	private int mSelectedPosition = 0;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mIndicatorHeight;
	private int mUnderlineHeight;
	private int mSelectedColor;
	private int mTextColor;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport stretches the tab row to the strip's width when the tabs are
		// narrower, which lets the weight set in addTab share out the spare space.
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default; clearing this flag lets the underline and
		// the indicator be painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mIndicatorHeight = dp(2);
		// The underline is one raw pixel, while the indicator scales with density: 2dp is 6 pixels
		// at density 3.
		mUnderlineHeight = 1;
		mSelectedColor = getResources().getColor(R.color.red);
		mTextColor = getResources().getColor(R.color.font);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * 绑定ViewPager：按它的页面标题生成标签，并监听它的翻页
	 */
	public void setViewPager(ViewPager pager) {
		bindPager(pager);
		// ViewPager keeps only this one listener, so any listener set there earlier is replaced;
		// other code has to receive page events through this strip's delegate.
		pager.setOnPageChangeListener(mPageListener);
	}

	/**
	 * 翻页事件在标签栏处理完后再转给这个监听
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mDelegateListener = listener;
	}

	/**
	 * 记下ViewPager并按它的适配器生成标签
	 */
	protected void bindPager(ViewPager pager) {
		mPager = pager;
		PagerAdapter adapter = pager.getAdapter();
		// Fails fast when there is no adapter, so the adapter must be attached before the strip is
		// bound.
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Clearing first lets a second bind rebuild the tabs instead of appending to them.
		mTabsContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addTab(i, adapter.getPageTitle(i));
		}
		// The indicator and the selected colour start at the pager's current page, with no drag
		// offset.
		mCurrentPosition = pager.getCurrentItem();
		mCurrentOffset = 0f;
		mSelectedPosition = mCurrentPosition;
		updateTabColors();
	}

	/**
	 * The position is also the child index, so tab i always lines up with page i and with the
	 * indexes used in scrollToChild and onDraw.
	 */
	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tab.setPadding(dp(12), 0, dp(12), 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads mPager at click time, so the tab switches whichever pager was bound last.
				mPager.setCurrentItem(position);
			}
		});
		// 标签宽度不够占满时平分整行，超出时可以横向滚动
		mTabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabColors() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			// Only the selected index gets mSelectedColor; an out-of-range mSelectedPosition
			// leaves every tab in mTextColor.
			tab.setTextColor(i == mSelectedPosition ? mSelectedColor : mTextColor);
		}
	}

	/**
	 * 滚动标签栏，让当前标签尽量在可见范围内
	 */
	private void scrollToChild(int position, float offset) {
		// Ignores positions that have no tab, for example before any tabs exist or when the pager
		// reports a page beyond the last tab.
		if (position < 0 || position >= mTabsContainer.getChildCount()) {
			return;
		}
		View tab = mTabsContainer.getChildAt(position);
		int left = tab.getLeft();
		// During a drag the target moves toward the next tab by the offset: with tabs at 0 and 100
		// and an offset of 0.25, left becomes 25. In the scroll below, a 360 pixel strip and a 100
		// pixel tab at 400 give 400 - 130 = 270, and HorizontalScrollView clamps any value past
		// either end.
		if (offset > 0 && position + 1 < mTabsContainer.getChildCount()) {
			View next = mTabsContainer.getChildAt(position + 1);
			left += (int) ((next.getLeft() - tab.getLeft()) * offset);
		}
		// 当前标签放在中间偏左的位置
		scrollTo(left - (getWidth() - tab.getWidth()) / 2, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Tab positions are known only after layout, so the first alignment after binding also
		// happens here.
		super.onLayout(changed, l, t, r, b);
		// 隐藏后再显示或宽度变了，重新对准当前标签
		scrollToChild(mCurrentPosition, mCurrentOffset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mTabsContainer.getChildCount();
		// Skips drawing in the layout editor and when there are no tabs, because the indicator
		// needs a child view to measure.
		if (isInEditMode() || count == 0) {
			return;
		}
		int height = getHeight();
		// 底部细线
		mPaint.setColor(0xFFEEEEEE);
		// The canvas is already offset by the scroll, so this draws in content coordinates and the
		// line spans the whole tab row, not just the visible part.
		canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

		// 当前标签下的红线，滑动时向下一个标签过渡
		View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, count - 1));
		// Math.min keeps a position past the last tab on the last tab.
		float lineLeft = current.getLeft();
		float lineRight = current.getRight();
		if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
			View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
			// Both edges blend linearly: with the current tab at 0 to 100, the next at 100 to 180
			// and an offset of 0.5, the line runs from 50 to 140.
			lineLeft = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * lineLeft;
			lineRight = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * lineRight;
		}
		mPaint.setColor(mSelectedColor);
		canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mPaint);
	}

	/**
	 * 跟随ViewPager：移动红线、选中标题变色，再转给外部监听
	 */
	protected final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The drag state is stored before invalidate so that the next onDraw paints the
			// matching indicator.
			mCurrentPosition = position;
			mCurrentOffset = positionOffset;
			scrollToChild(position, positionOffset);
			invalidate();
			if (mDelegateListener != null) {
				mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Colours change here, once per selection, rather than on every scroll event.
			mSelectedPosition = position;
			updateTabColors();
			if (mDelegateListener != null) {
				mDelegateListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When the drag settles, the strip snaps to the pager's current item with offset 0,
			// dropping any fraction left by the last scroll event; the null check covers events
			// that arrive before a pager is bound.
			if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
				mCurrentPosition = mPager.getCurrentItem();
				mCurrentOffset = 0f;
				scrollToChild(mCurrentPosition, 0f);
				invalidate();
			}
			if (mDelegateListener != null) {
				mDelegateListener.onPageScrollStateChanged(state);
			}
		}
	};
}
