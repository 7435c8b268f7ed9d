/*
 * Pages through goods images as an apparently endless loop: getCount reports Integer.MAX_VALUE
 * pages unless exactly one image exists, and getItem wraps the page index onto the list by modulo.
 */
package com.melmevia.adater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melmevia.fragment.GoodsImageFragment;

import java.util.List;

public class GoodsImageAdater extends FragmentPagerAdapter {
	public List<? extends Object> mBanner;
	private final int viewCount = Integer.MAX_VALUE;

	public GoodsImageAdater(FragmentManager fm, List<? extends Object> banner) {
		super(fm);
		mBanner = banner;
	}

	@Override
	public Fragment getItem(int index) {

		if (mBanner != null) {
			if (mBanner.size() > 0) {
				// With 3 images, page 7 shows image 7 % 3 = 1.
				return new GoodsImageFragment().NewIntent(index % mBanner.size(),
						mBanner);
			}
		}
		// A null or empty list reaches here with the raw index.
		return new GoodsImageFragment().NewIntent(index, mBanner);
	}

	@Override
	public int getCount() {
		if (mBanner != null) {

			// A single image yields one page, so the pager cannot swipe.
			if (mBanner.size() == 1)
				return 1;
		}
		return viewCount;
	}

}
