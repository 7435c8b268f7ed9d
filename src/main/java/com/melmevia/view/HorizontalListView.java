/*
 * A horizontal adapter view that keeps only the visible items as children and pools off-screen
 * item views by view type. Scrolling is a single content offset, mScrollPos, which drags change
 * directly and flings change through a Scroller each animation frame. layoutChildren calls fill to
 * clamp that offset, drop and add items around it, and then places the children side by side from
 * mFirstLeft. Every touch first passes through a GestureDetector, and once a horizontal drag
 * starts the view intercepts the touches, so items no longer see them. Adapter changes either set
 * a flag or reset the view, and both are followed by a new layout.
 */
package com.melmevia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 横向的列表：适配器的条目从左到右排开，左右拖动/快速滑动，点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
			invalidate();
		}
	};
	/**
	 * Set by onChanged and consumed by layoutChildren, which then re-obtains every visible item
	 * while keeping the scroll offset.
	 */
	private boolean mDataChanged;

	// 第一个子控件对应的条目位置，和它在整条内容里的左边位置
	private int mFirstPosition;
	/**
	 * mFirstLeft and mScrollPos are both measured from the left edge of the whole content. The
	 * children always stand for consecutive positions, starting at mFirstPosition.
	 */
	private int mFirstLeft;
	// 内容滚动到的位置；内容最多能滚动到的位置（排到最后一条之前不知道，先用最大值）
	private int mScrollPos;
	/**
	 * Until the last item has been laid out, flings and clamping use Integer.MAX_VALUE as the
	 * upper limit.
	 */
	private int mMaxScroll = Integer.MAX_VALUE;

	// 回收的条目控件，按getItemViewType分开
	private final ArrayList<ArrayList<View>> mRecycled = new ArrayList<ArrayList<View>>();

	private final Scroller mScroller;
	private final GestureDetector mGesture;
	/**
	 * True from the first mostly horizontal scroll step of a gesture until UP or CANCEL. It
	 * decides both whether scroll steps move the list and whether touches are intercepted.
	 */
	private boolean mDragging;
	private final Rect mRect = new Rect();

	// 惯性滚动：每一帧按Scroller的位置重排
	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			// Each frame copies the Scroller's x into the offset and lays out again.
			if (mScroller.computeScrollOffset()) {
				mScrollPos = mScroller.getCurrX();
				layoutChildren();
				if (!mScroller.isFinished()) {
					// Reposts itself once per frame until the Scroller finishes. fill cancels the
					// fling when the offset hits an end.
					postOnAnimation(this);
				}
			}
		}
	};
	private boolean mSizeChanged;

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling and starts a gesture that is not yet a drag.
				// Returning true is what makes the detector report the later scroll, fling and tap
				// events.
				mScroller.forceFinished(true);
				removeCallbacks(mFlingRunnable);
				mDragging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Nothing moves until one scroll step is at least as horizontal as it is vertical.
				// After that the gesture stays a drag until it ends.
				if (!mDragging && Math.abs(distanceX) >= Math.abs(distanceY)) {
					// 横向拖动开始，不让外面的ScrollView/列表抢走事件
					mDragging = true;
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mDragging) {
					// distanceX is the previous x minus the current x, so a finger moving left
					// gives a positive value and brings later items into view.
					mScrollPos += (int) distanceX;
					layoutChildren();
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mDragging) {
					// Velocity is negated because a leftward fling has negative velocity but must
					// raise the offset. While mMaxScroll is still unknown, the upper end is
					// enforced by fill instead.
					mScroller.fling(mScrollPos, 0, (int) -velocityX, 0, 0, mMaxScroll, 0, 0);
					postOnAnimation(mFlingRunnable);
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// 找到点中的条目
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(mRect);
					if (mRect.contains((int) e.getX(), (int) e.getY())) {
						// Because the children are consecutive items, the child index plus
						// mFirstPosition is the adapter position.
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer is moved to the new adapter and reset drops every child and pooled view, so
		// views from one adapter are never rebound by another.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 清掉所有条目，回到最左边
	 */
	private void reset() {
		removeAllViewsInLayout();
		mRecycled.clear();
		mFirstPosition = 0;
		mFirstLeft = 0;
		mScrollPos = 0;
		mMaxScroll = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
		removeCallbacks(mFlingRunnable);
		mDataChanged = false;
	}

	private void recycle(View child) {
		int position = mFirstPosition + indexOfChild(child);
		// The position comes from the child's index, so recycle must run before the child is
		// removed. Views whose item no longer exists are simply dropped.
		if (position >= mAdapter.getCount()) {
			// 数据变少了，这条已不存在
			return;
		}
		int type = mAdapter.getItemViewType(position);
		// Negative view types, such as Adapter.IGNORE_ITEM_VIEW_TYPE, are never pooled.
		if (type < 0) {
			return;
		}
		// Pools are added on demand up to the highest type seen, so getViewTypeCount is never
		// consulted.
		while (mRecycled.size() <= type) {
			mRecycled.add(new ArrayList<View>());
		}
		mRecycled.get(type).add(child);
	}

	private View obtainView(int position) {
		int type = mAdapter.getItemViewType(position);
		View convertView = null;
		// Reuses the most recently pooled view of the same type when there is one. The adapter
		// then binds it or builds a new view.
		if (type >= 0 && type < mRecycled.size() && !mRecycled.get(type).isEmpty()) {
			ArrayList<View> list = mRecycled.get(type);
			convertView = list.remove(list.size() - 1);
		}
		return mAdapter.getView(position, convertView, this);
	}

	/**
	 * 取一个条目控件，量好大小后加到index位置，返回它的宽度
	 */
	private int addChild(int position, int index) {
		View child = obtainView(position);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			// 条目布局不带参数（inflate时没给父控件）：宽度自适应，高度占满
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// addViewInLayout adds the child without requesting another layout while one is running.
		// Index -1 appends and 0 prepends.
		addViewInLayout(child, index, lp, true);
		measureItem(child);
		// Callers move mFirstLeft or the running right edge by this returned width.
		return child.getMeasuredWidth();
	}

	/**
	 * 按条目的布局参数量大小：宽度最多为列表宽度，高度默认占满列表
	 */
	private void measureItem(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		// Sizes come from the current view size, clamped at 0 when the padding is larger than the
		// view.
		int innerW = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
		int innerH = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
		int widthSpec;
		if (lp.width >= 0) {
			widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
		} else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
			widthSpec = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
		} else {
			// WRAP_CONTENT is measured AT_MOST the inner width, so an item is never wider than the
			// list.
			widthSpec = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.AT_MOST);
		}
		int heightSpec;
		if (lp.height >= 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
			heightSpec = MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.AT_MOST);
		}
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Consumed by the next layoutChildren, which re-obtains and re-measures every item at the
		// new size.
		mSizeChanged = true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutChildren();
	}

	/**
	 * 按当前滚动位置取条目、摆放条目
	 */
	private void layoutChildren() {
		// Before the first layout the width is 0, so nothing is built until a real size exists.
		if (mAdapter == null || getWidth() == 0) {
			return;
		}
		if (mDataChanged || mSizeChanged) {
			// 数据或大小变了：保留滚动位置，当前这些条目重新取、重新量
			for (int i = getChildCount() - 1; i >= 0; i--) {
				recycle(getChildAt(i));
			}
			// Every child is pooled before all are removed. mMaxScroll becomes unknown again
			// because item widths may now differ.
			removeAllViewsInLayout();
			mMaxScroll = Integer.MAX_VALUE;
			// When the data shrank below the first shown position, the list restarts at item 0.
			// The old offset is then clamped by fill once the new end is known.
			if (mFirstPosition >= mAdapter.getCount()) {
				mFirstPosition = 0;
				mFirstLeft = 0;
			}
			mDataChanged = false;
			mSizeChanged = false;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.isLayoutRequested()) {
				// 条目内容变了（如图片加载完），重新量
				measureItem(child);
			}
		}
		fill();
		// Content coordinates become view coordinates by subtracting the offset: with padding 10,
		// mFirstLeft 300 and mScrollPos 340, the first child starts at x = -30.
		int x = getPaddingLeft() + mFirstLeft - mScrollPos;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			// Every item is top-aligned at the top padding, with no vertical centring.
			child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
			x += w;
		}
		invalidate();
	}

	/**
	 * 去掉移出可见范围的条目，补上进入可见范围的条目
	 */
	private void fill() {
		int count = mAdapter.getCount();
		int innerW = getWidth() - getPaddingLeft() - getPaddingRight();
		// The offset is first clamped to the range that is already known. The loop below may
		// tighten the upper end.
		if (mScrollPos < 0) {
			mScrollPos = 0;
		}
		if (mScrollPos > mMaxScroll) {
			mScrollPos = mMaxScroll;
		}
		// At most two passes run. The second runs only when the first discovered the end and had
		// to pull the offset back inside it.
		for (int pass = 0; pass < 2; pass++) {
			// 左边移出去的
			while (getChildCount() > 0) {
				// Dropping a child from the left moves mFirstLeft past it and advances
				// mFirstPosition, which keeps the children consecutive.
				View first = getChildAt(0);
				// A child stays while its right edge is past the offset. One that ends exactly at
				// mScrollPos is fully hidden, so it is removed.
				if (mFirstLeft + first.getMeasuredWidth() > mScrollPos) {
					break;
				}
				mFirstLeft += first.getMeasuredWidth();
				recycle(first);
				removeViewInLayout(first);
				mFirstPosition++;
			}
			// 右边移出去的
			int right = mFirstLeft;
			// Counts the leading children needed to reach the right edge of the visible area. The
			// remaining children are pooled from the end, and right is left at the right edge of
			// the kept children.
			int keep = 0;
			while (keep < getChildCount() && right < mScrollPos + innerW) {
				right += getChildAt(keep).getMeasuredWidth();
				keep++;
			}
			while (getChildCount() > keep) {
				View last = getChildAt(getChildCount() - 1);
				recycle(last);
				removeViewInLayout(last);
			}
			// 左边补上
			while (mFirstPosition > 0 && mFirstLeft > mScrollPos) {
				mFirstPosition--;
				// Items are added on the left while the visible area starts before the first
				// child. Each one moves mFirstLeft back by its measured width.
				mFirstLeft -= addChild(mFirstPosition, 0);
			}
			// Shifting mScrollPos and right by the same amount keeps the screen unchanged while
			// re-anchoring item 0 at 0: mFirstLeft 20 with mScrollPos 50 become 0 and 30.
			if (mFirstPosition == 0 && mFirstLeft != 0) {
				// 最左边一条必须从0开始（条目宽度可能变过）
				mScrollPos -= mFirstLeft;
				right -= mFirstLeft;
				mFirstLeft = 0;
			}
			// 右边补上
			int next = mFirstPosition + getChildCount();
			// Appending continues after the last child, because the children are consecutive.
			while (next < count && right < mScrollPos + innerW) {
				right += addChild(next, -1);
				next++;
			}
			// The end is known only once the last item is in place. A list narrower than the view
			// gives a maximum of 0.
			if (next >= count) {
				// 排到最后一条了，得到最大滚动位置
				mMaxScroll = Math.max(0, right - innerW);
			}
			if (mScrollPos <= mMaxScroll && mScrollPos >= 0) {
				break;
			}
			// 滚过头了，拉回来再排一遍
			mScrollPos = Math.max(0, Math.min(mScrollPos, mMaxScroll));
			// A fling that ran past an end is stopped here, so the runnable does not keep pushing
			// against the limit.
			mScroller.forceFinished(true);
			removeCallbacks(mFlingRunnable);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 每个事件只交给手势识别一次
		mGesture.onTouchEvent(ev);
		// mDragging is cleared only after super has dispatched UP or CANCEL. Interception is
		// therefore still on for that event, and an item that never saw the drag does not receive
		// it.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			boolean handled = super.dispatchTouchEvent(ev);
			mDragging = false;
			return handled;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向拖动时事件归列表，条目收不到
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Always consuming the touch keeps later events of the gesture coming to this view when no
		// item took the DOWN. The detector has already seen each event in dispatchTouchEvent.
		return true;
	}
}
