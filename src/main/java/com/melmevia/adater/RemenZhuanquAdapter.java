/*
 * Binds each ShopList item to a row showing its title, total and remaining counts, thumbnail, a
 * type badge and a progress bar, and handles the row's add-to-cart button. The bar's full width is
 * measured once by a pre-draw listener and stored in width. The list is then refreshed so later
 * binds can size the bar. A tap adds the item to LocalData's cart at once when StoraData.login is
 * null; otherwise it adds the item only after POST_XIANGOUADD answers with code "0". A successful
 * add plays the activity's setAnim animation and calls setCar.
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
import com.melmevia.RemenZhuanquActivity;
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

public class RemenZhuanquAdapter extends BaseObjectListAdapter {
	/**
	 * Holder of the row bound most recently. It is shared by the whole adapter, so the pre-draw
	 * listener below reads whichever row was bound last.
	 */
	ViewHoler viewHolder = null;
	private RemenZhuanquActivity activity;
	/**
	 * Full width of the progress track in pixels, 0 until the first pre-draw measurement. While it
	 * is 0, getView leaves the bar's padding untouched.
	 */
	private int width;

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

	/**
	 * The context must be a RemenZhuanquActivity because it is cast here and later used for
	 * setAnim and setCar; any other context throws ClassCastException.
	 */
	public RemenZhuanquAdapter(Context c, ArrayList<? extends BaseEntity> datas) {
		super(c, datas);
		activity = (RemenZhuanquActivity) c;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup parent) {

		// Recycled rows reuse their tagged holder, so the findViewById lookups run only once per
		// inflated row.
		if (null == convertView) {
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

		final ShopList item = (ShopList) getItem(postition);
		viewHolder.mgoodsname.setText(item.getTitle());
		viewHolder.mongoings.setText(item.getZongrenshu());
		viewHolder.mgonins.setText(item.getShenyurenshu());
		// The percentage uses integer math: 30 remaining of 120 gives 30*100/120 = 25, and with
		// width 400 the bar gets right padding 400*25/100 = 100. A total of 0 skips the math and
		// avoids division by zero.
		int innum = CommonAPI.toInteger(item.getShenyurenshu());
		int allnum = CommonAPI.toInteger(item.getZongrenshu());
		int num = 0;
		if (allnum != 0) {
			num = innum * 100 / allnum;
			if (width != 0)
				viewHolder.mgoinnum.setPadding(0, 0, (width * num) / 100, 0);
		}

		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.mgoodsimg,
				false);
		// A limited-purchase flag of "1" takes priority and shows the limited badge. Otherwise a
		// price of exactly "10.00" shows the ten-yuan badge, and anything else hides the badge.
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

		// A listener is added on every getView call and removes itself on its first pre-draw;
		// after width is set it only returns true.
		final View bar = viewHolder.mgoinnum;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			// 测量进度条总宽度，得到后刷新列表
			@Override
			public boolean onPreDraw() {
				bar.getViewTreeObserver().removeOnPreDrawListener(this);

				// Only the first measurement is kept. notifyDataSetChanged rebinds the visible
				// rows so they get padding based on the new width.
				if (width == 0) {
					width = viewHolder.mallgoinnum.getMeasuredWidth();
					notifyDataSetChanged();
				}
				return true;
			}
		});

		viewHolder.maddgoods.setOnClickListener(new View.OnClickListener() {
			// The item is captured once, when the listener is created for this position.
			ShopList rec = (ShopList) getItem(postition);

			@Override
			public void onClick(final View v) {
				// With StoraData.login null, the server call is skipped and the item is added to
				// the local cart straight away.
				if (StoraData.login == null) {
					int t = 1;
					// Items priced "10.00" store the total count divided by 10, so a total of 1000
					// is saved as "100". The remaining count is stored unscaled.
					if (rec.getYunjiage().equals("10.00"))
						t = 10;
					boolean addShoping = LocalData.AddShoping(mContext,
							rec.getTitle(), rec.getId(), "", rec.getThumb(),
							CommonAPI.toInteger(rec.getZongrenshu()) / t + "",
							CommonAPI.toInteger(rec.getShenyurenshu()) + "",
							rec.getYunjiage(), rec.getXiangou(), "1");
					// The animation and setCar run only when AddShoping reports true.
					if (addShoping) {
						CircleImageView buyImg = new CircleImageView(mContext);
						ImageUtils.loadImage(mContext, rec.getThumb(), buyImg,
								false);
						((RemenZhuanquActivity) mContext).setAnim(buyImg, v,
								CommonAPI.dip2px(mContext, 500),
								CommonAPI.dip2px(mContext, 60),
								CommonAPI.dip2px(mContext, 50));
						activity.setCar();
					}

				} else {
					// Otherwise the server must approve first, and the add happens only inside the
					// response callback.
					HttpGetPost.POST_XIANGOUADD((Activity) mContext, rec
							.getId(), new VolleyListener() {

						@Override
						public void onResponse(String response) {
							Dizhi dizhi = MyGson.Gson(
									(Activity) mContext, response, new Dizhi());
							// A null parse result ends the callback without any message.
							if (dizhi != null) {
								if ("0".equals(dizhi.getRespCode())) {
									// Re-reads the item by position at response time, shadowing
									// the rec captured when the listener was created.
									final ShopList rec = (ShopList) getItem(postition);

									int t = 1;
									if (rec.getYunjiage().equals("10.00"))
										t = 10;
									boolean addShoping = LocalData
											.AddShoping(
													mContext,
													rec.getTitle(),
													rec.getId(),
													"",
													rec.getThumb(),
													CommonAPI.toInteger(rec
															.getZongrenshu())
															/ t + "",
													CommonAPI.toInteger(rec
															.getShenyurenshu())
															+ "",
													rec.getYunjiage(), rec
															.getXiangou(), "1");
									if (addShoping) {
										CircleImageView buyImg = new CircleImageView(
												mContext);
										ImageUtils.loadImage(mContext,
												rec.getThumb(), buyImg, false);
										((RemenZhuanquActivity) mContext)
												.setAnim(buyImg, v,
														CommonAPI.dip2px(
																mContext, 500),
														CommonAPI.dip2px(
																mContext, 60),
														CommonAPI.dip2px(
																mContext, 50));
										activity.setCar();
									}

								} else {
									// Any response code other than "0" shows the purchase-limit
									// toast and adds nothing to the cart.
									ToastUtil.showToast(mContext, "该商品您已超过购买上限");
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

}
