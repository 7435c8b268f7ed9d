/*
 * Starts MainActivity on its home tab against stubbed Upversion, Shouye and Shoplist replies. It
 * checks the activities, latest-drawn grid, shared orders and goods list, then adds goods to the
 * cart, pages the goods list and opens a drawn goods. The cart is the static
 * LocalData.shoppingcarList, cleared before and after each test so counts start at zero. start
 * waits for both a goods title and an activity row, so each test begins with all lists loaded.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mellelix.R;
import com.melmevia.variable.LocalData;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home tab's lists, adding a goods to the cart, the way to a goods' detail. */
public class HomeTabTest extends AppTest {
	/**
	 * Built fresh in start for each test.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		LocalData.shoppingcarList.clear();
		server.answer("/Index/Upversion", 200, "{\"version\":\"0\",\"force\":\"0\"}");
		server.answer("/Index/Shouye", 200, "{\"respCode\":\"0\",\"index_data\":{\"qq\":\"1\","
				+ "\"flash\":[{\"type\":\"1\",\"shopid\":\"41\"},{\"type\":\"2\",\"url\":\"http://h/a\"}],"
				+ "\"huodong\":[{\"title\":\"幸运大转盘\",\"content\":\"转一转\",\"url\":\"http://h/zp\"},"
				+ "{\"title\":\"邀请好友\",\"content\":\"邀请得佣金\",\"url\":\"http://h/yq\"}],"
				+ "\"zuixin\":[{\"id\":\"21\",\"q_end_time\":\"1\",\"code\":\"yijiexiao\"},"
				+ "{\"id\":\"22\",\"q_end_time\":\"1\",\"code\":\"yijiexiao\"}],"
				+ "\"shaidan\":[{\"sd_id\":\"31\",\"sd_title\":\"手环很好用\"},{\"sd_id\":\"32\",\"sd_title\":\"耳机到了\"}]}}");
		// 水杯 has shenyurenshu "0", so it has no place left; 台灯 has 30 left and can be added.
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":["
				+ "{\"id\":\"41\",\"title\":\"台灯\",\"zongrenshu\":\"100\",\"shenyurenshu\":\"30\",\"yunjiage\":\"1\"},"
				+ "{\"id\":\"42\",\"title\":\"水杯\",\"zongrenshu\":\"50\",\"shenyurenshu\":\"0\",\"yunjiage\":\"1\"},"
				+ "{\"id\":\"43\",\"title\":\"闹钟\",\"zongrenshu\":\"20\",\"shenyurenshu\":\"5\",\"yunjiage\":\"1\"}]}");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Looping.until(() -> Screens.shows(main, "水杯") && Screens.shows(main, "转一转"));
	}

	@After
	public void stop() {
		LocalData.shoppingcarList.clear();
	}

	/**
	 * Clicks the add button in the row holding the title, so the title's view and the button must
	 * share a direct parent.
	 */
	private void addToCart(String title) {
		((View) Screens.find(main, title).getParent()).findViewById(R.id.iv_addshopping).performClick();
	}

	@Test
	public void showsTheServersListsAddsAGoodsToTheCartAndOpensADrawnGoods() {
		assertTrue(Screens.shows(main, "邀请得佣金") && Screens.shows(main, "耳机到了") && Screens.shows(main, "台灯"));
		assertTrue(Screens.shows(main, "闹钟"));
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		((PullToRefreshScrollView) home.findViewById(R.id.my_ScrollView)).getRefreshableView().fullScroll(View.FOCUS_DOWN);
		addToCart("台灯");
		assertEquals("41", LocalData.shoppingcarList.get(0).getId());
		// The tab badge shows the cart's size, here 1.
		assertEquals("1", ((TextView) main.findViewById(R.id.tv_tabnub)).getText().toString());
		// One second on the main looper lets the animation run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the goods flies to the cart
		// The container under id Integer.MAX_VALUE holds the flying view, which is hidden once the
		// animation ends.
		assertEquals(View.GONE, ((ViewGroup) main.findViewById(Integer.MAX_VALUE)).getChildAt(0).getVisibility());

		((AdapterView<?>) home.findViewById(R.id.gv_lottery)).performItemClick(null, 1, 1);
		// Grid position 1 is the second zuixin entry, so gid "22".
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("22", next.getStringExtra("gid"));
	}

	@Test
	public void pullingUpAddsTheNextPageAndAnEmptyLastPageKeepsTheRows() throws Exception {
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		PullToRefreshScrollView scroll = home.findViewById(R.id.my_ScrollView);
		// The answer is replaced before pulling, so the next page holds only 电扇.
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":["
				+ "{\"id\":\"44\",\"title\":\"电扇\",\"zongrenshu\":\"10\",\"shenyurenshu\":\"2\",\"yunjiage\":\"1\"}]}");
		Screens.pullUp(scroll);
		Looping.until(() -> Screens.shows(main, "电扇"));
		// Read from the latest request, because the startup load posted page 1 earlier.
		assertEquals("2", server.received("/Index/Shoplist").get(server.received("/Index/Shoplist").size() - 1).fields.get("page"));

		// An empty list marks the end of the data.
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":[]}");
		Screens.pullUp(scroll);
		Looping.until(() -> Screens.toasted("已经加载全部数据！"));
		// The empty page adds nothing and removes nothing, so both earlier pages stay on screen.
		assertTrue(Screens.shows(main, "台灯") && Screens.shows(main, "电扇"));
	}

	@Test
	public void aGoodsWithNoPlaceLeftIsNotAdded() {
		addToCart("水杯");
		// The full-goods toast appears at once, and nothing is added to the cart.
		assertTrue(ShadowToast.showedToast("人数已满！请选择其他商品或者等待下一期！"));
		assertTrue(LocalData.shoppingcarList.isEmpty());
	}
}
