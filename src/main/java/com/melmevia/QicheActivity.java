/*
 * Shows a pull-to-refresh list of goods from one fixed category, pages through it against the
 * server, and can animate a thumbnail flying toward the cart count badge. onCreate sets the layout
 * and hands over to aInit; initViews, initEvents and init override the base class's setup hooks.
 * init sends the first page request, and pulls in either direction go through loadData, which sets
 * page and reuses the single renqilistener, so page is state shared between request and response.
 * The refresh spinner is closed by Refresh only once two flags are both set: isF when the server
 * answers, and isT from a timer or at once for later pages.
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
import com.melmevia.adater.QicheAdapter;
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

/**
 * 汽车专区
 */
public class QicheActivity extends BaseActivity {

	private PullToRefreshListView mRob;
	private QicheAdapter robAdapter;
	/**
	 * isF marks that a response or error has arrived, and isT that the refresh delay has passed or
	 * was skipped; Refresh needs both and clears both.
	 */
	boolean isF = false, isT = false;
	private TextView tv_btnoc,tv_carnub;
	private ViewGroup anim_mask_layout;//动画层  
	/**
	 * One-based page sent with each request: pull-down resets it to 1, pull-up adds one, and an
	 * error takes one back off.
	 */
	private int page = 1;
	/**
	 * Screen size in pixels, set in onWindowFocusChanged; setAnim divides by screenh, so it must
	 * not run before the window has first gained focus.
	 */
	public int screenh,screenw;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiche);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.gouwuchetitle).setOnClickListener(this);
		tv_carnub=(TextView) findViewById(R.id.tv_carnub);
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		// BOTH enables pull-down and pull-up, which go to the two callbacks registered in
		// initEvents.
		mRob.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = getLayoutInflater().inflate(R.layout.emptyview_null, null);
		((ImageView) emptyView.findViewById(R.id.iv_image)).setImageResource(R.drawable.wushuju);
		TextView mmessage = ((TextView) emptyView.findViewById(R.id.tv_message));
		// The shared empty layout's button is hidden here; only its image and message are used.
		tv_btnoc=(TextView) emptyView.findViewById(R.id.tv_btnoc);
		tv_btnoc.setVisibility(View.GONE);
		((ViewGroup) mRob.getParent()).addView(emptyView, 2);
		mmessage.setText("暂无汽车商品");
		// The empty view was added to the list's parent at child index 2 so it sits in the same
		// hierarchy; the list shows it while the adapter has no rows.
		mRob.setEmptyView(emptyView);
		robAdapter = new QicheAdapter(this, null);
		mRob.setAdapter(robAdapter);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		screenh=ScreenUtils.getScreenHeight(this);
		screenw=ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void initEvents() {
		//item点击
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// One is subtracted because the pull-to-refresh ListView keeps its loading header
				// at row 0; tapping the first goods row gives position 1, which is adapter item 0.
				bundle.putString("gid", ((RecommendedEntity) robAdapter.getItem(position - 1)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle,0);

			}
		});
		//下拉刷新、上拉加载更多
		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadData(0);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(1);
			}
		});
	}

	@Override
	protected void init() {
		// The first load sends page 1 directly rather than through loadData, so no timer is posted
		// and isT is not set here.
		HttpGetPost.POST_GOODSLIST(this, "汽车专区", "jindu",page+"",renqilistener);
		setCar();
	}

	VolleyListener renqilistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes the increment made by loadData so a failed load-more asks for the same page
			// next time; page 1 never drops to 0.
			if (page > 1) page --;
			isF = true;
			Refresh();
		};
		@Override
		public void onResponse(String response) {
			// A null parse result skips the list update but still reaches the flag and Refresh
			// below.
			GoodList goodlist =MyGson.Gson(QicheActivity.this, response, new GoodList());
			if (goodlist != null) {
				ArrayList<ShopList> account_list=goodlist.getShop_list();
				if (account_list != null && account_list.size() > 0) {
					//翻页时把已有数据放在前面
					if (page != 1) account_list.addAll(0,robAdapter.getmDatas());
					// From page 2 on, the shown rows were inserted at index 0 of the new list, so
					// 20 shown plus 10 new become 30 in order; page 1 replaces the rows.
					robAdapter.setmDatas(account_list);
					robAdapter.notifyDataSetChanged();
				} else {
					// An empty page means the end was reached if rows are already shown; otherwise
					// the server's message is shown.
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
	 * 加入购物车的动画：商品缩略图飞向购物车 
	 * @param buyImg 
	 *            商品缩略图 
	 * @param v1 
	 *            起始位置的行 
	 * @param x 
	 *            起始横坐标的偏移 
	 * @param y 
	 *            起始纵坐标的偏移 
	 * @param tox 
	 *            终点横坐标的偏移 
	 */  
	public void setAnim(final ImageView buyImg, View v1,int x,int y,int tox) {  
		//商品在屏幕中的位置
		int[] start_location = new int[2];  
		// Window coordinates of the tapped row, shifted below by x and y to give the thumbnail's
		// start point.
		v1.getLocationInWindow(start_location);    
		anim_mask_layout = null;  
		// A new transparent overlay is attached to the decor view on each call so the thumbnail
		// can move above the list.
		anim_mask_layout = createAnimLayout();  
		anim_mask_layout.addView(buyImg);  
		start_location[0]=start_location[0]-x;
		start_location[1]=start_location[1]-y;
		View view = addViewToAnimLayout(anim_mask_layout, buyImg,start_location);    
		int[] end_location = new int[2];  
		//购车中数的位置
		tv_carnub.getLocationInWindow(end_location);   
		// Only the badge's vertical position is kept; the target x is four fifths of the screen
		// width, e.g. 864 px on a 1080 px wide screen.
		end_location[0]=screenw*4/5;
		// Deltas from the start point, because TranslateAnimation moves relative to the view's own
		// position; tox pulls the target further left.
		int endX=end_location[0] - start_location[0]-tox;
		int endY=end_location[1] - start_location[1];
		TranslateAnimation translateAnimAtionX = new TranslateAnimation(  
				0, endX, 0, 0 );  
		translateAnimAtionX.setInterpolator(new LinearInterpolator());  
		translateAnimAtionX.setRepeatCount(0);  
		translateAnimAtionX.setFillAfter(true);  
		TranslateAnimation translateAnimAtiony = new TranslateAnimation(  
				0, 0, 0, endY );  
		translateAnimAtiony.setInterpolator(new LinearInterpolator());  
		translateAnimAtiony.setRepeatCount(0);  
		translateAnimAtiony.setFillAfter(true);  
		// Shrinks to 30 percent about the view's top-left corner, since no pivot is given.
		ScaleAnimation scale_animtion = new ScaleAnimation(1, (float) 0.3  
				,1, (float) 0.3);  
		scale_animtion.setInterpolator(new LinearInterpolator());
		scale_animtion.setRepeatCount(0);  
		scale_animtion.setFillAfter(true);  
		// false lets each child keep its own interpolator instead of the set's.
		AnimationSet setAnim = new AnimationSet(false);  
		setAnim.setFillAfter(false);  
		setAnim.addAnimation(scale_animtion);  
		setAnim.addAnimation(translateAnimAtiony);  
		setAnim.addAnimation(translateAnimAtionX); 
		// endY/screenh is integer division, so any move shorter than one screen height gives 0 and
		// 600 ms; endY = -900 with screenh = 1920 gives 600.
		setAnim.setDuration((1-endY/screenh)*600);
		view.startAnimation(setAnim);  
		// The thumbnail is made visible when movement starts and hidden at the end, since the set
		// does not fill after.
		setAnim.setAnimationListener(new Animation.AnimationListener() {  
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
	 * 设置数据到动画层 
	 */  
	private View addViewToAnimLayout(final ViewGroup vg, final View view,  
			int[] location) {  
		int x = location[0];  
		int y = location[1];
		// LinearLayout params suit the LinearLayout overlay, where the margins place the thumbnail
		// at the start point as a 40dp square.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(  
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT);  
		int q=CommonAPI.dip2px(this, 40);
		layoutParams.width = q;
		layoutParams.height=q;
		layoutParams.leftMargin = x;  
		layoutParams.topMargin = y;  
		view.setLayoutParams(layoutParams);  
		return view;     
	}  

	/**显示购物车中的件数 */
	public void setCar(){
		// Badge caps at 99+: 150 items show 99+, 0 hides it, 5 shows 5.
		if(LocalData.shoppingcarList.size()>99){
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText("99+");
		}else if(LocalData.shoppingcarList.size()==0){
			tv_carnub.setVisibility(View.GONE);
		}else{
			tv_carnub.setVisibility(View.VISIBLE);
			tv_carnub.setText(LocalData.shoppingcarList.size()+"");
		}
	}

	private ViewGroup createAnimLayout() {  
		// The decor view is the window's top-level view, so the match-parent overlay spans the
		// whole window.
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
			// Unlike head_icon, this also sets the shared iscar flag before closing.
			VariableCode.iscar=true;
			finish();
			break;
		}
	}

	private void Refresh() {
		// Completes the pull only when both an answer and the timer or load-more shortcut have
		// arrived, then resets both flags for the next pull.
		if (isF && isT) {
			isF = false;
			isT = false;
			mRob.onRefreshComplete();
		}
	}

	public void loadData(int typ) {
		// After VariableCode.Reftime ms this sets isT and tries Refresh.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isT = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		// typ 0 restarts at page 1, typ 1 moves to the next page; any other value resends the
		// current page.
		switch (typ) {
		case 0:
			page=1;
			break;
		case 1:
			page++;
			break;
		}
		// From page 2 on isT is set at once, so the spinner can close as soon as the answer
		// arrives without waiting for the timer.
		if (page > 1) isT = true;
		HttpGetPost.POST_GOODSLIST(this, "汽车专区", "jindu",page+"",renqilistener);
	}
}
