/*
 * Shows a pull-to-refresh list of time-limited goods and, when that list is empty, a placeholder
 * with a message, a close button and a horizontal strip of recommended goods. init starts the
 * goods request and, for logged-in users, the recommendation request; the two VolleyListener
 * fields parse the replies into the matching adapters. setAnim flies an image from a tapped view
 * toward the cart badge, using the screen size stored in onWindowFocusChanged. setCar keeps the
 * badge in step with the local cart list.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.adater.TimeRobAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseApplication;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.model.TimeRobEntity;
import com.melmevia.model.XiHuan;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;

/**
 * 限时抢宝 
 */
public class TimeRobTreasureActivity extends BaseActivity {
	private TextView head_name;
	private ImageView mimage;
	private TextView mmessage;
	private TextView tv_btnoc;
	private PullToRefreshListView mRob;
	private TimeRobAdapter timerobAdapter;
	public int screenw;
	public int screenh;
	private TextView tv_carnub;
	private ViewGroup anim_mask_layout;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;// 购物车推荐商品

	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_rob_treasure);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);

		// Inflated with no parent so it can be inserted by hand below; it then serves as the
		// list's empty view.
		View inflate = getLayoutInflater().inflate(R.layout.emptyview, null);
		mimage = (ImageView) inflate.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.default_img);
		mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) inflate.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter = new ShopcartSPAdapter(this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);

		((ViewGroup) mRob.getParent()).addView(inflate, 2);
		mmessage.setText("亲！暂无商品！晚点在来看看吧！");
		mRob.setEmptyView(inflate);

		// The adapter starts with no data; initEvents attaches it and the listener fills it later,
		// so initEvents depends on this having run first.
		timerobAdapter = new TimeRobAdapter(this, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Stored on every focus change; setAnim divides by screenh, so it must be nonzero before
		// any animation runs.
		screenh = ScreenUtils.getScreenHeight(this);
		screenw = ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		mRob.setAdapter(timerobAdapter);
		// Replaced by the listener set further down, so that one decides what the placeholder
		// button does.
		tv_btnoc.setOnClickListener(this);
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The refreshable list puts its own header at position 0, so the adapter index is
				// the clicked position minus one.
				bundle.putString("gid", ((RecommendedEntity) timerobAdapter.getItem(position - 1)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);

			}
		});
		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

				HttpGetPost.Get_XianGou(TimeRobTreasureActivity.this, listener);

			}
		});

		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void init() {
		HttpGetPost.Get_XianGou(this, listener);
		setCar();

		// Recommendations are requested only for a logged-in user; a null uid is sent as an empty
		// string.
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();
			if (uid != null) {

				HttpGetPost.POST_CAINIXIHUAN(this, uid, xihuanlistener);
			} else {
				HttpGetPost.POST_CAINIXIHUAN(this, "", xihuanlistener);
			}
		}

	}

	VolleyListener xihuanlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			XiHuan xihuan = MyGson.Gson(TimeRobTreasureActivity.this, response, new XiHuan());
			if (xihuan != null) {
				// Only a response code of "0" updates the strip; other codes are ignored silently,
				// while a reply that fails to parse shows a toast.
				if (xihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(xihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToast(TimeRobTreasureActivity.this, "数据异常");
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			TimeRobEntity entity = MyGson.Gson(TimeRobTreasureActivity.this, response, new TimeRobEntity());
			// A parse failure (null entity) and a nonzero code both fall to the toast and leave
			// the old list in place.
			if (entity != null && entity.getRespCode().equals("0")) {
				timerobAdapter.setmDatas(entity.getShop_list());
				timerobAdapter.notifyDataSetChanged();
				mRob.onRefreshComplete();
			} else {
				showShortToast("获取数据失败！");
			}
			// Runs on every reply so the pull indicator stops whether or not the data was good.
			mRob.onRefreshComplete();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Network errors show nothing but still end the refresh animation.
			mRob.onRefreshComplete();
		}
	};

	/* 加入购物车动画 */
	public void setAnim(final ImageView buyImg, View startView, int dx, int dy, int mimageview) {
		// The start point is taken in window coordinates and shifted by dx and dy, so it lines up
		// with the full-window overlay from createAnimLayout.
		int[] start_location = new int[2];
		startView.getLocationInWindow(start_location);

		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(buyImg);
		start_location[0] -= dx;
		start_location[1] -= dy;
		final View view = addViewToAnimLayout(anim_mask_layout, buyImg, start_location);
		int[] end_location = new int[2];
		tv_carnub.getLocationInWindow(end_location);
		// Only the badge's y is used; x is fixed at four fifths of the screen width, e.g. 1080
		// gives 864.
		end_location[0] = screenw * 4 / 5;

		// Offsets are relative to the start; with start x 200 and mimageview 40, endX is 864 - 200
		// - 40 = 624.
		int endX = end_location[0] - start_location[0] - mimageview;
		int endY = end_location[1] - start_location[1];
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);
		translateAnimationy.setFillAfter(true);

		// No pivot is given, so the image shrinks toward its top-left corner while it moves.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(0);
		animation.setFillAfter(true);

		// false lets each child keep its own linear interpolator.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(animation);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// endY / screenh is integer division, so any endY smaller in size than the screen height
		// gives 0 and a 600 ms duration; e.g. -800 / 1920 is 0.
		set.setDuration(600 * (1 - endY / screenh));// 动画的执行时间

		view.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				buyImg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				buyImg.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Sizes the view to a 40 dp square and places it with margins, which inside the full-window
	 * LinearLayout puts it at the given start point.
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int mwidth = CommonAPI.dip2px(this, 40);
		lp.width = mwidth;
		lp.height = mwidth;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	public void setCar() {
		// Counts above 99 show "99+" (e.g. 120), an empty cart hides the badge, and any other
		// count is shown as is.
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
	 * Each call adds a new full-window transparent layer on top of the decor view; nothing here
	 * removes it afterwards.
	 */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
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
		// Sets the shared cart flag before calling BaseApplication.finishActivity1.
		case R.id.gouwuchetitle:
			// 跳转购物车
			VariableCode.iscar = true;
			BaseApplication.finishActivity1();
			break;
		default:
			break;
		}

	}
}
