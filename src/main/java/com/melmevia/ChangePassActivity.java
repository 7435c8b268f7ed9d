/*
 * Lets the logged-in user type a new password twice, checks the pair, and sends it with the stored
 * mobile number to the reset endpoint. On response code "0" it returns the phone number and new
 * password to the caller with result code SUCODE, then closes. While the user types in the second
 * field, a TextWatcher updates a match indicator and the confirm button's selected state. The
 * mobile number is read from StoraData.login once in onCreate, and both the click handler and the
 * response callback use it.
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
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

/**
 * 重制密码
 */
public class ChangePassActivity extends BaseActivity {
	/**
	 * Result code handed to setResult after a successful reset; it is public static so the calling
	 * screen can compare against it.
	 */
	public static int SUCODE = 99;
	private EditText psw_set, psw_reset;
	private ImageView img_queren, img_back;
	private Button bt_queren;
	private String pswreset, pswset, user_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changpass);
		user_phone = StoraData.login.getUser_data().getMobile();
		aInit();
	}

	// 重置密码请求的回调，成功后把手机号和新密码返回给上一页
	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String result) {
			if (result != null) {
				Gson gson = new Gson();
				ZhuceYanzheng zhuceyz = gson.fromJson(result, ZhuceYanzheng.class);
				String respCode = zhuceyz.getRespCode();
				// 判断返回的是什么操作
				if ("0".equals(respCode)) {
					Intent i = new Intent();
					i.putExtra("phone", user_phone);
					// The password is read from the field when the response arrives, not from
					// pswreset captured at click time; it goes under the key "pws".
					i.putExtra("pws", psw_reset.getText().toString());
					setResult(SUCODE, i);
					finish();
				}
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	@Override
	protected void initViews() {
		psw_set = (EditText) findViewById(R.id.psw_set);
		psw_reset = (EditText) findViewById(R.id.psw_reset);
		bt_queren = (Button) findViewById(R.id.bt_queren);
		img_queren = (ImageView) findViewById(R.id.img_reset);
		img_back = (ImageView) findViewById(R.id.img_back);
		// Selected is used inversely here: true while the two entries differ (the start state),
		// false once they match.
		bt_queren.setSelected(true);

	}

	@Override
	protected void initEvents() {
		psw_reset.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only edits to the second field run this check, so two empty fields also count as
				// matching until the user types.
				pswset = psw_set.getText().toString();
				if (pswset.equals(s.toString())) {
					img_queren.setBackgroundResource(R.drawable.pswsame_on);
					bt_queren.setSelected(false);
				} else {
					img_queren.setBackgroundResource(R.drawable.pswsame_off);
					bt_queren.setSelected(true);
				}
			}
		});
		bt_queren.setOnClickListener(this);
		img_back.setOnClickListener(this);

	}

	@Override
	protected void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_queren:
			pswreset = psw_reset.getText().toString();
			pswset = psw_set.getText().toString();
			// Only the second field's length is checked; the equality test then guarantees the
			// first matches. Example: "abc12" (5 chars) shows the toast, while "abc123" typed
			// twice posts the reset.
			if (pswreset.length() < 6) {
				Toast.makeText(ChangePassActivity.this, "请输入至少六位数字或字母", Toast.LENGTH_SHORT).show();
			} else if (pswreset.equals(pswset)) {
				HttpGetPost.POST_RESTPSW(ChangePassActivity.this, user_phone, pswreset, listener);
				
			} else {
				Toast.makeText(ChangePassActivity.this, "您输入的密码不一致！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
}
