package com.melmevia;

import android.annotation.SuppressLint;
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
import com.melmevia.base.BaseActivity;
import com.melmevia.eventbus.ToMainTabNumEvent;

import de.greenrobot.event.EventBus;

/**
 * 攻略的web：加载传入的"url"
 */
@SuppressLint("JavascriptInterface")
public class ActWeb_gonglueActivity extends BaseActivity {

	private ProgressBar mProgressBar;
	private WebView webview;
	private TextView tx_title;
	private String Url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonglue);
		aInit();
	}

	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webview = (WebView) findViewById(R.id.webView1);
		tx_title = (TextView) findViewById(R.id.tx_title);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.image_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		tx_title.setText("攻略");
		Url = getIntent().getStringExtra("url");

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);// js交互
		webSettings.setDomStorageEnabled(true);// html5本地存储
		webSettings.setBuiltInZoomControls(true);
		webview.setWebViewClient(new MyWebView());
		webview.addJavascriptInterface(new JavaScriptToFirst(), "JavaScriptToFirst");
		webview.setWebChromeClient(new WebChrome());
		webview.loadUrl(Url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键：网页能后退就后退，否则关闭
		if (KeyEvent.KEYCODE_BACK == keyCode && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** web进度 */
	class WebChrome extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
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

	/** 链接在本页面内打开 */
	class MyWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			webview.loadUrl(url);
			return true;
		}
	}

	class JavaScriptToFirst {
		// 去夺宝：回到所有商品
		@JavascriptInterface
		public void onToFirst() {
			EventBus.getDefault().post(new ToMainTabNumEvent(1));
			ActWeb_gonglueActivity.this.finish();
		}

		@JavascriptInterface
		public void onBack() {
			ActWeb_gonglueActivity.this.finish();
		}
	}
}
