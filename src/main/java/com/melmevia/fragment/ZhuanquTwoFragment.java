/*
 * Second shortcut panel: taps open MoneyActivity, ZhiGouActivity, SaidanshareActivity or
 * XiangouZhuanquActivity, start JijiangFragment through the base helper, or switch the parent
 * MainActivity to another tab. The only state is that parent reference and the index taken from
 * the arguments.
 */
package com.melmevia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellelix.R;
import com.melmevia.JijiangFragment;
import com.melmevia.MainActivity;
import com.melmevia.MoneyActivity;
import com.melmevia.SaidanshareActivity;
import com.melmevia.XiangouZhuanquActivity;
import com.melmevia.ZhiGouActivity;
import com.melmevia.base.BaseFragment;

public class ZhuanquTwoFragment extends BaseFragment {


	private MainActivity mainActivity;
	private int argIndex;
	/**
	 * Builds a new instance that carries the index under "arg0", which onCreateView requires.
	 */
	public Fragment NewIntent(int index) {
		Fragment fragment = new ZhuanquTwoFragment();
		Bundle args = new Bundle();
		args.putInt("arg0", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent activity must be a MainActivity, because the shou_faxian tile uses this
		// reference to change tabs.
		mainActivity = (MainActivity) getActivity().getParent();	
		argIndex = getArguments().getInt("arg0");
		return NoFragmentCache(R.layout.zhuanqutwofragment,inflater,container);
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected void initViews() {
		// Click listeners are wired here rather than in initEvents, which is left empty.
		findViewById(R.id.shou_chongzhi).setOnClickListener(this);
		findViewById(R.id.shou_faxian).setOnClickListener(this);
		findViewById(R.id.shou_yunshangzhigou).setOnClickListener(this);
		findViewById(R.id.shou_saidanfenxiang).setOnClickListener(this);
		findViewById(R.id.shou_xiangouzhuanqu).setOnClickListener(this);
		findViewById(R.id.shou_zuixinjiexiao).setOnClickListener(this);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shou_faxian:
			// Selects the third tab (index 2) of the parent's tab host instead of starting a new
			// screen.
			mainActivity.tabHost.setCurrentTab(2);
			break;
		case R.id.shou_chongzhi:
			Intent moneyintent = new Intent(getActivity(),
			MoneyActivity.class);
			startActivity(moneyintent);
			break;
		case R.id.shou_zuixinjiexiao:		
			// JijiangFragment is started as an activity class through the base helper, with an
			// empty Bundle and request code 0.
			startActivityForResult(JijiangFragment.class, new Bundle(), 0);
			break;
		case R.id.shou_saidanfenxiang:
			Intent withdraw = new Intent(getActivity(),
					SaidanshareActivity.class);
			// This entry point always sends the extra "type" as 2.
			withdraw.putExtra("type", 2);
			startActivity(withdraw);
			break;
		case R.id.shou_xiangouzhuanqu:
			Intent intentxiangou = new Intent(getActivity(),
					XiangouZhuanquActivity.class);
			startActivity(intentxiangou);
			break;
		case R.id.shou_yunshangzhigou:
			Intent intentzhigou = new Intent(getActivity(),
					ZhiGouActivity.class);
			startActivity(intentzhigou);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
