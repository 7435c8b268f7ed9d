/*
 * Signs in as uid 7 and opens the invitation screen, which fetches Yaoqing and shows the code, the
 * fufen balance, the fufen-to-yuan rate and the share rates. From there, the code screen rejects
 * an empty code with a toast, then posts a typed code to Yaoqingma and finishes. The rules screen
 * fetches guize and builds its sentences from the rate and the first share rate.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InviteFriendsTest extends AppTest {
	@Before
	public void start() throws Exception {
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小明\",\"yaoqing\":\"0\"}}");
	}

	@Test
	public void invitationShowsCodeAndRulesAndTakesAFriendsCode() throws Exception {
		server.answer("/User/Yaoqing", 200, "{\"respCode\":\"0\",\"yq_data\":{\"fufen\":\"120\",\"fufen_rate\":\"100\","
				+ "\"yq_id\":\"A123\",\"yq_url\":\"http://x/y\",\"fensi\":[\"3\",\"2\",\"1\"],\"share_rate\":[\"10%\",\"5%\",\"2%\"]}}");
		YaoqinghaoyouActivity invite = Robolectric.buildActivity(YaoqinghaoyouActivity.class).setup().get();
		Looping.until(() -> Screens.shows(invite, "A123"));
		// "100福分=1元" is built from fufen_rate "100", while "120" is the fufen balance.
		assertTrue(Screens.shows(invite, "100福分=1元") && Screens.shows(invite, "120") && Screens.shows(invite, "10%"));

		invite.findViewById(R.id.tx_tianxieyqm).performClick();
		Intent next = shadowOf(invite).getNextStartedActivity();
		assertEquals(TianxieyaoqingmaActivity.class.getName(), next.getComponent().getClassName());
		// Answered before the code screen is built, since its confirm button posts to this path.
		server.answer("/User/Yaoqing/Yaoqingma", 200, "{\"respCode\":\"0\"}");
		TianxieyaoqingmaActivity code = Robolectric.buildActivity(TianxieyaoqingmaActivity.class, next).setup().get();
		code.findViewById(R.id.bt_yaoqingmaqueding).performClick();
		// Checked at once: the empty code is rejected by a toast, before any request.
		assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
		((EditText) code.findViewById(R.id.et_yaoqingma)).setText("B456");
		code.findViewById(R.id.bt_yaoqingmaqueding).performClick();
		Looping.until(code::isFinishing);
		// The success toast appears as the screen finishes, so it is read after the wait.
		assertEquals("填写成功！", Screens.latestToast());
		assertEquals("B456", server.received("/User/Yaoqing/Yaoqingma").get(0).fields.get("yaoqingma"));

		invite.findViewById(R.id.tv_guize).performClick();
		next = shadowOf(invite).getNextStartedActivity();
		assertEquals(YaoqinghaoyouguizeActivity.class.getName(), next.getComponent().getClassName());
		server.answer("/User/Yaoqing/guize", 200, "{\"respCode\":\"0\",\"guize_data\":{\"fufen_rate\":\"100\",\"share_rate\":[\"10%\",\"5%\",\"2%\"]}}");
		YaoqinghaoyouguizeActivity rules = Robolectric.buildActivity(YaoqinghaoyouguizeActivity.class, next).setup().get();
		// Each rule starts with six spaces and inserts fufen_rate "100"; the first-level sentence
		// below inserts share_rate[0], "10%".
		Looping.until(() -> Screens.shows(rules, "      所有的福分都可以直接在参与时抵用，100福分=1元。"));
		assertTrue(Screens.shows(rules, "      一级好友：所有您邀请的A好友，都是您的一级好友。所有一级好友充值金额的10%作为您的奖励。"));
	}
}
