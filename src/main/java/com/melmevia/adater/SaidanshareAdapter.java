/*
 * Binds a list of BaskSingleEntity posts to saidanshare_item rows. Each row shows the avatar, user
 * name, time, text, like count, comment count and up to three photos. The comment area starts
 * BaskSingleActivity with the post and owner ids, the share area starts GoodsDetailActivity with
 * the shop id, and the avatar or the name starts PersonalActivity with the user id. The like area
 * sends a like request and stores the row's position in pos. The shared listener later reads pos
 * to update that row's like count from the reply and redraw the list.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.BaskSingleActivity;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.Interface.MyGson;
import com.melmevia.PersonalActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.model.BaskSinglegoodEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;

import java.util.ArrayList;

public class SaidanshareAdapter extends BaseObjectListAdapter{
	
	public SaidanshareAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
	}

	 @SuppressLint("InflateParams")
	@Override
	 public View getView(final int position, View convertView, ViewGroup parent) 
	 {
		 // Views are inflated and looked up only when no recycled row is passed in. A recycled row
		 // carries its ViewHoler as its tag, so every bind below must reset each field it uses,
		 // since old values would otherwise show through.
		 ViewHoler viewHolder = null;
	        if (convertView == null) {
	        	viewHolder = new ViewHoler();
	            // The row is inflated with a null parent, so its root layout params are not
	            // resolved against the list; the lint warning for this is suppressed on the
	            // method.
	            convertView = mInflater.inflate(
	                    R.layout.saidanshare_item, null);
	            viewHolder.mdianzhan=(LinearLayout)convertView.findViewById(R.id.ll_dianzhan);
	            viewHolder.mcommnu=(LinearLayout)convertView.findViewById(R.id.ll_commnu);
	            viewHolder.fenxiang=(LinearLayout)convertView.findViewById(R.id.ll_fenxiang);
	            viewHolder.musericon=(ImageView)convertView.findViewById(R.id.img_usericon);
	            viewHolder.mbaskimage1=(ImageView)convertView.findViewById(R.id.img_baskimage1);
	            viewHolder.mbaskimage2=(ImageView)convertView.findViewById(R.id.img_baskimage2);
	            viewHolder.mbaskimage3=(ImageView)convertView.findViewById(R.id.img_baskimage3);
	            
	            viewHolder.musername=(TextView)convertView.findViewById(R.id.tx_username);
	            viewHolder.mtime=(TextView)convertView.findViewById(R.id.tv_time);
	            viewHolder.mtitle2=(TextView)convertView.findViewById(R.id.tv_title2);
	            viewHolder.mdianzhannum=(TextView)convertView.findViewById(R.id.tv_dianzhannum);
	            viewHolder.mcommnumber=(TextView)convertView.findViewById(R.id.tv_commnumber);
	           
	            convertView.setTag(viewHolder);
	        } else {
	        	viewHolder = (ViewHoler) convertView.getTag();
	        }
	        
	        BaskSingleEntity item = (BaskSingleEntity) getItem(position);
	        ImageUtils.loadImage1(mContext, item.getSd_touxiang(), viewHolder.musericon, false);
	        viewHolder.musername.setText(item.getSd_username());
	        viewHolder.mtime.setText(item.getSd_time());
	        viewHolder.mtitle2.setText(item.getSd_content());
	        viewHolder.mdianzhannum.setText(item.getSd_zhan());
	        viewHolder.mcommnumber.setText(item.getSd_ping());
	        // The three slots are filled in order from sd_photolist. With two photos, for example,
	        // slots 0 and 1 are made VISIBLE and loaded, and slot 2 is set INVISIBLE, which keeps
	        // its space in the layout.
	        ImageView[] img={viewHolder.mbaskimage1,viewHolder.mbaskimage2,viewHolder.mbaskimage3};
	        for(int i=0;i<img.length;i++){
	        if(i<item.getSd_photolist().size()){
	        	 img[i].setVisibility(View.VISIBLE);
	        	 // Each list entry is used as a path appended to a fixed upload URL prefix.
	        	 ImageUtils.loadImage(mContext, "http://www.mall.example/statics/uploads/"+item.getSd_photolist().get(i), img[i], false);
	        }else{
	        	img[i].setVisibility(View.INVISIBLE);
	        }
	        }
	      // The listeners are recreated on every bind. Each one captures the final position and
	      // reads the item again when clicked, so a recycled row always acts on its current item.
	      viewHolder.mcommnu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					BaskSingleEntity item = (BaskSingleEntity)getItem(position);
			         // The extras go in a Bundle through the BaseActivity helper, so mContext must
			         // be a BaseActivity or the cast throws ClassCastException. Request code 0 is
			         // used for both result launches here.
			         bundle.putInt("type", 1);
					 bundle.putString("sid",  item.getSd_id());
					 bundle.putString("sd_userid",  item.getSd_userid());
					((BaseActivity)mContext).startActivityForResult(BaskSingleActivity.class, bundle, 0);
				}
			});
			 viewHolder.fenxiang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					 Bundle bundle = new Bundle();                             
			            bundle.putString("gid",  ((BaskSingleEntity)getItem(position)).getShopid());
			            ((BaseActivity)mContext).startActivityForResult(GoodsDetailActivity.class, bundle, 0);
				}
			}); 
			 viewHolder.mdianzhan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BaskSingleEntity item = (BaskSingleEntity)getItem(position);
					 // pos holds only one position, so the reply updates whichever row was tapped
					 // last.
					 pos = position;
					 HttpGetPost.POST_ShaidanZan((Activity) mContext, item.getSd_id(), listener);
				}
			});
			viewHolder.musericon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					    BaskSingleEntity item = (BaskSingleEntity)getItem(position);
					    Intent intent = new Intent(mContext, PersonalActivity.class);
					    intent.putExtra("uid", item.getSd_userid());
					    mContext.startActivity(intent);
				}
			});
			viewHolder.musername.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BaskSingleEntity item = (BaskSingleEntity)getItem(position);
				    Intent intent = new Intent(mContext, PersonalActivity.class);
				    intent.putExtra("uid", item.getSd_userid());
				    mContext.startActivity(intent);
				}
			});
        return convertView;
	}
	  /**
	   * Caches a row's child views so that findViewById runs only once per inflated row.
	   */
	  static class ViewHoler{
		  	LinearLayout mdianzhan,mcommnu,fenxiang;
		  	ImageView musericon,mbaskimage1,mbaskimage2,mbaskimage3;
		  	TextView musername,mtitle2,mtime,mdianzhannum,mcommnumber;
	  }  
	 // position of the item whose like request was sent last
	 private int pos;
	 /**
	  * One listener instance serves every row's like request, and errors are ignored. A parsed
	  * reply always shows its message in a toast. When respCode is "0", the new like count from
	  * sd_zan is copied into the item at pos, and notifyDataSetChanged makes getView redraw it. If
	  * parsing returns null, a fixed error toast is shown instead.
	  */
	 VolleyListener listener = new VolleyListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		}
		@Override
		public void onResponse(String response) {
			BaskSinglegoodEntity gson = MyGson.Gson(mContext, response, new BaskSinglegoodEntity());
			if (gson != null) {
				ToastUtil.showMessage(mContext, gson.getRespMsg(), Toast.LENGTH_SHORT);
				if (gson.getRespCode().equals("0")) {
					BaskSingleEntity item = (BaskSingleEntity)getmDatas().get(pos);
					item.setSd_zhan(gson.getSd_zan().getSd_zhan());
					notifyDataSetChanged();
					
				}
			} else {
				ToastUtil.showMessage(mContext, "数据出错！请稍后在试！", Toast.LENGTH_SHORT);
			}
		 }
	 };
}
