/*
 * Lists the user's account records from POST_ZHMX (type "0") in a pull-to-refresh list, paging the
 * same way: pull down reloads page 1 and pull up appends the next page. The empty view also holds
 * a horizontal strip of goods filled from POST_CAINIXIHUAN, plus a button that closes the host
 * activity with JiluQuanbuFragment.RESULT_CODE_QBJL. Tapping a goods item opens its detail screen.
 * The indicator closes only after both a reply (isF) and the timed delay (isT) have happened.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.adater.ZhanghuMXAdapter;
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
import java.util.Collection;

public class YueFragment extends BaseFragment {

	private int argIndex;
	private String uid;
	private PullToRefreshListView listyue = null;
	private ZhanghuMXAdapter zhanghuMXAdapter;
	private TextView tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;

	/**
	 * Returns a new instance with index stored under "arg0", which onCreateView reads.
	 */
	public Fragment NewIntent(int index) {
		YueFragment yueFragment = new YueFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		yueFragment.setArguments(args);
		return yueFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		argIndex = getArguments().getInt("arg0");
		return FragmentCache(R.layout.list_item_moneyinfor, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
		listyue = (PullToRefreshListView) findViewById(R.id.list_money);
		listyue.setMode(PullToRefreshBase.Mode.BOTH);
		// The message, button and goods strip all live inside the empty view, so they are shown
		// only while the record list is empty.
		View inflate = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);
		ImageView miv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		miv_image.setImageResource(R.drawable.null_chongzhijilu);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) inflate
				.findViewById(R.id.shopingcart_shangpin);
		// Starts with null data; xihuanlistener fills it.
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) listyue.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无余额明细！");
		listyue.setEmptyView(inflate);
		zhanghuMXAdapter = new ZhanghuMXAdapter(getActivity(), null);
		listyue.setAdapter(zhanghuMXAdapter);
	}

	@Override
	protected void initEvents() {
		listyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands the result code to whoever started the host activity, then closes it.
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("gid", ((XiHuanItem) shopcartSPAdapter
						.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {
		// The uid comes from the stored login. Without one, the account records are not requested
		// at all, and recommendations are asked for with an empty uid.
		uid = StoraData.login.getUser_data().getUid();
		if (uid != null) {
			HttpGetPost.POST_ZHMX(getActivity(), uid, "0", page + "",
					zhanghulistener, true, false);
			HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
		} else {
			HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
		}
	}

	/**
	 * Same two-flag handshake as in Refresh: one flag for the reply, one for the delay.
	 */
	boolean isF = false;
	boolean isT = false;

	// 数据返回且延时到达后结束刷新状态
	private void Refresh() {
		if (isF && isT) {
			isF = false;
			isT = false;
			listyue.onRefreshComplete();
		}
	}

	VolleyListener xihuanlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			XiHuan xihuan = MyGson.Gson(getActivity(), response,
					new XiHuan());
			if (xihuan != null) {
				// Only a respCode of "0" updates the strip. Other codes leave it as it was, and
				// only an unparseable reply shows a toast.
				if (xihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(xihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToast(getActivity(), "数据异常");
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	/**
	 * Here no page skips the delay, so every refresh waits at least Reftime before closing. It
	 * sends the uid that init stored.
	 */
	public void loadData(int typ) {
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
		HttpGetPost.POST_ZHMX(getActivity(), uid, "0", page + "",
				zhanghulistener, false, false);
	}

	int page = 1;
	VolleyListener zhanghulistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Takes back a failed pull-up's increment so the same page is asked for again.
			if (page > 1)
				page--;
			isF = true;
			Refresh();
		}

		@Override
		public void onResponse(String response) {
			// Only a non-null response is parsed and sets isF.
			if (response != null) {
				ZhanghuMX zhanghumx = MyGson.Gson(getActivity(),
						response, new ZhanghuMX());
				if (zhanghumx != null) {
					ArrayList<AccountData> account_list = zhanghumx
							.getAccount_list();
					if (account_list != null && account_list.size() > 0) {
						// Past page 1, the records already shown go in front of the new page. For
						// example, 15 shown plus 15 more gives 30.
						if (page != 1)
							account_list.addAll(0, (Collection<? extends AccountData>) zhanghuMXAdapter
									.getmDatas());
						zhanghuMXAdapter.setmDatas(zhanghumx
								.getAccount_list());
						zhanghuMXAdapter.notifyDataSetChanged();
					} else {
						// An empty page while records are shown means all have been loaded. With
						// nothing shown, the empty view stays up with no toast.
						if (zhanghuMXAdapter.getmDatas().size() > 0)
							showLongToast("已经加载全部数据！");
					}
				}
				isF = true;
				Refresh();
			}
		}
	};
}
