/*
 * Binds each Getlist item into a commission-detail row: username, time, content, money, and a
 * recharge amount shown with a yuan suffix. Rows are recycled through a holder stored as the
 * view's tag, so only new rows inflate the layout and look up their five views.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Getlist;

import java.util.ArrayList;

public class YongJinMXAdapter extends BaseObjectListAdapter {
	
	public YongJinMXAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}
	ViewHoler viewHolder = null;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_yongjinmingxi,
					null);
			viewHolder.mobile=(TextView) convertView
					.findViewById(R.id.tx_fensi_mobile);
			viewHolder.time= (TextView)  convertView
					.findViewById(R.id.tx_time);
			viewHolder.dengji=(TextView) convertView
					.findViewById(R.id.tx_dengji);
			viewHolder.addfufeng=(TextView) convertView
					.findViewById(R.id.tx_addfufeng);
			viewHolder.chongzhi=(TextView) convertView
					.findViewById(R.id.tx_chongzhi);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHoler) convertView.getTag();
		}
		
		// The list must hold Getlist items, or this cast throws ClassCastException.
		Getlist rec=(Getlist) getItem(position);
		viewHolder.mobile.setText(rec.getUsername());
		viewHolder.time.setText(rec.getTime());
		viewHolder.dengji.setText(rec.getContent());
		viewHolder.addfufeng.setText(rec.getMoney());
		// Only the recharge amount gets a unit appended; the money field is shown exactly as
		// returned.
		viewHolder.chongzhi.setText(rec.getCzmoney()+"元");
		return convertView;

		
	}
static class ViewHoler {
	TextView mobile,time,dengji,addfufeng,chongzhi;
}

}
