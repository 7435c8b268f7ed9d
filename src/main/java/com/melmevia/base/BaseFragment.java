/*
 * Base for fragments. A subclass returns FragmentCache or NoFragmentCache from onCreateView; both
 * inflate the layout into mView and run initViews, initEvents and init. findViewById searches
 * inside mView, so it works only after one of them has run.
 */
package com.melmevia.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment的基类：onCreateView中由FragmentCache或NoFragmentCache加载布局，再依次调用initViews、initEvents、init
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	private View mView;

	/** 布局只加载一次，之后再创建时返回同一个View */
	protected View FragmentCache(int layout, LayoutInflater inflater, ViewGroup container) {
		// The first call inflates the layout and runs setup once; later calls return the same view
		// without running init again. A kept view may still belong to the old container, so it is
		// detached first, because a view with a parent cannot be added to another.
		if (mView == null) {
			mView = inflater.inflate(layout, container, false);
			aInit();
		} else if (mView.getParent() != null) {
			((ViewGroup) mView.getParent()).removeView(mView);
		}
		return mView;
	}

	/** 每次创建都重新加载布局 */
	protected View NoFragmentCache(int layout, LayoutInflater inflater, ViewGroup container) {
		// Each call builds a new view and runs all three setup steps again.
		mView = inflater.inflate(layout, container, false);
		aInit();
		return mView;
	}

	private void aInit() {
		initViews();
		initEvents();
		init();
	}

	/** 查找控件 */
	protected abstract void initViews();

	/** 设置监听 */
	protected abstract void initEvents();

	/** 加载数据 */
	protected abstract void init();

	public View findViewById(int id) {
		// Before onCreateView has run, mView is null and this throws.
		return mView.findViewById(id);
	}

	public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	public void showShortToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}
}
