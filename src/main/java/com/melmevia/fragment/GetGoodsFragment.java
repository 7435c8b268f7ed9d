/*
 * Lists the participation records of the user whose uid the host PersonalActivity holds, with
 * paging driven by pull-to-refresh. init and loadData both call POST_MOGET with the current page.
 * qubujilulistener then either replaces the rows, for page 1, or adds a later page after the rows
 * already shown. Tapping a row opens the goods detail for that record. The pull indicator closes
 * as soon as a response or an error arrives, with no delay timer.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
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
import com.melmevia.adater.GetGoodsAdapter_per;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.model.Redata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

public class GetGoodsFragment extends BaseFragment {

	private PullToRefreshListView mgetgood;
	private GetGoodsAdapter_per getdoods;

	private int argument;
	private String uid;// 获取用户id
	/**
	 * One-based number of the last page requested; loadData moves it, and an error rolls it back.
	 */
	int page = 1;

	public Fragment NewIntent(int arg0) {
		Fragment getGoodsFragment = new GetGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", arg0);// 传递的值
		getGoodsFragment.setArguments(bundle);
		return getGoodsFragment;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		argument = getArguments().getInt("arg0");
		return FragmentCache(R.layout.rob_fragmentlayout, inflater, container);// 根据id和查找类型返回view
	}

	protected void initViews() {
		mgetgood = (PullToRefreshListView) findViewById(R.id.lv_rob);
		mgetgood.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) emptyView
				.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);

		TextView mmessage = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) mgetgood.getParent();
		parent.addView(emptyView, 1);
		mmessage.setText("还没有参与记录哦！");
		mgetgood.setEmptyView(emptyView);

		mgetgood.setAdapter(getdoods);
		getdoods = new GetGoodsAdapter_per(getActivity(), null);
		mgetgood.setAdapter(getdoods);
	}

	protected void initEvents() {
		mgetgood.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// The pull-to-refresh list counts its header row in position, so one is subtracted
				// to index the adapter. The record's shopid is passed as "gid".
				bundle.putString("gid", ((Redata) getdoods.getItem(position - 1)).getShopid());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		mgetgood.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				loadData(0);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				loadData(1);
			}
		});
	}

	protected void init() {
		// The host must be a PersonalActivity, or this cast throws. The uid is read once here and
		// reused for every later page.
		PersonalActivity mpersonalActivity = (PersonalActivity) getActivity();
		uid = mpersonalActivity.uid;
		HttpGetPost.POST_MOGET(getActivity(), uid,page+"", qubujilulistener);
	}

	VolleyListener qubujilulistener = new VolleyListener() {

		public void onResponse(String requestStr) {
			if (requestStr != null) {
				QiangbaoJilu mqiangbaoJilu = MyGson.Gson(
						getActivity(), requestStr, new QiangbaoJilu());
				if (mqiangbaoJilu != null) {
					if ("0".equals(mqiangbaoJilu.getRespCode())) {
						ArrayList<Redata> redataJilus = mqiangbaoJilu
								.getRe_data();
						// Example: with 15 rows shown and page 2 returning 15 more, the old 15 are
						// inserted in front and the adapter shows 30. For page 1 the new rows
						// replace whatever was there.
						if (redataJilus !=null && redataJilus.size()>0) {
							if (page != 1) {
								redataJilus.addAll(0,getdoods.getmDatas());
							}
							getdoods.setmDatas(mqiangbaoJilu.getRe_data());
							getdoods.notifyDataSetChanged();
						} else {
							// An empty load-more does not roll back page; only a network error
							// rolls it back.
							if (getdoods.getmDatas().size() > 0)
								showLongToast("已经加载全部数据！");
						}
						
						
					}
				}
				// Reached for any non-null body, even after a failed parse or a non-zero code, so
				// the indicator stops in all those cases.
				mgetgood.onRefreshComplete();
			}
		}

		public void onErrorResponse(VolleyError error) {
			// Undoes the pull-up's increment so the same page is requested again; page 1 is never
			// reduced.
			if (page > 1)
				page--;

			mgetgood.onRefreshComplete();
		}

	};

	@Override
	public void onClick(View v) {

	}

	/**
	 * typ 0 reloads from page 1, and typ 1 requests the page after the current one; any other
	 * value sends nothing.
	 */
	public void loadData(int typ) {
		switch (typ) {
		case 0:
			page = 1;
			HttpGetPost.POST_MOGET(getActivity(), uid ,page+"" , qubujilulistener);
			break;
		case 1:
			page++;
			HttpGetPost.POST_MOGET(getActivity(), uid ,page+"", qubujilulistener);
			break;
		default:
			break;
		}
	}
}
