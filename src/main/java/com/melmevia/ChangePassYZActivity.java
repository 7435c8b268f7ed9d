/*
 * First step of the password reset. It requests an SMS code for the logged-in user's mobile
 * number, runs a 60-second countdown on the request button, and sends the typed code for
 * verification. If the code is accepted it opens ChangePassActivity for a result. The isCounting
 * flag is set when the SMS request succeeds and cleared by the timer's onFinish, and it blocks
 * repeat requests. The code field and the next button stay disabled until an SMS request succeeds.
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
import com.melmevia.variable.StoraData;

/**
 * 重制密码 验证 获取 验证码的的类
 */
public class ChangePassYZActivity extends BaseActivity {
	private Button bt_nextone, btn_gain_smscode;
	private String user_sms, mobile;
	private EditText et_sms;// 用于获取验证码中的验证码
	private TimeCount mtimeCount;
	/**
	 * Shared by the SMS callback, onClick and TimeCount.onFinish; it is true only between a
	 * successful SMS request and the end of the countdown.
	 */
	private boolean isCounting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassyanzheng);
		aInit();
	}

	// 获取短信验证码请求的回调，成功后开始倒计时并允许输入验证码
	VolleyListener getphonelistener = new VolleyListener() {
		@Override
		public void onResponse(String result) {
			if (result != null) {
				// MyGson.Gson can yield null here, so the response code is read only after the
				// null check.
				ZhuceYanzheng zhuceyz = MyGson.Gson(ChangePassYZActivity.this, result, new ZhuceYanzheng());
				// 判断返回的是什么操作
				if (zhuceyz != null && "0".equals(zhuceyz.getRespCode())) {
					isCounting = true;
					// The countdown starts only on a successful response, so a failed request
					// leaves the button free for another try.
					mtimeCount.start();
					bt_nextone.setEnabled(true);
					et_sms.setEnabled(true);
				}

			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
	// 校验验证码请求的回调，成功后进入重置密码页面
	VolleyListener yanzhengcodelistener = new VolleyListener() {
		@Override
		public void onResponse(String result) {
			if (result != null) {
				ZhuceYanzheng zhuceyz = MyGson.Gson(ChangePassYZActivity.this, result, new ZhuceYanzheng());
				if (zhuceyz != null && "0".equals(zhuceyz.getRespCode())) {
					Intent intent = new Intent(ChangePassYZActivity.this, ChangePassActivity.class);
					// Request code 0 is the value onActivityResult matches to catch the reset
					// screen's result.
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
		btn_gain_smscode = (Button) findViewById(R.id.btn_gain_smscode);
		bt_nextone = (Button) findViewById(R.id.bt_nextone);
		et_sms = (EditText) findViewById(R.id.et_sms);
		bt_nextone.setEnabled(false);
		et_sms.setEnabled(false);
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
		mobile = StoraData.login.getUser_data().getMobile();
		// 60000 ms total with 1000 ms ticks, so onTick runs about once a second until onFinish.
		mtimeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gain_smscode:
			// A click during the countdown sends no second SMS request.
			if (isCounting) {
				break;
			}
			HttpGetPost.POST_PHONE(ChangePassYZActivity.this, mobile, getphonelistener);
			break;
		case R.id.bt_nextone:
			user_sms = et_sms.getText().toString();
			// The typed code is sent as-is with no local length or empty check; the server's
			// response decides.
			HttpGetPost.POST_YZNEXT(ChangePassYZActivity.this, mobile, user_sms, yanzhengcodelistener);
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        if (data != null) {
	            switch (requestCode) {
	                case 0:
	                    //终止回退，直接返回第一页
	                    if (resultCode == ResetPassword.SUCODE) {
	                        setResult(resultCode, data);
	                        finish();
	                    }

	            }
	        }
	        super.onActivityResult(requestCode, resultCode, data);
	    }

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			isCounting = false;
			btn_gain_smscode.setText("获取验证码");
			// Selected true marks the button as active again; initViews starts it unselected and
			// each tick keeps it unselected.
			btn_gain_smscode.setSelected(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the fraction, so 59400 ms left shows "59秒".
			btn_gain_smscode.setText(millisUntilFinished / 1000 + "秒");
			btn_gain_smscode.setSelected(false);
		}
	}
}
