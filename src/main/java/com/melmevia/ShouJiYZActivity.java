/*
 * Second step of phone verification, where the phone number and extra data come from the caller as
 * Intent extras rather than from user input. init() copies those extras into fields according to
 * the "type" extra: "5" carries qq_id, username and profileimgage, "6" carries wx_id, nickname,
 * headimgurl and wxunionid, and "7" carries only the mobile. onClick requests an SMS code or
 * submits the typed code, and the Volley listeners handle the server replies. When the code is
 * accepted, the same fields are forwarded to BDZhuceActivity and this screen closes. The 60-second
 * TimeCount and the isCounting flag share the state that blocks a second code request while a
 * countdown runs.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ShouJiYZActivity extends BaseActivity{
	
	private Button btn_gain_smscode;
	private TimeCount mtimeCount;
	/**
	 * True from a successful code request until TimeCount.onFinish; while it is set, taps on the
	 * request button are ignored.
	 */
	private boolean isCounting;
	private Button bt_tijiao;
	private EditText et_sms;
	private String user_sms;
	private String qq_id;
	private String wx_id;
	private String mobile;
	/**
	 * Value of the "type" extra; it decides which extras are read and which listener handles the
	 * submitted code.
	 */
	private String typ;
	private String username;
	private String profileimgage;
	private String nickname;
	private String headimgurl;
	private ImageView img_back;
	private String wxunionid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoujiyz);
		aInit();
	}
	
	
	@Override
	protected void initViews() {
		btn_gain_smscode = (Button) findViewById(R.id.btn_gain_smscode);
		bt_tijiao = (Button) findViewById(R.id.bt_tijiao);
		et_sms = (EditText) findViewById(R.id.et_sms);
		// Submit stays disabled until getphonelistener confirms a code was sent. The request
		// button starts selected because the number comes from the caller, not from a field.
		bt_tijiao.setEnabled(false);
		et_sms.setEnabled(true);
		btn_gain_smscode.setSelected(true);
		
		img_back = (ImageView) findViewById(R.id.img_back);
	}
	
	@Override
	protected void initEvents() {
		img_back.setOnClickListener(this);
		bt_tijiao.setOnClickListener(this);
		btn_gain_smscode.setOnClickListener(this);
		
	}


	@Override
	protected void init() {
		// A total of 60 000 ms with a tick every 1 000 ms, which drives the seconds label on the
		// request button.
		mtimeCount = new TimeCount(60000, 1000);
		Intent intent = getIntent();
		typ = intent.getStringExtra("type");
		// Types "5" and "6" read different extras, while the mobile below is read for every type.
		if("5".equals(typ)){
			qq_id = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
			profileimgage = intent.getStringExtra("profileimgage");
		}
		if("6".equals(typ)){
			wx_id = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
			headimgurl = intent.getStringExtra("headimgurl");
			wxunionid = intent.getStringExtra("wxunionid");
		}
		mobile = intent.getStringExtra("mobile");
	}
	
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 42 500 ms left shows "42秒". Deselecting
			// marks the button inactive while the countdown runs.
			btn_gain_smscode.setText(millisUntilFinished / 1000 + "秒");
			btn_gain_smscode.setSelected(false);
		}

		@Override
		public void onFinish() {
			isCounting = false;
			btn_gain_smscode.setText("获取验证码");
			// After clearing isCounting and restoring the label, the button is reselected only if
			// the stored number still passes isMobile.
			String phone = mobile;
			if (isMobile(phone)) {
				btn_gain_smscode.setSelected(true);

			} else {
				btn_gain_smscode.setSelected(false);
			}

		}
	}

	/**
	 * Matches the whole string against 1 followed by ten digits, so "13800000000" (11 digits)
	 * passes, while "+8613800000000" or a 10-digit number fails.
	 */
	private static boolean isMobile(String mobile) {
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_tijiao:
			// Extras are read again from the launching Intent before each submit, and a type other
			// than "5", "6" or "7" sends nothing. wxunionid is not re-read here and keeps its
			// value from init().
			user_sms = et_sms.getText().toString();
			Intent intent = getIntent();
			typ = intent.getStringExtra("type");
			if("6".equals(typ)){
				wx_id = intent.getStringExtra("wx_id");
				mobile = intent.getStringExtra("mobile");
				nickname = intent.getStringExtra("nickname");
				headimgurl = intent.getStringExtra("headimgurl");
				HttpGetPost.POST_SMS(this,user_sms,mobile,wxyanzhengcodelistener);
			}
			if("5".equals(typ)){
				qq_id = intent.getStringExtra("qq_id");
				mobile = intent.getStringExtra("mobile");
				username = intent.getStringExtra("username");
				profileimgage = intent.getStringExtra("profileimgage");
				HttpGetPost.POST_SMS(this,user_sms,mobile,qqyanzhengcodelistener);
			}
			if("7".equals(typ)){
				mobile = intent.getStringExtra("mobile");
				HttpGetPost.POST_SMS(this,user_sms,mobile,phoneyanzhengcodelistener);
			}
			break;
		case R.id.btn_gain_smscode:
			// Drops taps while the countdown runs, so a new code can be requested only after
			// onFinish.
			if (isCounting) {
				break;
			}
			if (isMobile( mobile)) {
				HttpGetPost.POST_PHONE(this,mobile,getphonelistener);
			} else {
				showShortToast("请输入正确的手机号码"); 
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * Handles the reply to the code request: respCode "0" starts the countdown and enables submit,
	 * and any other parsed code shows the server's respMsg. A null response or a failed parse
	 * leaves the screen unchanged.
	 */
	VolleyListener getphonelistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(ShouJiYZActivity.this, response, new ZhuceYanzheng());
			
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
	 * Handles the reply to a type "5" submit. "0" opens BDZhuceActivity with the QQ fields and
	 * finishes this screen so Back does not return to it. "2" reports the number as already
	 * registered, "1" a wrong code, and anything else shows the server message.
	 */
	VolleyListener qqyanzhengcodelistener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(ShouJiYZActivity.this, response, new ZhuceYanzheng());
				if (zhuceyz == null) {
					return;
				}
				if (zhuceyz!=null && "0".equals(zhuceyz.getRespCode())) {
					Intent intent1 = new Intent(ShouJiYZActivity.this,BDZhuceActivity.class);
					intent1.putExtra("mobile", mobile);
					intent1.putExtra("qq_id", qq_id);
					intent1.putExtra("type", "5");
					intent1.putExtra("username", username);
					intent1.putExtra("profileimgage",profileimgage);
					startActivity(intent1);
					finish();
				}else if("2".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"该手机号已注册",Toast.LENGTH_SHORT).show();
				}else if("1".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
				}else{
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	/**
	 * Has the same outcomes as qqyanzhengcodelistener, but forwards the type "6" fields, including
	 * the wxunionid kept from init().
	 */
	VolleyListener wxyanzhengcodelistener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(ShouJiYZActivity.this, response, new ZhuceYanzheng());
				if (zhuceyz == null) {
					return;
				}
				if (zhuceyz!=null && "0".equals(zhuceyz.getRespCode())) {
					Intent intent2 = new Intent(ShouJiYZActivity.this,BDZhuceActivity.class);
					intent2.putExtra("mobile", mobile);
					intent2.putExtra("wx_id", wx_id);
					intent2.putExtra("type", "6");
					intent2.putExtra("nickname", nickname);
					intent2.putExtra("headimgurl",headimgurl);
					intent2.putExtra("wxunionid", wxunionid);
					startActivity(intent2);
					finish();
				}else if("2".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"该手机号已注册",Toast.LENGTH_SHORT).show();
				}else if("1".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
				}else{
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};

	/**
	 * Type "7" variant: on success only the mobile and the type are forwarded.
	 */
	VolleyListener phoneyanzhengcodelistener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if(response != null){
				ZhuceYanzheng zhuceyz = MyGson.Gson(ShouJiYZActivity.this, response, new ZhuceYanzheng());
				if (zhuceyz == null) {
					return;
				}
				if (zhuceyz!=null && "0".equals(zhuceyz.getRespCode())) {
					Intent intent3 = new Intent(ShouJiYZActivity.this,BDZhuceActivity.class);
					intent3.putExtra("mobile", mobile);
					intent3.putExtra("type", "7");
					startActivity(intent3);
					finish();
				}else if("2".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"该手机号已注册",Toast.LENGTH_SHORT).show();
				}else if("1".equals(zhuceyz.getRespCode())){
					Toast.makeText(ShouJiYZActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
				}else{
					showShortToast(zhuceyz.getRespMsg());
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(data != null){
			// A result with request code 0 and ResetPassword.SUCODE that carries data is passed
			// back unchanged to this screen's caller, and this screen closes. Any other result
			// goes only to the superclass.
			if(requestCode == 0 && resultCode == ResetPassword.SUCODE ){
				setResult(ResetPassword.SUCODE, data);
				finish();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	
}
