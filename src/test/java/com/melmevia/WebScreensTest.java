/*
 * Tests for the web screens. Each screen is built from an intent with a url or type extra and its
 * WebView is found by id. The tests drive the WebView's client or JavaScript interface directly,
 * as the page would. They check the loaded URL, the title shown, and how a screen finishes and
 * what it hands back. Covered are the activity page, the guide opened from the home tab, the
 * payment page returning to the shop, and the zero shop keeping to its own links.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mellelix.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The web screens. */
public class WebScreensTest extends AppTest {

	/**
	 * Every web screen here keeps its WebView under the same id.
	 */
	private static WebView web(Activity screen) {
		return (WebView) screen.findViewById(R.id.webView1);
	}

	@Test
	public void anActivityPageShowsItsTitleAndLoadsItsUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWebActivity.class).putExtra("type", 1)
				.putExtra("title", "幸运大转盘").putExtra("url", "http://app.mall.example/Index/Zhuanpan/7");
		ActWebActivity page = Robolectric.buildActivity(ActWebActivity.class, intent).setup().get();
		assertTrue(Screens.shows(page, "幸运大转盘"));
		assertEquals("http://app.mall.example/Index/Zhuanpan/7", shadowOf(web(page)).getLastLoadedUrl());
	}

	@Test
	public void theGuideFromTheHomeTabLeadsToAllGoods() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab is the current child activity right after MainActivity starts.
		ShouyeFragment home = (ShouyeFragment) main.getLocalActivityManager().getCurrentActivity();
		home.findViewById(R.id.shou_gonglue).performClick();
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ActWeb_gonglueActivity.class.getName(), started.intent.getComponent().getClassName());
		ActWeb_gonglueActivity guide = Robolectric.buildActivity(ActWeb_gonglueActivity.class, started.intent).setup().get();
		assertTrue(Screens.shows(guide, "攻略"));
		// The guide's URL is loaded with the double slash exactly as shown.
		assertEquals("http://app.mall.example//Index/NavigationBar/gl_intro", shadowOf(web(guide)).getLastLoadedUrl());

		// the page's "去夺宝" calls JavaScriptToFirst.onToFirst: the all-goods tab shows and the guide closes
		Object js = shadowOf(web(guide)).getJavascriptInterface("JavaScriptToFirst");
		// getMethod finds only public methods, and the interface's class may not be public, so
		// access is opened before invoking.
		Method onToFirst = js.getClass().getMethod("onToFirst");
		onToFirst.setAccessible(true);
		onToFirst.invoke(js);
		// Tab 1 is the all-goods tab.
		assertEquals(1, main.getTabHost().getCurrentTab());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void alipayReturningToTheShopAnswers13WithTheUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApayWebActivity.class).putExtra("type", 1)
				.putExtra("url", "https://mapi.alipay.example/pay?order=9");
		ApayWebActivity pay = Robolectric.buildActivity(ApayWebActivity.class, intent).setup().get();
		WebView web = web(pay);
		assertEquals("https://mapi.alipay.example/pay?order=9", shadowOf(web).getLastLoadedUrl());
		// The client is called as a navigation would call it; a URL back on the shop's site makes
		// the pay screen finish.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.mall.example/Index/Pay/ok");
		// The result is ApayWebActivity.RESULTCODE, with the URL handed back under the url extra.
		assertEquals(ApayWebActivity.RESULTCODE, shadowOf(pay).getResultCode());
		assertEquals("http://app.mall.example/Index/Pay/ok", shadowOf(pay).getResultIntent().getStringExtra("url"));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theZeroShopLoadsOnlyItsOwnLinks() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWeb_ZeroshopActivity.class)
				.putExtra("url", "http://app.mall.example//User/Zero/shoplist");
		ActWeb_ZeroshopActivity zero = Robolectric.buildActivity(ActWeb_ZeroshopActivity.class, intent).setup().get();
		WebView web = web(zero);
		// A link on the shop's own host is loaded in the WebView.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.mall.example//User/Zero/shop/5");
		assertEquals("http://app.mall.example//User/Zero/shop/5", shadowOf(web).getLastLoadedUrl());
		// A link to another host is not loaded, so the last loaded URL stays the shop link.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
		assertEquals("http://app.mall.example//User/Zero/shop/5", shadowOf(web).getLastLoadedUrl());
	}
}
