/*
 * Lists the logged-in user's still-usable red packets in a pull-to-refresh list. init requests the
 * packets and a recommended-goods list for the uid. listener filters the packets into
 * ChaiHBoffAdapter, while xihuanlistener fills the goods strip inside the empty view. That empty
 * view also has a button that returns a result code to the host activity and closes it, and each
 * goods item opens its detail page. initEvents and both listeners use views and adapters that
 * initViews creates, so initViews must run first.
 */
package com.melmevia.fragment;

import android.os.Bundle;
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
import com.melmevia.adater.ChaiHBoffAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

/**
 * 红包列表碎片
 *
 */
public class ChaiHBOffFragment extends BaseFragment {
	private ChaiHBoffAdapter chaiHBoffAdapter;
	private PullToRefreshListView listyue = null;
	private int index;
	private String uid;
	private long currenttime;
	private TextView tv_btnoc;
	private long endtime;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;


	/**
	 * Instance factory that returns a new fragment with arg0 in its arguments; onCreateView reads
	 * it back as index.
	 */
	public Fragment NewIntent(int arg0) {
		Fragment fragment =new ChaiHBOffFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg0);
		fragment.setArguments(bundle);
		return fragment;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		index = bundle.getInt("arg0");
		return FragmentCache(R.layout.fragment_chaihongbao, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {

		// 加载视图数据
		listyue = (PullToRefreshListView) findViewById(R.id.list_chaihongbao);
		// BOTH enables both pull-down and pull-up; each one re-requests the whole list for uid.
		listyue.setMode(PullToRefreshBase.Mode.BOTH);
		// Custom empty view made of a red-packet image, a message, a return button and a
		// horizontal strip of recommended goods.
		View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview1, null);
		ImageView mhead = (ImageView)inflate.findViewById(R.id.iv_image);
		mhead.setImageResource(R.drawable.null_hongbao);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) inflate.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) inflate.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(),null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup)listyue.getParent()).addView(inflate,0);
		mmessage.setText("亲！暂无可用红包！");
		listyue.setEmptyView(inflate);
		chaiHBoffAdapter = new ChaiHBoffAdapter(getActivity(), null);
		listyue.setAdapter(chaiHBoffAdapter);

	}

	@Override
	protected void initEvents() {
		listyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
			}
		});
		tv_btnoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands RESULT_CODE_QBJL to whatever started the host activity, then closes that
				// activity.
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		// 商品点击事件
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Items in the goods strip are XiHuanItem, and each one's id goes to goods detail
				// as "gid".
				bundle.putString("gid", ((XiHuanItem)shopcartSPAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {

		// Nothing is requested unless the user is logged in. A null uid skips the red-packet
		// request and asks for recommendations with an empty uid; uid then stays null for later
		// pull-to-refresh calls.
		if (StoraData.IsLogin()) {
			uid = StoraData.login.getUser_data().getUid();

			if (uid != null) {
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
				HttpGetPost.POST_CAINIXIHUAN(getActivity(),uid, xihuanlistener);
			}else{
				HttpGetPost.POST_CAINIXIHUAN(getActivity(),"", xihuanlistener);
			}
		}

	}

	VolleyListener xihuanlistener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

		}

		@Override
		public void onResponse(String response) {
			XiHuan xihuan = MyGson.Gson(getActivity(),response, new XiHuan());
			// Only respCode "0" updates the strip; error responses and other codes leave its
			// previous items in place.
			if (xihuan != null && xihuan.getRespCode().equals("0")) {
				shopcartSPAdapter.setmDatas(xihuan.getData());
				shopcartSPAdapter.notifyDataSetChanged();
			}
		}
	};

	VolleyListener listener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Stops the refresh indicator after a failed request so the list can be pulled again.
			listyue.onRefreshComplete();
		}

		@Override
		public void onResponse(String response) {
			Hongbao mhongbao;
			if (response != null) {
				mhongbao = MyGson.Gson(getActivity(),response, new Hongbao());
				if (mhongbao != null && "0".equals(mhongbao.getRespCode())) {
					// 去掉已过期或已使用的红包
					for (int i = mhongbao.getData().size()-1; i >=0; i--) {
						// The loop walks from the end so that removals do not shift entries still
						// to be checked. With [kept, dropped, kept], index 2 is checked, index 1
						// is removed, and index 0 is still the right element. Packets are dropped
						// when pass is "0" or state is "1".
						if ("0".equals(((HongbaoEntity) mhongbao.getData().get(i)).getPass())
								|| "1".equals(((HongbaoEntity) mhongbao.getData().get(i)).getState())) {
							mhongbao.getData().remove(i);
						}
					}
					chaiHBoffAdapter.setmDatas(mhongbao.getData());
					chaiHBoffAdapter.notifyDataSetChanged();
				}
				// Ends the refresh for any non-null response, whether or not it parsed to code
				// "0".
				listyue.onRefreshComplete();
			}
		}
	};

}
