/*
 * Edits the virtual address, a phone number and a QQ number prefilled from the "mobile" and "qq"
 * extras. address() validates both and sends POST_XUNNIADDRESS with the logged-in uid.
 * xnaddlistener finishes with RESULTCODE_EDIT only when respCode is "0".
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 编辑虚拟地址界面：传入 "mobile"、"qq"，保存成功后以 RESULTCODE_EDIT 返回，地址列表随即刷新
 */
public class EditXuniActivity extends BaseActivity {

	public static final int RESULTCODE_EDIT = 105;

	private ImageView imgback;
	private Button bt_addaddress;
	private EditText et_mobile;
	private EditText et_qq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_xuni);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		bt_addaddress = (Button) findViewById(R.id.bt_addaddress);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_qq = (EditText) findViewById(R.id.et_qq);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		bt_addaddress.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// A missing extra leaves the field empty, since setText treats null as empty text.
		et_mobile.setText(getIntent().getStringExtra("mobile"));
		et_qq.setText(getIntent().getStringExtra("qq"));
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
		String mobile = et_mobile.getText().toString();
		String qq = et_qq.getText().toString();
		// Both emptiness checks come before the format check, so a bad phone number is reported
		// only once both fields are filled. Unlike the empty cases, that message does not move the
		// focus.
		if ("".equals(mobile)) {
			ToastUtil.showMessage(this, "请输入手机号码", Toast.LENGTH_SHORT);
			et_mobile.requestFocus();
		} else if ("".equals(qq)) {
			ToastUtil.showMessage(this, "请输入QQ号码", Toast.LENGTH_SHORT);
			et_qq.requestFocus();
		} else if (!isMobile(mobile)) {
			ToastUtil.showMessage(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
		} else {
			String uid = StoraData.login.getUser_data().getUid();
			// StoraData.login must hold a logged-in user here; the uid is read at send time.
			HttpGetPost.POST_XUNNIADDRESS(this, uid, mobile, qq, xnaddlistener);
		}
	}

	VolleyListener xnaddlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			Dizhi gson = MyGson.Gson(EditXuniActivity.this, response, new Dizhi());
			// When MyGson returns null, the user sees the same failure toast as for a non-zero
			// code.
			if (gson != null && "0".equals(gson.getRespCode())) {
				Toast.makeText(EditXuniActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
				setResult(RESULTCODE_EDIT, new Intent(EditXuniActivity.this, DizhiActivity.class));
				finish();
			} else {
				Toast.makeText(EditXuniActivity.this, "修改失败!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/** 手机号：1开头的11位数字 */
	private static boolean isMobile(String str) {
		// Example: "13912345678" matches. "23912345678" fails on the first digit, and a
		// twelve-digit number fails because matches() checks the whole string.
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(str);
		return m.matches();
	}
}
