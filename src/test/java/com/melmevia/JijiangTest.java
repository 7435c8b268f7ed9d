/*
 * Opens the soon-announced list through the home tab's button, as a user would, and feeds it pages
 * from /Index/Zuixin. It checks paging, item clicks and the empty view. openFromHome keeps the
 * MainActivity in main, so that tab switches set off from the list can be checked on that
 * instance.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.mellelix.R;
import com.melmevia.view.MyPullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The soon-announced screen the home tab opens. */
public class JijiangTest extends AppTest {
	/**
	 * The two rows differ in sid and qishu, so the click on position 1 can be told apart by the
	 * extras it sends.
	 */
	private static final String PAGE = "{\"respCode\":\"0\",\"add_data\":["
			+ "{\"id\":\"21\",\"sid\":\"7\",\"qishu\":\"3\",\"title\":\"小米手环\",\"kaijiangshijian\":\"10:00\",\"flage\":\"开奖倒计时\",\"daojishi\":\"600\"},"
			+ "{\"id\":\"22\",\"sid\":\"8\",\"qishu\":\"9\",\"title\":\"华为平板\",\"kaijiangshijian\":\"10:05\",\"flage\":\"开奖倒计时\",\"daojishi\":\"900\"}]}";
	/**
	 * An empty add_data list drives both the empty view after a refresh and the all-loaded toast
	 * after a next page.
	 */
	private static final String EMPTY = "{\"respCode\":\"0\",\"add_data\":[]}";
	private MainActivity main;

	/** Opens the screen from the home tab as the user does. */
	private JijiangFragment openFromHome() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab runs as a child activity of MainActivity, so the button and the intents it
		// starts belong to that child.
		ShouyeFragment home = (ShouyeFragment) main.getLocalActivityManager().getCurrentActivity();
		home.findViewById(R.id.tx_zuixinjiexiao).performClick();
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(JijiangFragment.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(0, started.requestCode);
		// The list is built from the exact intent the home tab started, so its extras are the ones
		// used in real use.
		return Robolectric.buildActivity(JijiangFragment.class, started.intent).setup().get();
	}

	@Test
	public void showsTheComingGoodsOpensAPeriodAndReachesTheCartAndHomeTabs() throws Exception {
		server.answer("/Index/Zuixin", 200, PAGE);
		JijiangFragment soon = openFromHome();
		Looping.until(() -> Screens.shows(soon, "小米手环") && Screens.shows(soon, "华为平板"));
		// The first load asks for page 1.
		assertEquals("1", server.received("/Index/Zuixin").get(0).fields.get("page"));

		GridView grid = ((MyPullToRefreshGridView) soon.findViewById(R.id.gv_lotterys)).getRefreshableView();
		// Position 1 is the second row, hence near 9 (its qishu) and sid 8.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent detail = shadowOf(soon).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("type", 0));
		assertEquals("9", detail.getStringExtra("near"));
		assertEquals("8", detail.getStringExtra("sid"));

		// the detail screen's "buy now" answers 1230: the running MainActivity shows the cart tab
		shadowOf(soon).receiveResult(detail, 1230, new Intent());
		assertEquals(3, main.getTabHost().getCurrentTab());

		// nothing left after a refresh: the empty view's button leads back to the home tab
		server.answer("/Index/Zuixin", 200, EMPTY);
		// A positive pull refreshes; the new reply is empty, so the empty view with 马上去逛逛 appears.
		Screens.pull(soon.findViewById(R.id.gv_lotterys), 400);
		Looping.until(() -> Screens.shows(soon, "马上去逛逛"));
		Screens.find(soon, "马上去逛逛").performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void anEmptyNextPageSaysAllIsLoaded() throws Exception {
		server.answer("/Index/Zuixin", 200, PAGE);
		JijiangFragment soon = openFromHome();
		Looping.until(() -> Screens.shows(soon, "小米手环"));
		server.answer("/Index/Zuixin", 200, EMPTY);
		// A negative pull asks for the next page, page 2. When that page is empty, the rows
		// already shown stay and only a toast appears.
		Screens.pull(soon.findViewById(R.id.gv_lotterys), -400);
		Looping.until(() -> "已经加载了所有数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", server.received("/Index/Zuixin").get(1).fields.get("page"));
		assertTrue(Screens.shows(soon, "华为平板"));
	}
}
