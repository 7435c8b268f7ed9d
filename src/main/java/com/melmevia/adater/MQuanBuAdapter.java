/*
 * Binds Redata rows, each showing one of two layouts. An open_status of exactly "已揭晓" gives the
 * drawn layout, with winner, lucky code and draw time. Any other status gives the ongoing layout,
 * with totals, a remaining count, a progress bar and a follow-buy button. A badge is chosen
 * separately from xiangou and yunjiage. The progress fill depends on the shared width field, which
 * stays 0 until a pre-draw listener measures the full bar and then rebinds every row so each fill
 * gets its size. The follow-buy button passes the row's goods to LocalData.AddShoping, sets
 * VariableCode.iscar and calls BaseApplication.finishActivity1.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseApplication;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.Redata;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;

import java.util.ArrayList;

public class MQuanBuAdapter extends BaseObjectListAdapter {
	/**
	 * Measured pixel width of the full progress bar, shared by all rows; 0 means it has not been
	 * measured yet.
	 */
	private int width;
	public MQuanBuAdapter(Context mContext, ArrayList<? extends BaseEntity> mDatas) {
		super(mContext, mDatas);
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHoler viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.item_mo_qiangbao_, null);
			viewHolder.shopname = (TextView)convertView.findViewById(R.id.shopname);// 商品名字
			viewHolder.img_uphoto = (ImageView)convertView.findViewById(R.id.img_uphoto);// u头像
			viewHolder.tv_qishu = (TextView)convertView.findViewById(R.id.tv_qishu);// 期数
            viewHolder.img_jinxing = (ImageView)convertView.findViewById(R.id.img_jinxing);// 进行中
            viewHolder.tv_allcs = (TextView)convertView.findViewById(R.id.tv_allcs);// 次数
            viewHolder.tv_qusername = (TextView)convertView.findViewById(R.id.tv_qusername);// 中奖人
            viewHolder.tx_xinyunhao = (TextView)convertView.findViewById(R.id.tx_xinyunhao);// 幸运号
            viewHolder.tx_jiexiaotime = (TextView)convertView.findViewById(R.id.tx_jiexiaotime);//揭晓时间
            viewHolder.tv_gongingnum = (TextView)convertView.findViewById(R.id.tv_gongingnum);// 参与人次
            viewHolder.tv_canyunum = (TextView)convertView.findViewById(R.id.tv_canyunum);//本期参与
            viewHolder.tv_zongshus = (TextView)convertView.findViewById(R.id.tv_zongshus);//总需
            viewHolder.tv_shenyus = (TextView)convertView.findViewById(R.id.tv_shenyus);//剩余
            viewHolder.btn_genmai = (TextView)convertView.findViewById(R.id.btn_genmai);//跟买
            viewHolder.mpriall = (ImageView)convertView.findViewById(R.id.iv_priall);
            viewHolder.mprisele = (ImageView)convertView.findViewById(R.id.iv_prisele);
            viewHolder.img_tenyuanzone=(ImageView) convertView.findViewById(R.id.img_tenyuanzone);
            viewHolder.rljdt=(RelativeLayout) convertView.findViewById(R.id.rljdt);
            viewHolder.rl12=(RelativeLayout) convertView.findViewById(R.id.rl12);
            viewHolder.rl_xingyunhao=(LinearLayout) convertView.findViewById(R.id.rl_xingyunhao);
            viewHolder.llhuojianguser=(LinearLayout) convertView.findViewById(R.id.llhuojianguser);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		final Redata item = (Redata) getItem(position);
		// The name is prefixed with a run of spaces, which moves the start of its first line to
		// the right.
		viewHolder.shopname.setText("               "+item.getShopname());
		 ImageUtils.loadImage(mContext,item.getUphoto(),viewHolder.img_uphoto,false);
		viewHolder.tv_qishu.setText("期数："+item.getShopqishu());
		// Each of the thirteen views toggled in one branch is set the opposite way in the other,
		// because a recycled row can switch between the drawn and ongoing layouts.
		if("已揭晓".equals(item.getOpen_status())){
			viewHolder.tv_allcs.setVisibility(View.VISIBLE);
	        viewHolder.tv_qusername.setVisibility(View.VISIBLE);
	        viewHolder.tx_xinyunhao.setVisibility(View.VISIBLE);
	        viewHolder.tx_jiexiaotime.setVisibility(View.VISIBLE);
	        viewHolder.tv_canyunum.setVisibility(View.VISIBLE);
	        viewHolder.rl_xingyunhao.setVisibility(View.VISIBLE);
	        viewHolder.llhuojianguser.setVisibility(View.VISIBLE);
			viewHolder.tx_xinyunhao.setText(item.getQ_user_code());
			viewHolder.tx_jiexiaotime.setText("揭晓时间："+item.getQ_time());
			viewHolder.tv_allcs.setText("总需："+item.getZongrenshu()+"次");
			viewHolder.tv_qusername.setText(item.getQ_username());
			viewHolder.tv_canyunum.setText("本期参与："+item.getGonumber());
	        viewHolder.tv_gongingnum.setVisibility(View.GONE);
	        viewHolder.tv_zongshus.setVisibility(View.GONE);
	        viewHolder.tv_shenyus.setVisibility(View.GONE);
			viewHolder.rljdt.setVisibility(View.GONE);
			viewHolder.rl12.setVisibility(View.GONE);
			viewHolder.btn_genmai.setVisibility(View.GONE);
			viewHolder.img_jinxing.setImageResource(R.drawable.shangpin_yijiexiao);
					
		}else {
			viewHolder.tv_allcs.setVisibility(View.GONE);
	        viewHolder.tv_qusername.setVisibility(View.GONE);
	        viewHolder.tx_xinyunhao.setVisibility(View.GONE);
	        viewHolder.rl_xingyunhao.setVisibility(View.GONE);
	        viewHolder.tx_jiexiaotime.setVisibility(View.GONE);
	        viewHolder.tv_canyunum.setVisibility(View.GONE);
	        viewHolder.llhuojianguser.setVisibility(View.GONE);
	        viewHolder.tv_gongingnum.setVisibility(View.VISIBLE);
			viewHolder.rljdt.setVisibility(View.VISIBLE);
			viewHolder.rl12.setVisibility(View.VISIBLE);
	        viewHolder.tv_zongshus.setVisibility(View.VISIBLE);
	        viewHolder.tv_shenyus.setVisibility(View.VISIBLE);
	        viewHolder.btn_genmai.setVisibility(View.VISIBLE);
			viewHolder.img_jinxing.setImageResource(R.drawable.shangpin_jinxingzhong);
			viewHolder.tv_gongingnum.setText("参与人次："+item.getGonumber()+"人次");
			viewHolder.tv_zongshus.setText("总需："+item.getZongrenshu());
			viewHolder.tv_shenyus.setText("剩余："+item.getShenyurenshu());	
			   // The fill percentage uses integer division; for example, canyurenshu 30 of
			   // zongrenshu 120 gives 3000 / 120 = 25, so a 400 px bar gets a 100 px fill. A total
			   // of 0 leaves the fill at whatever size it had.
			   int innum =CommonAPI.toInteger(item.getCanyurenshu());
			   int allnum = CommonAPI.toInteger(item.getZongrenshu());
		        if (allnum!=0) {
		            int num = (innum * 100) / allnum;
		            // width is 0 until the first pre-draw pass below measures the full bar.
		            if (width != 0) { 
		                ViewGroup.LayoutParams layoutParams = viewHolder.mprisele.getLayoutParams();                                    
		                layoutParams.width = width * num / 100;
		                viewHolder.mprisele.setLayoutParams(layoutParams);
		            }
		        }
		        // A listener is added on every ongoing-row bind, and each removes itself on its
		        // first pre-draw. Only the first one to run while width is still 0 stores the
		        // measurement and triggers the rebind; later listeners just remove themselves.
		        final View bar = viewHolder.mpriall;
		        bar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		            public boolean onPreDraw() {
		                bar.getViewTreeObserver().removeOnPreDrawListener(this);
		                if (width == 0) {
		                    width = bar.getMeasuredWidth();
		                    // Rebinding all rows once the width is known sizes their fill.
		                    notifyDataSetChanged();
		                }
		                return true;
		            }
		        });
			
			
		}
		// Badge: xiangou "1" shows xiangouzhuanqu; otherwise a yunjiage of exactly "10.00" shows
		// tenyuanzone; otherwise the badge is hidden.
		if("1".equals(item.getXiangou())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}else {
			if("10.00".equals(item.getYunjiage())){
				viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
				viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
			}else {
				viewHolder.img_tenyuanzone.setVisibility(View.GONE);
			}
		}
		// With both conditions true, the badge is set to xiangouzhuanqu again, which is the same
		// result as the first branch.
		if("1".equals(item.getXiangou())&&"10.00".equals(item.getYunjiage())){
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
			
			
		// Each bind sets a new listener in place of the old one; on click it looks the row up
		// again by position instead of using the item captured here.
		viewHolder.btn_genmai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Redata rec1 = (Redata) getItem(position);
				// Passes the row's shopname, shopid, sd_qishu, uphoto, yunjiage and xiangou, with
				// fixed string literals for the remaining arguments; VariableCode.iscar is then
				// set before the activity is finished.
				LocalData.AddShoping(mContext, rec1.getShopname(),
						rec1.getShopid(), rec1.getSd_qishu(),
						rec1.getUphoto(), "10000",
						"5000", rec1.getYunjiage(),
						rec1.getXiangou(), "1");
				VariableCode.iscar=true;
				BaseApplication.finishActivity1();
			}
		});
		
		return convertView;
	}
	
	/**
	 * Child views of one row, found once on inflate and kept as the row's tag for reuse.
	 */
	static class ViewHoler{
		TextView shopname,tx_xinyunhao,tx_jiexiaotime;
		TextView tv_allcs,btn_genmai,tv_qishu,tv_qusername,tv_shenyus,tv_zongshus,tv_canyunum,tv_gongingnum;
		ImageView img_uphoto,img_jinxing,img_tenyuanzone,mpriall,mprisele;
		RelativeLayout rljdt,rl12;
		LinearLayout rl_xingyunhao,llhuojianguser;
	}
}
