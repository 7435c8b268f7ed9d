/*
 * Lists the logged-in user's withdrawal records in a pull-to-refresh list. init takes the uid from
 * StoraData.login and posts POST_TIXIANJILU. Because the mode is BOTH, a pull in either direction
 * repeats the same request with the same uid, so each load replaces the whole list instead of
 * adding a page. The shared listener gives the parsed tixianlist to the adapter on code "0" and
 * otherwise shows the server's message.
 */
package com.melmevia;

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
import com.melmevia.adater.TiXianJiluAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Getlist;
import com.melmevia.model.JiangliXQ;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;

public class TiXianJiluActivity extends BaseActivity{
	private ImageView img_back;
	private PullToRefreshListView list_tixianjilu = null;
	private TiXianJiluAdapter tiXianJiluAdapter;
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixianjilu);
		aInit();
	}
	
	@Override
	protected void initEvents() {
		img_back.setOnClickListener(this);
		
		list_tixianjilu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpGetPost.POST_TIXIANJILU(TiXianJiluActivity.this, uid,listener);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				HttpGetPost.POST_TIXIANJILU(TiXianJiluActivity.this, uid,listener);
			}
		});
	}

	@Override
	protected void init() {
		// Needs a logged-in user, since the uid comes from the cached login.
		uid = StoraData.login.getUser_data().getUid();
		HttpGetPost.POST_TIXIANJILU(this, uid,listener);
	}

	@Override
	protected void initViews() {
		list_tixianjilu = (PullToRefreshListView)findViewById(R.id.list_tixianjilu);
		list_tixianjilu.setMode(PullToRefreshBase.Mode.BOTH);
		//空布局
		View view=getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView minImage=(ImageView) view.findViewById(R.id.iv_image);
		minImage.setImageResource(R.drawable.wushuju);
		TextView mmessage=(TextView) view.findViewById(R.id.tv_message);
		ViewGroup vp = (ViewGroup)list_tixianjilu.getParent();
		// Index 1 needs the parent to already hold at least one child.
		vp.addView(view,1);
		mmessage.setText("亲！暂无提现记录！");
		list_tixianjilu.setEmptyView(view);
		
		tiXianJiluAdapter = new TiXianJiluAdapter(TiXianJiluActivity.this, null);
		list_tixianjilu.setAdapter(tiXianJiluAdapter);
		// img_back is bound here and used in initEvents, so initViews must run before initEvents.
		img_back = (ImageView)findViewById(R.id.img_back);
	}

	VolleyListener listener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if (response != null) {
				JiangliXQ jiangli = MyGson.Gson(TiXianJiluActivity.this, response, new JiangliXQ());
				if (jiangli != null && "0".equals(jiangli.getRespCode())) {
					ArrayList<Getlist> tixianlist = jiangli.getTixianlist();
					tiXianJiluAdapter.setmDatas(tixianlist);
					tiXianJiluAdapter.notifyDataSetChanged();
				} else if (jiangli != null) {
					ToastUtil.showToast(TiXianJiluActivity.this, jiangli.getRespMsg());
				}
				// The spinner stops after any non-null response, whatever it held.
				list_tixianjilu.onRefreshComplete();
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			list_tixianjilu.onRefreshComplete();
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}

}
