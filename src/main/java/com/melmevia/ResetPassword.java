/*
 * Lets a user set a new password for the phone number handed over by the calling activity.
 * Pressing the confirm button checks the two entry fields. A matching entry of at least six
 * characters is posted with the phone number through HttpGetPost. The response listener parses the
 * server reply and, on success, hands the phone and new password back to the caller under result
 * code SUCODE before closing.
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
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;

public class ResetPassword extends BaseActivity{

	private EditText psw_set,psw_reset;
	private String pswset,pswreset;
	private Button bt_queren;
	private ImageView img_queren;
	private String user_phone;
	/**
	 * Result code set on success; the caller can match it in onActivityResult to read the "phone"
	 * and "pws" extras.
	 */
	public static int SUCODE=99;
	private ImageView img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpsw);

		aInit();
	}

	@Override
	protected void initViews() {
		this.psw_set = (EditText) this.findViewById(R.id.psw_set);
		this.psw_reset = (EditText) this.findViewById(R.id.psw_reset);
		this.bt_queren = (Button) this.findViewById(R.id.bt_queren);
		this.img_queren = (ImageView) this.findViewById(R.id.img_reset);
		this.img_back = (ImageView) this.findViewById(R.id.img_back);
		// Phone number supplied by the starting activity; it is sent unchanged with the reset
		// request and returned in the result Intent.
		this.user_phone=this.getIntent().getStringExtra("user_phone");
	}

	@Override
	protected void initEvents() {
		this.img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ResetPassword.this.finish();
			}
		});
		this.psw_reset.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void init() {
		this.bt_queren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_queren:
			pswreset = this.psw_reset.getText().toString();
			pswset = this.psw_set.getText().toString();
			// Length is checked on the confirm field before the two fields are compared, so
			// "abc12" (five characters) gets the length message even when both fields match.
			if (pswreset.length() >= 6) {
				// 判断两次输入的密码是否一致
				if (pswreset.equals(pswset)) {
					HttpGetPost.POST_RESTPSW(ResetPassword.this, user_phone,
							pswreset, listener);
				} else {
					Toast.makeText(ResetPassword.this, "您输入的密码不一致！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResetPassword.this, "请输入至少六位数字或字母",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	VolleyListener listener=new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if (response != null) {
				Gson gson = new Gson();
				ZhuceYanzheng zhuceyz = gson.fromJson(response,
						ZhuceYanzheng.class);
				// The server message is shown for every parsed reply, whether the reset succeeded
				// or not.
				showLongToast(zhuceyz.getRespMsg());
				// Comparing against the literal sends a null respCode to the failure branch
				// instead of throwing.
				if ("0".equals(zhuceyz.getRespCode())) {					
					Intent intent = new Intent();
					intent.putExtra("phone", user_phone);
					// The password is read again from the field rather than from pswreset; both
					// hold the same text unless the field was edited while the request was
					// pending.
					intent.putExtra("pws", psw_reset.getText().toString());
					ResetPassword.this.setResult(SUCODE, intent);				
					finish();
				}else {
					ToastUtil.showToast(ResetPassword.this, zhuceyz.getRespMsg());
				}			
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
}
