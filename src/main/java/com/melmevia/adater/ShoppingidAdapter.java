/*
 * Shows a list of plain strings, one string per row, in the tv_nearnum text view of
 * near_item_layout.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;

import java.util.ArrayList;

public class ShoppingidAdapter extends BaseObjectListAdapter {
	
	public ShoppingidAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if(convertView == null){
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.near_item_layout, null);
			viewHolder.txprice = (TextView) convertView
					.findViewById(R.id.tv_nearnum);

			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHoler)convertView.getTag();
		}

		
		// Reads mDatas directly and casts each entry to String, so every entry must be a String;
		// any other type throws ClassCastException when its row is drawn.
		viewHolder.txprice.setText((String) mDatas.get(position));

		return convertView;
	}
	
	

	static class ViewHoler {
		TextView txprice;
	}
}
