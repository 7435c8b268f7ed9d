/*
 * Runs MainActivity against answers for the category, goods-list and hot-word paths, then switches
 * to tab 1. It checks that categories and goods appear, that tapping a goods opens its detail, and
 * that tapping a category requests that category's goods. It also checks that a failed hot-word
 * answer shows a toast.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The all-goods tab's categories and goods grid. */
public class AllGoodsTabTest extends AppTest {
	@Before
	public void start() throws Exception {
		// Both tests share these answers; each test adds its own Hotso answer, and that answer
		// decides between the success path and the failure path.
		server.answer("/Index/Shoplist/Category", 200, "{\"respCode\":\"0\",\"cate_date\":[{\"name\":\"手机数码\"},{\"name\":\"家用电器\"}]}");
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":["
				+ "{\"id\":\"41\",\"title\":\"台灯\",\"zongrenshu\":\"100\",\"shenyurenshu\":\"30\",\"yunjiage\":\"1\"},"
				+ "{\"id\":\"42\",\"title\":\"水杯\",\"zongrenshu\":\"50\",\"shenyurenshu\":\"5\",\"yunjiage\":\"1\"}]}");
	}

	@Test
	public void showsCategoriesAndGoodsOpensAGoodsAndListsACategory() throws Exception {
		server.answer("/Index/Shoplist/Hotso", 200, "{\"respCode\":\"0\",\"word\":[\"手机\",\"耳机\"]}");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(1);
		// Tab content runs as a child activity in the LocalActivityManager, so views and started
		// intents are read from that activity rather than from main.
		Activity goods = main.getLocalActivityManager().getCurrentActivity();
		Looping.until(() -> Screens.shows(main, "家用电器") && Screens.shows(main, "水杯"));

		((PullToRefreshGridView) goods.findViewById(R.id.shangpin_jindu)).getRefreshableView().performItemClick(null, 1, 1);
		Intent next = shadowOf(goods).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		// Position 1 in the click above is the second goods, so its id 42 must be in the gid
		// extra.
		assertEquals("42", next.getStringExtra("gid"));

		// the second category row: the list's first row is the pull header
		AdapterView<?> categories = ((PullToRefreshListView) goods.findViewById(R.id.list_shangpinfenlei)).getRefreshableView();
		categories.performItemClick(null, 2, 2);
		// The request is matched by its fields, with class naming the category and sort set to
		// jindu, because the path has already been called before this click.
		Looping.until(() -> server.received("/Index/Shoplist").stream()
				.anyMatch(r -> "家用电器".equals(r.fields.get("class")) && "jindu".equals(r.fields.get("sort"))));
	}

	@Test
	public void aFailedHotWordAnswerShowsTheDataToast() throws Exception {
		server.answer("/Index/Shoplist/Hotso", 200, "{\"respCode\":\"1\"}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(1);
		Looping.until(() -> ShadowToast.showedToast("数据异常稍后再试！"));
	}
}
