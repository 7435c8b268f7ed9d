/*
 * Shows two detail pages in a NoScrollViewPager, each with a tab text and an indicator view. The
 * arrays tvids and vids are indexed by page number. selenum holds the page currently marked, so
 * onPageSelected can clear the old tab before marking the new one. Tab clicks only change the
 * pager's item, and the highlight then follows from the page change callback.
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
import com.melmevia.fragment.FufenFragment;
import com.melmevia.fragment.YueFragment;
import com.melmevia.view.NoScrollViewPager;

public class MoneyInforActivity extends BaseActivity {
	private ImageView imgback;
	private TextView yuemingxi, fufenmingxi;
	private View per1, per2;
	private View[] vids;
	private TextView[] tvids;
	private NoScrollViewPager vpmoneyinfor;
	/**
	 * Index into tvids and vids of the highlighted tab; it starts at 0 to match yuemingxi being
	 * selected in initEvents.
	 */
	int selenum = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_moneyinfor);
		aInit();
	}

	@Override
	protected void initEvents() {
		yuemingxi.setSelected(true);
		fufenmingxi.setOnClickListener(this);
		yuemingxi.setOnClickListener(this);
		imgback.setOnClickListener(this);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void initViews() {
		imgback = (ImageView) findViewById(R.id.img_back);
		per1 = findViewById(R.id.v_per1);
		per2 = findViewById(R.id.v_per2);
		// The order must match the pager: index 0 is the first page and index 1 the second.
		vids = new View[] { per1, per2 };
		fufenmingxi = (TextView) findViewById(R.id.tx_fufenmingxi);
		yuemingxi = (TextView) findViewById(R.id.tx_yuemingxi);
		imgback = (ImageView) findViewById(R.id.img_back);
		tvids = new TextView[] { yuemingxi, fufenmingxi };
		vpmoneyinfor = (NoScrollViewPager) findViewById(R.id.vp_moneyinfor);
		vpmoneyinfor.setAdapter(new MoneyInforAdapter(
				getSupportFragmentManager()));
		vpmoneyinfor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Swaps the highlight: moving from page 0 to 1 deselects yuemingxi and hides per1,
				// then selects fufenmingxi and shows per2.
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
		case R.id.tx_yuemingxi:
			vpmoneyinfor.setCurrentItem(0);
			break;
		case R.id.tx_fufenmingxi:
			vpmoneyinfor.setCurrentItem(1);
			break;
		}
	}

	/**
	 * Builds the two pages on demand; getItem returns null for any position other than 0 and 1, so
	 * getCount must stay 2.
	 */
	class MoneyInforAdapter extends FragmentPagerAdapter {

		public MoneyInforAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public Fragment getItem(int arg0) {
			Fragment fragment = null;
			switch (arg0) {
			case 0:
				fragment = new YueFragment().NewIntent(arg0);
				break;
			case 1:
				fragment = new FufenFragment().NewIntent(arg0);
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
