/*
 * About screen showing the app name with its version and a customer-service QQ group taken from
 * the "qq" extra; the back image closes it.
 */
package com.melmevia;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;

/**
 * 关于我们：应用名、版本号和客服QQ（"qq"，设置界面从首页数据取得，可能为空）
 */
public class AboutUsActivity extends BaseActivity {

	private TextView tx_version, tx_qq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		aInit();
	}

	@Override
	protected void initViews() {
		tx_version = (TextView) findViewById(R.id.tx_version);
		tx_qq = (TextView) findViewById(R.id.tx_qq);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		// Stays empty if the package lookup fails, so the label then shows only the app name. With
		// versionName "2.3.1" the label reads as the app name followed by " V2.3.1".
		String version = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = " V" + info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tx_version.setText(getString(R.string.app_name) + version);
		String qq = getIntent().getStringExtra("qq");
		// A null or empty extra leaves only the label text, never the word "null".
		tx_qq.setText("客服QQ群：" + (TextUtils.isEmpty(qq) ? "" : qq));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}
}
