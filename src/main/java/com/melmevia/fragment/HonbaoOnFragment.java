/*
 * Shows the user's red packets whose status is "未使用" in a pull-to-refresh list. An empty view
 * offers a recommendation strip and a button that closes the host activity. When the host intent's
 * "jiesuan" extra is 1, the packets come from the intent's "mhongbao" extra, and tapping one whose
 * isIsin() holds returns its amount and id to the caller. Otherwise POST_HONGBAO loads them and
 * every pull asks again. Both modes fill the strip through POST_CAINIXIHUAN, and initEvents and
 * init both use the views and adapters that initViews builds, so initViews must run first.
 */
package com.melmevia.fragment;

import android.content.Intent;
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
import com.melmevia.HongbaoActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.HongbaoOnAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

/**
 *  可用红包
 */
@SuppressWarnings("deprecation")
public class HonbaoOnFragment extends BaseFragment {
	/**
	 * Replaced by a new adapter whenever a packet list arrives, so it always matches what the list
	 * shows, which the checkout item click relies on.
	 */
	private HongbaoOnAdapter hongbaoOnAdapter;
	private PullToRefreshListView listyue = null;
	private int index;
	/**
	 * Taken from the logged-in user in init; may be null, in which case the recommendation request
	 * is sent with an empty string.
	 */
	private String uid;
	private TextView tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;

	/**
	 * Builds a fresh fragment and stores the index under "arg0", the key onCreateView reads back.
	 */
	public Fragment NewIntent(int index) {
		Fragment fragment = new HonbaoOnFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs the arguments set by NewIntent; a fragment created without them gets null from
		// getArguments().
		index = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		listyue = (PullToRefreshListView) findViewById(R.id.list_money);
		// Both pull directions are enabled. Outside checkout each asks for the packets again; in
		// checkout, whose packets JiesuanActivity hands in, no refresh listener is set.
		listyue.setMode(Mode.BOTH);

		// The empty view is inflated without a parent, then inserted as the first child of the
		// list's parent so setEmptyView can show it while the adapter has no rows.
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview1, null);
		ImageView mimage = (ImageView) emptyView.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.null_hongbao);
		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) emptyView
				.findViewById(R.id.shopingcart_shangpin);
		// Starts with no data; xihuanlistener fills it once the recommendation reply arrives.
		shopcartSPAdapter = new ShopcartSPAdapter(getActivity(), null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);

		((ViewGroup) listyue.getParent()).addView(emptyView, 0);
		mmessage.setText("亲！暂无可用抵用券！");
		listyue.setEmptyView(emptyView);
		// Placeholder with no rows so the list has an adapter, and shows the empty view, until
		// packets arrive.
		hongbaoOnAdapter = new HongbaoOnAdapter(getActivity(), null);
		listyue.setAdapter(hongbaoOnAdapter);
	}

	@Override
	protected void initEvents() {
		tv_btnoc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Ends the host with RESULT_CODE_QBJL so the caller can tell this close button was
				// used.
				getActivity().setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				getActivity().finish();
			}
		});
		if (getActivity().getIntent().getIntExtra("jiesuan", 0) == 1) {
			listyue.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The pull-to-refresh list puts a header row before the adapter's items, so
					// list position 1 is adapter item 0.
					HongbaoEntity hongbaoEntity = (HongbaoEntity) hongbaoOnAdapter
							.getItem(position - 1);
					// Only packets passing isIsin() close the screen; tapping any other does
					// nothing.
					if (hongbaoEntity.isIsin()) {
						Intent intent = new Intent();
						intent.putExtra("jine", hongbaoEntity.getGive());
						intent.putExtra("hbid", hongbaoEntity.getId());
						HongbaoActivity hongbaoActivity = (HongbaoActivity) getActivity();
						// Result code 0 carries the amount under "jine" and the packet id under
						// "hbid".
						hongbaoActivity.setResult(0, intent);
						hongbaoActivity.finish();
					}
				}
			});
		} else {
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
		}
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
		uid = StoraData.login.getUser_data().getUid();
		if (getActivity().getIntent().getIntExtra("jiesuan", 0) == 1) {
			// The list inside the extra is filtered in place from the end, so removals never shift
			// an unvisited item: statuses [未使用, 已使用, 未使用] keep i=2, drop i=1, keep i=0, leaving
			// two.
			Hongbao mhongbao = (Hongbao) getActivity().getIntent()
					.getSerializableExtra("mhongbao");
			for (int i = mhongbao.getHongbao().size() - 1; i >= 0; i--) {
				if (!mhongbao.getHongbao().get(i).getStatus().equals("未使用")) {
					mhongbao.getHongbao().remove(i);
				}
			}
			hongbaoOnAdapter = new HongbaoOnAdapter(getActivity(), mhongbao
					.getHongbao());
			listyue.setAdapter(hongbaoOnAdapter);
		} else {
			// The listener parses the reply, keeps the unused packets and stops the refresh spinner.
			HttpGetPost.POST_HONGBAO(getActivity(), uid, listener);
		}
		// The strip is requested in both modes, with or without a user id.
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
			// The spinner stops only for a non-null reply; a null one leaves the list as it was.
			if (response != null) {
				listyue.onRefreshComplete();
				Hongbao mhongbao = MyGson.Gson(getActivity(), response,
						new Hongbao());
				if (mhongbao != null && mhongbao.getHongbao() != null) {
					for (int i = mhongbao.getHongbao().size() - 1; i >= 0; i--) {
						// Comparing from the literal also drops packets whose status is null.
						if (!"未使用".equals(mhongbao.getHongbao().get(i).getStatus())) {
							mhongbao.getHongbao().remove(i);
						}
					}
					// Each reply replaces the whole list, so a pull-up reloads rather than
					// appending.
					hongbaoOnAdapter = new HongbaoOnAdapter(getActivity(), mhongbao
							.getHongbao());
					listyue.setAdapter(hongbaoOnAdapter);
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// On a network failure only the spinner stops; the shown packets stay.
			listyue.onRefreshComplete();

		}
	};

}
