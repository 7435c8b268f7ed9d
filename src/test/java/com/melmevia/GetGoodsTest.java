/*
 * Covers the won-goods list opened from the Me tab's first grid entry and the logistics screen it
 * leads to. Rows from Orderlist mark shaidan "1" as shared. Clicking a row's tv_pyte opens
 * WuliuActivity with the order's id, picture and yunjiage. That screen fetches wuliu and shows the
 * goods, address and tracking lines. It fetches again after the address book returns, and on
 * confirm it posts the order id to querenshouhuo. A 500 reply leaves the confirm button disabled
 * and shows the data-error toast.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The won goods (Me tab, grid 1), their logistics and confirming receipt. */
public class GetGoodsTest extends AppTest {
	@Before
	public void start() throws Exception {
		// Both tests start signed in with the shared LOGIN.
		Screens.signIn(QiangbaojiluTest.LOGIN);
	}

	@Test
	public void wonGoodsShowLogisticsAndReceiptIsConfirmed() throws Exception {
		server.answer("/User/Orderlist", 200, "{\"respCode\":\"0\",\"re_data\":["
				+ "{\"id\":\"31\",\"shopid\":\"11\",\"shopname\":\"小米手环\",\"shop_pice\":\"100\",\"yunjiage\":\"1\",\"pic_url\":\"p1.jpg\",\"shaidan\":\"1\"},"
				+ "{\"id\":\"32\",\"shopid\":\"12\",\"shopname\":\"华为手机\",\"shop_pice\":\"200\",\"yunjiage\":\"2\",\"pic_url\":\"p2.jpg\",\"shaidan\":\"0\"}]}");
		server.answer("/User/Orderlist/wuliu", 200, "{\"respCode\":\"0\",\"shop_data\":{\"title\":\"小米手环\",\"money\":\"100\","
				+ "\"q_user_code\":\"10000009\"},\"dizhi\":{\"shouhuoren\":\"小王\",\"mobile\":\"13800000000\",\"sheng\":\"北京市\","
				+ "\"shi\":\"北京市\",\"xian\":\"东城区\",\"jiedao\":\"长街1号\"},\"wuliu_data\":{\"status\":\"已发货\","
				+ "\"desc\":[{\"time\":\"t1\",\"xinxi\":\"已揽件\"},{\"time\":\"t2\",\"xinxi\":\"运输中\"}]}}");
		server.answer("/User/Orderlist/querenshouhuo", 200, "{\"respCode\":\"0\"}");
		GetGoodsActivity goods = Robolectric.buildActivity(GetGoodsActivity.class, Screens.meGrid(1)).setup().get();
		Looping.until(() -> Screens.shows(goods, "华为手机"));
		// Only order 31 has shaidan "1", so the label comes from that row.
		assertTrue(Screens.shows(goods, "已晒单"));

		// Child 1 yields order 31, the first entry in re_data, so child 0 of the refreshable list
		// is not an order row.
		ListView list = ((PullToRefreshListView) goods.findViewById(R.id.list_huode)).getRefreshableView();
		list.getChildAt(1).findViewById(R.id.tv_pyte).performClick();
		Intent next = shadowOf(goods).getNextStartedActivity();
		assertEquals("31", next.getStringExtra("id"));
		assertEquals("p1.jpg", next.getStringExtra("pic"));
		assertEquals("1", next.getStringExtra("yunjiage"));

		// Built from the captured intent, so the screen sees exactly the extras the list passed.
		WuliuActivity wuliu = Robolectric.buildActivity(WuliuActivity.class, next).setup().get();
		Looping.until(() -> Screens.shows(wuliu, "10000009"));
		// Name and mobile are joined by two spaces, and the region parts and street by two spaces
		// on a second line.
		assertTrue(Screens.shows(wuliu, "小王  13800000000\n北京市  北京市  东城区  长街1号"));
		assertTrue(Screens.shows(wuliu, "运输中"));
		// Enabled only after a good reply; the second test shows it stays disabled otherwise.
		assertTrue(wuliu.findViewById(R.id.bt_querenshouhuo).isEnabled());
		// the address field opens the address book, and coming back from it fetches the logistics again
		wuliu.findViewById(R.id.et_dizhicontext).performClick();
		IntentForResult book = shadowOf(wuliu).getNextStartedActivityForResult();
		DizhiActivity dizhi = Robolectric.buildActivity(DizhiActivity.class, book.intent).setup().get();
		// Leaving by back returns no address, yet the result still triggers a second wuliu fetch.
		dizhi.findViewById(R.id.img_back).performClick();
		shadowOf(wuliu).receiveResult(book.intent, shadowOf(dizhi).getResultCode(), shadowOf(dizhi).getResultIntent());
		Looping.until(() -> server.received("/User/Orderlist/wuliu").size() == 2);
		wuliu.findViewById(R.id.bt_querenshouhuo).performClick();
		Looping.until(() -> Screens.toasted("确认成功！"));
		assertEquals("31", server.received("/User/Orderlist/querenshouhuo").get(0).fields.get("id"));
	}

	@Test
	public void logisticsErrorSaysDataIsWrong() throws Exception {
		// A 500 status, even with a JSON body, counts as a failed fetch.
		server.answer("/User/Orderlist/wuliu", 500, "{}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WuliuActivity.class)
				.putExtra("id", "31").putExtra("pic", "p1.jpg").putExtra("yunjiage", "1");
		WuliuActivity wuliu = Robolectric.buildActivity(WuliuActivity.class, intent).setup().get();
		Looping.until(() -> Screens.toasted("数据异常"));
		assertFalse(wuliu.findViewById(R.id.bt_querenshouhuo).isEnabled());
	}
}
