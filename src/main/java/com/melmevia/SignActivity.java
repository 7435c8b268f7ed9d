/*
 * First step of phone sign-up: the user types a number, requests an SMS code for it, enters the
 * code and submits. When the server accepts the code, the number is passed to PassWordActivity as
 * "user_phone". The code field and submit button stay disabled until getphonelistener sees a
 * successful send. The TimeCount countdown and the isCounting flag then block further requests for
 * 60 seconds. The number is read from et_phone at each request, each submit and at the end of the
 * countdown.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignActivity extends BaseActivity {

	private ImageView img_deleate;
	private Button bt_tijiao;
	private TextView btn_gain_smscode;
	private EditText et_phone;
	private EditText et_sms;
	private TimeCount mtimeCount;
	/**
	 * Set on a successful send and cleared in TimeCount.onFinish; while it is true, taps on the
	 * request trigger do nothing.
	 */
	private boolean isCounting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		aInit();
	}
	
	
	@Override
	protected void initViews() {
		btn_gain_smscode = (TextView) findViewById(R.id.btn_gain_smscode);
		et_phone = (EditText) findViewById(R.id.et_phone);
		bt_tijiao = (Button) findViewById(R.id.bt_tijiao);
		et_sms = (EditText) findViewById(R.id.et_sms);
		// Nothing can be typed as a code or submitted until a send succeeds. The trigger starts
		// unselected because no number has been entered yet.
		bt_tijiao.setEnabled(false);
		et_sms.setEnabled(false);
		btn_gain_smscode.setSelected(false);
		
		img_deleate = (ImageView) findViewById(R.id.img_deleate);
	}
	
	@Override
	protected void initEvents() {
		img_deleate.setOnClickListener(this);
		bt_tijiao.setOnClickListener(this);
		btn_gain_smscode.setOnClickListener(this);
		
		// All three callbacks are empty, so typing a number does not change the trigger's selected
		// state; only onFinish updates it.
		et_phone.addTextChangedListener(new TextWatcher() {
			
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
		// A countdown of 60 000 ms that ticks every 1 000 ms.
		mtimeCount = new TimeCount(60000, 1000);
	}
	
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left: 9 800 ms becomes "9秒".
			btn_gain_smscode.setText(millisUntilFinished / 1000 + "秒");
			btn_gain_smscode.setSelected(false);
		}

		@Override
		public void onFinish() {
			isCounting = false;
			btn_gain_smscode.setText("获取验证码");
			// When the countdown ends, the trigger is reselected only if the field now holds a
			// valid number such as "13912345678"; an empty field leaves it unselected.
			String phone = et_phone.getText().toString();
			if (isMobile(phone)) {
				btn_gain_smscode.setSelected(true);

			} else {
				btn_gain_smscode.setSelected(false);
			}

		}
	}

	/**
	 * The whole string must be 1 plus ten digits, so spaces or a country prefix fail.
	 */
	private static boolean isMobile(String mobile) {
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_deleate:
			finish();

			break;
		case R.id.bt_tijiao:
			// The code is checked against the number the field holds at submit time.
			String user_sms = et_sms.getText().toString();
			String user_phone = et_phone.getText().toString();
			HttpGetPost.POST_SMS(this,user_sms,user_phone,yanzhengcodelistener);
			break;
		case R.id.btn_gain_smscode:
			// A tap during the countdown is dropped before the number is validated or sent.
			if (isCounting) {
				break;
			}
			String user_phone1 = et_phone.getText().toString();
			if (isMobile(user_phone1)) {
				HttpGetPost.POST_PHONE(this,user_phone1,getphonelistener);
			} else {
				showShortToast("请输入正确的手机号码"); 
			}
			break;

		default:
			break;
		}

	}
	
	
	VolleyListener getphonelistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(SignActivity.this, response, new ZhuceYanzheng());
			
				// "0" means the SMS was sent; the 60 s countdown then blocks the trigger and clears
				// its selected state, and code entry is enabled.
				if(zhuceyz != null && "0".equals(zhuceyz.getRespCode())){
					isCounting = true;
					mtimeCount.start();
					bt_tijiao.setEnabled(true);
					et_sms.setEnabled(true);
				}else if(zhuceyz != null){
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}
		@Override
		public void onErrorResponse(VolleyError error) {
		
		}
	};
	
	/**
	 * Handles the result of the code check. "0" opens PassWordActivity with the current field
	 * value and finishes this screen so Back skips this step. "2" says the number is already
	 * registered, "1" that the code is wrong, and other codes show respMsg. A null reply or parse
	 * result is ignored.
	 */
	VolleyListener yanzhengcodelistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(SignActivity.this, response, new ZhuceYanzheng());
				if (zhuceyz == null) {
					return;
				}
				if(zhuceyz != null && "0".equals(zhuceyz.getRespCode())){
					Intent intentpw = new Intent(SignActivity.this,PassWordActivity.class);
					intentpw.putExtra("user_phone", et_phone.getText().toString());
					startActivity(intentpw);
					finish();
				}else if("2".equals(zhuceyz.getRespCode())){
					Toast.makeText(SignActivity.this,"该手机号已注册",Toast.LENGTH_SHORT).show();
				}else if("1".equals(zhuceyz.getRespCode())){
					Toast.makeText(SignActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
				}else{
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
}
