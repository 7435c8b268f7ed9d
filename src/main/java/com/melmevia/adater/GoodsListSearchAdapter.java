/*
 * Binds ShopList search results into goodslist_item_layout rows, and each row's cart button adds
 * its item to the local cart. getView reuses rows through the ViewHoler stored in each row's tag,
 * chooses a corner badge, fills the counts and title, loads the thumbnail and sizes a progress bar
 * through its right padding. On a cart tap, a logged-in user's request goes through the server
 * before LocalData.AddShoping; otherwise AddShoping is called directly. On success the host
 * SearchActivity runs setAnim and then setCar.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.SearchActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Dizhi;
import com.melmevia.model.ShopList;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ScreenUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.StoraData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

/** 
 * 商品列表(一元夺宝)适配器
 */
public class GoodsListSearchAdapter extends BaseObjectListAdapter {

	private ListView lv;
	private SearchActivity fragment;

	/**
	 * The context is cast to SearchActivity here, so any other Context makes construction throw
	 * ClassCastException.
	 */
	public GoodsListSearchAdapter(Context context, ArrayList<? extends BaseEntity> datas,ListView lv) {
		super(context, datas);
		this.lv=lv;
		fragment=((SearchActivity) context);
	}
	
	 /**
	  * Usable row width in pixels, shared by all rows and recomputed on every getView; the click
	  * handler for users who are not logged in reads whatever value the latest bind left here.
	  */
	 int width=0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.goodslist_item_layout, null);
			viewHolder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			viewHolder.tv_allnum = (TextView) convertView.findViewById(R.id.tv_allnum);
			viewHolder.tv_synum = (TextView) convertView.findViewById(R.id.tv_synum);
			viewHolder.iv_goins = (ImageView) convertView.findViewById(R.id.iv_goins);
			viewHolder.gouwuche=(TextView)convertView.findViewById(R.id.gouwuche);
			viewHolder.iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
			viewHolder.img_tenyuanzone = (ImageView) convertView.findViewById(R.id.img_tenyuanzone);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		ShopList RE = (ShopList) getItem(position);
		
		// getXiangou() equal to "1" wins and shows xiangouzhuanqu; otherwise a getYunjiage() of
		// exactly "10.00" shows tenyuanzone. Any other item gets GONE, so a recycled row loses its
		// old badge. The match is textual, so "10" or "10.0" do not match.
		if("1".equals(RE.getXiangou())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(RE.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
		}else{
			viewHolder.img_tenyuanzone.setVisibility(View.GONE);
		}
		
		if("1".equals(RE.getXiangou()) && "10.00".equals(RE.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
		
		// The button is disabled only when getShenyurenshu() is the string "0"; any other value,
		// null included, enables it.
		if("0".equals(RE.getShenyurenshu())){
			viewHolder.gouwuche.setEnabled(false);
			viewHolder.gouwuche.setSelected(true);
		}
		else{
			viewHolder.gouwuche.setEnabled(true);
		}
		
		viewHolder.tv_allnum.setText(RE.getZongrenshu());
		viewHolder.tv_synum.setText(RE.getShenyurenshu());
		viewHolder.tv_goodsname.setText(RE.getTitle());
		
		ImageUtils.loadImage1(mContext, RE.getThumb(), viewHolder.iv_goodsimg,false);

		width=ScreenUtils.getScreenWitdh(mContext)-CommonAPI.dip2px(mContext, 20);//需要一些适配 考虑到margin速度和padding值

		// num is the joined percentage, truncated by integer division, and the right padding is
		// width*(100-num)/200. For example, 30 of 120 gives num 25, and with width 1000 the
		// padding is 1000*75/200 = 375; num 100 gives no padding. Zero joined resets the padding
		// to 0, and a total of 0 leaves the padding untouched.
		int innum = CommonAPI.toInteger(RE.getCanyurenshu());
		int allnum = CommonAPI.toInteger(RE.getZongrenshu());
		if(allnum!=0){
			if(innum!=0){
				int num=innum*100 / allnum;
				viewHolder.iv_goins.setPadding(0, 0, width*(100-num)/200, 0);
			}
			else{
				viewHolder.iv_goins.setPadding(0, 0, 0, 0);
			}
		}
		// The instance initializer reads the item once, when the listener is built during this
		// bind, so rec is the item shown at that moment rather than one looked up at click time.
		viewHolder.gouwuche.setOnClickListener(new View.OnClickListener() {

			ShopList rec;
			 {
				rec = (ShopList) getItem(position);
			 }
			@Override
			public void onClick(final View v) {
				if(StoraData.login!=null){
					HttpGetPost.POST_XIANGOUADD((Activity) mContext, rec.getId(),
							new VolleyListener() {

								@Override
								public void onResponse(String response) {
									Dizhi dizhi = MyGson.Gson((Activity) mContext, response,
											new Dizhi());
									if (dizhi != null) {
										// A respCode of "0" lets the item into the local cart. Any
										// other code shows the over-limit toast, and a null parse
										// result does nothing.
										if ("0".equals(dizhi.getRespCode())) {
											
											// Animation and cart refresh run only when AddShoping
											// returns true; the item's fields are passed in
											// together with an empty string and "1".
											boolean repeat = LocalData.AddShoping(mContext, rec.getTitle(),
													rec.getId(), "",
													rec.getThumb(),
													rec.getZongrenshu(),
													rec.getShenyurenshu(),
													rec.getYunjiage(),
													rec.getXiangou(),
													"1");
											if (repeat) {
											     CircleImageView buyImg =new CircleImageView(mContext);
											     ImageUtils.loadImage(mContext, rec.getThumb(),
														buyImg, false);
											     ((SearchActivity) mContext)
														.setAnim(
																buyImg,
																v,
																CommonAPI.dip2px(
																		mContext,
																		530), CommonAPI
																		.dip2px(mContext,
																				50), CommonAPI
																		.dip2px(mContext,
																				80));
											     ((SearchActivity) mContext).setCar();
											}
										} else {
											ToastUtil.showToast(mContext, "该商品您已超过购买上限");
										}
									}
								}

								@Override
								public void onErrorResponse(VolleyError error) {

								}
							});	
				}
				else{
					boolean repeat = LocalData.AddShoping(mContext, rec.getTitle(),
							rec.getId(), "",
							rec.getThumb(),
							rec.getZongrenshu(),
							rec.getShenyurenshu(),
							rec.getYunjiage(),
							rec.getXiangou(),
							"1");
					if (repeat) {
					     CircleImageView buyImg =new CircleImageView(mContext);
					     ImageUtils.loadImage(mContext, rec.getThumb(),
								buyImg, false);
					     ((SearchActivity) mContext)
								.setAnim(
										buyImg,
										v,
										CommonAPI.dip2px(
												mContext,
												width*2/4-20), CommonAPI
												.dip2px(mContext,
														50), CommonAPI
												.dip2px(mContext,
														50));
					     ((SearchActivity) mContext).setCar();
					}
				}
			}
		});

		return convertView;
	}
	static class ViewHoler {
		TextView tv_goodsname, tv_goinnum, tv_allnum, tv_synum,tx_price,gouwuche;
		ImageView iv_goins, iv_goodsimg,img_tenyuanzone;
	}

}
