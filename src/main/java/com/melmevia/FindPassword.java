/*
 * Runs password recovery in two server steps: requesting an SMS code for the typed phone number,
 * then checking that code, after which ResetPassword opens. getphonelistener starts the 60-second
 * TimeCount and unlocks the code field and the next button. isCounting blocks repeat requests
 * while the countdown runs. onActivityResult passes a successful reset back to the caller.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码：手机号获取验证码，验证通过后进入重置密码，重置的结果交回登录界面
 */
public class FindPassword extends BaseActivity {
	private Button bt_nextone, btn_gain_smscode;
	private EditText et_phone;
	private EditText et_sms;// 验证码
	/**
	 * Captured when the code is requested and reused for verification and ResetPassword, so
	 * editing the phone field afterwards does not change the number being verified.
	 */
	private String mobile;
	private TimeCount mtimeCount;
	private boolean isCounting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		aInit();
	}

	// 获取短信验证码的回调，成功后开始倒计时并允许输入验证码
	VolleyListener getphonelistener = new VolleyListener() {
		@Override
		public void onResponse(String result) {
			if (result != null) {
				ZhuceYanzheng zhuceyz = MyGson.Gson(FindPassword.this, result, new ZhuceYanzheng());
				if (zhuceyz != null && "0".equals(zhuceyz.getRespCode())) {
					// isCounting is set before start() so onClick ignores taps during the
					// countdown.
					isCounting = true;
					mtimeCount.start();
					bt_nextone.setEnabled(true);
					et_sms.setEnabled(true);
				} else if (zhuceyz != null) {
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	// 校验验证码的回调，成功后进入重置密码
	VolleyListener yanzhengcodelistener = new VolleyListener() {
		@Override
		public void onResponse(String result) {
			if (result != null) {
				ZhuceYanzheng zhuceyz = MyGson.Gson(FindPassword.this, result, new ZhuceYanzheng());
				if (zhuceyz != null && "0".equals(zhuceyz.getRespCode())) {
					Intent intent = new Intent(FindPassword.this, ResetPassword.class);
					intent.putExtra("user_phone", mobile);
					startActivityForResult(intent, 0);
				} else {
					showShortToast("验证失败！");
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};

	@Override
	protected void initViews() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		btn_gain_smscode = (Button) findViewById(R.id.btn_gain_smscode);
		bt_nextone = (Button) findViewById(R.id.bt_nextone);
		et_sms = (EditText) findViewById(R.id.et_sms);
		// 验证码发出之前不能输入和下一步
		bt_nextone.setEnabled(false);
		et_sms.setEnabled(false);
		// The selected state only changes how the button looks; clicks are gated by isCounting,
		// not by it.
		btn_gain_smscode.setSelected(false);
	}

	@Override
	protected void initEvents() {
		btn_gain_smscode.setOnClickListener(this);
		bt_nextone.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		// 60,000 ms in total with a tick every 1,000 ms, so the label counts down in whole
		// seconds.
		mtimeCount = new TimeCount(60000, 1000);// 60秒倒计时
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gain_smscode:
			// During the countdown the tap is ignored without any message.
			if (isCounting) {
				break;
			}
			mobile = et_phone.getText().toString();
			if (isMobile(mobile)) {
				// code=1：找回密码的验证码
				HttpGetPost.POST_PHONEWJ(FindPassword.this, mobile, "1", getphonelistener);
			} else {
				showShortToast("请输入正确的手机号码");
			}
			break;
		case R.id.bt_nextone:
			String user_sms = et_sms.getText().toString();
			// No format check is made here. The button is enabled only after a code was sent, so
			// mobile is already set.
			HttpGetPost.POST_FINDPSW(FindPassword.this, mobile, user_sms, yanzhengcodelistener);
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 1开头的11位数字 */
	private static boolean isMobile(String mobile) {
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A ResetPassword that returns without data skips this block, and the screen stays open.
		if (data != null) {
			// 重置成功：把"phone"、"pws"交回登录界面
			if (requestCode == 0 && resultCode == ResetPassword.SUCODE) {
				setResult(resultCode, data);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			// Clearing the flag allows the next code request.
			isCounting = false;
			btn_gain_smscode.setText("获取验证码");
			btn_gain_smscode.setSelected(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction; for example, 42,700 ms left shows "42秒".
			btn_gain_smscode.setText(millisUntilFinished / 1000 + "秒");
			btn_gain_smscode.setSelected(false);
		}
	}
}
