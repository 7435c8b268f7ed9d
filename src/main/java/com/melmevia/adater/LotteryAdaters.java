/*
 * Binds lottery entries into a GridView and runs a live countdown for each entry. getView picks a
 * badge for each entity from its flag, xiangou and yunjiage. It then shows either the drawn-result
 * panel or a countdown panel, depending on the flag and the daojishi seconds. It also starts one
 * MyTimer for each entity that has none yet and records that timer in hm and alhm. Each tick
 * writes the remaining seconds back into the entity and updates the visible cell in place. When a
 * timer finishes, its entity is removed from both maps and the owning JijiangFragment is asked to
 * reload.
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
import com.melmevia.JijiangFragment;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.LotteryEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.MyMedthrod;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryAdaters extends BaseObjectListAdapter {
	private GridView lv;
	/**
	 * Marks entities whose MyTimer is already running, so rebinding a recycled cell does not start
	 * a second timer for the same entity; MyTimer.onFinish clears the entry.
	 */
	public HashMap<LotteryEntity, Boolean> hm=new HashMap<LotteryEntity, Boolean>();
	/**
	 * Holds the running timer for each entity; the same code paths add an entity to this map and
	 * to hm, and remove it from both.
	 */
	public HashMap<LotteryEntity, MyTimer> alhm=new HashMap<LotteryEntity, LotteryAdaters.MyTimer>();
	 ViewHoler viewHolder = null;
	 private JijiangFragment fragment;
	public LotteryAdaters(Context mContext, ArrayList<LotteryEntity> mDatas,GridView lv) {
		super(mContext, mDatas);	
		this.lv=lv;
		// The context passed in must be a JijiangFragment instance, or this cast throws
		// ClassCastException; finished timers use this reference to reload data.
		fragment=(JijiangFragment) mContext;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.lotterys_item_layout, null);
			
			viewHolder.micon = (ImageView) convertView.findViewById(R.id.ic_icon);
			viewHolder.mname = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mtype = (ImageView) convertView.findViewById(R.id.iv_type);
			
			viewHolder.mshowtime = (TextView) convertView.findViewById(R.id.tv_showtime);
			viewHolder.mshowtime1 = (TextView) convertView.findViewById(R.id.tv_showtime1);
			
			viewHolder.tx_renshu=(TextView) convertView.findViewById(R.id.tx_renshu);
			viewHolder.tx_yonghu=(TextView) convertView.findViewById(R.id.tx_yonghu);
			viewHolder.tx_price=(TextView) convertView.findViewById(R.id.tx_price);
			viewHolder.mlucky=(TextView) convertView.findViewById(R.id.tx_lucky);
			viewHolder.mlottertime=(TextView) convertView.findViewById(R.id.tx_lottertime);
			viewHolder.malready=(LinearLayout) convertView.findViewById(R.id.ll_already);
			viewHolder.ll_price=(LinearLayout) convertView.findViewById(R.id.ll_price);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		final LotteryEntity item = (LotteryEntity) getItem(position);
		ImageUtils.loadImage(mContext, item.getThumb(), viewHolder.micon, false);
		viewHolder.mname.setText(item.getTitle());
		viewHolder.tx_price.setText(item.getMoney());
		// Badge priority: the "开奖倒计时" flag comes first, then xiangou "1", then a yunjiage that is
		// exactly the string "10.00"; if none of these holds, the badge is hidden.
		if("开奖倒计时".equals(item.getFlage())){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.zhengzaijiexiao);
		}else {
			if("1".equals(item.getXiangou())){
				viewHolder.mtype.setVisibility(View.VISIBLE);
				viewHolder.mtype.setImageResource(R.drawable.xiangouzhuanqu);
			}else {
				if("10.00".equals(item.getYunjiage())){
					viewHolder.mtype.setVisibility(View.VISIBLE);
					viewHolder.mtype.setImageResource(R.drawable.tenyuanzone);
				}else {
					viewHolder.mtype.setVisibility(View.GONE);
				}
			}
		}
		// When all three conditions hold, the badge is set to zhengzaijiexiao again, which is the
		// same result as the first branch above.
		if("1".equals(item.getXiangou())&&"10.00".equals(item.getYunjiage())&&"开奖倒计时".equals(item.getFlage())){
			viewHolder.mtype.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.zhengzaijiexiao);
		}
		// A drawn entry replaces the price and name with the result panel, filled from the winner
		// fields and q_user; the countdown branch below sets these views back, because cells are
		// recycled.
		if(item.getFlage().equals("已开奖")){
			viewHolder.ll_price.setVisibility(View.GONE);
			viewHolder.mname.setVisibility(View.GONE);
			viewHolder.malready.setVisibility(View.VISIBLE);
			viewHolder.mshowtime.setVisibility(View.GONE);
			viewHolder.mshowtime1.setVisibility(View.GONE);
			viewHolder.mlucky.setText(item.getQ_user_code());
			viewHolder.mlottertime.setText(item.getQ_end_time());
			viewHolder.tx_yonghu.setText(item.getQ_user().getUsername());
			viewHolder.tx_renshu.setText(item.getQ_user().getGonumber());
		}else if(CommonAPI.tofloat(item.getDaojishi())>0.5){
			viewHolder.ll_price.setVisibility(View.VISIBLE);
			viewHolder.mname.setVisibility(View.VISIBLE);
			viewHolder.malready.setVisibility(View.GONE);
			viewHolder.mshowtime.setVisibility(View.VISIBLE);
			viewHolder.mshowtime1.setVisibility(View.VISIBLE);
			viewHolder.mtype.setImageResource(R.drawable.zhengzaijiexiao);
			// Tick interval is VariableCode.diminishingnum by default and VariableCode.showtimenum
			// for the "限时倒计时" flag.
			int ts=VariableCode.diminishingnum;
			// The displayed milliseconds are the countdown minus VariableCode.delaytime; for
			// example, daojishi "12.5" gives 12500 - delaytime, and at zero or below the text
			// switches to "查看开奖结果...".
			long l=(long) ((CommonAPI.tofloat(item.getDaojishi())*1000)-VariableCode.delaytime);
			if(l>0){
				if(item.getFlage().equals("限时倒计时")){
					ts=VariableCode.showtimenum;
					viewHolder.mshowtime1.setText("限时倒计时     ");
					viewHolder.mshowtime.setText(MyMedthrod.DownTime1(l));
				}else {
					viewHolder.mshowtime1.setText("揭晓倒计时     ");
					viewHolder.mshowtime.setText(MyMedthrod.DownTime(l));
				}
				if(!hm.containsKey(item)){
					// The timer's length is the whole seconds from CommonAPI.toLong, times 1000,
					// plus delaytime; since onTick subtracts delaytime for display, the shown
					// count reaches zero delaytime milliseconds before the timer finishes.
					long i=(CommonAPI.toLong(item.getDaojishi())*1000)+VariableCode.delaytime;
					MyTimer myTimer=new MyTimer(i,ts,item);
					myTimer.start();
		    	    hm.put(item, true);
		    	    alhm.put(item, myTimer);
				}
			}else {
				viewHolder.mshowtime.setText("查看开奖结果...");
			}
		}else if(CommonAPI.tofloat(item.getDaojishi())<=0.5){
			if(item.getFlage().equals("限时倒计时")){
				viewHolder.mshowtime.setText("请稍候...");
			}else {
				viewHolder.mshowtime.setText("查看开奖结果...");
			}
			if(!hm.containsKey(item)){
				MyTimer myTimer=new MyTimer(VariableCode.delaytime,VariableCode.delaytime,item);
				myTimer.start();
		    	hm.put(item, true);
		    	alhm.put(item, myTimer);
			}
		}
		return convertView;
	}
