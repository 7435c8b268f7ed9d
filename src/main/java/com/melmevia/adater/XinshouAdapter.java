/*
 * Binds each ShopList row of a purchase grid: title, total and remaining counts, thumbnail, a
 * badge chosen from the limit flag and price, and a progress bar whose right padding shrinks it to
 * the remaining share. The bar width is measured once through a pre-draw listener and cached in a
 * field shared by all rows, after which the list is redrawn. The add button puts the item in the
 * local cart directly when no one is logged in, or asks the server for a limit check first when
 * logged in. After a successful add it runs the fly-to-cart animation on the hosting activity and
 * calls its setCar.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.XinshouZhuanquActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Dizhi;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class XinshouAdapter extends BaseObjectListAdapter {
	/**
	 * Set from the constructor's context, so the adapter must be created with a
	 * XinshouZhuanquActivity or the cast throws ClassCastException.
	 */
	private XinshouZhuanquActivity activity;
	public XinshouAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		this.activity = (XinshouZhuanquActivity) context;
	}

	/**
	 * Holder of the row most recently bound; reassigned on every getView call.
	 */
	ViewHoler viewHolder = null;
	/**
	 * Measured width of the full-length bar image, 0 until the first pre-draw; one value shared by
	 * every row.
	 */
	private int width;

	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int postition, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(
					R.layout.time_rob_treasure_item_layout, null);
			viewHolder.mgoodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			viewHolder.mgonins = (TextView) convertView
					.findViewById(R.id.tv_gonins);
			viewHolder.mongoings = (TextView) convertView
					.findViewById(R.id.tv_ongoings);
			viewHolder.mtype = (ImageView) convertView
					.findViewById(R.id.iv_typeicon);
			viewHolder.mgoodsimg = (ImageView) convertView
					.findViewById(R.id.iv_goodsimg);
			viewHolder.mallgoinnum = (ImageView) convertView
					.findViewById(R.id.iv_allgoinnum);
			viewHolder.mgoinnum = (ImageView) convertView
					.findViewById(R.id.iv_goinnum);
			viewHolder.maddgoods = (TextView) convertView
					.findViewById(R.id.iv_addgoods);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		ShopList rec = (ShopList) getItem(postition);
		viewHolder.mgoodsname.setText(rec.getTitle());
		viewHolder.mongoings.setText(rec.getZongrenshu());
		viewHolder.mgonins.setText(rec.getShenyurenshu());

		// Remaining over total as a whole percent: 30 remaining of 120 gives 30*100/120 = 25, and
		// with width 400 the right padding is 400*25/100 = 100 px, so the bar covers 300 px. A
		// zero total skips this to avoid dividing by zero, and the padding is not touched until
		// width is known.
		int innum = CommonAPI.toInteger(rec.getShenyurenshu());
		int allnum = CommonAPI.toInteger(rec.getZongrenshu());
		if (allnum != 0) {
			int num = innum * 100 / allnum;
			if (width != 0) {
				viewHolder.mgoinnum.setPadding(0, 0, width * num / 100, 0);
			}
		}
		ImageUtils.loadImage(mContext, rec.getThumb(), viewHolder.mgoodsimg,
				false);
		// The limit flag wins over the price, and the price check is an exact string match, so
		// "10" or "10.0" shows no ten-yuan badge.
		if ("1".equals(rec.getXiangou())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(rec.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
		} else {
			viewHolder.mtype.setVisibility(View.GONE);
		}
		if ("1".equals(rec.getXiangou()) && "10.00".equals(rec.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}

		// A listener is added on every bind and removes itself on its first pre-draw; each only
		// acts while width is still 0.
		final View bar = viewHolder.mgoinnum;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				bar.getViewTreeObserver().removeOnPreDrawListener(this);
				if (width == 0) {
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				return true;
			}
		});
		
		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			// Item captured once, when the listener is created for this bind.
			ShopList  rec = (ShopList) getItem(postition);
			@Override
			public void onClick(final View v) {
				if (StoraData.login == null) {//未登录
					// Ten-yuan items store the total divided by 10, so a total of 120 is saved as
					// "12"; other items keep the total as is, and integer division drops any
					// remainder.
					int t=1;
					if(rec.getYunjiage().equals("10.00")){
						t=10;
					}
					boolean addShoping = LocalData.AddShoping(mContext,
							rec.getTitle(),
							rec.getId(), //商品Id
							"",   //status
							rec.getThumb(),//图片地址
							CommonAPI.toInteger(rec.getZongrenshu())/t+"",//zongrenseu 总需
							CommonAPI.toInteger(rec.getShenyurenshu())+"",//shengyuren 剩余
							rec.getYunjiage(),//单价
							rec.getXiangou(),//限购
							"1");//购买数量
					// The animation and setCar run only when AddShoping returns true.
					if (addShoping) {
						CircleImageView buyImg=new CircleImageView(mContext);
						ImageUtils.loadImage(mContext,rec.getThumb(), buyImg,false);
						((XinshouZhuanquActivity) mContext).setAnim(buyImg, v,CommonAPI
								.dip2px(mContext, 500.0f), CommonAPI
								.dip2px(mContext, 60.0f), 
								CommonAPI.dip2px(mContext, 50.0f));
						activity.setCar();
					}

				}else{//登录
					// The logged-in path asks the server first; network errors are ignored and
					// nothing is added.
					HttpGetPost.POST_XIANGOUADD((Activity)mContext, rec.getId() , new VolleyListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							
						}
						
						@Override
						public void onResponse(String arg0) {
							Dizhi dznfo = MyGson.Gson((Activity) mContext, arg0, new Dizhi());
							// A null parse result does nothing; response code "0" repeats the
							// offline add, and any other code shows a toast saying the purchase
							// limit is exceeded.
							if (dznfo != null) {
								if("0".equals(dznfo.getRespCode())){
									// The item is read again when the response arrives, using the
									// position captured for this bind.
									ShopList  rec = (ShopList) getItem(postition);
									int t=1;
									if(rec.getYunjiage().equals("10.00")){
										t=10;
									}
									boolean addShoping = LocalData.AddShoping(mContext,
											rec.getTitle(),
											rec.getId(), //商品Id
											"",   //status
											rec.getThumb(),//图片地址
											CommonAPI.toInteger(rec.getZongrenshu())/t+"",//zongrenseu 总需
											CommonAPI.toInteger(rec.getShenyurenshu())+"",//shengyuren 剩余
											rec.getYunjiage(),//单价
											rec.getXiangou(),//限购
											"1");//购买数量
									
									if (addShoping) {
										CircleImageView buyImg=new CircleImageView(mContext);
										ImageUtils.loadImage(mContext,rec.getThumb(), buyImg,false);
										((XinshouZhuanquActivity) mContext).setAnim(buyImg, v,CommonAPI
												.dip2px(mContext, 500.0f), CommonAPI
												.dip2px(mContext, 60.0f), 
												CommonAPI.dip2px(mContext, 50.0f));
										activity.setCar();
										
									}
								}else{
									ToastUtil.showToast(mContext, "该商品您已超过购买上限");
								}
							}
							
						}
					});
					
				}
				
			}
		});

		return convertView;
	}

	/**
	 * One per inflated row, stored as its tag; mallgoinnum is the full track whose width is
	 * measured, and mgoinnum is the bar that gets padded.
	 */
	static class ViewHoler {
		TextView mgoodsname, mgonins, mongoings;
		TextView maddgoods;
		ImageView mgoodsimg, mtype, mallgoinnum, mgoinnum;
	}
}
