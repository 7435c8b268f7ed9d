/*
 * Hosts the app's five-tab bottom bar, where each tab launches an activity through an Intent, and
 * routes navigation requests that other screens leave in shared static fields. onCreate builds the
 * tabs, registers with EventBus, enables push, restores the saved login JSON and measures the tab
 * bar height into a shared field. onResume reads the iscar, siding and loginfanhui flags to switch
 * tabs or open a goods page, and onStop saves the cart. The cart badge and the fly-to-cart
 * animation use tv_tabnub, which exists only once tab "3" has been built in onCreate.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.Interface.Interface;
import com.melmevia.base.BaseApplication;
import com.melmevia.eventbus.ToMainTabNumEvent;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ShopCarEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.SpUtils;
import com.melmevia.util.UpdataUtils;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends TabActivity {
	/**
	 * Set by the first back press; a Timer resets it after 2000 ms, so only a second press within
	 * that window reaches super and closes the screen.
	 */
	private static boolean FINISH=false;
	private Toast backToast;
	
	public TabHost tabHost;
	private TabWidget tabs;
	/*********************************************************/
	Class[] tabid = { ShouyeFragment.class,ShangpinFragment.class,ZhuanFragment.class ,
			ShoppingcartFragment.class,  WodeFragment.class};
	/**
	 * tabid, tabtitle and image_id are read by the same index in onCreate, so they must stay the
	 * same length and order; the loop bound comes from image_id.
	 */
	String[] tabtitle = { "首页", "所有商品","发现", "购物车", "我的" };

	int[] image_id = { R.drawable.chat_shouye_btn, R.drawable.chat_zuixin_btn,
			R.drawable.chat_shangpin_btn,R.drawable.chat_qiangdan_btn, 
			 R.drawable.chat_wode_btn };

	private PushAgent mPushAgent;

	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		setContentView(kankan.wheel.R.layout.activity_main);

		// Paired with the unregister in onDestroy; onEventMainThread below is the handler this
		// registers.
		EventBus.getDefault().register(this);
		
		tabHost = getTabHost();
		tabs=(TabWidget)findViewById(android.R.id.tabs);

		// The tag is the index as a string; index 3 is the cart tab, which AddTab gives a badge
		// layout.
		for (int i = 0; i < image_id.length; i++) {
			AddTab(i + "", tabtitle[i], image_id[i], tabid[i]);
		}
		if (tabHost != null) {
			tabHost.setCurrentTab(0);
		}
		
		LocalData.mactivity=this;
		// Must run after the tab loop, because tv_tabnub is assigned only while tab "3" is built.
		setnum();
		
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		
		/**
		 * 应用开启时调用的方法
		 */
		PushAgent.getInstance(this).onAppStart();
		BaseApplication application=(BaseApplication) getApplication();
		mPushAgent.setNotificationClickHandler(application.handler);
		
		
		/**
		 * 获取device_token
		 */
		VariableCode.device_token = UmengRegistrar.getRegistrationId(this);
		
		UpdataUtils.checkUpgrade(this);
		
		String jjJson=SpUtils.getStringSP(this,VariableCode.SPPATHname,"login");
		// A missing or malformed login string lands in the empty catch, so StoraData.login keeps
		// its previous value.
		try{
			Gson gson=new Gson();
			StoraData.login=gson.fromJson( jjJson,LoginSuccess.class);
		}catch(Exception e){
			
		}
		
		Main_height();
	}
	
	/**
	 * Measures with UNSPECIFIED specs so a height is available before the first layout pass, then
	 * publishes it in Interface.MAIN_HEIGHT.
	 */
	public void Main_height(){
		tabstop=findViewById(R.id.tabstop);
		int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
            tabstop .measure(w, h);
    	Interface.MAIN_HEIGHT=tabstop.getMeasuredHeight();
    	
    	
	}
	/**
	 * Start at 1 rather than 0 because setAnim divides by screenh, and focus may not have arrived
	 * yet.
	 */
	public int screenh=1;
	public int screenw=1;
	public boolean shouye_search=true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		screenh=ScreenUtils.getScreenHeight(this);
		screenw=ScreenUtils.getScreenWitdh(this);
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	public static boolean loginfanhui=false;
	@Override
	protected void onResume() {
		// Each flag is reset as it is consumed, so the tab switch or goods page happens once per
		// request.
		if (VariableCode.iscar) {
			VariableCode.iscar=false;
			tabHost.setCurrentTab(3);
		}
		if(VariableCode.siding!=-1){
    		Intent intent = new Intent(getApplicationContext(),GoodsDetailActivity.class);
    		// The goods id is passed as a string extra under "gid".
    		intent.putExtra("gid",VariableCode.siding+"");
    		startActivityForResult(intent, 0);
    		VariableCode.siding=-1;
    	}
		if(loginfanhui){
			loginfanhui=false;
			tabHost.setCurrentTab(0);
		}
		super.onResume();
	}

	@SuppressLint("InflateParams")
	private void AddTab(String tag, String label_str, int res, Class<?> clazz) {
		
		// Only the cart tab keeps its icon and badge views in fields; other tabs use local views
		// that are dropped after setup.
		if (tag.equals("3")) {
			View view = LayoutInflater.from(this).inflate(R.layout.ic_tab_item_2, null);
			TextView tv_name = (TextView) view.findViewById(R.id.mainTabs_radio);
			tv_tabnub = (TextView) view.findViewById(R.id.tv_tabnub);
			icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_name.setText(label_str);
			
			icon.setImageResource(res);
			
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setContent(new Intent(this, clazz));
			tabHost.addTab(tabSpec.setIndicator(view));
			
		}else{
			View view = LayoutInflater.from(this).inflate(R.layout.ic_tab_item_1, null);
			TextView tv_name = (TextView) view.findViewById(R.id.mainTabs_radio);
			ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_name.setText(label_str);
			
			icon.setImageResource(res);
			
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setContent(new Intent(this, clazz));
			tabHost.addTab(tabSpec.setIndicator(view));
			
		}
		
		
	}
	
	private View tabstop;
	
	/**
	 * 显示或隐藏底部tabWidget
	 */
	public void setVisity(boolean  bool){
		
		// Drops any unfinished hide animation before the visibility changes, so an earlier
		// pop_down_out cannot play over a shown bar.
		tabs.clearAnimation();
		
		if (bool) {
			tabs.setVisibility(View.VISIBLE);
		}else{
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.pop_down_out);
			tabs.setAnimation(animation);
			tabs.setVisibility(View.GONE);
			
		}
		
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean k=false;
		// Only ACTION_DOWN of BACK is intercepted; on the first press k stays false and super is
		// skipped, so the key is swallowed and a toast is shown.
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
				if(!FINISH){
					backToast = Toast.makeText(this, "再按一次退出程序",
							Toast.LENGTH_SHORT);
					backToast.show();
					FINISH = true;
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							FINISH = false;
						}
					}, 2000);
				}else{
					k = super.dispatchKeyEvent(event);
				}
			}else{
				k = super.dispatchKeyEvent(event);
			}
		}else{
			k = super.dispatchKeyEvent(event);
		}
		return k;
	}
	
	

    
	
	@Override
	protected void onStop() {
		// When no one is logged in, the cart is saved under the user id "nulluser".
		String userid="nulluser";
		if(StoraData.IsLogin()){
			userid=StoraData.login.getUser_data().getUid();
		}
		ShopCarEntity sce=new ShopCarEntity("", userid,LocalData.shoppingcarList);
		// Stored under the "shopping" key of the same preferences file that holds "login".
		SpUtils.saveStringSP(this, VariableCode.SPPATHname,"shopping", sce.toString());
		super.onStop();
	}

	public void ToshoppingCar(){
		tabHost.setCurrentTab(3);
	}
	
	
	
	private ImageView icon;
	/** 商品飞入购物车的动画 */
    public void setAnim(final ImageView buyImg, final View v1, int x,int y,int tox) {
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		v1.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(buyImg);// 把动画小球添加到动画层
		// Shifts the start point by the caller's x and y offsets, so the ball appears where the
		// caller wants relative to v1.
		start_location[0]-=x;
		start_location[1]-=y;
		final View view = addViewToAnimLayout(anim_mask_layout, buyImg,start_location);
		int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
		tv_tabnub.getLocationInWindow(end_location);// tv_tabnub是购物车标签上的数量角标

		// 计算位移
		end_location[0] = screenw*4/5;
		// The end X is fixed at four fifths of the screen width, the fourth of five tabs, minus
		// tox; for example screenw 1080, start x 200 and tox 20 give 864 - 200 - 20 = 644 px.
		int endX =end_location[0]- start_location[0]-tox;// 动画位移的X坐标
		// The end Y comes from the badge's real window position, because the bottom bar's height
		// can vary.
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0,0, endY);
		translateAnimationy.setInterpolator(new LinearInterpolator());
		translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationy.setFillAfter(true);

		ScaleAnimation animation = new ScaleAnimation(1, 0.3f, 1, 0.3f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(0);// 动画重复执行的次数
		animation.setFillAfter(true);

		// With false, each child keeps its own linear interpolator, while the duration set below
		// applies to all three.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(animation);
		set.addAnimation(translateAnimationy);
		set.addAnimation(translateAnimationX);
		// endY/screenh is integer division, so it is 0 whenever endY is smaller than the screen
		// height; for example 1500/1920 gives 0, so the duration is 600 ms.
		set.setDuration((1-endY/screenh) * 600);// 动画的执行时间
		view.startAnimation(set);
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
				// Hides the ball and releases its bitmap so the same ImageView can be passed in
				// again.
				buyImg.setVisibility(View.GONE);
				buyImg.setImageBitmap(null);
				animation.cancel();
				view.clearAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
}
	
	private ViewGroup anim_mask_layout;// 动画层
	/**
	 * 将物品放到动画层中的起始位置
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The ball's size is fixed at 40 dp whatever the source image size, and its margins place
		// it at the start point.
		int k=CommonAPI.dip2px(this, 40);
		lp.width=k;
		lp.height=k;
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// Added to the DecorView so the layer covers the whole window, tab bar included.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView(); // 添加动画层到DecorView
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

	
	private TextView tv_tabnub;
	
	public void setnum(){
		// Over 99 items shows "99+", zero hides the badge, and any other count is shown as is; for
		// example 150 shows "99+" and 7 shows "7".
		if (LocalData.shoppingcarList.size()>99) {
			tv_tabnub.setVisibility(View.VISIBLE);
			tv_tabnub.setText("99+");
		}else if(LocalData.shoppingcarList.size()==0){
			tv_tabnub.setVisibility(View.GONE);
		}else {			
			tv_tabnub.setVisibility(View.VISIBLE);
			tv_tabnub.setText(LocalData.shoppingcarList.size()+"");			
		}
	}
	
	public void setCurrentTab(int c){
		tabHost.setCurrentTab(c);
	}
	
	public static boolean weixinpay=true;
	
	private ShouyeFragment sy;
	
	/**
	 * The Context must really be a ShouyeFragment or the cast throws; Noffragment only forwards to
	 * setVP once this has been called.
	 */
	public void setfragment(Context contex){
		sy=(ShouyeFragment)contex;
	}
	
	
	
	public void Noffragment(){
		if(sy!=null){
			sy.setVP();
		}
	}
	
	public static boolean CHB=true;
	
	 /**
     * EventBus的回调，在主线程切换到指定的tab
     */
    public void onEventMainThread(ToMainTabNumEvent t){
    	// The event's index uses the same order as tabid, so 3 opens the cart.
    	tabHost.setCurrentTab(t.getC());
    	
    }
    @Override
    protected void onDestroy() {
	    EventBus.getDefault().unregister(this);
	    // Undoes the addActivity call made in onCreate.
	    BaseApplication.activityList.remove(this);
	    super.onDestroy();
    }


	
	
}
