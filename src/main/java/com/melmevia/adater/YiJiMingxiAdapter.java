/*
 * Fills a four-field detail row from each Getlist item: username, time, code and status, each
 * shown as returned with no formatting. Rows are recycled, and a holder kept in the row's tag
 * saves repeated view lookups.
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

public class YiJiMingxiAdapter extends BaseObjectListAdapter {

	public YiJiMingxiAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	ViewHoler viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row inflates and looks up its views; recycled rows reuse the tagged holder.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_yijimingxi, null);
			viewHolder.zhanghao = (TextView) convertView
					.findViewById(R.id.tx_zhanghao);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.tx_time);
			viewHolder.bianma = (TextView) convertView
					.findViewById(R.id.tx_bianma);
			viewHolder.xiaofeizhuangtai = (TextView) convertView
					.findViewById(R.id.tx_xiaofeizhuangtai);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHoler) convertView.getTag();
		}
		// The list must hold Getlist objects; any other type throws ClassCastException here.
		Getlist rec = (Getlist) getItem(position);

		viewHolder.zhanghao.setText(rec.getUsername());
		viewHolder.time.setText(rec.getTime());
		viewHolder.bianma.setText(rec.getCode());
		viewHolder.xiaofeizhuangtai.setText(rec.getStatus());
		return convertView;

		
	}

	static class ViewHoler {
		TextView zhanghao,time,bianma,xiaofeizhuangtai;
	}
}
