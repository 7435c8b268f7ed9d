/*
 * Fills the rows of a list from Redata records. getView inflates a row and stores its views in a
 * ViewHoler tag the first time, then on every call writes the record's text fields, loads its
 * picture, sets a fixed status image and chooses the badge shown in img_tenyuanzone from the
 * xiangou and yunjiage strings.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Redata;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class GetGoodsAdapter_per extends BaseObjectListAdapter {

	public GetGoodsAdapter_per(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder comes either from a fresh inflation or from the recycled view's tag, and
		// every field is rewritten below so no value from a previously bound record survives.
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.getgoods_list_item1, null);
			viewHolder.imghuode = (ImageView) convertView
					.findViewById(R.id.img_huode);
			viewHolder.img_jinxing = (ImageView) convertView
					.findViewById(R.id.img_jinxing);
			viewHolder.img_tenyuanzone = (ImageView) convertView
					.findViewById(R.id.img_tenyuanzone);
			viewHolder.shopname = (TextView) convertView
					.findViewById(R.id.shopname);
			viewHolder.tx_xinyunhao = (TextView) convertView
					.findViewById(R.id.tx_xinyunhao);
			viewHolder.tx_jiexiaotime = (TextView) convertView
					.findViewById(R.id.tx_jiexiaotime);
			viewHolder.tv_qishu = (TextView) convertView
					.findViewById(R.id.tv_qishu);
			viewHolder.tv_allcs = (TextView) convertView
					.findViewById(R.id.tv_allcs);
			viewHolder.tv_qusername = (TextView) convertView
					.findViewById(R.id.tv_qusername);
			viewHolder.tv_canyunum = (TextView) convertView
					.findViewById(R.id.tv_canyunum);
			convertView.setTag(viewHolder);

		} else {
			// Only rows inflated by this adapter reach here, so the tag is always a ViewHoler.
			viewHolder = (ViewHoler) convertView.getTag();
		}
		Redata rec = (Redata) getItem(position);
		// The leading spaces shift the shop name to the right inside its TextView.
		viewHolder.shopname.setText("              " + rec.getShopname());
		viewHolder.tx_xinyunhao.setText(rec.getHuode());
		viewHolder.tx_jiexiaotime.setText(rec.getTime());
		viewHolder.tv_qishu.setText("期数：" + rec.getShopqishu());
		  // Total count is shop price divided by unit price, truncated by the int cast: "100" over
		  // "10.00" gives 10, "25" over "10.00" gives 2. A divisor of 0.0 gives Infinity (cast to
		  // Integer.MAX_VALUE), or NaN for 0/0 (cast to 0).
		  int  shop_pice =(int) (CommonAPI.tofloat(rec.getShop_pice())/CommonAPI.tofloat(rec.getYunjiage()));
		viewHolder.tv_allcs.setText("总需：" + shop_pice + "次");
		viewHolder.tv_qusername.setText(rec.getUsername());
		viewHolder.tv_canyunum.setText("本期参与：" + rec.getGonumber());
		
		ImageUtils.loadImage(mContext, rec.getPic_url(), viewHolder.imghuode ,false);

		viewHolder.img_jinxing
				.setImageResource(R.drawable.shangpin_yijiexiao);
		// 设置类型显示
		if ("1".equals(rec.getXiangou())) {
			// A xiangou of "1" takes precedence and always shows the xiangouzhuanqu image.
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		} else {
			// The price test is an exact string match, so "10" or "10.0" falls through and hides
			// the badge.
			if ("10.00".equals(rec.getYunjiage())) {
				viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
				viewHolder.img_tenyuanzone
						.setImageResource(R.drawable.tenyuanzone);
			} else {
				viewHolder.img_tenyuanzone.setVisibility(View.GONE);
			}
		}
		// When both conditions hold the result equals the first branch: visible with the
		// xiangouzhuanqu image.
		if("1".equals(rec.getXiangou())&&"10.00".equals(rec.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views once per inflation so later binds skip findViewById.
	 */
	static class ViewHoler {
		ImageView imghuode, img_jinxing, img_tenyuanzone;
		TextView shopname, tx_xinyunhao;
		TextView tx_jiexiaotime, tv_qishu, tv_allcs;
		TextView tv_qusername, tv_canyunum;

	}

}
