/*
 * Paged product grid with pull-to-refresh at both ends. init requests page 1, pull-down reloads
 * page 1 and pull-up asks for the next page, and the shared renqilistener handles every reply. The
 * host ShangpinFragment supplies the category and the isSERCH flag, which picks both the request
 * call and the response field to read. The spinner stops only once a reply and a delay timer have
 * both arrived. A floating button opens JiSuActivity and hides while the grid is dragged.
 */
package com.melmevia.fragment;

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
import android.widget.GridView;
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
import java.util.Collection;

public class ZuixinFragment extends BaseFragment {
	public ShangpinFragment activity;
	public int argIndex;
	public PullToRefreshGridView listrenqi = null;
	public ShangpinGoodsListAdapter goodsListAdapter;
	/**
	 * Set by renqilistener after any reply or error; Refresh checks it together with
	 * refreshTimerDone.
	 */
	boolean fetchDone = false;
	boolean refreshTimerDone = false;
	private ImageView img_jisu;
	private String classs;
	private Handler mHandler;
	private int page = 1;
	private MainActivity mainActivity;
	VolleyListener renqilistener = new VolleyListener() {
		ArrayList<ShopList> account_list = new ArrayList<ShopList>();
		@Override
		public void onErrorResponse(VolleyError error) {		
			// Undoes the increment from loadData(1), so the next pull-up asks for the same page
			// again; page 1 is never decremented.
			if(page>1){
				page--;
			}
			fetchDone=true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(getActivity(), response,
					new GoodList());
			if (goodlist != null) {
				// When isSERCH is true it reads getShop_list, matching the POST_GOODSLIST request;
				// otherwise it reads getSearch_data.
				if (activity.isSERCH) {
					account_list = goodlist.getShop_list();		
				} else {
					account_list = goodlist.getSearch_data();

				}
			
				if (account_list != null && account_list.size() > 0) {	
				 // For later pages the items already shown are inserted at the front of the new
				 // list. For example, 20 shown plus 20 fetched becomes 40 with the new ones last.
				 // Page 1 replaces the data.
				 if(page!=1){			 
					account_list.addAll(0, (Collection<? extends ShopList>) goodsListAdapter.getmDatas());

				}
				 	goodsListAdapter.setmDatas(account_list);
					goodsListAdapter.notifyDataSetChanged();
				} else if (goodsListAdapter.getmDatas().size() > 0) {
					showLongToast("已经加载全部数据！");
				} else {
					showLongToast(goodlist.getRespMsg());
				}
			}
			// Runs even when parsing returns null, so the spinner can still be released.
			fetchDone = true;
			Refresh();			
			activity.starttime = System.currentTimeMillis();
		}
	};

	public Fragment NewIntent(int index) {
		Fragment fragment = new ZuixinFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainActivity = (MainActivity) getActivity().getParent();
		argIndex = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.shangpinfragment_jindu, inflater,
				container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		listrenqi = (PullToRefreshGridView) findViewById(R.id.shangpin_jindu);
		img_jisu = (ImageView) findViewById(R.id.img_jisu);
		listrenqi.setMode(PullToRefreshBase.Mode.BOTH);
		View inflate = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView mimage = (ImageView) inflate.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		// The empty view is added to the grid's parent at index 1 so it is attached to the layout
		// before setEmptyView uses it.
		ViewGroup parent = (ViewGroup) listrenqi.getParent();
		parent.addView(inflate, 1);
		mmessage.setText("亲！暂无数据！");
		listrenqi.setEmptyView(inflate);
		goodsListAdapter = new ShangpinGoodsListAdapter(getActivity(), null);
		listrenqi.setAdapter(goodsListAdapter);
		mHandler = new Handler();
	}

	@Override
	protected void initEvents() {
		img_jisu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent jisuintent = new Intent(getActivity(), JiSuActivity.class);
				startActivity(jisuintent);
			}
		});
		listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the tapped item's id as "gid" to GoodsDetailActivity.
				bundle.putString("gid", ((ShopList) goodsListAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class,
						bundle, 0);
			}
		});
		listrenqi
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						loadData(0);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {					
						loadData(1);
					}
				});
		listrenqi.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// The button slides out and hides while a finger drags the grid, and comes back on
				// any other state, including fling and idle.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					Animation anim = AnimationUtils.loadAnimation(
							getActivity(), R.anim.push_up_in);
					img_jisu.startAnimation(anim);
					img_jisu.setVisibility(View.GONE);
				} else {
					Animation anim = AnimationUtils.loadAnimation(
							getActivity(), R.anim.push_up_out);
					img_jisu.startAnimation(anim);
					img_jisu.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	protected void init() {
		// The host must be a ShangpinFragment. Its classs and isSERCH are read here and reused by
		// loadData.
		activity = (ShangpinFragment) getActivity();
		classs = activity.classs;
		if (activity.isSERCH) {
			page=1;
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zuixin",
					page + "", renqilistener);

		} else {
			page=1;
			HttpGetPost.POST_SEARCH(getActivity(), classs, "zuixin", page + "",
					renqilistener);

		}
	}

	/**
	 * Completes the refresh only when both flags are set, then clears both for the next cycle;
	 * whichever event arrives second triggers it.
	 */
	private void Refresh() {
		if (fetchDone && refreshTimerDone) {
			fetchDone = false;
			refreshTimerDone = false;
			listrenqi.onRefreshComplete();					
		}
	}

	public void loadData(int typ) {

		// Each call posts a new timer on a fresh Handler that sets refreshTimerDone after
		// VariableCode.Reftime milliseconds.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshTimerDone = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		switch (typ) {
		case 0:
			page = 1;

			break;

		case 1:
			page += 1;

			break;

		default:
			break;
		}
		// On pull-up (page > 1) the timer flag is set at once, so the spinner stops as soon as the
		// reply lands. On page 1 both must occur, so even a fast reply waits for the timer.
		if (page > 1) {
			refreshTimerDone = true;
		}
		if (activity.isSERCH) {
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zuixin",
					page + "", renqilistener);

		} else {
			HttpGetPost.POST_SEARCH(getActivity(), classs, "zuixin", page + "",
					renqilistener);

		}
		
	}

  
	
}
