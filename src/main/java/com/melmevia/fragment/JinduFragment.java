/*
 * Shows a pull-to-refresh grid of goods for the category held by the host activity, requesting
 * pages with the "jindu" key. init loads page 1. Each pull calls loadData, which sets page and
 * sends the request, and renqilistener then replaces or extends the adapter rows. Refresh closes
 * the spinner only once two flags are both set: requestFinished, set by the listener, and
 * delayFinished, set by a timer or at once for load-more. page, the two flags and the host's
 * classs and isSERCH values are shared by all of these paths.
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.JiSuActivity;
import com.melmevia.MainActivity;
import com.melmevia.ShangpinFragment;
import com.melmevia.adater.ShangpinGoodsListAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;

public class JinduFragment extends BaseFragment {
	private PullToRefreshGridView listrenqi=null;
	private ShangpinGoodsListAdapter goodsListAdapter;
	private ShangpinFragment activity;
	private String uid;
	/**
	 * Set when a request callback has run. Together with delayFinished it gates Refresh, and both
	 * flags are cleared when the spinner closes.
	 */
	boolean requestFinished=false;
	boolean delayFinished=false;
	private String classs;
	private MainActivity mainActivity;
	/**
	 * Page number sent to the server. Load-more raises it and a failed request lowers it, and
	 * neither path takes it below 1.
	 */
	private int page = 1;
	private int argValue;
	private ImageView img_jisu;
	private Handler mHandler;
	/**
	 * Factory for callers. It packs arg into the "arg0" argument, which onCreateView reads back
	 * into argValue.
	 */
	public Fragment NewIntent(int arg){
		Fragment newFragment = new JinduFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg);
		newFragment.setArguments(bundle);
		return newFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Takes MainActivity from the host's parent activity, so a parent of any other type makes
		// this cast throw.
		mainActivity = (MainActivity) getActivity().getParent();
		argValue 	 = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.shangpinfragment_jindu, inflater, container);
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void initViews() {															//查找子控件
		listrenqi = (PullToRefreshGridView)findViewById(R.id.shangpin_jindu);
		img_jisu=(ImageView)findViewById(R.id.img_jisu);
		img_jisu.setVisibility(View.VISIBLE);
		listrenqi.setMode(PullToRefreshBase.Mode.BOTH);
		// The empty-state view is added to the grid's parent at index 1, and setEmptyView then
		// shows it while the adapter has no rows.
		View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView mimage=(ImageView) inflate.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.wushuju);
		TextView mmessage=(TextView)inflate.findViewById(R.id.tv_message);
		((ViewGroup) listrenqi.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无数据！");
		listrenqi.setEmptyView(inflate);
		goodsListAdapter=new ShangpinGoodsListAdapter(getActivity(),null);
		listrenqi.setAdapter(goodsListAdapter);
		mHandler = new Handler();        //定义并实例化Handler
	}
	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initEvents() {															//初始化监听事件
		img_jisu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent jisuintent=new Intent(getActivity(), JiSuActivity.class);
				startActivity(jisuintent);
			}
		});
	listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {     //条目的点击的时间
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			ShopList shopadapter=(ShopList) goodsListAdapter.getItem(position);
			bundle.putString("gid", shopadapter.getId());	
			startActivityForResult(GoodsDetailActivity.class, bundle,0);
		}
	});	
		listrenqi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {			//上下拉刷新控件

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
			listrenqi.setOnScrollListener(new AbsListView.OnScrollListener() {          //监听滚动事件

	            @Override
	            public void onScrollStateChanged(AbsListView view, int scrollState) {     //滚动时触发事件
	                // A finger drag hides the shortcut button, and every other state brings it
	                // back, so it reappears both when a fling starts and when scrolling stops.
	                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
	                	 Animation animation= AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
	                	 img_jisu.startAnimation(animation);
	                	 img_jisu.setVisibility(View.GONE);
	                } else {
	                	Animation animation= AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
	                	img_jisu.startAnimation(animation);
	                	img_jisu.setVisibility(View.VISIBLE);
	                }
	            }
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				}
	        });
	}

	
	@Override
	protected void init() {																	//初始化数据
		// The host activity is cast to ShangpinFragment. Its classs and isSERCH fields decide
		// which request is sent, both here and in loadData.
		activity=(ShangpinFragment) getActivity();
		classs =activity.classs;
		// When isSERCH is true the goods-list request is sent, otherwise the search request.
		// onResponse reads shop_list or search_data by the same flag.
		if(activity.isSERCH){
			page=1;
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jindu", page+"", renqilistener);
		}else{
			page=1;
			HttpGetPost.POST_SEARCH(getActivity(), classs, "jindu", page+"", renqilistener);
		}
	
}
	/**
	 * Closes the spinner only when the response and the minimum delay are both done, so whichever
	 * finishes second triggers it.
	 */
	private void Refresh(){
		if(requestFinished&&delayFinished){
			requestFinished=false;
			delayFinished=false;
			listrenqi.onRefreshComplete();
		}
	}
	VolleyListener renqilistener = new  VolleyListener()
	{			
		ArrayList<ShopList>account_list=new ArrayList<ShopList>();
		@Override
		public void onErrorResponse(VolleyError error) {				
			// Steps page back so the next pull-up asks for the failed page again. For example, a
			// failed page 3 leaves page at 2.
			if(page>1){
				page=page-1;
			}
			requestFinished=true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(getActivity(), response, new GoodList());
			if(goodlist != null){
				if(activity.isSERCH){
					account_list=goodlist.getShop_list();
				}else{
					account_list=goodlist.getSearch_data();
				}
				if(account_list!=null&&account_list.size()>0){							//判断是否有数据
				// For load-more the rows already shown are inserted in front. With 10 rows on
				// screen and 10 new ones, the adapter gets 20, old first.
				if(page!=1){														//加载新的数据
					account_list.addAll(0, goodsListAdapter.getmDatas());			//如果page大于1的话就先保存原来的，在原基础上继续添加数据
				}
				goodsListAdapter.setmDatas(account_list);
				goodsListAdapter.notifyDataSetChanged();								//发生变化		
				}else{
					// No new rows arrived. If rows are already shown, the end of the list was
					// reached; otherwise the server's message explains the empty result.
					if(goodsListAdapter.getmDatas().size()>0){
						showLongToast("已经加载全部数据！");
					}else{
					showLongToast(goodlist.getRespMsg());
				}
			}
				
		}
			requestFinished=true;
			Refresh();
			// Records the response time in the host activity after every response, including ones
			// that fail to parse.
			activity.starttime=System.currentTimeMillis();
		}
	};
public void loadData(int typ) {									//刷新加载数据状态type
		// Starts the spinner's minimum display timer. After VariableCode.Reftime milliseconds it
		// sets delayFinished and tries Refresh.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				delayFinished=true;
				Refresh();
			}
		}, VariableCode.Reftime);
		switch (typ) {
		case 0:
			page = 1;
			break;
		case 1:
			page = page + 1;
			break;
		}
		// Load-more skips the timer because delayFinished is set now, so Refresh runs as soon as
		// the response arrives. Only a pull-down to page 1 waits for the delay.
		if(page>1){
			delayFinished=true;
		}
		if(activity.isSERCH){
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jindu", page+"", renqilistener);
		}else{
			HttpGetPost.POST_SEARCH(getActivity(), classs, "jindu", page+"", renqilistener);
		}
	
	}
}
