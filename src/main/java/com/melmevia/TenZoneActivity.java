/*
 * Shows a pull-to-refresh list of ten-yuan goods from HttpGetPost.Get_TenZone, with a cart badge
 * and a fly-to-cart animation. The first load in init and every pull-down send the same request.
 * The shared listener replaces the adapter's data when the server returns code "0", and it stops
 * the refresh spinner. Tapping a row opens GoodsDetailActivity with that item's id. setAnim relies
 * on screenh and screenw, which are filled only in onWindowFocusChanged, and on tv_carnub, which
 * initViews binds.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.RobAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseApplication;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.model.TenZoneEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;

public class TenZoneActivity extends BaseActivity {
	
	/** 动画层  */
	private ViewGroup anim_mask_layout;
	/** 购物车数量  */
	private TextView tv_carnub;
	/** 十元专区  */
	private PullToRefreshListView mRob;
	
	/**
	 * Created with null data in initViews and filled only by the listener's setmDatas.
	 */
	private RobAdapter robAdapter;
	
	/**
	 * Screen size in pixels, zero until the window first gets a focus change; setAnim divides by
	 * screenh, so it must not run before then.
	 */
	public int screenh;
	public int screenw;

	private TextView tv_btnoc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ten_zone);
		aInit();
	}

	@SuppressLint("InflateParams") 
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		
		View view=getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView minImage=(ImageView) view.findViewById(R.id.iv_image);
		minImage.setImageResource(R.drawable.wushuju);
		TextView mmessage=(TextView) view.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) view.findViewById(R.id.tv_btnoc);
		
		// The empty view's button is made visible here and closes the screen through the listener
		// set in initEvents.
		tv_btnoc.setVisibility(View.VISIBLE);
	
		
		ViewGroup vp = (ViewGroup)mRob.getParent();
		// Inserting at index 2 needs the list's parent to already hold at least two children, or
		// addView throws.
		vp.addView(view,2);
		mmessage.setText("暂无十元商品");
		mRob.setEmptyView(view);
		
		// initEvents attaches this adapter, so initViews must run before it.
		robAdapter = new RobAdapter(TenZoneActivity.this, null);
	
		
	}
	/** 获取屏幕高和宽度*/	
	public void onWindowFocusChanged(boolean hasFocus) {
		// Refreshed on every focus change, both gained and lost.
		screenh = ScreenUtils.getScreenHeight(TenZoneActivity.this);
		screenw = ScreenUtils.getScreenWitdh(TenZoneActivity.this);
		
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		mRob.setAdapter(robAdapter);
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle b=new Bundle();
				// Subtracting one turns the list position into an adapter index, because the list
				// counts one row ahead of the adapter's first item.
				b.putString("gid", ((RecommendedEntity) robAdapter.getItem(position-1)).getId());
				startActivityForResult(GoodsDetailActivity.class, b, 0);
			}
		});

		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			/** 下拉刷新  */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.Get_TenZone(TenZoneActivity.this, listener);
			}

			/** 上拉加载 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
	
		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void init() {
		HttpGetPost.Get_TenZone(TenZoneActivity.this, listener);	
		setCar();
	}
	
	/** 购物车app动画效果 */
	public void setAnim(final ImageView buyImg, View startView, int X, int Y, int carnub) {
		
		int[] start_location = new int[2];
		startView.getLocationInWindow(start_location);

		// Each call builds a new full-screen transparent overlay on the window's decor view and
		// puts buyImg in it.
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(buyImg);
		// The start point is startView's window position moved left by X and up by Y, and
		// addViewToAnimLayout uses it as the image's margins.
		start_location[0] = start_location[0] - X;
		start_location[1] = start_location[1] - Y;
		final View view = addViewToAnimLayout(anim_mask_layout, buyImg, start_location);

		int[] end_location = new int[2];
		tv_carnub.getLocationInWindow(end_location);
		// The target x is fixed at four fifths of the screen width instead of the badge's own x.
		// For example, with screenw 1080, a start x of 200 and carnub 0, endX is 864 - 200 = 664
		// pixels.
		end_location[0] = (screenw * 4)/5;
		int endX = 0 - start_location[0] + end_location[0] - carnub;
		int endY = end_location[1] - start_location[1];
		
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);
		translateAnimationy.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setFillAfter(true);

		// With false, each child keeps its own linear interpolator; the set does not fill after,
		// so the image snaps back and onAnimationEnd hides it.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// This is integer division: any endY from 0 to screenh - 1 gives a quotient of 0 and a
		// duration of 600 ms, while an endY equal to screenh gives 0 ms.
		set.setDuration(600*(1-endY/screenh));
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
	 * Sizes the view to a 40 dp square placed by left and top margins, and returns the same view
	 * it was given.
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {

		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int size = CommonAPI.dip2px(TenZoneActivity.this, 40); 
		lp.width = size; 
		lp.height = size;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);

		return view;
	}

	/** 创建动画层  */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}
	 
	/** 显示购物车数量 */
	public void setCar() {
		// Over 99 shows "99+", zero hides the badge, and any other count is shown as is, so 100
		// items give "99+" and 7 give "7".
		if (LocalData.shoppingcarList.size() > 99) 	{
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText("99+");
		} else if(LocalData.shoppingcarList.size() == 0){
			tv_carnub.setVisibility(View.GONE);
		} else{
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText(String.valueOf(LocalData.shoppingcarList.size()));
		}
	}
	
	VolleyListener listener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			// A null parse result or any code other than "0" leads to the failure toast and leaves
			// the list as it was.
			TenZoneEntity tenZone = MyGson.Gson(TenZoneActivity.this, response, new TenZoneEntity());
			if (tenZone != null && tenZone.getRespCode().equals("0")) {
				robAdapter.setmDatas(tenZone.getIndex_data());
				robAdapter.notifyDataSetChanged();
				mRob.onRefreshComplete();
			} else {
				showShortToast("获取数据失败！");
			}
			mRob.onRefreshComplete();
		}
		
		// A network error stops the pull indicator too.
		@Override
		public void onErrorResponse(VolleyError error) {
			mRob.onRefreshComplete();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_icon:
			finish();
			break;
		case R.id.gouwuchetitle:
			// The flag is set before finishActivity1 is called, so it is already true when that
			// call runs.
			VariableCode.iscar = true;//true说明要跳转到购物车页面
			BaseApplication.finishActivity1();
			break;
		}
	}
	
	
}
