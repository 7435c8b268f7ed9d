/*
 * Shows one picture from a list of goods images as a single page, chosen by its position.
 * NewIntent packs the index and the whole list into the arguments. onCreateView unpacks them, and
 * initViews then loads the chosen picture's URL into the image view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.GoodsImageEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageFragment extends BaseFragment {
	private int pos;

	private ImageView banner_ima;

	private List<? extends Object> mBanner;// 获取的数据data
	private TextView mpreferentialnumber;
	private LinearLayout ll_preferential;
	private int third;

	public Fragment NewIntent(int pos, List<? extends Object> mBanner) {
		Fragment bannerFragmen = new GoodsImageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pos", pos);// 传递的值
		// The list must actually be an ArrayList or this cast throws, and its elements must be
		// serializable for the bundle to hold them.
		bundle.putSerializable("mBanner", (ArrayList<? extends Object>) mBanner);
		bannerFragmen.setArguments(bundle);
		return bannerFragmen;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		pos = bundle.getInt("pos");
		// The cast back is unchecked; initViews treats each element as a GoodsImageEntity.
		mBanner = (List<? extends Object>) bundle.getSerializable("mBanner");
		return NoFragmentCache(R.layout.banner_item, inflater, container);
	}

	/** 初始化控件 **/
	protected void initViews() {
		banner_ima = (ImageView) findViewById(R.id.banner_ima);
		banner_ima.setOnClickListener(this);

		// pos must lie within the list's bounds. A null or empty list leaves the image view
		// without a picture.
		if (mBanner != null && mBanner.size() > 0) {
			GoodsImageEntity banner = (GoodsImageEntity) mBanner.get(pos);
			ImageUtils.loadImage(getActivity(), banner.getPic_url(), banner_ima,
					false);

		}

	}

	protected void initEvents() {
	}

	protected void init() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
