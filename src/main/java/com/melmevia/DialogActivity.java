/*
 * Shows a "claim red packet" prompt through dialogs instead of a normal screen. onCreate sets no
 * content view. It shows a yes/no AlertDialogEx2, where both buttons finish the activity, and a
 * NerDialogHB window with a system-alert window type. Tapping the packet's claim view shares to
 * WeChat through the UMeng ShareAction, using the title, text and link in StoraData.zhuce, and
 * toasts report share success, failure or cancel. bangGoLogin reloads the user profile and, on
 * code "0", replaces StoraData.login and saves its string form to shared preferences. The
 * BaseActivity hooks are left empty here.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.AlertDialogEx2;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.SpUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

public class DialogActivity extends BaseActivity{

	private UMShareListener umShareListener;
	private NerDialogHB hongbaoDialog;//自定义弹出框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before any dialog appears, so YaoQing can pass it to ShareAction when the claim
		// view is tapped.
		umShareListener = new UMShareListener() {
			     @Override
			     public void onResult(SHARE_MEDIA platform) {
			           Toast.makeText(DialogActivity.this, " 分享成功了", Toast.LENGTH_SHORT).show();
			      }
			     @Override
			     public void onError(SHARE_MEDIA platform, Throwable t) {
			          Toast.makeText(DialogActivity.this, " 分享失败了", Toast.LENGTH_SHORT).show();
			     }
			           @Override
			     public void onCancel(SHARE_MEDIA platform) {
			          Toast.makeText(DialogActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
			      }
			 };
		 // Either button closes the whole activity, not just this dialog.
		 new AlertDialogEx2(this).setBuilder(new AlertDialogEx2.Builder(this)
			.setMessage("领取红包！").setNegativeButton("是", new View.OnClickListener() {
							@Override
							 public void onClick(View v) {
								finish();
							}
							}, true).setPositiveButton("否", new View.OnClickListener() {
								@Override
								 public void onClick(View v) {
									 finish();
								 }
							 }, true).show());
		 //弹出领取红包dialog
		 hongbaoDialog = new NerDialogHB(this).createDialog();
		 // The system-alert window type places the packet dialog above ordinary app windows;
		 // Android grants this only with the overlay permission.
		 hongbaoDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		 hongbaoDialog.show();
		 // This view only dismisses the packet dialog and leaves the activity running.
		 hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hongbaoDialog.dismiss();
			}
		 });
		 //领取红包方法
		 hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View arg0) {
				 //立即领取  微信好友
				 YaoQing(SHARE_MEDIA.WEIXIN);
			 }
		 });
	}
	/**
	 * 分享给第三方
	 * @param share_media 指定分享谁
	 */
	public void YaoQing(SHARE_MEDIA share_media) {
		final UMImage image = new UMImage(this, R.drawable.zhijiao_launcher);
		// Turns off the SDK's own toast and log output; the progress dialog built next is handed
		// to the SDK through Config.dialog for the share.
		Config.IsToastTip = false;
		Log.LOG = false;
		final ProgressDialog progressDialog = ProgressDialog.createDialog(this, false);
		progressDialog.setMessage("分享中");
		Config.dialog = progressDialog;

		String urltitle_hongbao=StoraData.zhuce.getPack().getUrl_title();//获取后台配置的title
		String urlcontent_hongbao=StoraData.zhuce.getPack().getUrl_content();//分享内容
		String url_hongbao=StoraData.zhuce.getPack().getYq_url();//地址链接
		// The share text is content and link joined with no separator: content "X" and link "U"
		// give "XU".
		new ShareAction(this).setPlatform(share_media).setCallback(umShareListener)
				.withTitle(urltitle_hongbao)//分享标题设置
				.withText(urlcontent_hongbao+url_hongbao)//分享文字设置
				.withTargetUrl(url_hongbao)//链接设置
				.withMedia(image).share();//分享图片设置
	}
	/**
	 * 刷新用户信息并保存
	 */
	private void bangGoLogin() {
		HttpGetPost.POST_UserInfor1(this, new VolleyListener() {

			@Override
			public void onResponse(String result) {
				if (result != null) {
					Gson gson = new Gson();
					LoginSuccess loginsuc = gson.fromJson(result,
							LoginSuccess.class);
				if (loginsuc != null) {
					String respCode = loginsuc.getRespCode();
					if ("0".equals(respCode)) {
						// The global login is replaced so other screens reading StoraData.login
						// see the new profile; it is stored as a string under key "login" in the
						// VariableCode.SPPATHname preferences.
						StoraData.login = loginsuc;
						SpUtils.saveStringSP(DialogActivity.this,
								VariableCode.SPPATHname, "login", loginsuc.toString());
					}else {
						ToastUtil.showToast(DialogActivity.this, "刷新数据失败！");
					}
				}
				}
				

			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void initViews() {
		
	}
	@Override
	protected void initEvents() {
		
	}
	@Override
	protected void init() {
		
	}
	
}
