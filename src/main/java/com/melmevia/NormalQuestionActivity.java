/*
 * Static FAQ screen: all text comes from the layout, so initViews and init do nothing and only the
 * back image is wired, to finish().
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;

/**
 * 常见问题：布局里的固定文字
 */
public class NormalQuestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normalquestion);
		aInit();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.img_back).setOnClickListener(this);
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
		}
	}
}
