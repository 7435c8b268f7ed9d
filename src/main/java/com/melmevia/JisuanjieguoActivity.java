/*
 * Shows a calculation result fetched by gid with POST_CHAKANJISUAN: count time, period number,
 * lucky number and shishic value, with the reply's code records listed in a ListForScroll inside a
 * ScrollView. When the intent's type is "1", the lucky number and the shishic value appear as
 * "???". A toggle button flips the adapter's ISALL flag and switches its own label between 收起 and
 * 展开.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.QiangbaojiluAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.JisuanJieguo;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.view.ListForScroll;

public class JisuanjieguoActivity extends BaseActivity {
		private TextView re_checkjilu;
		private ListForScroll list_canyujilu;
		private QiangbaojiluAdapter qiangbaojiluAdapter;
		private ScrollView sv;
		/**
		 * Intent extra read in init before the request is sent, so the reply handler can check it.
		 */
		private String type;
		private TextView tx_qcounttime,tx_shishic,tx_xingyunma;
		private TextView tx_qishu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jisuanjieguo);
		aInit();
	}
	
	@Override
	protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		re_checkjilu=(TextView) findViewById(R.id.re_checkjilu);
		re_checkjilu.setOnClickListener(this);
		list_canyujilu=(ListForScroll) findViewById(R.id.list_canyujilu);
		tx_qcounttime=(TextView) findViewById(R.id.tx_qcounttime);
		tx_shishic=(TextView) findViewById(R.id.tx_shishic);
		tx_xingyunma=(TextView) findViewById(R.id.tx_xingyunma);
		tx_qishu=(TextView) findViewById(R.id.tx_qishu);
		sv=(ScrollView) findViewById(R.id.scrollView1);
		// Starts the scroll view at its top.
		sv.smoothScrollTo(0, 0);
	}

	@Override
	protected void initEvents() {
		// Begins with null data; volleyListener fills it from the reply.
		qiangbaojiluAdapter=new QiangbaojiluAdapter(this, null);
		list_canyujilu.setAdapter(qiangbaojiluAdapter);
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		String gid = intent.getStringExtra("gid");
		type = intent.getStringExtra("type");
		HttpGetPost.POST_CHAKANJISUAN(this, gid, volleyListener);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.re_checkjilu:
			// issa is applied before it is flipped, so the first tap (issa true) sets ISALL true
			// and labels the button 收起, and the next tap sets ISALL false and shows 展开.
			qiangbaojiluAdapter.ISALL=issa;
			qiangbaojiluAdapter.notifyDataSetChanged();
			if(issa){				
				re_checkjilu.setSelected(true);
				re_checkjilu.setText("收起");
				isCollapsedSelected = false;
				
			}else{
				re_checkjilu.setSelected(false);
				re_checkjilu.setText("展开");
			}
			// Same as issa = !issa.
			issa=!issa?true:false;
			break;
		default:
			break;
		}
	}
	/**
	 * Next ISALL value to apply; it starts true, so the first tap expands the list.
	 */
	boolean issa=true;
	boolean isCollapsedSelected=true;

	VolleyListener volleyListener=new VolleyListener() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(String response) {
			JisuanJieguo jisuanJieguo=MyGson.Gson(JisuanjieguoActivity.this, response, new JisuanJieguo());
			if(jisuanJieguo!=null){
				if("0".equals(jisuanJieguo.getRespCode())){
					// The lucky number is quyu as an integer plus 10000001; e.g. quyu "25" gives
					// 10000026.
					int xingyunma=CommonAPI.toInteger(jisuanJieguo.getJisuan().getQuyu())+10000001;
					tx_qcounttime.setText(jisuanJieguo.getJisuan().getQ_counttime());
					// Type "1" hides both values but still shows the count time and the period.
					if("1".equals(type)){						
						tx_xingyunma.setText("???");
						tx_shishic.setText("???");
					}else{
						tx_shishic.setText(jisuanJieguo.getJisuan().getShishic());
						tx_xingyunma.setText(xingyunma+"");
					}
					tx_qishu.setText("(第"+jisuanJieguo.getJisuan().getShishis()+"期)");
					// The record list comes from the reply's code field.
					qiangbaojiluAdapter.setmDatas(jisuanJieguo.getCode());
					qiangbaojiluAdapter.notifyDataSetChanged();
				}else {
					ToastUtil.showToast(JisuanjieguoActivity.this, "获取失败!");	
				}
			}else{
				ToastUtil.showToast(JisuanjieguoActivity.this, "获取失败!");
			}
			
		}
		
		// Network errors leave the screen as it is.
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
}
