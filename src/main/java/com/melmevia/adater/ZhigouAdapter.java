/*
 * Binds direct-purchase rows from RecommendedEntity items with a title, price label, period label
 * and thumbnail. The add button writes the item to the local cart with its raw totals and no limit
 * flag. When the add succeeds, it plays the fly-to-cart animation and calls setCar on the hosting
 * ZhiGouActivity. Tapping anywhere else on the row opens GoodsDetailActivity for that item.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.ZhiGouActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.LocalData;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

public class ZhigouAdapter extends BaseObjectListAdapter {
	/**
	 * The constructor casts its context, so this adapter works only inside a ZhiGouActivity.
	 */
	private ZhiGouActivity activity;

	public ZhigouAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		this.activity = (ZhiGouActivity) context;
	}

	/**
	 * Holds the most recently bound row's holder; reassigned on every getView call.
	 */
	ViewHoler viewHolder = null;
	private int width;

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int postition, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.zhigou_item_layout, null);
			viewHolder.mgoodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.iv_addgoods = (TextView) convertView.findViewById(R.id.iv_addgoods);
			viewHolder.qishu = (TextView) convertView.findViewById(R.id.qishu);
			viewHolder.iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
			viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		RecommendedEntity rec = (RecommendedEntity) getItem(postition);
		viewHolder.mgoodsname.setText(rec.getTitle());
		viewHolder.price.setText("价格："+rec.getYunjiage());
		viewHolder.qishu.setText("期数："+rec.getQishu());
		ImageUtils.loadImage(mContext, rec.getThumb(), viewHolder.iv_goodsimg, false);
		
		viewHolder.iv_addgoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The item is read again at click time, using the position captured for this bind.
				RecommendedEntity rec = (RecommendedEntity) getItem(postition);
				// Totals go in unchanged here, with no division by price, and the limit field is
				// left empty.
				boolean addShoping = LocalData.AddShoping(mContext,
						rec.getTitle(),
						rec.getId(), //商品Id
						"",   //status
						rec.getThumb(),//图片地址
						rec.getZongrenshu(),//zongrenseu 总需
						rec.getShenyurenshu(),//shengyuren 剩余
						rec.getYunjiage(),//单价
						"",//限购
						"1");//购买数量
				// The animation and setCar run only when AddShoping returns true.
				if (addShoping) {
					CircleImageView buyImg = new CircleImageView(mContext);
					ImageUtils.loadImage(mContext, rec.getThumb(), buyImg, false);
					((ZhiGouActivity) mContext).setAnim(buyImg, v, CommonAPI.dip2px(mContext, 500.0f),
							CommonAPI.dip2px(mContext, 60.0f),
							CommonAPI.dip2px(mContext, 50.0f));
					activity.setCar();
				}
			}
		});
		viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				RecommendedEntity rec = (RecommendedEntity) getItem(postition);
				// The detail screen receives the item id as "gid" and a type of 2, and it is
				// started with request code 0 through the activity's own helper.
				Bundle mybundle = new Bundle();
				//商品的id
				mybundle.putString("gid", rec.getId());
				mybundle.putInt("type", 2);
				activity.startActivityForResult(GoodsDetailActivity.class, mybundle, 0);

			}
		});
		return convertView;
	}

	/**
	 * Row holder stored as the view tag; rl_item is the whole-row click target.
	 */
	static class ViewHoler {
		TextView mgoodsname,price,qishu;
		TextView iv_addgoods;
		RelativeLayout rl_item;
		ImageView iv_goodsimg;
	}
}
