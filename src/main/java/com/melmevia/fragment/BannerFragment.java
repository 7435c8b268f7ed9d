/*
 * Shows one banner image, chosen by position from a banner list, and opens a destination when it
 * is tapped. NewIntent packs the position and list into the arguments bundle, and onCreateView
 * unpacks them before initViews loads the image, so the arguments must be set before the view is
 * created. A tap on a banner of type "1" opens goods detail for its shop id; any other type opens
 * its URL in ActWebActivity.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelix.R;
import com.melmevia.ActWebActivity;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.HomeBannerEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment {
    private ImageView banner_ima;
    private int pos;
    private List<HomeBannerEntity> mBanner;
    /**
     * Instance factory that returns a fresh fragment, not this one. The list must really be an
     * ArrayList, or the cast throws, so it can travel as a Serializable.
     */
    public Fragment NewIntent(int pos, List<?> mBanner) {
        Fragment fragment =new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putSerializable("mBanner", (ArrayList<?>) mBanner);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        pos = bundle.getInt("pos");
        mBanner = (List<HomeBannerEntity>) bundle.getSerializable("mBanner");
        return NoFragmentCache(R.layout.banner_item, inflater, container);
    }

    @Override
    protected void initViews() {
        banner_ima = (ImageView) findViewById(R.id.banner_ima);
        banner_ima.setOnClickListener(this);
        // Any failure while loading, such as pos lying beyond the list, is swallowed and leaves
        // the image empty.
        try {
            ImageUtils.loadImage(getActivity(), mBanner.get(pos).getImg(), banner_ima,false);
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.banner_ima://点击图片
        	if("1".equals(mBanner.get(pos).getType())){//跳转商品详情
        		Bundle bundle = new Bundle();
                bundle.putString("gid", mBanner.get(pos).getShopid());
                startActivityForResult(GoodsDetailActivity.class,bundle,0);
        	}else{//跳转活动
        		Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", mBanner.get(pos).getTitle());
                bundle.putString("url",  mBanner.get(pos).getUrl());
                startActivityForResult(ActWebActivity.class,bundle,3);
        	}
            break;


        }

    }
}
