/*
 * Runs the login screen, which signs a user in either with a phone number and password or through
 * QQ or WeChat authorization obtained with UMShareAPI. A successful login stores the LoginSuccess
 * object in StoraData.login, saves its string form and avatar URL through SpUtils, sets result
 * RESULT_CODE and finishes. A third-party login first verifies OAuth, then fetches the platform
 * profile, then asks the server whether that account is bound; an unbound account is sent to
 * BangDingActivity instead. A "关闭" broadcast closes the screen; it is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.melmevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.util.Map;

/*
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	// 头像地址
	private String profileimgage;
	// 用户名称
	private String username;
	// 找回密码
	private TextView tx_find;
	// 快速注册
	private Button sign_btn;
	// 登录
	private Button login_btn;
	// 删除
	private ImageView img_deleate;
	/**
	 * Both fields are filled by the user or, after a password reset, by onActivityResult before
	 * userlogin runs.
	 */
	private EditText user_phone;
	private EditText user_password;
	// QQ登录界面
	private ImageView img_qq;
	// 微信登录界面
	private ImageView img_weixin;
	// 第三方授权
	private UMShareAPI mShareAPI = null;
	// 登录成功返回码
	public static final int RESULT_CODE = 101;

	// 广播
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		// Only an intent whose action equals "关闭" closes the screen; the filter registered in
		// registerBoradcastReceiver admits only that action.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("关闭")) {
				finish();
			}
		}
	};
	private MainActivity mainActivity;
	/**
	 * Trimmed phone and password from the most recent userlogin call, which sends them to the
	 * server.
	 */
	private String login_mobile;
	private String login_password;
	/**
	 * Set by the WeChat profile callback and copied into the intent for the binding screen when
	 * the account is not yet bound.
	 */
	private String headimgurl;
	private String wxunionid;
	private String nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered first so that onDestroy always has a matching registration to remove.
		registerBoradcastReceiver();
		setContentView(R.layout.activity_login);
		aInit();
		// mShareAPI is used only from click handlers, auth callbacks and onActivityResult, which
		// run after onCreate returns, so assigning it after aInit is early enough.
		mShareAPI = UMShareAPI.get(this);
	}

	@Override
	protected void initViews() {
		tx_find = (TextView) findViewById(R.id.tx_find);
		login_btn = (Button) findViewById(R.id.login_btn);
		sign_btn = (Button) findViewById(R.id.sign_btn);
		user_phone = (EditText) findViewById(R.id.user_phone);
		user_password = (EditText) findViewById(R.id.user_password);
		img_deleate = (ImageView) findViewById(R.id.img_deleate);
		img_qq = (ImageView) findViewById(R.id.img_qq);
		img_weixin = (ImageView) findViewById(R.id.img_weixin);
	}

	@Override
	protected void initEvents() {
		tx_find.setOnClickListener(this);
		sign_btn.setOnClickListener(this);
		login_btn.setOnClickListener(this);
		img_deleate.setOnClickListener(this);
		img_qq.setOnClickListener(this);
		img_weixin.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// Prefills the phone field with the number userlogin stored under "loginphone"; an empty
		// or missing value leaves the field as it is.
		String loginphone = SpUtils.getStringSP(LoginActivity.this,
				VariableCode.SPPATHname, "loginphone");
		if (!TextUtils.isEmpty(loginphone)) {
			user_phone.setText(loginphone);
		}
		// With extra "pyte" equal to 1, SignActivity opens at once on top of this screen; the
		// default 0 skips it.
		if (getIntent().getIntExtra("pyte", 0) == 1) {
			Intent signintent = new Intent(LoginActivity.this,
					SignActivity.class);
			startActivity(signintent);
		}

	}

	/**
	 * 活动结束，删除接受关闭广播
	 */
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the receiver cannot call finish on a destroyed
		// activity.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 用于接收关闭广播
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("关闭");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_find:
			Intent findintent = new Intent(LoginActivity.this,
					FindPassword.class);
			// Request code 0; the reset result comes back through onActivityResult, which checks
			// only resultCode.
			startActivityForResult(findintent, 0);
			break;
		case R.id.sign_btn:
			Intent signintent = new Intent(LoginActivity.this,
					SignActivity.class);
			startActivity(signintent);
			break;
		case R.id.login_btn:
			// 登录
			userlogin();
			break;
		case R.id.img_deleate:
			// 删除
			MainActivity.loginfanhui = true;
			finish();
			
			break;
		case R.id.img_qq:
			// QQ授权登录
			qqlogin();
			break;
		case R.id.img_weixin:
			// 微信登录
			weixinlogin();
			break;
		default:
			break;

		}

	}

	/**
	 * 获取qq用户信息
	 * 
	 * @param platform
	 */
	private void getQQUserInfo(SHARE_MEDIA platform) {
		mShareAPI.getPlatformInfo(LoginActivity.this, platform,
				userQQAuthListener);
	}

	/**
	 * 获取微信用户信息
	 * 
	 * @param platform
	 */
	private void getWeixinUserInfo(SHARE_MEDIA platform) {
		mShareAPI.getPlatformInfo(LoginActivity.this, platform,
				userWeixinAuthListener);
	}

	private void weixinlogin() {
		SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
		mShareAPI.doOauthVerify(LoginActivity.this, weixin,
				umWeixinAuthListener);
	}

	private void qqlogin() {
		SHARE_MEDIA qq = SHARE_MEDIA.QQ;
		mShareAPI.doOauthVerify(LoginActivity.this, qq, umQQAuthListener);
	}

	private void userlogin() {
		// Trimming means input made only of spaces counts as empty in the check below.
		login_mobile = user_phone.getText().toString().trim();
		login_password = user_password.getText().toString().trim();

		if (!TextUtils.isEmpty(login_mobile)
				&& !TextUtils.isEmpty(login_password)) {
			// 保存登录的手机号码
			SpUtils.saveStringSP(LoginActivity.this, VariableCode.SPPATHname,
					"loginphone", login_mobile);
			// The fourth argument is sent as an empty string for password login.
			HttpGetPost.POST_newLOGIN(LoginActivity.this, login_mobile,
					login_password, "", new VolleyListener() {

						@Override
						public void onResponse(String response) {
							if (response != null) {
								Gson gson = new Gson();
								// 登录成功信息实体类
								LoginSuccess loginsuc = gson.fromJson(
										response, LoginSuccess.class);
								if (loginsuc != null) {
									// 请求成功
									if ("0".equals(loginsuc.getRespCode())) {
										// 保存登录数据到全局变量
										StoraData.login = loginsuc;
										// 保存登录信息到sp
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"login", loginsuc.toString());
										// 保存登录的头像信息
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"loginimg", loginsuc
														.getUser_data()
														.getImg());
										// RESULT_CODE (101) tells the caller that started this
										// screen for a result that login succeeded.
										setResult(RESULT_CODE, new Intent());
										finish();
									} else {
										ToastUtil.showToast(LoginActivity.this,
												"密码错误！");
									}
								}
							}

						}

						@Override
						public void onErrorResponse(VolleyError error) {

						}
					});
		} else {
			// Duration 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this, "用户名或密码不能为空!", 0).show();
		}
	}

	// 监听界面的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When data is present and resultCode equals ResetPassword.SUCODE, the returned phone and
		// password are put in the fields and userlogin runs, so a reset leads straight into a
		// login.
		if (data != null) {
			if (resultCode == ResetPassword.SUCODE) {
				String phone = data.getStringExtra("phone");
				String pws = data.getStringExtra("pws");
				user_phone.setText(phone);
				user_password.setText(pws);
				userlogin();
			}
		}
		// Every result is forwarded to UMShareAPI, including results from the QQ and WeChat
		// authorization screens; without this the auth listeners would not be called back.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * qq授权
	 */
	private final UMAuthListener umQQAuthListener = new UMAuthListener() {
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(LoginActivity.this,
					"Authorize fail", Toast.LENGTH_SHORT).show();
		}

		// Second step of QQ login: once OAuth verification completes, the profile is requested,
		// which ends in userQQAuthListener.
		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			getQQUserInfo(platform);

		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(LoginActivity.this,
					"Authorize cancel", Toast.LENGTH_SHORT).show();

		}
	};
	/**
	 * Same two-step flow as the QQ listener, ending in userWeixinAuthListener; its toasts use the
	 * application context.
	 */
	private final UMAuthListener umWeixinAuthListener = new UMAuthListener() {
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(LoginActivity.this.getApplicationContext(),
					"Authorize fail", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			getWeixinUserInfo(platform);

		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(LoginActivity.this.getApplicationContext(),
					"Authorize cancel", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * qq用户授权
	 */
	private final UMAuthListener userQQAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {

			if (data != null) {
				// Keys read from the QQ profile map; username and profileimgage are kept in fields
				// for the binding screen.
				final String qq_id = data.get("openid");
				username = data.get("screen_name");
				profileimgage = data.get("profile_image_url");

				// The QQ openid goes in the first argument and the other three are empty; the
				// WeChat path instead fills the second with unionid and the fourth with openid.
				HttpGetPost.POST_BANDQQ(LoginActivity.this,
						qq_id, "", "", "", new VolleyListener() {

							@Override
							public void onResponse(String response) {

								LoginSuccess loginsuc = MyGson
										.Gson(LoginActivity.this, response,
												new LoginSuccess());

								if (loginsuc != null) {

									// 未绑定账号
									if ("1".equals(loginsuc.getRespCode())) {
										// 跳转到绑定页面
										Intent intent = new Intent(
												LoginActivity.this,
												BangDingActivity.class);
										intent.putExtra("qq_id", qq_id);
										intent.putExtra("username", username);
										intent.putExtra("profileimgage",
												profileimgage);
										intent.putExtra("type", "5");
										startActivity(intent);
										// Finishing here sets no result, so the caller does not
										// receive RESULT_CODE on the binding path.
										finish();
										// 已经绑定账号
									} else if ("0".equals(loginsuc
											.getRespCode())) {

										// 保存登录数据到全局变量
										StoraData.login = loginsuc;
										// 保存登录信息到sp
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"loginimg", loginsuc
														.getUser_data()
														.getImg());

										// Avatar and login string go to the same preferences file
										// and keys as in userlogin, only in the opposite order.
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"login", loginsuc.toString());

										setResult(RESULT_CODE, new Intent());
										finish();

									}
								} else {
									ToastUtil.showToast(LoginActivity.this,
											"获取失败!");
								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(
					LoginActivity.this.getApplicationContext(),
					 "get fail", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(LoginActivity.this.getApplicationContext(), 
					"get cancel", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * 微信用户授权
	 */
	private final UMAuthListener userWeixinAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {

			if (data != null) {
				final String wx_id = data.get("openid");
				nickname = data.get("nickname");
				headimgurl = data.get("headimgurl");
				// unionid is read alongside openid because the bind request and the binding screen
				// both need it.
				wxunionid = data.get("unionid");
				HttpGetPost.POST_BANDQQ(LoginActivity.this,
						"", wxunionid, "", wx_id, new VolleyListener() {

							@Override
							public void onResponse(String response) {

								LoginSuccess loginsuc = MyGson
										.Gson(LoginActivity.this, response,
												new LoginSuccess());

								if (loginsuc != null) {

									// 未绑定账号
									if ("1".equals(loginsuc.getRespCode())) {
										// 跳转到绑定页面
										Intent intent = new Intent(
												LoginActivity.this,
												BangDingActivity.class);
										intent.putExtra("wx_id", wx_id);
										intent.putExtra("nickname", nickname);
										intent.putExtra("headimgurl",
												headimgurl);
										intent.putExtra("wxunionid", wxunionid);
										// Type "4" marks a WeChat binding, against "5" for QQ.
										intent.putExtra("type", "4");
										startActivity(intent);
										finish();
										// 已经绑定账号
									} else if ("0".equals(loginsuc
											.getRespCode())) {

										// 保存登录数据到全局变量
										StoraData.login = loginsuc;
										// 保存登录信息到sp
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"loginimg", loginsuc
														.getUser_data()
														.getImg());
										
										SpUtils.saveStringSP(
												LoginActivity.this,
												VariableCode.SPPATHname,
												"login", loginsuc.toString());
										setResult(RESULT_CODE, new Intent());
										finish();

									}
								} else {
									ToastUtil.showToast(LoginActivity.this,
											"获取失败!");
								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(
					LoginActivity.this.getApplicationContext(),
					 "get fail", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(LoginActivity.this.getApplicationContext(), 
				"get cancel", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets MainActivity.loginfanhui and finishes, like the delete icon, and returns false
		// without calling super; all other keys go to the parent handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.loginfanhui = true;
			finish();
			return false;
		} else {
			// 继续执行父类其他点击事件
			return super.onKeyDown(keyCode, event);
		}
	}
}
