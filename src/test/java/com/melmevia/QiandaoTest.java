/*
 * Checks daily sign-in. The home zone button sends a guest to login, and once a user is stored it
 * starts QiandaoActivity with that uid. The screen queries /User/Sign with action 0 for the
 * streak, and its button posts action 1. The second reply's score becomes the stored user's
 * points, and the button is disabled.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mellelix.R;
import com.melmevia.variable.StoraData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in, opened by the zone's 签到 with the signed-in user's uid. */
public class QiandaoTest extends AppTest {

	/**
	 * Starts the screen directly with uid 7, without going through the home tab.
	 */
	private QiandaoActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiandaoActivity.class).putExtra("uid", "7");
		return Robolectric.buildActivity(QiandaoActivity.class, intent).setup().get();
	}

	/** The home zone's 签到: a guest is sent to log in; once signed in, the same tap opens it with the uid. */
	@Test
	public void showsTheStreakAndSigningInSaysSoAndUpdatesThePoints() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		home.findViewById(R.id.shou_withdraw).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Storing the user directly is enough for the same tap to start the sign-in screen.
		Screens.signIn(LoginTest.LOGIN);
		home.findViewById(R.id.shou_withdraw).performClick();
		// Registered after the tap but before the screen is built, since the screen sends its
		// request during setup.
		server.answer("/User/Sign", 200, "{\"respCode\":\"0\",\"sign_data\":{\"sign\":\"0\",\"sign_in_time\":\"3\","
				+ "\"qd_fufen\":\"10\",\"fufen_rate\":\"100\",\"score\":\"50\"}}");
		QiandaoActivity qiandao = Robolectric.buildActivity(QiandaoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Looping.until(() -> Screens.shows(qiandao, "已经连续签到3天"));
		// qd_fufen and fufen_rate fill the per-sign-in reward and the rate texts.
		assertTrue(Screens.shows(qiandao, "每次签到可获得10福分") && Screens.shows(qiandao, "(100福分=1元)"));
		assertEquals("0", server.received("/User/Sign").get(0).fields.get("action"));
		assertEquals("7", server.received("/User/Sign").get(0).fields.get("uid"));

		// This is the reply after signing: sign 1, streak 4 and score 60.
		server.answer("/User/Sign", 200, "{\"respCode\":\"0\",\"sign_data\":{\"sign\":\"1\",\"sign_in_time\":\"4\","
				+ "\"qd_fufen\":\"10\",\"fufen_rate\":\"100\",\"score\":\"60\"}}");
		qiandao.findViewById(R.id.bt_qiandao).performClick();
		Looping.until(() -> Screens.shows(qiandao, "已经连续签到4天"));
		assertEquals("1", server.received("/User/Sign").get(1).fields.get("action"));
		assertEquals("签到成功！", Screens.latestToast());
		assertTrue(!qiandao.findViewById(R.id.bt_qiandao).isEnabled());
		// The stored login takes its score from the reply.
		assertEquals("60", StoraData.login.getUser_data().getScore());
	}

	@Test
	public void aRefusedStatusSaysSigningFailed() throws Exception {
		// respCode 1 on the first query is expected to give the 签到失败! toast.
		server.answer("/User/Sign", 200, "{\"respCode\":\"1\"}");
		open();
		Looping.until(() -> "签到失败!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
