/*
 * Shows a shop list in a WebView for a logged-in user, rebuilding on every resume a URL that
 * carries the uid, a timestamp and an MD5 sign. The back key and the back button step through
 * WebView history before closing the screen. Page scripts can open ZeroShoutuActivity for a shop
 * id or send the user to the login screen.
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
import android.widget.TextView;

import com.mellelix.R;
import com.sina.weibo.sdk.utils.MD5;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.Time;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

@SuppressLint("JavascriptInterface")
public class ActWeb_ZeroshopActivity extends BaseActivity {

	private WebView webview;
	private WebSettings webSettings;
	private String Url;
	private ProgressBar mProgressBar;
	private TextView tx_title;
	/**
	 * id holds the shop id from the last onGet call.
	 */
	private String id ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zeroshop);
		aInit();
	}

	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(com.example.post_get.R.id.progressBar1);
		webview = (WebView) findViewById(R.id.webView1);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.image_back).setOnClickListener(this);
		tx_title=(TextView)findViewById(R.id.tx_title);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// When not logged in, nothing reloads and the page loaded in init stays.
		if(StoraData.IsLogin()){
		String uid=StoraData.login.getUser_data().getUid();      
		String time=Time.getTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
		// The sign is the MD5 hex digest of uid, then the 14-digit time, then the device value;
		// with uid 5 and time T it hashes 5 + T + device.
		String shu=uid+time+VariableCode.device;
		String sign=MD5.hexdigest(shu);
		Url="http://app.shop.example//User/Zero/shoplist/"+uid+"/"+time+"/"+sign;
		webview.loadUrl(Url);// 去加载网址
		}
	}

	@Override
	protected void init() {  
			// tx_title is looked up in initEvents, so init must run after it.
			tx_title.setText("0元购");
		    Url = getIntent().getStringExtra("url"); 
			
			webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);// js交互
			webSettings.setDomStorageEnabled(true);// (webView)html5本地存储
			webSettings.setBuiltInZoomControls(true);// 内置缩放控件
			webview.setWebViewClient(new MyWebView());
			webview.addJavascriptInterface(new JavaScriptToFirst(), "JavaScriptToFirst");//js点击事件
			webview.setWebChromeClient(new WebChrome());
			webview.loadUrl(Url);
			webview.setOnKeyListener(new View.OnKeyListener() {// 设置回退
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Only a back key press with history is consumed; the release and
							// every other key pass on.
							boolean b = false;
							if (event.getAction() == KeyEvent.ACTION_DOWN) {// 按下返回键
									if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
										webview.goBack(); // goBack()表示返回WebView的上一页面
										b = true;
									}
							 }
							return b;
                      }
				});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.image_back:
			// The back button steps back one page when there is history and closes the screen only
			// when there is none.
			if(webview.canGoBack()){
				webview.goBack(); // goBack()表示返回WebView的上一页面
			}else{
				finish();
			}
			break;  
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Without history finish() is called, then the call still falls through to super, which
		// handles back by default.
		if (KeyEvent.KEYCODE_BACK == keyCode) {   
			if(webview.canGoBack()){
				webview.goBack();
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	class JavaScriptToFirst {

		@JavascriptInterface
		public void onGet(String shopid) {
			id=shopid;
			// The shop id from the page is passed on under the "id" extra.
			Intent shoutu = new Intent(ActWeb_ZeroshopActivity.this,ZeroShoutuActivity.class);
		    shoutu.putExtra("id", id);
			startActivity(shoutu);
		}

		@JavascriptInterface
		public void IsLogin() {
			
			if (!StoraData.IsLogin()) {
				Intent myinformation = new Intent(ActWeb_ZeroshopActivity.this,LoginActivity.class);
				startActivity(myinformation);
			}
		}
		
	}

	class MyWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// After onResume, Url is the signed list URL, so links are compared with that origin.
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
			result.confirm();
			return true;
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is hidden at 100 and shown with the current value otherwise.
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
				mProgressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	
}
