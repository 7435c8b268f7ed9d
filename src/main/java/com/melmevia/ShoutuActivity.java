/*
 * Invitation share sheet. init() reads the link, title and body text from Intent extras, and each
 * platform row in onClick calls YaoQing with its SHARE_MEDIA value. YaoQing passes the content to
 * a UMeng ShareAction, whose callback shows a toast for success, failure or cancel.
 * onActivityResult forwards results to UMShareAPI so the SDK can complete shares that go through
 * another app.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.ProgressDialog;

/**
 * 邀请好友
 */
public class ShoutuActivity extends BaseActivity {

	private LinearLayout weixinhaoyou,pengyouquan,
	qqhaoyou,qqkongjian,xinlangweibo ,duanxinzhuanfa;
	private Button cancelBtn;
	private String yqurl;
	private String url_title;
	private String url_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView; this one removes
		// the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoutu);
		aInit();
	}

	
	
	@Override
	protected void initViews() {
		// The cancel button's id comes from a different R class, and onClick matches it through
		// that same class.
		cancelBtn = (Button) findViewById(com.example.post_get.R.id.btn_cancel);
		weixinhaoyou = (LinearLayout) findViewById(R.id.weixinhaoyou);
		pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
		qqhaoyou = (LinearLayout) findViewById(R.id.qqhaoyou);
		qqkongjian = (LinearLayout) findViewById(R.id.qqkongjian);
		xinlangweibo = (LinearLayout) findViewById(R.id.xinlangweibo);
		duanxinzhuanfa = (LinearLayout) findViewById(R.id.duanxinzhuanfa);
	}
	
	@Override
	protected void initEvents() {
		weixinhaoyou.setOnClickListener(this);
		pengyouquan.setOnClickListener(this);
		qqhaoyou.setOnClickListener(this);
		qqkongjian.setOnClickListener(this);
		xinlangweibo.setOnClickListener(this);
		duanxinzhuanfa.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

	}
	
	@Override
	protected void init() {
		yqurl = getIntent().getStringExtra("yqurl");
		url_title = getIntent().getStringExtra("url_title");
		url_content = getIntent().getStringExtra("url_content");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixinhaoyou:
			YaoQing(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.pengyouquan:
			YaoQing(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.qqhaoyou:
			YaoQing(SHARE_MEDIA.QQ);
			break;
		case R.id.qqkongjian:
			YaoQing(SHARE_MEDIA.QZONE);
			break;
		case R.id.xinlangweibo:
			YaoQing(SHARE_MEDIA.SINA);
			break;
		case R.id.duanxinzhuanfa:
			YaoQing(SHARE_MEDIA.SMS);
			break;
		case com.example.post_get.R.id.btn_cancel:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * These toasts stand in for the SDK's own tips, which YaoQing switches off.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(ShoutuActivity.this, " 分享成功了", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(ShoutuActivity.this," 分享失败了",Toast.LENGTH_SHORT).show();
		   }
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {	
		Toast.makeText(ShoutuActivity.this, " 分享取消了",Toast.LENGTH_SHORT).show();
		}
		};
 
	/**
	 * Builds a share for the chosen platform. The text is url_content followed directly by yqurl,
	 * the link target is yqurl, and the image is the launcher drawable. The Config settings are
	 * static, so they stay in force for every later share as well.
	 */
	public void YaoQing(SHARE_MEDIA type) {
		UMImage image = new UMImage(this,R.drawable.zhijiao_launcher);
			//关闭toast提示框
			Config.IsToastTip = false;
			//关闭调试log的开关
			com.umeng.socialize.utils.Log.LOG = false;
			ProgressDialog dialog = ProgressDialog.createDialog(this, false);
			dialog.setMessage("分享中");
			// Hands the "分享中" dialog to the SDK through its static Config.
			Config.dialog = dialog;
			 new ShareAction(ShoutuActivity.this).setPlatform(type).setCallback(umShareListener)
			 .withTitle(url_title)
			 .withText(url_content+yqurl)
			 .withTargetUrl(yqurl)
			 .withMedia(image)
			 .share();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the SDK so it can finish a share that returned from another
		// app's activity and call umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
