/*
 * Shows goods listings for the host activity's category in a pull-to-refresh grid, requested page
 * by page with the sort key "zongrenshu". Pulling down reloads page 1 and pulling up asks for the
 * next page. Each page that comes back is appended after the items already shown. The refresh
 * indicator closes only after two things have both happened: a reply (or error) has arrived in
 * renqilistener, and a timed delay from loadData has run out. Touch-scrolling hides the floating
 * button that opens JiSuActivity, and it reappears when scrolling stops or flings.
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

public class SuoxurenciFragment extends BaseFragment {

	private String uid;
	private String classs;
	private PullToRefreshGridView listrenqi = null;
	/**
	 * isF is set when a list reply or error arrives, and isT when the delay ends. Refresh needs
	 * both before it closes the indicator.
	 */
	boolean isF = false;
	boolean isT = false;
	private ShangpinGoodsListAdapter goodsListAdapter;
	private ShangpinFragment activity;
	private ImageView img_jisu;
	private MainActivity mainActivity;
	/**
	 * Page number sent with every list request. It starts at 1, and an error moves it back by one.
	 */
	private int page = 1;
	private Handler mHandler;

	/**
	 * Returns a new instance with index stored under "arg0", which onCreateView reads back. The
	 * instance this is called on is left untouched.
	 */
	public Fragment NewIntent(int index) {
		SuoxurenciFragment suoxurenciFragment = new SuoxurenciFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		suoxurenciFragment.setArguments(args);
		return suoxurenciFragment;
	}

	private int argIndex;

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
		img_jisu = (ImageView) findViewById(R.id.img_jisu);
		img_jisu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent jisuintent = new Intent(getActivity(), JiSuActivity.class);
				startActivity(jisuintent);
			}
		});
		listrenqi = (PullToRefreshGridView) findViewById(R.id.shangpin_jindu);
		listrenqi.setMode(PullToRefreshBase.Mode.BOTH);
		// The empty view is added to the grid's parent at index 1, and setEmptyView shows it
		// whenever the adapter holds no items.
		View inflate = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView miv_image = (ImageView) inflate
				.findViewById(R.id.iv_image);
		miv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate
				.findViewById(R.id.tv_message);
		((ViewGroup) listrenqi.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无数据！");
		listrenqi.setEmptyView(inflate);
		// Starts with null data; renqilistener fills it.
		goodsListAdapter = new ShangpinGoodsListAdapter(getActivity(), null);
		listrenqi.setAdapter(goodsListAdapter);
		mHandler = new Handler();
	}

	@Override
	protected void initEvents() {
		listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The adapter holds ShopList items, and the tapped item's id goes to the detail
				// screen as "gid".
				bundle.putString("gid",
						((ShopList) goodsListAdapter.getItem(position))
								.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		listrenqi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
		listrenqi.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				Animation animation;
				// SCROLL_STATE_TOUCH_SCROLL hides the button with push_up_in. Idle and fling both
				// fall to default and show it again with push_up_out.
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					animation = AnimationUtils.loadAnimation(getActivity(),
							R.anim.push_up_in);
					img_jisu.startAnimation(animation);
					img_jisu.setVisibility(View.GONE);
					break;

				default:
					animation = AnimationUtils.loadAnimation(getActivity(),
							R.anim.push_up_out);
					img_jisu.startAnimation(animation);
					img_jisu.setVisibility(View.VISIBLE);
					break;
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
		activity = (ShangpinFragment) getActivity();
		classs = activity.classs;
		// Both branches start at page 1. isSERCH picks the request here, and onResponse checks the
		// same flag to choose getShop_list or getSearch_data.
		if (activity.isSERCH) {
			page = 1;
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zongrenshu",
					page + "", renqilistener);
		} else {
			page = 1;
			HttpGetPost.POST_SEARCH(getActivity(), classs, "zongrenshu", page
					+ "", renqilistener);
		}
	}

	VolleyListener renqilistener = new VolleyListener() {
		// Replaced by each reply's list, so it never carries items over between replies.
		ArrayList<ShopList> account_list = new ArrayList<ShopList>();

		@Override
		public void onErrorResponse(VolleyError error) {
			// Takes back the increment from a failed pull-up, so the next pull-up asks for the
			// same page again. Page 1 stays at 1.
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
				if (activity.isSERCH) {
					account_list = goodlist.getShop_list();
				} else {
					account_list = goodlist.getSearch_data();
				}
				if (account_list != null && account_list.size() > 0) {

					// Past page 1, the items already shown are put in front of the new page. For
					// example, with 20 shown and page 2 returning 20, the adapter gets 40 in
					// order.
					if (page != 1)
						account_list.addAll(0, (Collection<? extends ShopList>) goodsListAdapter
								.getmDatas());
					goodsListAdapter.setmDatas(account_list);
					goodsListAdapter.notifyDataSetChanged();
				} else {
					// An empty page while items are shown means the end was reached. With nothing
					// shown, the server's message is shown instead.
					if (goodsListAdapter.getmDatas().size() > 0)
						showLongToast("已经加载全部数据！");
					else {
						showLongToast(goodlist.getRespMsg());
					}
				}
			}
			isF = true;
			Refresh();
			// Records when this reply was handled in the host activity's starttime.
			activity.starttime = System.currentTimeMillis();
		}
	};

	// 数据返回且延时到达后结束刷新状态
	private void Refresh() {
		// Both flags are cleared here so the next refresh starts fresh.
		if (isF && isT) {
			isF = false;
			isT = false;
			listrenqi.onRefreshComplete();
		}
	}
	public void loadData(int typ) {
		// After VariableCode.Reftime, marks the delay as done and tries to close the indicator.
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
		// From page 2 on, the delay counts as already done, so a pull-up closes as soon as the
		// reply arrives.
		if (page > 1)
			isT = true;
		if (activity.isSERCH) {
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "zongrenshu",
					page + "", renqilistener);
		} else {
			HttpGetPost.POST_SEARCH(getActivity(), classs, "zongrenshu", page
					+ "", renqilistener);
		}
	}
}
