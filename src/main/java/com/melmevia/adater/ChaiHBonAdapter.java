/*
 * Binds HongbaoEntity items to rows of list_item_chaihongbao and sets each row's action text by
 * state. An unopened entry shares an invitation to WeChat through UMeng, and an opened one opens
 * HongbaoDetailActivity for that entry. The share text comes from three fields that every bind
 * overwrites, so the click handler reloads them from its own item just before calling YaoQing. The
 * adapter must be created with a ChaiHongbaoActivity as its context, because both the constructor
 * and the share call cast to it.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.ChaiHongbaoActivity;
import com.melmevia.HongbaoDetailActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.util.ProgressDialog;

import java.util.ArrayList;

public class ChaiHBonAdapter extends BaseObjectListAdapter {

	private ChaiHongbaoActivity chaiHongbaoActivity;

	ViewHoler viewHolder = null;

	static class ViewHoler {
		ImageView img_chaihongbao;
		TextView tx_jine;
		TextView tx_source;
		TextView tx_youxiaoriqi;
		TextView tx_lijichakan;
		TextView tx_hongbaozhuangtai;
	}

	public ChaiHBonAdapter(Context context, ArrayList<? extends Object> datas) {
		super(context, datas);
		// This cast throws a ClassCastException if any other kind of context is passed.
		chaiHongbaoActivity = (ChaiHongbaoActivity) mContext;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.list_item_chaihongbao,
					null);
			viewHolder.img_chaihongbao = (ImageView) convertView
					.findViewById(R.id.img_chaihongbao);
			viewHolder.tx_jine = (TextView) convertView
					.findViewById(R.id.tx_jine);
			viewHolder.tx_source = (TextView) convertView
					.findViewById(R.id.tx_source);
			viewHolder.tx_youxiaoriqi = (TextView) convertView
					.findViewById(R.id.tx_youxiaoriqi);
			viewHolder.tx_lijichakan = (TextView) convertView
					.findViewById(R.id.tx_lijichakan);
			viewHolder.tx_hongbaozhuangtai = (TextView) convertView
					.findViewById(R.id.tx_hongbaozhuangtai);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		final HongbaoEntity item = (HongbaoEntity) getItem(position);
		// These fields end up holding the values of the last bound row, not the tapped one, which
		// is why the unopened click handler sets them again.
		url_title = item.getUrl_title();
		url_content = item.getUrl_content();
		yqurl = item.getYq_url();
		viewHolder.tx_jine.setText("￥"+item.getMoney());
		viewHolder.tx_source.setText(item.getSource());
		viewHolder.tx_youxiaoriqi.setText("有效时间  " + item.getEndtime());
		if ("0".equals(item.getState())) {
			viewHolder.img_chaihongbao
					.setBackgroundResource(R.drawable.weichai);
			viewHolder.tx_hongbaozhuangtai.setText("未拆红包");
			viewHolder.tx_lijichakan.setText("喊人来拆");
			// Hidden for unopened entries and made visible again in the other branch, because a
			// recycled row may arrive from an entry in either state.
			viewHolder.tx_jine.setVisibility(View.GONE);
			viewHolder.tx_lijichakan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					url_title = item.getUrl_title();
					url_content = item.getUrl_content();
					yqurl = item.getYq_url();
					YaoQing(SHARE_MEDIA.WEIXIN);
				}
			});
		} else {
			viewHolder.tx_jine.setVisibility(View.VISIBLE);
			viewHolder.img_chaihongbao.setBackgroundResource(R.drawable.yichai);
			viewHolder.tx_hongbaozhuangtai.setText("已拆红包");
			viewHolder.tx_lijichakan.setText("立即查看");
			viewHolder.tx_lijichakan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks the item up again at click time by the captured position and passes
					// its id under the key "hongbaoid".
					HongbaoEntity item = (HongbaoEntity) getItem(position);
					Bundle bundle = new Bundle();
					bundle.putString("hongbaoid", item.getId());
					((BaseActivity) mContext).startActivityForResult(
							HongbaoDetailActivity.class, bundle, 0);

				}
			});
		}
		return convertView;
	}

	private String url_content;
	private String url_title;
	private String yqurl;

	/* 分享回调 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mContext, " 分享成功了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mContext, " 分享失败了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/* 邀请好友 */
	public void YaoQing(SHARE_MEDIA platform) {
		// Config.IsToastTip, Log.LOG and Config.dialog are static settings of the share library,
		// so these assignments also apply to any later share elsewhere in the app. The shared text
		// is url_content followed by yqurl, and yqurl is also the target link.
		UMImage image = new UMImage(mContext, R.drawable.zhijiao_launcher);
		Config.IsToastTip = false;
		Log.LOG = false;
		ProgressDialog dialog = ProgressDialog.createDialog(mContext, false);
		dialog.setMessage("分享中");
		Config.dialog = dialog;

		new ShareAction((ChaiHongbaoActivity) mContext)
				.setPlatform(platform)
				.setCallback(umShareListener)
				.withTitle(url_title)
				.withText(url_content + yqurl).withTargetUrl(yqurl)
				.withMedia(image).share();
	}

}
