/*
 * Grid adapter that shows each item's name, reusing recycled views through a holder stored in the
 * view's tag.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Catedate;

import java.util.ArrayList;

/**
 * 商品分类格子的适配器，每格显示一个分类名称
 */
public class ClassificationAdater extends BaseObjectListAdapter {

	public ClassificationAdater(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		// A view is inflated only when the list has none to recycle; a recycled view already
		// carries its holder as the tag.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.item_search, null);
			viewHolder.tx_name = (TextView) convertView.findViewById(R.id.tx_searchcontent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// 点击时按Catedate取出，这里也按Catedate显示
		Catedate item = (Catedate) getItem(position);
		viewHolder.tx_name.setText(item.getName());
		return convertView;
	}

	static class ViewHoler {
		TextView tx_name;
	}
}
