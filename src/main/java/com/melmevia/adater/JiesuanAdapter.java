/*
 * Shows ShoppingCar items in jiesuan_item_list rows, one title and one getNum() value per row,
 * reusing each row's ViewHoler from its tag so the view lookups happen only on inflation.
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
import com.melmevia.model.ShoppingCar;

import java.util.ArrayList;

/** 
 * 结算适配器
 */
public class JiesuanAdapter extends BaseObjectListAdapter {

	public JiesuanAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is a local here, either created with a new row or read back from a recycled
		// row's tag.
		ViewHoler viewHolder ;
		if (convertView == null) {
			viewHolder=new ViewHoler();
			convertView = mInflater.inflate(R.layout.jiesuan_item_list, null);
			viewHolder.goodsname= (TextView) convertView.findViewById(R.id.goodsname);
			viewHolder.renci= (TextView) convertView.findViewById(R.id.tx_renci);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder=(ViewHoler) convertView.getTag();
		}
		
		ShoppingCar rd= (ShoppingCar) getItem(position);
		viewHolder.goodsname.setText(rd.getTitle());
		viewHolder.renci.setText(rd.getNum());
	
		return convertView;
	}
	
	static class ViewHoler{
		TextView goodsname;
		TextView renci;
	}
}
