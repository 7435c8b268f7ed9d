/*
 * Shows one web page in a WebView under a title bar with a progress bar, picking the URL and title
 * from the launching intent's "type" extra. onCreate hands off to aInit from BaseActivity; init
 * reads tx_title and relativeLayout1, so it has to run after initViews and initEvents have looked
 * them up. Every link the page follows loads into the same WebView. The page can call back through
 * the JavaScriptToFirst bridge to close the screen, or to post an EventBus event asking for a tab
 * switch.
 */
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.base.BaseActivity;
import com.melmevia.eventbus.ToMainTabNumEvent;

import de.greenrobot.event.EventBus;

/**
 * activity界面的webview
 * 
 *
 */
@SuppressLint("JavascriptInterface")
public class ActWebActivity extends BaseActivity {

	private ProgressBar mProgressBar;

	private WebView webview;

	private String Url;

	private WebSettings webSettings;
	private RelativeLayout relativeLayout1;
	private TextView tx_title;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_store2);
		aInit();
	}



	@Override
	protected void initViews() {
		mProgressBar = (ProgressBar) findViewById(com.example.post_get.R.id.progressBar1);
		relativeLayout1=(RelativeLayout) findViewById(R.id.relativeLayout1);
		webview = (WebView) findViewById(R.id.webView1);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.image_back).setOnClickListener(this);
		tx_title = (TextView) findViewById(R.id.tx_title);
	}

	@Override
	protected void init() {
		// type defaults to 0 when the extra is absent; 0 or any value outside 1–4 sets no branch,
		// so Url stays null when it reaches loadUrl below.
		int type=getIntent().getIntExtra("type",0);
		if(type==1){
			Url = getIntent().getStringExtra("url");
			title=getIntent().getStringExtra("title");
			tx_title.setText(title);
			// For type 1 the header layout is hidden only when the title equals this exact string;
			// any other title, null included, keeps it visible, since equals is called on the
			// literal.
			if("微信拆红包".equals(title)){
				relativeLayout1.setVisibility(View.GONE);
			}else{
				relativeLayout1.setVisibility(View.VISIBLE);
			}
		}
		if(type==2){
			Url = getIntent().getStringExtra("url");
			title=getIntent().getStringExtra("title");
			tx_title.setText(title);
		}		
		//图文详情
		if(type==3){
			// Types 3 and 4 read only the url extra and show fixed titles, ignoring any title
			// extra.
			Url = getIntent().getStringExtra("url");
			tx_title.setText("图文详情");
		}
		//0元购
		if(type==4){
			tx_title.setText("0元购");
			Url = getIntent().getStringExtra("url");
		}
 
		// Settings and clients are applied before loadUrl, so JavaScript, DOM storage and the
		// bridge are in place for the first page; "JavaScriptToFirst" is the object name the
		// page's scripts call.
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webview.setWebViewClient(new MyWebView());
		webview.addJavascriptInterface(new JavaScriptToFirst(), "JavaScriptToFirst");
		
		webview.setWebChromeClient(new WebChrome());
		webview.loadUrl(Url);

		// 监听回退按钮
		webview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled: back steps through WebView history while there is a
				// page to return to, and true consumes it. Otherwise false leaves the key to the
				// activity's onKeyDown.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
						if (webview.canGoBack()) {
							webview.goBack();// 返回前一个页面
						} else {
							finish();
						}
						return true;
					}
				}
				return false;
			}

		});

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
		// 4 is KeyEvent.KEYCODE_BACK, so any back press not consumed by the WebView listener
		// closes the screen.
		if (4 == keyCode) {// 点击返回按钮
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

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
			// The bar hides only at exactly 100; any lower value shows it again, so a new
			// navigation brings it back.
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

			webview.loadUrl(url);
			return true;
		}

	}

	class JavaScriptToFirst {
		@JavascriptInterface
		public void onToFirst() {
			EventBus.getDefault().post(new ToMainTabNumEvent(1));
			ActWebActivity.this.finish();	
		}
		//返回
		@JavascriptInterface
		public void onBack() {
			ActWebActivity.this.finish();
		}		
	}


}
