/*
 * Shows the signed-in user's red packets in a pull-to-refresh list, with an empty view that holds
 * a "go use" button and a horizontal strip of recommended goods. init sends two requests, one for
 * the packet list and one for the recommendations. Their responses arrive in listener and
 * xihuanlistener, and each replaces the data of its own adapter. initViews must run before
 * initEvents and before any response arrives, since both use the views and adapters it creates.
 * Pulling in either direction asks for the whole packet list again; there is no paging.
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
import com.melmevia.adater.ChaiHBonAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.Hongbao;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

public class ChaiHBonFragment extends BaseFragment {

	private String uid;
	private PullToRefreshListView listyue = null;
	private ChaiHBonAdapter hongbaoonAdapter;

	/** 猜你喜欢的商品 **/
	private HorizontalListView sphorizontalListView;
	/** 去使用 **/
	private TextView tv_btnoc;
	private ShopcartSPAdapter shopcartSPAdapter;
	private int argument;

	/**
	 * Builds and returns a new instance instead of configuring this one; the int is stored under
	 * "arg0" so onCreateView can read it back.
	 */
	public Fragment NewIntent(int arg0) {
		Fragment chaihonbaoOnFragment = new ChaiHBonFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg0);// 传递的值
		chaihonbaoOnFragment.setArguments(bundle);
		return chaihonbaoOnFragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments exist only when the fragment was made through NewIntent; with null arguments
		// this call throws.
		argument = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_chaihongbao, inflater, container);// 根据id和查找类型返回view
	}

	public void onClick(View v) {
	}

	protected void initViews() {

		listyue = (PullToRefreshListView) findViewById(R.id.list_chaihongbao);
		listyue.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);
		ImageView iv_image = (ImageView) emptyView
				.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.null_hongbao);

		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) emptyView
				.findViewById(R.id.shopingcart_shangpin);
		// Starts with null data; xihuanlistener fills it once the recommendations arrive.
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		
		// The empty view is inflated with no parent, then attached at index 0 of the list's parent
		// before it is registered as the list's empty view.
		ViewGroup parent = (ViewGroup) listyue.getParent();
		parent.addView(emptyView, 0);
		mmessage.setText("亲！暂无可用红包！");
		listyue.setEmptyView(emptyView);

		// Starts with null data; listener supplies the rows after a successful response.
		hongbaoonAdapter = new ChaiHBonAdapter(getActivity(), null);
		listyue.setAdapter(hongbaoonAdapter);

	}

	protected void initEvents() {
		listyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Down and up pulls send the same request, so a pull-up reloads the list rather
				// than appending a page.
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
			}

		});

		tv_btnoc.setOnClickListener(new View.OnClickListener() {

			// Hands RESULT_CODE_QBJL to the host activity and closes it, so the activity that
			// started it receives that result code.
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

						// Opens the detail page of the tapped recommendation, passing its id as
						// "gid" with request code 0.
						Bundle bundle = new Bundle();
						bundle.putString("gid",
								((XiHuanItem) shopcartSPAdapter
										.getItem(position)).getId());
						startActivityForResult(GoodsDetailActivity.class,
								bundle, 0);
					}
				});

	}

	VolleyListener xihuanlistener = new VolleyListener() {

		public void onResponse(String requestStr) {
			XiHuan mxihuan = MyGson.Gson(getActivity(), requestStr,
					new XiHuan());
			if (mxihuan != null) {
				// The strip is replaced only when respCode is "0"; any other code leaves it
				// unchanged.
				if (mxihuan.getRespCode().equals("0")) {
					shopcartSPAdapter.setmDatas(mxihuan.getData());
					shopcartSPAdapter.notifyDataSetChanged();
				}
			}
		}

		public void onErrorResponse(VolleyError error) {

		}
	};

	protected void init() {
		// Nothing is requested while logged out, so both lists keep their empty initial state.
		// When uid is null, only the recommendations are fetched, with an empty uid.
		if (StoraData.IsLogin() == true) {
			uid = StoraData.login.getUser_data().getUid();
			if (uid != null) {
				HttpGetPost.POST_CHAIHONGBAO(getActivity(), uid, listener);
				/** 请求喜欢的商品 **/
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
			}else{
				/** 请求喜欢的商品 **/
				HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
			}

		}

	}

	VolleyListener listener = new VolleyListener() {

		public void onResponse(String requestStr) {
			// A null body leaves the pull indicator running, because onRefreshComplete is reached
			// only inside this branch.
			if (requestStr != null) {
				Hongbao mhongbao = MyGson.Gson(getActivity(),
						requestStr, new Hongbao());
				if (mhongbao != null) {
					// Comparing from the literal side tolerates a null respCode. A failed parse or
					// a non-zero code keeps the old rows but still ends the refresh.
					if ("0".equals(mhongbao.getRespCode())) {
						hongbaoonAdapter.setmDatas(mhongbao.getData());
						hongbaoonAdapter.notifyDataSetChanged();
					}
				}
				listyue.onRefreshComplete();
			}
		}

		// An error only stops the refresh animation; the rows already shown stay.
		public void onErrorResponse(VolleyError error) {
			listyue.onRefreshComplete();

		}
	};

}
