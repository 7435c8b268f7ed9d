/*
 * Binds Getlist records to rows that show the bank name, a status label, the time, the money with
 * a ￥ prefix, and the fee. Status "1" maps to 审核通过 and "0" maps to 审核中. The label is cleared
 * before these checks, so a recycled row never keeps the status of the record it showed before.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Getlist;

import java.util.ArrayList;

public class TiXianJiluAdapter extends BaseObjectListAdapter{
	
	ViewHoler viewHolder = null;
	
	public TiXianJiluAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
		
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.tixianjilu_list_item, null);
			viewHolder.yinhang = (TextView) convertView.findViewById(R.id.yinhang);
			viewHolder.tixianzhuantai = (TextView) convertView.findViewById(R.id.tixianzhuantai);
			// The id of the time view comes from com.iapppay_res.R, not from the app's own R, so
			// tixianjilu_list_item must contain a view with that id; otherwise time is null and
			// the bind below throws.
			viewHolder.time = (TextView) convertView.findViewById(com.iapppay_res.R.id.time);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.shouxufei = (TextView) convertView.findViewById(R.id.shouxufei);
			
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHoler)convertView.getTag();
		} 
		
		Getlist item = (Getlist) getItem(position);
		
		viewHolder.yinhang.setText(item.getBankname());
		
		// Only status "1" and "0" set text; any other status leaves the status text empty.
		viewHolder.tixianzhuantai.setText("");
		if("1".equals(item.getAuditstatus())){
			viewHolder.tixianzhuantai.setText("审核通过");
		}
		if("0".equals(item.getAuditstatus())){
			viewHolder.tixianzhuantai.setText("审核中");
		}
		
		viewHolder.time.setText(item.getTime());
		// Money and fee are joined to their prefixes as they are, so a null value shows as the
		// text "null".
		viewHolder.money.setText("￥"+item.getMoney());
		viewHolder.shouxufei.setText("手续费："+item.getProcefees());
		
		
		return convertView;
	}

	static class ViewHoler {
		TextView yinhang;
		TextView tixianzhuantai;
		TextView time;
		TextView money;
		TextView shouxufei;
	}
}
