/*
 * Binds RecommendedEntity items into product rows that show the title, the getZongrenshu and
 * getShenyurenshu counts, a thumbnail and a bar whose right padding scales with the ratio of those
 * two counts. The bar's pixel scale comes from the measured width of the row's mallgoinnum view. A
 * pre-draw listener records that width once in a shared field and triggers a rebind so the padding
 * can be applied. The add button puts the item into LocalData and animates it toward the host
 * activity's cart. When a login exists in StoraData, it first needs a "0" response code from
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
import com.melmevia.TimeRobTreasureActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Dizhi;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class TimeRobAdapter extends BaseObjectListAdapter {

	private TimeRobTreasureActivity activity;

	/**
	 * Holds the holder of the row bound most recently, not one per row; the pre-draw listener
	 * reads its mallgoinnum when drawing happens. Every row inflates the same layout.
	 */
	ViewHoler viewHolder = null;
	/**
	 * Pixel width of mallgoinnum, shared by all rows; it stays 0 until the first pre-draw
	 * measurement, and while it is 0 no bar padding is set.
	 */
	private int width;

	public TimeRobAdapter(Context context,
			ArrayList<? extends BaseEntity> baseDatas) {
		super(context, baseDatas);
		// The context must be a TimeRobTreasureActivity, or this cast throws ClassCastException;
		// the reference is kept for setCar after a successful add.
		activity = (TimeRobTreasureActivity) context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
		// Only a new view is inflated and has its children looked up; a recycled view reuses the
		// holder stored in its tag.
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

		// The listener is replaced on every bind so that a recycled view acts on the item now at
		// this position.
		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			// The item is fetched when the listener is built, so a click uses the entity bound at
			// that time, even if the list changes before the click.
			RecommendedEntity rec = (RecommendedEntity) getItem(postition);

			@Override
			public void onClick(final View v) {
				// With no login, the item goes straight into local storage without any server
				// check.
				if (StoraData.login == null) {
					LocalData.AddShoping(mContext, rec.getTitle(),
							rec.getId(), "", rec.getThumb(),
							rec.getZongrenshu(), rec.getShenyurenshu(),
							rec.getYunjiage(), rec.getXiangou(), "1");
					// A new circular image loaded with the thumbnail is handed to setAnim as the
					// moving sprite, with the clicked view as its start; the three dip values are
					// converted to pixels for the screen density.
					CircleImageView buyImg = new CircleImageView(mContext);
					ImageUtils.loadImage(mContext, rec.getThumb(),
							buyImg, false);
					((TimeRobTreasureActivity) mContext).setAnim(buyImg,
							v,
							CommonAPI.dip2px(mContext, 500),
							CommonAPI.dip2px(mContext, 60),
							CommonAPI.dip2px(mContext, 50));
					activity.setCar();
				} else {
					// With a login, the local add and the animation wait for the server callback.
					HttpGetPost.POST_XIANGOUADD((Activity) mContext,
							rec.getId(), new VolleyListener() {
								@Override
								public void onResponse(String response) {
									Dizhi dizhi = MyGson.Gson(
											(Activity) mContext, response,
											new Dizhi());
									if (dizhi != null) {
										// Only response code "0" adds the item. Any other code
										// shows the purchase-limit toast, and a null parse result
										// does nothing.
										if ("0".equals(dizhi.getRespCode())) {
											LocalData.AddShoping(mContext,
													rec.getTitle(),
													rec.getId(), "",
													rec.getThumb(),
													rec.getZongrenshu(),
													rec.getShenyurenshu(),
													rec.getYunjiage(),
													rec.getXiangou(), "1");
											CircleImageView buyImg = new CircleImageView(
													mContext);
											ImageUtils.loadImage(mContext,
													rec.getThumb(),
													buyImg, false);
											((TimeRobTreasureActivity) mContext)
													.setAnim(
															buyImg,
															v,
															CommonAPI
																	.dip2px(
																			mContext,
																			500),
															CommonAPI
																	.dip2px(
																			mContext,
																			60),
															CommonAPI
																	.dip2px(
																			mContext,
																			50));
											activity.setCar();
										} else {
											ToastUtil.showToast(mContext, "该商品您已超过购买上限");
										}
									}
								}

								// A failed request leaves the local cart unchanged and shows
								// nothing to the user.
								@Override
								public void onErrorResponse(
										VolleyError error) {
								}
							});
				}
			}
		});

		RecommendedEntity item = (RecommendedEntity) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());
		viewHolder.mtypeicon.setImageResource(R.drawable.xiangouzhuanqu);

		// Both counts are parsed with CommonAPI.toInteger. A zero total skips the bar, so there is
		// no division by zero.
		int innum = CommonAPI.toInteger(item.getShenyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		if (allnum != 0) {
			// The ratio is an integer percentage that truncates: 30 of 120 gives 3000 / 120 = 25,
			// and with width 400 the right padding is 400 * 25 / 100 = 100 px.
			int num = (innum * 100) / allnum;
			if (width != 0) {
				viewHolder.mgoinnum.setPadding(0, 0, ((width * num) / 100), 0);
			}
		}
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimg,
				false);
		// A listener is added only while the width is unknown, and each one removes itself once
		// the width is set.
		final ImageView goinnum = viewHolder.mgoinnum;
		ViewTreeObserver vto = goinnum.getViewTreeObserver();
		if (width == 0) vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (width == 0) {
					// Measured on the last-bound holder's mallgoinnum; notifyDataSetChanged then
					// rebinds every row so each gets padding from the new width.
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				// The observer is fetched again rather than using vto, because the one obtained
				// before attachment may no longer be alive, and removing from a dead observer
				// throws IllegalStateException.
				if (width != 0 && goinnum.getViewTreeObserver().isAlive()) {
					goinnum.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				// Returning true lets the current frame draw; the padding shows after the rebind.
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so a rebind needs no findViewById lookups.
	 */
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
