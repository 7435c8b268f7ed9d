/*
 * Lists CommEntity comment rows, each showing a username, time, text and avatar. When the list is
 * null or empty it shows one placeholder row with a fixed message. getCount and getView both
 * branch on the list's current state on every call, so a change in size switches mode at the next
 * refresh. Whether the holder's mtisi is set marks which of the two layouts a recycled view holds.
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
import com.melmevia.model.CommEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class ToGoingAdapter extends BaseObjectListAdapter {

	/**
	 * Same list object given to the superclass; read directly so the empty check sees its current
	 * size.
	 */
	private ArrayList<? extends BaseEntity> datas;
	
	public ToGoingAdapter(Context context,
			ArrayList<? extends BaseEntity> baseDatas) {
		super(context, baseDatas);
		this.datas = baseDatas;
	}
	@Override
	public int getCount() {
		// Null gives 1 and an empty list gives 1, both for the placeholder row; a list of 5 gives
		// 5.
		int count=1;
		if (datas==null||datas.size() == 0) {
			count = 1;
		}else {
			count = datas.size();
		}
		return count;
	}
	@Override
	public View getView(int postition, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		// Short-circuit means the tag is cast only for a non-null view. The equality holds exactly
		// when the layouts mismatch: with data present, a recycled placeholder has non-null mtisi,
		// so true == true and the view is rebuilt.
		if (convertView == null || (datas!=null&&datas.size()!=0) == (((ViewHoler) convertView.getTag()).mtisi != null)) {
			viewHolder = new ViewHoler();
			// The layout is chosen when a view is created, or when a recycled view was inflated
			// under the other data state and so lacks this state's views.
			if (datas!=null&&datas.size()!=0) {
				convertView = mInflater.inflate(
						R.layout.togoing_item_layout, null);
				viewHolder.musername = (TextView) convertView
						.findViewById(R.id.tv_username);
				viewHolder.mtime = (TextView) convertView
						.findViewById(R.id.tv_time);
				viewHolder.mcommtext = (TextView) convertView
						.findViewById(R.id.tv_commtext);
				viewHolder.musericon = (ImageView) convertView
						.findViewById(R.id.iv_usericon);
			}else {
				convertView = mInflater.inflate(
						R.layout.basksinglenull_layout, null);
				viewHolder.mtisi = (TextView) convertView
						.findViewById(R.id.tv_tisi);
			}
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		if (datas!=null&&datas.size()!=0) {
			// Items are read only in the data branch; in placeholder mode position 0 has no
			// backing item.
			CommEntity item=(CommEntity) getItem(postition);
			viewHolder.musername.setText(item.getSdhf_username());
			viewHolder.mtime.setText(item.getSdhf_time());
			viewHolder.mcommtext.setText(item.getSdhf_content());
			ImageUtils.loadImage1(mContext, item.getSdhf_img(), viewHolder.musericon, false);
		}else {
			viewHolder.mtisi.setText("暂无评论！");
		}
		return convertView;
	}

	static class ViewHoler {
		TextView musername;
		TextView mtime;
		ImageView musericon;
		TextView mcommtext;
		TextView mtisi;
	}
}
