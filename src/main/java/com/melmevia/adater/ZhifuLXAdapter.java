/*
 * Shows payment-type icons as a single-choice list, with sele holding the chosen position. Tapping
 * a row makes it the selection and redraws the list, so only that row's image is in the selected
 * state.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelix.R;
import com.melmevia.base.BaseObjectListAdapter;

import java.util.ArrayList;

public class ZhifuLXAdapter extends BaseObjectListAdapter {

	/**
	 * Index of the selected row, starting at the first; callers can read it to get the choice or
	 * set it before display.
	 */
	public int sele = 0;

	public ZhifuLXAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);

	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_leixing,
					null);
			viewHolder.zhifuleixing = ((ImageView) convertView
					.findViewById(R.id.img_zhifuleixing));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (position == sele) {
			viewHolder.zhifuleixing.setSelected(true);
		} else {
			viewHolder.zhifuleixing.setSelected(false);
		}
		String rec = (String) getItem(position);

		// Codes "1", "2" and "3" pick the three payment backgrounds; other codes set no
		// background.
		if("1".equals(rec)){
			viewHolder.zhifuleixing.setBackgroundResource(R.drawable.zhifubao);
		}else if("2".equals(rec)){
			viewHolder.zhifuleixing.setBackgroundResource(R.drawable.weixinzhifu);
		}else if("3".equals(rec)){
			viewHolder.zhifuleixing.setBackgroundResource(R.drawable.shouyintai);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row that is already selected does nothing and skips the redraw.
				if (sele != position) {
					sele = position;
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView zhifuleixing;

	}
}
