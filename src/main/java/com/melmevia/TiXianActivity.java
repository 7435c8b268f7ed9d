/*
 * Withdrawal screen. init loads the amounts for the logged-in user, and two buttons submit either
 * the full bank-card form or a transfer that needs only the amount. Both submissions share
 * submitlistener, which shows the server's message. On code "0" it clears the amount and requests
 * the amounts again through tixianlistener, so the labels refresh. uid is read once in init and
 * reused by every request.
 */
package com.melmevia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.JiangliXQ;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

/**
 * 提现：显示可提现金额，提交提现到银行卡的申请，或者转入账户余额
 */
public class TiXianActivity extends BaseActivity {

	private TextView tx_ketixian, tx_yitixian, tx_dongjie;
	private EditText et_money, et_username, et_bankname, et_brandch, et_banknumber, et_linkphone;
	/**
	 * Set in init and sent with every request from this screen.
	 */
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian);
		aInit();
	}

	@Override
	protected void initViews() {
		tx_ketixian = (TextView) findViewById(R.id.tx_ketixian);
		tx_yitixian = (TextView) findViewById(R.id.tx_yitixian);
		tx_dongjie = (TextView) findViewById(R.id.tx_dongjie);
		et_money = (EditText) findViewById(R.id.et_money);
		et_username = (EditText) findViewById(R.id.et_username);
		et_bankname = (EditText) findViewById(R.id.et_bankname);
		et_brandch = (EditText) findViewById(R.id.et_brandch);
		et_banknumber = (EditText) findViewById(R.id.et_banknumber);
		et_linkphone = (EditText) findViewById(R.id.et_linkphone);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.bt_tixian).setOnClickListener(this);
		findViewById(R.id.bt_chongzhi).setOnClickListener(this);
	}

	@Override
	protected void init() {
		// 需要已登录
		uid = StoraData.login.getUser_data().getUid();
		HttpGetPost.POST_TIXIAN(this, uid, tixianlistener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_tixian:
			tijiao();
			break;
		case R.id.bt_chongzhi:
			// The balance transfer checks only the amount; the bank fields are not needed.
			String money = et_money.getText().toString().trim();
			if (TextUtils.isEmpty(money)) {
				ToastUtil.showMessage(this, "请输入提现金额", Toast.LENGTH_SHORT);
				et_money.requestFocus();
			} else {
				HttpGetPost.POST_TIXIANCZ(this, uid, money, submitlistener);
			}
			break;
		}
	}

	/** 提交提现申请 */
	private void tijiao() {
		String money = et_money.getText().toString().trim();
		String username = et_username.getText().toString().trim();
		String bankname = et_bankname.getText().toString().trim();
		String brandch = et_brandch.getText().toString().trim();
		String banknumber = et_banknumber.getText().toString().trim();
		String linkphone = et_linkphone.getText().toString().trim();
		// Fields are checked top to bottom, and only the first empty one is reported and focused.
		// For example, a filled amount with an empty name stops at the name.
		if ("".equals(money)) {
			ToastUtil.showMessage(this, "请输入提现金额", Toast.LENGTH_SHORT);
			et_money.requestFocus();
		} else if ("".equals(username)) {
			ToastUtil.showMessage(this, "请输入持卡人姓名", Toast.LENGTH_SHORT);
			et_username.requestFocus();
		} else if ("".equals(bankname)) {
			ToastUtil.showMessage(this, "请输入开户银行", Toast.LENGTH_SHORT);
			et_bankname.requestFocus();
		} else if ("".equals(brandch)) {
			ToastUtil.showMessage(this, "请输入开户支行", Toast.LENGTH_SHORT);
			et_brandch.requestFocus();
		} else if ("".equals(banknumber)) {
			ToastUtil.showMessage(this, "请输入银行卡号", Toast.LENGTH_SHORT);
			et_banknumber.requestFocus();
		} else if ("".equals(linkphone)) {
			ToastUtil.showMessage(this, "请输入联系电话", Toast.LENGTH_SHORT);
			et_linkphone.requestFocus();
		} else {
			HttpGetPost.POST_TIJIAOSQ(this, uid, username, bankname, brandch, money, banknumber, linkphone,
					submitlistener);
		}
	}

	/** 可提现金额 */
	VolleyListener tixianlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			JiangliXQ jiangli = MyGson.Gson(TiXianActivity.this, response, new JiangliXQ());
			// Only code "0" updates the labels. Any other code shows the server's message and
			// leaves the old text.
			if (jiangli != null && "0".equals(jiangli.getRespCode())) {
				// The available total is shown as returned, while the two labels below get a text
				// prefix.
				tx_ketixian.setText(jiangli.getTotal());
				tx_yitixian.setText("已提现：￥" + jiangli.getCashouthdtotal());
				tx_dongjie.setText("冻结中：￥" + jiangli.getCashoutdjtotal());
			} else if (jiangli != null) {
				ToastUtil.showToast(TiXianActivity.this, jiangli.getRespMsg());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};

	/** 提现申请、转入余额 */
	VolleyListener submitlistener = new VolleyListener() {

		@Override
		public void onResponse(String response) {
			JiangliXQ jiangli = MyGson.Gson(TiXianActivity.this, response, new JiangliXQ());
			// An unparseable reply is dropped without a message.
			if (jiangli == null) {
				return;
			}
			ToastUtil.showToast(TiXianActivity.this, jiangli.getRespMsg());
			if ("0".equals(jiangli.getRespCode())) {
				// After success, only the amount is cleared; the bank fields keep their text for
				// the next request.
				et_money.setText("");
				// 刷新可提现金额
				HttpGetPost.POST_TIXIAN(TiXianActivity.this, uid, tixianlistener);
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

		}
	};
}
