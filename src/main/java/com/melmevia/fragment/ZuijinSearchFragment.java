/*
 * Shows a grid backed by ZuijinSearchAdapter. The adapter is created with no data, and its data is
 * set to null again when events are initialised, so the grid starts empty. Unlike the other
 * panels, this one inflates through FragmentCache.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mellelix.R;
import com.melmevia.adater.ZuijinSearchAdapter;
import com.melmevia.base.BaseFragment;


public class ZuijinSearchFragment extends BaseFragment {
	private int argIndex;

	private GridView gv_content;
	private ZuijinSearchAdapter zuijinsearchJiluadapyer;

	public Fragment NewIntent(int index) {
		Fragment yueFragment = new ZuijinSearchFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		yueFragment.setArguments(args);
		return yueFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires the arguments set by NewIntent; without them getArguments() returns null and
		// this line throws.
		argIndex = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_zuijinsearch,inflater,container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		gv_content=(GridView) findViewById(R.id.gv_content);
		// initEvents calls into this adapter, so initViews must run before it.
		zuijinsearchJiluadapyer = new ZuijinSearchAdapter(getActivity(),null);
		gv_content.setAdapter(zuijinsearchJiluadapyer);
	}

	@Override
	protected void initEvents() {
		zuijinsearchJiluadapyer.setmDatas(null);
	}

	@Override
	protected void init() {

	}
}
