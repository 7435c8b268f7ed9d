/*
 * Binds QiShuEntity items into a flat list, with each row showing the item's three strings. Rows
 * whose item is flagged as a title also show the nearnum header, except at the first position.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.QiShuEntity;

import java.util.ArrayList;

public class MyExpandableListAdapter1 extends BaseObjectListAdapter{
	private ArrayList<? extends Object> datas;
	private Context context;
	private String text1 = "";
	private String text2 = "";
	private String text3 = "";
	
	public MyExpandableListAdapter1(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
		this.context = context;
		this.datas = datas;
	}

	@Override
	public View getView(int groupPosition, View convertView, ViewGroup parent) {
		ChildViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChildViewHoler();
			convertView = mInflater.inflate(R.layout.child1, null);
			viewHolder.tv_nearnum = (TextView) convertView
					.findViewById(R.id.tv_nearnum);
			viewHolder.tv_text2 = (TextView) convertView
					.findViewById(R.id.tv_text2);
			viewHolder.tv_text1 = (TextView) convertView
					.findViewById(R.id.tv_text1);
			viewHolder.tv_text3 = (TextView) convertView
					.findViewById(R.id.tv_text3);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ChildViewHoler) convertView.getTag();
		}
		QiShuEntity item = (QiShuEntity) getItem(groupPosition);
		
		// For a title item at position 0, the header is still hidden; at every other position the
		// header follows the item's isIstitle flag.
		if(item.isIstitle()&&groupPosition!=0){
			viewHolder.tv_nearnum.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tv_nearnum.setVisibility(View.GONE);
		}
		viewHolder.tv_text1.setText(item.getStr1());
		viewHolder.tv_text2.setText(item.getStr2());
		viewHolder.tv_text3.setText(item.getStr3());
		return convertView;
	}
	

	/**
	 * The four text views of one row, found once on inflate and stored as the row's tag for reuse.
	 */
	static class ChildViewHoler {
		TextView tv_text1,tv_nearnum,tv_text2,tv_text3;
	}
}
