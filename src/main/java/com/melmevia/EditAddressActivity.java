/*
 * Edits one saved delivery address. init fills the form from the Getdata extra, and the area field
 * opens CitiesActivity to pick a new province, city and district. address() validates the form and
 * sends POST_EDITDIZHI. The edit response may chain a second request that makes the address the
 * default. saved() returns RESULTCODE_EDIT only at the end of that chain. name1, name2 and name3
 * carry the area, from init or from the picker, into the request.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Adddizhi;
import com.melmevia.model.Getdata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑收货地址界面：由地址列表传入 Getdata，保存成功后以 RESULTCODE_EDIT 返回，地址列表随即刷新
 */
public class EditAddressActivity extends BaseActivity {

	public static final int RESULTCODE_EDIT = 105;

	private ImageView imgback;
	private Button bt_addaddress;
	private EditText et_name, et_phone, et_jutidizhi, et_youbian;
	private TextView et_quyu;
	private CheckBox cb_default;

	private Getdata item;// 要编辑的地址
	private String name1, name2, name3;// 省、市、区县
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		aInit();
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		bt_addaddress = (Button) findViewById(R.id.bt_addaddress);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_quyu = (TextView) findViewById(R.id.et_quyu);
		et_jutidizhi = (EditText) findViewById(R.id.et_jutidizhi);
		et_youbian = (EditText) findViewById(R.id.et_youbian);
		cb_default = (CheckBox) findViewById(R.id.cb_default);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		bt_addaddress.setOnClickListener(this);
		et_quyu.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// The caller must supply a Getdata under the "Getdata" key.
		item = (Getdata) getIntent().getExtras().getSerializable("Getdata");
		name1 = item.getSheng();
		name2 = item.getShi();
		name3 = item.getXian();
		et_name.setText(item.getShouhuoren());
		et_phone.setText(item.getMobile());
		et_quyu.setText(name1 + " " + name2 + " " + name3);
		et_jutidizhi.setText(item.getJiedao());
		et_youbian.setText(item.getYoubian());
		// The box starts checked only when def is exactly "Y".
		cb_default.setChecked("Y".equals(item.getDef()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.et_quyu: // 重新选择所在区域
			// onActivityResult accepts the picked area only for request code 1.
			startActivityForResult(new Intent(this, CitiesActivity.class), 1);
			break;
		case R.id.bt_addaddress: // 保存
			address();
			break;
		default:
			break;
		}
	}

	/**
	 * 检查后提交修改
	 */
	private void address() {
		String etname = et_name.getText().toString();
		String etphone = et_phone.getText().toString();
		String jutidizhi = et_jutidizhi.getText().toString();
		String etyoubian = et_youbian.getText().toString();

		// Checks run in order and stop at the first failure, which gets the focus. The postcode
		// may be left blank.
		if (TextUtils.isEmpty(etname)) {
			ToastUtil.showMessage(this, "请输入姓名", Toast.LENGTH_SHORT);
			et_name.requestFocus();
		} else if (TextUtils.isEmpty(etphone)) {
			ToastUtil.showMessage(this, "请输入手机号", Toast.LENGTH_SHORT);
			et_phone.requestFocus();
		} else if (!isMobile(etphone)) {
			ToastUtil.showMessage(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			et_phone.requestFocus();
		} else if (TextUtils.isEmpty(et_quyu.getText())) {
			ToastUtil.showMessage(this, "请输入所在区域", Toast.LENGTH_SHORT);
			et_quyu.requestFocus();
		} else if (TextUtils.isEmpty(jutidizhi)) {
			ToastUtil.showMessage(this, "请输入具体地址", Toast.LENGTH_SHORT);
			et_jutidizhi.requestFocus();
		} else {
			// uid is kept in a field because the default-setting request in editlistener needs the
			// same value.
			uid = StoraData.login.getUser_data().getUid();
			HttpGetPost.POST_EDITDIZHI(this, uid, item.getId(), name1, name2, name3, jutidizhi,
					etyoubian, etname, etphone, editlistener);
		}
	}

	/** 修改地址的返回：成功后如需设为默认再设置默认 */
	VolleyListener editlistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			Adddizhi gson = MyGson.Gson(EditAddressActivity.this, response, new Adddizhi());
			if (gson != null && "0".equals(gson.getRespCode())) {
				// The second request is sent only when the box is checked and the address was not
				// already default; clearing the box sends nothing extra.
				if (cb_default.isChecked() && !"Y".equals(item.getDef())) {
					HttpGetPost.POST_SETDEFDIZHI(EditAddressActivity.this, uid, item.getId(), "setdef", deflistener);
				} else {
					saved();
				}
			} else {
				Toast.makeText(EditAddressActivity.this, "修改失败!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/** 设为默认的返回：地址已保存，无论结果都返回列表 */
	VolleyListener deflistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			Adddizhi gson = MyGson.Gson(EditAddressActivity.this, response, new Adddizhi());
			if (gson == null || !"0".equals(gson.getRespCode())) {
				Toast.makeText(EditAddressActivity.this, "设置默认失败!", Toast.LENGTH_SHORT).show();
			}
			saved();
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/** 保存成功，返回地址列表刷新 */
	private void saved() {
		Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
		// The caller recognizes success by RESULTCODE_EDIT; the intent is passed as the result
		// data.
		setResult(RESULTCODE_EDIT, new Intent(this, DizhiActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CitiesActivity sets its resultCode only together with the three names, so data is
		// present on this path. Backing out of the picker fails the check and keeps the old area.
		if (requestCode == 1 && resultCode == CitiesActivity.resultCode) { // 所在区域
			name1 = data.getStringExtra("name1");
			name2 = data.getStringExtra("name2");
			name3 = data.getStringExtra("name3");
			et_quyu.setText(name1 + " " + name2 + " " + name3);
		}
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	private static boolean isMobile(String mobile) {
		// matches() needs the whole text to fit, so "13812345678" passes while "1381234567" (ten
		// digits) or "+8613812345678" fail.
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}
}
