/*
 * Shows the invite rules. init fetches them, and listener writes the three per-level share rates
 * and the points-to-yuan rate into fixed sentences. The invite button opens YaoqinghaoyouActivity
 * directly for a logged-in user. Otherwise it opens LoginActivity for a result, and result 101
 * leads to the invite page. onResume opens the invite page once with the red-packet flag after
 * registration, gated by the static MainActivity.CHB. onStop finishes this screen with result 101
 * whenever a user is logged in.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class YaoqinghaoyouguizeActivity extends BaseActivity {
	public final static int YQGZ_REQUEST_CODE = 115;

	private Button bt_lijiyaoqing;

	private TextView tx_yiji, tx_erji, tx_sanji, tx_rate;

	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			if (response != null) {
				YaoqingHaoyou yaoqinghaoyou = MyGson.Gson(
						YaoqinghaoyouguizeActivity.this, response,
						new YaoqingHaoyou());
				if (yaoqinghaoyou != null) {
					if ("0".equals(yaoqinghaoyou.getRespCode())) {
						String rate,yiji,erji,sanji;
						rate=yaoqinghaoyou.getGuize_data().getFufen_rate();
						// Requires at least three share_rate entries, indexed as first, second and
						// third level. A shorter list throws at get.
						yiji=yaoqinghaoyou.getGuize_data().getShare_rate().get(0);
						erji=yaoqinghaoyou.getGuize_data().getShare_rate().get(1);
						sanji=yaoqinghaoyou.getGuize_data().getShare_rate().get(2);
						
						tx_yiji.setText("      一级好友：所有您邀请的A好友，都是您的一级好友。所有一级好友充值金额的"+yiji+"作为您的奖励。");
						tx_erji.setText("      二级好友：您n个好友(A)邀请的好友(B)，都成为您的二级好友，所有二级好友充值金额的"+erji+"作为您的奖励。");
						tx_sanji.setText("      三级好友：C、D、E、F、M、N 既是您好友的二级好友，也是您的三级好友。所有三级好友充值金额的"+sanji+"作为您的奖励。");
						tx_rate.setText("      所有的福分都可以直接在参与时抵用，"+rate+"福分=1元。");
					}else{
						ToastUtil.showToast(YaoqinghaoyouguizeActivity.this, yaoqinghaoyou.getRespMsg());
					}
				}else{
					ToastUtil.showToast(YaoqinghaoyouguizeActivity.this, "获取失败!");
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqinghaoyouguize);
		aInit();
	}

	@Override
	protected void initViews() {

		bt_lijiyaoqing = (Button) findViewById(R.id.bt_lijiyaoqing);
		tx_yiji = (TextView) findViewById(R.id.tx_yiji);
		tx_erji = (TextView) findViewById(R.id.tx_erji);
		tx_sanji = (TextView) findViewById(R.id.tx_sanji);
		tx_rate = (TextView) findViewById(R.id.tx_rate);
	}

	@Override
	protected void initEvents() {
		bt_lijiyaoqing.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		HttpGetPost.Get_YaoQingGuize(YaoqinghaoyouguizeActivity.this,listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// CHB is set to true after the first pass, so later resumes skip this while the flag stays
		// true.
		if (StoraData.IsZhuce() && !MainActivity.CHB) {
			bangGoLogin();//刷新数据
			Intent yaoqingintent = new Intent(this,YaoqinghaoyouActivity.class);
			yaoqingintent.putExtra("hongbao", "1");
			startActivity(yaoqingintent);
			MainActivity.CHB = true;
		}
	}
	
	
	/**
	 * 请求数据刷新
	 */
	private void bangGoLogin() {
	
		// Re-fetches user info and, on respCode "0", replaces StoraData.login and persists it
		// under "login". A failed respCode only toasts, and errors are not handled.
		HttpGetPost.POST_UserInfor1(this, new VolleyListener() {
			
			@Override
			public void onResponse(String response) {
				if (response != null) {
					Gson gson = new Gson();
					LoginSuccess loginsuc = gson.fromJson(response,LoginSuccess.class);
					if (loginsuc != null) {
						if ("0".equals(loginsuc.getRespCode())) {
							/** 设置登录信息 */
							StoraData.login = loginsuc;
							SpUtils.saveStringSP(
									YaoqinghaoyouguizeActivity.this,
									VariableCode.SPPATHname, "login",
									loginsuc.toString());
						} else {
							ToastUtil.showToast(YaoqinghaoyouguizeActivity.this,"刷新数据失败！");
						}
					}
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_lijiyaoqing:
			// An unlogged user goes to login with YQGZ_REQUEST_CODE. onActivityResult then treats
			// result 101 as a successful login.
			if (!StoraData.IsLogin()) {
				Intent qiandaotologin = new Intent(this, LoginActivity.class);
				startActivityForResult(qiandaotologin, YQGZ_REQUEST_CODE);
			} else {
				Intent intenthaoyou = new Intent(this,
						YaoqinghaoyouActivity.class);
				startActivity(intenthaoyou);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == YQGZ_REQUEST_CODE && resultCode == 101) {
			Intent yaoqinghaoyou = new Intent(this, YaoqinghaoyouActivity.class);
			startActivity(yaoqinghaoyou);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onStop() {
		// Any stop while logged in closes this screen with result 101 for the caller.
		if (StoraData.IsLogin()) {
			setResult(101, new Intent());
			finish();
		}
		super.onStop();
	}
}
