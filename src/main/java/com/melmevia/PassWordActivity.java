/*
 * Final step of phone registration. init shows the number from "user_phone" and prefills an
 * invitation code from Get_YAOQINGMA. A watcher on the confirmation field recolors the match
 * indicator and the button. queren() validates before sending POST_PASSWORD. On respCode "0" the
 * listener stores the ZhuceSuccess in StoraData and SharedPreferences, sends the "关闭" broadcast,
 * finishes and posts an empty String on EventBus.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import de.greenrobot.event.EventBus;

/**
 * 手机注册的最后一步：为"user_phone"设置密码（可填邀请码），注册成功后保存注册信息
 */
public class PassWordActivity extends BaseActivity {

	private EditText pw_set, pw_reset, yqm_set;
	private Button pw_queren;
	private ImageView img_queren;
	private String user_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		aInit();
	}

	@Override
	protected void initViews() {
		pw_set = (EditText) findViewById(R.id.pw_set);
		pw_reset = (EditText) findViewById(R.id.pw_reset);
		yqm_set = (EditText) findViewById(R.id.yqm_set);
		pw_queren = (Button) findViewById(R.id.pw_queren);
		img_queren = (ImageView) findViewById(R.id.img_reset);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.img_back).setOnClickListener(this);
		pw_queren.setOnClickListener(this);
		// 两次密码一致时提示
		pw_reset.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only edits to the confirmation field refresh the indicator, so changing the
				// first field afterwards leaves it unchanged until the second field changes again.
				// The colors are visual only; queren repeats the comparison.
				if (pw_set.getText().toString().equals(s.toString())) {
					img_queren.setBackgroundResource(R.drawable.pswsame_on);
					pw_queren.setBackgroundResource(R.drawable.bt_red);
				} else {
					img_queren.setBackgroundResource(R.drawable.pswsame_off);
					pw_queren.setBackgroundResource(R.drawable.bt_gray);
				}
			}
		});
	}

	@Override
	protected void init() {
		user_phone = getIntent().getStringExtra("user_phone");
		((TextView) findViewById(R.id.tx_phone)).setText("手机号：" + user_phone);
		// 邀请码预先从服务器取，用户也可以自己改
		HttpGetPost.Get_YAOQINGMA(this, new VolleyListener() {

			@Override
			public void onResponse(String arg0) {
				ZhuceSuccess entity = MyGson.Gson(PassWordActivity.this, arg0, new ZhuceSuccess());
				if (entity != null && "0".equals(entity.getRespCode())) {
					// The field is overwritten only on success, replacing anything typed before
					// the response arrived.
					yqm_set.setText(entity.getSharecode());
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.pw_queren:
			queren();
			break;
		}
	}

	private void queren() {
		String pwset = pw_set.getText().toString();
		String pwreset = pw_reset.getText().toString();
		// Length is checked before equality: "12345" typed twice is rejected for length, while
		// "123456" typed twice is sent.
		if (pwset.length() >= 6) {
			if (pwset.equals(pwreset)) {
				// The invitation code is sent as typed and may be empty.
				HttpGetPost.POST_PASSWORD(this, pwset, user_phone, yqm_set.getText().toString(), listener);
			} else {
				Toast.makeText(PassWordActivity.this, "您输入的密码不一致！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(PassWordActivity.this, "请输入至少六位数字或字母", Toast.LENGTH_SHORT).show();
		}
	}

	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String arg0) {
			if (arg0 != null) {
				Gson gson = new Gson();
				// Parsed with a plain Gson instance rather than MyGson; a null body is skipped
				// silently.
				ZhuceSuccess zhucesc = gson.fromJson(arg0, ZhuceSuccess.class);
				if (zhucesc != null) {
					if ("0".equals(zhucesc.getRespCode())) {
						// 和BDZhuceActivity一样保存注册结果，首页据此登录并弹红包
						StoraData.zhuce = zhucesc;
						// Stored as zhucesc.toString() under key "zhuce" in the
						// VariableCode.SPPATHname file, so the saved form is whatever
						// ZhuceSuccess.toString produces.
						SpUtils.saveStringSP(PassWordActivity.this, VariableCode.SPPATHname, "zhuce",
								zhucesc.toString());
						MainActivity.CHB = false;
						// 关闭还开着的登录界面
						sendBroadcast(new Intent("关闭"));
						finish();
						// Runs after finish(), which only schedules the close, so the post still
						// happens while this activity is winding down.
						EventBus.getDefault().post(new String());
					} else {
						ToastUtil.showToast(PassWordActivity.this, "注册失败！");
					}
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
		}
	};
}
