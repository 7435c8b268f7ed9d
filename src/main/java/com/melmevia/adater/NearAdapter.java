/*
 * Adapter with no backing list: the count field gives the number of rows, and each row's value is
 * computed from its position, numbered from count downward.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;

/**
 * 往期选择的适配器：共count期，第一格是最新一期，依次往前
 */
public class NearAdapter extends BaseObjectListAdapter {

	private int count;

	public NearAdapter(Context context, int count) {
		// null keeps the base list empty; getCount and getItem below replace the list-based
		// versions.
		super(context, null);
		this.count = count;
	}

	/** 设置总期数 */
	public void setCount(int count) {
		// This does not refresh the view; call notifyDataSetChanged after changing the count.
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	/** 该格的期数 */
	@Override
	public Object getItem(int position) {
		// Counts down from count: with count 5, position 0 gives "5" and position 4 gives "1".
		return (count - position) + "";
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.near_item_layout, null);
			viewHolder.tv_nearnum = (TextView) convertView.findViewById(R.id.tv_nearnum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// 点击时按 getCount()-position 打开该期
		viewHolder.tv_nearnum.setText("第" + getItem(position) + "期");
		return convertView;
	}

	static class ViewHoler {
		TextView tv_nearnum;
	}
}
