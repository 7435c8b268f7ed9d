/*
 * Shows a list of RecommendedEntity items handed over in the fragment arguments, without loading
 * anything itself. NewIntent stores the list, onCreateView reads it back, and initEvents adds an
 * empty-state view, builds the adapter from the list and wires item taps. A tap opens
 * GoodsDetailActivity with the item's id.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.adater.TimeRobAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.RecommendedEntity;

import java.util.ArrayList;

public class RobFragment extends BaseFragment {
	private ListView mRob;
	private int argValue;
	private TimeRobAdapter robAdapter;
	private ArrayList<RecommendedEntity> data;

	/**
	 * Stores the list in the Bundle as a Serializable under "data", next to argValue under "arg0",
	 * so onCreateView can read both back.
	 */
	public Fragment NewIntent(int argValue, ArrayList<RecommendedEntity> data) {
		Fragment robFragment = new RobFragment();
		Bundle intent = new Bundle();
		intent.putInt("arg0", argValue);
		intent.putSerializable("data", data);
		robFragment.setArguments(intent);
		return robFragment;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		argValue = arguments.getInt("arg0");
		// Unchecked cast back to the ArrayList that NewIntent stored.
		data = (ArrayList<RecommendedEntity>) arguments.getSerializable("data");
		return FragmentCache(R.layout.activity_xianshiqianggou, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		mRob = (ListView) findViewById(R.id.lv_rob);

	}

	@Override
	protected void initEvents() {
		// Uses mRob, so initViews must run first. The empty view goes into the list's parent at
		// index 1 and appears when the adapter holds no items.
		View inflate = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView imimage = (ImageView) inflate.findViewById(R.id.iv_image);
		imimage.setImageResource(R.drawable.default_img);
		TextView mmessage = (TextView) inflate.findViewById(R.id.tv_message);
		((ViewGroup) mRob.getParent()).addView(inflate, 1);
		mmessage.setText("亲！暂无商品！晚点在来看看吧！");
		mRob.setEmptyView(inflate);
		robAdapter = new TimeRobAdapter(getActivity(), data);
		mRob.setAdapter(robAdapter);
		mRob.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the tapped item's id as "gid", with request code 0.
				bundle.putString("gid", ((RecommendedEntity) robAdapter.getItem(position)).getId());
				startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
	}

	@Override
	protected void init() {

	}

}
