/*
 * Drives MainActivity's tab at index 2 against canned /Index/Shouye replies. A good reply lists
 * each activity's content text. Clicking the first row starts ActWebActivity for a result, with
 * type 1, that row's title, and its URL extended by the signed-in uid. A reply that is not JSON
 * only raises the data-error toast.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.mellelix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The discover tab's activity list. */
public class DiscoverTabTest extends AppTest {
	@Test
	public void showsTheActivitiesAndOpensOneSignedForTheUser() throws Exception {
		server.answer("/Index/Shouye", 200, "{\"respCode\":\"0\",\"index_data\":{\"flash\":[{\"type\":\"1\",\"shopid\":\"41\"}],\"huodong\":["
				+ "{\"title\":\"幸运大转盘\",\"content\":\"转一转\",\"url\":\"http://h/zp\",\"order\":\"1\"},"
				+ "{\"title\":\"邀请好友\",\"content\":\"邀请得佣金\",\"url\":\"http://h/yq\",\"order\":\"2\"}]}}");
		// Signing in first matters: the uid "7" from this reply must appear in the opened URL
		// right after the row's url.
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小王\"}}");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(2);
		Activity discover = main.getLocalActivityManager().getCurrentActivity();
		// The list fills in asynchronously, so the test waits until both rows' content is on
		// screen before clicking.
		Looping.until(() -> Screens.shows(main, "转一转") && Screens.shows(main, "邀请得佣金"));

		((AdapterView<?>) discover.findViewById(R.id.list_zhuanpan)).performItemClick(null, 0, 0);
		Intent next = shadowOf(discover).getNextStartedActivityForResult().intent;
		assertEquals(ActWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		assertEquals("幸运大转盘", next.getStringExtra("title"));
		// Only the prefix up to the uid is pinned; whatever follows it is left unchecked.
		assertTrue(next.getStringExtra("url").startsWith("http://h/zp/7/"));
	}

	@Test
	public void anUnreadableAnswerShowsTheDataToast() throws Exception {
		// "oops" cannot be parsed, which is the case under test.
		server.answer("/Index/Shouye", 200, "oops");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(2);
		Looping.until(() -> ShadowToast.showedToast("数据异常"));
	}
}
