/*
 * Binds each Redata row of a list shown inside QiangbaojiluActivity: a thumbnail, time, count, a
 * period-and-name title, a status image and an optional badge. Tapping the thumbnail opens
 * GoodsDetailActivity for that row's shop id. Tapping the period area rebuilds the activity's
 * shared detail list from the row's go_detail records, refreshes the activity's expandable adapter
 * and shows its dialog. The adapter reads and writes that activity's public fields directly, so it
 * works only when built with that activity as its context.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.QiangbaojiluActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.GoDetail;
import com.melmevia.model.QiShuEntity;
import com.melmevia.model.Redata;
import com.melmevia.util.ImageUtils;

import java.util.ArrayList;

public class JingXingAdapter extends BaseObjectListAdapter {
	
	private QiangbaojiluActivity activity ;
	
	@SuppressWarnings("static-access")
	public JingXingAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// Casts the context to QiangbaojiluActivity, so any other context fails here with a
		// ClassCastException.
		activity = (QiangbaojiluActivity)mContext;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHoler viewHolder;
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder kept in the tag, so every field below must be set on each pass to overwrite what
		// the previous row left behind.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.jinxing_list_item, null);
			viewHolder.img_uphoto = (ImageView) convertView.findViewById(R.id.img_uphoto);
			viewHolder.img_jinxingzt = (ImageView) convertView.findViewById(R.id.img_jinxingzt);
			viewHolder.img_tenyuanzone = (ImageView) convertView.findViewById(R.id.img_tenyuanzone);
			viewHolder.shopname = (TextView) convertView.findViewById(R.id.shopname);
			viewHolder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
			viewHolder.tx_personnum = (TextView) convertView.findViewById(R.id.tx_personnum);
			viewHolder.ll_qishu = (LinearLayout) convertView.findViewById(R.id.ll_qishu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		
		// The item is read by position, so the backing list must hold Redata objects or this cast
		// throws.
		Redata item = (Redata) getItem(position);
		viewHolder.tx_time.setText(item.getTime());
		viewHolder.tx_personnum.setText(item.getGonumber());
		viewHolder.shopname.setText("               "+"第("+item.getShopqishu()+")"+"期"+item.getShopname());
		ImageUtils.loadImage(mContext,item.getUphoto(), viewHolder.img_uphoto, false);
		/**设置揭晓状态图片*/
		if("揭晓中".equals(item.getOpen_status())){
			// Any open status other than the exact "揭晓中" string, including null, falls to the
			// in-progress image below.
			viewHolder.img_jinxingzt.setImageResource(R.drawable.shangpin_jiexiaozhong);
		}else{
			viewHolder.img_jinxingzt.setImageResource(R.drawable.shangpin_jinxingzhong);
		}
		/**设置十元专区相购专区图片*/
		if("1".equals(item.getXiangou())){
			// Badge order: a xiangou value of "1" wins; otherwise an exact "10.00" yunjiage shows
			// the tenyuanzone image; otherwise the badge is hidden. The price is compared as text,
			// so "10" or "10.0" hides it.
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(item.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
		}else{
			viewHolder.img_tenyuanzone.setVisibility(View.GONE);
		}
		if("1".equals(item.getXiangou()) && "10.00".equals(item.getYunjiage())){
			// When both conditions hold, the image is set again to the xiangou one, which matches
			// what the first branch already chose.
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
		// Listeners are replaced on every bind and look the item up by position when clicked, so a
		// recycled view acts on the row it currently shows.
		viewHolder.img_uphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The shop id goes under the "gid" key, and the activity is started with request
				// code 0.
				bundle.putString("gid", ((Redata)getItem(position)).getShopid());
				((BaseActivity)mContext).startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		viewHolder.ll_qishu.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				Redata item = (Redata) getItem(position);
				// The list is cleared first so each tap shows only the tapped row's records, not
				// an accumulation from earlier taps.
				activity.detail.clear();
				for (int i = 0; i < item.getGo_detail().size(); i++) {
					GoDetail goDetail = item.getGo_detail().get(i);
					
					// Each record starts with one header entry flagged true that carries its time,
					// followed by rows of up to three codes flagged false.
					activity.detail.add(new QiShuEntity( "", goDetail.getTime(), "", true));
					// Codes are split into rows of three. For example, 7 codes give T2 = 2 full
					// rows (indexes 0–2 and 3–5) and T1 = 1, so index 6 goes into a last row
					// padded with two spase strings.
					int T2 = goDetail.getCode().size()/3;
					int T1 = goDetail.getCode().size()%3;
					for(int j=0;j<T2;j++){
						activity.detail.add(new QiShuEntity(goDetail.getCode().get(j*3), goDetail.getCode().get(j*3+1), goDetail.getCode().get(j*3+2), false));
					}
					// When the code count divides by three, no padded row is added.
					if(T1 == 0){
						
					}else{
						if(T1 == 1 ){
							activity.detail.add(new QiShuEntity(goDetail.getCode().get(T2*3), activity.getResources().getString(R.string.spase), activity.getResources().getString(R.string.spase), false));
						}else if(T1==2){
							activity.detail.add(new QiShuEntity(goDetail.getCode().get(T2*3), goDetail.getCode().get(T2*3+1), activity.getResources().getString(R.string.spase), false));
						}
					}
				}
				// The expandable adapter is notified after the list is rebuilt, or the dialog
				// would show stale entries.
				activity.myExpandableListAdapter.notifyDataSetChanged();
				// setnum returns the dialog's count TextView, which is filled before show so the
				// dialog opens with this row's total.
				TextView num = activity.shoppidDialog.setnum();
				num.setText("参与了"+item.getGonumber()+"人次");
				activity.shoppidDialog.show();
			}
		});
		return convertView;
	}

	static class ViewHoler {
		ImageView img_uphoto, img_jinxingzt, img_tenyuanzone;
		TextView shopname,tx_time,tx_personnum;
		LinearLayout ll_qishu;

	}

}
