/*
 * Two-tab screen: tx_keyong and tx_bukeyong select pages 0 and 1 of a NoScrollViewPager whose
 * adapter builds ChaiHBonFragment and ChaiHBOffFragment. onPageSelected keeps the tab highlight
 * and indicator views in step with the page, using selenum as the previously selected index.
 * Activity results are also passed to UMShareAPI.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.umeng.socialize.UMShareAPI;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.ChaiHBOffFragment;
import com.melmevia.fragment.ChaiHBonFragment;
import com.melmevia.view.NoScrollViewPager;

public class ChaiHongbaoActivity extends BaseActivity {

	private ImageView imgback;
	private TextView tx_bukeyong;
	private TextView tx_keyong;
	private View per1;
	private View per2;

	private NoScrollViewPager vphongbao;
	/**
	 * vids and tvids share indexes with the pages: 0 is tx_keyong and per1, 1 is tx_bukeyong and
	 * per2.
	 */
	private View[] vids;
	private TextView[] tvids;
	/**
	 * Index of the page shown; starts at 0 to match tx_keyong being selected in initEvents.
	 */
	private int selenum = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chaihongbao);
		aInit();
	}

	@Override protected void initEvents() {
		// No page-selected callback marks page 0 at start, so its tab is selected here.
		tx_keyong.setSelected(true);
		tx_bukeyong.setOnClickListener(this);
		tx_keyong.setOnClickListener(this);
		imgback.setOnClickListener(this);
	}

	@Override protected void init() {

	}

	@Override protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		tx_bukeyong = (TextView) findViewById(R.id.tx_bukeyong);
		tx_keyong = (TextView) findViewById(R.id.tx_keyong);
		imgback = (ImageView) findViewById(R.id.img_back);
		per1 = findViewById(R.id.v_per1);
		per2 = findViewById(R.id.v_per2);
		vids = new View[] { per1, per2 };
		tvids = new TextView[] { tx_keyong, tx_bukeyong };
		vphongbao = (NoScrollViewPager) findViewById(R.id.vp_chaihongbao);
		vphongbao.setAdapter(new HongbaoAdapter(getSupportFragmentManager()));
		vphongbao.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override public void onPageSelected(int position) {

				// Clears the old tab before marking the new one; without selenum the old highlight
				// and indicator would stay visible.
				tvids[selenum].setSelected(false);
				vids[selenum].setVisibility(View.GONE);

				tvids[position].setSelected(true);
				vids[position].setVisibility(View.VISIBLE);
				selenum = position;
			}

			@Override public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override public void onPageScrollStateChanged(int arg0) {}
		});
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.tx_keyong:
			vphongbao.setCurrentItem(0);
			break;
		case R.id.tx_bukeyong:
			vphongbao.setCurrentItem(1);
			break;
		}
	}

	class HongbaoAdapter extends FragmentPagerAdapter {

		public HongbaoAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment exists yet for a position; other
		 * positions would return null, but getCount limits it to 0 and 1.
		 */
		@Override public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {

			case 0:
				fragment = new ChaiHBonFragment().NewIntent(position);
				break;

			case 1:
				fragment = new ChaiHBOffFragment().NewIntent(position);
				break;
			}
			return fragment;
		}

		@Override public int getCount() {
			return 2;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
