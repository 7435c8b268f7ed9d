/*
 * Reuses ActWebActivity for the guide page, putting type 2 and the title into the launching intent
 * before the parent's onCreate runs, so both are already there when it reads the intent.
 */
package com.melmevia;

import android.os.Bundle;

/**
 * 攻略的web：ActWebActivity加载传入的"url"，标题为"攻略"
 */
public class ActWeb_gonglueActivity extends ActWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("type", 2).putExtra("title", "攻略");
		super.onCreate(savedInstanceState);
	}
}
