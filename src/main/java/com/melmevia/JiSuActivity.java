/*
 * Shows a pull-to-refresh list of "极速" goods fetched page by page through HttpGetPost.POST_JISU,
 * with a cart-count badge and a fly-to-cart animation helper. Pulling down reloads page 1 and
 * pulling up asks for the next page. The shared listener either replaces the adapter's data or
 * adds a later page after what is already shown. The refresh spinner closes in Refresh only after
 * both the response (isF) and, for pull-down, a timed delay (isT) have finished. initEvents relies
 * on mRob and robAdapter, which initViews assigns.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.JisuAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.model.TenZoneEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 极速界面
 *
 */
public class JiSuActivity extends BaseActivity {

	private PullToRefreshListView mRob;
	private TextView tv_carnub;
	private ViewGroup anim_mask_layout;// 动画层
	public int screenh;
	public int screenw;
	private JisuAdapter robAdapter;
	private TextView tv_btnoc;
	private MainActivity mainActivity;
	/**
	 * Set by either listener callback; cleared only by Refresh once isT is also true.
	 */
	boolean isF = false;// 请求是否返回
	/**
	 * Set by the delayed runnable in loadData, or at once when loading any page after the first.
	 */
	boolean isT = false;// 延迟是否完成
	/**
	 * Page sent with each request: reset to 1 on pull-down, incremented on pull-up, and stepped
	 * back by one when a later page fails.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jisu);

		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {

		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		// Must follow the mRob lookup, because setEmpty inserts the placeholder into mRob's
		// parent.
		setEmpty();

		robAdapter = new JisuAdapter(this, null);
	}

	private void setEmpty() {

		View inflate = getLayoutInflater().inflate(R.layout.emptyview_null,
				null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		tv_btnoc.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) mRob.getParent();
		// Inserting at index 2 needs the parent to already hold at least two children, or addView
		// throws.
		parent.addView(inflate, 2);
		mmessage.setText("暂无极速商品");
		mRob.setEmptyView(inflate);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 获取屏幕的高和宽

		screenh = ScreenUtils.getScreenHeight(this);
		// setAnim divides by screenh, so it needs these values, which are filled only once the
		// window has reported focus.
		screenw = ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		mRob.setAdapter(robAdapter);

		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle mBundle = new Bundle();
				// Subtracts one because the list counts a row ahead of the first adapter item, so
				// position 1 maps to data index 0.
				mBundle.putString("gid",
						((RecommendedEntity) robAdapter.getItem(position - 1)).getId());
				startActivityForResult(GoodsDetailActivity.class, mBundle, 0);
			}

		});
		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 0 means refresh from page 1 and 1 means load the next page; see loadData.
				loadData(0);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadData(1);

			}
		});

	}

	@Override
	protected void init() {
		// The first load does not go through loadData, so isT stays false and the spinner is not
		// involved; isF is left true afterwards.
		HttpGetPost.POST_JISU(this, "1", page + "", listener);

		setCar();

	}

	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String arg0) {
			TenZoneEntity robList = MyGson.Gson(JiSuActivity.this,arg0,
					new TenZoneEntity());
			ArrayList<RecommendedEntity> rob = new ArrayList<>();
			// Only a parsed entity with response code "0" changes the list; any other reply still
			// falls through to mark the request done.
			if (robList != null && "0".equals(robList.getRespCode())) {

				rob = robList.getData();
				if (rob != null && rob.size() > 0) {
					Log.e("", "12312313" + rob.size());
					if (page != 1) {
						// For later pages, the old items are placed ahead of the new ones: 10
						// shown plus a page of 10 gives 20, with the new ten last.
						rob.addAll(0, (Collection<? extends RecommendedEntity>) robAdapter.getmDatas());
					}
					robAdapter.setmDatas(rob);
					robAdapter.notifyDataSetChanged();

				} else if (robAdapter.getmDatas().size() > 0) {
					showLongToast("已经加载全部数据！");
				}

			}
			isF = true;
			Refresh();
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			// Undoes the pull-up increment so the next pull-up asks for the same page again; page
			// 1 is never decremented.
			if (page > 1) {
				page--;
			}
			isF = true;
			Refresh();

		}
	};;

	public void setAnim(final ImageView buyImg, final View startView, int X,
			int Y, int tox) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		startView.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）

		// 创建一个LinearLayout充满以显示该动画。
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();// 创建动画层
		anim_mask_layout.addView(buyImg);
		// X and Y shift the start point from the start view's window position, and tox shifts the
		// fixed target.
		start_location[0] = start_location[0] - X;
		start_location[1] = start_location[1] - Y;

		final View flyView = addViewToAnimLayout(anim_mask_layout, buyImg,
				start_location);

		int[] end_location = new int[2];// 存储购物车显示的位置的数值
		tv_carnub.getLocationInWindow(end_location);// 获取购物车显示在屏幕的x，y
		// The target x ignores the badge's measured x and uses 4/5 of the screen width: screenw
		// 1080 and tox 40 give 824. The y still comes from the badge.
		end_location[0] = 4 * screenw / 5 - tox;

		// 计算位移
		int endX = 0 + end_location[0] - start_location[0];// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标

		// 动画
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
				0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationy.setFillAfter(true);
		ScaleAnimation mScale = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);

		mScale.setInterpolator(new LinearInterpolator());
		mScale.setRepeatCount(0);// 动画重复执行的次数
		mScale.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);
		// The children keep their end state, but the set does not, and onAnimationEnd also hides
		// buyImg.
		set.setFillAfter(false);
		set.addAnimation(mScale);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// Integer division: endY -900 with screenh 1920 gives -900/1920 = 0, so the duration is
		// 600 ms. Only a |endY| of at least screenh changes it.
		set.setDuration(600 * (1 - endY / screenh));// 动画的执行时间

		// The listener is attached right after start, on the same thread before the first frame,
		// so onAnimationStart still fires.
		flyView.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始

			@Override
			public void onAnimationStart(Animation animation) {
				buyImg.setVisibility(View.VISIBLE);
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				buyImg.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

		});
	}

	/**
	 * @Description: 把动画小球添加到动画层
	 * @param vg
	 * @param view
	 * @param location
	 * @return
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		// Does not add the view to vg. It only sizes it to a 40 dp square and offsets it with
		// margins, then returns the same view.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int dip2px = CommonAPI.dip2px(this, 40);
		lp.width = dip2px;
		lp.height = dip2px;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);

		return view;
	}

	public void setCar() {
		// The badge follows the shared cart list size: 100 shows "99+", 0 hides it, and 5 shows
		// "5".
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
	 * @Description: 创建动画层
	 * @return
	 */
	private ViewGroup createAnimLayout() {
		// A full-window transparent layer on the decor view, so the flying image can cross the
		// whole screen. Each setAnim call adds a new one.
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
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
			// Both buttons close the screen; the cart title also sets VariableCode.iscar before
			// finishing.
			VariableCode.iscar = true;
			finish();

			break;

		default:
			break;
		}

	}

	/**
	 * 下拉刷新
	 */
	private void Refresh() {
		// Both flags must be set, in either order. Both are then cleared so the next refresh waits
		// for its own pair.
		if (isF && isT) {
			isF = false;
			isT = false;
			// 下拉刷新支持
			mRob.onRefreshComplete();
		}

	}

	public void loadData(int typ) {
		// The spinner stays up for at least VariableCode.Reftime even if the response arrives
		// sooner.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isT = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		switch (typ) {
		case 0:// 刷新
			page = 1;
			break;
		case 1:// 加载
			page++;
			break;
		}
		if (page > 1) {
			// Load-more does not wait for the delay, so its spinner closes as soon as the response
			// arrives.
			isT = true;
		}
		HttpGetPost.POST_JISU(this, "1", page + "", listener);

	}
}
