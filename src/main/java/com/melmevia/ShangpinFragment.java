/*
 * A goods browsing screen that runs inside a parent MainActivity and shows a five-page ViewPager
 * of goods lists, a pull-to-refresh category list, a category grid that slides in, and a search
 * mode with hot-word chips. A category tap, a hot-word tap and a typed search each set the shared
 * public fields classs and isSERCH, then call notifyDataSetChanged on the pager adapter so every
 * page is rebuilt. Two VolleyListener fields handle network replies: one fills the category list
 * and the other loads the hot words and builds their chips. GoSearch, Normal and
 * OnClassificationlist switch which panels are visible and tell the parent through setVisity
 * whether to show its own bars.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ClassificationAdater;
import com.melmevia.adater.ShangpinTitleAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JinduFragment;
import com.melmevia.fragment.PriceUpFragment;
import com.melmevia.fragment.RenqiFragment;
import com.melmevia.fragment.SuoxurenciFragment;
import com.melmevia.fragment.ZuixinFragment;
import com.melmevia.model.Catedate;
import com.melmevia.model.GoodsBaskSingleEntity;
import com.melmevia.model.Hotso;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.FlowLayout;

import java.util.ArrayList;

public class ShangpinFragment extends BaseActivity{
	/**
	 * Static flag that onResume reads; when it is true the pager is refreshed once and the flag is
	 * cleared.
	 */
	public static boolean ShangpinFragment_isnofs=false;
	private ClassificationAdater classificationAdater;
	private ShangpinTitleAdapter shangpinTitleAdapter;
	RelativeLayout mclassificationlist,mgoodslists; 
	RelativeLayout msearchs;//搜索
	/**
	 * Whether the category grid panel is open; OnClassificationlist flips it and GoSearch and
	 * Normal reset it to false when they hide the panel.
	 */
	Boolean isclassificationlist=false;
	private TextView tv_btnoc,mSearchback,mAll;
	/**
	 * Index in tvids of the tab that is highlighted now; onPageSelected uses it to unselect the
	 * old tab.
	 */
	int selenum=0;
	private EditText mfenleisearch;
	private PullToRefreshListView listViewgoodstitle;
	private TextView  tv_renqi,tv_zuixin,tv_jindu,tv_priceup,tv_suoxurenci;
	private ImageView mIconsearch;
	//选中关键字
	  private LinearLayout mflowlayout;
	  private ImageView myiyuan;
	private GridView mclassification;
	private TextView tx_shangpin_title;
	private ImageView mSearch;//搜索
	private FlowLayout mxFlowLayout;
	private ViewPager vgoods;
	private TextView[] tvids;
	ArrayList<TextView> al_tvid=new ArrayList<TextView>();
	/**
	 * Hot-word chips, kept in the same order as word so chip i matches word.get(i) in onClick.
	 */
	ArrayList<TextView> al_item=new ArrayList<TextView>();
    private GoodsAdapter goodsAdapter;
	public MainActivity mparent;
	public String et_guanjianxi;//搜索关键字
	int selectnum=0;
	/**
	 * True after a category is chosen and false after a keyword search or hot-word tap.
	 */
	public boolean isSERCH=true;
	public String classs,goodstitle;
	/**
	 * onResume compares the milliseconds since this value with VariableCode.zantime to decide
	 * whether to refresh the pages.
	 */
	public long starttime;
	boolean isF=false,isT=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpin);
		// The cast needs this activity to be hosted with a MainActivity parent; mparent is used
		// later without a null check in onResume, GoSearch, Normal and OnClassificationlist.
		mparent=(MainActivity) this.getParent();
		aInit();
	}
	
	@Override
	protected void initViews() {
		listViewgoodstitle=(PullToRefreshListView) findViewById(R.id.list_shangpinfenlei);
		// BOTH turns on pull-down and pull-up, but only pull-down reloads anything (see the
		// refresh listener).
		listViewgoodstitle.setMode(PullToRefreshBase.Mode.BOTH);
		 
		mfenleisearch=(EditText) findViewById(R.id.fenlei_search);
		tv_renqi=(TextView) findViewById(R.id.tv_renqi);
		tv_zuixin=(TextView) findViewById(R.id.tv_zuixin);
		tv_jindu=(TextView) findViewById(R.id.tv_jindu);
		tv_priceup=(TextView) findViewById(R.id.tv_priceup);
		tv_jindu.setSelected(true);
		tv_suoxurenci=(TextView) findViewById(R.id.tv_suoxurenci);
		mSearchback=(TextView) findViewById(R.id.ll_searchback);
		mAll=(TextView) findViewById(R.id.tv_all);
		tx_shangpin_title=(TextView) findViewById(R.id.tx_shangpin_title);
		// The order of the array matches the pager page indices 0 to 4, the same indices onClick
		// passes to setCurrentItem; tv_jindu is preselected because page 0 shows first.
		tvids=new TextView[]{tv_jindu,tv_renqi,tv_zuixin,tv_priceup,tv_suoxurenci};
		
		vgoods=(ViewPager) findViewById(R.id.prlv_goods);
		
		goodsAdapter=new GoodsAdapter(getSupportFragmentManager());
		vgoods.setAdapter(goodsAdapter);
		 
		// ViewPager does not accept values below 1 and uses its default of 1, so one page is still
		// kept on each side.
		vgoods.setOffscreenPageLimit(0);
		vgoods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Clear the old highlight before setting the new one; going from page 0 to page 2
				// unselects tv_jindu, selects tv_zuixin and stores 2 in selenum.
				tvids[selenum].setSelected(false);
				tvids[arg0].setSelected(true);
				selenum=arg0;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		mclassification=(GridView) findViewById(R.id.gv_classification);
		myiyuan=(ImageView) findViewById(R.id.iv_yiyuan);
		mIconsearch=(ImageView) findViewById(R.id.iv_iconsearch);
		mSearch=(ImageView) findViewById(R.id.iv_search);
		//关键字
		mflowlayout=(LinearLayout) findViewById(R.id.rl_flowlayout);
		//分类列表
		mclassificationlist=(RelativeLayout) findViewById(R.id.rl_classificationlist);
		msearchs=(RelativeLayout) findViewById(R.id.rl_searchs);
		mgoodslists=(RelativeLayout) findViewById(R.id.rl_goodslists);

		// The grid reads its categories from the shared list LocalData.al_SysteClassification.
		classificationAdater=new ClassificationAdater(this, LocalData.al_SysteClassification);
    	mclassification.setAdapter(classificationAdater);
    	
    	
	}	
	 
	@Override
	protected void initEvents() {
		mfenleisearch.setOnClickListener(this);
		al_tvid.add(tv_jindu);
		al_tvid.add(tv_renqi);
		al_tvid.add(tv_zuixin);
		al_tvid.add(tv_suoxurenci);

		// Records y on press and compares it on release, so a vertical move of more than 50 pixels
		// either way toggles the panel; for example, a press at 300 and a release at 240 gives 60,
		// which closes it. Returning true takes every touch, so touches do not reach the views
		// behind the panel.
		mclassificationlist.setOnTouchListener(new View.OnTouchListener() {
			//按下时的纵坐标
			float y;
		
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					event.getX();
					y=event.getY();
				}
				if(event.getAction()==MotionEvent.ACTION_UP){
					event.getX();
					float y2=event.getY();
					//纵向滑动超过50时切换
					if(Math.abs(y-y2)>50){
						OnClassificationlist();
					}
				}
				return true;
			}
		});
		
		mSearchback.setOnClickListener(this);
		findViewById(R.id.rl_searchs).setOnClickListener(this);
		mAll.setOnClickListener(this);
		tv_renqi.setOnClickListener(this);
		tv_zuixin.setOnClickListener(this);
		tv_jindu.setOnClickListener(this);
		tv_priceup.setOnClickListener(this);
		tv_suoxurenci.setOnClickListener(this);
		
		mclassification.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A grid choice clears the search text and sets both the filter and the title to
				// the category name. GoClassificationlist toggles, and here it closes the panel
				// that holds the grid.
				Catedate item=(Catedate) classificationAdater.getItem(position);
				isSERCH=true;
				msearchs.setGravity(Gravity.CENTER);
				mfenleisearch.setText("");
				mIconsearch.setVisibility(View.VISIBLE);
					classs=item.getName();
					goodstitle=item.getName();
				tx_shangpin_title.setText(goodstitle);
				GoClassificationlist();
				goodsAdapter.notifyDataSetChanged();				
			}
			
		});
		
		// First load of the category list; fenleilistener fills the adapter when the reply
		// arrives.
		HttpGetPost.Get_SPFENLEI(this, fenleilistener);
		// The adapter starts with no data and is filled through setmDatas in fenleilistener.
		shangpinTitleAdapter= new ShangpinTitleAdapter(this, null);
		listViewgoodstitle.setAdapter(shangpinTitleAdapter);
		listViewgoodstitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击后清空搜索内容
				mfenleisearch.setText("");
				// position - 1 because the pull-to-refresh list adds a header row, so list
				// position 1 is data item 0.
				Catedate item= (Catedate) shangpinTitleAdapter.getItem(position-1);
				shangpinTitleAdapter.select(position-1);
				isSERCH=true;
				shangpinTitleAdapter.isselec(0);
				//全部商品
				if("全部商品".equals(item.getName())){
					classs="";
				}else{
					classs=item.getName();
				}
				goodsAdapter.notifyDataSetChanged();
				shangpinTitleAdapter.notifyDataSetChanged();
				
			}
		});
		listViewgoodstitle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down sends the same category request again; fenleilistener calls
				// onRefreshComplete on both success and error, so the spinner always stops.
				HttpGetPost.Get_SPFENLEI(ShangpinFragment.this, fenleilistener);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				
			}
		});
	}
	@Override
	protected void onResume() {
		long endtime=System.currentTimeMillis();
//		ShangpinFragment_isnofs 判断返回后是否需要刷新,isnofs->false为不刷新   VariableCode.zantime 设置一个定时更新的参数
		if((ShangpinFragment_isnofs&&goodsAdapter!=null)||(endtime-starttime>VariableCode.zantime)){
			goodsAdapter.notifyDataSetChanged();
			ShangpinFragment_isnofs=false;
		}
		
		// A false shouye_search on the parent asks this screen to open search mode; setting it
		// back to true first makes the request run only once.
		if(!mparent.shouye_search){
			mparent.shouye_search=true;
			GoSearch();
		}
    	super.onResume();
    }
	@Override
	protected void init() {
		// word is still null at this point, so this call adds no chips; the hot-word listener
		// calls it again once the words arrive.
		initChildViewss();
		//热点搜索了
		HttpGetPost.Get_HOTSO(this, listener);
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
//		选择了跳转
		if(arg2!=null&&arg1==VariableCode.tocar){
			mparent.ToshoppingCar();
		}
		super.onActivityResult(arg0, arg1, arg2);
	}
	public void onClick(android.view.View v) {
		switch (v.getId()) {
			// The search panel, the search box and the "all" label all open SearchActivity.
			case R.id.rl_searchs:
			case R.id.fenlei_search:
			case R.id.tv_all:
					Intent searchintent=new Intent(this,SearchActivity.class);
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);//跳转动画
					startActivity(searchintent);
				break;
			case R.id.tv_jindu:
				// Tab taps only move the pager; onPageSelected then moves the highlight.
				vgoods.setCurrentItem(0);
				  
				break;
			case R.id.tv_renqi:
				vgoods.setCurrentItem(1);
				  
				break;
			case R.id.tv_zuixin:
				vgoods.setCurrentItem(2);
				  
				break;
			case R.id.tv_priceup:
				vgoods.setCurrentItem(3);
				  
				break;
			case R.id.tv_suoxurenci:
				vgoods.setCurrentItem(4);
				  
				break;
			case R.id.ll_onclassificationlist:
				break;
			case R.id.ll_searchback:
				Normal();
				break;
	//		设置关键字
			default:
				// Any other view is matched by reference against the chips; the chip's index picks
				// its word, which becomes the search text and the filter before search mode
				// closes.
				for (int i = 0; i < al_item.size(); i++) {
					if(al_item.get(i)==v){
						classs=word.get(i);
						mfenleisearch.setText(classs);
						isSERCH=false;
						Normal();
						shangpinTitleAdapter.isselec(1);
						shangpinTitleAdapter.notifyDataSetChanged();
						goodsAdapter.notifyDataSetChanged();
						break;
					}
				}
				break;
		}
	}

	/**
	 * Toggles the panel, so it closes the panel when it is open.
	 */
	public void GoClassificationlist(){
		OnClassificationlist();
	}
	@SuppressLint("RtlHardcoded")
	public void GoSearch(){
		mparent.setVisity(false);
		mfenleisearch.requestFocus();
		mfenleisearch.setFocusable(true);
		mfenleisearch.setFocusableInTouchMode(true);
		mfenleisearch.setGravity(Gravity.CENTER);
		mSearchback.setVisibility(View.VISIBLE);
		mflowlayout.setVisibility(View.VISIBLE);
		mIconsearch.setVisibility(View.GONE);
		mAll.setVisibility(View.GONE);
		mSearch.setVisibility(View.VISIBLE);
		if(mclassificationlist.getVisibility()==View.VISIBLE){
			Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.push_up_out);//商品点击分类时动画 推出动画
			mclassificationlist.setAnimation(animation1);
			mclassificationlist.setVisibility(View.GONE);
			isclassificationlist=false;
		}
		mgoodslists.setVisibility(View.GONE);
		msearchs.setSelected(false);
