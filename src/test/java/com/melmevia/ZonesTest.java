package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The zones the home tab's zone buttons open. */
public class ZonesTest extends AppTest {
	private static final String GOODS = "[{\"id\":\"11\",\"title\":\"小米手环\",\"zongrenshu\":\"300\",\"shenyurenshu\":\"40\",\"yunjiage\":\"1\"},"
			+ "{\"id\":\"12\",\"title\":\"华为平板\",\"zongrenshu\":\"500\",\"shenyurenshu\":\"60\",\"yunjiage\":\"1\"}]";
	private ShouyeFragment home;

	@Before
	public void start() throws Exception {
		server.answer("/Index/Shoplist", 200, "{\"respCode\":\"0\",\"shop_list\":" + GOODS + "}");
		server.answer("/Index/Shoplist/shopcate", 200, "{\"respCode\":\"0\",\"data\":" + GOODS + "}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		home = (ShouyeFragment) main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the home tab's zone button, opens the zone it starts and waits for both goods. */
	private Activity open(int button, Class<? extends Activity> zone) throws Exception {
		home.findViewById(button).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(zone.getName(), started.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(zone, started).setup().get();
		Looping.until(() -> Screens.shows(screen, "小米手环") && Screens.shows(screen, "华为平板"));
		return screen;
	}

	private Intent tapSecond(Activity screen, int list) {
		ListView rows = ((PullToRefreshListView) screen.findViewById(list)).getRefreshableView();
		rows.performItemClick(null, 2, 2);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachZoneListsItsGoodsAndOpensATappedOne() throws Exception {
		Object[][] zones = { { R.id.shou_shiyuan, RemenZhuanquActivity.class, "热门专区" },
				{ R.id.shou_xinshou, XinshouZhuanquActivity.class, "新手专区" },
				{ R.id.shou_qiche, QicheActivity.class, "汽车专区" },
				{ R.id.shou_xiangouzhuanqu, XiangouZhuanquActivity.class, "限购专区" } };
		for (Object[] zone : zones) {
			Activity screen = open((Integer) zone[0], (Class<? extends Activity>) zone[1]);
			Intent detail = tapSecond(screen, R.id.lv_rob);
			assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals("12", detail.getStringExtra("gid"));
			assertTrue(server.received("/Index/Shoplist").stream().anyMatch(r -> zone[2].equals(r.fields.get("class"))));
		}
		Activity zhigou = open(R.id.shou_yunshangzhigou, ZhiGouActivity.class);
		Intent detail = tapSecond(zhigou, R.id.lv_zhigou);
		assertEquals("12", detail.getStringExtra("gid"));
		assertEquals(2, detail.getIntExtra("type", 0));
		Activity jisu = open(R.id.shou_jisu, JiSuActivity.class);
		assertEquals("12", tapSecond(jisu, R.id.lv_rob).getStringExtra("gid"));
	}

	@Test
	public void aSignedInUserOverTheLimitIsTold() throws Exception {
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"u\"}}");
		server.answer("/Index/Go/limitGo", 200, "{\"respCode\":\"1\"}");
		Activity screen = open(R.id.shou_xiangouzhuanqu, XiangouZhuanquActivity.class);
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.lv_rob)).getRefreshableView();
		rows.getChildAt(2).findViewById(R.id.iv_addgoods).performClick();
		Looping.until(() -> "该商品您已超过购买上限".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("12", server.received("/Index/Go/limitGo").get(0).fields.get("gid"));
	}
}
