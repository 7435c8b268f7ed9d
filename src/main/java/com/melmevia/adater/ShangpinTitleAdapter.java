/*
 * Shows category names (Catedate) as text rows and marks at most one as selected. select sets the
 * highlighted position, and isselec(1) clears the highlight on every row whatever that position
 * is. Neither call refreshes the list, so the change shows only once the rows are bound again.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Catedate;

import java.util.ArrayList;

public class ShangpinTitleAdapter extends BaseObjectListAdapter {

	/**
	 * -1 matches no row, so nothing is selected until select is called.
	 */
	private int selectposition = -1;
	/**
	 * A value of 1 suppresses the selected state. The default 0 lets selectposition apply.
	 */
	private int isselct=0;

	public ShangpinTitleAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);

	}

	public void select(int select) {
		selectposition = select;
	}
	public void isselec(int select) {
		isselct = select;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_shangpintitle,
					null);
			viewHolder.tx_title_fenlei = (TextView) convertView
					.findViewById(R.id.tx_title_fenlei);
			

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		final Catedate item = (Catedate) getItem(position);
		viewHolder.tx_title_fenlei.setText(item.getName());
		// Both branches set the state because recycled rows keep whatever selected state they had
		// before.
		if (selectposition == position) {
			viewHolder.tx_title_fenlei.setSelected(true);
		} else {
			viewHolder.tx_title_fenlei.setSelected(false);
		}
		// This check runs after the position check, so a value of 1 overrides it. For example,
		// select(2) followed by isselec(1) leaves row 2 unselected.
		if (isselct == 1) {
			viewHolder.tx_title_fenlei.setSelected(false);
		}
		return convertView;
	}

	static class ViewHoler {
		TextView tx_title_fenlei;
		
	}
}
