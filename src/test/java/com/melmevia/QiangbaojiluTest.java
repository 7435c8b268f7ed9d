/*
 * Opens the lottery records from the intent the first item of the Me grid starts, then checks its
 * two tabs, a row's goods link and paging past the end. The all tab loads /User/Qiangbaolist and
 * the announced tab loads /User/Qiangbaolist/Publish, each posting page and the signed-in uid.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The lottery records (Me tab, grid 0). */
public class QiangbaojiluTest extends AppTest {
	static final String LOGIN = "{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小王\",\"money\":\"5\"}}";

	@Before
	public void start() throws Exception {
		Screens.signIn(LOGIN);
	}

	/**
	 * Builds a reply of two rows that differ only in id and name; period 3 and the other fields
	 * are shared.
	 */
	private static String rows(String id1, String name1, String id2, String name2) {
		String row = "{\"shopid\":\"%s\",\"shopname\":\"%s\",\"shopqishu\":\"3\",\"gonumber\":\"2\",\"open_status\":\"已揭晓\","
				+ "\"q_username\":\"小李\",\"go_detail\":[]}";
		return "{\"respCode\":\"0\",\"re_data\":[" + String.format(row, id1, name1) + "," + String.format(row, id2, name2) + "]}";
	}

	private static String name(String shopname) {
		// Matches the row title as shown: 15 spaces, then the period, then the name. Assertions
		// must compare against this exact text.
		return " ".repeat(15) + "第(3)期" + shopname;
	}

	private QiangbaojiluActivity open() {
		return Robolectric.buildActivity(QiangbaojiluActivity.class, Screens.meGrid(0)).setup().get();
	}

	@Test
	public void tabsListTheRecordsAndARowOpensItsGoods() throws Exception {
		server.answer("/User/Qiangbaolist", 200, rows("11", "小米手环", "12", "华为手机"));
		server.answer("/User/Qiangbaolist/Publish", 200, rows("15", "电饭煲", "16", "台灯"));
		QiangbaojiluActivity records = open();
		Looping.until(() -> Screens.shows(records, name("华为手机")));
		// The first load asks for page 1 with the uid 7 from sign-in.
		assertEquals("1", server.received("/User/Qiangbaolist").get(0).fields.get("page"));
		assertEquals("7", server.received("/User/Qiangbaolist").get(0).fields.get("uid"));

		records.findViewById(R.id.tx_yijingjiexiao).performClick();
		Looping.until(() -> Screens.shows(records, name("台灯")));
		// The chosen tab is marked selected.
		assertTrue(records.findViewById(R.id.tx_yijingjiexiao).isSelected());

		ListView all = ((PullToRefreshListView) records.findViewById(R.id.list_quanbu)).getRefreshableView();
		// The test expects the photo in child 1 to open the goods with id 11, the first row of the
		// reply.
		all.getChildAt(1).findViewById(R.id.img_uphoto).performClick();
		Intent detail = shadowOf(records).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("gid"));
	}

	@Test
	public void pullingPastTheLastPageSaysAllIsLoaded() throws Exception {
		server.answer("/User/Qiangbaolist", 200, rows("11", "小米手环", "12", "华为手机"));
		QiangbaojiluActivity records = open();
		Looping.until(() -> Screens.shows(records, name("华为手机")));
		server.answer("/User/Qiangbaolist", 200, "{\"respCode\":\"0\",\"re_data\":[]}");
		// Pulling up asks for page 2. An empty reply toasts 已经加载全部数据！ and keeps the rows already
		// shown.
		Screens.pullUp(records.findViewById(R.id.list_quanbu));
		Looping.until(() -> Screens.toasted("已经加载全部数据！"));
		assertEquals("2", server.received("/User/Qiangbaolist").get(1).fields.get("page"));
		assertTrue(Screens.shows(records, name("华为手机")));
	}
}
