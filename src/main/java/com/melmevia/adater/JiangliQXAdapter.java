/*
 * Fills listi_tem_jianglixiangqing rows from Getlist items, reusing each row's ViewHoler from its
 * tag: mobile, time and dengji are shown as given, alongside two composed texts.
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

public class JiangliQXAdapter extends BaseObjectListAdapter {

	public JiangliQXAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	/**
	 * A single holder reference reassigned on every getView call.
	 */
	ViewHoler viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.listi_tem_jianglixiangqing, null);
			viewHolder.mobile = (TextView) convertView.findViewById(R.id.tx_fensi_mobile);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tx_time);
			viewHolder.dengji = (TextView) convertView.findViewById(R.id.tx_dengji);
			viewHolder.addfufeng = (TextView) convertView.findViewById(R.id.tx_addfufeng);
			viewHolder.chognzhi=(TextView) convertView.findViewById(R.id.tx_chognzhi);
			
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
	
		Getlist dp = (Getlist) getItem(position);

		viewHolder.mobile.setText(dp.getFensi_mobile());
		viewHolder.time.setText(dp.getTime());
		viewHolder.dengji.setText(dp.getDengji());
		// The shown text is the result of getMoney() + getPay(), so both values end up in one
		// TextView.
		viewHolder.addfufeng.setText(dp.getMoney() + dp.getPay());
		// The getFensi_addmoney() value is wrapped in a fixed label: for example, 50 shows as
		// "(充值50元)".
		viewHolder.chognzhi.setText("(充值" + dp.getFensi_addmoney() + "元)");
		
		return convertView;
	}
	static class ViewHoler {
		TextView mobile;
		TextView time;
		TextView dengji,addfufeng,chognzhi;
	}
}
