/*
 * Lists Redata items in jiexiao_list_item rows, with two tap targets per row. Tapping the photo
 * opens GoodsDetailActivity with the item's shop id. Tapping ll_qishu rebuilds the host
 * QiangbaojiluActivity's detail list from the item's go_detail entries, refreshes its
 * myExpandableListAdapter and shows its shoppidDialog with the participation count. That list,
 * adapter and dialog belong to the activity, and each such tap overwrites them.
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

/** 
 * 幸运码的适配器（下拉）
 */
public class JieXiaoAdapter extends BaseObjectListAdapter {

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.jiexiao_list_item, null);
			viewHolder.img_uphoto = (ImageView) convertView.findViewById(R.id.img_uphoto);
			viewHolder.img_jinxingzt = (ImageView) convertView.findViewById(R.id.img_jinxingzt);
			viewHolder.img_tenyuanzone = (ImageView) convertView.findViewById(R.id.img_tenyuanzone);
			viewHolder.shopname = (TextView) convertView.findViewById(R.id.shopname);
			viewHolder.tx_jiexiaotime = (TextView) convertView.findViewById(R.id.tx_jiexiaotime);
			viewHolder.tx_username = (TextView) convertView.findViewById(R.id.tx_username);
			viewHolder.tx_personnum = (TextView) convertView.findViewById(R.id.tx_personnum);
			viewHolder.ll_qishu = (LinearLayout) convertView.findViewById(R.id.ll_qishu);
			// The status image is the same for every row, so it is set once at inflation rather
			// than on each bind.
			viewHolder.img_jinxingzt.setImageResource(R.drawable.shangpin_yijiexiao);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		
		Redata Re = (Redata) getItem(position);
		viewHolder.tx_jiexiaotime.setText(Re.getQ_time());
		viewHolder.tx_username.setText(Re.getQ_username());
		viewHolder.tx_personnum.setText(Re.getGonumber());
		// The title starts with a run of spaces; then, for example, period 12 and name N give
		// "第(12)期N".
		viewHolder.shopname.setText("               " + "第(" + Re.getShopqishu() +")期" +  Re.getShopname());
		ImageUtils.loadImage(mContext, Re.getUphoto(), viewHolder.img_uphoto,false);
		
		if("1".equals(Re.getXiangou())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(Re.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
		}else{
			viewHolder.img_tenyuanzone.setVisibility(View.GONE);
		}
		
		if("1".equals(Re.getXiangou()) && "10.00".equals(Re.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
		
		//查看商品详情
		viewHolder.img_uphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The shop id is read from the item at click time; position is final, so the
				// listener keeps the index it was bound with.
				bundle.putString("gid", ((Redata) getItem(position)).getShopid());
				((BaseActivity) mContext).startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		
		//查看本商品开奖号码
		viewHolder.ll_qishu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Redata item = (Redata) getItem(position);
				// The shared list is cleared first so that entries from a previously tapped row do
				// not pile up.
				activity.detail.clear();
				for (int i = 0; i < item.getGo_detail().size(); i++) {// 几条详情（号码每三个一行）

					final GoDetail detail = item.getGo_detail().get(i);// 一条详情
					//添加头部
					activity.detail.add(new QiShuEntity("",detail.getTime(),"",true));
					//添加详情
					
					//先算整行数,再算余数
					int T2 = detail.getCode().size() / 3;
					// Codes are laid out three per row, with T2 counting full rows and T1 the
					// leftovers. For example, 7 codes give T2 = 2 (codes 0-2 and 3-5) and T1 = 1,
					// so the last row holds code 6 plus two spase placeholders. Three codes give
					// one row and no padding, and an empty code list adds only the header.
					int T1 = detail.getCode().size() % 3;
					for (int j = 0; j < T2; j++) {
						int t3=j * 3;
						activity.detail.add(
								new QiShuEntity(detail.getCode().get(t3),
										detail.getCode().get(t3+1),
										detail.getCode().get(t3+2),false));
					}
					if (T1 == 0) {
					} else {
						if(T1 == 1){
							activity.detail.add(
									new QiShuEntity(detail.getCode().get(T2 * 3),
											activity.getResources().getString(R.string.spase),
											activity.getResources().getString(R.string.spase),false));
						}else if(T1 == 2){
							activity.detail.add(
									new QiShuEntity(detail.getCode().get(T2 * 3),
											detail.getCode().get(T2 * 3 + 1),
											activity.getResources().getString(R.string.spase),false));
						}
					}
				}
				// The adapter is notified only after all headers and rows are in place; the count
				// text is set before show().
				activity.myExpandableListAdapter.notifyDataSetChanged();
				TextView num = activity.shoppidDialog.setnum();
				num.setText("参与了"+item.getGonumber()+"人次");
				activity.shoppidDialog.show();
			}
		});	
		return convertView;
	}
	
	private QiangbaojiluActivity activity;
	
	public JieXiaoAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		// activity is cast from mContext, so the context passed in must be a QiangbaojiluActivity
		// or construction throws ClassCastException.
		activity = (QiangbaojiluActivity) mContext;
	}
		
	static class ViewHoler 
	{
		LinearLayout ll_qishu;
		ImageView img_uphoto;
		ImageView img_jinxingzt;
		ImageView img_tenyuanzone;
		TextView tx_jiexiaotime;
		TextView tx_personnum;
		TextView tx_username;
		TextView shopname;
	}
}
