/*
 * Renders account history rows from AccountData: a description, a time, and a signed amount whose
 * color shows direction. Type "-1" marks money going out, and every other type is treated as
 * incoming.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.AccountData;

import java.util.ArrayList;

public class ZhanghuMXAdapter extends BaseObjectListAdapter {
	
	public ZhanghuMXAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}
	ViewHoler viewHolder = null;
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.fufen_list_item,
					null);
			viewHolder.name=(TextView) convertView.findViewById(R.id.name);
			viewHolder.time= (TextView)  convertView
					.findViewById(com.iapppay_res.R.id.time);
			viewHolder.money=(TextView) convertView
					.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHoler) convertView.getTag();
		}
		
		AccountData rec=(AccountData) getItem(position);
		// Type "-1" gives "￥-" in the lvsefont color; any other value, including "1" or "", gives
		// "￥+" in red. For example, money "5.00" with type "-1" reads "￥-5.00".
		if(rec.getType().equals("-1")){
			viewHolder.money.setText("￥-"+rec.getMoney());
			viewHolder.money.setTextColor(mContext.getResources().getColor(R.color.lvsefont));
			
		}else{
			viewHolder.money.setText("￥+"+rec.getMoney());
			viewHolder.money.setTextColor(mContext.getResources().getColor(R.color.red));
		}
		
		viewHolder.name.setText(rec.getContent());
		viewHolder.time.setText(rec.getTime());
		
		return convertView;

		
	}
static class ViewHoler {
	TextView name,time,money;
}

}
