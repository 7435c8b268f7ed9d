/*
 * Feeds banner pages to a view pager, creating a new BannerFragment for each requested position
 * from the shared banner list.
 */
package com.melmevia.adater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melmevia.fragment.BannerFragment;

import java.util.List;

public class BannerAdater extends FragmentPagerAdapter {


    public List<? extends Object> mBanner;
    private final int viewCount = Integer.MAX_VALUE;

    public BannerAdater(FragmentManager fm, List<? extends Object> mBanner) {
        super(fm);
        this.mBanner = mBanner;
    }

    @Override
    public Fragment getItem(int position) {
        if (mBanner == null || mBanner.size() == 0)
            return null;
        // Positions wrap around the list: with 3 banners, position 7 maps to index 1.
        return new BannerFragment().NewIntent(position % mBanner.size(), mBanner);
    }

    @Override
    public int getCount() {
        if (mBanner == null) {
            return 0;
        } else if (mBanner.size() <= 1) {
            return mBanner.size();
        } else {
            return viewCount;
        }
    }
}
