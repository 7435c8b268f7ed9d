/*
 * Tests for the Me tab of a signed-in user and for another user's page, with the server's answers
 * set up first. The Me tab is reached through MainActivity's tab host. The tests check that the
 * refreshed user replaces the signed-in one on screen and in stored preferences, and that the
 * first grid item starts the records screen. The page test checks the name, level and record rows
 * with their progress bars; the last test checks the toast on a failed refresh.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.mellelix.R;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.VariableCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The Me tab of a signed-in user, and a user's page PersonalActivity. */
public class MeTest extends AppTest {
	/**
	 * The signed-in name and money differ from the refreshed answer, so the screen shows which one
	 * is in effect.
	 */
	private static final String LOGIN = "{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小明\",\"money\":\"25\","
			+ "\"score\":\"100\",\"groupid\":\"3\",\"mobile\":\"13800000000\"}}";

	/**
	 * Tab 4 holds the Me screen, a child activity of MainActivity's local activity manager, so it
	 * is read from there rather than built alone.
	 */
	private Activity openMeTab() {
		Screens.signIn(LOGIN);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(4);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void meTabShowsTheRefreshedUserAndItsGridOpensTheRecords() throws Exception {
		server.answer("/User/Index", 200, "{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小红\",\"money\":\"88\","
				+ "\"score\":\"10\",\"groupid\":\"4\",\"mobile\":\"13800000000\",\"gudong\":\"\"}}");
		final Activity me = openMeTab();
		Looping.until(() -> Screens.shows(me, "小红"));
		// Money 88 shows with a ￥ prefix, and groupid 4 shows as LV4.
		assertTrue(Screens.shows(me, "￥88") && Screens.shows(me, "LV4"));
		assertEquals("7", server.received("/User/Index").get(0).fields.get("uid"));
		// The refreshed user is written back to shared preferences under the login key.
		assertTrue(SpUtils.getStringSP(me, VariableCode.SPPATHname, "login").contains("小红"));

		GridView grid = (GridView) me.findViewById(R.id.mulu_gridView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// A child activity starts screens through its parent, so the started intent is read from
		// MainActivity's shadow.
		IntentForResult started = shadowOf((Activity) me.getParent()).getNextStartedActivityForResult();
		assertEquals(QiangbaojiluActivity.class.getName(), started.intent.getComponent().getClassName());
		// The first grid item opens the records with request code 100.
		assertEquals(100, started.requestCode);
	}

	@Test
	public void personalPageShowsTheUserAndTheirRecords() throws Exception {
		server.answer("/Index/User", 200, "{\"respCode\":\"0\",\"user\":{\"username\":\"阿强\",\"dengji_groupid\":\"2\"}}");
		server.answer("/Index/User/Qblist", 200, "{\"respCode\":\"0\",\"re_data\":[{\"shopid\":\"1\",\"shopname\":\"手机\","
				+ "\"gonumber\":\"3\",\"canyurenshu\":\"1\",\"zongrenshu\":\"4\"},{\"shopid\":\"2\",\"shopname\":\"电脑\",\"gonumber\":\"5\"}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("uid", "9");
		final PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		// The user and the records come from two separate requests, so the test waits for both.
		// "5人次" is the second row's gonumber.
		Looping.until(() -> Screens.shows(personal, "阿强") && Screens.shows(personal, "参与人次：5人次"));
		assertTrue(Screens.shows(personal, "LV2") && Screens.shows(personal, "参与人次：3人次"));
		assertEquals("9", server.received("/Index/User/Qblist").get(0).fields.get("uid"));
		// the first row's bar is filled to its share, 1 of 4
		View row = Screens.find(personal, "参与人次：3人次");
		// Climb from the text view until reaching the view that contains the progress bar, which
		// is the row.
		while (row.findViewById(R.id.iv_prisele) == null)
			row = (View) row.getParent();
		// The row is copied to an effectively final local so the lambda below can read it.
		View bar = row;
		// Widths exist only after layout, so the test waits until the filled bar has one.
		Looping.until(() -> bar.findViewById(R.id.iv_prisele).getWidth() > 0);
		// canyurenshu 1 of zongrenshu 4 means the filled bar is a quarter of the full bar: full
		// width / 4, in integer division.
		assertEquals(bar.findViewById(R.id.iv_priall).getWidth() / 4, bar.findViewById(R.id.iv_prisele).getWidth());
	}

	@Test
	public void failedRefreshIsToldToTheUser() throws Exception {
		// respCode 1 marks the refresh as failed.
		server.answer("/User/Index", 200, "{\"respCode\":\"1\"}");
		openMeTab();
		Looping.until(() -> ShadowToast.showedToast("刷新数据失败！"));
	}
}
