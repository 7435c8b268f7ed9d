/*
 * Binds GetGoodsEntity records to huode_list_item rows, showing the image, the name, a derived
 * count and gonumber, and enabling or disabling the saidan button by the entity's shaidan flag.
 * Each row has three click targets, which open GoodsDetailActivity, WuliuActivity or
 * SaidanXQActivity with data from the item at that position.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.SaidanXQActivity;
import com.melmevia.WuliuActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class GetGoodsAdapter extends BaseObjectListAdapter {
	

	static class ViewHoler {
		ImageView mgoodsimg;
		TextView mgoodsname, mprice, mpersonnum,mpyte;
		Button saidan;
	}

	public GetGoodsAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" }) 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A local holder rather than a shared field, so each call touches only its own row.
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.huode_list_item, null);
			viewHolder.mgoodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
			viewHolder.mgoodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			viewHolder.mprice = (TextView) convertView.findViewById(R.id.tx_price);
			viewHolder.mpersonnum = (TextView) convertView.findViewById(R.id.tx_personnum);
			viewHolder.mpyte = (TextView) convertView.findViewById(R.id.tv_pyte);
			viewHolder.saidan = (Button) convertView.findViewById(R.id.saidan_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		GetGoodsEntity item = (GetGoodsEntity) getItem(position);
		ImageUtils.loadImage(mContext, item.getPic_url(),
		viewHolder.mgoodsimg, false);// 加载商品图片
		viewHolder.mgoodsname.setText(item.getShopname());
		// Both strings go through CommonAPI.tofloat and are truncated to int before dividing.
		// Price "100" with yunjiage "2" shows 50, and price 99 with yunjiage 10 shows 9 because
		// the long cast drops the fraction of 9.9. A yunjiage under 1 truncates to 0, so the
		// division yields infinity, or NaN when the price is also 0.
		int price = (int) CommonAPI.tofloat(item.getShop_pice());
		int yunjiage = (int) CommonAPI.tofloat(item.getYunjiage());
		double zongrenci = (double)price/yunjiage;
		viewHolder.mprice.setText(new StringBuilder().append((long)zongrenci).toString());
		viewHolder.mpersonnum.setText(item.getGonumber());
		//------------晒单状态-----------
		if ("1".equals(item.getShaidan())) {
			viewHolder.saidan.setEnabled(false);
			viewHolder.saidan.setText("已晒单");
		}else{
			// Re-enabled explicitly because a recycled row may come from an entry whose button had
			// been disabled.
			viewHolder.saidan.setEnabled(true);
			viewHolder.saidan.setText("晒　单");
		}
		viewHolder.mgoodsimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				GetGoodsEntity item = (GetGoodsEntity) getItem(position);
				bundle.putString("gid", item.getShopid());
				((BaseActivity) mContext).startActivityForResult(
						GoodsDetailActivity.class, bundle, 0);
				
			}
		});
		viewHolder.mpyte.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				GetGoodsEntity item = (GetGoodsEntity) getItem(position);
				// WuliuActivity receives the record id, the image URL and yunjiage, all as
				// strings.
				bundle.putString("id", item.getId());
				bundle.putString("pic",item.getPic_url());
				bundle.putString("yunjiage", item.getYunjiage());
				((BaseActivity) mContext).startActivityForResult(
						WuliuActivity.class, bundle, 0);
			}
		});
		
		viewHolder.saidan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				GetGoodsEntity item = (GetGoodsEntity) getItem(position);
				// The whole entity is passed, so GetGoodsEntity must be Serializable for this call
				// to compile.
				bundle.putSerializable("item", item);
				((BaseActivity) mContext).startActivityForResult(
						SaidanXQActivity.class, bundle, 0);
			}
		});
		
		return convertView;
	}

}
