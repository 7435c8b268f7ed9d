/*
 * Binds RecommendedEntity items to rows in the same layout as the hot-zone list: title, total and
 * remaining counts, thumbnail, a fixed ten-yuan badge and a progress bar. The bar's track width is
 * measured once on pre-draw and applied after a refresh. The add button writes the item to
 * LocalData's cart without any server call. When the add succeeds, it animates through the
 * TenZoneActivity and calls setCar.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.TenZoneActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.LocalData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class RobAdapter extends BaseObjectListAdapter {
	/**
	 * Holder of the last bound row, shared adapter-wide and read by the pre-draw listener.
	 */
	ViewHoler viewHolder = null;
	private TenZoneActivity activity;
	/**
	 * Measured track width in pixels. It stays 0 until the first pre-draw, and binds skip the
	 * padding until then.
	 */
	private int width;

	static class ViewHoler {

		TextView mgoodsname;
		TextView mgonins;
		TextView mongoings;
		ImageView mtypeicon;
		ImageView mgoodsimg;
		ImageView mallgoinnum;
		ImageView mgoinnum;
		TextView maddgoods;
	}

	public RobAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// The cast requires a TenZoneActivity, since setAnim and setCar are called on it.
		activity = (TenZoneActivity) context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
		if (null == convertView) {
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

		final RecommendedEntity item = (RecommendedEntity) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());
		int innum = CommonAPI.toInteger(item.getShenyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		int num = 0;
		// Integer percentage of remaining over total: 45 of 90 gives 50, so the right padding is
		// half the width. A zero total leaves num at 0 and does not touch the padding a recycled
		// row already has.
		if (allnum != 0) {
			num = innum * 100 / allnum;
			if (width != 0)
				viewHolder.mgoinnum.setPadding(0, 0, (width * num) / 100, 0);
		}

		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimg,
				false);
		// The badge image is set on every row, and there is no branch that hides it.
		viewHolder.mtypeicon.setImageResource(R.drawable.tenyuanzone);

		final View bar = viewHolder.mgoinnum;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			// 测量进度条总宽度，得到后刷新列表
			@Override
			public boolean onPreDraw() {
				// The listener removes itself before acting, so each registration fires only once.
				bar.getViewTreeObserver().removeOnPreDrawListener(this);

				// The first measurement wins, and the refresh rebinds the rows with the bar sized.
				if (width == 0) {
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				return true;
			}
		});

		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The item is looked up by position at tap time. Unlike the hot-zone adapter,
				// counts are stored as the raw strings, the total is not divided by 10, and the
				// limit flag is left empty.
				RecommendedEntity rec = (RecommendedEntity) getItem(postition);
				boolean addShoping = LocalData.AddShoping(mContext,
						rec.getTitle(), rec.getId(), "", rec.getThumb(),
						rec.getZongrenshu(), rec.getShenyurenshu(),
						rec.getYunjiage(), "", "1");
				// The fly-to-cart animation and setCar run only when AddShoping returns true.
				if (addShoping) {
					CircleImageView buyImg = new CircleImageView(mContext);
					ImageUtils.loadImage(mContext, rec.getThumb(), buyImg,
							false);
					((TenZoneActivity) mContext).setAnim(buyImg, v,
							CommonAPI.dip2px(mContext, 500),
							CommonAPI.dip2px(mContext, 60),
							CommonAPI.dip2px(mContext, 50));
					activity.setCar();
				}
			}
		});
		return convertView;
	}

}
