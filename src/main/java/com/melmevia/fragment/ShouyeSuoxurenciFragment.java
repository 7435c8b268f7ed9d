/*
 * Shows a grid of goods one page at a time. The list is fetched through HttpGetPost.POST_GOODSLIST
 * with LeftFragment.fenlei and the fixed "zongrenshu" string. init sends the first request.
 * Scrolling to the last cell, or a NotfData call from the host ShouyeFragment, leads to loadData,
 * which moves page and sends again. renqilistener builds the adapter's rows from each reply and
 * calls Refresh, which passes toTop to the host's Refresh_finish. init casts getActivity() to
 * ShouyeFragment, so the host must be that type before NotfData or any reply needs it.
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

public class ShouyeSuoxurenciFragment extends BaseFragment implements
		ShouyeFragment.NotfListener {
	private int argValue;
	private GridView listrenqi = null;
	private ShouyeFragment activity;
	private LeftFragment leftFragment;
	boolean isF = false;
	boolean isT = false;
	private int toTop = 0;
	private GoodsListAdapter goodsListAdapter;
	private String classs;

	@Override
	public void NotfData(int typ) {
		classs = LeftFragment.fenlei;
		listrenqi.setSelection(0);
		switch (typ) {
		// Leaving out break here is what lets -2 do both things: it raises toTop and then runs the
		// page-1 reload of case 0.
		case -2:
			toTop = 1;
		case 0:
			loadData(0);
			break;
		case 1:
			loadData(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Packs val as "arg0" into the new instance's arguments, which onCreateView reads back when
	 * the view is built.
	 */
	public Fragment NewIntent(int val) {
		ShouyeSuoxurenciFragment ret = new ShouyeSuoxurenciFragment();
		Bundle intent = new Bundle();
		intent.putInt("arg0", val);
		ret.setArguments(intent);
		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		argValue = getArguments().getInt("arg0");
		View view = NoFragmentCache(R.layout.fragment_jindu, inflater,
				container);
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	VolleyListener renqilistener = new VolleyListener() {
		ArrayList<ShopList> account_list = new ArrayList<ShopList>();

		@Override
		public void onErrorResponse(VolleyError error) {
			// This step reverses loadData's increment after a failed request, so page again names
			// the last page that loaded. Page 1 is not lowered below 1.
			if (page > 1) {
				page--;
			}
			isF = true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			GoodList goodlist = MyGson.Gson(getActivity(), response, new GoodList());
			if (goodlist != null) {
				account_list = goodlist.getShop_list();
				if (account_list != null && account_list.size() > 0) {
					// When page is above 1, the earlier rows go in at index 0 ahead of the
					// returned ones. For example, 10 held and 10 fetched leaves 20 rows in the
					// adapter.
					if (page != 1) {
						account_list.addAll(0, (Collection<? extends ShopList>) goodsListAdapter.getmDatas());
					}
				}else {
					// With an empty reply, a grid that already has rows gets the fixed message,
					// and an empty grid gets the server's respMsg.
					if (goodsListAdapter.getmDatas().size() > 0) {
						showLongToast("已经加载全部数据！");
					} else {
						showLongToast(goodlist.getRespMsg());
					}
				}
				// An empty first page clears the grid and shows the empty view; an empty later
				// page keeps the rows already shown.
				if (page == 1 || account_list != null && account_list.size() > 0)
					goodsListAdapter.setmDatas(account_list);
				goodsListAdapter.notifyDataSetChanged();
			}
			isF = true;
			Refresh();
			// Records in the host's starttime the time the last reply came in.
			activity.starttime = System.currentTimeMillis();
		}
	};

	@Override
	protected void initViews() {
		listrenqi = (GridView) findViewById(R.id.shangpin_jindu);
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView imageView = (ImageView) emptyView
				.findViewById(R.id.iv_image);
		imageView.setImageResource(R.drawable.wushuju);
		TextView message = (TextView) emptyView.findViewById(R.id.tv_message);
		((ViewGroup) listrenqi.getParent()).addView(emptyView, 1);
		message.setText("亲！暂无数据！");
		listrenqi.setEmptyView(emptyView);
		goodsListAdapter = new GoodsListAdapter(getActivity(), null);
		listrenqi.setAdapter(goodsListAdapter);
	}

	@Override
	protected void initEvents() {
		listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				bundle.putString("gid",
						((ShopList) (goodsListAdapter.getItem(position)))
								.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		listrenqi.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs loadData(1) only when scrolling has settled with the last cell in view.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
						view.getLastVisiblePosition() == view.getCount() - 1) {
					loadData(1);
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
		activity = (ShouyeFragment) getActivity();
		classs = LeftFragment.fenlei;
		HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zongrenshu", page + "",
				renqilistener);
	}

	private void Refresh() {
		// Below 6 rows toTop is forced to 0 before reporting. It is reset after the report either
		// way, so a later refresh starts from 0.
		if (goodsListAdapter.getCount() < 6) {
			toTop = 0;
		}
		activity.Refresh_finish(toTop);
		toTop = 0;
	}

	/**
	 * Page counter shared by loadData and the listener. 0 in loadData resets it to 1, 1 adds one,
	 * and an error removes that one again.
	 */
	int page = 1;

	public void loadData(int typ) {
		switch (typ) {
		case 0:
			page = 1;
			break;
		case 1:
			page++;
			break;
		default:
			break;
		}
		if (page > 1) {
			isT = true;
		}
		HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zongrenshu", page + "",
				renqilistener);
	}
}
