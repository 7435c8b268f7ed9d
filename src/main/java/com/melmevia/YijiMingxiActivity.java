/*
 * Shows one level of the user's friend list in a pull-to-refresh list. The level comes from the
 * intent extra "type" and is sent with the logged-in uid through HttpGetPost.POST_HAOYOUMX. The
 * shared listener parses each reply into JiangliXQ, gives its fensi list to the adapter and ends
 * the refresh animation. init writes to the title view, so it depends on initViews having run
 * first. Pulling down or up sends the same request again and replaces the list rather than adding
 * a page.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.YiJiMingxiAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Getlist;
import com.melmevia.model.JiangliXQ;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;

public class YijiMingxiActivity extends BaseActivity {
	private ImageView imgback;
	private PullToRefreshListView list_yijixiangqing;
	private YiJiMingxiAdapter yiMingxiAdapter;
	private String uid;
	private int type;
	private TextView tx_haoyoudengji;
	/**
	 * Handles the first request and every pull. If the body parses to null, the adapter is left
	 * alone but onRefreshComplete is still called.
	 */
	VolleyListener listener=new VolleyListener()
	{

		@Override
		public void onResponse(String arg0) {
			if(arg0!=null)
			{
				
				JiangliXQ jiangli = MyGson.Gson(YijiMingxiActivity.this, arg0, new JiangliXQ());
				if(jiangli!=null)
				{
					ArrayList<Getlist> getlist = jiangli.getFensilist();
					yiMingxiAdapter.setmDatas(getlist);
					yiMingxiAdapter.notifyDataSetChanged();
				}
				list_yijixiangqing.onRefreshComplete();
				
			}
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			// On a network error the current rows stay and only the refresh indicator stops.
			list_yijixiangqing.onRefreshComplete();
			
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijimingxi);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		tx_haoyoudengji = (TextView) findViewById(R.id.tx_haoyoudengji);
		list_yijixiangqing = (PullToRefreshListView) findViewById(R.id.list_yijixiangqing);
		// BOTH turns on pull-down and pull-up, and the two handlers below send the identical
		// request.
		list_yijixiangqing.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyview = getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyview.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage=(TextView) emptyview.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) list_yijixiangqing.getParent();
		// The empty view is added to the list's parent at child index 1 and then registered. The
		// image and the "no history records yet" text then appear whenever the adapter has no
		// rows.
		parent.addView(emptyview, 1);
		mmessage.setText("亲！暂无历史记录！");
		list_yijixiangqing.setEmptyView(emptyview);
		// The adapter starts with no data, and rows arrive only through setmDatas in the listener.
		yiMingxiAdapter = new YiJiMingxiAdapter(this, null);
		list_yijixiangqing.setAdapter(yiMingxiAdapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		list_yijixiangqing.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				
				HttpGetPost.POST_HAOYOUMX(YijiMingxiActivity.this, uid, type+"", listener);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				HttpGetPost.POST_HAOYOUMX(YijiMingxiActivity.this, uid, type+"", listener);
			}
		});
		
	}

	@Override
	protected void init() {
		// A missing extra gives 0. For example, type 2 labels the screen "second-level friends"
		// and sends "2". A value of 0, or any value outside 1 to 3, leaves the label as laid out
		// and sends nothing until the user pulls, which then sends that value as it is.
		type = getIntent().getIntExtra("type", 0);
		// StoraData.login is dereferenced without a check, so a logged-in session must exist
		// before this screen opens. The uid is reused by both pull handlers.
		uid = StoraData.login.getUser_data().getUid();
		if(type==1)
		{
			tx_haoyoudengji.setText("一级好友");
			HttpGetPost.POST_HAOYOUMX(YijiMingxiActivity.this, uid, type+"", listener);
		}
		if(type==2)
		{
			tx_haoyoudengji.setText("二级好友");
			HttpGetPost.POST_HAOYOUMX(YijiMingxiActivity.this, uid, type+"", listener);
		}
		
		if(type==3)
		{
			tx_haoyoudengji.setText("三级好友");
			HttpGetPost.POST_HAOYOUMX(YijiMingxiActivity.this, uid, type+"", listener);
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

}
