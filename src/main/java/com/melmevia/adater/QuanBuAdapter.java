/*
 * Binds Redata purchase records into rows that show the buyer photo, period and product name,
 * participation count, a status icon and a badge. The open-status string decides whether the
 * winner panel, reveal time and icon are shown. Tapping the photo opens GoodsDetailActivity for
 * the record's shop id. Tapping the period area fills the hosting QiangbaojiluActivity's detail
 * list with one header per purchase followed by its codes three per row, then refreshes that
 * activity's expandable adapter and shows its dialog with the participation count.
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
 * @说明 : 全部记录适配器
 */
public class QuanBuAdapter extends BaseObjectListAdapter {
	/**
	 * The constructor casts mContext to QiangbaojiluActivity, so the adapter can only be created
	 * inside that activity.
	 */
	private QiangbaojiluActivity activity;

	public QuanBuAdapter(Context context, ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
		activity = (QiangbaojiluActivity) mContext;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is a local variable, so every row binds through its own holder.
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.jiluquanbu_list_item, null);
			viewHolder.img_uphoto = (ImageView) convertView.findViewById(R.id.img_uphoto);
			viewHolder.img_yijiexiao = (ImageView) convertView.findViewById(R.id.img_yijiexiao);
			viewHolder.img_tenyuanzone = (ImageView) convertView.findViewById(R.id.img_tenyuanzone);
			viewHolder.shopname = (TextView) convertView.findViewById(R.id.shopname);
			viewHolder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
			viewHolder.tx_personnum = (TextView) convertView.findViewById(R.id.tx_personnum);
			viewHolder.tx_username = (TextView) convertView.findViewById(R.id.tx_username);
			viewHolder.tx_titletime = (TextView) convertView.findViewById(R.id.tx_titletime);
			viewHolder.ll_huojiangzhe = (LinearLayout) convertView.findViewById(R.id.ll_huojiangzhe);
			viewHolder.ll_qishu = (LinearLayout) convertView.findViewById(R.id.ll_qishu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		Redata item = (Redata) getItem(position);

		viewHolder.tx_personnum.setText(item.getGonumber());
		// The open status strings are matched literally against server values. A row in the
		// "revealing" state hides the winner panel.
		if ("已揭晓".equals(item.getOpen_status())) {
			// Only the revealed state shows the winner name and uses the reveal time rather than
			// the purchase time.
			viewHolder.ll_huojiangzhe.setVisibility(View.VISIBLE);
			viewHolder.tx_username.setText(item.getQ_username());
			viewHolder.tx_titletime.setText("揭晓时间：");
			viewHolder.tx_time.setText(item.getQ_time());
			viewHolder.img_yijiexiao.setImageResource(R.drawable.shangpin_yijiexiao);
		} else if ("揭晓中".equals(item.getOpen_status())) {
			viewHolder.ll_huojiangzhe.setVisibility(View.GONE);
			viewHolder.tx_titletime.setText("购买时间：");
			viewHolder.tx_time.setText(item.getTime());
			viewHolder.img_yijiexiao.setImageResource(R.drawable.shangpin_jiexiaozhong);
		} else {
			// Any status other than the two literals, null included, is treated as in progress.
			viewHolder.ll_huojiangzhe.setVisibility(View.GONE);
			viewHolder.tx_titletime.setText("购买时间：");
			viewHolder.tx_time.setText(item.getTime());
			viewHolder.img_yijiexiao.setImageResource(R.drawable.shangpin_jinxingzhong);
		}
		// A limited item ("1") takes the limited badge even when its price is "10.00", a "10.00"
		// price alone shows the ten-unit badge, and otherwise the badge is hidden.
		if ("1".equals(item.getXiangou())) {
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(item.getYunjiage())) {
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.tenyuanzone);
		} else {
			viewHolder.img_tenyuanzone.setVisibility(View.GONE);
		}
		if ("1".equals(item.getXiangou()) && "10.00".equals(item.getYunjiage())) {
			viewHolder.img_tenyuanzone.setVisibility(View.VISIBLE);
			viewHolder.img_tenyuanzone.setImageResource(R.drawable.xiangouzhuanqu);
		}
		// Example: period 5 and name "X" produce "第(5)期X" after fifteen leading spaces.
		viewHolder.shopname.setText("               " + "第(" + item.getShopqishu() + ")期" + item.getShopname());

		ImageUtils.loadImage(mContext, item.getUphoto(), viewHolder.img_uphoto, false);
		// The bundle carries the shop id under the key "gid" and is passed to BaseActivity's
		// startActivityForResult overload with request code 0.
		viewHolder.img_uphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("gid", ((Redata) getItem(position)).getShopid());
				((BaseActivity) mContext).startActivityForResult(GoodsDetailActivity.class, bundle, 0);
			}
		});
		viewHolder.ll_qishu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Redata item = (Redata) getItem(position);
				// The shared detail list is cleared first, so the dialog lists only this record's
				// purchases.
				activity.detail.clear();
				for (int i = 0; i < item.getGo_detail().size(); i++) {
					GoDetail goDetail = (GoDetail) item.getGo_detail().get(i);
					// The header entry carries the purchase time and the flag true, while code
					// rows carry false.
					activity.detail
							.add(new QiShuEntity("", goDetail.getTime(), "", true));
					// codes are shown three per row
					int T2 = goDetail.getCode().size() / 3;
					// Example: 7 codes give T2 = 2 full rows (codes 0–2 and 3–5) and T1 = 1, so
					// the last row holds code 6 plus two spase filler strings. With 8 codes, the
					// last row holds codes 6 and 7 plus one filler.
					int T1 = goDetail.getCode().size() % 3;
					for (int j = 0; j < T2; j++) {
						int t3 = j * 3;
						activity.detail.add(new QiShuEntity((String) goDetail
								.getCode().get(t3), (String) goDetail.getCode().get(
								t3+1), (String) goDetail.getCode().get(t3+2), false));
					}
					if (T1 != 0) {
						if (T1 == 1) {
							activity.detail.add(new QiShuEntity((String) goDetail
									.getCode().get(T2 * 3),
									activity.getResources().getString(
											R.string.spase),
									activity.getResources().getString(
											R.string.spase), false));
						} else if (T1 == 2) {
							activity.detail.add(new QiShuEntity((String) goDetail
									.getCode().get(T2 * 3), (String) goDetail
									.getCode().get(T2 * 3 + 1), activity
									.getResources()
									.getString(R.string.spase), false));
						}
					}
				}
				// The expandable adapter is refreshed only after the whole list is rebuilt.
				activity.myExpandableListAdapter.notifyDataSetChanged();
				// setnum returns the dialog's count TextView, which is filled in before the dialog
				// is shown.
				TextView num = activity.shoppidDialog.setnum();
				num.setText("参与了"+item.getGonumber()+"人次");
				activity.shoppidDialog.show();
			}
		});
		return convertView;
	}

	static class ViewHoler {
		ImageView img_uphoto;
		ImageView img_yijiexiao;
		ImageView img_tenyuanzone;
		TextView shopname;
		TextView tx_time;
		TextView tx_personnum;
		TextView tx_username;
		TextView tx_titletime;
		LinearLayout ll_huojiangzhe;
		LinearLayout ll_qishu;
	}
}
