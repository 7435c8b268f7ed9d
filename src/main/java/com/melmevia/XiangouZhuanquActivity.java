/*
 * Lists goods of the 限购专区 category in a pull-to-refresh list, fetching pages through
 * HttpGetPost.POST_GOODSLIST with one shared listener. Pulling down resets to page 1 and replaces
 * the list; pulling up advances the page and keeps the items already shown ahead of the new page.
 * The refresh indicator closes only once two flags are both set: isF when a response or error
 * arrives, and isT after VariableCode.Reftime or at once for pages beyond the first. The class
 * also shows the cart count badge, opens item details on a tap, and offers an animation that moves
 * an image toward the cart area.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.XiangouZhuanquAdapter;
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

public class XiangouZhuanquActivity extends BaseActivity {
	//购物车小红点
	private TextView tv_carnub;
	//限购专区商品的ListView列表
	private PullToRefreshListView mRob;		
	//限购专区的Adapter 
	private XiangouZhuanquAdapter robAdapter;	
	/**
	 * Screen size, refreshed on each window focus change; setAnim uses screenw for the end X and
	 * screenh for the duration.
	 */
	public int screenw, screenh;
	/**
	 * Refresh handshake flags: isF marks that the goods request finished, isT that the minimum
	 * refresh time has passed.
	 */
	boolean isF = false, isT = false;
	/**
	 * Page number sent with each goods list request; starts at 1 and is stepped back on errors
	 * past the first page.
	 */
	private int page = 1;
	/**
	 * Full-window overlay created by setAnim to host the flying image.
	 */
	private ViewGroup anim_mask_layout;
	private TextView tv_btnoc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangouzhuanqu);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		tv_carnub = (TextView) findViewById(R.id.tv_carnub);
		
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		// BOTH enables pull down and pull up, which initEvents routes to loadData(0) and
		// loadData(1).
		mRob.setMode(PullToRefreshBase.Mode.BOTH);
		View inflate = getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		tv_btnoc.setVisibility(View.GONE);
		((ViewGroup) mRob.getParent()).addView(inflate, 2);
		mmessage.setText("暂无商品");	
		// The placeholder was added to the list's parent at child index 2 and is now registered as
		// the list's empty view with the message 暂无商品.
		mRob.setEmptyView(inflate);
		// Starts with null data; renqilistener fills it after each page arrives.
		robAdapter = new XiangouZhuanquAdapter(this, null);
		mRob.setAdapter(robAdapter);
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		screenh = ScreenUtils.getScreenHeight(this);
		screenw = ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	protected void initEvents() {
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("gid",
						((RecommendedEntity) robAdapter.getItem(position - 1)).getId());
				// The list position is taken as one greater than the adapter index, so position -
				// 1 picks the tapped item.
				startActivityForResult(GoodsDetailActivity.class,bundle, 0x00);
			}
		});
		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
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
		// The first load fetches page 1 outside any pull gesture, so neither refresh flag is
		// involved in closing an indicator.
		HttpGetPost.POST_GOODSLIST(this, "限购专区","jindu", page+"", renqilistener);
		setCar();
	
	}
	VolleyListener renqilistener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Stepping back means the next pull-up asks for the same page again; page 1 never
			// drops to 0.
			if (page>1) {
				page=page-1;
			}
				// Errors still set isF so a pending refresh can close.
				isF = true;
				Refresh();			
		}
		@Override
		public void onResponse(String response) {
			GoodList goodlist =MyGson.Gson(XiangouZhuanquActivity.this, response,new GoodList());
			if (goodlist!=null) {
				ArrayList<ShopList> account_list = goodlist.getShop_list();
				if (account_list != null && account_list.size() > 0) {
					// For later pages the current items go in at index 0: 10 shown plus a page of
					// 10 becomes 20, old ones first.
					if (page!=1) {
						account_list.addAll(0, (Collection<? extends ShopList>) robAdapter.getmDatas());
					}
					robAdapter.setmDatas(account_list);
					robAdapter.notifyDataSetChanged();
				} else {
					// An empty page shows 已经加载全部数据！ when items are already listed, otherwise the
					// server message.
					if (robAdapter.getmDatas().size()>0) {
						showLongToast("已经加载全部数据！");
					}else{
						showLongToast(goodlist.getRespMsg());
					}
				}
			
			}
			isF = true;
			Refresh();
		}
	};
	//添加购物车动画

	public void setAnim(ImageView buyImg, View startView,int x,int y,int tox) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		startView.getLocationInWindow(start_location);

		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();// 创建抛物线的布局
		anim_mask_layout.addView(buyImg);// 把抛物线的图片加入到动画视图中

		// 给抛物线图片设置一个参数
		start_location[0] = start_location[0] - x;
		// Subtracting x and y moves the start point left and up from the start view's window
		// position.
		start_location[1] = start_location[1] - y;
		View view = addViewToAnimLayout(anim_mask_layout, buyImg,
				start_location);// 把抛物线图片添加到布局中，并返回该图片对象

		int[] end_location = new int[2];// 一个整型数组，用来存储在屏幕的X、Y坐标
		tv_carnub.getLocationInWindow(end_location);// 获取购物车数量控件在屏幕的X、Y坐标（动画结束坐标）
		// Only the Y of the cart badge is used; X is fixed at four fifths of the width, e.g. 864
		// on a 1080-pixel screen.
		end_location[0] = screenw * 4 / 5;
		// tox shifts the horizontal end point further left by that many pixels.
		int endX = end_location[0] - start_location[0] -tox;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		// 只考虑水平位移X的情况
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		// 只考虑竖向位移的Y情况
		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationy.setFillAfter(true);
		// 只考虑缩放计算
		ScaleAnimation animation=new ScaleAnimation(1f,0.3f,1f,0.3f);   
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);  
        animation.setFillAfter(true); 
		// 结合全部计算
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		//缩小动画
		set.addAnimation(animation);
		//竖直方向移动动画
		set.addAnimation(translateAnimationy);
		//水平方向移动动画
		set.addAnimation(translateAnimationX);
		// endY/screenh is integer division, so any endY whose size is below screenh gives 0 and a
		// 600 ms duration; endY 500 on a 1920-pixel screen gives 600 ms.
		set.setDuration((1-endY/screenh)*600);// 动画的执行时间
		view.startAnimation(set);

		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The image is shown only while the set runs and hidden again when it ends.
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
	 * @Description: 将View添加到动画布局中 传入组件 初始化
	 * @param:@param view
	 * @param:@param location
	 * @param:@return
	 * @返回：View
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,int[] location) {
		int x = location[0];
		int y = location[1];
		
		/*
		 * 设置组件参数
		 */
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The image becomes a 40 dp square whose margins place it at the start point inside the
		// overlay.
		int dip2px = CommonAPI.dip2px(this, 40);
		lp.width = dip2px;
		lp.height = dip2px;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}
	
	// 设置购物车数量
		public void setCar() {
			// Badge rule: above 99 shows "99+", zero hides it, otherwise the exact count; 150
			// items show "99+", 7 show "7".
			if (LocalData.shoppingcarList.size() > 99) {
				tv_carnub.setVisibility(View.VISIBLE);
				tv_carnub.setText("99+");
			} else {
				if (LocalData.shoppingcarList.size() == 0) {
					tv_carnub.setVisibility(View.GONE);
				} else {
					tv_carnub.setVisibility(View.VISIBLE);
					tv_carnub.setText(LocalData.shoppingcarList.size() + "");
				}
			}
		}
		// 创建动画布局
		private ViewGroup createAnimLayout() {
			// The transparent overlay is added to the decor view so it covers the whole window,
			// and each call adds a new one.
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
		//点击购物车界面
		case R.id.gouwuchetitle:
			// Unlike head_icon, this path sets VariableCode.iscar to true before closing.
			VariableCode.iscar=true;
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the indicator only when both the delay and the response have completed, then clears
	 * both flags so the next refresh must set them again.
	 */
	private void Refresh() {
		if (isF && isT) {
			isF = false;
			isT = false;
			mRob.onRefreshComplete();
		}
	}

	public void loadData(int typ) {
		// The delayed runnable keeps the pull-down indicator up for at least VariableCode.Reftime
		// even if the response arrives sooner.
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

		// Pages above 1 set isT immediately, so a pull-up closes as soon as its response or error
		// arrives.
		if (page > 1) {
			isT = true;
		}

		// Sends the page number just updated by the switch; renqilistener uses the same value to
		// decide whether to replace or extend the list.
		HttpGetPost.POST_GOODSLIST(this, "限购专区", "jindu",page+"", renqilistener);
	
	}
}
