/*
 * List adapter for account records. Each row shows the content, the time and a signed, colored
 * amount taken from an AccountData item, and recycled rows are reused through a holder stored in
 * the tag.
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

/**
 * 福分明细适配器：内容、时间和增减的福分
 */
public class FufenMXAdapter extends BaseObjectListAdapter {

	public FufenMXAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.fufen_list_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		// Items must be AccountData; any other type throws ClassCastException.
		AccountData rec = (AccountData) getItem(position);
		// type为"-1"是支出（绿色），其余是收入（红色）
		if ("-1".equals(rec.getType())) {
			// Both branches set the color because a recycled row keeps the color of the record it
			// showed before. For example, type "-1" with money "5" shows "-5", while a null type
			// takes the else branch and shows "+5".
			viewHolder.money.setText("-" + rec.getMoney());
			viewHolder.money.setTextColor(mContext.getResources().getColor(R.color.lvsefont));
		} else {
			viewHolder.money.setText("+" + rec.getMoney());
			viewHolder.money.setTextColor(mContext.getResources().getColor(R.color.red));
		}
		viewHolder.name.setText(rec.getContent());
		viewHolder.time.setText(rec.getTime());
		return convertView;
	}

	static class ViewHoler {
		TextView name, time, money;
	}
}
