/*
 * Shows HongbaoEntity items in list_item_hongbao rows with the hongbao_off background, reusing
 * each row's ViewHoler from its tag. The amount, name, start and end dates and a "活动："-prefixed
 * description are written only for items whose getStatus() is "已使用" or "已过期".
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.HongbaoEntity;

import java.util.ArrayList;

/** 
 * 红包失效适配器
 */
public class HongbaoOffAdapter extends BaseObjectListAdapter {

	public HongbaoOffAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	/**
	 * A single holder reference on the adapter, overwritten by each getView call; it carries
	 * nothing from one row to the next beyond the current bind.
	 */
	ViewHoler viewHolder = null;

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_hongbao, null);
			viewHolder.tx_jine = (TextView) convertView.findViewById(R.id.tx_jine);
			viewHolder.hongbao_on_off = (LinearLayout) convertView.findViewById(R.id.hongbao_on_off);
			viewHolder.tx_youhuiguize = (TextView) convertView.findViewById(R.id.tx_youhuiguize);
			viewHolder.tx_riqistart = (TextView) convertView.findViewById(R.id.tx_riqistart);
			viewHolder.tx_riqiend = (TextView) convertView.findViewById(R.id.tx_riqiend);
			viewHolder.tx_laiyuan = (TextView) convertView.findViewById(R.id.tx_laiyuan);
			
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		HongbaoEntity re = (HongbaoEntity) getItem(position);
		// equals is called on getStatus() itself, so the status must not be null. Dates get text
		// prefixes: for example, an end time X shows as "有效期至：X".
		if(re.getStatus().equals("已使用")||re.getStatus().equals("已过期")){
			viewHolder.hongbao_on_off.setBackgroundResource(R.drawable.hongbao_off);
			viewHolder.tx_jine.setText(re.getGive());
			viewHolder.tx_youhuiguize.setText(re.getName());
			viewHolder.tx_riqistart.setText("生效期："+re.getBegintime());
			viewHolder.tx_riqiend.setText("有效期至："+re.getEndtime());
			viewHolder.tx_laiyuan.setText("活动："+re.getDes());
		}
		return convertView;
	}
	
	static class ViewHoler {
		TextView tx_jine,tx_youhuiguize,tx_riqistart, tx_riqiend, tx_laiyuan,tx_youxiaoriqi;  
		LinearLayout hongbao_on_off;
	}
}
