/*
 * Covers the app's start. The splash leads to MainActivity with five tabs, and the home tab shows
 * the server's goods. The cart kept when MainActivity stops is reloaded and checked with the
 * server on the next start. Leaving the splash early starts nothing, pressing back twice exits,
 * and a failed version check toasts. The after hook empties the static cart so goods added here do
 * not reach other tests.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.melmevia.model.ShoppingCar;
import com.melmevia.variable.LocalData;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
	@Test
	public void welcomeLeadsToMainWhoseHomeTabShowsTheServersGoods() throws Exception {
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":[{\"id\":\"11\",\"title\":\"小米手环\","
				+ "\"zongrenshu\":\"300\",\"shenyurenshu\":\"40\",\"yunjiage\":\"1\"}]}");
		// Marking the app as launched before sends the splash straight to MainActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences("melmevia", 0).edit().putBoolean("isFirstIn", false).commit();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		Intent next = null;
		// The loop advances the main looper clock in 100 ms steps, up to 10 s in all, with a short
		// real sleep so the splash's own thread can post its start. It stops at the first started
		// intent.
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, next).setup();
		final MainActivity main = started.get();
		assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof ShouyeFragment);
		Looping.until(() -> Screens.shows(main, "小米手环"));

		// the cart that MainActivity keeps when it stops comes back at the next start, and is checked with the server
		LocalData.shoppingcarList.add(new ShoppingCar("小米手环 \"Pro\"", "11", "3", "", "300", "40", "1", "0", "2"));
		// The cart entry's title holds quotes, so it must survive being kept and read back, and
		// num 2 must return unchanged. Pausing and stopping is what makes MainActivity keep it.
		started.pause().stop();
		// Replacing the in-memory list means the cart can only come back from what was kept.
		LocalData.shoppingcarList = new ArrayList<>();
		Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
		// The next launch reads the kept cart back and posts it to the cart check.
		Looping.until(() -> !server.received("/Index/Go/Cart").isEmpty());
		assertEquals("11", server.received("/Index/Go/Cart").get(0).fields.get("gid"));
		assertEquals("小米手环 \"Pro\"", LocalData.shoppingcarList.get(0).getTitle());
		assertEquals("2", LocalData.shoppingcarList.get(0).getNum());
	}

	@After
	public void stop() {
		LocalData.shoppingcarList.clear();
	}

	@Test
	public void leavingTheSplashOpensNoOtherScreen() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("melmevia", 0).edit().putBoolean("isFirstIn", false).commit();
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
		Thread.sleep(500); // the splash's own thread posts its delayed start
		// Back is pressed before the delay runs out, and the splash is then destroyed. Idling 4 s
		// afterwards lets any pending start run, and none must appear.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void backPressedTwiceWithinTwoSecondsExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Down and up both go through dispatchKeyEvent, as a real key press does.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The first press only toasts and keeps the screen open.
		assertTrue(ShadowToast.showedToast("再按一次退出程序") && !main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// No clock is advanced between the presses, so the second falls inside the window and
		// finishes the screen.
		assertTrue(main.isFinishing());
	}

	@Test
	public void aFailedVersionCheckShowsTheNetworkToast() throws Exception {
		// Status 500 with an empty body is the failing answer.
		server.answer("/Index/Upversion", 500, "");
		Robolectric.buildActivity(MainActivity.class).setup();
		Looping.until(() -> ShadowToast.showedToast("网络连接失败，请重试！"));
	}
}
