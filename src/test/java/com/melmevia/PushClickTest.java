/*
 * Tests of push message handling. Each test starts a fresh MainActivity after clearing the
 * application's static screen lists. A message is then built and handed to the PushAgent, reaching
 * the handler MainActivity registered. Depending on the shopid extra and on whether MainActivity
 * is alive, this opens a goods detail, brings the home tab forward, or starts the splash screen
 * and later the goods.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melmevia.base.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push message, delivered to the handler MainActivity registers, opens its goods or the home tab. */
public class PushClickTest extends AppTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// a fresh process: no screens left registered by earlier tests
		BaseApplication.activityList.clear();
		// Both lists are static on BaseApplication and would otherwise carry screens over from
		// earlier tests.
		BaseApplication.activities.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/**
	 * Builds a message with a title and a shopid extra and hands it to the PushAgent for the app.
	 */
	private static void deliver(String shopid) {
		UMessage msg = new UMessage();
		msg.title = "新品上架";
		msg.extra.put("shopid", shopid);
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
	}

	@Test
	public void aMessageWithAGoodsIdOpensItsDetail() {
		deliver("33");
		// The detail is read from the application's shadow, not MainActivity's.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The message's shopid travels as the gid extra.
		assertEquals("33", detail.getStringExtra("gid"));
	}

	@Test
	public void aMessageWithoutAnIdBringsTheHomeTabForward() {
		main.setCurrentTab(3);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// An empty shopid counts as no goods: the test expects tab 0 selected and the open search
		// screen finishing.
		deliver("");
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(search.isFinishing());
	}

	@Test
	public void aMessageAfterTheAppClosedStartsItFromTheSplash() {
		// With MainActivity destroyed, the message starts the splash screen instead of the detail.
		controller.destroy();
		deliver("33");
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
		// the splash leads on to MainActivity, which opens the goods
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shopid outlives the destroyed screen: the next MainActivity starts the goods with
		// gid 33 on creation.
		assertEquals("33", shadowOf((Activity) again).getNextStartedActivity().getStringExtra("gid"));
	}
}
