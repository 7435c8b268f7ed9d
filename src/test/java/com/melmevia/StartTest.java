package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
	@Test
	public void welcomeLeadsToMainWhoseHomeTabShowsTheServersGoods() throws Exception {
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":[{\"id\":\"11\",\"title\":\"小米手环\","
				+ "\"zongrenshu\":\"300\",\"shenyurenshu\":\"40\",\"yunjiage\":\"1\"}]}");
		RuntimeEnvironment.getApplication().getSharedPreferences("melmevia", 0).edit().putBoolean("isFirstIn", false).commit();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof ShouyeFragment);
		Looping.until(() -> Screens.shows(main, "小米手环"));
	}

	@Test
	public void aFailedVersionCheckShowsTheNetworkToast() throws Exception {
		server.answer("/Index/Upversion", 500, "");
		Robolectric.buildActivity(MainActivity.class).setup();
		Looping.until(() -> ShadowToast.showedToast("网络连接失败，请重试！"));
	}
}
