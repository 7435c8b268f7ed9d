/*
 * Shows up to three LotteryEntity items in a GridView, each with a thumbnail, an optional badge,
 * and either a finished panel or a countdown. For an unfinished item, getView starts one
 * CountDownTimer and records it in hm and alhm, keyed by the entity; checking hm keeps a rebind
 * from starting a second timer. On each tick the timer writes the remaining seconds back into the
 * entity and redraws the countdown text of the matching visible cell directly. On finish it
 * removes the item from both maps and calls the fragment's notf.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.ShouyeFragment;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.LotteryEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.MyMedthrod;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryAdater extends BaseObjectListAdapter {

	/**
	 * Marks entities that already have a running timer; keys rely on LotteryEntity's equals and
	 * hashCode.
	 */
	public HashMap<LotteryEntity, Boolean> hm = new HashMap<LotteryEntity, Boolean>();
	public HashMap<LotteryEntity, MyTimer> alhm = new HashMap<LotteryEntity, MyTimer>();
	/**
	 * Holds only the most recently created timer; alhm holds one timer per entity.
	 */
	public MyTimer myTimer;
	private GridView lv;
	private ShouyeFragment fragment;

	public LotteryAdater(Context context, ArrayList<? extends BaseEntity> datas,GridView lv) {
		super(context, datas);
		this.lv = lv;
		// The context passed in must be a ShouyeFragment instance, or this cast throws.
		fragment = (ShouyeFragment)context;
	}

	@Override
	public int getCount() {
		// Caps the grid at three cells: 5 items give 3, and 2 items give 2.
		return mDatas.size() <= 3 ? super.getCount() : 3;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHoler holder;
		if (convertView == null) {
			holder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.lottery_item_layout, null);
			holder.micon = (ImageView) convertView.findViewById(R.id.ic_icon);
			holder.mtype = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.mshowtime = (TextView) convertView.findViewById(R.id.tv_showtime);
			holder.tx_chakanjieguo = (TextView) convertView.findViewById(R.id.tx_chakanjieguo);
			holder.malready = (LinearLayout) convertView.findViewById(R.id.ll_already);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoler) convertView.getTag();
		}

		final LotteryEntity item = (LotteryEntity) getItem(position);

		ImageUtils.loadImage(mContext,item.getThumb(),holder.micon,false);

		/**设置十元专区相购专区图片*/
		if("1".equals(item.getXiangou())){
			holder.mtype.setVisibility(View.VISIBLE);
			holder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(item.getYunjiage())){
			holder.mtype.setVisibility(View.VISIBLE);
			holder.mtype.setImageResource(R.drawable.tenyuanzone);
		}else{
			holder.mtype.setVisibility(View.GONE);
		}
		
		if("1".equals(item.getXiangou()) && "10.00".equals(item.getYunjiage())){
			holder.mtype.setVisibility(View.VISIBLE);
			holder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
		}

		// An exact code of "yijiexiao" shows the malready panel and hides the countdown; getCode
		// is dereferenced, so it must not return null.
		if (item.getCode().equals("yijiexiao")) {
			holder.malready.setVisibility(View.VISIBLE);
			holder.mshowtime.setVisibility(View.GONE);
		} else {
			holder.malready.setVisibility(View.GONE);
			holder.mshowtime.setVisibility(View.VISIBLE);

			// kaijiangshijian is treated as seconds. Above 0.5 a countdown is shown; at or below
			// 0.5 the "计算中..." placeholder is shown.
			if (CommonAPI.tofloat(item.getKaijiangshijian()) > 0.5) {
				// Converts to milliseconds and subtracts VariableCode.delaytime. For example,
				// "12.5" gives 12500 minus delaytime, and a non-positive result shows the
				// placeholder instead of a time.
				Long l = (long) (CommonAPI.tofloat(item.getKaijiangshijian()) * 1000 - (VariableCode.delaytime));
				if(l > 0){
					holder.mshowtime.setText(MyMedthrod.DownTime(l));		
				}else{
					holder.mshowtime.setText("计算中...");
				}
				
				if (!hm.containsKey(item)) { 
					hm.put(item, true);
					// Runs for the seconds plus delaytime, ticking every
					// VariableCode.diminishingnum ms. Because ticks display remaining minus
					// delaytime, the timer finishes delaytime after the shown countdown reaches
					// zero.
					myTimer = new MyTimer(CommonAPI.toLong(item.getKaijiangshijian()) * 1000  + VariableCode.delaytime,VariableCode.diminishingnum, item);
					alhm.put(item, myTimer);
					myTimer.start();
				}
			} else if (CommonAPI.tofloat(item.getKaijiangshijian()) <= 0.5) {
				holder.mshowtime.setText("计算中...");
				if (!hm.containsKey(item)) {
					hm.put(item, true);
					// Near-zero items still get a timer lasting delaytime ms with an interval of
					// the same length, so its finish triggers the fragment refresh after that
					// delay.
					myTimer =  new MyTimer(VariableCode.delaytime,VariableCode.delaytime, item);
					myTimer.start();
					alhm.put(item, myTimer);
				}
			}
		}
		return convertView;
	}

	public class MyTimer extends CountDownTimer {

		private LotteryEntity lotteryEntity;

		public MyTimer(long millisInFuture, long countDownInterval, LotteryEntity LotteryEntity) {
			super(millisInFuture, countDownInterval);
			lotteryEntity = LotteryEntity;
		}

		@Override
		public void onFinish() {
			// Removing the entity from both maps lets a later getView for the same entity start a
			// new timer.
			hm.remove(lotteryEntity);
			alhm.remove(lotteryEntity);
			fragment.notf();
			lotteryEntity = null;
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Converts millisUntilFinished to seconds stored as text; for example, 9500 ms stores
			// "9.5", which getView and the next tick read back.
			float tofloat = CommonAPI.tofloat(millisUntilFinished + "");
			double tofloat2 = tofloat / 1000.0;
			lotteryEntity.setKaijiangshijian(tofloat2 + "");
			final ArrayList<LotteryEntity> arrayList = mDatas;
			// If the entity is no longer in the list, the timer cancels itself.
			int indexOf = arrayList.indexOf(lotteryEntity);
			if (indexOf != -1) {
				if (arrayList.size() > indexOf) {
					arrayList.set(indexOf, lotteryEntity);
					mDatas=arrayList;
					int firstVisiblePosition = lv.getFirstVisiblePosition();
					// Maps the data index to a visible child. Cells above the first visible
					// position are skipped, and getChildAt returns null past the last visible one.
					int childIndex = indexOf - firstVisiblePosition;
					if(childIndex >= 0){
						View view = lv.getChildAt(childIndex);
						if (view != null) {
							ViewHoler tag = (ViewHoler) view.getTag();
							if(tag != null){
								// Uses the same conversion as getView, so the ticking text matches
								// what a rebind would show.
								Long l = (long) (CommonAPI.tofloat(lotteryEntity.getKaijiangshijian()) *1000 - VariableCode.delaytime);
								if(l > 0){
									tag.mshowtime.setText(MyMedthrod.DownTime(l));		
								}else{
									tag.mshowtime.setText("计算中...");
								}
							}else{
								// A visible child without a holder tag falls back to a full
								// rebind.
								notifyDataSetChanged();	
							}
						}
					}
				}
			}else{
				cancel();
			}
		}
	}

	static class ViewHoler {

		ImageView micon, mtype;
		TextView mshowtime,tx_chakanjieguo;
		LinearLayout malready;

	}

}
