/*
 * Base list adapter that keeps its rows in mDatas, which is never null: a null list from the
 * constructor or from setmDatas leaves or makes an empty list. Row ids are the positions.
 */
package com.melmevia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类，数据为mDatas
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class BaseObjectListAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected ArrayList mDatas = new ArrayList();

	public BaseObjectListAdapter(Context context, ArrayList<? extends Object> datas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		if (datas != null) {
			mDatas = datas;
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList getmDatas() {
		// Returns the live list, not a copy, so changes made through it show on the next refresh.
		return mDatas;
	}

	/** null时为空列表 */
	public void setmDatas(List<? extends Object> datas) {
		if (datas == null) {
			mDatas = new ArrayList();
		} else {
			// A non-ArrayList input is copied into a new ArrayList, and an ArrayList is kept as
			// the same object. Callers call notifyDataSetChanged themselves.
			mDatas = datas instanceof ArrayList ? (ArrayList) datas : new ArrayList(datas);
		}
	}
}
