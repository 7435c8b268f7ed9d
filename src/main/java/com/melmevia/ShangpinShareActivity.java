/*
 * Share screen for an item. It reads a link, title, share text and thumbnail from the launching
 * Intent. Tapping one of six platform rows builds a Umeng ShareAction for that platform, and the
 * outcome comes back to one listener that shows a toast. The cancel button closes the screen.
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
import com.umeng.socialize.utils.Log;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.ProgressDialog;

public class ShangpinShareActivity extends BaseActivity{

	
	private Button cancelBtn;
	//微信好友，微信朋友圈
	private LinearLayout  weixinhaoyou,pengyouquan,qqhaoyou,qqkongjian,xinlangweibo,duanxinzhuanfa;
	UMImage image;
	private String url,title,sharecontent,thumb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView; requesting it after the
		// content is set makes Android throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoutu);
		aInit();
	}
	@Override
	protected void initViews() {
		// This id comes from com.example.post_get.R, not the app's R, and onClick matches against
		// the same class.
		cancelBtn=(Button) findViewById(com.example.post_get.R.id.btn_cancel);
		weixinhaoyou = (LinearLayout) findViewById(R.id.weixinhaoyou);
		pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
		qqhaoyou = (LinearLayout) findViewById(R.id.qqhaoyou);
		qqkongjian = (LinearLayout) findViewById(R.id.qqkongjian);
		xinlangweibo = (LinearLayout) findViewById(R.id.xinlangweibo);
		duanxinzhuanfa = (LinearLayout) findViewById(R.id.duanxinzhuanfa);
	}

	@Override
	protected void initEvents() {
		// The activity is the single listener for all seven views, and onClick tells them apart by
		// view id.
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
		// Any extra the caller left out stays null; a null thumb makes YaoQing fall back to the
		// bundled drawable.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		sharecontent = getIntent().getStringExtra("sharecontent");
		thumb = getIntent().getStringExtra("thumb");
	}

	@Override
	public void onClick(View v) {
		// Each platform row maps to one SHARE_MEDIA constant, cancel finishes the activity, and
		// any other id does nothing.
		switch (v.getId()) {
		// 微信好友
		case R.id.weixinhaoyou:	
			YaoQing(SHARE_MEDIA.WEIXIN);
			break;
		// 微信朋友圈
		case R.id.pengyouquan:
			YaoQing(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		// qq好友
		case R.id.qqhaoyou:
			YaoQing(SHARE_MEDIA.QQ);
			break;
		// qq空间
		case R.id.qqkongjian:
			YaoQing(SHARE_MEDIA.QZONE);
			break;
		// 新浪微博
		case R.id.xinlangweibo:
			YaoQing(SHARE_MEDIA.SINA);
			break;
		// 短信转发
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
	 * The same listener serves every platform and shows one toast each for success, failure and
	 * cancel.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(ShangpinShareActivity.this, " 分享成功了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ShangpinShareActivity.this, " 分享失败了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ShangpinShareActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};
	public void YaoQing(SHARE_MEDIA platform){
		if (thumb!=null) {
			image = new UMImage(this, thumb);
		}else {
			image = new UMImage(this, R.drawable.zhijiao_launcher);
		}
		// These are static SDK Config fields, so they apply beyond this screen; a new progress
		// dialog replaces the previous one on every share.
		Config.IsToastTip = false;
		Log.LOG = true;
		ProgressDialog dialog = ProgressDialog.createDialog(this, false);// 进度条
        dialog.setMessage("分享中");
        Config.dialog = dialog;
        new ShareAction(this).setPlatform(platform)
				.setCallback(umShareListener)
				.withTitle(title)
				.withText(sharecontent + url)
				.withTargetUrl(url)
				.withMedia(image)
				.share();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity result is forwarded so the SDK can report a share finished in another app
		// back to umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
