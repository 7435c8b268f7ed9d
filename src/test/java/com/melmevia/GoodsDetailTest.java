/*
 * Opens GoodsDetailActivity with only a gid extra against canned ShopDetail replies. It checks the
 * period and totals, the paging of the buyers list, and the links to the share list and the cart.
 * It also checks the computation screen, JisuanjieguoActivity. Buy-now writes to the static
 * LocalData.shoppingcarList and VariableCode.iscar, which outlive the activity, so stop resets
 * both after every test. A refused reply closes the detail screen with a toast.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;
import com.melmevia.variable.LocalData;
import com.melmevia.variable.VariableCode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods detail screen as the home and goods lists open it, and its computation screen. */
public class GoodsDetailTest extends AppTest {
	/**
	 * Period 5 of goods 11 under sid 7: 260 of 300 places taken, 40 left, with two buyers in
	 * go_list.
	 */
	private static final String DETAIL = "{\"respCode\":\"0\",\"shop_detail\":{\"id\":\"11\",\"sid\":\"7\",\"qishu\":\"5\","
			+ "\"maxqishu\":\"5\",\"title\":\"小米手环\",\"title2\":\"\",\"thumb\":\"\",\"pic\":[],\"zongrenshu\":\"300\","
			+ "\"canyurenshu\":\"260\",\"shenyurenshu\":\"40\",\"yunjiage\":\"1.00\",\"xiangou\":\"0\",\"flag\":\"未开奖\",\"u_go\":\"0\","
			+ "\"go_list\":[{\"uid\":\"1\",\"username\":\"张三\",\"gonumber\":\"2\"},{\"uid\":\"2\",\"username\":\"李四\",\"gonumber\":\"1\"}]}}";

	@After
	public void stop() {
		LocalData.shoppingcarList.clear();
		// Reset along with the cart because buy-now can leave it set.
		VariableCode.iscar = false;
	}

	private GoodsDetailActivity open(String gid) {
		// Carries only gid, as the home and goods lists do.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("gid", gid);
		return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePeriodAndItsBuyersAndBuyNowPutsTheGoodsInTheCart() throws Exception {
		server.answer("/Index/ShopDetail", 200, DETAIL);
		server.answer("/Index/ShopDetail/Golist", 200, "{\"respCode\":\"0\",\"golist\":["
				+ "{\"uid\":\"3\",\"username\":\"王五\",\"gonumber\":\"4\"},{\"uid\":\"4\",\"username\":\"赵六\",\"gonumber\":\"6\"}]}");
		GoodsDetailActivity detail = open("11");
		Looping.until(() -> Screens.shows(detail, "期号：5"));
		assertEquals("11", server.received("/Index/ShopDetail").get(0).fields.get("gid"));
		assertTrue(Screens.shows(detail, "总需：300人次"));

		// pulling the buyers list down reloads it from the period's buyers, shown below the goods
		PullToRefreshListView buyers = detail.findViewById(R.id.prtlv_hitory);
		// Pulls down by 400, far enough to trigger the buyers reload.
		Screens.pull(buyers, 400);
		Looping.until(() -> server.received("/Index/ShopDetail/Golist").size() == 1);
		// Scrolls to the fourth row so the reloaded buyers below the goods are laid out and can be
		// found.
		buyers.getRefreshableView().setSelection(3);
		Looping.until(() -> Screens.shows(detail, "王五") && Screens.shows(detail, "赵六"));
		assertEquals("7", server.received("/Index/ShopDetail/Golist").get(0).fields.get("sid"));
		// Golist is keyed by the period's sid and qishu from the detail reply, not by gid.
		assertEquals("5", server.received("/Index/ShopDetail/Golist").get(0).fields.get("qishu"));

		detail.findViewById(R.id.more_saidan).performClick();
		Intent saidan = shadowOf(detail).getNextStartedActivity();
		assertEquals(SaidanshareActivity.class.getName(), saidan.getComponent().getClassName());
		// The share list opens with type 1 and sid 7, so it lists that goods' shared orders.
		assertEquals(1, saidan.getIntExtra("type", 0));
		assertEquals("7", saidan.getStringExtra("sid"));

		detail.findViewById(R.id.tv_immtocar).performClick();
		// Buy-now finishes with result code 1230 after putting goods 11 into the shared cart.
		assertEquals(1230, shadowOf(detail).getResultCode());
		assertEquals("11", LocalData.shoppingcarList.get(0).getId());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void theFirstPullUpAsksForTheBuyersSecondPage() throws Exception {
		server.answer("/Index/ShopDetail", 200, DETAIL);
		server.answer("/Index/ShopDetail/Golist", 200, "{\"respCode\":\"0\",\"golist\":[]}");
		GoodsDetailActivity detail = open("11");
		Looping.until(() -> Screens.shows(detail, "期号：5"));
		Screens.pullUp(detail.findViewById(R.id.prtlv_hitory));
		Looping.until(() -> server.received("/Index/ShopDetail/Golist").size() == 1);
		// The first pull-up asks for page "2", so the page shown at open counts as page 1.
		assertEquals("2", server.received("/Index/ShopDetail/Golist").get(0).fields.get("page"));
	}

	@Test
	public void theComputationScreenHidesTheLotteryNumbersOfType1() throws Exception {
		server.answer("/Index/ShopDetail/Chakanjisuan", 200, "{\"respCode\":\"0\",\"jisuan\":{\"quyu\":\"5\","
				+ "\"q_counttime\":\"1462068000\",\"shishic\":\"56789\",\"shishis\":\"160501\"},"
				+ "\"code\":[{\"time\":\"10:00:01\",\"username\":\"张三\"},{\"time\":\"10:00:02\",\"username\":\"李四\"}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JisuanjieguoActivity.class)
				.putExtra("gid", "11").putExtra("type", "1");
		JisuanjieguoActivity result = Robolectric.buildActivity(JisuanjieguoActivity.class, intent).setup().get();
		Looping.until(() -> Screens.shows(result, "1462068000"));
		assertEquals("11", server.received("/Index/ShopDetail/Chakanjisuan").get(0).fields.get("gid"));
		assertTrue(Screens.shows(result, "(第160501期)") && Screens.shows(result, "李四"));
		// For type 1 the lucky number is shown as "???" instead of a value.
		assertEquals("???", ((TextView) result.findViewById(R.id.tx_xingyunma)).getText().toString());
	}

	@Test
	public void aBadReplySaysTheDataIsWrongAndCloses() throws Exception {
		// respCode "1" is treated as bad data.
		server.answer("/Index/ShopDetail", 200, "{\"respCode\":\"1\"}");
		GoodsDetailActivity detail = open("11");
		Looping.until(detail::isFinishing);
		// The exact text is pinned, so changing the message breaks this test.
		assertEquals("对不起！数据异常！稍后再试！", ShadowToast.getTextOfLatestToast());
	}
}
