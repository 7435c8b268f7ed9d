/*
 * Collects a recipient's name, phone, region, street address and optional postcode, checks them,
 * and posts them to the server with the logged-in uid. The region is chosen in CitiesActivity,
 * opened with request code 1. Its three names come back in onActivityResult, where they are stored
 * for the request and joined into et_quyu. On a reply with code "0" the screen sets result
 * RESULTCODE_ADDADDRESS and closes.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melmevia.model.Adddizhi;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAddressActivity extends BaseActivity {
	
	/**
	 * Result code the caller receives only after the server accepts the address.
	 */
	public static final int RESULTCODE_ADDADDRESS = 555;
	
	private ImageView imgback;
	private Button bt_addaddress;
	private EditText et_name,et_phone,et_jutidizhi,et_youbian;
	private TextView et_quyu;
	
	
	/**
	 * Set only in onActivityResult, so they stay null until a region is picked; the non-empty
	 * et_quyu check stands in front of them.
	 */
	private String name1,name2,name3;// 地址名称
	private String uid;// 用户id
	private String etname,etphone,etyoubian,jutidizhi;// 收货人姓名，收货人手机号，邮编，具体地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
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
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		bt_addaddress.setOnClickListener(this);
		et_quyu.setOnClickListener(this);
		
	}

	@Override
	protected void init() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.et_quyu: // 请选择地址名称
			startActivityForResult(new Intent(this, CitiesActivity.class), 1);
			break;
		case R.id.bt_addaddress: // 地址添加

			address();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 地址添加
	 */
	private void address() {
		etname = et_name.getText().toString();
		etphone = et_phone.getText().toString();
		jutidizhi = et_jutidizhi.getText().toString();
		etyoubian = et_youbian.getText().toString();

		// Checks run in on-screen order and stop at the first failure, which shows a toast and
		// focuses that field. The postcode is never checked, so an empty one is sent as it is.
		if (TextUtils.isEmpty(etname)) { // 判断是否输入收货人姓名
			ToastUtil.showMessage(this, "请输入姓名", Toast.LENGTH_SHORT);
			et_name.requestFocus();
		} else if (TextUtils.isEmpty(etphone)) { // 判断是否输入手机号
			ToastUtil.showMessage(this, "请输入手机号", Toast.LENGTH_SHORT);
			et_phone.requestFocus();
		} else if (!isMobile(etphone)) {// 判断手机格式是否正确
			ToastUtil.showMessage(this, "请输入正确的手机号",	Toast.LENGTH_SHORT);
			et_phone.requestFocus();
		} else if (TextUtils.isEmpty(et_quyu.getText())) { // 判断是否选择地址名称
			ToastUtil.showMessage(this, "请输入所在区域",	Toast.LENGTH_SHORT);
			et_quyu.requestFocus();
		} 
		else if (TextUtils.isEmpty(et_jutidizhi.getText())) { // 判断是否输入具体地址
			ToastUtil.showMessage(this, "请输入具体地址",	Toast.LENGTH_SHORT);
			et_jutidizhi.requestFocus();
		} else {
		
			// Reached only after every check passes, and needs StoraData.login to hold user data
			// at that moment.
			uid = StoraData.login.getUser_data().getUid();
			
			HttpGetPost.POST_ADDDIZHI(this, uid, name1,name2,name3, jutidizhi, etyoubian, etname,etphone,
					new VolleyListener() {
				@Override
				public void onResponse(String response) {
					String respCode;
					// A null response or an unparsable body is ignored. A parsed reply with any
					// code but "0" shows the failure toast and keeps the form open for another
					// try.
					if (response != null) {
						Adddizhi gson = MyGson.Gson(AddAddressActivity.this, response, new Adddizhi()); 
						if (gson != null) {
							respCode = gson.getRespCode();
							
							if ("0".equals(respCode)) {
								Toast.makeText(AddAddressActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
								Intent address = new Intent(AddAddressActivity.this,DizhiActivity.class);
								setResult(AddAddressActivity.RESULTCODE_ADDADDRESS, address);
								finish();
							} else {
								Toast.makeText(AddAddressActivity.this, "添加失败!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
 
				@Override
				public void onErrorResponse(VolleyError error) {
					
				}
			}); 
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and CitiesActivity.resultCode must match; regions A, B and C show
		// in the field as "A B C".
		if (requestCode == 1 && resultCode == CitiesActivity.resultCode) { // 所在区域
			name1 = data.getStringExtra("name1");
			name2 = data.getStringExtra("name2");
			name3 = data.getStringExtra("name3");
			et_quyu.setText(name1 + " " + name2 + " " + name3);
		}
	}

	/**
	 * 判断手机号的正则表达式
	 */
	private static boolean isMobile(final String mobile) {
 
        // matches() needs the whole string to fit, so only eleven digits starting with 1 pass:
        // "12345678901" passes, while ten digits, spaces or a leading + fail.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
 
        Matcher matcher = pattern.matcher(mobile);
 
        return matcher.matches();
	}
}
