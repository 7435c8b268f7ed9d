/*
 * Lists the user's participation records page by page in a pull-to-refresh list. A pull-down
 * reloads page 1; a pull-up asks for the next page, and jiexiaolistener either replaces the rows
 * (page 1) or appends the new page after the rows already shown. Requests start in init only when
 * StoraData.IsLogin() is true, so a logged-out user sends none. An empty view offers a
 * recommendation strip and a button that ends the host activity, and tapping a recommended item
 * opens GoodsDetailActivity with its "gid".
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.JieXiaoAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.model.Redata;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;

import java.util.ArrayList;

/**
 * 参与记录
 */
@SuppressWarnings("deprecation")
public class JiluJiexiaoFragment extends BaseFragment {
	private int index;
	private String uid;
	private PullToRefreshListView listyijingjiexiao;
	/**
	 * Next page to ask for, starting at 1. It is advanced before the reply comes back; a failed
	 * load steps it back, and an empty load leaves it moved on.
	 */
	int page = 1;
	private JieXiaoAdapter jiexiaoadapter;
	private TextView tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;

	/**
	 * Builds a fresh fragment and stores the index under "arg0" for onCreateView.
	 */
	public Fragment NewIntent(int index) {
		Fragment fragment = new JiluJiexiaoFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		index = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_jilujiexiao, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	@SuppressLint("InflateParams")
	protected void initViews() {
		listyijingjiexiao = (PullToRefreshListView) findViewById(R.id.list_yijingjiexiao);
		// Image loading pauses while the list scrolls or flings, as set by the two VariableCode
		// flags.
		listyijingjiexiao.getRefreshableView().setOnScrollListener(
				new PauseOnScrollListener(ImageLoader.getInstance(),
						VariableCode.ispauseOnScroll,
						VariableCode.ispauseOnFling));
		listyijingjiexiao.setMode(Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);

		ImageView mimage = (ImageView) emptyView.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.null_canyujjilu);
		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) emptyView
				.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);

		((ViewGroup) listyijingjiexiao.getParent()).addView(emptyView, 1);
		mmessage.setText("亲！暂无历史记录！");
		listyijingjiexiao.setEmptyView(emptyView);
		// Starts without rows; jiexiaolistener fills it as pages arrive.
		jiexiaoadapter = new JieXiaoAdapter(getActivity(), null);
		listyijingjiexiao.setAdapter(jiexiaoadapter);
	}

	@Override
	protected void initEvents() {
		tv_btnoc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// RESULT_CODE_QBJL tells the caller the close button ended the screen.
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		listyijingjiexiao.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull-down restarts at page 1; a pull-up asks for the following page.
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
		sphorizontalListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				XiHuanItem xiHuanItem = (XiHuanItem) shopcartSPAdapter
						.getItem(position);
				bundle.putString("gid", xiHuanItem.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {
		// With a user id, the first page and the strip are both requested; without one only the
		// strip is requested, with an empty id.
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();
			if (uid != null) {
				// page is still 1 here, so the first request is for page "1".
				HttpGetPost.POST_JILUJIEXIAO(getActivity(), uid, page + "",
						false, jiexiaolistener);
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
			} else {
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
			}
		}
	}

	VolleyListener xihuanlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			XiHuan jilu = MyGson.Gson(getActivity(), response,
					new XiHuan());
			if (jilu != null) {
				if (jilu.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(jilu.getData());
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

	VolleyListener jiexiaolistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed load undoes loadData's increment, but never below 1: at page 3 a pull-up
			// asks for 4, and an error sets page back to 3.
			if (page > 1)
				page--;
			listyijingjiexiao.onRefreshComplete();
		}

		@Override
		public void onResponse(String response) {
			if (response != null) {
				QiangbaoJilu jilujinxing = MyGson.Gson(
						getActivity(), response, new QiangbaoJilu());
				if (jilujinxing != null) {
					// A reply with respCode other than "0" or no records changes nothing beyond
					// stopping the spinner.
					if ("0".equals(jilujinxing.getRespCode())) {
						ArrayList<Redata> jiexiao_list = jilujinxing
								.getRe_data();
						if (jiexiao_list != null && jiexiao_list.size() > 0) {
							// later pages are appended after the already loaded items
							if (page != 1) {
								// addAll at index 0 puts the rows already shown before the new
								// page: 10 shown plus 10 new give 20, oldest first.
								jiexiao_list.addAll(0, jiexiaoadapter
										.getmDatas());
							}
							jiexiaoadapter.setmDatas(jiexiao_list);
							jiexiaoadapter.notifyDataSetChanged();
						} else {
							// The toast appears only when rows are already shown; an empty first
							// page just leaves the empty view.
							if (jiexiaoadapter.getmDatas().size() > 0) {
								showLongToast("已经加载全部数据！");
							}
						}
					}
				}
			}
			// Reached on every reply path, so the spinner always stops once a reply arrives.
			listyijingjiexiao.onRefreshComplete();
		}
	};

	/**
	 * typ 0 reloads from page 1 and typ 1 asks for the next page; any other value sends nothing.
	 */
	public void loadData(int typ) {
		switch (typ) {
		case 0:// 刷新
			page = 1;
			HttpGetPost.POST_JILUJIEXIAO(getActivity(), uid, page + "", false,
					jiexiaolistener);
			break;
		case 1:// 加载 更多
			// Advanced before the request, so the listener sees the page just asked for when
			// deciding whether to append.
			page++;
			HttpGetPost.POST_JILUJIEXIAO(getActivity(), uid, page + "", false,
					jiexiaolistener);
			break;
		}
	}
}
