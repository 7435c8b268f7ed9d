/*
 * Asks Get_HOTSO for a list of words once, in init, and shows them in a grid through
 * RemenSearchAdapter. A response is used only if it parses and its respCode is "0"; any other
 * response shows a short toast instead.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.RemenSearchAdapter;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.Hotso;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

public class RemenSearchFragment extends BaseFragment {

	private RemenSearchAdapter remensearchadapyer;
	private GridView gv_content;
	private int argValue;
	private ArrayList<String> word = null;

	/**
	 * Returns a new instance with argValue stored as "arg0" for onCreateView to read.
	 */
	public Fragment NewIntent(int argValue) {
		Fragment yueFragment = new RemenSearchFragment();
		Bundle intent = new Bundle();
		intent.putInt("arg0", argValue);
		yueFragment.setArguments(intent);
		return yueFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		argValue = getArguments().getInt("arg0");
		return FragmentCache(R.layout.fragment_remensearch, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
		gv_content = (GridView) findViewById(R.id.gv_content);
		// Empty until the response arrives.
		remensearchadapyer = new RemenSearchAdapter(getActivity(), null);
		gv_content.setAdapter(remensearchadapyer);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void init() {
		HttpGetPost.Get_HOTSO(getActivity(), listener);
	}

	VolleyListener listener = new VolleyListener() {
		// Network errors show nothing, and the grid keeps whatever it already had.
		@Override
		public void onErrorResponse(VolleyError error) {

		}

		@Override
		public void onResponse(String response) {
			Hotso entity = MyGson.Gson(getActivity(), response, new Hotso());
			// The null check comes first, so a failed parse never reaches getRespCode.
			if (entity != null && "0".equals(entity.getRespCode())) {
				word = entity.getWord();
				remensearchadapyer.setmDatas(word);
				remensearchadapyer.notifyDataSetChanged();
			} else {
				showShortToast("数据异常稍后再试！");
			}
		}
	};

}
