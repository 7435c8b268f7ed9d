/*
 * Runs the final step of account registration: the user sets a password twice, may edit a
 * prefilled invite code, and the screen submits a registration request. When the screen starts it
 * reads the launching intent, turns on push messaging and keeps the device token. It also asks the
 * server for an invite code to fill the invite field. The confirm button runs queren, which checks
 * the password and picks a request by the intent's "type" extra. The shared listener handles the
 * reply: on success it stores the result, closes the screen and posts an EventBus notice.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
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

public class BDZhuceActivity extends BaseActivity {
	private String nickname;
	private String headimgurl;
	private String wxunionid;
	private EditText pw_reset;
	private EditText pw_set;
	private Button pw_queren;
	private ImageView img_queren;
	private String pwset;
	private String pwreset;
	private String typ;
	public static final int RESULT_CODE = 101;
	public MainActivity activity;
	private String username;
	private String touxiang;
	private String qq_id;
	private String mobile;
	private String wx_id;
	private String device_token;

	private EditText yqm_set;
	private String sharecode;
	private String profileimgage;
	private String user_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bdzhuce);

		// wxunionid is read again from the intent inside queren for type "6", so the value sent is
		// whatever the intent holds when the button is pressed.
		wxunionid = getIntent().getStringExtra("wxunionid");
		aInit();
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// queren passes this token to every registration request it sends.
		device_token = UmengRegistrar.getRegistrationId(this);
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
		pw_reset.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				pwset = pw_set.getText().toString();
				if (pwset.equals(s.toString())) {
					img_queren.setBackgroundResource(R.drawable.pswsame_on);
					pw_queren.setBackgroundResource(R.drawable.bt_red);
				} else {
					img_queren.setBackgroundResource(R.drawable.pswsame_off);
					pw_queren.setBackgroundResource(R.drawable.bt_gray);
				}
			}
		});
		pw_queren.setOnClickListener(this);
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		typ = intent.getStringExtra("type");
		if ("5".equals(typ)) {
			qq_id = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
			profileimgage = intent.getStringExtra("profileimgage");
		}
		if ("6".equals(typ)) {
			wx_id = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
			headimgurl = intent.getStringExtra("headimgurl");
		}
		mobile = intent.getStringExtra("mobile");

		// A reply with respCode "0" fills the invite field. A reply that parses to null or carries
		// any other code shows a failure toast, and a network error asks the user to type the code
		// by hand. The field stays editable, because queren reads its text at click time.
		HttpGetPost.Get_YAOQINGMA(this, new VolleyListener() {

			@Override
			public void onResponse(String arg0) {
				ZhuceSuccess entity = MyGson.Gson(BDZhuceActivity.this, arg0,
						new ZhuceSuccess());
				if (entity != null && "0".equals(entity.getRespCode())) {

					sharecode = entity.getSharecode().toString();
						yqm_set.setText(sharecode);

				} else {
					showShortToast("邀请码获取失败！");
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {
				showShortToast("邀请码获取失败！请手动输入！");
			}
		});
	}

	/**
	 * One listener serves all three request kinds sent by queren.
	 */
	VolleyListener listener = new VolleyListener() {

		@Override
		public void onResponse(String arg0) {

			// A null body or a body that parses to null is ignored with no message. A parsed reply
			// whose code is not "0" shows a wrong-password toast.
			if (arg0 != null) {
				Gson gson = new Gson();
				ZhuceSuccess zhucesc = gson.fromJson(arg0, ZhuceSuccess.class);
				if (zhucesc != null) {
					if ("0".equals(zhucesc.getRespCode())) {
						// The result is kept in memory in StoraData.zhuce and also saved as its
						// toString text under the key "zhuce" in shared preferences.
						StoraData.zhuce = zhucesc;
						SpUtils.saveStringSP(BDZhuceActivity.this,
								VariableCode.SPPATHname,
								"zhuce", zhucesc.toString());
						MainActivity.CHB = false;
						// After the screen closes, an empty String is posted so that any EventBus
						// subscriber for String events is notified.
						finish();
						EventBus.getDefault().post(new String());

					} else {
						ToastUtil
								.showToast(BDZhuceActivity.this, "您输入的密码错误!");
					}
				}
			}
		}

		// Network failures are dropped silently, so the user sees no feedback.
		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pw_queren:
			queren();
			break;
		}
	}

	public void queren() {
		// Only pw_set's length is checked; the confirmation must simply equal it. For example,
		// "abc12" has length 5 and gets the at-least-six toast.
		if (pw_set.length() >= 6) {
			pwset = pw_set.getText().toString();
			pwreset = pw_reset.getText().toString();
			sharecode = yqm_set.getText().toString();
			if (pwset.equals(pwreset)) {
				Intent intent = getIntent();
				// The type is read again from the intent. Any value other than "5", "6" or "7"
				// sends nothing and shows no message.
				typ = intent.getStringExtra("type");
				if ("5".equals(typ)) {

					qq_id = intent.getStringExtra("qq_id");
					username = intent.getStringExtra("username");
					touxiang = intent.getStringExtra("profileimgage");
					// For type "5", qq_id goes in the second argument and the wx_id and wxunionid
					// slots stay empty.
					HttpGetPost.POST_SANFANGZHUCE(this, qq_id, "", mobile, "",
							"", device_token, pwreset, username, touxiang,
							sharecode, listener);
				}
				if ("6".equals(typ)) {
					wx_id = intent.getStringExtra("wx_id");
					nickname = intent.getStringExtra("nickname");
					touxiang = intent.getStringExtra("headimgurl");
					wxunionid = intent.getStringExtra("wxunionid");
					// For type "6", wx_id and wxunionid fill the third and fourth arguments, and
					// the qq_id slot is empty.
					HttpGetPost.POST_SANFANGZHUCE(this, "", wx_id, mobile,
							wxunionid, "", device_token, pwreset, nickname,
							touxiang, sharecode, listener);
				}
				if ("7".equals(typ)) {

					// The mobile number here is the value init took from the intent.
					HttpGetPost.POST_mobileband(this, pwreset, mobile,
							device_token, sharecode, listener);
				}
			} else {
				Toast.makeText(BDZhuceActivity.this, "输入的密码不一致", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(BDZhuceActivity.this, "请输入至少六位数字或字母",
					Toast.LENGTH_SHORT).show();
		}
	}
}
