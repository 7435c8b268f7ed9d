/*
 * Tests for the red-envelope screens, each starting signed in as uid 7 with fake server answers.
 * The first two tests cover the opened and unopened envelope lists: they open a detail and refresh
 * by pulling. The next two cover the envelope list, once in checkout mode fed from an intent extra
 * and once loaded from the server. The last shows the server's message when a detail is missing.
 * Pager pages are found by the fragment tag FragmentPagerAdapter assigns.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.model.Hongbao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RedEnvelopeTest extends AppTest {
	/** The answer to POST_HONGBAO: one unused and one used envelope. */
	private static final String ENVELOPES = "{\"respCode\":\"0\",\"hongbao\":["
			+ "{\"id\":\"3\",\"give\":\"5\",\"name\":\"满10减5\",\"full\":\"10\",\"status\":\"未使用\"},"
			+ "{\"id\":\"4\",\"give\":\"9\",\"name\":\"满50减9\",\"full\":\"50\",\"status\":\"已使用\"}]}";

	@Before
	public void start() throws Exception {
		// Every test runs signed in as uid 7, which the envelope requests send as uid.
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小明\"}}");
	}

	@Test
	public void openedEnvelopeShowsItsDetail() throws Exception {
		// Two envelopes with different states, so both the unopened and opened lists are filled.
		server.answer("/User/Wxpackage", 200, "{\"respCode\":\"0\",\"data\":["
				+ "{\"id\":\"1\",\"money\":\"5\",\"source\":\"注册红包\",\"state\":\"0\"},"
				+ "{\"id\":\"2\",\"money\":\"8\",\"source\":\"购买商品送红包\",\"state\":\"1\"}]}");
		ChaiHongbaoActivity list = Robolectric.buildActivity(ChaiHongbaoActivity.class).setup().get();
		Looping.until(() -> Screens.shows(list, "未拆红包"));
		assertTrue(Screens.shows(list, "已拆红包") && Screens.shows(list, "￥8"));
		// The "立即查看" link belongs to the envelope with id 2, which is passed on as hongbaoid.
		Screens.find(list, "立即查看").performClick();
		Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(HongbaoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("hongbaoid"));

		// The detail endpoint is answered before the detail screen is built from the intent it was
		// handed.
		server.answer("/User/Wxpackageopen", 200, "{\"respCode\":\"0\",\"data\":{\"begintime\":\"2024-01-01\","
				+ "\"shopqishu\":\"3\",\"shopname\":\"小米手环\",\"source\":\"购买商品送红包\",\"money\":\"8\",\"gonumber\":\"2\"}}");
		HongbaoDetailActivity detail = Robolectric.buildActivity(HongbaoDetailActivity.class, next).setup().get();
		// The title joins shopqishu and shopname as "第 3 期  小米手环", with two spaces before the
		// name.
		Looping.until(() -> Screens.shows(detail, "第 3 期  小米手环"));
		assertTrue(Screens.shows(detail, "8") && Screens.shows(detail, "您在2024-01-01购买了"));
		assertEquals("2", server.received("/User/Wxpackageopen").get(0).fields.get("hongbaoid"));
	}

	@Test
	public void pullingTheOpenedEnvelopesAsksForThemAgain() throws Exception {
		server.answer("/User/Wxpackage", 200, "{\"respCode\":\"0\",\"data\":[]}");
		ChaiHongbaoActivity list = Robolectric.buildActivity(ChaiHongbaoActivity.class).setup().get();
		// The first request came at creation; switching to the opened tab makes a second one.
		list.findViewById(R.id.tx_bukeyong).performClick();
		Looping.until(() -> server.received("/User/Wxpackage").size() == 2);
		// the pager's second page, ChaiHBOffFragment, under the tag FragmentPagerAdapter gives it
		Fragment opened = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_chaihongbao + ":1");
		// Pulling the list down refreshes it, which makes a third request.
		Screens.pull(opened.getView().findViewById(R.id.list_chaihongbao), 300);
		Looping.until(() -> server.received("/User/Wxpackage").size() == 3);
	}

	@Test
	public void checkoutPicksAnUnusedEnvelope() throws Exception {
		// the envelopes as checkout parsed them from POST_HONGBAO and hands them on
		Hongbao mine = new Gson().fromJson(ENVELOPES, Hongbao.class);
		// With jiesuan set, the list is built from the mhongbao extra and shows only the unused
		// envelope, 满10减5.
		Intent intent = new Intent().setClassName("com.mellelix", HongbaoActivity.class.getName())
				.putExtra("jiesuan", 1).putExtra("mhongbao", mine);
		HongbaoActivity hongbao = Robolectric.buildActivity(HongbaoActivity.class, intent).setup().get();
		assertTrue(Screens.shows(hongbao, "满10减5") && !Screens.shows(hongbao, "满50减9"));
		ListView list = ((PullToRefreshListView) hongbao.findViewById(R.id.list_money)).getRefreshableView();
		// Position 1 is the row of the only listed envelope.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(hongbao.isFinishing());
		// The pick comes back with result code 0, the envelope's id as hbid and its give amount as
		// jine.
		assertEquals(0, shadowOf(hongbao).getResultCode());
		assertEquals("3", shadowOf(hongbao).getResultIntent().getStringExtra("hbid"));
		assertEquals("5", shadowOf(hongbao).getResultIntent().getStringExtra("jine"));
	}

	@Test
	public void theMeTabsEnvelopesShowUnderUnusedAndUsed() throws Exception {
		server.answer("/User/Huodong/hongbao", 200, ENVELOPES);
		// Without extras, the screen loads its envelopes from the server and lists both the unused
		// and the used ones.
		HongbaoActivity hongbao = Robolectric.buildActivity(HongbaoActivity.class).setup().get();
		Looping.until(() -> Screens.shows(hongbao, "满10减5") && Screens.shows(hongbao, "满50减9"));
		assertEquals("7", server.received("/User/Huodong/hongbao").get(0).fields.get("uid"));
		// pulling either list asks for the envelopes again
		for (int page = 0; page < 2; page++) {
			// The expected count after this pull is one more than so far, taken before pulling.
			int asked = server.received("/User/Huodong/hongbao").size() + 1;
			// Page 0 is the unused list and page 1 the used list, looked up by the tag
			// FragmentPagerAdapter gives each page.
			Fragment list = hongbao.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_hongbao + ":" + page);
			Screens.pull(list.getView().findViewById(R.id.list_money), 300);
			Looping.until(() -> server.received("/User/Huodong/hongbao").size() == asked);
		}
	}

	@Test
	public void missingEnvelopeShowsTheServersMessage() throws Exception {
		// With respCode 1, the respMsg text is expected as the latest toast.
		server.answer("/User/Wxpackageopen", 200, "{\"respCode\":\"1\",\"respMsg\":\"红包不存在\"}");
		Intent intent = new Intent().setClassName("com.mellelix", HongbaoDetailActivity.class.getName()).putExtra("hongbaoid", "9");
		Robolectric.buildActivity(HongbaoDetailActivity.class, intent).setup();
		Looping.until(() -> "红包不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
