/*
 * Shows the goods the user has obtained as a paged list with pull-to-refresh at both ends. When
 * that list is empty, it shows an empty view with a horizontal row of recommended items. A
 * pull-down reloads page 1 and a pull-up requests the next page. Both go through loadData, whose
 * responses are handled by listener. The spinner is closed only after both the response and a
 * minimum delay have arrived, tracked by two flags. Tapping a recommended item opens its detail
 * screen. A matching result from a screen started with REQUSETCODE reloads from page 1.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.GetGoodsAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.model.MyGetGoods;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;
import com.melmevia.view.HorizontalListView;

import java.util.Collection;

public class GetGoodsActivity extends BaseActivity {
	public static final int REQUSETCODE = 0;
	private PullToRefreshListView listViewhuode;
	private GetGoodsAdapter goodsAdapter;
	private String uid;
	private ImageView imgback;
	private TextView tv_btnoc;
	private HorizontalListView sphorizontalListView;
	private ShopcartSPAdapter shopcartSPAdapter;
	private ImageView emptyImage;
	private TextView emptyMessage;
	/**
	 * responseDone and delayDone are the two halves of the gate in Refresh. The refresh spinner
	 * closes only once the goods request has answered and the delay posted by loadData has run,
	 * and both flags are then reset together.
	 */
	boolean responseDone = false;
	boolean delayDone = false;
	/**
	 * Fills the horizontal list in the empty view with the parsed items when the response code is
	 * "0". Any other outcome, including a network error, leaves that list as it was.
	 */
	VolleyListener xihuanlistener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			XiHuan xihuan=MyGson.Gson(GetGoodsActivity.this, response, new XiHuan());
			if (xihuan!=null && xihuan.getRespCode().equals("0")) {
				shopcartSPAdapter.setmDatas(xihuan.getData());
				shopcartSPAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			MyGetGoods myGoods = MyGson.Gson(GetGoodsActivity.this, response,
					new MyGetGoods());
			if (myGoods != null) {
				if ("0".equals(myGoods.getRespCode())) {
					// Pages after the first accumulate. The items already shown are inserted at
					// the front of the new page, so with 10 items shown and 10 returned for page
					// 2, the adapter ends up with 20, with the old ones first.
					if (page > 1) {
						myGoods.getre_data().addAll(0,
								(Collection<? extends GetGoodsEntity>) goodsAdapter.getmDatas());
					}
					goodsAdapter.setmDatas(myGoods.getre_data());
					goodsAdapter.notifyDataSetChanged();
				}
			}
			// Set whether or not parsing succeeded, so an unparsable or non-zero response still
			// lets the spinner close.
			responseDone = true;
			Refresh();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes the page++ from a pull-up so the next pull-up asks for the same page again.
			// Page is never lowered below 1 here.
			if (page > 1) {
				page--;
			}
			responseDone = true;
			Refresh();
		}
	};
	/**
	 * Page number sent with each goods request. Page 1 replaces the list, while higher pages
	 * append to it.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huode);
		aInit();
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		listViewhuode = (PullToRefreshListView) findViewById(R.id.list_huode);
		listViewhuode.setMode(PullToRefreshBase.Mode.BOTH);
		View mView = getLayoutInflater().inflate(R.layout.emptyview, null);
		emptyImage = (ImageView) mView.findViewById(R.id.iv_image);
		emptyImage.setImageResource(R.drawable.null_huodeshangpin);
		emptyMessage = (TextView) mView.findViewById(R.id.tv_message);
		tv_btnoc = (TextView) mView.findViewById(R.id.tv_btnoc);
		sphorizontalListView = (HorizontalListView) mView
				.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter = new ShopcartSPAdapter(this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) listViewhuode.getParent()).addView(mView, 0);
		emptyMessage.setText("您还没有获得任何商品");
		listViewhuode.setEmptyView(mView);
		listViewhuode.isScrollingWhileRefreshingEnabled();
		goodsAdapter = new GetGoodsAdapter(this, null);
		listViewhuode.setAdapter(goodsAdapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		tv_btnoc.setOnClickListener(this);
		listViewhuode
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
		// Replaces the activity listener set on tv_btnoc above, so this button returns
		// JiluQuanbuFragment.RESULT_CODE_QBJL and closes the screen.
		tv_btnoc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				finish();
			}
		});
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The id comes from the XiHuanItem entries that xihuanlistener loaded into
				// shopcartSPAdapter, and it is passed under the "gid" key.
				bundle.putString("gid",
						((XiHuanItem) (shopcartSPAdapter.getItem(position)))
								.getId());
				startActivityForResult(GoodsDetailActivity.class, bundle,
						REQUSETCODE);
			}
		});
	}

	@Override
	protected void init() {
		// Requires StoraData.login and its user data to be present. Without a uid, only the
		// recommendations are requested, with an empty uid, and the goods list stays empty.
		uid = StoraData.login.getUser_data().getUid();
		if (uid != null) {
			HttpGetPost.POST_MYGOODS(this, uid, page + "", listener);
			HttpGetPost.POST_CAINIXIHUAN(this, uid, xihuanlistener);
		}else {
			HttpGetPost.POST_CAINIXIHUAN(this, "", xihuanlistener);
		}
	}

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

	private void Refresh() {
		if (responseDone && delayDone) {
			responseDone = false;
			delayDone = false;
			listViewhuode.onRefreshComplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUSETCODE) {
			// Only a result carrying SaidanXQActivity.RESULTCODE_GETGOODS for REQUSETCODE triggers
			// a reload, and it always starts again from page 1.
			if (resultCode == SaidanXQActivity.RESULTCODE_GETGOODS) {
				page = 1;
				HttpGetPost.POST_MYGOODS(this, uid, page + "", listener);
			}
		}
	}

	public void loadData(int typ) {
		// The delay is posted before the request, so the spinner stays visible for at least
		// VariableCode.Reftime even when the response comes back sooner.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				delayDone = true;
				Refresh();
			}
		}, VariableCode.Reftime);
		// 0 (pull down) resets to page 1 and 1 (pull up) moves to the next page. Any other value
		// resends the current page.
		switch (typ) {
		case 0:
			page = 1;
			break;
		case 1:
			page++;
			break;
		default:
			break;
		}
		HttpGetPost.POST_MYGOODS(this, uid, page + "", listener);
	};
}
