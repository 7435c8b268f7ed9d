/*
 * Shows a list view backed by a SaiDanAdapter created with null data, in a cached fragment layout.
 * NewIntent stores the index under "arg0" and onCreateView reads it back, so these fragments must
 * come from NewIntent or otherwise carry that argument.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mellelix.R;
import com.melmevia.adater.RobAdapter;
import com.melmevia.adater.SaiDanAdapter;
import com.melmevia.base.BaseFragment;

/**
 * 单个晒图
 *
 */
public class BaskSingleFragment extends BaseFragment {
    private int index;
    // 晒单列表
    private ListView mRob;
    private RobAdapter robAdapter;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        index = bundle.getInt("arg0");
        return FragmentCache(R.layout.rob_fragmentlayout, inflater, container);
    }

    /**
     * Instance factory that builds and returns a new fragment with arg0 in its arguments, leaving
     * this instance unchanged.
     */
    public Fragment NewIntent(int arg0) {
        Fragment fragment = new BaskSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg0", arg0);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initViews() {
        // 晒单列表
        mRob = (ListView) findViewById(R.id.lv_rob);
        // The adapter starts with null data, and nothing in this fragment supplies it rows.
        SaiDanAdapter saidanadapter=new SaiDanAdapter(getActivity(), null);
        mRob.setAdapter(saidanadapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
    }

}
