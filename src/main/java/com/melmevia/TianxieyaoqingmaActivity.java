/*
 * Lets a logged-in user submit an invitation code. The confirm button rejects an empty field;
 * otherwise it posts the uid and the code with POST_YQMA. On code "0" the listener shows a success
 * message, writes the code into the cached login's user data and closes the screen. Any other
 * parsed response shows the server's message.
 */
package com.melmevia;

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
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

public class TianxieyaoqingmaActivity extends BaseActivity{
	private ImageView imgback;
	private Button bt_yaoqingmaqueding;
	private EditText et_yaoqingma;
	private String uid;
	/**
	 * Holds the submitted code so that the success handler stores the same value the request sent.
	 */
	private String etyaoqingma;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqingma);
		aInit();
	}
	
	@Override
	protected void initViews() {
		imgback = (ImageView)findViewById(R.id.img_back);
		bt_yaoqingmaqueding = (Button)findViewById(R.id.bt_yaoqingmaqueding);
		et_yaoqingma = (EditText)findViewById(R.id.et_yaoqingma);
	}

	@Override
	protected void initEvents() {
		imgback.setOnClickListener(this);
		bt_yaoqingmaqueding.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// The uid is read from the cached login, so a user must be logged in.
		uid = StoraData.login.getUser_data().getUid();
	}

	VolleyListener listener = new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			if (response != null) {
				YaoqingHaoyou yaoqinghaoyou = MyGson.Gson(TianxieyaoqingmaActivity.this, response, new YaoqingHaoyou());
				if (yaoqinghaoyou != null && "0".equals(yaoqinghaoyou.getRespCode())) {
					ToastUtil.showMyMessage(TianxieyaoqingmaActivity.this, 0, "填写成功！");
					StoraData.login.getUser_data().setYaoqing(etyaoqingma);
					finish();
				} else if (yaoqinghaoyou != null) {
					showShortToast(yaoqinghaoyou.getRespMsg());
				}
			}
		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_yaoqingmaqueding:
			etyaoqingma = et_yaoqingma.getText().toString();
			// Only an exactly empty field is rejected, so input made only of spaces is still sent.
			if ("".equals(etyaoqingma)) {
				ToastUtil.showMessage(this, "请输入邀请码", Toast.LENGTH_SHORT);
				et_yaoqingma.requestFocus();
			} else {
				HttpGetPost.POST_YQMA(this, uid, etyaoqingma, listener);
			}
			break;
		}
	}
	
}
