/*
 * Runs the payment web flow in a WebView and turns navigation into an activity result. MyWebView
 * decides for each link whether to keep loading it, launch an external app, or finish with
 * RESULTCODE. The shared inAlipay flag records whether the page has left the shop hosts. Back,
 * from either the key or the image, always ends with RESULT_CANCELED and never steps back through
 * page history.
 */
package com.melmevia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;

/**
 * 支付宝网页支付：加载服务器给的"url"。
 * 网页跳去支付宝客户端（非http的地址）或者支付完回到商城的页面时，返回RESULTCODE并带上地址，
 * 调用的界面再去查询支付结果；点返回则是取消。
 */
public class ApayWebActivity extends BaseActivity {

	/** 支付完成的结果码，调用的界面在onActivityResult里判断 */
	public static final int RESULTCODE = 13;
	/** 商城自己的域名：支付宝付完款后跳回这里 */
	private static final String[] SHOP_HOSTS = { "app.mall.example", "app.shop.example" };

	private ProgressBar mProgressBar;
	private WebView webview;
	private String Url;
	/** 是否已经离开商城进到支付宝的页面 */
	private boolean inAlipay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apayweb);
		aInit();
	}

	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webview = (WebView) findViewById(R.id.webView1);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.image_back).setOnClickListener(this);
	}

	@Override
	protected void init() {
		Url = getIntent().getStringExtra("url");
		// A starting url already outside the shop hosts counts as being in Alipay, so a later
		// return to a shop page finishes the payment.
		inAlipay = Url != null && !isShopPage(Url);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webview.setWebViewClient(new MyWebView());
		webview.setWebChromeClient(new WebChrome());
		webview.loadUrl(Url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			cancel();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			cancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 取消支付 */
	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/** 支付流程走完，交给调用的界面查询结果 */
	private void payFinish(String url) {
		Intent data = new Intent();
		data.putExtra("url", url);
		setResult(RESULTCODE, data);
		finish();
	}

	/** 是否回到了商城的页面 */
	private boolean isShopPage(String url) {
		// The host match is exact and case-insensitive, so a subdomain of a listed host is not a
		// shop page. A url with no host gives null, which equalsIgnoreCase treats as no match.
		String host = Uri.parse(url).getHost();
		for (String shop : SHOP_HOSTS) {
			if (shop.equalsIgnoreCase(host)) {
				return true;
			}
		}
		return false;
	}

	class MyWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every branch returns true, so the WebView never follows a link on its own; pages
			// load only through the explicit loadUrl calls.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// Example: before any off-shop visit, a link from one shop page to another just
				// loads. After an off-shop page, the same link ends the activity instead.
				if (!isShopPage(url)) {
					inAlipay = true;
					view.loadUrl(url);
				} else if (inAlipay) {
					// 支付宝网页付完款跳回商城
					payFinish(url);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			// alipays:// 等：打开支付宝客户端付款
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// Reached only when startActivity did not throw, so the result is set only after
				// an app actually took the url.
				payFinish(url);
			} catch (ActivityNotFoundException e) {
				// 没装支付宝就留在网页上付款
			}
			return true;
		}
	}

	/** web进度 */
	class WebChrome extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100 and shows again as soon as a new load reports less.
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
