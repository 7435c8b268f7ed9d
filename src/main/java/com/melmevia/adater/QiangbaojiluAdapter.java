/*
 * Shows participation records with three text fields per row. By default it shows only the first
 * SIZE rows, and it shows all of them once ISALL is true.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.YiBai;

import java.util.ArrayList;

public class QiangbaojiluAdapter extends BaseObjectListAdapter {

	public int SIZE = 3;
	
	public Boolean ISALL = false;

	public QiangbaojiluAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
		this.mContext = context;
		// Assigns mDatas again after the super constructor. A null list keeps whatever the super
		// constructor set, and getCount reads its size.
		if (datas != null)
			this.mDatas = datas;
	}

	@Override
	public int getCount() {
		// Example: with SIZE 3, five records give 3 rows, or 5 rows when ISALL is true. Two
		// records give 2 rows either way.
		return ISALL==true?mDatas.size():(mDatas.size()>SIZE?SIZE:mDatas.size());
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHoler hoder;
		if (convertView == null) {
			hoder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_canyujilu, null);
			hoder.txtime = (TextView) convertView.findViewById(R.id.tx_time);
			hoder.txzhuanhuanshuju = (TextView) convertView
					.findViewById(R.id.tx_zhuanhuanshuju);
			hoder.txhuiyuanname = (TextView) convertView
					.findViewById(R.id.tx_huiyuanname);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoler) convertView.getTag();
		}
		// The row shows time, time_add and username in its three text views, in that order.
		YiBai d = (YiBai) getItem(position);
		hoder.txtime.setText(d.getTime());
		hoder.txzhuanhuanshuju.setText(d.getTime_add());
		hoder.txhuiyuanname.setText(d.getUsername());
		return convertView;
	}

	static class ViewHoler {
		TextView txtime, txzhuanhuanshuju, txhuiyuanname;
	}
}
