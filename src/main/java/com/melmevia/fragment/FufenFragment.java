/*
 * Shows the user's account detail records, requested with type "1", in a paged pull-to-refresh
 * list, along with an empty view that has a "go use" button and a strip of recommended goods. A
 * pull down reloads page 1, and a pull up asks for the next page and appends it; page holds the
 * last page requested. The refresh indicator closes only after both the response and a fixed delay
 * have finished, using the shared flags requestDone and timerDone, which Refresh checks. initViews
 * must run before initEvents and before any response arrives.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.FufenMXAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.AccountData;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.model.ZhanghuMX;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;

import java.util.ArrayList;

public class FufenFragment extends BaseFragment {

	private String uid;
	private PullToRefreshListView listyue = null;
	private FufenMXAdapter fufenMXAdapter;

	private int argument;
	/**
	 * Handles every detail-list response, whether it came from init or from loadData. Example:
	 * with 20 rows shown and page 2 returning 10, the 20 old rows are inserted ahead of the 10 new
	 * ones and the adapter gets 30; for page 1 the new rows replace the old.
	 */
	VolleyListener zhanghulistener = new VolleyListener() {

		public void onResponse(String requestStr) {
			if (requestStr != null) {
				ZhanghuMX mzhanghuMX = MyGson.Gson(
						getActivity(), requestStr, new ZhanghuMX());
				if (mzhanghuMX != null) {
					ArrayList<AccountData> accountDatas = mzhanghuMX
							.getAccount_list();
					// An empty or missing page leaves page advanced, so the next pull-up asks for
					// the page after it. The toast appears only when rows are already shown.
					if (accountDatas != null && accountDatas.size() > 0) {
						if (page != 1) {
							accountDatas.addAll(0, fufenMXAdapter.getmDatas());
						}
						fufenMXAdapter.setmDatas(mzhanghuMX.getAccount_list());
						fufenMXAdapter.notifyDataSetChanged();
					} else {
						if (fufenMXAdapter.getmDatas().size() > 0)
							showLongToast("已经加载全部数据！");
					}
				}
				// Set even when parsing fails, so the refresh can still close once the timer has
				// fired.
				requestDone = true;
				Refresh();
			}
		}

		public void onErrorResponse(VolleyError error) {
			// Rolls back a failed pull-up so the next pull-up retries the same page; page never
			// drops below 1.
			if (page > 1) {
				page--;
			}
			requestDone = true;
			Refresh();

		}
	};
	/**
	 * Refresh ends the pull animation only when both flags are true; loadData clears requestDone,
	 * and each timer sets timerDone.
	 */
	boolean requestDone = false;
	boolean timerDone = false;
	/**
	 * One-based number of the last page requested, sent to the server as a string.
	 */
	int page = 1;
	/** 猜你喜欢的商品 **/
	private HorizontalListView sphorizontalListView;
	/** 去使用 **/
	private TextView tv_btnoc;
	private ShopcartSPAdapter shopcartSPAdapter;
	public Fragment NewIntent(int arg0) {
		Fragment fufenFragment = new FufenFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg0);// 传递的值
		fufenFragment.setArguments(bundle);
		return fufenFragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		argument = getArguments().getInt("arg0");
		return FragmentCache(R.layout.list_item_moneyinfor, inflater, container);// 根据id和查找类型返回view
	}

	public void onClick(View v) {
	}

	protected void initViews() {

		listyue = (PullToRefreshListView) findViewById(R.id.list_money);
		listyue.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);
		ImageView iv_image = (ImageView) emptyView
				.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.null_chongzhijilu);
		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) emptyView
				.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		
		ViewGroup parent = (ViewGroup) listyue.getParent();
		parent.addView(emptyView, 1);
		mmessage.setText("亲！暂无福分明细！");
		listyue.setEmptyView(emptyView);
		fufenMXAdapter = new FufenMXAdapter(getActivity(), null);
		listyue.setAdapter(fufenMXAdapter);
	}

	protected void initEvents() {
		listyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(0);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(1);
			}

		});
	
		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				/** 跳到去使用 **/
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		sphorizontalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Bundle bundle = new Bundle();
						bundle.putString("gid",
								((XiHuanItem) shopcartSPAdapter
										.getItem(position)).getId());
						startActivityForResult(GoodsDetailActivity.class,
								bundle, 0);
					}
				});
	}

	protected void init() {
		if (StoraData.IsLogin() == true) {
			uid = StoraData.login.getUser_data().getUid();
			// The first load asks for page 1 with different trailing flags than loadData and goes
			// through zhanghulistener. No timer runs for it, so it sets requestDone but Refresh
			// does not close anything.
			if (uid != null) {
				HttpGetPost.POST_ZHMX(getActivity(), uid, "1",page+"", zhanghulistener,
						true,false);
				/** 请求喜欢的商品 **/
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
			}else{
				/** 请求喜欢的商品 **/
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
			}
		}
		
	}

	/** 请求喜欢的商品数据的监听 **/
	VolleyListener xihuanlistener = new VolleyListener() {

		public void onErrorResponse(VolleyError error) {

		}

		public void onResponse(String requestStr) {
			XiHuan mxihuan = MyGson.Gson(getActivity(), requestStr,
					new XiHuan());
			// When the parse returns null, an error toast is shown instead of silently keeping the
			// strip.
			if (mxihuan != null) {

				if (mxihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(mxihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}

			} else {
				ToastUtil.showToast(getActivity(), "数据异常");

			}

		}
	};
	/**
	 * Called from both the response listener and the timer, so whichever arrives second ends the
	 * refresh. Clearing both flags first means a late call cannot end the next refresh early.
	 */
	private void Refresh() {
		if (requestDone && timerDone) {
			requestDone = false;
			timerDone = false;
			listyue.onRefreshComplete();
		}
	}

	/**
	 * typ 0 restarts at page 1, typ 1 moves forward one page, and any other value resends the
	 * current page. Example: on page 3 a pull-up sends "4" and a pull-down sends "1". The timer
	 * starts before the request, so the indicator stays up for at least Reftime even when the
	 * response is fast.
	 */
	public void loadData(int typ) {
		requestDone = false;
		// A Handler created with no arguments is bound to the calling thread's looper, here the UI
		// thread that delivers the refresh callbacks.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				timerDone = true;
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
		default:
			break;
		}
		HttpGetPost.POST_ZHMX(getActivity(), uid, "1",page+"", zhanghulistener, false, false);
	}
}