//		分类显示搜索	
		mfenleisearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//当文本框改变后搜索变色 
				et_guanjianxi=mfenleisearch.getText().toString();
				mSearch.setSelected(true);
			}
		});
		// Empty text shows a toast and keeps search mode open; otherwise it leaves search mode and
		// applies the text as the filter with isSERCH false.
		mSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("".equals(mfenleisearch.getText().toString())){
					ToastUtil.showMessage(ShangpinFragment.this, "请输入内容", 0);
				}else{
					Normal();
					classs=mfenleisearch.getText().toString();
					isSERCH=false;
					goodsAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	//普通选择关键字  新选择的关键字
	public void Normal(){
		// Returns to normal browsing: the parent's bars, the "all" label and the goods lists show
		// again, and the search extras hide.
		mparent.setVisity(true);
		mfenleisearch.setFocusable(false);
		mSearchback.setVisibility(View.GONE);
		mSearch.setVisibility(View.GONE);
		mAll.setVisibility(View.VISIBLE);
		mflowlayout.setVisibility(View.GONE);
		if(mclassificationlist.getVisibility()==View.VISIBLE){
			Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.push_up_out);//商品点击分类时动画 推出动画
			mclassificationlist.setAnimation(animation1);
			mclassificationlist.setVisibility(View.GONE);
			isclassificationlist=false;
		}
		mgoodslists.setVisibility(View.VISIBLE);
		msearchs.setVisibility(View.VISIBLE);
		myiyuan.setVisibility(View.GONE);
		mIconsearch.setVisibility(View.VISIBLE);
		msearchs.setGravity(Gravity.CENTER);
	}
	/**
	 * 分类列表信息
	 */
	private void OnClassificationlist() {
		// setVisity gets the value from before the flip, so opening the panel (false to true)
		// hides the parent's bars and closing it shows them.
		mparent.setVisity(isclassificationlist);
		isclassificationlist=!isclassificationlist;
		if(isclassificationlist){
			mSearch.setVisibility(View.VISIBLE);
			mAll.setVisibility(View.GONE);
			if(mclassificationlist.getVisibility()==View.GONE){
				Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.push_up_in);//商品点击分类时动画 推入动画
				mclassificationlist.setAnimation(animation2);
				mclassificationlist.setVisibility(View.VISIBLE);
			}
			if(msearchs.getVisibility()==View.VISIBLE){
				Animation animation3 = AnimationUtils.loadAnimation(this,R.anim.alpha_out);//商品点击分类时动画 alpha out渐出动画
				msearchs.setAnimation(animation3);
				msearchs.setVisibility(View.GONE);
			}
			if(myiyuan.getVisibility()==View.GONE){
				Animation animation4 = AnimationUtils.loadAnimation(this,R.anim.alpha_in);//alpha in，渐入动画
				myiyuan.setAnimation(animation4);
				myiyuan.setVisibility(View.VISIBLE);
			}
			if(mgoodslists.getVisibility()==View.VISIBLE){
				Animation animation5 = AnimationUtils.loadAnimation(this,R.anim.alpha_out);//alpha out，渐出动画
				mgoodslists.setAnimation(animation5);
				mgoodslists.setVisibility(View.GONE);
			}
		}else{//else为再点一次后返回正常页面
			// The closing branch runs every animation without checking the current visibility,
			// unlike the opening branch.
			Animation animation4 = AnimationUtils.loadAnimation(this,R.anim.alpha_in);//alpha in，渐入动画
			msearchs.setAnimation(animation4);
			msearchs.setVisibility(View.VISIBLE);
			mSearch.setVisibility(View.GONE);
			mAll.setVisibility(View.VISIBLE);
			Animation animation3 = AnimationUtils.loadAnimation(this,R.anim.alpha_out);//alpha out，渐出动画
			myiyuan.setAnimation(animation3);
			myiyuan.setVisibility(View.GONE);
			Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.push_up_out);//商品点击分类时动画 推出动画
			mclassificationlist.setAnimation(animation1);
			mclassificationlist.setVisibility(View.GONE);
			Animation animation5 = AnimationUtils.loadAnimation(this,R.anim.alpha_in);//alpha in，渐入动画
			mgoodslists.setAnimation(animation5);
			mgoodslists.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * A reply counts as success only when it parses and respCode is "0"; on failure the list keeps
	 * its old data.
	 */
	VolleyListener fenleilistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			GoodsBaskSingleEntity fenleientity=MyGson.Gson(ShangpinFragment.this, response, 
					new GoodsBaskSingleEntity());
			if(fenleientity!=null&&"0".equals(fenleientity.getRespCode())){
				shangpinTitleAdapter.setmDatas(fenleientity.getCate_date());
				shangpinTitleAdapter.notifyDataSetChanged();

			}
			listViewgoodstitle.onRefreshComplete();
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			listViewgoodstitle.onRefreshComplete();
		}
	};
	
	private ArrayList<String> word=null;
	@SuppressLint("ResourceAsColor")
	private void initChildViewss() {
//		选中的热词
		mxFlowLayout=(FlowLayout) findViewById(R.id.flowlayout);
		// One params object with 15 pixel margins is shared by every chip; the values are raw
		// pixels, while padding and height are converted from dip.
		ViewGroup.MarginLayoutParams lp=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin=15;
		lp.rightMargin=15;
		lp.topMargin=15;
		lp.bottomMargin=15;
		// word is null until the hot-word request succeeds.
		if(word!=null){
			for (int i = 0; i < word.size(); i++) {
				TextView tvs=new TextView(this);
				tvs.setText(word.get(i));
				tvs.setEllipsize(TextUtils.TruncateAt.END);
				tvs.setMaxLines(1);
				tvs.setTextColor(getResources().getColor(R.color.danfont1));
				tvs.setGravity(Gravity.CENTER);
				tvs.setPadding(CommonAPI.dip2px(this, 8), 0, CommonAPI.dip2px(this, 8), 0);
				tvs.setTextSize(12);
				tvs.setHeight(CommonAPI.dip2px(this, 24));
		        Drawable drawable = getResources().getDrawable(R.drawable.d_goodfontt);
		        tvs.setBackgroundDrawable(drawable);
				tvs.setOnClickListener(this);
				// Added in the same order as word so indices line up for onClick.
				al_item.add(tvs);
				mxFlowLayout.addView(tvs, lp);
			}
		}
	}
	/**
	 * A successful reply stores the words and builds the chips; a failed parse or a non-"0" code
	 * shows a toast, and a network error is ignored.
	 */
	VolleyListener listener=new VolleyListener() {
		@Override
		public void onResponse(String response) {
			Hotso entity=MyGson.Gson(ShangpinFragment.this, response, new Hotso());
			if(entity!=null&&"0".equals(entity.getRespCode())){
//				热点搜索
				word=entity.getWord();
				initChildViewss();
			}else{
				showShortToast("数据异常稍后再试！");
			}
		}
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	/**
	 * Supplies the five sorted goods pages, each given its own index through NewIntent.
	 */
	class GoodsAdapter extends FragmentPagerAdapter {
		public GoodsAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager treat every current page as removed on
			// notifyDataSetChanged, so it destroys and re-creates each page; this is how a new
			// filter reaches the pages.
			return POSITION_NONE;
		}
		@Override
		public Fragment getItem(int arg0) {
			// An index outside 0 to 4 returns null; getCount of 5 keeps the pager inside that
			// range.
			Fragment fragment = null;
			switch (arg0) {
			case 0:
				fragment=new JinduFragment().NewIntent(arg0);
				break;
			case 1:
				fragment=new RenqiFragment().NewIntent(arg0);
				break;
			case 2:
				fragment=new ZuixinFragment().NewIntent(arg0);
				break;
			case 3:
				fragment=new PriceUpFragment().NewIntent(arg0);
				break;
			case 4:
				fragment=new SuoxurenciFragment().NewIntent(arg0);
				break;
			default:
				break;
			}
			return fragment;
		}
		
		@Override
		public int getCount() {
			return 5;
		}
	}
}
