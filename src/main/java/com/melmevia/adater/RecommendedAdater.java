/*
 * Shows at most the first three RecommendedEntity items, each row holding a thumbnail, a title and
 * a badge chosen from the item's limit flag and price.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.ShouyeFragment;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class RecommendedAdater extends BaseObjectListAdapter {
	private ShouyeFragment fragment;

	public RecommendedAdater(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// The constructor casts the context to ShouyeFragment, so it throws ClassCastException for
		// any other type.
		fragment = (ShouyeFragment)context;
	}

	/**
	 * Reassigned on each bind, so it always holds the holder of the row bound last.
	 */
	ViewHoler viewHolder = null;
	int width;

	// at most three items are shown
	@Override
	public int getCount() {
		// Example: five items report 3 rows, and two items report 2 through the base count.
		if(mDatas.size() <= 3){
			return super.getCount();
		}else{
			return 3;
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.recommended_item_layout, null);
			viewHolder.micon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.mname = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mtype = (ImageView) convertView.findViewById(R.id.iv_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		RecommendedEntity item = (RecommendedEntity) getItem(postition);
		viewHolder.mname.setText(item.getTitle());
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.micon, false);
		// The badge rule matches the other adapters: the limited flag "1" takes precedence over a
		// "10.00" price, and the badge is hidden otherwise.
		if("1".equals(item.getXiangou())){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(item.getYunjiage())){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
		}else{
			viewHolder.mtype.setVisibility(View.GONE);
		}
		if(("1".equals(item.getXiangou())&&"10.00".equals(item.getYunjiage()))){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}
		return convertView;
	}

	/**
	 * Caches the icon, title and badge views of an inflated row.
	 */
	static class ViewHoler {
		ImageView micon;
		TextView mname;
		ImageView mtype;
	}
}
