/*
 * Runs the home screen as a child activity of MainActivity. It fetches the home feed over HTTP and
 * fills a banner pager, a vertical prompt pager, a lottery grid, a horizontal showcase list, an
 * activities list and two fragment pagers, and pull-to-refresh reloads them. homelistener applies
 * a full home response and rebuilds adapters, while homelistener1 only refreshes the lottery grid
 * and the showcase list. GoodsAdapter stores each goods page it creates as a NotfListener, so
 * setNotf can tell those pages to reload or load more. The scroll offset sets the title bar alpha
 * and shows a pinned copy of the goods tab strip, and static flags ask onResume to refresh data.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ToScrollView;
import com.mellelix.R;
import com.sina.weibo.sdk.utils.MD5;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.BannerAdater;
import com.melmevia.adater.LotteryAdater;
import com.melmevia.adater.MyPagerAdapter;
import com.melmevia.adater.SingleLVAdapter;
import com.melmevia.adater.ZhuanpanAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseFragment;
import com.melmevia.fragment.ShouyeJinduFragment;
import com.melmevia.fragment.ShouyePriceUpFragment;
import com.melmevia.fragment.ShouyeRenqiFragment;
import com.melmevia.fragment.ShouyeSuoxurenciFragment;
import com.melmevia.fragment.ShouyeZuixinFragment;
import com.melmevia.fragment.ZhuanquOneFragment;
import com.melmevia.fragment.ZhuanquTwoFragment;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.model.HomeBannerEntity;
import com.melmevia.model.HomeEntity;
import com.melmevia.model.HomePromptEntity;
import com.melmevia.model.HuoDongEntity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.LotteryEntity;
import com.melmevia.net.HTTPUtils;
import com.melmevia.net.HttpGetPost;
import com.melmevia.net.HttpRquestErr;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.SpUtils;
import com.melmevia.util.Time;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.GridViewForScrollView;
import com.melmevia.view.HorizontalListView;
import com.melmevia.view.ListViewForScrollView2;
import com.melmevia.view.MyView;
import com.melmevia.view.PagerSlidingTabStrip;
import com.melmevia.view.PagerSlidingTabStrip2;
import com.melmevia.view.VerticalViewPager;
import com.melmevia.view.WrapContentHeightViewPager;

import java.util.ArrayList;

@SuppressLint({ "InlinedApi", "ResourceAsColor" })
public class ShouyeFragment extends BaseActivity {
	// When true, onResume clears this flag and calls notf to refetch the lottery grid and showcase
	// list through homelistener1.
	public static boolean ShouyeFragment_isnofs=false;
	// When true and goodsAdapter exists, onResume notifies the goods pager and clears the flag.
	public static boolean ShangpinFragment_isnofs=false;
	// Static copy of the QQ value from the latest successful full home response.
	public static String qqkefu;
	public MainActivity activity;
	private TextView shouye_search,tx_zuixinjiexiao,tx_rementuijian;
	public PullToRefreshScrollView list_shouye;
	private MyView mbannerview,my_zhuanqubannerview;
	private TextView img_renqimore,img_zuixinmore;
	private ViewPager mPagepaly;
	private VerticalViewPager mPrompt;
	private  ArrayList<HomePromptEntity> homePrompt;
	private GridViewForScrollView mLottery ;
	private HorizontalListView mBasksingle;
	private ListViewForScrollView2 listZhuanpan;
	public WrapContentHeightViewPager vgoods;
	private PagerSlidingTabStrip tabs;
	private PagerSlidingTabStrip2 tabs1;
	private LotteryAdater lotteryAdater;
	private SingleLVAdapter singleLVadapter;
	private ZhuanpanAdapter zhuanpanAdapter;
	private BannerAdater bannerAdater;
	private MyPagerAdapter myPagerAdapter;
	private RelativeLayout merrlayout,shouye_title;
	private TextView merrtitle;
	private GoodsAdapter goodsAdapter;
	public ImageView img_fanhui,img_jisu;
	ArrayList<TextView> al_item=new ArrayList<TextView>();
	public boolean isSERCH=true;
	int selenum=0;
	private final int TIME=500;
	boolean isOD=true;
	// Shared by the banner and prompt pagers: it is set while either is being dragged (state 1)
	// and cleared when either goes idle (state 0). While it is set, both auto-advance runnables
	// skip their step but keep rescheduling.
	boolean isScroll;
	private ViewPager vp_zhuanqu;
	private ZhuanquAdapter zhuanquAdapter;
	private ToScrollView refreshableView;
	// onResume treats the time since this value as the age of the goods pages and refreshes them
	// once that age exceeds VariableCode.zantime.
	public long starttime;
	// Created lazily on the first onResume and then reused.
	private NerDialogHB hongbaoDialog;		
	private String uid;
	private Object object;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires this activity to be hosted by a MainActivity, because the cast fails for any
		// other parent.
		activity = (MainActivity) this.getParent();
		activity.setfragment(ShouyeFragment.this);
		setContentView(R.layout.activity_shouye);
		object=new Object();
		aInit();
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		img_jisu=(ImageView)findViewById(R.id.img_jisu);
		img_jisu.setOnClickListener(this);


		shouye_title=(RelativeLayout)findViewById(R.id.shouye_title);
		img_zuixinmore=(TextView)findViewById(R.id.img_zuixinmore);
		tx_zuixinjiexiao=(TextView)findViewById(R.id.tx_zuixinjiexiao);
		tx_rementuijian=(TextView)findViewById(R.id.tx_rementuijian);
		img_renqimore=(TextView)findViewById(R.id.img_renqimore);
		merrlayout=(RelativeLayout)findViewById(R.id.rl_errlayout);
		merrtitle=(TextView)findViewById(R.id.tv_errtitle);
		shouye_search=(TextView)findViewById(R.id.shouye_search);
		list_shouye = (PullToRefreshScrollView) findViewById(R.id.my_ScrollView);
		mPagepaly = (ViewPager)findViewById(R.id.pagepaly);
		mPagepaly.setOffscreenPageLimit(1);
		mbannerview=(MyView)findViewById(R.id.my_bannerview);
		my_zhuanqubannerview=(MyView)findViewById(R.id.my_zhuanqubannerview);
		mPrompt=(VerticalViewPager)findViewById(R.id.lv_prompt);
		mBasksingle=(HorizontalListView)findViewById(R.id.hlv_basksingle);
		// List adapters start with null data, and the home responses fill them later through
		// setmDatas.
		singleLVadapter=new SingleLVAdapter(this, null);
		mBasksingle.setAdapter(singleLVadapter);
		mLottery=(GridViewForScrollView)findViewById(R.id.gv_lottery);

		// Hidden until a home response has more than one banner, so a single banner shows no dots.
		mbannerview.setVisibility(View.GONE);
		lotteryAdater=new LotteryAdater(this, null,mLottery);
		mLottery.setAdapter(lotteryAdater);
		// Must run after mPagepaly and mPrompt are looked up, because its runnables and listeners
		// use both pagers.
		Initpagelistener();

		listZhuanpan=(ListViewForScrollView2)findViewById(R.id.list_zhuanpan);
		zhuanpanAdapter=new ZhuanpanAdapter(this, null);
		listZhuanpan.setAdapter(zhuanpanAdapter);
		//商品
		vgoods=(WrapContentHeightViewPager)findViewById(R.id.prlv_goods);
		goodsAdapter=new GoodsAdapter(getSupportFragmentManager());
		vgoods.setAdapter(goodsAdapter);
		// A limit of 6 exceeds the five goods pages, so every page gets created and kept, and with
		// it every notfListener that setNotf calls.
		vgoods.setOffscreenPageLimit(6);





		tabs=(PagerSlidingTabStrip)findViewById(R.id.tabs);

		tabs1=(PagerSlidingTabStrip2)findViewById(R.id.tabs1);
		tabs.setViewPager(vgoods);
		// tabs1 drives the same pager as tabs and is kept in step with it, so the pinned strip and
		// the inline strip show the same selection.
		tabs1.setPagerSliding(vgoods,tabs);

		// The pinned strip starts hidden, and the scroll listener in initEvents shows it once the
		// scroll offset reaches minh.
		tabs1.setVisibility(View.GONE);
		img_jisu.setVisibility(View.VISIBLE);






		// Two dots, matching the fixed count of ZhuanquAdapter.
		my_zhuanqubannerview.setAccordingnumber(2);
		vp_zhuanqu=(ViewPager)findViewById(R.id.vp_zhuanqu);
		zhuanquAdapter=new ZhuanquAdapter(getSupportFragmentManager());
		vp_zhuanqu.setAdapter(zhuanquAdapter);
		vp_zhuanqu.setOffscreenPageLimit(2);


		vp_zhuanqu.setOnPageChangeListener( new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{



			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
				if (bannerAdater!=null) {
					// The zone pager and its indicator share one position, reduced modulo the zone
					// page count so the dot stays in range; this listener only moves the dot after
					// the first home response has set bannerAdater.
					my_zhuanqubannerview.move(arg0%zhuanquAdapter.getCount(), arg1);
				}


			}
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});


		// BOTH lets a pull-down reload the whole screen and a pull-up load more items for the
		// visible goods tab.
		list_shouye.setMode(PullToRefreshBase.Mode.BOTH);
		list_shouye.setFocusable(true);
		list_shouye.setFocusableInTouchMode(true);
		list_shouye.requestFocus();


	}
	/**
	 * 设置控件事件
	 */
	@Override
	protected void initEvents() {

		img_zuixinmore.setOnClickListener(this);
		tx_zuixinjiexiao.setOnClickListener(this);
		tx_rementuijian.setOnClickListener(this);
		img_renqimore.setOnClickListener(this);
		findViewById(R.id.shouye_search).setOnClickListener(this);
		findViewById(R.id.btnCompRequestEmptyView).setOnClickListener(this);
		mLottery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				// The grid position indexes the adapter data directly, and the item id goes to the
				// detail screen as "gid".
				LotteryEntity  lot=(LotteryEntity) lotteryAdater.getItem(position);
				bundle.putString("gid", lot.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);

			}
		});
		mBasksingle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				BaskSingleEntity bas=(BaskSingleEntity) singleLVadapter.getItem(position);
				bundle.putInt("type", 0);
				bundle.putString("sid", bas.getSd_id());
				startActivityForResult(BaskSingleActivity.class, bundle, 0);

			}
		});
		list_shouye.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The response arrives in homelistener, whose Refresh_finish(0) ends the pull.
				// setNotf(-1) then sends code 0 to all five goods pages.
				new HTTPUtils().get(ShouyeFragment.this, "https://app.mall.example//Index/Shouye", homelistener, false, "加载中",false);
				setNotf(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Only the page at the current tab index (0 to 4) receives code 1.
				setNotf(vgoods.getCurrentItem());

			}
		});
		listZhuanpan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Visitors who are not logged in go to login with request code 100 instead of
				// opening the activity page.
				if (!StoraData.IsLogin()) {
					Intent myinformation = new Intent(ShouyeFragment.this,
							LoginActivity.class);
					startActivityForResult(myinformation,100);
				}
				else {
					uid = StoraData.login.getUser_data().getUid();
					String timestring = Time.getTime(System.currentTimeMillis(),
							"yyyyMMddHHmmss");
					// The page URL is signed: for uid 42 at time T, the adapter URL becomes
					// url/42/T/sign, where sign is the MD5 hex of "42"+T+device.
					String sign = MD5.hexdigest(uid + timestring
							+ VariableCode.device);
					HuoDongEntity hd=(HuoDongEntity) zhuanpanAdapter.getItem(position);
					Bundle bundle=new Bundle();
					bundle.putInt("type", 1);
					bundle.putString("title", hd.getTitle());
					bundle.putString("url", hd.getUrl()+"/" + uid  + "/" + timestring + "/" + sign);
					startActivityForResult(ActWebActivity.class, bundle, 3);
				}

			}
		});
		refreshableView = (ToScrollView) list_shouye.getRefreshableView();

		// The title bar starts fully transparent and grows opaque as the view scrolls.
		shouye_title.getBackground().setAlpha(0);
		refreshableView.setonScrollChanged(new ToScrollView.onScrollChanged() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// minh stays 0 until the tab strip has been laid out, so it is computed on the
				// first scroll when onWindowFocusChanged has not yet done so.
				if (minh==0) {
					minh=(int) tabs.getY()-CommonAPI.dip2px(ShouyeFragment.this, 49);	
				}

				// Under 100dp the alpha equals the scroll offset in pixels, so t=60 gives alpha
				// 60. Past that the bar is fully opaque.
				if (t<CommonAPI.dip2px(ShouyeFragment.this, 100)) {
					shouye_title.getBackground().setAlpha(t);
				}
				else {
					shouye_title.getBackground().setAlpha(255);
				}
				// The pinned strip shows once the scroll reaches minh and hides above it. Checking
				// visibility first avoids redundant changes on each scroll step.
				if(t < minh){
					if (tabs1.getVisibility()==View.VISIBLE) {

						tabs1.setVisibility(View.GONE);
					}
				}else{
					if (tabs1.getVisibility()==View.GONE) {
						tabs1.setVisibility(View.VISIBLE);
					}		
				}
			}



		});
		tabs1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Resizes the wrap-content pager to the measured height of the child at the
				// selected index, so a tall page is not clipped and a short one leaves no gap.
				View view= vgoods.getChildAt(arg0);
				int h = view.getMeasuredHeight();
				ViewGroup.LayoutParams lp = vgoods.getLayoutParams();
				lp.height = h;
				vgoods.setLayoutParams(lp);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Hides the quick button while the user drags and brings it back on release. Returning
		// false leaves every event to the scroll view.
		refreshableView.setOnTouchListener(new View.OnTouchListener() {	
			private int ScrollY_Move;
			private int ScrollY_Up;
			private int First_ScrollY_Move;
			private int Cha;
			boolean isFirst=true;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:{
					Animation anim=AnimationUtils.loadAnimation(ShouyeFragment.this, R.anim.push_up_in);
					img_jisu.startAnimation(anim);
					img_jisu.setVisibility(View.GONE);
					break;
				}
				case MotionEvent.ACTION_UP:{
					ScrollY_Up=v.getScrollY();

					// Resetting isFirst makes the first MOVE of the next gesture record a new
					// baseline.
					isFirst=true;
					Animation anim=AnimationUtils.loadAnimation(ShouyeFragment.this, R.anim.push_up_out);
					img_jisu.startAnimation(anim);
					img_jisu.setVisibility(View.VISIBLE);
					break;
				}
				case MotionEvent.ACTION_MOVE:{
					if (isFirst) {
						First_ScrollY_Move=v.getScrollY();
						isFirst=false;
					}
					ScrollY_Move=v.getScrollY();
					// Both branches hide the button, so any change from the baseline hides it. For
					// example, a baseline of 200 and a current offset of 260 give Cha 60, and the
					// button hides.
					Cha=ScrollY_Move-First_ScrollY_Move;
					if(First_ScrollY_Move<ScrollY_Move||Cha>50)
					{

						img_jisu.setVisibility(View.GONE);
					}
					else if(First_ScrollY_Move>ScrollY_Move||Cha<-50)
					{

						img_jisu.setVisibility(View.GONE);
					}
					// Within 50px of the top the button stays visible whatever the drag did.
					if (ScrollY_Move<50) {
						img_jisu.setVisibility(View.VISIBLE);
					}
					break;
				}
				default:
					break;
				}
				return false;
			}
		});
	}




	// Scroll offset at which the tab strip sits 49dp below the top. A value of 0 means not yet
	// computed. Refresh_finish(1) and setVP scroll to this offset.
	public int minh=0;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Recomputed on each focus change, because tabs.getY is only meaningful after layout.
		minh=(int) tabs.getY()-CommonAPI.dip2px(ShouyeFragment.this, 49);
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public void init() {
		// First load of the home feed, handled by homelistener.
		new HTTPUtils().get(this, "https://app.mall.example//Index/Shouye", homelistener, true, "加载中",false);

	}
	@Override
	protected void onResume() {
		long endtime = System.currentTimeMillis();
		// Refreshes the goods pages when another screen has raised the flag or when the pages are
		// older than zantime.
		if ((ShangpinFragment_isnofs&&goodsAdapter!=null)||(endtime - starttime) > VariableCode.zantime) {
			goodsAdapter.notifyDataSetChanged();
			ShangpinFragment_isnofs=false;	
		}
		if (ShouyeFragment_isnofs) {
			ShouyeFragment_isnofs=false;
			notf();	
		}
		// Refreshes uid on every resume so that signed activity URLs use the current login.
		if (StoraData.IsLogin()) { 
			uid = StoraData.login.getUser_data().getUid();  
		}
		// The red packet dialog is built once, and the click handlers below are rebound on each
		// resume.
		if (hongbaoDialog==null) {
			hongbaoDialog = new NerDialogHB(ShouyeFragment.this).createDialog();
		}
		// Shown at most once per process: when registration data exists and MainActivity.CHB is
		// false, the login data is refreshed. The dialog opens only if the pack num is "1", which
		// then sets CHB. Any other num leaves CHB false, so the login refresh repeats on every
		// resume.
		if (StoraData.IsZhuce()&&!MainActivity.CHB) {
			bangGoLogin();
			if ("1".equals(StoraData.zhuce.getPack().getNum())) {	
				hongbaoDialog.show();
				MainActivity.CHB=true;
			}
		}
		super.onResume();
		// The close image dismisses the dialog, and the red packet button starts an invite share
		// to WEIXIN.
		hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hongbaoDialog.dismiss();
			}
		});
		hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				YaoQing(SHARE_MEDIA.WEIXIN);
			}
		});


	}

	private  void bangGoLogin() {
		// On respCode "0" it replaces StoraData.login and saves its toString under "login". Other
		// codes show a toast, while a null body, a null parse result and network errors change
		// nothing.
		HttpGetPost.POST_UserInfor1(this, new VolleyListener() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					Gson gson = new Gson();
					LoginSuccess  loginsuc= gson.fromJson(
							response, LoginSuccess.class);
					if (loginsuc != null) {
						if ("0".equals(loginsuc.getRespCode())) {
							// 保存到软件全部变量
							StoraData.login = loginsuc;
							SpUtils.saveStringSP(ShouyeFragment.this, VariableCode.SPPATHname, "login",
									loginsuc.toString());
						} else {
							ToastUtil.showToast(ShouyeFragment.this, "刷新数据失败！");
						}
					}

				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {


			}

		});
	}

	// Shares an invite whose title, text and link come from the registration pack, with the text
	// being the content followed by the link. It needs StoraData.zhuce, which the dialog path
	// guarantees through IsZhuce. It turns off the library's toast and logging and installs a
	// "sharing" progress dialog before sharing.
	public void YaoQing(SHARE_MEDIA platform) {

		UMImage	image =new UMImage(ShouyeFragment.this, R.drawable.zhijiao_launcher);

		Config.IsToastTip = false;
		Log.LOG=false;
		ProgressDialog dialog=ProgressDialog.createDialog(ShouyeFragment.this,false);
		dialog.setMessage("分享中");
		Config.dialog=dialog;
		String urltitle_hongbao=StoraData.zhuce.getPack().getUrl_title();
		String urlcontent_hongbao=StoraData.zhuce.getPack().getUrl_content();
		String url_hongbao=StoraData.zhuce.getPack().getYq_url();
		new ShareAction(ShouyeFragment.this).setPlatform(
				platform)
				.setCallback(umShareListener).withTitle(urltitle_hongbao).withText(urlcontent_hongbao+url_hongbao)
				.withTargetUrl(url_hongbao)
				.withMedia(image).share();
	}

	@Override
	public void onClick(View v) {
		// Paired ids (the title text and its "more" button) open the same screen.
		switch (v.getId()) {
		case R.id.tx_zuixinjiexiao:
		case R.id.img_zuixinmore:{
			Bundle bundle=new Bundle();
			startActivityForResult(JijiangFragment.class, bundle, 0);
			break;
		}
		case R.id.tx_rementuijian:
		case R.id.img_renqimore:{
			Intent withdraw=new Intent(this, SaidanshareActivity.class);
			withdraw.putExtra("type", 2);
			startActivity(withdraw);
			break;
		}
		case R.id.img_jisu:{
			Intent jisuintent=new Intent(this, JiSuActivity.class);
			startActivity(jisuintent);
			break;
		}
		case R.id.shouye_search:{
			Intent searchintent=new Intent(this, SearchActivity.class);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			startActivity(searchintent);
			break;
		}
		case R.id.btnCompRequestEmptyView:
			// Retry button on the error layout, which reloads the full home feed.
			new HTTPUtils().get(this, "https://app.mall.example//Index/Shouye", homelistener, true, "加载中",false);
			break;
		default:
			break;
		}
	}

	// Reports the share result with a short toast for success, error or cancel.
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(ShouyeFragment.this, " 分享成功了", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ShouyeFragment.this, " 分享失败了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ShouyeFragment.this, " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	// Only shows the server message when respCode is "0". Other codes and errors are ignored.
	VolleyListener zerolistener=new  VolleyListener() {

		@Override
		public void onResponse(String response) {
			HomeEntity home = MyGson.Gson(ShouyeFragment.this, response,
					new HomeEntity());
			if(home!=null)
				if (home.getRespCode().equals("0")) {
					ToastUtil.showToast(ShouyeFragment.this, home.getRespMsg());
				}

		}

		@Override
		public void onErrorResponse(VolleyError error) {		

		}
	};
	// Applies a full home response and always ends the pull refresh. A null parse result shows the
	// error layout, and a non-null response with another code or no index data leaves the screen
	// unchanged.
	VolleyListener homelistener=  new VolleyListener() {

		@Override
		public void onResponse(String response) {
			HomeEntity home = MyGson.Gson(ShouyeFragment.this, response,
					new HomeEntity());
			if (home!=null) {
				if (home.getRespCode().equals("0")&&home.getIndex_data()!=null) {

					if (home.getIndex_data()!=null) {
						StoraData.data=home.getIndex_data();

					}
					// Reading the QQ value relies on index data being present, as checked above.
					qqkefu=home.getIndex_data().getQq();
					merrlayout.setVisibility(View.GONE);
					list_shouye.setVisibility(View.VISIBLE);
					// The activities list is replaced only when the new list is non-empty, so an
					// empty list keeps the previous items.
					ArrayList<HuoDongEntity> al_hd=home.getIndex_data().getHuodong();
					if (al_hd!=null) {
						if (al_hd.size()>0) {
							zhuanpanAdapter.setmDatas(al_hd);
							zhuanpanAdapter.notifyDataSetChanged();
						}

					}
					


					ArrayList<HomeBannerEntity>  home_banner=home.getIndex_data().getFlash();
					// Rebuilt on every response. The page listener takes the dot index modulo
					// mBanner.size of this adapter.
					bannerAdater=new BannerAdater(getSupportFragmentManager(), home_banner);
					mPagepaly.setAdapter(bannerAdater);

					// Dots are shown for more than one banner but never hidden again here, so a
					// later single-banner response keeps them visible.
					if (home_banner.size()>1) {
						mbannerview.setAccordingnumber(home_banner.size());
						mbannerview.setVisibility(View.VISIBLE);
					}


					homePrompt = home.getIndex_data().getHomePrompt();
					myPagerAdapter=new MyPagerAdapter(ShouyeFragment.this, homePrompt);
					mPrompt.setAdapter(myPagerAdapter);



					// Before new lottery data arrives, the countdown timers of the old items are
					// cancelled and both maps are emptied, so stale timers stop ticking.
					lotteryAdater.hm.clear();
					for ( LotteryEntity i : lotteryAdater.alhm.keySet()) {
						LotteryAdater.MyTimer myTimer=lotteryAdater.alhm.get(i);
						if (myTimer!=null) {
							myTimer.cancel();
						}
					}
					lotteryAdater.alhm.clear();
					lotteryAdater.setmDatas(home.getIndex_data().getZuixin());
					lotteryAdater.notifyDataSetChanged();

					singleLVadapter.setmDatas(home.getIndex_data().getShaidan());
					singleLVadapter.notifyDataSetChanged();

				}
			} else {
				merrtitle.setText("数据异常！");
				merrlayout.setVisibility(View.VISIBLE);
				list_shouye.setVisibility(View.GONE);
			}
			Refresh_finish(0);

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Shows the translated error in the error layout. Unlike the null-response branch,
			// this branch leaves the scroll view visible.
			String errstr = new HttpRquestErr(ShouyeFragment.this, error)
					.ToErr();
			merrtitle.setText(errstr);
			merrlayout.setVisibility(View.VISIBLE);
			list_shouye.onRefreshComplete();
			if (lotteryAdater!=null&&lotteryAdater.myTimer!=null) {
				lotteryAdater.myTimer.cancel();
			}
			Refresh_finish(0);
		}
	};
	// Default tab titles. While mCategories is empty, the count and titles come from this array of
	// five.
	private String[]  TITLES = { "最快", "最新", "最热", "价格↑","价格↓" };

	private ArrayList<String> mCategories = new ArrayList<String>();
	// Each position creates its page fragment and stores it in the matching notfListener field,
	// which is how setNotf reaches page N. POSITION_NONE makes the pager treat every page as
	// changed on notify.
	public class GoodsAdapter extends FragmentPagerAdapter {


		public GoodsAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return mCategories.size() == 0 ? TITLES[position]
					: mCategories.get(position);
		}

		@Override
		public Fragment getItem(int arg0) {
			BaseFragment fm=null;
			switch (arg0) {
			case 0:
				ShouyeJinduFragment  jinduFragment=(ShouyeJinduFragment) new ShouyeJinduFragment().NewIntent(arg0);
				notfListener0=jinduFragment;
				fm=jinduFragment;


				break;
			case 1:
				ShouyeZuixinFragment  zuixinFragment=(ShouyeZuixinFragment) new ShouyeZuixinFragment().NewIntent(arg0);
				notfListener1=zuixinFragment;
				fm=zuixinFragment;
				break;
			case 2:
				ShouyeRenqiFragment  renqiFragment=(ShouyeRenqiFragment) new ShouyeRenqiFragment().NewIntent(arg0);
				notfListener2=renqiFragment;
				fm=renqiFragment;
				break;
			case 3:
				ShouyePriceUpFragment  priceUpFragment=(ShouyePriceUpFragment) new ShouyePriceUpFragment().NewIntent(arg0);
				notfListener3=priceUpFragment;
				fm=priceUpFragment;
				break;
			case 4:
				ShouyeSuoxurenciFragment  suoxurenciFragment=(ShouyeSuoxurenciFragment) new ShouyeSuoxurenciFragment().NewIntent(arg0);
				notfListener4=suoxurenciFragment;
				fm=suoxurenciFragment;

			default:


				break;
			}
			return fm;
		}
		@Override public int getItemPosition(Object arg0) {
			return POSITION_NONE;
		}
		@Override
		public int getCount() {

			return mCategories.size() == 0 ? TITLES.length
					: mCategories.size();
		}

	}
	// Type 0 only ends the pull, type 1 first scrolls to the goods tabs at minh, and any other
	// value does nothing.
	public void Refresh_finish(int refreshType)
	{

		switch (refreshType) {
		case 0:
			list_shouye.onRefreshComplete();
			break;
		case 1:
			list_shouye.getRefreshableView().smoothScrollTo(0, minh);
			list_shouye.onRefreshComplete();
			break;

		default:
			break;
		}

	}
	private void Initpagelistener() {

		// The banner first advances after 8s and then every 3s. The runnable reposts itself on the
		// pager, so it keeps running for as long as the view's handler does.
		mPagepaly.postDelayed(new Runnable() {
			public void run() {
				// current+1 is not wrapped here, and ViewPager clamps it to its last page.
				int index = (mPagepaly.getCurrentItem() + 1);
				if (!isScroll) {
					mPagepaly.setCurrentItem(index);
				}
				mPagepaly.postDelayed(this, 3000);
			}
		}, 8000);


		mPagepaly.setOnPageChangeListener( new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{



			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
				if (bannerAdater!=null) {
					// The dot index is the position modulo the banner count, so position 7 with 3
					// banners gives dot 1, moved by the offset fraction.
					mbannerview.move(arg0%bannerAdater.mBanner.size(), arg1);
				}

			}
			@Override
			public void onPageScrollStateChanged(int arg0)
			{

				// 0 is idle, 1 is dragging and 2 is settling. Settling leaves isScroll as it was.
				switch (arg0)
				{


				case 0:

					isScroll = false;
					break;
				case 1:

					isScroll = true;
					break;
				case 2:

					break;

				}

			}
		});


		// The prompt pager starts after 3s and then steps every 3s, sharing the isScroll pause
		// with the banner.
		mPrompt.postDelayed(new Runnable() {
			public void run() {
				int index = (mPrompt.getCurrentItem() + 1);
				if (!isScroll) {
					mPrompt.setCurrentItem(index);
				}
				mPrompt.postDelayed(this, 3000);
			}
		}, 3000);
		mPrompt.setOnPageChangeListener( new VerticalViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{



			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}
			@Override
			public void onPageScrollStateChanged(int arg0)
			{

				switch (arg0)
				{


				case 0:

					isScroll = false;
					break;
				case 1:

					isScroll = true;
					break;
				case 2:

					break;

				}

			}
		});



	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		// For any request code, a result of VariableCode.tocar with non-null data tells the parent
		// to switch to the shopping cart.
		if (data!=null) {
			if (resultCode==VariableCode.tocar) {
				activity.ToshoppingCar();
			}	
		}      
		super.onActivityResult(requestCode, resultCode, data);  
	}

	@Override
	protected void onDestroy() {
		// Stops the lottery adapter's timer so it does not fire after the screen is gone.
		if (lotteryAdater!=null&&lotteryAdater.myTimer!=null) {
			lotteryAdater.myTimer.cancel();

		}
		super.onDestroy();
	}
	// Implemented by the goods page fragments. setNotf passes code 0 to reload, 1 to load more and
	// -2 when jumping to the tabs.
	public interface NotfListener {
		public void NotfData(int notftype);
	}
	// Light refetch, handled by homelistener1, that updates only the lottery grid and the showcase
	// list.
	public void  notf() {
		new HTTPUtils().get(this, "https://app.mall.example//Index/Shouye",homelistener1, false, "加载中",false);

	}
	NotfListener  notfListener0;
	NotfListener  notfListener1;
	NotfListener  notfListener2;
	NotfListener  notfListener3;
	NotfListener  notfListener4;
	// -1 sends 0 to every page, 0 to 4 sends 1 to that page only, and -2 sends -2 to every page.
	// Other values do nothing. Each listener must already be set by GoodsAdapter.getItem.
	public void setNotf(int pagetype) {

		switch (pagetype) {
		case -1:
			notfListener0.NotfData(0);
			notfListener1.NotfData(0);
			notfListener2.NotfData(0);
			notfListener3.NotfData(0);
			notfListener4.NotfData(0);
			break;

		case 0:
			notfListener0.NotfData(1);


			break;
		case 1:
			notfListener1.NotfData(1);

			break;
		case 2:
			notfListener2.NotfData(1);

			break;
		case 3:
			notfListener3.NotfData(1);
			break;
		case 4:
			notfListener4.NotfData(1);
			break;
		case -2:
			notfListener0.NotfData(-2);
			notfListener1.NotfData(-2);
			notfListener2.NotfData(-2);
			notfListener3.NotfData(-2);
			notfListener4.NotfData(-2);
			break;
		default:
			break;
		}

	} 
	// On respCode "0" it replaces only the lottery grid and showcase data and hides the error
	// layout. Errors are ignored, and it does not end a pull refresh.
	VolleyListener homelistener1=  new VolleyListener() {

		@Override
		public void onResponse(String response) {
			HomeEntity home = MyGson.Gson(ShouyeFragment.this, response,
					new HomeEntity());
			if (home!=null) {
				if (home.getRespCode().equals("0")) {
					merrlayout.setVisibility(View.GONE);
					list_shouye.setVisibility(View.VISIBLE);

				

					lotteryAdater.setmDatas(home.getIndex_data().getZuixin());
					lotteryAdater.notifyDataSetChanged();

					singleLVadapter.setmDatas(home.getIndex_data().getShaidan());
					singleLVadapter.notifyDataSetChanged();

				}

			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
	/**
	 * 滑动到商品标签栏并刷新商品列表
	 */
	public void setVP() {
		// Requires goodsAdapter from initViews. It scrolls to minh and then sends -2 to all five
		// goods pages.
		if (goodsAdapter!=null) {
			list_shouye.getRefreshableView().smoothScrollTo(0, minh);
			setNotf(-2);
		}

	} 
	// Two fixed zone pages, 0 and 1, each created as a new fragment. The count of 2 matches the
	// dot indicator set in initViews.
	class ZhuanquAdapter extends FragmentPagerAdapter {



		public ZhuanquAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int arg0) {
			Fragment fm=null;
			switch (arg0) {
			case 0:
				fm=new ZhuanquOneFragment().NewIntent(arg0);

				break;
			case 1:
				fm=new ZhuanquTwoFragment().NewIntent(arg0);

			default:


				break;
			}
			return fm;
		}
		@Override public int getItemPosition(Object arg0) {
			return POSITION_NONE;
		}
		@Override
		public int getCount() {
			return  2;
		}
	}
}
