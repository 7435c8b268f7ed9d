/*
 * Shows all of the signed-in user's records in a paged pull-to-refresh list, with a
 * recommended-goods strip inside the empty view. initViews creates the list and the empty view,
 * initEvents attaches the button, the pull gestures and the strip's item clicks, and init sends
 * the first records request and the recommendation request. The shared page counter is advanced by
 * loadData and corrected by jiluquanbulistener. The listener steps it back whenever a page fails,
 * comes back empty or carries a nonzero response code, so the next pull-up asks for that page
 * again.
 */
package com.melmevia.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.QuanBuAdapter;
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
import java.util.Collection;

/**
 * 全部记录
 */
public class JiluQuanbuFragment extends BaseFragment {
	/**
	 * Result code set on the host activity when the empty view's button is pressed;
	 * JiluJinxingFragment sends the same value.
	 */
	public static final int RESULT_CODE_QBJL = 81;
	/**
	 * Stored from the arguments in onCreateView; nothing else in this class reads it.
	 */
	private int arg0;
	private PullToRefreshListView listquanbu;
	private String uid;
	private QuanBuAdapter quanbuadapter;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;
	private TextView tv_btnoc;

	/**
	 * Creates a new instance instead of configuring this one; the bundle key must match the one
	 * onCreateView reads.
	 */
	public Fragment NewIntent(int arg0) {
		Fragment oneintent = new JiluQuanbuFragment();
		Bundle intent = new Bundle();
		intent.putInt("arg0", arg0);
		oneintent.setArguments(intent);
		return oneintent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		arg0 = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_jiluquanbu, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
		listquanbu = (PullToRefreshListView) findViewById(R.id.list_quanbu);
		// Pauses image loading while the list scrolls or flings, as the VariableCode flags select.
		listquanbu.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				VariableCode.ispauseOnScroll, VariableCode.ispauseOnFling));
		listquanbu.setMode(PullToRefreshBase.Mode.BOTH);
		LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
		// Inflated without a parent, so it is added to the list's parent below before being
		// registered as the empty view.
		View empty = (View) inflater.inflate(R.layout.emptyview1, null);
		ImageView iv_image = (ImageView) empty.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.null_canyujjilu);
		TextView mmessage = (TextView) empty.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) empty.findViewById(R.id.tv_btnoc);

		sphorizontalListView = (HorizontalListView) empty.findViewById(R.id.shopingcart_shangpin);
		// The strip starts with no items until xihuanlistener fills it.
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) listquanbu.getParent()).addView(empty, 1);//需要在setEmptyView前面添加。
		mmessage.setText("亲！暂无历史记录！");
		listquanbu.setEmptyView(empty);
		quanbuadapter = new QuanBuAdapter(getActivity(), null);
		listquanbu.setAdapter(quanbuadapter);
	}

	@Override
	protected void initEvents() {
		tv_btnoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishes the host activity with this result code so its caller can react.
				getActivity().setResult(RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		listquanbu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				// Passes the clicked recommendation's id as gid; request code 0 gets no special
				// handling in onActivityResult below.
				bundle.putString("gid", ((XiHuanItem) shopcartSPAdapter.getItem(i)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	/**
	 * Page last requested, starting at 1; loadData moves it before a request and
	 * jiluquanbulistener reads it to merge or roll back.
	 */
	int page = 1;

	@Override
	protected void init() {
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();
			if (uid != null) {
				// This first request passes true, while the refreshes in loadData pass false.
				HttpGetPost.POST_JILUQUANBU(getActivity(), uid, page + "", true, jiluquanbulistener);
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
			} else {
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
			}
		}
	}

	/**
	 * 0为下拉刷新，1为上拉加载更多
	 */
	public void loadData(int typ) {
		// Example: with three pages shown, a pull-down resets page to 1 and refetches; a pull-up
		// moves it to 4 and requests page 4.
		switch (typ) {
			case 0:// 获取最新数据
				page = 1;
				HttpGetPost.POST_JILUQUANBU(getActivity(), uid, page + "", false, jiluquanbulistener);
				break;
			case 1:// 获取更多数据
				page++;
				HttpGetPost.POST_JILUQUANBU(getActivity(), uid, page + "", false, jiluquanbulistener);
				break;
			default:
				break;
		}
	}

	VolleyListener xihuanlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			// Only a parse failure (null) triggers the toast; a nonzero code leaves the strip as
			// it is, and network errors are dropped.
			XiHuan xihuan = MyGson.Gson(getActivity(), response, new XiHuan());
			if (xihuan != null) {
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
	VolleyListener jiluquanbulistener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed network call undoes a pull-up's increment; page 1 stays put.
			if (page > 1)
				page--;
			listquanbu.onRefreshComplete();
		}

		@Override
		public void onResponse(String response) {
			if (response != null) {
				QiangbaoJilu jilujinxing = MyGson.Gson(getActivity(), response, new QiangbaoJilu());
				if (jilujinxing != null && "0".equals(jilujinxing.getRespCode())) {
					ArrayList<Redata> quanbu_list = jilujinxing.getRe_data();
					if (quanbu_list != null && quanbu_list.size() > 0) {
						if (page != 1) {//如果此次数据不是第一页数据，则需要将之前获取到的数据与该次数据合并。
							// Puts the rows already shown ahead of the new page; e.g. 20 shown
							// plus 10 new give 30 rows in order.
							quanbu_list.addAll(0, (Collection<? extends Redata>) quanbuadapter.getmDatas());
						}
						quanbuadapter.setmDatas(jilujinxing.getRe_data());
						quanbuadapter.notifyDataSetChanged();
					} else {
						// The toast appears only when rows are shown; an empty first page leaves
						// the empty view in place.
						if (quanbuadapter.getmDatas().size() > 0)
							showLongToast("已经加载全部数据！");
						// E.g. page 4 returning no rows sets page back to 3, so the next pull-up
						// asks for page 4 again.
						if (page > 1)
							page--;
					}
				} else if (page > 1) {
					// A parse failure or nonzero response code also rolls the page back.
					page--;
				}
			}
			// Always stops the refresh indicator, whatever the parse outcome.
			listquanbu.onRefreshComplete();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to the base class; returning from the goods detail screen triggers nothing
		// here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
