/*
 * Binds ShopList goods to rows showing the title, remaining and total counts, a progress bar, a
 * thumbnail and a zone badge, and handles the add-to-cart button. The bar's fill (mprisele) is
 * sized as a percentage of the full bar (mpriall). Its measured width is captured once by a
 * pre-draw listener into width, and the list is then redrawn so the fills get sized. With
 * StoraData.login null, an item is added straight to LocalData. Otherwise a server check must
 * return respCode "0" before the same add runs. A successful add plays a fly-to-cart animation
 * through the ShangpinFragment's mparent.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.ShangpinFragment;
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

public class ShangpinGoodsListAdapter extends BaseObjectListAdapter {

	/**
	 * Holds the holder of the most recently bound row as a field; the pre-draw listener reads
	 * mpriall through it.
	 */
	ViewHoler viewHolder = null;
	/**
	 * Width in pixels of the full progress bar. It stays 0 until the first pre-draw, and while it
	 * is 0 no fill width is set.
	 */
	int width;
	private ShangpinFragment fragment;
	public ShangpinGoodsListAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);

		// The context is cast to ShangpinFragment, so the constructor throws ClassCastException
		// for any other context type.
		fragment = (ShangpinFragment) context;

	}

	@Override
	public int getCount() {

		return super.getCount();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.goodslist_item_layout1,
					null);
			viewHolder.micon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.mpriall = (ImageView) convertView
					.findViewById(R.id.iv_priall);
			viewHolder.mprisele = (ImageView) convertView
					.findViewById(R.id.iv_prisele);
			viewHolder.mname = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mtype = (ImageView) convertView.findViewById(R.id.iv_type);
			viewHolder.maddshopping = (TextView) convertView
					.findViewById(R.id.iv_addshopping);
			viewHolder.mshengyu = (TextView) convertView
					.findViewById(R.id.tv_shengyu);
			viewHolder.mzongxu = (TextView) convertView
					.findViewById(R.id.tv_zongxu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		final ShopList item = (ShopList) getItem(position);
		viewHolder.mname.setText(item.getTitle());
		viewHolder.mshengyu.setText(item.getShenyurenshu() + "次");
		viewHolder.mzongxu.setText(item.getZongrenshu() + "次");
		// The counts arrive as strings and are turned into ints by CommonAPI.toInteger.
		int innum = CommonAPI.toInteger(item.getCanyurenshu());// 参与次数
		int allnum = CommonAPI.toInteger(item.getZongrenshu());// 需要次数

		// This guards the division. With allnum 0, the fill keeps whatever width the recycled row
		// already had.
		if (allnum != 0) {
			// The percentage is an integer and truncated. For example, 37 of 120 gives 3700/120 =
			// 30, and with width 300 the fill becomes 300*30/100 = 90 px.
			int num = innum * 100 / allnum;

			if (width != 0) {

				ViewGroup.LayoutParams layoutParams = viewHolder.mprisele
						.getLayoutParams();
				layoutParams.width = width * num / 100;
				viewHolder.mprisele.setLayoutParams(layoutParams);
			}
		}
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.micon, false);
		// If xiangou is "1", the xiangouzhuanqu badge shows. Otherwise, if yunjiage is exactly
		// "10.00", the tenyuanzone badge shows. Otherwise the badge is hidden with GONE.
		if ("1".equals(item.getXiangou())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(item.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
		} else {
			viewHolder.mtype.setVisibility(View.GONE);
		}
		if ("1".equals(item.getXiangou()) && "10.00".equals(item.getYunjiage())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}

		viewHolder.maddshopping.setOnClickListener(new OnClickListener() {
			// rec is captured when the listener is created, which means at bind time for this
			// position.
			ShopList rec = (ShopList) getItem(position);

			@Override
			public void onClick(final View v) {

				if (StoraData.login == null) {
					int t = 1;
					// For items priced "10.00", the stored total is the total count divided by 10,
					// so a total of 200 becomes 20. Other items keep the full total.
					if (rec.getYunjiage().equals("10.00")) {
						t = 10;//十元转区专用
					}
					boolean addShoping = LocalData.AddShoping(mContext,
							rec.getTitle(), rec.getId(), "", rec.getThumb(),
							CommonAPI.toInteger(rec.getZongrenshu()) / t + "",
							CommonAPI.toInteger(rec.getShenyurenshu()) + "",
							rec.getYunjiage(), rec.getXiangou(), "1");
					// The fly animation runs only when LocalData reports that the add succeeded.
					if (addShoping) {
						CircleImageView buyImg = new CircleImageView(mContext);
						ImageUtils.loadImage(mContext, rec.getThumb(), buyImg,
								false);
						// Both parities pass 160 dp and 40 dp as the first two offsets. The last
						// argument is 70 dp for even positions and 40 dp for odd ones.
						if (position % 2 == 0) {
							fragment.mparent.setAnim(buyImg, v,
									CommonAPI.dip2px(mContext, 160), CommonAPI
											.dip2px(mContext, 40), CommonAPI
											.dip2px(mContext, 70));
						} else {
							fragment.mparent.setAnim(buyImg, v,
									CommonAPI.dip2px(mContext, 160), CommonAPI
											.dip2px(mContext, 40), CommonAPI
											.dip2px(mContext, 40));
						}
					}
				} else {

					// With a login, a respCode of "0" leads to the same local add and animation.
					// Any other code shows a purchase-limit toast. A null parse or a network error
					// does nothing.
					HttpGetPost.POST_XIANGOUADD((Activity) mContext,
							rec.getId(), new VolleyListener() {

								@Override
								public void onResponse(String response) {
									Dizhi dizhi = MyGson.Gson(
											(Activity) mContext, response,
											new Dizhi());
									if (dizhi != null) {
										if ("0".equals(dizhi.getRespCode())) {

											// The item is read again by position when the reply
											// arrives, instead of using the rec captured at bind
											// time.
											ShopList rec = (ShopList) getItem(position);
											int t = 1;
											if (rec.getYunjiage().equals("10.00")) {
												t = 10;//十元转区专用
											}
											
											boolean addShoping = LocalData.AddShoping(
													mContext,
													rec.getTitle(),
													rec.getId(),
													"",
													rec.getThumb(),
													CommonAPI
															.toInteger(rec
																	.getZongrenshu())
															/ t + ""
															,
													CommonAPI.toInteger(rec
															.getShenyurenshu())
															+ "",
													rec.getYunjiage(), rec
															.getXiangou(), "1");

											if (addShoping) {
												CircleImageView buyImg = new CircleImageView(
														mContext);
												ImageUtils.loadImage(mContext,
														rec.getThumb(), buyImg,
														false);
												if (position % 2 == 0) {
													fragment.mparent.setAnim(
															buyImg,
															v,
															CommonAPI.dip2px(
																	mContext,
																	160),
															CommonAPI.dip2px(
																	mContext,
																	40),
															CommonAPI.dip2px(
																	mContext,
																	70));
												} else {
													fragment.mparent.setAnim(
															buyImg,
															v,
															CommonAPI.dip2px(
																	mContext,
																	160),
															CommonAPI.dip2px(
																	mContext,
																	40),
															CommonAPI.dip2px(
																	mContext,
																	40));
												}

											}
										} else {
											ToastUtil.showToast(mContext,
													"该商品您已超过购买上限");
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

		// A new pre-draw listener is added on every bind and removes itself on its first pre-draw.
		// Once width is set, each listener just returns true.
		final ImageView priall = viewHolder.mpriall;
		ViewTreeObserver vto = priall.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Because the listener removes itself first, each bind's listener fires at most
				// once.
				priall.getViewTreeObserver().removeOnPreDrawListener(this);
				if (width == 0) {
					width = viewHolder.mpriall.getMeasuredWidth();
					// Redrawing rebinds every visible row now that width is nonzero, so each fill
					// gets its width.
					notifyDataSetChanged();
				}
				// Returning true lets the current draw go ahead.
				return true;
			}
		});
		return convertView;
	}

	static class ViewHoler {
		ImageView micon, mpriall, mprisele, mtype;
		TextView mname, maddshopping, mshengyu, mzongxu;
	}
}
