/*
 * Lists the logged-in user's detail records in a pull-to-refresh list; its empty state reads "no
 * withdrawal records yet". init fetches the records once with HttpGetPost.POST_YONGJINMX, and both
 * pull directions repeat that request, so each refresh replaces the whole list. The shared
 * listener parses the reply into JiangliXQ and passes its mingxi list to the adapter only when
 * respCode is "0".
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
import com.melmevia.adater.YongJinMXAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Getlist;
import com.melmevia.model.JiangliXQ;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;

public class YongjinMingxiActivity extends BaseActivity {
	private ImageView imgback;
	private PullToRefreshListView list_yongjinmingxi;
	private String uid;
	private YongJinMXAdapter yongjinMXAdapter;
	/**
	 * When respCode is "0" the rows are replaced. Any other parsed code keeps the old rows and
	 * toasts the server's respMsg. In both cases a non-null body ends the refresh indicator.
	 */
	VolleyListener listener=new VolleyListener() {
		
		@Override
		public void onResponse(String arg0) {
			if(arg0!=null)
			{
				JiangliXQ jiangli = MyGson.Gson(YongjinMingxiActivity.this,arg0, new JiangliXQ());
				if(jiangli!=null&&"0".equals(jiangli.getRespCode()))
				{
					ArrayList<Getlist> mingxilist = jiangli.getMingxilist();
					yongjinMXAdapter.setmDatas(mingxilist);
					yongjinMXAdapter.notifyDataSetChanged();
					
				}
				else if(jiangli!=null)
				{
					ToastUtil.showToast(YongjinMingxiActivity.this, jiangli.getRespMsg());
				}
				list_yongjinmingxi.onRefreshComplete();

			}
			
		}
		@Override
		public void onErrorResponse(VolleyError arg0) {
			// On a network error the rows stay and only the refresh indicator stops.
			list_yongjinmingxi.onRefreshComplete();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongjinmingxi);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		list_yongjinmingxi = (PullToRefreshListView) findViewById(R.id.list_yongjinmingxi);
		list_yongjinmingxi.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Uses the emptyview_null layout. It is attached to the list's parent at child index 1 and
		// then registered, so its image and text show while the adapter has no rows.
		View emptyview = getLayoutInflater().inflate(R.layout.emptyview_null, null);
		ImageView iv_image = (ImageView) emptyview.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView mmessage=(TextView) emptyview.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) list_yongjinmingxi.getParent();
		parent.addView(emptyview, 1);
		mmessage.setText("亲！暂无提现记录！");
		list_yongjinmingxi.setEmptyView(emptyview);
		list_yongjinmingxi.setEmptyView(emptyview);
		// Created with no data; setmDatas in the listener supplies the rows.
		yongjinMXAdapter = new YongJinMXAdapter(this, null);
		list_yongjinmingxi.setAdapter(yongjinMXAdapter);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		list_yongjinmingxi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				
				HttpGetPost.POST_YONGJINMX(YongjinMingxiActivity.this, uid, listener);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				HttpGetPost.POST_YONGJINMX(YongjinMingxiActivity.this, uid, listener);
			}
		});
	}

	@Override
	protected void init() {
		// StoraData.login is read without a null check, so a logged-in session must exist. The
		// same uid is reused by both pull handlers.
		uid = StoraData.login.getUser_data().getUid();
		HttpGetPost.POST_YONGJINMX(YongjinMingxiActivity.this, uid, listener);
		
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
