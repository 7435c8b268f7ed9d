/*
 * Binds HongbaoEntity items to rows of list_item_chaihongbao for a read-only list. It reuses
 * recycled rows through a holder kept in the view's tag, always hides the amount and action text,
 * and shows the source, the end time, and an icon with a status label chosen from the entry's
 * state.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.HongbaoEntity;

import java.util.ArrayList;

public class ChaiHBoffAdapter extends BaseObjectListAdapter{

	

	/**
	 * Shared field reassigned on every getView call, so it refers to the row being bound only
	 * during that call.
	 */
	ViewHoler viewHolder = null;
	static class ViewHoler{
		ImageView img_chaihongbao;
		TextView  tx_jine;
		TextView  tx_source;
		TextView  tx_youxiaoriqi;
		TextView  tx_lijichakan;
		TextView  tx_hongbaozhuangtai;
	}
	
	public ChaiHBoffAdapter(Context context,
			ArrayList<? extends Object> datas) {
		super(context, datas);
	}


	@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				viewHolder = new ViewHoler();
				convertView = mInflater.inflate(R.layout.list_item_chaihongbao,null);
				viewHolder.img_chaihongbao = (ImageView) convertView.findViewById(R.id.img_chaihongbao);
				viewHolder.tx_jine = (TextView) convertView.findViewById(R.id.tx_jine);
				viewHolder.tx_source = (TextView) convertView.findViewById(R.id.tx_source);
				viewHolder.tx_youxiaoriqi = (TextView) convertView.findViewById(R.id.tx_youxiaoriqi);
				viewHolder.tx_lijichakan = (TextView) convertView.findViewById(R.id.tx_lijichakan);
				viewHolder.tx_hongbaozhuangtai = (TextView) convertView.findViewById(R.id.tx_hongbaozhuangtai);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHoler) convertView.getTag();
			}
			
			HongbaoEntity item = (HongbaoEntity) getItem(position);
			// Hidden on every bind, so rows in this adapter never show the amount or the action
			// text.
			viewHolder.tx_jine.setVisibility(View.GONE);
			viewHolder.tx_lijichakan.setVisibility(View.GONE);
			viewHolder.tx_source.setText(item.getSource());
			viewHolder.tx_youxiaoriqi.setText("有效时间"+"   "+item.getEndtime());
			// Only the exact string "0" counts as unopened, and any other state, including null,
			// falls to the opened branch; calling equals on the literal avoids a
			// NullPointerException when the state is null.
			if ("0".equals(item.getState())) {
				viewHolder.img_chaihongbao.setBackgroundResource(R.drawable.weichai);
				viewHolder.tx_hongbaozhuangtai.setText("未拆红包");
			} else {
				viewHolder.img_chaihongbao.setBackgroundResource(R.drawable.yichai);
				viewHolder.tx_hongbaozhuangtai.setText("已拆红包");
			}
			return convertView;
		}
	
}
