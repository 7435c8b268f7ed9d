/*
 * Shows a user's records in a pull-to-refresh list, loading them from the server one page at a
 * time. init reads the uid from the hosting PersonalActivity and requests page 1. Pulling down
 * resets to page 1 and pulling up asks for the next page, both through loadData. Every request
 * shares one listener: it replaces the rows on page 1, keeps the old rows in front on later pages,
 * and steps the shared page counter back when a later page fails or comes back with no rows.
 * Tapping a row opens GoodsDetailActivity with that row's shop id.
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.melmevia.PersonalActivity;
import com.melmevia.adater.MQuanBuAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.model.Redata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 全部记录Fragment
 */
public class RobRecodesFragment extends BaseFragment {
	private int arg0;
	private PullToRefreshListView mRob;
	private MQuanBuAdapter quanbuadapter;
	private String uid;

	/**
	 * Builds a new instance that carries typ under "arg0", which onCreateView reads back; the
	 * instance it is called on is left unchanged.
	 */
	public Fragment NewIntent(int typ) {
		Fragment fragment = new RobRecodesFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", typ);
		fragment.setArguments(bundle);
		return fragment;
	}

	@TargetApi(12)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		arg0 = getArguments().getInt("arg0");
		return FragmentCache(R.layout.rob_fragmentlayout, inflater, container);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		mRob = (PullToRefreshListView) findViewById(R.id.lv_rob);
		mRob.setMode(PullToRefreshBase.Mode.BOTH);
		View inflate = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		((ViewGroup) mRob.getParent()).addView(inflate, 1);
		mmessage.setText("暂无历史记录");
		mRob.setEmptyView(inflate);
		mRob.setAdapter(quanbuadapter);
		this.quanbuadapter = new MQuanBuAdapter(getActivity(), null);
		mRob.setAdapter(quanbuadapter);
	}

	@Override
	protected void initEvents() {

		ListView refreshableView = mRob.getRefreshableView();
		refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// Positions in the refreshable ListView count the header row that the
				// pull-to-refresh list adds, so subtracting one gives the adapter index, and the
				// first record is clicked at position 1.
				String shopId = ((Redata) quanbuadapter.getItem(position - 1)).getShopid();
				bundle.putString("gid", shopId);
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});

		mRob.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			 loadData(1);
			}

		});

	}

	@Override
	protected void init() {
		// The fragment must be hosted by PersonalActivity, or this cast throws ClassCastException;
		// the uid is kept for every later page request.
		PersonalActivity	activity = (PersonalActivity) getActivity();
		uid = activity.uid;
		HttpGetPost.POST_MOQJILU(getActivity(), uid, ""+page, qubujilulistener);
	}

	@Override
	public void onClick(View v) {

	}

	VolleyListener qubujilulistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			if (response != null) {
				QiangbaoJilu jilujinxing = MyGson.Gson(getActivity(), response,
						new QiangbaoJilu());
				
				// Only response code "0" changes the rows; any other code leaves them as they are
				// but still completes the refresh below.
				if (jilujinxing != null && "0".equals(jilujinxing.getRespCode())) {
					ArrayList<Redata> redata = jilujinxing.getRe_data();
					if (redata != null && redata.size() > 0) {
						// On later pages the rows already shown are inserted before the new ones,
						// so the adapter gets the whole list; e.g. 10 shown plus 10 on page 2
						// gives 20 rows, old first.
						if(page!=1){
							redata.addAll(0, (Collection<? extends Redata>) quanbuadapter.getmDatas());
						}
						quanbuadapter.setmDatas(jilujinxing.getRe_data());
						quanbuadapter.notifyDataSetChanged();
					} 
					else {
						// The toast appears only when rows are already shown. Stepping the page
						// back makes the next pull-up ask for the same page again: an empty page 3
						// returns page to 2, and the next pull-up requests 3 again.
						if(quanbuadapter.getmDatas().size()>0)
							showLongToast("已经加载全部数据！");
						if(page>1)
							page--;
					}
				}
				mRob.onRefreshComplete();
			}
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request undoes the page++ from loadData(1); page never drops below 1.
			if(page>1)
				page--;
			mRob.onRefreshComplete();
		}
	};

	int page = 1;
	
	public void loadData(int typ) {
		switch (typ) {
		case 0:
			page = 1;
			HttpGetPost.POST_MOQJILU(getActivity(), uid, ""+page, qubujilulistener);
			break;
		case 1:
			// The page is advanced here; the listener steps it back when the request fails or
			// the page comes back empty.
			page++;
			HttpGetPost.POST_MOQJILU(getActivity(), uid, ""+page, qubujilulistener);
			break;
		}
	}
}
