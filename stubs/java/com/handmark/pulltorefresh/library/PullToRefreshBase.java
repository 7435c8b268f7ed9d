/* Stand-in for the outside library com.handmark.pulltorefresh, written from this app's callers. A registry serves
 * pull-to-refresh 2.1.1 as an apklib, but its PullToRefreshScrollView builds a plain ScrollView, and ShouyeFragment
 * casts that view to ToScrollView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下拉刷新控件的基类：竖直的LinearLayout，中间是可刷新的视图，上下各有一行提示文字。
 * 可刷新视图在顶部时向下拖动触发下拉刷新，在底部时向上拖动触发上拉加载，onRefreshComplete结束刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 允许的拉动方向 */
	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH;

		boolean canPullStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullEnd() {
			return this == BOTH;
		}
	}

	/** 下拉刷新、上拉加载的回调 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_START = 1;
	private static final int PULL_END = 2;

	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private T mRefreshableView;
	private FrameLayout mRefreshableViewWrapper;
	private TextView mHeaderLabel;
	private TextView mFooterLabel;
	private int mTouchSlop;
	private int mReleaseDistance;// 拉过这个距离松手才刷新
	private float mInitialX;
	private float mInitialY;
	private int mPulling = PULL_NONE;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mReleaseDistance = (int) (60 * density);

		mHeaderLabel = createLabel(context, density);
		mFooterLabel = createLabel(context, density);
		mRefreshableViewWrapper = new FrameLayout(context);
		// 布局里的属性（分割线、列数等）交给可刷新视图，id只留在本控件上
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableView.setId(View.NO_ID);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		super.addView(mHeaderLabel, -1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooterLabel, -1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** 子类创建可刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	FrameLayout getRefreshableViewWrapper() {
		return mRefreshableViewWrapper;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/** 刷新时可刷新视图照常滚动 */
	public boolean isScrollingWhileRefreshingEnabled() {
		// Fixed true in this stub, with no setter; in the pull-to-refresh library this value can
		// be set and starts as false.
		return true;
	}

	/** 结束刷新状态，收起提示 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mPulling = PULL_NONE;
		mHeaderLabel.setVisibility(View.GONE);
		mFooterLabel.setVisibility(View.GONE);
	}

	/** 可刷新视图已在顶部 */
	protected boolean isReadyForPullStart() {
		return !mRefreshableView.canScrollVertically(-1);
	}

	/** 可刷新视图已在底部 */
	protected boolean isReadyForPullEnd() {
		return !mRefreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialX = ev.getX();
			mInitialY = ev.getY();
			mPulling = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPulling == PULL_NONE) {
				checkPullStart(ev);
			}
			break;
		default:
			break;
		}
		return mPulling != PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 子视图不接收按下时（如空视图）由这里开始跟踪
			mInitialX = event.getX();
			mInitialY = event.getY();
			mPulling = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPulling == PULL_NONE) {
				checkPullStart(event);
			}
			if (mPulling != PULL_NONE) {
				showPullLabel(Math.abs(event.getY() - mInitialY) >= mReleaseDistance);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mPulling != PULL_NONE) {
				int pulling = mPulling;
				mPulling = PULL_NONE;
				if (Math.abs(event.getY() - mInitialY) >= mReleaseDistance) {
					startRefresh(pulling);
				} else {
					onRefreshComplete();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (mPulling != PULL_NONE) {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	/** 竖直拖动超过滑动阈值时，按方向和视图位置决定是否开始拉动 */
	private void checkPullStart(MotionEvent ev) {
		float dx = ev.getX() - mInitialX;
		float dy = ev.getY() - mInitialY;
		if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && mMode.canPullStart() && isReadyForPullStart()) {
			mPulling = PULL_START;
		} else if (dy < 0 && mMode.canPullEnd() && isReadyForPullEnd()) {
			mPulling = PULL_END;
		}
	}

	private void showPullLabel(boolean release) {
		if (mPulling == PULL_START) {
			mHeaderLabel.setText(release ? "松开刷新" : "下拉刷新");
			mHeaderLabel.setVisibility(View.VISIBLE);
		} else {
			mFooterLabel.setText(release ? "松开加载更多" : "上拉加载更多");
			mFooterLabel.setVisibility(View.VISIBLE);
		}
	}

	private void startRefresh(int pulling) {
		mRefreshing = true;
		if (pulling == PULL_START) {
			mFooterLabel.setVisibility(View.GONE);
			mHeaderLabel.setText("正在刷新...");
			mHeaderLabel.setVisibility(View.VISIBLE);
		} else {
			mHeaderLabel.setVisibility(View.GONE);
			mFooterLabel.setText("正在加载...");
			mFooterLabel.setVisibility(View.VISIBLE);
		}
		if (mOnRefreshListener2 == null) {
			onRefreshComplete();
		} else if (pulling == PULL_START) {
			mOnRefreshListener2.onPullDownToRefresh(this);
		} else {
			mOnRefreshListener2.onPullUpToRefresh(this);
		}
	}

	private static TextView createLabel(Context context, float density) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int padding = (int) (10 * density);
		label.setPadding(0, padding, 0, padding);
		label.setTextSize(13);
		label.setTextColor(0xFF888888);
		label.setVisibility(View.GONE);
		return label;
	}
}
