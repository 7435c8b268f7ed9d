/*
 * Shows each list entry as plain text in the single TextView of an item_search row, reusing
 * recycled rows through a tagged holder.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;

import java.util.ArrayList;

/** 搜索界面 字符串 热门搜索 适配器
 *
 */
public class RemenSearchAdapter extends BaseObjectListAdapter {

	public RemenSearchAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.item_search, null);
			viewHolder.tx_searchcontent = (TextView) convertView.findViewById(R.id.tx_searchcontent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// Elements of the data list must be Strings at runtime, or this cast throws
		// ClassCastException.
		String item = (String) getItem(position);
		viewHolder.tx_searchcontent.setText(item);
		return convertView;
	}

	/**
	 * Holds the row's only TextView, so recycled rows skip the lookup.
	 */
	static class ViewHoler {
		TextView tx_searchcontent;
	}
}
