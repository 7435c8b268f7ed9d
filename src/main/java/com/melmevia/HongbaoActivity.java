/*
 * Shows two red-packet lists in a two-page pager, with one fragment per page, under a pair of text
 * tabs, each with an indicator view. Tapping a tab only moves the pager. The pager's page-change
 * callback then switches the selected tab and the visible indicator, using selenum to know which
 * one to clear.
 */
package com.melmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.HonbaoOnFragment;
import com.melmevia.fragment.HongbaoOffFragment;
import com.melmevia.view.NoScrollViewPager;

public class HongbaoActivity extends BaseActivity {
	private ImageView imgback;
	private NoScrollViewPager vphongbao;
	private TextView tx_bukeyong;
	private TextView tx_keyong;
	/**
	 * Index of the currently selected tab. It indexes vids and tvids, whose entries are ordered by
	 * page.
	 */
	private int selenum = 0;
	private View per1, per2;
	private View[] vids;
	private TextView[] tvids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);
		aInit();
	}

	@Override
	protected void initEvents() {
		// Tab 0 starts selected to match selenum's initial value of 0.
		tx_keyong.setSelected(true);
		tx_bukeyong.setOnClickListener(this);
		tx_keyong.setOnClickListener(this);
		imgback.setOnClickListener(this);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		tx_bukeyong = (TextView) findViewById(R.id.tx_bukeyong);
		tx_keyong = (TextView) findViewById(R.id.tx_keyong);
		imgback = (ImageView) findViewById(R.id.img_back);
		per1 = findViewById(R.id.v_per1);
		per2 = findViewById(R.id.v_per2);
		// Both arrays are ordered by page: index 0 pairs tx_keyong with per1, and index 1 pairs
		// tx_bukeyong with per2.
		vids = new View[] { per1, per2 };
		tvids = new TextView[] { tx_keyong, tx_bukeyong };
		vphongbao = (NoScrollViewPager) findViewById(R.id.vp_hongbao);
		vphongbao.setAdapter(new HongbaoAdapter(getSupportFragmentManager()));
		vphongbao.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Clears the previous tab before marking the new one, so after each page change
				// exactly one tab is selected and one indicator is visible.
				tvids[selenum].setSelected(false);
				vids[selenum].setVisibility(View.GONE);
				tvids[arg0].setSelected(true);
				vids[arg0].setVisibility(View.VISIBLE);
				selenum = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		// Tab clicks only move the pager, and onPageSelected then updates the tab states.
		case R.id.tx_keyong:
			vphongbao.setCurrentItem(0);
			break;
		case R.id.tx_bukeyong:
			vphongbao.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	class HongbaoAdapter extends FragmentPagerAdapter {

		public HongbaoAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new HonbaoOnFragment().NewIntent(position);
				break;
			case 1:
				fragment = new HongbaoOffFragment().NewIntent(position);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

	}
}
