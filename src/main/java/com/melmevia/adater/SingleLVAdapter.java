/*
 * Binds BaskSingleEntity items to rows of basksingle_item_layout: sd_title goes into the message
 * text and sd_thumbs is loaded into the icon through ImageUtils.loadImage.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class SingleLVAdapter extends BaseObjectListAdapter {

	public SingleLVAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is kept as the row's tag, so a recycled row reuses the views it has already
		// looked up and only the text and image are bound again.
		ViewHoler viewHolder;
		if(convertView == null){
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.basksingle_item_layout, null);
			viewHolder.micon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.mmessage = (TextView) convertView.findViewById(R.id.tv_message);

			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHoler)convertView.getTag();
		}
		// The cast assumes every entry in mDatas is a BaskSingleEntity.
		BaskSingleEntity item = (BaskSingleEntity) getItem(position);
		viewHolder.mmessage.setText(item.getSd_title());
		ImageUtils.loadImage(mContext, item.getSd_thumbs(), viewHolder.micon, false);

		return convertView;
	}
	
	

	static class ViewHoler {
		ImageView micon;
		TextView mmessage;
	}
}
