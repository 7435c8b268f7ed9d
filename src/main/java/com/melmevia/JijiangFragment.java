/*
 * Shows a paged, pull-to-refresh grid of lottery entries loaded with HttpGetPost.POST_NEWshow,
 * starting at page 1 in init. Pulling down reloads page 1 and pulling up asks for the next page.
 * Replies go to listener, which appends later pages behind the items already loaded, replaces the
 * grid for page 1, and rolls the page counter back on a network error. Timenot reloads page one
 * through a separate listener that always replaces the grid. Tapping a grid entry, or a goods item
 * in the empty view's horizontal list, opens GoodsDetailActivity for a result, and a tocar result
 * sends the host MainActivity to the shopping cart.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.LotteryAdaters;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.LotteryEntity;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.model.ZuixinEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.net.HttpRquestErr;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;
import com.melmevia.view.MyPullToRefreshGridView;

import java.util.Collection;
import java.util.List;

/**
 * 即将开奖<br>
 */
public class JijiangFragment extends BaseActivity  {
	/**
	 * Pull-to-refresh grid; its adapter lotteryAdaters holds the list built up across pages.
	 */
	private MyPullToRefreshGridView mLottery;
	private LotteryAdaters lotteryAdaters;
	/**
	 * Message text inside the empty view; loadData resets it, and network errors overwrite it with
	 * the error text.
	 */
	private TextView mmessage;
	private String uid;
	private long starttime;
	private MainActivity activity;
	private TextView tv_btnoc;
	/**
	 * Horizontal goods list inside the empty view, filled by xihuanlistener when its reply has
	 * code "0".
	 */
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuixin);
		// This screen runs on its own, not as a tab, so the host is the running MainActivity kept in
		// LocalData. The tab switch and the cart jump below both go through it.
		activity = LocalData.mactivity;
		aInit();
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi", "InflateParams" }) 
	@Override
	protected void initViews() {
		starttime = System.currentTimeMillis();
		mLottery = (MyPullToRefreshGridView) findViewById(R.id.gv_lotterys);
		final GridView gridView = mLottery.getRefreshableView();
		// BOTH turns on pull-down and pull-up, which the refresh listener routes to loadData(0)
		// and loadData(1).
		mLottery.setMode(PullToRefreshBase.Mode.BOTH);
		final View view = getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView img=(ImageView) view.findViewById(R.id.iv_image);
		img.setImageResource(R.drawable.null_huodeshangpin);
		mmessage = (TextView) view.findViewById(R.id.tv_message);
		tv_btnoc=(TextView) view.findViewById(R.id.tv_btnoc);
		sphorizontalListView=(HorizontalListView) view.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter=new ShopcartSPAdapter(this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) mLottery.getParent()).addView(view, 0);
		mmessage.setText("亲！暂无信息！晚点在来看看吧！");
		mLottery.setEmptyView(view);
		// The adapter starts with null data, and the first reply to listener supplies the list.
		lotteryAdaters = new LotteryAdaters(this, null, gridView);
		mLottery.setAdapter(lotteryAdaters);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLottery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				// The tapped position indexes the adapter directly; the detail screen gets type 1
				// with the entry's qishu and sid.
				LotteryEntity entity=(LotteryEntity) lotteryAdaters.getItem(position);
				bundle.putInt("type", 1);
				bundle.putString("near", entity.getQishu());
				bundle.putString("sid", entity.getSid());
				startActivityForResult(GoodsDetailActivity.class, bundle,0);
			}
		});
		mLottery.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		//刷新
		mLottery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				
				loadData(1);
				
			}
		});
		tv_btnoc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches the host's tabs to index 0.
				activity.tabHost.setCurrentTab(0);;
				
			}
		});
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				// Goods from the suggestion list open the detail screen by gid only, unlike grid
				// entries, which send type, near and sid.
				bundle.putString("gid", ((XiHuanItem)shopcartSPAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	int scrollVisible=0;
	public static boolean JijiangFragment_isnofs=false;
	boolean ismove;
	@Override
	protected void init() {
		// First request, for page 1, with a last argument of true, whereas the refresh and paging
		// calls pass false.
		HttpGetPost.POST_NEWshow(this, page+"", listener, true);
	}

	/**
	 * Current page; starts at 1, is reset to 1 on pull-down, is raised before a pull-up request
	 * and is lowered again by listener on a network error.
	 */
	int page = 1;


	public void loadData(int type) {
		// Restores the default empty message, which an earlier error may have replaced.
		mmessage.setText("亲！暂无信息！晚点再来看看吧！");
		switch (type) {
		// 刷新
		case 0:
			page = 1;
			HttpGetPost.POST_NEWshow(this, page+"", listener, false);
			break;
		// 加载
		case 1:
			// Raised before the reply arrives, so listener's page>1 checks see the requested page;
			// e.g. after page 1, a pull-up sets page 2 and its reply is appended.
			page++;
			HttpGetPost.POST_NEWshow(this, page+"", listener, false);
			break;
		}

	}
	/**
	 * Fills the empty view's suggestion list; a reply that fails to parse shows a toast, while a
	 * code other than "0" leaves the list unchanged.
	 */
	VolleyListener xihuanlistener=new VolleyListener() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(String response) {
			XiHuan entity;
			entity=MyGson.Gson(JijiangFragment.this, response, new XiHuan());
			if(entity!=null){
				if(entity.getRespCode().equals("0")){
					shopcartSPAdapter.setmDatas(entity.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showToast(JijiangFragment.this, "数据异常");
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
			
		}
	};
	/**
	 * Handles replies to init and loadData.
	 */
	VolleyListener listener = new VolleyListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(String response) {
			ZuixinEntity entity;
			entity = MyGson.Gson(JijiangFragment.this, response, new ZuixinEntity());
			if (entity != null) {
				// The grid changes only for code "0" with non-null add_data; in every other case
				// the refresh indicator is still cleared below.
				if (entity.getRespCode().equals("0") && entity.getAdd_data() != null) {					
					if (page > 1) {// 加载
						// An empty later page only shows a toast, and page is not rolled back
						// here.
						if (entity.getAdd_data().size() == 0) {
							showLongToast("已经加载了所有数据！");
						}
					}
					// For later pages the current items are put in front of the new page, so
					// earlier pages stay on top; e.g. 20 loaded plus 20 new gives 40 in order. A
					// page 1 reply replaces the grid.
					if(page>1){entity.getAdd_data().addAll(0,(Collection<? extends LotteryEntity>) lotteryAdaters.getmDatas());}
					lotteryAdaters.setmDatas(entity.getAdd_data());
					lotteryAdaters.notifyDataSetChanged();
					// Records the time of the last accepted load.
					starttime = System.currentTimeMillis();
				}
			}
			// Called whether or not the data was accepted, so the pull indicator stops spinning.
			mLottery.onRefreshComplete();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes loadData's increment so the next pull-up asks for the same page again; page
			// is never lowered below 1.
			if (page > 1)
				page--;
			String message = new HttpRquestErr(JijiangFragment.this, error).ToErr();
			mmessage.setText(message);
			mLottery.onRefreshComplete();
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when an Intent comes back and resultCode equals VariableCode.tocar.
		if(data!=null){
			if(resultCode==VariableCode.tocar){
				activity.ToshoppingCar();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Reloads page 1 through listeners without touching page or the refresh indicator.
	 */
	public void Timenot() {

		HttpGetPost.POST_NEWshow(this, "1", listeners, false);

	}
	VolleyListener listeners = new VolleyListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(String response) {
			ZuixinEntity entity;
			entity = MyGson.Gson(JijiangFragment.this, response, new ZuixinEntity());
			if (entity != null) {
				if (entity.getRespCode().equals("0") && entity.getAdd_data() != null) {
					lotteryAdaters.getmDatas();
					List<LotteryEntity> add_dataa;

					add_dataa=entity.getAdd_data();
					// Replaces every loaded item with page one, so later pages already shown are
					// dropped while page keeps its value.
					lotteryAdaters.setmDatas(add_dataa);
					lotteryAdaters.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			String message = new HttpRquestErr(JijiangFragment.this, error).ToErr();
			mmessage.setText(message);
		}
	};
}
