/*
 * Binds ShopList entries into list rows that show a title, total and remaining counts, a
 * proportional progress bar, an optional badge and an add button. The bar's full width is unknown
 * until layout, so a pre-draw listener measures it once into width and calls notifyDataSetChanged,
 * and later binds use that width for the bar's padding. The add button takes one of two paths.
 * With no login in StoraData, the item is written straight to the local cart through LocalData.
 * Otherwise a POST to the server must return respCode "0" first. A successful add plays a fly-in
 * animation on the hosting QicheActivity and calls its setCar.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.QicheActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Dizhi;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class QicheAdapter extends BaseObjectListAdapter {
	/**
	 * Holds the holder of whichever row was bound most recently, because each getView call
	 * reassigns it; the pre-draw listener reads the full bar from it.
	 */
	ViewHoler viewHolder = null;
	/**
	 * Pixel width of the full progress bar. It is 0 until the first pre-draw measures it, and
	 * afterwards one value serves every row.
	 */
	private int width;
	/**
	 * The constructor casts the context to QicheActivity, so any other Context throws
	 * ClassCastException.
	 */
	private QicheActivity activity;

	public QicheAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		activity = (QicheActivity)context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {
		// Only a freshly inflated row looks up its child views; a recycled row gets its holder
		// back from the view tag.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(
					R.layout.time_rob_treasure_item_layout, null);
			viewHolder.mgoodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			viewHolder.mgonins = (TextView) convertView
					.findViewById(R.id.tv_gonins);
			viewHolder.mongoings = (TextView) convertView
					.findViewById(R.id.tv_ongoings);
			viewHolder.mtype = (ImageView) convertView
					.findViewById(R.id.iv_typeicon);
			viewHolder.mgoodsimg = (ImageView) convertView
					.findViewById(R.id.iv_goodsimg);
			viewHolder.mallgoinnum = (ImageView) convertView
					.findViewById(R.id.iv_allgoinnum);
			viewHolder.mgoinnum = (ImageView) convertView
					.findViewById(R.id.iv_goinnum);
			viewHolder.maddgoods = (TextView) convertView
					.findViewById(R.id.iv_addgoods);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// The adapter's data must hold ShopList objects, or this cast throws ClassCastException.
		ShopList item = (ShopList) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());

		// Example: remaining 30 and total 120 give num = 3000 / 120 = 25, and with width 400 the
		// right padding is 400 * 25 / 100 = 100 px. Multiplying before dividing keeps the integer
		// percentage from truncating to 0, and a zero total skips the division entirely.
		int innum = CommonAPI.toInteger(item.getShenyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		if (allnum != 0) {
			int num = (innum * 100 / allnum);
			// Before the first measurement no padding is set here; the pre-draw listener later
			// triggers a rebind that applies it.
			if (width != 0) {
				viewHolder.mgoinnum.setPadding(0, 0,
						(width * num / 100), 0);
			}
		}

		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimg,
				false);
		// Badge precedence: a limited item ("1") gets the limited badge, a "10.00" price otherwise
		// gets the ten-unit badge, and anything else hides the badge; when both hold, the check
		// below shows the limited badge again.
		if ("1".equals(item.getXiangou())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(item.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
		} else {
			viewHolder.mtype.setVisibility(View.GONE);
		}
		if ("1".equals(item.getXiangou())
				&& "10.00".equals(item.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}
		ViewTreeObserver vto = viewHolder.mgoinnum.getViewTreeObserver();
		final View goinnum = viewHolder.mgoinnum;
		// A listener is added on every bind and removes itself on its first pre-draw. Each one
		// returns true, so drawing always proceeds.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				goinnum.getViewTreeObserver().removeOnPreDrawListener(this);
				// measure the full progress bar once, then redraw with the known width
				if(width == 0){
					// The measured width of the unfilled full bar is the 100% reference for every
					// row's padding.
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				return true;
			}
		});
		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			// The record is fixed when the row is bound, so the click acts on the item this row
			// showed at that time.
			ShopList rec = (ShopList) getItem(postition);

			@Override
			public void onClick(final View v) {
				// With no login, the item goes into the local cart without any server-side limit
				// check.
				if (StoraData.login == null) {
					// t divides the total count before it is stored. Example: price "10.00" and
					// total "120" store "12"; any other price keeps t = 1 and stores "120".
					int t = 1;
					if(rec.getYunjiage().equals("10.00")){
						t = 10;
					}
					// AddShoping reports whether the local cart accepted the item, and the
					// animation and cart refresh run only when it returns true.
					boolean addShoping = LocalData.AddShoping(mContext, rec.getTitle(), rec.getId(), "", rec
							.getThumb(), (CommonAPI.toInteger(rec
							.getZongrenshu())/t)+ "", CommonAPI.toInteger(rec
							.getShenyurenshu())+"", rec.getYunjiage(), rec.getXiangou(),
							"1");
					if(addShoping){
						// A circular thumbnail is loaded and passed to setAnim together with the
						// clicked view and three dp values, which are converted to pixels for the
						// current screen.
						CircleImageView buyImg = new CircleImageView(mContext);
						ImageUtils.loadImage(mContext, rec.getThumb(), buyImg, false);
						((QicheActivity) mContext).setAnim(buyImg,v, CommonAPI.dip2px(mContext, 500), CommonAPI.dip2px(mContext, 60), CommonAPI.dip2px(mContext, 50));
						activity.setCar();
					}
				} else {
					// When logged in, the server checks the purchase limit before anything is
					// added locally.
					HttpGetPost.POST_XIANGOUADD((Activity) mContext, rec.getId(),
							new VolleyListener() {

								@Override
								public void onResponse(String response) {
									// A null parse result leaves the cart and screen unchanged.
									Dizhi dizhi = MyGson.Gson((Activity) mContext, response,
											new Dizhi());
									if (dizhi != null) {
										// Only respCode "0" adds the item; any other code shows
										// the purchase-limit toast.
										if ("0".equals(dizhi.getRespCode())) {
											// The item is read again by position when the response
											// arrives, not taken from the value captured at bind
											// time.
											ShopList rec = (ShopList) getItem(postition);
											int t = 1;
											if(rec.getYunjiage().equals("10.00")){
												t = 10;
											}
											boolean addShoping = LocalData.AddShoping(mContext, rec.getTitle(), rec.getId(), "", rec
													.getThumb(), (CommonAPI.toInteger(rec
													.getZongrenshu())/t)+ "", CommonAPI.toInteger(rec
													.getShenyurenshu())+"", rec.getYunjiage(), rec.getXiangou(),
													"1");
											if(addShoping){
												CircleImageView buyImg = new CircleImageView(mContext);
												ImageUtils.loadImage(mContext, rec.getThumb(), buyImg, false);
												((QicheActivity) mContext).setAnim(buyImg,v, CommonAPI.dip2px(mContext, 500), CommonAPI.dip2px(mContext, 60), CommonAPI.dip2px(mContext, 50));
												activity.setCar();
											}
										} else {
											ToastUtil.showToast(mContext,"该商品您已超过购买上限");
										}
									}
								}

								@Override
								public void onErrorResponse(VolleyError error) {

								}

							});
				}
			}
		});

		return convertView;

	}

	/**
	 * Caches the eight child views found when a row is inflated, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHoler {
		TextView mgoodsname;
		TextView mgonins;
		TextView mongoings;
		ImageView mtype;
		ImageView mgoodsimg;
		ImageView mallgoinnum;
		ImageView mgoinnum;
		TextView maddgoods;
	}

}
