/*
 * Shows a pull-to-refresh, paged list of direct-buy goods, a cart-count badge and a fly-to-cart
 * animation. Every page is requested with a POST of category "2" plus the page number, and the
 * reply comes back to the shared listener. The shared `page` counter is moved by `loadData` and
 * rolled back by the listener on failure. Ending the refresh spinner needs two flags: `isF`, set
 * when the network reply or error arrives, and `isT`, set after a `VariableCode.Reftime` delay (or
 * at once for later pages). `Refresh` calls `onRefreshComplete` only when both are set, then
 * clears them.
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
import com.melmevia.adater.ZhigouAdapter;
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

public class ZhiGouActivity extends BaseActivity {
	private PullToRefreshListView lv_zhigou;
	private ZhigouAdapter robAdapter;
	/**
	 * `isF` means the network reply has arrived and `isT` means the minimum spinner time has
	 * passed; `Refresh` needs both before it ends the refresh.
	 */
	boolean isF = false, isT = false;
	/**
	 * Page of the last request: starts at 1, a pull-down resets it to 1, a pull-up adds one, and a
	 * failed request takes one back off.
	 */
	private int page = 1;
	private TextView tv_carnub, tv_btnoc;
	/**
	 * Filled on window focus; `setAnim` divides by `screenh`, so it must only run after the window
	 * has gained focus.
	 */
	public int screenh, screenw;
	private ViewGroup anim_mask_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhigou);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		lv_zhigou = (PullToRefreshListView) findViewById(R.id.lv_zhigou);

		View inflate = getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		tv_btnoc.setVisibility(View.GONE);
		// The empty view goes into the list's parent at child index 2, so `setEmptyView` can
		// switch between it and the list inside the same layout.
		ViewGroup viewgroup = (ViewGroup) lv_zhigou.getParent();
		viewgroup.addView(inflate, 2);
		mmessage.setText("暂无直购商品");
		lv_zhigou.setEmptyView(inflate);
		// The adapter starts with no data; the response listener fills it.
		robAdapter = new ZhigouAdapter(this, null);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		screenh = ScreenUtils.getScreenHeight(this);
		screenw = ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		lv_zhigou.setAdapter(robAdapter);
		lv_zhigou.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Subtracts one because the pull-to-refresh list counts its header row as position
				// 0.
				bundle.putString("gid", ((RecommendedEntity) robAdapter.getItem(position - 1)).getId());
				bundle.putInt("type", 2);
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});

		lv_zhigou.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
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
		HttpGetPost.POST_JISU(this, "2", page+"", listener);
		setCar();
	}

	/**
	 * Flies `buyImg` from `v1` toward the cart badge. For example, with `v1` at (100, 800), x=0,
	 * y=50 and screenw=1080, the start is (100, 750), the target x is 864, endX is 764 minus
	 * `tox`, and endY is the badge y minus 750.
	 */
	public void setAnim(final ImageView buyImg, View v1, int x, int y, int tox) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		v1.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
		anim_mask_layout = null;
		// Each call adds a new full-screen overlay to the decor view and puts the image in it.
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(buyImg);
		start_location[0] += -x;// X坐标偏移
		start_location[1] += -y;// Y坐标偏移
		final View view = addViewToAnimLayout(anim_mask_layout, buyImg, start_location);
		int[] end_location = new int[2];// 动画结束的坐标
		tv_carnub.getLocationInWindow(end_location);// 购物车数量角标的坐标
		// Only the badge's y is kept; the target x is always four fifths of the screen width.
		end_location[0] = screenw * 4 / 5;
		int endX = 0 + end_location[0] - start_location[0] - tox;// 水平位移
		int endY = end_location[1] - start_location[1];// y轴位移
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationy.setFillAfter(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
		scaleAnimation.setFillAfter(true);
		// Passing false lets each child keep its own linear interpolator instead of sharing the
		// set's.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// Integer division: with endY=-600 and screenh=1920, -600/1920 is 0, so i is 1 and the
		// flight lasts 600 ms.
		int i = 1 - endY / screenh;
		set.setDuration(600 * i);// 动画的执行时间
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
	 * Gives the view a 40dp square size and uses the location as left and top margins, which
	 * places it at that window point inside the overlay; it returns the same view.
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int size = CommonAPI.dip2px(this, 40);
		lp.width = size;
		lp.height = size;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * Badge rule: an empty cart hides the badge, 1 to 99 items show the count, and more than 99
	 * shows "99+".
	 */
	public void setCar() {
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
	 * A transparent, full-size LinearLayout laid over the window, so the animated image can move
	 * anywhere on screen.
	 */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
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
		case R.id.gouwuchetitle:
			// Sets the shared `VariableCode.iscar` flag before closing, unlike the back icon.
			VariableCode.iscar = true;
			finish();
			break;
		default:
			break;
		}
	}

	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			TenZoneEntity tenentity = MyGson.Gson(ZhiGouActivity.this, response,
					new TenZoneEntity());
			ArrayList<RecommendedEntity> rec = new ArrayList<RecommendedEntity>();
			if (tenentity != null) {
				if ("0".equals(tenentity.getRespCode())) {
					rec = tenentity.getData();
					if (rec != null && rec.size() > 0) {
						// A later page is added after the rows already shown, while page 1
						// replaces them.
						if (page != 1) {
							rec.addAll(0, robAdapter.getmDatas());
						}
						robAdapter.setmDatas(rec);
						robAdapter.notifyDataSetChanged();
					} else if (robAdapter.getmDatas().size() > 0) {
						showLongToast("已经加载全部数据！");
					}
				}
			}
			// Success and parse failure both count as the reply having arrived.
			isF = true;
			Refresh();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed later page is taken back so the next pull-up asks for it again; page 1
			// never drops below 1.
			if (page > 1)
				page--;
			isF = true;
			Refresh();
		}
	};

	private void Refresh() {
		if (isF && isT) {
			isF = false;
			isT = false;
			lv_zhigou.onRefreshComplete();
		}
	}

	public void loadData(int typ) {
		// The spinner stays up for at least `Reftime` ms, even when the reply is fast.
		new Handler().postDelayed(new Runnable() {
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

		// For later pages the delay flag is set at once, so the spinner ends as soon as the reply
		// comes.
		if (page > 1)
			isT = true;
		HttpGetPost.POST_JISU(this, "2", page + "", listener);
	}
}
