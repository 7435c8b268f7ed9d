/*
 * Shows a paged, pull-to-refresh list of share posts: either all posts, or only the posts for the
 * sid passed in the intent. init sends the request for page 1. Pulling down resets page to 1 and
 * pulling up moves to the next page, and both go through loadData to the same listener. The shared
 * page field tells the listener whether to replace the adapter's rows or add to them. It is
 * stepped back when a later page fails or comes back empty, so the next pull-up asks for that page
 * again.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.SaidanshareAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

/**
 * 晒单分享列表：type 2 为全部晒单，type 1 为 sid 对应商品的晒单；上拉加载下一页，下拉刷新
 */
public class SaidanshareActivity extends BaseActivity {

	private ImageView imgback;
	private PullToRefreshListView lv_saidan;
	private SaidanshareAdapter saidanshareAdapter;
	/** 商品的sid，全部晒单时为空 */
	private String sid;
	/**
	 * Page of the last request. It starts at 1 and is changed before each request is sent, so the
	 * listener reads the page that request asked for.
	 */
	private int page = 1;

	/** 晒单列表的返回：{"respCode","respMsg","shaidan":[..]} */
	static class ShaidanList {
		String respCode;
		String respMsg;
		ArrayList<BaskSingleEntity> shaidan;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saidanshare);
		aInit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		lv_saidan = (PullToRefreshListView) findViewById(R.id.lv_saidan);
		// BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh below.
		lv_saidan.setMode(PullToRefreshBase.Mode.BOTH);
		View inflate = getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.null_saidan);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		mmessage.setText("暂无晒单！");
		((ViewGroup) lv_saidan.getParent()).addView(inflate, 2);
		lv_saidan.setEmptyView(inflate);
		saidanshareAdapter = new SaidanshareAdapter(this, null);
		lv_saidan.setAdapter(saidanshareAdapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		lv_saidan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(1);
			}
		});
	}

	@Override
	protected void init() {
		// Any type other than 1, or no type extra at all (default 2), sends an empty sid.
		if (getIntent().getIntExtra("type", 2) == 1) {
			sid = getIntent().getStringExtra("sid");
		} else {
			sid = "";
		}
		HttpGetPost.POST_BASKSINGLE(this, sid, page + "", listener, true, false);
	}

	/** typ 0 从第一页重新加载，typ 1 加载下一页 */
	private void loadData(int typ) {
		if (typ == 0) {
			page = 1;
		} else {
			page++;
		}
		HttpGetPost.POST_BASKSINGLE(this, sid, page + "", listener, false, false);
	}

	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			ShaidanList gson = MyGson.Gson(SaidanshareActivity.this, response, new ShaidanList());
			if (gson != null && "0".equals(gson.respCode)) {
				ArrayList<BaskSingleEntity> list = gson.shaidan;
				if (list != null && list.size() > 0) {
					// 不是第一页时，已有的数据放在新数据前面
					if (page != 1) {
						// addAll(0, ...) copies the rows already shown in front of the new page:
						// with 10 shown and 10 returned, the adapter gets one list of 20, old rows
						// first.
						list.addAll(0, saidanshareAdapter.getmDatas());
					}
					saidanshareAdapter.setmDatas(list);
					saidanshareAdapter.notifyDataSetChanged();
				} else if (page != 1) {
					// With no rows on a later page, page goes back by one: after page 3 comes back
					// empty, the next pull-up asks for page 3 again.
					page--;
					showLongToast("已经加载全部数据！");
				} else {
					// An empty first page clears the rows so the empty view appears.
					saidanshareAdapter.setmDatas(null);
					saidanshareAdapter.notifyDataSetChanged();
				}
			}
			// This runs on every response, including unparseable ones and codes other than "0", so
			// the pull indicator always stops.
			lv_saidan.onRefreshComplete();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Page 1 is never decremented, so page stays at least 1.
			if (page > 1) {
				page--;
			}
			lv_saidan.onRefreshComplete();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
}
