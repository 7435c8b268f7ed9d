/*
 * Lists activity entries from HuoDongEntity items, each row showing a title, content text and an
 * image loaded from the item's picture URL. Rows are recycled through a holder kept as the view's
 * tag, so only new rows inflate the layout and look up their views.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.HuoDongEntity;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

/**
 * 
 * 转盘活动列表数据适配器
 */
@SuppressLint("InflateParams")
public class ZhuanpanAdapter extends BaseObjectListAdapter {

	public ZhuanpanAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a fresh row; otherwise the holder stored in its tag is reused
		// and no lookups are repeated.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_zhuanpan_item, null);
			viewHolder.tx_title = (TextView) convertView.findViewById(R.id.tx_title);// 标题
			viewHolder.tx_content = (TextView) convertView.findViewById(R.id.tx_content);// 内容
			viewHolder.zhuanpan = (ImageView) convertView.findViewById(R.id.img_zhuanpan);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Items must be HuoDongEntity, or this cast throws ClassCastException; the image then
		// loads with the same false flag the other adapters pass.
		HuoDongEntity model = (HuoDongEntity) getItem(position);

		viewHolder.tx_title.setText(model.getTitle());//标题
		viewHolder.tx_content.setText(model.getContent());//内容
		ImageUtils.loadImage(mContext, model.getPic_url(), viewHolder.zhuanpan,
				false);//图片

		return convertView;

	}

	static class ViewHolder {
		TextView tx_title, tx_content;

		ImageView zhuanpan;

	}

}
