/*
 * Shows a grid of goods requested from the server with the "jiagesheng" value. It pages through
 * them when the hosting ShouyeFragment activity calls NotfData, or when the user stops scrolling
 * at the last cell. loadData sets the shared page counter and sends the request; init and onResume
 * also request page 1. One listener replaces the grid on page 1 and keeps the old rows in front on
 * later pages. It then passes toTop to the host's Refresh_finish and sets the host's starttime.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.ShouyeFragment;
import com.melmevia.adater.GoodsListAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 商品价格由低到高
 */
public class ShouyePriceUpFragment extends BaseFragment implements
		ShouyeFragment.NotfListener {
	private int arg0;
	private String classs;
	private GridView listrenqi = null;
	private GoodsListAdapter goodsListAdapter;
	private LeftFragment leftFragment;
	private ShouyeFragment activity;
	boolean isF = false;
	boolean isT = false;
	private int toTop = 0;

	public Fragment NewIntent(int typ) {
		Fragment fragment = new ShouyePriceUpFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", typ);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void NotfData(int type) {
		classs = LeftFragment.fenlei;
		listrenqi.setSelection(0);
		switch (type) {
		// -2 sets toTop and falls through to case 0, so it reloads page 1, and toTop reaches the
		// host once the response or error arrives.
		case -2:
			toTop = 1;
		case 0:
			loadData(0);
			break;
		case 1:
			loadData(1);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		arg0 = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.fragment_jindu, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		listrenqi = (GridView) findViewById(R.id.shangpin_jindu);
		View inflate = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);

		((ViewGroup) listrenqi.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无数据！");
		listrenqi.setEmptyView(inflate);
		goodsListAdapter = new GoodsListAdapter(getActivity(), null);
		listrenqi.setAdapter(goodsListAdapter);
	}

	@Override
	protected void initEvents() {
		listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				String shopId = ((ShopList) goodsListAdapter.getItem(position)).getId();
				bundle.putString("gid", shopId);
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});

		listrenqi.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page is requested only when scrolling stops with the last cell visible;
				// e.g. with 20 cells and last visible position 19, loadData(1) runs and page goes
				// from 1 to 2.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
					loadData(1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Sends a request for the current page each time the fragment resumes while still on page 1,
	 * in addition to the one in init, so the first display can send two requests for page 1.
	 */
	@Override
	public void onResume() {
		// The host and the category are read again on every resume, so a category chosen while
		// paused is used by the request below.
		activity = (ShouyeFragment) getActivity();
		classs = LeftFragment.fenlei;
		if (page == 1)
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jiagesheng", ""
					+ page, renqilistener);
		super.onResume();
	}

	@Override
	protected void init() {
		activity = (ShouyeFragment) getActivity();
		classs = LeftFragment.fenlei;
		HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jiagesheng", ""
				+ page, renqilistener);
	}

	VolleyListener renqilistener = new VolleyListener() {
		ArrayList<ShopList> account_list = new ArrayList<ShopList>();

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request undoes the page++ from loadData, and the host's Refresh_finish is
			// still called through Refresh.
			if (page > 1)
				page--;
			isF = true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(getActivity(), response,
					new GoodList());
			if (goodlist != null) {
				account_list = goodlist.getShop_list();
				if (account_list != null && account_list.size() > 0) {
					// On later pages the rows already shown are put before the new ones; e.g. 10
					// shown plus 10 on page 2 gives 20 rows.
					if(page!=1){
						account_list.addAll(0,(Collection<? extends ShopList>) goodsListAdapter.getmDatas());
					}
				} else {
					// The end-of-data toast is used once rows are shown; before that, the server's
					// message explains the empty result.
					if(goodsListAdapter.getmDatas().size()>0){
						showLongToast("已经加载全部数据！");
					}else{
						showLongToast(goodlist.getRespMsg());
					}
				}

				// An empty first page clears the grid and shows the empty view; an empty later
				// page keeps the rows already shown.
				if (page == 1 || account_list != null && account_list.size() > 0)
					goodsListAdapter.setmDatas(account_list);
				goodsListAdapter.notifyDataSetChanged();
			} else {
				showLongToast("数据加载失败！");
			}
			isF = true;
			Refresh();
			// starttime is set after every response, whether or not it parsed, but not after an
			// error.
			activity.starttime = System.currentTimeMillis();
		}
	};

	private void Refresh() {
		// With fewer than 6 items, toTop is dropped to 0 before it is passed on. It is then
		// cleared, so a -2 notification affects only the next completion.
		if (goodsListAdapter.getCount() < 6)
			toTop = 0;
		activity.Refresh_finish(toTop);
		toTop = 0;
	}

	int page = 1;

	/* 价格由低到高 */
	public void loadData(int typ) {
		switch (typ) {
		case 0:
			page = 1;
			break;
		case 1:
			page++;
			break;
		}
		// isT is set once any page after the first is requested.
		if (page > 1)
			isT = true;
		HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jiagesheng", ""
				+ page, renqilistener);
	}
}
