/*
 * Hosts the VIP web page in a WebView and turns calls from its JavaScript bridge into native
 * login, invite sharing and payment. The page URL carries the user's uid when StoraData.login is
 * set; it is loaded in init and again in every onResume, so coming back from login reloads it with
 * the uid. A payment goes through HttpGetPost with one of two VolleyListeners. The WeChat path
 * builds a PayReq from the server's parameters and sends it through the WeChat SDK. The other path
 * opens ApayWebActivity with request code 12; on return, a dialog button posts the stored order
 * code to check the result.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.mellelix.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.AlertDialogEx;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

/**
 * VIP的web
 * 
 * 
 */
@SuppressLint("JavascriptInterface")
public class ActWeb_VIPActivity extends BaseActivity {

	private ProgressBar mProgressBar;

	private WebView webview;

	private String Url;

	private WebSettings webSettings;
	private String uid;
	private String urlhome;
	private String url_title;
	private String url_content;
	private String vipurl;
	private String paytype;
	private String vipmoney;
	private String vipyq_uid;
	private IWXAPI api;// 微信支付
	/**
	 * Parsed reply of the last POST_ZHIBAO request; onActivityResult reads its code later, so it
	 * must still hold that reply when the result check is posted.
	 */
	private ZhifubaoURLEntity zhifubaogson;
	private ZhifubaoURLEntity weixingson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		aInit();
	}

	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar2);

		webview = (WebView) findViewById(R.id.webView2);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so the page loads again then; re-reading uid
		// here gives a user who just logged in a page and invite link carrying their uid. Without
		// login, uid and vipurl keep their earlier values.
		if(StoraData.login!=null){
			uid = StoraData.login.getUser_data().getUid();
			urlhome = StoraData.data.getVip().getUrl();
			url_title = StoraData.data.getVip().getUrl_title();
			url_content = StoraData.data.getVip().getUrl_content();
			// The uid is appended directly to the server's VIP url, e.g. base "u/" with uid "42"
			// gives "u/42"; this becomes the invite link passed to VipShareActivity.
			vipurl = urlhome + uid;
			Url = "http://app.mall.example/Index/Vip/index?uid=" + uid;
			webview.loadUrl(Url);
		}else{
			Url = "http://app.mall.example/Index/Vip/index";
			webview.loadUrl(Url);
		}
		super.onResume();
	}

	@Override
	protected void init() {
		if(StoraData.login!=null){
			uid = StoraData.login.getUser_data().getUid();
			 urlhome = StoraData.data.getVip().getUrl();
			 url_title = StoraData.data.getVip().getUrl_title();
			 url_content = StoraData.data.getVip().getUrl_content();
			 vipurl = urlhome + uid;
			 Url = "http://app.mall.example/Index/Vip/index?uid=" + uid;
			webview.loadUrl(Url);
		}else{
			Url = "http://app.mall.example/Index/Vip/index";
			webview.loadUrl(Url);
		}
		// These settings come after the first loadUrl above, so the page is loaded once more at
		// the end of init with JavaScript and the bridge in place.
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webview.setWebViewClient(new MyWebView());
		webview.addJavascriptInterface(new JavaScriptToFirst(), "JavaScriptToFirst");
		webview.setWebChromeClient(new WebChrome());
		webview.loadUrl(Url);

		// 按键交给默认处理
		webview.setOnKeyListener(new View.OnKeyListener() {
			// Always returns false, so no key is consumed here and back falls through to the
			// activity's default handling.
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				event.getAction();
				return false;
			}

		});

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/** web进度 */
	class WebChrome extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// 这里写入你自定义的window alert
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
				mProgressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	/** web点击监听 */
	class MyWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Links to the app's own host stay in this WebView. Any other URL goes to the system
			// with ACTION_VIEW, and if no app can open it the exception is swallowed and the click
			// is dropped. Both paths return true, so the WebView never loads an outside link
			// itself.
			Uri uri = Uri.parse(url);
			if ("app.mall.example".equals(uri.getHost())) {
				webview.loadUrl(url);
				return true;
			}
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}

	}

	/** vip */
	class JavaScriptToFirst {

		@JavascriptInterface
		public void goBack() {
			finish();
		}

		@JavascriptInterface
		public void IsLogin() {
			if (!StoraData.IsLogin()) {
				Intent myinformation = new Intent(ActWeb_VIPActivity.this, LoginActivity.class);
				startActivity(myinformation);
			} 
		}

		@JavascriptInterface
		public void isPay(String pay, String money, String yq_uid) {
			paytype = pay;
			vipmoney = money;
			vipyq_uid = yq_uid;
			// 判断支付方式进行跳转
			if ("weixin".equals(paytype)) {
				HttpGetPost.POST_WEIXINZHIFU(ActWeb_VIPActivity.this, uid, vipmoney, "vip", vipyq_uid,
						wxpaylistener);
			} else {
				HttpGetPost.POST_ZHIBAO(ActWeb_VIPActivity.this, vipmoney, "vip", vipyq_uid, listener);
			}
		}
		
		@JavascriptInterface
		public void goShare() {
			if (!StoraData.IsLogin()) {
				Intent myinformation = new Intent(ActWeb_VIPActivity.this, LoginActivity.class);
				startActivity(myinformation);
			}else{
				Intent intentvip = new Intent(ActWeb_VIPActivity.this, VipShareActivity.class);
				intentvip.putExtra("vipurl", vipurl);//邀请好友的链接
				intentvip.putExtra("url_title", url_title);
				intentvip.putExtra("url_content", url_content);
				startActivity(intentvip);
			}
		}

	}

	@SuppressLint("ResourceAsColor")
	public void PromptDialog(String meg, String title, View.OnClickListener cl1, View.OnClickListener cl2) {
		AlertDialogEx dialog = new AlertDialogEx(this);
		dialog.setBuilder(new AlertDialogEx.Builder(this)
				.setMessage(meg).setxian(false)
				.setMessageColor(getResources().getColor(R.color.rublack))
				.setrlmainH(CommonAPI.dip2px(this,25))
				.setMessageSize(CommonAPI.dip2px(this, 8))
				.setTitle(title)
				.setTitleSize(CommonAPI.dip2px(this, 10))
				.setMessagepadding(0, 0, CommonAPI.dip2px(this, 10), 0)
				.setPositiveButton("完成", cl2, true)
				.show());

	}

	// 支付宝支付的接口
	VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String gson) {
			// respCode "0" opens the returned url in ApayWebActivity with type 1 and request code
			// 12, which onActivityResult matches. Any other code shows respMsg, and a null parse
			// shows nothing.
			zhifubaogson = MyGson.Gson(ActWeb_VIPActivity.this, gson, new ZhifubaoURLEntity());
			if (zhifubaogson != null && "0".equals(zhifubaogson.getRespCode())) {

				Intent queren = new Intent(ActWeb_VIPActivity.this, ApayWebActivity.class);
				queren.putExtra("type", 1);
				queren.putExtra("url", zhifubaogson.getUrl());
				startActivityForResult(queren, 12);

			} else if (zhifubaogson != null) {
				showShortToast(zhifubaogson.getRespMsg());
			}

		}

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
	};
	
	// 微信支付
	VolleyListener wxpaylistener = new VolleyListener() {
		@Override
		public void onResponse(String gson) {
			weixingson = MyGson.Gson(ActWeb_VIPActivity.this, gson, new ZhifubaoURLEntity());
			// On respCode "0" the Wx_canshu fields are copied one to one into a PayReq and sent
			// through an IWXAPI created with VariableCode.weixin_appid. Any other outcome, a null
			// parse included, shows the toast asking the user to install WeChat.
			if (weixingson != null && "0".equals(weixingson.getRespCode())) {
				api = WXAPIFactory.createWXAPI(ActWeb_VIPActivity.this, VariableCode.weixin_appid);

				PayReq req = new PayReq();
				req.appId = weixingson.getWx_canshu().getAppId();
				req.partnerId = weixingson.getWx_canshu().getPartnerId();
				req.prepayId = weixingson.getWx_canshu().getPrepayId();
				req.nonceStr = weixingson.getWx_canshu().getNonceStr();
				req.timeStamp = weixingson.getWx_canshu().getTimeStamp();
				req.packageValue = weixingson.getWx_canshu().getPackageValue();
				req.sign = weixingson.getWx_canshu().getSign();
				api.sendReq(req);

			} else {
				showShortToast("请先下载微信客户端");
			}

		}

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
	};

	// 支付结果的回调
	VolleyListener resultlistener = new VolleyListener() {
		@Override
		public void onResponse(String gson) {
			ZhifubaoURLEntity info = MyGson.Gson(ActWeb_VIPActivity.this, gson, new ZhifubaoURLEntity());

			// The screen closes after the toast only when respCode is "0" and respMsg is exactly
			// "付款成功". Other messages with code 0 are only shown, and non-zero codes show nothing.
			if (info != null && "0".equals(info.getRespCode())) {
				if ("付款成功".equals(info.getRespMsg())) {
					showShortToast(info.getRespMsg());
					ActWeb_VIPActivity.this.finish();
				} else {
					showShortToast(info.getRespMsg());
				}

			}
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
		}

	};

	//从支付宝页面返回后的回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when data is non-null, the request code is 12 and ApayWebActivity returned its
		// RESULTCODE. Request 12 is started only from listener after zhifubaogson is set, so the
		// button can read its code and post it with an empty second argument.
		if (data != null && requestCode == 12 && resultCode == ApayWebActivity.RESULTCODE) {
			// 这里处理你支付完后的动作，就是再次回调服务器 提醒充值的结果
			PromptDialog("请在支付宝完成支付操作", "提示", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (zhifubaogson.getCode() != null) {
						HttpGetPost.POST_ZHIFURESULT(ActWeb_VIPActivity.this, zhifubaogson.getCode(), "", resultlistener);
					}
				}
			});

		}
	}

	// 支付回调
		IPayResultCallback callback = new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signvalid, String resultInfo) {
				switch (resultCode) {
				case 0:
					ToastUtil.showMyMessage(ActWeb_VIPActivity.this, R.drawable.prompt_ok, "充值成功！");
					break;
				case 2:
					break;
				case 3:
					
					break;
				case 4:
					showShortToast("充值中。。。");
					break;
				default:
					showShortToast("充值异常！请稍候在试！或跟客服联系！");
					break;
				}
			}

		};
}
