/*
 * Shows one text line per recent-search row, inflating a single-TextView layout and reusing it
 * through a holder kept in the view tag.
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

public class ZuijinSearchAdapter extends BaseObjectListAdapter{

	/**
	 * The list may hold any BaseEntity subtype, since getView never casts the items.
	 */
	public ZuijinSearchAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.item_zuijinsearch, null);
			viewHolder.tx_zuijinsearchcontent = (TextView) convertView.findViewById(R.id.tx_zuijinsearchcontent);// 搜索内容
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		// Every row receives this same fixed text, whatever its position.
		viewHolder.tx_zuijinsearchcontent.setText("nihao");

		return convertView;

	}

	static class ViewHoler {
		TextView tx_zuijinsearchcontent;

	}

}
