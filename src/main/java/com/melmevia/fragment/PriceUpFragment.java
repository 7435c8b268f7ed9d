/*
 * Shows a pull-to-refresh grid of goods for the category held by the host activity, requested from
 * the server with the sort key "jiagesheng". init loads page 1, a pull-down reloads page 1 and a
 * pull-up asks for the next page; all of these go through the shared renqilistener, which replaces
 * or extends the adapter's data. Refresh closes the spinner only once a response has arrived
 * (requestDone) and the minimum delay has passed (delayDone). The floating img_jisu button opens
 * JiSuActivity and hides while the user drags the grid.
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

public class PriceUpFragment extends BaseFragment {
	private PullToRefreshGridView listrenqi = null;
	/**
	 * Last page requested. It starts at 1, a pull-up raises it and a failed request lowers it by
	 * one again.
	 */
	private int page = 1;
	private ShangpinGoodsListAdapter goodsListAdapter;
	private MainActivity mainActivity;
	/**
	 * Refresh needs this and delayDone both true before it ends the spinner, and it resets both
	 * once it does.
	 */
	boolean requestDone = false;
	boolean delayDone = false;
	private Handler mHandler;
	private String uid;
	private int argValue;

	private ShangpinFragment activity;
	private String classs;
	private ImageView img_jisu;

	@Override
	public void onClick(View v) {
	}

	/**
	 * Builds a new instance that carries argValue under "arg0" for onCreateView to read back; the
	 * instance this is called on is left unchanged.
	 */
	public Fragment NewIntent(int argValue) {
		Fragment suoxurenciFragment = new PriceUpFragment();
		Bundle intent = new Bundle();
		intent.putInt("arg0", argValue);
		suoxurenciFragment.setArguments(intent);
		return suoxurenciFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host activity's parent must be a MainActivity, or the cast throws.
		mainActivity = (MainActivity) getActivity().getParent();
		argValue = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.shangpinfragment_jindu, inflater, container);
	}

	@Override
	protected void initViews() {
		img_jisu = (ImageView) findViewById(R.id.img_jisu);
		img_jisu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent jisuintent = new Intent(getActivity(),JiSuActivity.class);
				startActivity(jisuintent);
			}
		});
		listrenqi = (PullToRefreshGridView) findViewById(R.id.shangpin_jindu);
		listrenqi.setMode(PullToRefreshBase.Mode.BOTH);
		// The empty view is added to the grid's own parent at index 1 so it sits in the same
		// layout. setEmptyView then shows it whenever the adapter has no items.
		View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView imimage = (ImageView) inflate.findViewById(R.id.iv_image);
		imimage.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		((ViewGroup) listrenqi.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无数据！");
		listrenqi.setEmptyView(inflate);

		// Starts with no data; onResponse fills it.
		goodsListAdapter = new ShangpinGoodsListAdapter(getActivity(), null);
		listrenqi.setAdapter(goodsListAdapter);
		mHandler = new Handler();
	}

	@Override
	protected void initEvents() {
		listrenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("gid", ((ShopList) goodsListAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		// A pull-down (loadData(0)) restarts from page 1, and a pull-up (loadData(1)) asks for the
		// next page.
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
                // Dragging hides the button with push_up_in. Every other state, idle or fling,
                // shows it again with push_up_out.
                if(scrollState == SCROLL_STATE_TOUCH_SCROLL){
                    Animation animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.push_up_in);
                    img_jisu.startAnimation(animation);
                    img_jisu.setVisibility(View.GONE);
                }else{
                    Animation animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.push_up_out);
                    img_jisu.startAnimation(animation);
                    img_jisu.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                
            }
        });

	}

	@Override
	protected void init() {
		// The host activity must be a ShangpinFragment. Its classs and isSERCH, read here, choose
		// the category and the request, and loadData relies on both fields being set by this
		// method.
		activity = (ShangpinFragment) getActivity();
		classs = activity.classs;
		// When isSERCH is true this sends POST_GOODSLIST, otherwise POST_SEARCH. onResponse picks
		// getShop_list or getSearch_data on the same flag, so the two branches must stay paired.
		if (activity.isSERCH) {
			page = 1;
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jiagesheng", page + "", renqilistener);
		} else {
			page = 1;
			HttpGetPost.POST_SEARCH(getActivity(), classs, "jiagesheng", page + "", renqilistener);
		}
	}

	/**
	 * Called both by the delay timer and by the listener, and whichever finishes second ends the
	 * refresh. If the response arrives before Reftime has elapsed, the spinner stays until the
	 * timer sets delayDone.
	 */
	private void Refresh() {
		if (requestDone && delayDone) {// 当请求数据完成之后，设置该参数为true
			requestDone = false;
			delayDone = false;

			listrenqi.onRefreshComplete();
		}
	}

	public void loadData(int typ) {
		requestDone = false;
		// Starts the minimum spinner time; delayDone becomes true after VariableCode.Reftime
		// milliseconds.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				delayDone = true;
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

		// Later pages skip the wait: delayDone is set now, so the spinner closes as soon as the
		// response arrives.
		if (page > 1) {
			delayDone = true;
		}
		if (activity.isSERCH) {
			HttpGetPost.POST_GOODSLIST(getActivity(), classs, "jiagesheng", page + "", renqilistener);
		} else {
			HttpGetPost.POST_SEARCH(getActivity(), classs, "jiagesheng", page + "", renqilistener);
		}
	}

	/**
	 * A single listener is shared by init and every loadData call, so every response writes into
	 * the same adapter and reads the same page counter.
	 */
	VolleyListener renqilistener = new VolleyListener() {
		ArrayList<ShopList> account_list = new ArrayList<ShopList>();

		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes the pull-up increment so the next pull-up retries the same page. A failed
			// page 3 leaves page at 2, and the next pull-up asks for 3 again.
			if (page > 1) {
				page--;
			}
			requestDone = true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			// If the response cannot be parsed, goodlist is null and the list is not changed, but
			// the request is still marked done below.
			GoodList goodlist = MyGson.Gson(getActivity(), response, new GoodList());
			if (goodlist != null) {
				if (activity.isSERCH) {
					account_list = goodlist.getShop_list();
				} else {
					account_list = goodlist.getSearch_data();
				}
				if (account_list != null && account_list.size() > 0) {
					// For later pages the items already shown are inserted ahead of the new ones,
					// so the grid grows. With 10 items shown and 8 returned, the adapter ends with
					// 18, old ones first. Page 1 replaces the list instead.
					if (page != 1) {
						account_list.addAll(0, (Collection<? extends ShopList>) goodsListAdapter.getmDatas());
					}
					goodsListAdapter.setmDatas(account_list);
					goodsListAdapter.notifyDataSetChanged();
				} else {
					// An empty result while items are shown means everything has been loaded. With
					// nothing shown, the server's message is displayed instead.
					if (goodsListAdapter.getmDatas().size() > 0) {
						showLongToast("已经加载全部数据！");
					} else {
						showLongToast(goodlist.getRespMsg());
					}
				}
			}

			requestDone = true;
			Refresh();
			// Stamps the host activity with the time of the latest parsed or unparsed response;
			// errors do not reach this line.
			activity.starttime = System.currentTimeMillis();
		}
	};
}
