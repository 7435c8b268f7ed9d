/*
 * Hosts a web page from the intent's "url" extra and gives it a JavaScript bridge to close the
 * screen, require login and start a payment. A payment call stores its arguments and posts either
 * a "weixin" order, whose response fields are copied into a WeChat SDK PayReq, or an order whose
 * returned URL opens in ApayWebActivity under request code 12. When that activity returns result
 * 13, a dialog's button posts the stored order code to the result endpoint, and a "付款成功" reply
 * closes the screen. Links on the start URL's origin stay in the WebView; others go to an external
 * viewer.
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

@SuppressLint("JavascriptInterface")
public class ActWeb_XuniGupiaoActivity extends BaseActivity {

	private WebView webview;
	private WebSettings webSettings;
	private String Url;
	private ProgressBar mProgressBar;
	/**
	 * uid is filled only when the page calls IsLogin while logged in; paytype, vipmoney and
	 * vipyq_uid keep the arguments of the last isPay call.
	 */
	private String uid,paytype,vipmoney,vipyq_uid,urlhome,url_title,url_content,vipurl;
	/**
	 * zhifubaogson keeps the last non-"weixin" order response so onActivityResult can later read
	 * its order code.
	 */
	private ZhifubaoURLEntity zhifubaogson,weixingson;// 支付宝、微信充值接口返回
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xunigupiao);
		aInit();
	}
	
	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar2);
		webview = (WebView) findViewById(R.id.webView2);
		
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after creation and on every return, including coming back from
		// ApayWebActivity, so the page is loaded again each time.
		Url = getIntent().getStringExtra("url");
		webview.loadUrl(Url);

	}
	@Override
	protected void init() {
		// Url has to be set here because MyWebView compares every followed link against it.
		Url = getIntent().getStringExtra("url"); 
		webview.loadUrl(Url);// 去加载网址
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);// js交互
		webSettings.setDomStorageEnabled(true);// (webView)html5本地存储
		webSettings.setBuiltInZoomControls(true);// 内置缩放控件
		webview.setWebViewClient(new MyWebView());
		webview.addJavascriptInterface(new JavaScriptToFirst(), "JavaScriptToFirst");//js onclick
		webview.setWebChromeClient(new WebChrome());
		webview.loadUrl(Url);
		webview.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Returning false leaves all keys to normal handling, so back goes to
							// onKeyDown and closes the screen without walking WebView history.
							event.getAction();
							return false;
					}
			});
	}
	
	
	@Override
	public void onClick(View v) {
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		
		return super.onKeyDown(keyCode,event);

    } 
	//提示对话框
    @SuppressLint("ResourceAsColor")
	public void PromptDialog(final String meg,String title ,final View.OnClickListener cl1, final View.OnClickListener cl2){
		
		// Only cl2 reaches the dialog, as the single "完成" button; sizes are dp values turned into
		// pixels with dip2px.
		new AlertDialogEx(ActWeb_XuniGupiaoActivity.this).setBuilder(new AlertDialogEx.Builder(ActWeb_XuniGupiaoActivity.this).setMessage(meg).setxian(false)
				.setMessageColor(getResources().getColor(R.color.rublack)).setrlmainH(CommonAPI.dip2px(ActWeb_XuniGupiaoActivity.this, 25))
				.setMessageSize(CommonAPI.dip2px(ActWeb_XuniGupiaoActivity.this, 8))
				.setTitle(title) 
				.setTitleSize(CommonAPI.dip2px(ActWeb_XuniGupiaoActivity.this, 10) )
				.setMessagepadding(0,0,CommonAPI.dip2px(ActWeb_XuniGupiaoActivity.this, 10),0)
				.setPositiveButton("完成", cl2 , true) 
				.show()); 
     }
	 
    ////////////////////////////////////////////////////////////支付/////////////////////////////////////////////////////////////////////////////////////////////
	 //支付宝充值回调函数
    VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			// A respCode of "0" means the order exists and its URL is opened with request code 12,
			// which onActivityResult matches; another code shows respMsg, and a null parse shows
			// nothing.
			zhifubaogson = MyGson.Gson(ActWeb_XuniGupiaoActivity.this, response, new ZhifubaoURLEntity());
			if (zhifubaogson != null && "0".equals(zhifubaogson.getRespCode())) {
					Intent queren = new Intent(ActWeb_XuniGupiaoActivity.this, ApayWebActivity.class); 
					queren.putExtra("type", 1);
					queren.putExtra("url", zhifubaogson.getUrl()); 
					startActivityForResult(queren, 12);
			} else if (zhifubaogson != null) {
				showShortToast(zhifubaogson.getRespMsg());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};  
	 
	//微信充值回调函数
	VolleyListener wxpaylistener = new VolleyListener() {
		@Override
		public void onResponse(String response) {
			weixingson = MyGson.Gson(ActWeb_XuniGupiaoActivity.this, response, new ZhifubaoURLEntity());
			if (weixingson != null && "0".equals(weixingson.getRespCode())) {
				
				// Every signing field comes from the server's wx_canshu block, so the request is
				// sent exactly as the server built it.
				api = WXAPIFactory.createWXAPI(ActWeb_XuniGupiaoActivity.this,VariableCode.weixin_appid);
				final PayReq req = new PayReq();
				req.appId = weixingson.getWx_canshu().getAppId();
				req.partnerId = weixingson.getWx_canshu().getPartnerId();
				req.prepayId = weixingson.getWx_canshu().getPrepayId();
				req.nonceStr = weixingson.getWx_canshu().getNonceStr();
				req.timeStamp = weixingson.getWx_canshu().getTimeStamp();
				req.packageValue = weixingson.getWx_canshu().getPackageValue();
				req.sign = weixingson.getWx_canshu().getSign();
				api.sendReq(req);
			} else {
				// Shown for any reply that is null or has a code other than "0", not only when the
				// client is absent.
				showShortToast("请先下载微信客户端");
			}
		}
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
	
	//支付结果回调
	 VolleyListener resultlistener = new VolleyListener() {

			@Override
			public void onResponse(String response) {
				ZhifubaoURLEntity gson = MyGson.Gson(ActWeb_XuniGupiaoActivity.this, response, new ZhifubaoURLEntity());
				// Success needs both code "0" and the message "付款成功"; code "0" with any other
				// message is only shown, and other codes are silent.
				if (gson != null && "0".equals(gson.getRespCode())) {
					if ("付款成功".equals(gson.getRespMsg())){
						showShortToast(gson.getRespMsg());
						finish();
					} else {
						showShortToast(gson.getRespMsg());
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		
		//爱贝支付结果回调
		IPayResultCallback callback = new IPayResultCallback() {

			@Override
			public void onPayResult(int resultCode, String signvalue,
					String resultInfo) {
				// 0 shows the success toast, 2 and 3 return with no message, 4 shows the
				// in-progress toast, and every other code shows the error toast.
				switch (resultCode) {
				case 0:// 支付成功
					ToastUtil.showMyMessage(ActWeb_XuniGupiaoActivity.this,R.drawable.prompt_ok,"充值成功！");
					return;
				case 2:
				case 3:
					return;
				case 4:
					showShortToast("充值中。。。");

					return;
				default:
					showShortToast("充值异常！请稍候在试！或跟客服联系！");
					return;
				}
			}

		};  
	
	//////////////////////////////////////////////////////////////js///////////////////////////////////////////////////////////////////////////////
		//js点击事件
		class JavaScriptToFirst {
			
			@JavascriptInterface
			//返回
			public void goBack(){
				finish();
			}
			@JavascriptInterface
			//是否登陆
			public void IsLogin(){
				
				// When not logged in, the login screen opens and uid keeps its earlier value,
				// which may still be null.
				if(!StoraData.IsLogin())
				{
					Intent MyinformationIntent = new Intent(ActWeb_XuniGupiaoActivity.this,LoginActivity.class);
					startActivity(MyinformationIntent);
				}
				else{
					uid = StoraData.login.getUser_data().getUid();
				}
			}
			
			//发起支付
			@JavascriptInterface
			public void isPay(String pay ,String money ,String yq_uid){
				// For example isPay("weixin", "30", "7") posts uid, "30", "stock" and "7"; any
				// other pay type takes the second endpoint, which gets no uid.
				paytype = pay ;
				vipmoney = money;
				vipyq_uid = yq_uid;
				if("weixin".equals(paytype)){
					HttpGetPost.POST_WEIXINZHIFU(ActWeb_XuniGupiaoActivity.this,uid, vipmoney,"stock",vipyq_uid,wxpaylistener);
				  }else {
					 HttpGetPost.POST_ZHIBAO(ActWeb_XuniGupiaoActivity.this, vipmoney,"stock",vipyq_uid, listener);
				}
			}
		}

		class MyWebView extends WebViewClient {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The origin is checked against the start URL, not the current page; returning
				// true in both branches means the WebView never loads a link by itself, and a
				// missing external handler is ignored.
				if (CommonAPI.isSameOrigin(Url, url)) {
					webview.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
				}
				return true;
			}
		}

		class WebChrome extends WebChromeClient {

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Confirming at once lets page scripts continue without any dialog being shown.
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
		
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			// Request 12 is the order page started by listener; only result 13 with non-null data
			// brings up the dialog.
			if (data != null && requestCode == 12) {
				if (resultCode == 13) {
					//确认回调支付状态
					PromptDialog("请在支付宝完成支付操作", "提示", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

	                          // The stored order code is sent with an empty second argument, and
	                          // resultlistener handles the reply.
	                          if(zhifubaogson.getCode() != null){
	                        	   HttpGetPost.POST_ZHIFURESULT(ActWeb_XuniGupiaoActivity.this,zhifubaogson.getCode(), "", resultlistener);
	                           }
						}
					});
				}
			}
		}
		
}
