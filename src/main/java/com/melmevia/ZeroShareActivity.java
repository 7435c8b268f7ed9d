/*
 * Starts a share of the invite link to the WEIXIN_CIRCLE platform as soon as the screen is set up.
 * The title, text and URL come from StoraData.data's yq data, and the image is the launcher image.
 * The Umeng share SDK reports the outcome to umShareListener, which only shows a toast.
 * onActivityResult forwards results to UMShareAPI so that callback can fire after the platform app
 * returns. Tapping the rl_zero area closes the screen.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

public class ZeroShareActivity extends BaseActivity {
    private String url_title;
    private String url_content;
    private String yqurl;
    private String type;
    private String id;
    /**
     * Shows a success, failure or cancel toast; nothing else in this screen reacts to the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ZeroShareActivity.this, " 分享成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZeroShareActivity.this, " 分享失败了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ZeroShareActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Parses a UserData reply. A respCode of "0" shows a dialog with the returned shopping code.
     * Any other code, or a body that fails to parse, shows "you have already shared". The dialog
     * button's listener does nothing further, and network errors show nothing.
     */
    VolleyListener zeronumlistener=new VolleyListener() {
		
		@Override
		public void onResponse(String arg0) {
			UserData userData = MyGson.Gson(ZeroShareActivity.this, arg0, new UserData());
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
			// Window features must be requested before content is set, which is why this comes
			// before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zeroshare);
		aInit();
	}
	@Override
	protected void initViews() {
		
	}
	@Override
	protected void initEvents() {
		// Sharing starts during setup rather than on a click, so opening the screen is enough to
		// launch it.
		YaoQing(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 // Set again on every resume; tapping rl_zero finishes the activity.
		 findViewById(R.id.rl_zero).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
	}
	@Override
	protected void init() {
		
		
	}
	@Override
	public void onClick(View v) {
	}

	
    public void YaoQing(SHARE_MEDIA share_meidia) {
        UMImage image= new UMImage(this, R.drawable.zhijiao_launcher);
        // These are static SDK settings: they turn off the SDK's own toasts and logging and
        // register a "sharing in progress" dialog in the global Config. Because they are static,
        // they also apply to shares started from other screens.
        Config.IsToastTip = false;
        Log.LOG = false;
        final ProgressDialog dialog = ProgressDialog.createDialog(this,false);
        dialog.setMessage("分享中");
        Config.dialog = dialog;
        // StoraData.data and its yq data must already be loaded, since they are read without null
        // checks.
        url_title = StoraData.data.getYq_data().getUrl_title();
        url_content = StoraData.data.getYq_data().getUrl_content();
        yqurl = StoraData.data.getYq_data().getYq_url();
        new ShareAction(ZeroShareActivity.this).setPlatform(share_meidia)
        .withTitle(url_title)
        .withText(url_content)
        .withTargetUrl(yqurl)
        .withMedia(image)
        .setCallback(umShareListener)
        .share();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK relies on this forwarded result to learn the outcome from the platform app and
        // call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
