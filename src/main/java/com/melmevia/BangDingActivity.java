/*
 * Collects a mobile number to link to a login identity and sends it to the server for a check. It
 * then routes to the next screen based on the server's reply. init reads the "type" extra and the
 * matching identity fields from the launching intent. The submit button checks the number and
 * sends POST_TIJIAO with one of three listeners, chosen by type. Each listener parses the reply:
 * code "0" opens SetPSActivity, "1" opens ShouJiYZActivity, and "2" reports that the number is
 * already bound. Each listener passes on a type value for the next screen.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.JisuanJieguo;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;

public class BangDingActivity extends BaseActivity {
	private EditText bang_mobile;
	private String mobile;
	private String qq_id;
	private String username;
	private String profileimgage;
	/**
	 * Holds the most recent parsed reply; all three listeners write to it.
	 */
	private JisuanJieguo jisuanJieguo;
	private String type;
	private String wx_id;
	private String nickname;
	private String headimgurl;
	private String wxunionid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bandmobile);
		aInit();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		bang_mobile = (EditText) findViewById(R.id.bang_mobile);
		findViewById(R.id.bt_tijiao).setOnClickListener(this);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		// Type "4" supplies the wx fields and "5" the qq fields. For "6" and "7" no identity
		// extras are read, so those fields stay null.
		if ("4".equals(type)) {
			wx_id = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
			headimgurl = intent.getStringExtra("headimgurl");
			wxunionid = intent.getStringExtra("wxunionid");

		}
		if ("5".equals(type)) {
			qq_id = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
			profileimgage = intent.getStringExtra("profileimgage");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_tijiao:
			Intent intent = getIntent();
			// type is refreshed on every submit, so qqlistener's type check sees the value from
			// the latest click.
			type = intent.getStringExtra("type");
			mobile = bang_mobile.getText().toString();
			// The number is checked for emptiness first, then for format with
			// CommonAPI.isMobileNO. Each failure shows its own toast and returns before any
			// request is made.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showMessage(this, "请输入手机号", Toast.LENGTH_SHORT);
				return;
			}
			if (!CommonAPI.isMobileNO(mobile)) {
				ToastUtil.showMessage(this, "请输入正确手机号", Toast.LENGTH_SHORT);
				return;
			}

			// wx_id is read again here, but wxunionid is the value init stored.
			if ("4".equals(type)) {
				wx_id = intent.getStringExtra("wx_id");
				HttpGetPost.POST_TIJIAO(this, mobile, "", wx_id, wxunionid, "",
						wxlistener);
			}
			if ("5".equals(type)) {
				qq_id = intent.getStringExtra("qq_id");
				HttpGetPost.POST_TIJIAO(this, mobile, qq_id, "", "", "",
						qqlistener);
			}
			// Types "6" and "7" send the same request with only the number filled and use
			// phonelistener.
			if ("6".equals(type)) {

				HttpGetPost.POST_TIJIAO(this, mobile, "", "", "", "",
						phonelistener);
			}
			if ("7".equals(type)) {

				HttpGetPost.POST_TIJIAO(this, mobile, "", "", "", "",
						phonelistener);
			}

			break;
		}
	}

	/**
	 * Replies whose code is not "0", "1" or "2" do nothing. A reply that parses to null shows a
	 * failure toast, and network errors are ignored.
	 */
	VolleyListener qqlistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}

		@Override
		public void onResponse(String arg0) {
			jisuanJieguo = MyGson.Gson(BangDingActivity.this, arg0,
					new JisuanJieguo());
			if (jisuanJieguo != null) {
				// When type is not "7", code "0" opens the password screen. Otherwise code "0"
				// only shows the server's respMsg.
				if (!"7".equals(type)) {
					if ("0".equals(jisuanJieguo.getRespCode())) {
						mobile = bang_mobile.getText().toString();
						Intent intent = new Intent(BangDingActivity.this,
								SetPSActivity.class);
						// mobile was read again from the input box just above, so it reflects the
						// field's text when the reply arrives.
						intent.putExtra("mobile", mobile);
						intent.putExtra("qq_id", qq_id);
						intent.putExtra("type", "5");
						startActivity(intent);
						finish();
					} else if ("1".equals(jisuanJieguo.getRespCode())) {
						Intent intent = new Intent(BangDingActivity.this,
								ShouJiYZActivity.class);
						intent.putExtra("mobile", mobile);
						intent.putExtra("qq_id", qq_id);
						// The verification screen gets "5" plus the username and avatar read in
						// init.
						intent.putExtra("type", "5");

						intent.putExtra("username", username);
						intent.putExtra("profileimgage", profileimgage);
						startActivity(intent);
						finish();
					} else if ("2".equals(jisuanJieguo.getRespCode())) {
						ToastUtil.showToast(BangDingActivity.this, "此号码已绑定过!");
					}
				} else {
					if ("0".equals(jisuanJieguo.getRespCode())) {
						ToastUtil.showMessage(BangDingActivity.this,
								jisuanJieguo.getRespMsg(), Toast.LENGTH_SHORT);
					} else if ("1".equals(jisuanJieguo.getRespCode())) {
						Intent intent = new Intent(BangDingActivity.this,
								ShouJiYZActivity.class);
						intent.putExtra("mobile", mobile);
						intent.putExtra("qq_id", qq_id);
						intent.putExtra("type", "5");

						intent.putExtra("username", username);
						intent.putExtra("profileimgage", profileimgage);
						startActivity(intent);
						finish();
					} else if ("2".equals(jisuanJieguo.getRespCode())) {
						ToastUtil.showToast(BangDingActivity.this, "此号码已绑定过!");
					}
				}

			} else {
				ToastUtil.showToast(BangDingActivity.this, "获取失败!");
			}
		}
	};

	/**
	 * An incoming type "4" is passed on as type "6" to both next screens, along with wx_id and
	 * wxunionid.
	 */
	VolleyListener wxlistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}

		@Override
		public void onResponse(String arg0) {
			jisuanJieguo = MyGson.Gson(BangDingActivity.this, arg0,
					new JisuanJieguo());
			if (jisuanJieguo != null) {
				if ("0".equals(jisuanJieguo.getRespCode())) {
					mobile = bang_mobile.getText().toString();
					Intent intent = new Intent(BangDingActivity.this,
							SetPSActivity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("wx_id", wx_id);
					intent.putExtra("wxunionid", wxunionid);
					intent.putExtra("type", "6");// 微信注册6
					startActivity(intent);
					finish();
				} else if ("1".equals(jisuanJieguo.getRespCode())) {
					Intent intent = new Intent(BangDingActivity.this,
							ShouJiYZActivity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("wx_id", wx_id);
					intent.putExtra("wxunionid", wxunionid);
					intent.putExtra("type", "6");

					intent.putExtra("nickname", nickname);
					intent.putExtra("headimgurl", headimgurl);
					// Only the code "1" path passes the nickname and headimgurl that init read.
					startActivity(intent);
					finish();
				} else if ("2".equals(jisuanJieguo.getRespCode())) {
					ToastUtil.showToast(BangDingActivity.this, "此号码已绑定过!");
				}
			} else {
				ToastUtil.showToast(BangDingActivity.this, "获取失败!");
			}
		}
	};

	/**
	 * Both types "6" and "7" end here and are passed on as type "7".
	 */
	VolleyListener phonelistener = new VolleyListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}

		@Override
		public void onResponse(String arg0) {
			jisuanJieguo = MyGson.Gson(BangDingActivity.this, arg0,
					new JisuanJieguo());
			if (jisuanJieguo != null) {
				if ("0".equals(jisuanJieguo.getRespCode())) {
					mobile = bang_mobile.getText().toString();
					Intent intent = new Intent(BangDingActivity.this,
							SetPSActivity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("type", "7");// 手机注册7
					startActivity(intent);
					finish();
				} else if ("1".equals(jisuanJieguo.getRespCode())) {
					Intent intent = new Intent(BangDingActivity.this,
							ShouJiYZActivity.class);
					intent.putExtra("mobile", mobile);
					// For types "6" and "7", init reads no wx extras, so these wx values are the
					// fields as they stand, null unless set earlier.
					intent.putExtra("wx_id", wx_id);
					intent.putExtra("wxunionid", wxunionid);
					intent.putExtra("type", "7");

					intent.putExtra("nickname", nickname);
					intent.putExtra("headimgurl", headimgurl);
					startActivity(intent);
					finish();
				} else if ("2".equals(jisuanJieguo.getRespCode())) {
					ToastUtil.showToast(BangDingActivity.this, "此号码已绑定过!");
				}
			} else {
				ToastUtil.showToast(BangDingActivity.this, "获取失败!");
			}
		}
	};
}
