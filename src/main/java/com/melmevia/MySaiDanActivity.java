/*
 * Lists the logged-in user's posts loaded by POST_MYSAIDAN. When that list is empty it shows an
 * inflated empty view holding a message, a horizontal list filled by POST_CAINIXIHUAN and a
 * button. Tapping a post opens BaskSingleActivity and tapping a horizontal item opens
 * GoodsDetailActivity. The button returns a result code to the caller and closes the screen.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.SaiDanAdapter;
import com.melmevia.adater.ShopcartSPAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.model.Redata;
import com.melmevia.model.XiHuan;
import com.melmevia.model.XiHuanItem;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.view.HorizontalListView;

public class MySaiDanActivity extends BaseActivity{
	private ImageView imgback;
	private ShopcartSPAdapter shopcartSPAdapter;
	private HorizontalListView sphorizontalListView;
	private ListView listViewsaidan;
	private SaiDanAdapter saidanadapter;
	private String uid;
	private TextView tv_btnoc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysaidan);
		aInit();
	}
	/**
	 * 初始化Views
	 */
	@Override
	@SuppressLint("InflateParams") 
	protected void initViews() {
		imgback=(ImageView) findViewById(R.id.img_back);
		listViewsaidan=(ListView) findViewById(R.id.list_saidan);
		// Created with no data; volleyListener supplies the rows.
		saidanadapter=new SaiDanAdapter(this,null);
		listViewsaidan.setAdapter(saidanadapter);
		
		View inflate = getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image=(ImageView) inflate.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.null_saidan);
		TextView mmessage=(TextView) inflate.findViewById(R.id.tv_message);
		tv_btnoc=(TextView) inflate.findViewById(R.id.tv_btnoc);
		sphorizontalListView=(HorizontalListView) inflate.findViewById(R.id.shopingcart_shangpin);
		shopcartSPAdapter=new ShopcartSPAdapter(MySaiDanActivity.this, null);
		sphorizontalListView.setAdapter(shopcartSPAdapter);
		((ViewGroup) listViewsaidan.getParent()).addView(inflate,1);
		mmessage.setText("您暂无晒单！");
		listViewsaidan.setEmptyView(inflate);
	}
	/**
	 * 给Views设置事件监听
	 */
	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		// This listener is replaced below by the anonymous one, since a view keeps a single click
		// listener.
		tv_btnoc.setOnClickListener(this);;
		listViewsaidan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bundle=new Bundle();
				// The adapter's items are Redata, whose sd_id identifies the post; type 0 is
				// passed along with it.
				Redata item = (Redata)saidanadapter.getItem(arg2);
				bundle.putInt("type", 0);
				bundle.putString("sid", item.getSd_id());//所传入晒单的ID
				MySaiDanActivity.this.startActivityForResult(BaskSingleActivity.class, bundle, 0);
			}
		});
		sphorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bundle=new Bundle();
				// Horizontal list items are XiHuanItem, and their id is passed as gid.
				bundle.putString("gid", ((XiHuanItem)shopcartSPAdapter.getItem(arg2)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		
		tv_btnoc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sets JiluQuanbuFragment.RESULT_CODE_QBJL as this screen's result before closing,
				// so the opener can react to it.
				setResult(JiluQuanbuFragment.RESULT_CODE_QBJL);
				finish();
			}
		});
		
	}
	/**
	 * 初始化数据
	 */
	@Override
	protected void init() {
			// Without a login uid stays null, so only the horizontal list's data is requested,
			// with an empty uid.
			if(StoraData.IsLogin()){
				uid=StoraData.login.getUser_data().getUid();
			}
			if(uid!=null){
				HttpGetPost.POST_MYSAIDAN(MySaiDanActivity.this, uid, volleyListener);
				HttpGetPost.POST_CAINIXIHUAN(MySaiDanActivity.this, uid, xihuanlistener);
			}else{
				HttpGetPost.POST_CAINIXIHUAN(MySaiDanActivity.this, "", xihuanlistener);
			}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	VolleyListener xihuanlistener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
		@Override
		public void onResponse(String s) {
			XiHuan xihuan = MyGson.Gson(MySaiDanActivity.this, s, new XiHuan());
			// A "0" code replaces the horizontal list's data; other responses leave it unchanged.
			if (xihuan!=null&&xihuan.getRespCode().equals("0")) {
				shopcartSPAdapter.setmDatas(xihuan.getData());
				shopcartSPAdapter.notifyDataSetChanged();
			}
		}
	};
	VolleyListener volleyListener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
		@Override
		public void onResponse(String s) {
			// Null responses and non-"0" codes leave the adapter's data unchanged, so an empty
			// list keeps showing the empty view.
			if (s != null) {
				QiangbaoJilu mysaidan = MyGson.Gson(MySaiDanActivity.this, s, new QiangbaoJilu());
				if (mysaidan!=null&&"0".equals(mysaidan.getRespCode())) {
					saidanadapter.setmDatas(mysaidan.getRe_data());
					saidanadapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		// Only the back image is handled here; tv_btnoc has its own listener.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}	
}
