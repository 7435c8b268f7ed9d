/*
 * Shows at most six XiHuanItem entries, each with a thumbnail, a title, a badge and a progress
 * bar. The fill width of the bar is a percentage of the measured width of the full-bar image. That
 * width is read on the first pre-draw and kept in width, and until it is known the fill keeps its
 * layout size. Once width is set, a refresh rebinds every row with the correct fill.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.XiHuanItem;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class ShopcartSPAdapter extends BaseObjectListAdapter {
	ViewHoler viewHolder = null;
	int width;
	public ShopcartSPAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}
	
	@Override
	public int getCount() {
		// Caps the count at 6: with 10 items only the first six positions are bound, and with 4
		// items the base count is used.
		return mDatas.size() <= 6 ? super.getCount() : 6;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(
					R.layout.shopcartsp_item_layout, null);
			viewHolder.micon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.type = (ImageView) convertView.findViewById(R.id.iv_type);
			viewHolder.mpriall = (ImageView) convertView.findViewById(R.id.iv_priall);
			viewHolder.mprisele = (ImageView) convertView.findViewById(R.id.iv_prisele);
			viewHolder.mname = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		XiHuanItem item = (XiHuanItem) getItem(position);
		viewHolder.mname.setText(item.getTitle());
		int innum = CommonAPI.toInteger(item.getCanyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		// A zero total skips the fill update, which avoids division by zero; the fill keeps
		// whatever width the row had before.
		if(allnum!=0){
			// The percent is an integer and truncated: 30 of 120 gives 25, and with a 400 px bar
			// the fill is 400*25/100 = 100 px; 1 of 3 gives 33.
			int num =innum*100/allnum;
			if(width !=0){
				ViewGroup.LayoutParams layoutParams = viewHolder.mprisele.getLayoutParams();
				layoutParams.width = (width*(num))/100;
				viewHolder.mprisele.setLayoutParams(layoutParams);
			}
		}
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.micon, false);
		// A limits value of "1" shows the xiangouzhuanqu badge. Otherwise a yunjiage of exactly
		// "10.00" shows the other badge, and any other value, such as "10" or "10.0", hides the
		// badge.
		if("1".equals(item.getLimits())){
			viewHolder.type.setVisibility(View.VISIBLE);
			viewHolder.type.setImageResource(R.drawable.xiangouzhuanqu);
		}
		else if("10.00".equals(item.getYunjiage())){
			viewHolder.type.setVisibility(View.VISIBLE);
			viewHolder.type.setImageResource(R.drawable.tenyuanzone);
		}else{
			viewHolder.type.setVisibility(View.GONE);
		}
		if("1".equals(item.getLimits())&&"10.00".equals(item.getYunjiage())){
			viewHolder.type.setVisibility(View.VISIBLE);
			viewHolder.type.setImageResource(R.drawable.xiangouzhuanqu);
		}
		final View bar = viewHolder.mpriall;
		ViewTreeObserver vto = bar.getViewTreeObserver();
       // A new listener is added on every bind and removes itself on its first pre-draw; once
       // width is set each one only returns true.
       vto.addOnPreDrawListener(new OnPreDrawListener() {
           @Override
           public boolean onPreDraw() {
        	   bar.getViewTreeObserver().removeOnPreDrawListener(this);
        	   // Only a pre-draw that still sees width 0 measures the bar and triggers a rebind;
        	   // once width is set, later listeners skip this block.
        	   if(width == 0){
	        	   width = viewHolder.mpriall.getMeasuredWidth();
	        	   notifyDataSetChanged();
        	   }
               return true;

           }
       });
		return convertView;
	}

	static class ViewHoler {
		ImageView micon;
		ImageView type;
		ImageView mpriall;
		ImageView mprisele;
		TextView mname;
	}

}
