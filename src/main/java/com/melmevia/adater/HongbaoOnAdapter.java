/*
 * Shows HongbaoEntity items in list_item_hongbao rows, reusing each row's ViewHoler from its tag.
 * Every bind writes the amount, name, prefixed start and end dates and the description, so a
 * recycled row never keeps another item's text; only the background depends on the item.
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
 * 红包生效
 *
 */
public class HongbaoOnAdapter extends BaseObjectListAdapter {

	public HongbaoOnAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	/**
	 * A single holder reference reassigned on every getView call.
	 */
	ViewHoler viewHolder = null;

	@SuppressLint("InflateParams")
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
		// isIsin() true gives hongbao_on and false gives hongbao_off; both branches set the
		// background, so every recycled row is repainted.
		if ( re.isIsin()) {
			viewHolder.hongbao_on_off.setBackgroundResource(R.drawable.hongbao_on);
		}else{
			viewHolder.hongbao_on_off.setBackgroundResource(R.drawable.hongbao_off);
		}
		viewHolder.tx_jine.setText(re.getGive());
		viewHolder.tx_youhuiguize.setText(re.getName());
		viewHolder.tx_riqistart.setText("生效期："+re.getBegintime());
		viewHolder.tx_riqiend.setText("有效期至："+re.getEndtime());
		// The description is shown as is, without the "活动：" prefix that HongbaoOffAdapter adds.
		viewHolder.tx_laiyuan.setText(re.getDes());
			
		return convertView;
	}
	
	static class ViewHoler {
		TextView tx_jine,tx_youhuiguize,tx_riqistart, tx_riqiend, tx_laiyuan,tx_youxiaoriqi;  
		LinearLayout hongbao_on_off;
	}
}
