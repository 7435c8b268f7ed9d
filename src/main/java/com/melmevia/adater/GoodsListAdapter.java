/*
 * Binds ShopList records into list rows: title, remaining and total counts, a progress bar scaled
 * to the measured track width, a thumbnail and a badge. The add button puts the item in the local
 * cart with LocalData.AddShoping, directly when StoraData.login is null, otherwise only after
 * POST_XIANGOUADD answers with respCode "0"; a successful add starts a fly-in animation through
 * fragment.activity.setAnim. A pre-draw listener stores the track width in the width field and
 * refreshes the list so bars can be sized. The constructor's context must also be a
 * ShouyeFragment, since it is cast.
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
import com.melmevia.ShouyeFragment;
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

/**
 * 首页中的ListView的Adapter
 */
public class GoodsListAdapter extends BaseObjectListAdapter {
	// 由上下文取得的首页对象
	private ShouyeFragment fragment;

	/**
	 * 构造方法
	 */
	public GoodsListAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// The cast throws ClassCastException unless the context object is a ShouyeFragment.
		fragment = (ShouyeFragment) context;

	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	/**
	 * 返回对应的View对象
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// viewHolder is a field, not a local, so it always refers to the row bound most
			// recently; the pre-draw listener reads it when it runs, not when it was registered.
			viewHolder = new ViewHoler();

			convertView = mInflater
					.inflate(R.layout.goodslist_item_layout2, null);
			viewHolder.micon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.mpriall = (ImageView) convertView
					.findViewById(R.id.iv_priall);
			viewHolder.mprisele = (ImageView) convertView
					.findViewById(R.id.iv_prisele);
			viewHolder.mname = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mtype = (ImageView) convertView
					.findViewById(R.id.iv_type);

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
		// 将mDatas中对应的数据实体（ListView中的一个Item， 里面封装了各个控件的数据） 取出
		final ShopList rec = (ShopList) getItem(position);
		viewHolder.mname.setText(rec.getTitle());
		viewHolder.mshengyu.setText(rec.getShenyurenshu() + "次");
		viewHolder.mzongxu.setText(rec.getZongrenshu() + "次");
		int innum = CommonAPI.toInteger(rec.getCanyurenshu());
		int allnum = CommonAPI.toInteger(rec.getZongrenshu());
		// Skips the bar when the total is 0, avoiding division by zero.
		if (allnum != 0) {
			// Integer percentage: 37 joined of 120 gives 3700 / 120 = 30; with a 300 px track the
			// bar becomes 300 * 30 / 100 = 90 px.
			int num = innum * 100 / allnum;
			// While width is still 0 (not yet measured) the bar keeps its layout width.
			if (width != 0) {
				ViewGroup.LayoutParams layoutParams = viewHolder.mprisele
						.getLayoutParams();
				layoutParams.width = width * num / 100;
				viewHolder.mprisele.setLayoutParams(layoutParams);
			}
		}

		ImageUtils.loadImage(mContext, rec.getThumb(), viewHolder.micon ,false);

		// 设置类型显示
		if ("1".equals(rec.getXiangou())) {
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		} else {
			// Exact string match, as in the row badge: only "1" for xiangou or "10.00" for price
			// shows a badge.
			if ("10.00".equals(rec.getYunjiage())) {
				viewHolder.mtype.setVisibility(View.VISIBLE);
				viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
			} else {
				viewHolder.mtype.setVisibility(View.GONE);
			}
		}
		if("1".equals(rec.getXiangou())&&"10.00".equals(rec.getYunjiage())){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}

		viewHolder.maddshopping.setOnClickListener(new View.OnClickListener() {
			// Captured once when the listener is created, for the position this bind used.
			ShopList rec = (ShopList) getItem(position);

			@Override
			public void onClick(final View v) {
				if (StoraData.login == null) {
					// t divides the total for the cart quantity: total 200 at price "10.00" stores
					// "20", any other price stores "200". getYunjiage() must be non-null here.
					int t = 1;
					if (rec.getYunjiage().equals("10.00")) {
						t = 10;
					}
					boolean isback = LocalData
							.AddShoping(
									mContext,
									rec.getTitle(),
									rec.getId(),
									"",
									rec.getThumb(),
									CommonAPI.toInteger(rec.getZongrenshu())
											/ t + "",
									CommonAPI.toInteger(rec.getShenyurenshu())
											+ "", rec.getYunjiage(), rec
											.getXiangou(), "1");

					// The animation runs only when AddShoping reports success.
					if (isback) {
						// 动画事常
						final CircleImageView mcircle = new CircleImageView(
								mContext);
						ImageUtils.loadImage(mContext, rec.getThumb(),
								mcircle, false);
						// Even and odd positions differ only in the last animation offset, 70 dp
						// against 40 dp.
						if (position % 2 == 0) {
							fragment.activity
									.setAnim(mcircle, v,
											CommonAPI.dip2px(mContext, 160),
											CommonAPI.dip2px(mContext, 40),
											CommonAPI.dip2px(mContext, 70));

						} else {
							fragment.activity
									.setAnim(mcircle, v,
											CommonAPI.dip2px(mContext, 160),
											CommonAPI.dip2px(mContext, 40),
											CommonAPI.dip2px(mContext, 40));
						}
					}
				} else {
					// Logged-in users must get a respCode of "0" from the server before the item
					// is added locally.
					HttpGetPost.POST_XIANGOUADD(
							(Activity) mContext,
							rec.getId(),
							new VolleyListener() {

								@Override
								public void onResponse(String response) {
									Dizhi record = MyGson.Gson(
											(Activity) mContext, response,
											new Dizhi());
									if (record != null) {
										if ("0".equals(record.getRespCode())) {
											// The record is re-read by position when the response
											// arrives rather than using the captured one.
											ShopList rec = (ShopList) getItem(position);
											int t = 1;
											if (rec.getYunjiage().equals(
													"10.00")) {
												t = 10;
											}
											boolean isback = LocalData
													.AddShoping(
															mContext,
															rec.getTitle(),
															rec.getId(),
															"",
															rec.getThumb(),
															CommonAPI
																	.toInteger(rec
																			.getZongrenshu())
																	/ t + "",
															CommonAPI
																	.toInteger(rec
																			.getShenyurenshu())
																	+ "",
															rec.getYunjiage(),
															rec.getXiangou(),
															"1");

											if (isback) {
												// 动画事常
												final CircleImageView mcircle = new CircleImageView(
														mContext);
												ImageUtils.loadImage(
														mContext,
														rec.getThumb(),
														mcircle, false);
												if (position % 2 == 0) {
													fragment.activity
															.setAnim(mcircle,
																	v,
																	CommonAPI
																			.dip2px(mContext,
																					160),
																	CommonAPI
																			.dip2px(mContext,
																					40),
																	CommonAPI
																			.dip2px(mContext,
																					70));

												} else {
													fragment.activity
															.setAnim(mcircle,
																	v,
																	CommonAPI
																			.dip2px(mContext,
																					160),
																	CommonAPI
																			.dip2px(mContext,
																					40),
																	CommonAPI
																			.dip2px(mContext,
																					40));
												}

											}

										} else {
											// Any other respCode adds nothing and only shows a
											// toast.
											ToastUtil.showToast(mContext,
													"该商品您已超过购买上限");
										}
									}
								}

								// Network errors are ignored: nothing is added and no message
								// shown.
								@Override
								public void onErrorResponse(VolleyError error) {
								}
							});
				}
			}
		});

		// A new pre-draw listener is added on every bind and removes itself on its first pre-draw.
		// Each one measures the track width once, when width is 0, and triggers a single refresh
		// to draw the bars.
		final View bar = viewHolder.mpriall;
		ViewTreeObserver vto = bar.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removing the listener first makes each registration run at most once.
				bar.getViewTreeObserver().removeOnPreDrawListener(this);
				if (width == 0) {
					// Only the first listener to run with width 0 measures; the refresh then
					// rebinds all rows so their bars get sized.
					width = viewHolder.mpriall.getMeasuredWidth();
					notifyDataSetChanged();
				}
				// Returning true lets the current frame draw.
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Track width in pixels shared by all rows; 0 means not yet measured.
	 */
	int width;
	ViewHoler viewHolder = null;

	static class ViewHoler {
		ImageView micon, mprisele, mpriall, mtype;
		TextView mname, mzongxu, mshengyu, maddshopping;
	}

}
