/*
 * Drives SearchActivity against the test's server. The screen first loads hot words, and a keyword
 * search then fills a result list whose rows open goods detail by id. The second test shows the
 * toast given when the hot-word answer has a nonzero respCode.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mellelix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity as the home and goods tabs start it, with no extras. */
public class SearchTest extends AppTest {
	@Test
	public void showsHotWordsAndTheGoodsFoundForAKeyword() throws Exception {
		server.answer("/Index/Shoplist/Hotso", 200, "{\"respCode\":\"0\",\"word\":[\"耳机\",\"平板\"]}");
		server.answer("/Index/Shoplist/search", 200, "{\"respCode\":\"0\",\"search_data\":[{\"id\":\"11\",\"title\":\"小米手机\","
				+ "\"zongrenshu\":\"100\",\"shenyurenshu\":\"40\",\"yunjiage\":\"1\"},{\"id\":\"12\",\"title\":\"华为手机\","
				+ "\"zongrenshu\":\"100\",\"shenyurenshu\":\"30\",\"yunjiage\":\"1\"}]}");
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Hot words arrive asynchronously, so the test waits for both before typing.
		Looping.until(() -> Screens.shows(search, "耳机") && Screens.shows(search, "平板"));

		((EditText) search.findViewById(R.id.et_search)).setText("手机");
		search.findViewById(R.id.tv_search).performClick();
		Looping.until(() -> Screens.shows(search, "小米手机") && Screens.shows(search, "华为手机"));
		// The keyword reaches the server as the form field name.
		assertEquals("手机", server.received("/Index/Shoplist/search").get(0).fields.get("name"));

		ListView results = (ListView) search.findViewById(R.id.lv_search);
		// Position 1 is the second result, so the detail page must get id 12, not 11.
		results.performItemClick(results.getChildAt(1), 1, 1);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("gid"));
	}

	@Test
	public void failedHotWordsAreToldToTheUser() throws Exception {
		// respCode 1 with status 200 still counts as a failed answer.
		server.answer("/Index/Shoplist/Hotso", 200, "{\"respCode\":\"1\"}");
		Robolectric.buildActivity(SearchActivity.class).setup();
		Looping.until(() -> ShadowToast.showedToast("数据异常稍后再试！"));
	}
}
