/*
 * Lets the user enter a mobile number and QQ number, prefilled from the launching intent's
 * "mobile" and "qq" extras. Submitting checks that both are non-empty and that the mobile number
 * is well formed, then posts them with the logged-in user's uid. The screen returns
 * RESULTCODE_XUNI and finishes right after posting, without waiting for the response, whose
 * message is only shown as a toast.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Dizhi;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新建地址界面
 * 
 */
public class XuniDizhiActivity extends BaseActivity {
	/**
	 * Result code handed back to the caller when the form is submitted.
	 */
	public static final int RESULTCODE_XUNI = 1012;

	private ImageView imgback;
	private Button bt_addaddress;

	private String uid;
	private TextView et_mobile;
	private TextView et_qq;
	private String mobile, qq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xunidizhi);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		bt_addaddress = (Button) findViewById(R.id.bt_addaddress);
		et_mobile = (TextView) findViewById(R.id.et_mobile);
		et_qq = (TextView) findViewById(R.id.et_qq);

	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		bt_addaddress.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		et_mobile.setText(getIntent().getExtras().getString("mobile"));
		et_qq.setText(getIntent().getExtras().getString("qq"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_addaddress:
			address();
			break;
		default:
			break;
		}
	}

	private void address() {
		mobile = et_mobile.getText().toString();
		qq = et_qq.getText().toString();
		// Checks run in order: empty mobile, empty QQ, then mobile format; the first failure shows
		// a toast and stops.
		if ("".equals(mobile)) {
			ToastUtil.showMessage(this, "请输入手机号码", Toast.LENGTH_SHORT);
			et_mobile.requestFocus();
		} else if ("".equals(qq)) {
			ToastUtil.showMessage(this, "请输入QQ号码", Toast.LENGTH_SHORT);
			et_qq.requestFocus();
		} else if (!isMobile(mobile)) {
			ToastUtil.showMessage(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
		} else {
			// Requires a logged-in user in StoraData.login.
			uid = StoraData.login.getUser_data().getUid();
			mobile = et_mobile.getText().toString();
			qq = et_qq.getText().toString();
			HttpGetPost.POST_XUNNIADDRESS(this,  uid,  mobile,  qq, xnaddlistener);
			Intent address = new Intent(this, DizhiActivity.class);
			// The result is set before the request completes, so the caller cannot tell whether
			// the server accepted the data.
			setResult(RESULTCODE_XUNI, address);
			finish();
		}

	}

	VolleyListener xnaddlistener = new VolleyListener() {

		public void onErrorResponse(VolleyError error) {

		}

		@Override
		public void onResponse(String response) {
			Dizhi moredizhi = MyGson.Gson(
					XuniDizhiActivity.this, response, new Dizhi());
			if (response != null) {
				// Whatever the response code, the server's message is toasted.
				if ("0".equals(moredizhi.getRespCode())) {

					ToastUtil.showToast(
							XuniDizhiActivity.this,
							moredizhi.getRespMsg());
				} else {
					ToastUtil.showToast(
							XuniDizhiActivity.this,
							moredizhi.getRespMsg());
				}
			}

		}

	};

	private static boolean isMobile(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// The whole string must be a 1 followed by exactly ten digits, eleven characters in all;
		// "12345678901" passes, while "1234567890" or anything with spaces or a prefix fails.
		p = Pattern.compile("1[0-9]{10}"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

}