/**
 * One countdown per entity; CountDownTimer calls back on the thread that created it, here the UI
 * thread running getView, so the callbacks can touch views directly.
 */
public	class MyTimer extends CountDownTimer{
	 private LotteryEntity lotteryEntity;
		public MyTimer(long millisInFuture, long countDownInterval,LotteryEntity lotteryEntity) {
			super(millisInFuture, countDownInterval);
			this.lotteryEntity=lotteryEntity;

		}
		@Override
		public void onFinish() {
			// Removing the entity from both maps before reloading lets a later getView start a
			// fresh timer for it.
			hm.remove(lotteryEntity);
			alhm.remove(lotteryEntity);
			fragment.loadData(0);
			lotteryEntity=null;
			this.cancel();
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining time is written back in seconds, so 8300 ms becomes "8.3"; a later
			// rebind of this cell then shows the current value.
			lotteryEntity.setDaojishi(""+(CommonAPI.tofloat(millisUntilFinished+"")/1000.0));
			ArrayList<LotteryEntity> arrayList = LotteryAdaters.this.mDatas;
			// indexOf relies on LotteryEntity equality; once the entity is no longer in mDatas,
			// the timer cancels itself without touching any view.
			int indexOf = arrayList.indexOf(lotteryEntity);
			if(indexOf==-1){
				this.cancel();
				return;
			}else{
				arrayList.set(indexOf, lotteryEntity);
				LotteryAdaters.this.mDatas=arrayList;
			  // Grid children exist only for visible positions, so the data index is shifted by
			  // the first visible position; for example, index 7 with first visible position 4 is
			  // child 3. Rows above the screen give a negative offset and are skipped, and rows
			  // below give a null child.
			  int firstVisiblePosition = lv.getFirstVisiblePosition();
			  int i = indexOf -firstVisiblePosition;
			  if(i>=0){
				  View view = lv.getChildAt(i);
				  if(view!=null){
					  ViewHoler viewHolder = (ViewHoler) view.getTag();
					// The cell is updated in place rather than rebinding the whole grid; only a
					// child without a ViewHoler tag falls back to notifyDataSetChanged.
					if(viewHolder!=null){
						int time1=VariableCode.diminishingnum;
						long l=(long) ((CommonAPI.tofloat(lotteryEntity.getDaojishi())*1000)-VariableCode.delaytime);
						if(l>0){
							// The label here for "开奖倒计时" differs from the one getView sets; flags
							// other than the two handled here leave the text unchanged while time
							// remains.
							if("开奖倒计时".equals(lotteryEntity.getFlage())){
								int showtimenum=VariableCode.showtimenum;
								viewHolder.mshowtime1.setText("即将揭晓     ");
								viewHolder.mshowtime.setText(MyMedthrod.DownTime(l));
							}else if("限时倒计时".equals(lotteryEntity.getFlage())){
								viewHolder.mshowtime1.setText("限时倒计时     ");
								viewHolder.mshowtime.setText(MyMedthrod.DownTime1(l));
							}
						}else {
							viewHolder.mshowtime1.setText("正在揭晓     ");
							viewHolder.mshowtime.setText("查看开奖结果...");
						}
					}else {
						LotteryAdaters.this.notifyDataSetChanged();
					}
				}
			 }
			}
		 
		}
	}
	
	
	    /**
	     * Child views of one grid cell, looked up once on inflate and stored as the cell's tag,
	     * both for reuse and for in-place updates from MyTimer.
	     */
	    static class ViewHoler{
	    	ImageView micon;
	    	TextView mname;
	    	ImageView mtype;
	    	TextView mshowtime;
	    	TextView mshowtime1;
	    	TextView tx_renshu;
	    	TextView tx_yonghu;
	    	TextView tx_price;
	    	TextView mlucky;
	    	TextView mlottertime;
	    	LinearLayout malready;
	    	LinearLayout ll_price;
		}
	

}
