/*
 * Lists the participants of a goods item, or a single placeholder row when there are none. When
 * mDatas is null or empty, getCount returns 1, getItemViewType returns 0, and getView inflates the
 * placeholder layout; otherwise each record gets an item row. Tapping a participant's avatar or
 * name opens PersonalActivity with their uid. Tapping re_more loads that participant's goucode
 * into the activity's shoppingidAdapter, fills the dialog's title and count, and shows
 * shoppidDialog. The constructor's context must be a GoodsDetailActivity, because it is cast and
 * its adapter and dialog fields are used on click.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.PersonalActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.GongInEntity;
import com.melmevia.util.ImageUtils;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GoodparticiPatelinAdapter extends BaseObjectListAdapter {

	// 获得Activity的引用
	private GoodsDetailActivity activity;

	/**
	 * 构造方法
	 */
	public GoodparticiPatelinAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// The cast throws ClassCastException if the adapter is built with any other Context.
		activity = (GoodsDetailActivity) context;

	}

	@Override
	public int getCount() {

		// An empty or null list still reports one row so the placeholder message is displayed.
		return (mDatas == null || mDatas.size() == 0) ? 1 : mDatas.size();

	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is the placeholder row, type 1 a participant row; both must be counted here for
		// the list to keep separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return (mDatas == null || mDatas.size() == 0) ? 0 : 1;
	}

	/**
	 * 返回对应的View对象
	 */
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			// The layout is chosen only when the view is first inflated. A recycled view keeps its
			// layout, so the placeholder and item rows use separate view types and are never
			// recycled into each other.
			if (mDatas == null || mDatas.size() == 0) {
				convertView = mInflater.inflate(R.layout.basksinglenull_layout,
						null);
				viewHolder.mtisi = (TextView) convertView
						.findViewById(R.id.tv_tisi);

			} else {
				convertView = mInflater.inflate(
						R.layout.participatelin_item_layout, null);
				viewHolder.mname = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.mtitle2 = (TextView) convertView
						.findViewById(R.id.tv_title2);
				viewHolder.mongoingnumbers = (TextView) convertView
						.findViewById(R.id.tv_ongoingnumbers);
				viewHolder.musericon = (CircleImageView) convertView
						.findViewById(R.id.iv_usericon);
				viewHolder.picturemore = (ImageView) convertView
						.findViewById(R.id.picturemore);
				viewHolder.re_more=(LinearLayout) convertView.findViewById(R.id.re_more);
				viewHolder.mtime = (TextView) convertView
						.findViewById(R.id.tv_time);

			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// Binding follows the same empty test used at inflation, so the holder always has the
		// fields this branch touches.
		if (mDatas == null || mDatas.size() == 0) {
			viewHolder.mtisi.setText("暂无人参与！赶紧来试试手气吧！");
		} else {
			final GongInEntity rec = (GongInEntity) getItem(postition);
			viewHolder.mname.setText(rec.getUsername());
			ImageUtils.loadImage1(mContext, rec.getUphoto(),
					viewHolder.musericon, false);
			viewHolder.mtime.setText(rec.getTime());
			viewHolder.mtitle2.setText(rec.getIp());
			viewHolder.mongoingnumbers.setText("参与了" + rec.getGonumber()
					+ "次    ");

			// Listeners are set again on every bind, replacing those of a recycled row; each one
			// looks its record up by position when clicked, reading whatever mDatas holds at that
			// index then.
			viewHolder.musericon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final GongInEntity rec = (GongInEntity) getItem(postition);
					Intent intent = new Intent(mContext,
							PersonalActivity.class);
					intent.putExtra("uid", rec.getUid());
					mContext.startActivity(intent);

				}
			});
			viewHolder.mname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					GongInEntity rec = (GongInEntity) getItem(postition);
					Intent intent = new Intent(mContext,
							PersonalActivity.class);
					intent.putExtra("uid", rec.getUid());
					mContext.startActivity(intent);
				}
			});
		
			viewHolder.re_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GongInEntity rec = (GongInEntity) getItem(postition);
					// The codes are handed to the adapter and the list refreshed before show(), so
					// the dialog opens already showing this participant's codes.
					activity.shoppingidAdapter.setmDatas(rec.getGoucode());
					activity.shoppingidAdapter.notifyDataSetChanged();
					// setTitle() and setnum() are used as getters returning the dialog's
					// TextViews, which are filled before the dialog is shown.
					TextView titletextView = activity.shoppidDialog.setTitle();
					titletextView.setText(rec.getUsername());
					TextView lianjie = activity.shoppidDialog.setnum();
					lianjie.setText("参与了" + rec.getGonumber() + "人次");
					activity.shoppidDialog.show();
				}
			});
		}
		return convertView;
	}

	/**
	 * Only one layout's fields are filled per holder: mtisi for the placeholder, the rest for
	 * participant rows.
	 */
	static class ViewHoler {
		TextView mname, mtitle2, mongoingnumbers, mtime,mtisi;
		CircleImageView musericon;
		ImageView picturemore;
		LinearLayout re_more;
	}

}
