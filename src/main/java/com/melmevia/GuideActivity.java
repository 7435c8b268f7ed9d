/*
 * First-run guide screen with one button that opens MainActivity and finishes itself, so pressing
 * back on the main screen does not return here.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;

/**
 * 第一次打开时的引导界面，点“立即体验”进入主界面
 */
public class GuideActivity extends BaseActivity {

	private Button bt_tiyan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		aInit();
	}

	@Override
	protected void initViews() {
		bt_tiyan = (Button) findViewById(R.id.bt_tiyan);
	}

	@Override
	protected void initEvents() {
		bt_tiyan.setOnClickListener(this);
	}

	/**
	 * Nothing to load; the layout is static.
	 */
	@Override
	protected void init() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_tiyan:
			startActivity(MainActivity.class);
			finish();
			break;
		default:
			break;
		}
	}
}
