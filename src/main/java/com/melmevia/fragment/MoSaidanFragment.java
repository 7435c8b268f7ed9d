/*
 * Lists one user's posts in a pull-to-refresh list, paging through the POST_MOSAI request for the
 * uid taken from the PersonalActivity host. init loads page 1 and each pull calls loadData.
 * volleyListener merges each page into SaiDanAdapter and closes the spinner. Tapping a row opens
 * BaskSingleActivity with that row's sd_id under type 0. The page field is shared by loadData and
 * the listener, and both use the same uid read in init.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.BaskSingleActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.PersonalActivity;
import com.melmevia.adater.SaiDanAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.model.Redata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

public class MoSaidanFragment extends BaseFragment {
	private PullToRefreshListView listViewsaidan;
	private SaiDanAdapter saidanadapter;
	private int argValue;
	private String uid;
	/**
	 * Factory for callers. It stores arg under "arg0" in the new fragment's arguments.
	 */
	public Fragment NewIntent(int arg) {
		Fragment newFragment = new MoSaidanFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	@TargetApi(12)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return FragmentCache(R.layout.rob_fragmentlayout, inflater, container);
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initViews() {
		listViewsaidan = (PullToRefreshListView) findViewById(R.id.lv_rob);
		listViewsaidan.setMode(PullToRefreshBase.Mode.BOTH);
		// The empty-state view is added to the list's parent at index 1 and shown by setEmptyView
		// while the adapter has no rows.
		View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView mimage=(ImageView) inflate.findViewById(R.id.iv_image);
		mimage.setImageResource(R.drawable.wushuju);
		TextView tv=(TextView)inflate.findViewById(R.id.tv_message);
		((ViewGroup) listViewsaidan.getParent()).addView(inflate, 1);
		tv.setText("暂无晒单！");
		listViewsaidan.setEmptyView(inflate);
		listViewsaidan.setAdapter(saidanadapter);
		// The adapter starts with no rows, and volleyListener fills it after each successful
		// response.
		saidanadapter = new SaiDanAdapter(getActivity(), null);
		listViewsaidan.setAdapter(saidanadapter);
	}

	@Override
	protected void initEvents() {
		listViewsaidan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle =new Bundle();				
				// The adapter index is the list position minus one, so list rows are offset by one
				// from adapter rows.
				BaskSingleEntity saidanentity=(BaskSingleEntity) saidanadapter.getItem(position-1);
					
				bundle.putInt("type", 0);
				bundle.putString("sid", saidanentity.getSd_id());
				startActivityForResult(BaskSingleActivity.class, bundle, 0);
				}
			});
		// A list holds a single item-click listener, so this one replaces the listener set just
		// above. It reads rows as Redata, the type that onResponse stores.
		listViewsaidan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Bundle bundle =new Bundle();				
				// A tap at position 1 reads adapter index 0. Position 0 would give index -1.
				Redata saidanentity=(Redata) saidanadapter.getItem(position-1);
					
				bundle.putInt("type", 0);
				bundle.putString("sid", saidanentity.getSd_id());
				startActivityForResult(BaskSingleActivity.class, bundle, 0);
				 
			}
		});
		listViewsaidan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {			//上下拉刷新控件

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(1);
			}
		});
	}
	VolleyListener volleyListener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed load-more steps page back, so a failed page 3 leaves page at 2 and the next
			// pull retries page 3.
			if (page > 1) {
				page = page - 1;
			}
			listViewsaidan.onRefreshComplete();
		}

		@Override
		public void onResponse(String response) {
			if (response != null) {
				QiangbaoJilu mysaidan = MyGson.Gson(getActivity(), response, new QiangbaoJilu());
				// Only respCode "0" changes the rows. The spinner is still closed for any non-null
				// response, whatever its code.
				if (mysaidan != null && "0".equals(mysaidan.getRespCode())) {
					ArrayList<Redata> redata = mysaidan.getRe_data();
					if(redata!=null&&redata.size()>0){
						if (page != 1) {																// 不是第一页时，把已有的数据放在新数据前面
							redata.addAll(0, saidanadapter.getmDatas());
						}
						saidanadapter.setmDatas(mysaidan.getRe_data());
						saidanadapter.notifyDataSetChanged();
					}else{
						if(saidanadapter.getmDatas().size()>0){
							showLongToast("已经加载全部数据！");
						}
					}
				}
				listViewsaidan.onRefreshComplete();
			}
		}
	};
	/**
	 * Starts at 1. The listener above reads it only when callbacks arrive, after this initializer
	 * has run.
	 */
	int page = 1;
	@Override
	protected void init() {																				// 初始化数据
		// The host must be PersonalActivity, and its uid selects whose posts are fetched here and
		// in loadData.
		PersonalActivity activity=(PersonalActivity) getActivity();
		uid=activity.uid;
		HttpGetPost.POST_MOSAI(getActivity(), uid, page+"", volleyListener);				
	}
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * typ 0 restarts at page 1 and typ 1 requests the next page. A failed load-more steps page
	 * back, so the next pull asks for that page again.
	 */
	public void loadData(int typ) {		// 刷新加载数据状态type
		switch (typ) {
		case 0:
			page = 1;
			HttpGetPost.POST_MOSAI(getActivity(), uid, page+"", volleyListener);	
			break;
		case 1:
			page = page + 1;
			HttpGetPost.POST_MOSAI(getActivity(), uid, page+"", volleyListener);	
			break;
		}
	}

}
