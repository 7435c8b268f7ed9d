/*
 * Shows the user's red packets whose status is anything other than "未使用", loaded by POST_HONGBAO
 * in init and again on each pull in either direction. One adapter is created in initViews and
 * refilled by the listener, so the list keeps its adapter across reloads. An empty view with a
 * recommendation strip appears while there are no packets; its button ends the host activity, and
 * tapping a recommended item opens GoodsDetailActivity with the item's "gid".
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.HongbaoOffAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.Hongbao;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

@SuppressWarnings("deprecation")
public class HongbaoOffFragment extends BaseFragment {
	/**
	 * Created once in initViews and refilled by listener through setmDatas, never replaced.
	 */
	private HongbaoOffAdapter hongbaooffAdapter;
	private PullToRefreshListView listyue = null;
	private int index;
	private String uid;
	private TextView tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;

	/**
	 * Builds a fresh fragment and stores the index under "arg0" for onCreateView.
	 */
	public Fragment NewIntent(int index) {
		Fragment fragment = new HongbaoOffFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		index = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		listyue = (PullToRefreshListView) findViewById(R.id.list_money);
		// Pulling in either direction asks for the packets again.
		listyue.setMode(Mode.BOTH);

		// Inflated without a parent, then added as the first child of the list's parent and
		// registered as the list's empty view.
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);
		ImageView mimage = (ImageView) emptyView.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.null_hongbao);
		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) emptyView
				.findViewById(R.id.shopingcart_shangpin);
		// Empty until xihuanlistener delivers the recommendation data.
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);

		((ViewGroup) listyue.getParent()).addView(emptyView, 0);
		mmessage.setText("亲！暂无可用抵用券！");
		listyue.setEmptyView(emptyView);
		hongbaooffAdapter = new HongbaoOffAdapter(getActivity(), null);
		listyue.setAdapter(hongbaooffAdapter);
	}

	@Override
	protected void initEvents() {
		// Both directions send the same full request, so pulling up reloads everything rather than
		// paging.
		listyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_HONGBAO(getActivity(), uid, listener);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_HONGBAO(getActivity(), uid, listener);
			}
		});
		tv_btnoc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// RESULT_CODE_QBJL lets the caller tell that the close button ended the screen.
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		sphorizontalListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The strip has no header row, so its position indexes the adapter directly.
				XiHuanItem xiHuanItem = (XiHuanItem) shopcartSPAdapter
						.getItem(position);
				bundle.putString("gid", xiHuanItem.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {
		// Needs StoraData.login set; uid may still be null and is passed as is to the packet
		// request.
		uid = StoraData.login.getUser_data().getUid();
		// The listener parses the reply, keeps the used and expired packets and stops the refresh
		// spinner.
		HttpGetPost.POST_HONGBAO(getActivity(), uid, listener);
		// A null uid is sent to the recommendation request as an empty string.
		if (uid != null) {
			HttpGetPost.POST_CAINIXIHUAN(getActivity(), uid, xihuanlistener);
		} else {
			HttpGetPost.POST_CAINIXIHUAN(getActivity(), "", xihuanlistener);
		}
	}

	VolleyListener xihuanlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// A null parse shows a toast; a respCode other than "0" leaves the strip unchanged.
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

	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			// A null reply leaves the spinner running and the list unchanged.
			if (response != null) {
				listyue.onRefreshComplete();
				Hongbao mhongbao = MyGson.Gson(getActivity(), response,
						new Hongbao());
				if (mhongbao != null && mhongbao.getHongbao() != null) {
					for (int i = mhongbao.getHongbao().size() - 1; i >= 0; i--) {
						// The inverse of the available-packets filter: removing from the end keeps
						// indexes valid, so [未使用, X, 未使用] leaves only X.
						if ("未使用".equals(mhongbao.getHongbao().get(i).getStatus())) {
							mhongbao.getHongbao().remove(i);
						}
					}
					// Replaces the adapter's rows with the filtered list and redraws; an empty
					// list brings back the empty view.
					hongbaooffAdapter.setmDatas(mhongbao.getHongbao());
					hongbaooffAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request only stops the spinner; the shown packets stay.
			listyue.onRefreshComplete();

		}
	};

}
