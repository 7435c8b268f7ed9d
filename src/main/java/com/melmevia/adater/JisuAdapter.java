/*
 * Binds RecommendedEntity rows for JiSuActivity: a title, two counts, a thumbnail, and a progress
 * bar whose right padding is scaled from the ratio of the two counts. The bar's full width is
 * unknown until layout. The first binds therefore register a pre-draw listener that records the
 * measured width in a field and rebinds the list, and padding is applied only once that width is
 * nonzero. The add button stores the item through LocalData.AddShoping and, on success, has the
 * activity animate a copy of the thumbnail and refresh its cart.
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
import com.melmevia.JiSuActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.LocalData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class JisuAdapter extends BaseObjectListAdapter {
	
	/**
	 * Measured width in pixels of the full-length bar, shared by all rows; 0 means not yet
	 * measured.
	 */
	private int width;
	
	/**
	 * Kept as a field rather than a local, so the pre-draw listener reads whichever holder was
	 * bound most recently.
	 */
	ViewHoler viewHolder = null;
	
	private JiSuActivity activity ;
	
	public JisuAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// Casts the context to JiSuActivity, so any other context fails here with a
		// ClassCastException.
		activity = (JiSuActivity)context;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int postition, View convertView, ViewGroup arg2) {

		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.time_rob_treasure_item_layout, null);
			viewHolder.mgoodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			viewHolder.mgonins = (TextView) convertView.findViewById(R.id.tv_gonins);
			viewHolder.mongoings = (TextView) convertView.findViewById(R.id.tv_ongoings);
			viewHolder.mtypeicon = (ImageView) convertView.findViewById(R.id.iv_typeicon);
			viewHolder.mgoodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
			viewHolder.mallgoinnum = (ImageView) convertView.findViewById(R.id.iv_allgoinnum);
			viewHolder.mgoinnum = (ImageView) convertView.findViewById(R.id.iv_goinnum);
			viewHolder.maddgoods = (TextView) convertView.findViewById(R.id.iv_addgoods);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		final RecommendedEntity item = (RecommendedEntity) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());
			
		//根据人数计算进度条长度。
		int innum=CommonAPI.toInteger(item.getShenyurenshu());
		// A total of 0 skips the bar entirely, which avoids dividing by zero. In that case, and
		// while width is still 0, a recycled row keeps the padding it had before.
		int allnum=CommonAPI.toInteger(item.getZongrenshu());
		if(allnum!=0){
			// Integer percentage, then scaled to pixels. For example, shenyurenshu 30 of
			// zongrenshu 120 gives 25, and with width 400 the bar gets 100 px of right padding.
			int num=innum*100/allnum;
			if(this.width!=0){
			viewHolder.mgoinnum.setPadding(0, 0, width*num/100, 0);
			}
		}
		ImageUtils.loadImage(mContext,item.getThumb(),viewHolder.mgoodsimg,false);
		if (width == 0) {
		final ImageView bar = viewHolder.mgoinnum;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		// A listener is added on each bind until the width is known, and removes itself once it
		// is. Only the first draw with a nonzero measured width records it and triggers a rebind
		// so padding can be applied.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (width == 0) {
					// The width comes from the mallgoinnum view. notifyDataSetChanged then rebinds
					// the visible rows so the padding above can be applied now that the width is
					// known.
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				if (width != 0) {
					ViewTreeObserver current = bar.getViewTreeObserver();
					if (current.isAlive()) {
						current.removeOnPreDrawListener(this);
					}
				}
				// Returning true lets the current draw go ahead.
				return true;
			}
		});
		}
		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendedEntity rec = (RecommendedEntity)getItem(postition);
				// The empty strings and "1" are passed as given; the returned flag decides whether
				// the animation and cart refresh run.
				boolean addShoping = LocalData.AddShoping(mContext,rec.getTitle(), rec.getId(), "", rec.getThumb(), rec.getZongrenshu(), rec.getShenyurenshu(), rec.getYunjiage(),"","1");
				if(addShoping){
					CircleImageView buyImg = new CircleImageView(mContext);
					ImageUtils.loadImage(mContext,rec.getThumb(),buyImg,false);
					((JiSuActivity) mContext).setAnim(buyImg, v, CommonAPI.dip2px(mContext, 500f), CommonAPI.dip2px(mContext, 60f), CommonAPI.dip2px(mContext, 50f));
					activity.setCar();
				}
			}
		});
		return convertView;
	}

	static class ViewHoler {
		TextView mgoodsname, mgonins, mongoings, maddgoods;
		ImageView mtypeicon, mgoodsimg, mgoinnum, mallgoinnum;

	}

}
