/*
 * Presents a share panel with three targets and a cancel button; each target shares a promotional
 * link through the Umeng share SDK. After a successful share, an "id" extra from the intent, if
 * present, is posted with HttpGetPost.POST_ZEROSHOPNUM. zeronumlistener then shows either the
 * returned shopping code or an already-shared notice. onActivityResult forwards results to
 * UMShareAPI so the share callback can run after the platform app returns.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.UserData;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

public class ZeroShoutuActivity extends BaseActivity {
	private Button cancelBtn;
	private String url_title;
	private String url_content;
	private String yqurl;
	private String id;
private LinearLayout weixinhaoyou,pengyouquan,xinlangweibo;
private UMShareListener umShareListener = new UMShareListener() {
    @Override
    public void onResult(SHARE_MEDIA platform) {
    	// The id is read from the intent when the callback fires. Without it the request is
    	// skipped, but the success toast still shows.
    	id = getIntent().getStringExtra("id");
    	if(id!=null)
    	{
    		HttpGetPost.POST_ZEROSHOPNUM(ZeroShoutuActivity.this,id, zeronumlistener);
    	}
        Toast.makeText(ZeroShoutuActivity.this, " 分享成功了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(ZeroShoutuActivity.this, " 分享失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(ZeroShoutuActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
};
/**
 * Only a respCode of "0" gives a dialog with the shopping code. Any other code, or an unparseable
 * body, shows "you have already shared". Network errors are ignored, so nothing is shown in that
 * case.
 */
VolleyListener zeronumlistener=new VolleyListener() {
	
	@Override
	public void onResponse(String arg0) {
		UserData userData = MyGson.Gson(ZeroShoutuActivity.this, arg0, new UserData());
		if(userData!=null&&"0".equals(userData.getRespCode()))
		{
			PromptDialogs("您的购物码："+userData.getCode(), "知道了", null, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					
				}
			}, null);
		}
		else
		{
			PromptDialogs("您已分享过", "知道了", null, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					
				}
			}, null);
		}
		
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
		
	}
}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this line comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zeroshoutu);
		aInit();
	}
	@Override
	protected void initViews() {
		// The cancel button's id comes from the com.example.post_get R class, unlike the other
		// views, and the switch in onClick matches that same id.
		cancelBtn = (Button)findViewById(com.example.post_get.R.id.btn_cancel);
		weixinhaoyou = (LinearLayout) findViewById(R.id.weixinhaoyou);
		pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
		xinlangweibo = (LinearLayout) findViewById(R.id.xinlangweibo);
	}
	@Override
	protected void initEvents() {
		weixinhaoyou.setOnClickListener(this);
		pengyouquan.setOnClickListener(this);
		xinlangweibo.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	@Override
	protected void init() {
		
		
	}
	@Override
	public void onClick(View v) {
		// weixinhaoyou shares to WEIXIN, pengyouquan to QZONE and xinlangweibo to SINA. Every
		// target goes through YaoQing and the same callback.
		switch (v.getId()) {
		case R.id.weixinhaoyou:
			YaoQing(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.pengyouquan:
			YaoQing(SHARE_MEDIA.QZONE);
			break;
		case R.id.xinlangweibo:
			YaoQing(SHARE_MEDIA.SINA);
			break;
		case com.example.post_get.R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	
    public void YaoQing(SHARE_MEDIA share_meidia) {
        UMImage image= new UMImage(this, R.drawable.zero_share);
        // These static SDK settings turn off the SDK's toasts and logs and register a "sharing in
        // progress" dialog in the global Config, so they also affect later shares from other
        // screens.
        Config.IsToastTip = false;
        Log.LOG = false;
        final ProgressDialog dialog = ProgressDialog.createDialog(this,false);
        dialog.setMessage("分享中");
        Config.dialog = dialog;
        // The title and text come from the lygo data, but the link comes from the yq data. All of
        // these must already be loaded in StoraData.data, since they are read without checks.
        url_title = StoraData.data.getLygo().getUrl_title();
        url_content = StoraData.data.getLygo().getUrl_content();
        yqurl = StoraData.data.getYq_data().getYq_url();
        // The suffix starts with "&", so it forms a parameter only if the invite URL already has a
        // query string. For example, a yq_url ending in "?u=7" becomes "...?u=7&zero=1". The
        // shared text is the content with that full URL appended directly after it.
        new ShareAction(ZeroShoutuActivity.this).setPlatform(share_meidia)
        .setCallback(umShareListener)
        .withTitle(url_title)
        .withText(url_content+yqurl+"&zero=1")
        .withTargetUrl(yqurl+"&zero=1")
        .withMedia(image)
        .share();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK would not see the platform app's result, so
        // umShareListener would not run, and neither would the POST_ZEROSHOPNUM request it
        // triggers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
