/*
 * Shows WuliuXinxi entries as rows of text from getXinxi and getTime, in list order. The row at
 * position 0 shows the wuliu_yuan marker, and every other row shows wuliu_yuan1 instead, so the
 * first entry is drawn differently from the rest.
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
import com.melmevia.model.WuliuXinxi;

import java.util.ArrayList;

public class WuliuAdapter extends BaseObjectListAdapter {

	public WuliuAdapter(Context context,
			ArrayList<? extends BaseEntity> baseDatas) {
		super(context, baseDatas);
		this.mContext = context;
	}

	/**
	 * 得到View
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		// A holder and inflation are made only for a new view; recycled views reuse the tag.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_wuliu, null);
			viewHolder.wuliu_yuan = (TextView) convertView
					.findViewById(R.id.wuliu_yuan);
			viewHolder.wuliu_yuan1 = (TextView) convertView
					.findViewById(R.id.wuliu_yuan1);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.wuliutime = (TextView) convertView
					.findViewById(R.id.wuliutime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// Both markers' visibility is set on every bind because a recycled view may come from the
		// other kind of position; setting only one would leave a stale marker showing.
		if (position==0) {
			viewHolder.wuliu_yuan.setVisibility(View.VISIBLE);
			viewHolder.wuliu_yuan1.setVisibility(View.GONE);
		}else {
			viewHolder.wuliu_yuan.setVisibility(View.GONE);
			viewHolder.wuliu_yuan1.setVisibility(View.VISIBLE);
		}
		// The cast assumes every item is a WuliuXinxi, or it throws ClassCastException.
		WuliuXinxi item=(WuliuXinxi) getItem(position);
		viewHolder.title.setText(item.getXinxi());
		viewHolder.wuliutime.setText(item.getTime());
		return convertView;
	}
	static class ViewHoler {
		TextView wuliu_yuan;
		TextView wuliu_yuan1;
		TextView title;
		TextView wuliutime;
	}

}
