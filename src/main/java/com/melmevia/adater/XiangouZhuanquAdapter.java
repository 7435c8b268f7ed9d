/*
 * Binds ShopList items into the same product-row layout, with a count bar scaled by
 * getShenyurenshu over getZongrenshu against mallgoinnum's measured width. The width is kept in a
 * shared field and learned once. A pre-draw listener is added on every bind and removes itself on
 * its first call; when the width is still unknown, it records the width and calls
 * notifyDataSetChanged so rows are rebound with padding. Adding to the cart divides the total
 * count by 10 when the price string is "10.00". The sprite animation and setCar run only when
 * LocalData.AddShoping returns true. When logged in, the add also needs a "0" code from
 * HttpGetPost.POST_XIANGOUADD.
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
import com.melmevia.XiangouZhuanquActivity;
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

public class XiangouZhuanquAdapter extends BaseObjectListAdapter {

	private XiangouZhuanquActivity activity;

	ViewHoler viewHolder = null;
	/**
	 * Pixel width of mallgoinnum, 0 until measured; while it is 0, bars get no padding.
	 */
	private int width;

	public XiangouZhuanquAdapter(Context context,
			ArrayList<? extends BaseEntity> baseDatas) {
		super(context, baseDatas);
		// The context must be an XiangouZhuanquActivity, or the cast throws ClassCastException.
		activity = (XiangouZhuanquActivity) context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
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
			viewHolder.mtypeicon = (ImageView) convertView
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

		ShopList item = (ShopList) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());

		int innum = CommonAPI.toInteger(item.getShenyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		if (allnum != 0) {
			// Integer percentage, truncating: 50 left of 200 gives 25, and width 320 gives 80 px
			// right padding; 1 of 3 gives 33.
			int num = (innum * 100) / allnum;
			if (width != 0) {
				viewHolder.mgoinnum.setPadding(0, 0, ((width * num) / 100), 0);
			}
		}
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimg,
				false);
		viewHolder.mtypeicon.setImageResource(R.drawable.xiangouzhuanqu);

		final View bar = viewHolder.mgoinnum;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Removed before anything else, so each listener runs only once; a row bound while
				// the width is still 0 adds a new one on its next bind.
				bar.getViewTreeObserver().removeOnPreDrawListener(this);
				if (width == 0) {
					// Reads the holder held in the field, which is the last-bound row; every row
					// uses the same layout.
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				return true;
			}
		});
		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			// Captured at bind time, so the offline path uses the item that was bound then.
			ShopList rec = (ShopList) getItem(postition);

			@Override
			public void onClick(final View v) {
				if (StoraData.login == null) {
					int t = 1;// 一元购1份，十元购为10份
					// Only the exact string "10.00" gives t = 10: a getZongrenshu of "500" is
					// stored as "50", while "1.00" stores "500".
					if (rec.getYunjiage().equals("10.00")) {
						t = 10;
					}
					// AddShoping's boolean gates the feedback; a false result skips the animation
					// and cart refresh silently.
					boolean addShoping = LocalData.AddShoping(mContext,
							rec.getTitle(), rec.getId(), "",
							rec.getThumb(), CommonAPI.toInteger(rec
									.getZongrenshu()) / t + "",
							CommonAPI.toInteger(rec.getShenyurenshu()) + "",
							rec.getYunjiage(), rec.getXiangou(), "1");
					if (addShoping) {
						CircleImageView buyImg = new CircleImageView(mContext);
						ImageUtils.loadImage(mContext, rec.getThumb(), buyImg,
								false);
						((XiangouZhuanquActivity) mContext).setAnim(
								buyImg,
								v,
								CommonAPI.dip2px(mContext, 500),
								CommonAPI.dip2px(mContext, 60),
								CommonAPI.dip2px(mContext, 50));
						activity.setCar();
					}
				} else {
					HttpGetPost.POST_XIANGOUADD((Activity) mContext, rec.getId(), new VolleyListener() {
						@Override
						public void onResponse(String response) {
							Dizhi dizhi=MyGson.Gson((Activity) mContext, response, new Dizhi());
							if (dizhi!=null) {
								if ("0".equals(dizhi.getRespCode())) {
									// Fetched again at response time rather than reusing the
									// captured rec, so it reflects the list at that moment.
									ShopList rec = (ShopList) getItem(postition);
									int t = 1;// 一元购1份，十元购为10份
									if (rec.getYunjiage().equals("10.00")) {
										t = 10;
									}
									boolean addShoping = LocalData.AddShoping(mContext,
											rec.getTitle(), rec.getId(), "",
											rec.getThumb(), CommonAPI.toInteger(rec
													.getZongrenshu()) / t + "",
											CommonAPI.toInteger(rec.getShenyurenshu()) + "",
											rec.getYunjiage(), rec.getXiangou(), "1");
									if (addShoping) {
										CircleImageView buyImg = new CircleImageView(mContext);
										ImageUtils.loadImage(mContext, rec.getThumb(), buyImg,
												false);
										((XiangouZhuanquActivity) mContext).setAnim(
												buyImg,
												v,
												CommonAPI.dip2px(mContext, 500),
												CommonAPI.dip2px(mContext, 60),
												CommonAPI.dip2px(mContext, 50));
										activity.setCar();
									}
								}else {
									// Any nonzero response code shows the purchase-limit toast; a
									// null parse result does nothing.
									ToastUtil.showToast(mContext, "该商品您已超过购买上限");
								}
							}
						}
						// A network error leaves the local cart unchanged and shows nothing to the
						// user.
						@Override
						public void onErrorResponse(VolleyError error) {
							
						}
					});
				}
			}
		});
		return convertView;
	}

	static class ViewHoler {
		TextView mgoodsname;
		TextView mgonins;
		TextView mongoings;
		ImageView mtypeicon;
		ImageView mgoodsimg;
		ImageView mgoinnum;
		ImageView mallgoinnum;
		TextView maddgoods;
	}

}
