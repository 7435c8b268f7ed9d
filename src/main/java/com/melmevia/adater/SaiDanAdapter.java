/*
 * Binds Redata posts to rows showing the time, title, content, like and comment counts, and up to
 * three photos. Tapping the comment area opens BaskSingleActivity for the post's id through the
 * hosting BaseActivity. Tapping the like area records the row in pos and sends POST_ShaidanZan
 * with one shared listener. When the response code is "0", that listener copies the returned like
 * count into the item at pos and refreshes the list.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.BaskSingleActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.BaskSinglegoodEntity;
import com.melmevia.model.Redata;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

/**
 * 查看全部晒单数据适配
 */
public class SaiDanAdapter extends BaseObjectListAdapter {
	/**
	 * Index of the row whose like request was sent last. The shared listener uses it to pick the
	 * item to update, so it must be set before the request goes out.
	 */
	private int pos;

	public SaiDanAdapter(Context c, ArrayList<? extends BaseEntity> datas) {
		super(c, datas);

	}

	static class ViewHoler {
		LinearLayout mdianzhan;
		LinearLayout mcommnu;
		ImageView mbaskimage1;
		ImageView mbaskimage2;
		ImageView mbaskimage3;
		TextView mtime;
		TextView mtitle;
		TextView mtitle2;
		TextView mdianzhannum;
		TextView mcommnumber;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is kept local here instead of in an adapter field. It is restored from the
		// row's tag when the row is recycled.
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.saidan_item_layout, null);
			viewHolder.mdianzhan = (LinearLayout) convertView
					.findViewById(R.id.ll_dianzhan);
			viewHolder.mcommnu = (LinearLayout) convertView
					.findViewById(R.id.ll_commnu);
			viewHolder.mbaskimage1 = (ImageView) convertView
					.findViewById(R.id.img_baskimage1);
			viewHolder.mbaskimage2 = (ImageView) convertView
					.findViewById(R.id.img_baskimage2);
			viewHolder.mbaskimage3 = (ImageView) convertView
					.findViewById(R.id.img_baskimage3);
			viewHolder.mtime = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.mtitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.mtitle2 = (TextView) convertView
					.findViewById(R.id.tv_title2);
			viewHolder.mdianzhannum = (TextView) convertView
					.findViewById(R.id.tv_dianzhannum);
			viewHolder.mcommnumber = (TextView) convertView
					.findViewById(R.id.tv_commnumber);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		Redata item = (Redata) getItem(position);
		viewHolder.mtime.setText(item.getSd_time());
		viewHolder.mtitle.setText(item.getSd_title());
		viewHolder.mtitle2.setText(item.getSd_content());
		viewHolder.mdianzhannum.setText(item.getSd_zhan());
		viewHolder.mcommnumber.setText(item.getSd_ping());

		// Fills one image slot per photo from the first three entries of sd_photolist, each loaded
		// from a fixed upload path plus the stored name. Extra photos are ignored, and unused
		// slots become INVISIBLE so they keep their space. With two photos, slots 0 and 1 load and
		// slot 2 is hidden.
		ImageView img[] = { viewHolder.mbaskimage1, viewHolder.mbaskimage2,
				viewHolder.mbaskimage3 };
		for (int i = 0; i < img.length; i++) {
			if (i < item.getSd_photolist().size()) {
				img[i].setVisibility(View.VISIBLE);
				ImageUtils.loadImage(mContext, "http://www.mall.example/statics/uploads/" + item.getSd_photolist().get(i), img[i], false);
			} else {
				img[i].setVisibility(View.INVISIBLE);
			}
		}
	
		  
               // Opens the post's detail through BaseActivity.startActivityForResult with type 1,
               // the post id as sid and request code 0. This requires mContext to be a
               // BaseActivity.
               viewHolder.mcommnu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					Redata item = (Redata) getItem(position);
	                 bundle.putInt("type", 1);
	                 bundle.putString("sid", item.getSd_id());
	                 ((BaseActivity)mContext).startActivityForResult(
							BaskSingleActivity.class, bundle, 0);
	                 
				}
			});
               // Stores the position in pos before posting, so the response can find the liked
               // item.
               viewHolder.mdianzhan.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
		                 Redata item = (Redata) getItem(position);
		                 pos=position;
		                 HttpGetPost.POST_ShaidanZan((Activity) mContext, item.getSd_id(),listener);
		                 
					}
				});
		return convertView;
	}
	/**
	 * A single listener instance serves every like request from every row.
	 */
	VolleyListener listener=new VolleyListener() {
		
		@Override
		public void onResponse(String response) {
			BaskSinglegoodEntity gson = MyGson.Gson(
					mContext, response, new BaskSinglegoodEntity());
			if (gson != null) {
				// The server's message is shown whatever the response code is.
				ToastUtil.showMessage(mContext, gson.getRespMsg(),0);
				// On success only the like count of the item at pos changes, and the list is then
				// rebound to show it.
				if(gson.getRespCode().equals("0")){
					Redata item = (Redata) getmDatas().get(pos);
					item.setSd_zhan(gson.getSd_zan().getSd_zhan());
					notifyDataSetChanged();
					
				}
			}else{
				// A null parse result shows a generic error toast instead.
				ToastUtil.showMessage(mContext, "数据出错！请稍后在试！",0);
			}

		}
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};

}
