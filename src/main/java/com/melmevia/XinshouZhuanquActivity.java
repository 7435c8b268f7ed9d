/*
 * Shows the beginner-section goods list in a pull-to-refresh list and pages through it with the
 * shared goods-list request, with pull-down reloading page 1 and pull-up fetching the next page.
 * Each pull starts a delay timer and a request, and the refresh spinner is only closed once both
 * the timer flag and the response flag are set, via Refresh. Successful pages are appended to the
 * adapter's data, while a failed request steps the page counter back. It also keeps the cart badge
 * in step with the shared cart list, and setAnim flies a product image toward the badge area on a
 * full-window overlay.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.XinshouAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GoodList;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.Collection;

public class XinshouZhuanquActivity extends BaseActivity {
	private XinshouAdapter robAdapter;
	private PullToRefreshListView mRob;
	private TextView tv_btnoc;
	private TextView tv_carnub;
	/**
	 * Recreated on every setAnim call by createAnimLayout, so it only ever refers to the latest
	 * overlay.
	 */
	private ViewGroup anim_mask_layout;//动画层

	public int screenw;// 获取手机屏幕的宽和高
	public int screenh;
	/**
	 * Set once the goods-list response (or error) has arrived.
	 */
	boolean isF = false;
	/**
	 * Set once the refresh delay has passed, or at once when loading a page after the first.
	 */
	boolean isT = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinshouzhuanqu);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		mRob.setMode(PullToRefreshBase.Mode.BOTH);
		View inflate = getLayoutInflater().inflate(R.layout.emptyview_null,
				null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		tv_btnoc.setVisibility(View.GONE);
		((ViewGroup) mRob.getParent()).addView(inflate, 2);
		mmessage.setText("暂无商品");
		mRob.setEmptyView(inflate);
		// Starts with no data; rows come only from the list listener's setmDatas.
		robAdapter = new XinshouAdapter(this, null);
		mRob.setAdapter(robAdapter);

	}

	/**
	 *
	 * 自定义方法说明 获取设备屏幕大小
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// setAnim divides by screenh and uses screenw for its target, so it relies on this having
		// run first.
		screenh = ScreenUtils.getScreenHeight(this);
		screenw = ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pisition,
									long id) {
				Bundle data = new Bundle();
				data.putString(
						"gid",
						((RecommendedEntity) robAdapter.getItem(pisition - 1))
								.getId());
				startActivityForResult(GoodsDetailActivity.class, data, 0);
			}
		});
		// 下拉刷新下拉加载更多的监听
		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});

	}

	@Override
	protected void init() {
		// First load with page still at its initial value 1, so the response replaces rather than
		// appends.
		HttpGetPost.POST_GOODSLIST(this, "新手专区", "jindu", page + "", renqilistener);
		setCar();
	}

	/**
	 *
	 * 自定义方法说明 添加商品到购物车
	 */
	public void setAnim(final ImageView buyImg, View startView, int X, int Y,
						int togo) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		startView.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(buyImg);// 把动画小球添加到动画层
		// The caller's X and Y offsets shift the start point before it becomes the image's
		// margins.
		start_location[0] -= X;
		start_location[1] -= Y;
		final View view = addViewToAnimLayout(anim_mask_layout, buyImg,
				start_location);
		int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
		tv_carnub.getLocationInWindow(end_location);// tv_carnub是购物车数量

		// 计算位移
		end_location[0] = screenw * 4 / 5;
		// togo shortens the horizontal travel by that many pixels.
		int endX = end_location[0] - start_location[0] - togo;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标

		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
				0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0,
				endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationy.setFillAfter(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
		scaleAnimation.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
		// false lets each child animation keep its own linear interpolator; the set as a whole
		// does not keep its end state.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// Integer division: with endY 800 and screenh 1920, 800/1920 is 0, so time is 1 and the
		// flight takes 600 ms; an upward move of -2000 gives -(-1), time 2, 1200 ms.
		int time = 1 - endY / screenh;
		set.setDuration(time * 600);// 动画的执行时间

		view.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// 动画开始时对象设置成可见的
				buyImg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画结束后隐藏对象
				buyImg.setVisibility(View.GONE);
			}
		});

	}

	private View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
		int x = location[0];
		int y = location[1];
		// The image is sized to a 40 dp square and positioned purely through its left and top
		// margins inside the overlay.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int dip = CommonAPI.dip2px(this, 40);
		lp.width = dip;
		lp.height = dip;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	public void setCar() {
		// Counts above 99 show as "99+", an empty cart hides the badge, anything else shows the
		// exact count.
		if (LocalData.shoppingcarList.size() > 99) {
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText("99+");
		} else if (LocalData.shoppingcarList.size() == 0) {
			tv_carnub.setVisibility(View.GONE);
		} else {
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText(LocalData.shoppingcarList.size() + "");
		}
	}

	/**
	 *
	 * 自定义方法说明 创建添加商品动画层
	 */
	private ViewGroup createAnimLayout() {
		// Each call adds a new transparent, full-size LinearLayout to the window's decor view so
		// the animated image can move over all content.
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_icon:
				finish();
				break;
			case R.id.gouwuchetitle:
				// Raises the shared cart flag before closing, for whichever screen resumes next to
				// act on.
				VariableCode.iscar = true;
				finish();
				break;
		}

	}

	/**
	 * Starts at 1; loadData resets or increments it before each request.
	 */
	private int page = 1;
	/*
	 * 商品列表
	 */
	VolleyListener renqilistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes the increment from a failed pull-up so the next attempt asks for the same
			// page; page 1 is never lowered.
			if (page > 1) {
				page--;
			}
			isF = true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(
					XinshouZhuanquActivity.this,
					response, new GoodList());
			if (goodlist != null) {
				ArrayList<ShopList> account_list = goodlist
						.getShop_list();
				if (account_list != null && account_list.size() > 0) {
					// For later pages the existing rows are put in front of the new ones, so the
					// list grows in order.
					if (page != 1) {
						account_list.addAll(0,
								(Collection<? extends ShopList>) robAdapter
										.getmDatas());
					}
					robAdapter.setmDatas(account_list);
					robAdapter.notifyDataSetChanged();
				} else {
					// An empty page after rows were already shown means the end was reached; with
					// no rows at all the server's message is shown instead.
					if (robAdapter.getmDatas().size() > 0) {
						showLongToast("已经加载全部数据！");
					} else {
						showLongToast(goodlist.getRespMsg());
					}
				}
			}
			isF = true;
			Refresh();
		}
	};

	/**
	 * 下拉刷新完毕
	 */
	private void Refresh() {
		// Both flags must be set; each is cleared here so the next pull starts fresh.
		if (isF && isT) {
			isF = false;
			isT = false;
			mRob.onRefreshComplete();
		}
	}

	/**
	 * 自定义方法说明 加载数据 0:刷新 1:加载更多
	 */
	public void loadData(int typ) {
		// The timer keeps the spinner up for at least VariableCode.Reftime on a reload, even if
		// the response is fast.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isT = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		switch (typ) {
			case 0:
				page = 1;
				break;
			case 1:
				page++;
				break;
		}
		// For pages after the first, the timer condition is treated as met already, so only the
		// response closes the spinner.
		if (page > 1) {
			isT = true;
		}
		HttpGetPost.POST_GOODSLIST(this, "新手专区", "jindu", page + "", renqilistener);

	}
}
