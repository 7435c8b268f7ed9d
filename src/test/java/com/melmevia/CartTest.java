/*
 * Covers the cart tab. openCart signs in, adds two goods through LocalData.AddShoping and opens
 * tab 3, whose check against /Index/Go/Cart fills in the remaining counts. One test settles both
 * goods and inspects the intent handed to JiesuanActivity; the other unchecks everything and
 * expects a toast and no second request. LocalData.shoppingcarList is static, so it is emptied
 * before and after each test.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.variable.LocalData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The cart tab of a signed-in user with two goods in the cart. */
public class CartTest extends AppTest {
	@Before
	public void start() throws Exception {
		LocalData.shoppingcarList.clear();
	}

	@After
	public void stop() {
		LocalData.shoppingcarList.clear();
	}

	/** Signs in, puts two goods in the cart as the app adds them and opens the cart tab once its check is back. */
	private Activity openCart() throws Exception {
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小明\",\"money\":\"25\","
				+ "\"score\":\"100\",\"groupid\":\"3\",\"mobile\":\"13800000000\"}}");
		// The wait below looks for 30, the first entry's shenyurenshu, as the sign that this
		// answer has been shown.
		server.answer("/Index/Go/Cart", 200, "{\"respCode\":\"0\",\"data\":[{\"q_end_time\":\"\",\"shenyurenshu\":\"30\","
				+ "\"zongrenshu\":\"100\"},{\"q_end_time\":\"\",\"shenyurenshu\":\"20\",\"zongrenshu\":\"50\"}]}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The goods are added after MainActivity is set up and before the tab opens, so the cart
		// tab sees both goods on its first load.
		LocalData.AddShoping(main, "小米手环", "11", "5", "", "100", "40", "1", "0", "2");
		LocalData.AddShoping(main, "充电宝", "12", "6", "", "50", "20", "1", "0", "1");
		main.setCurrentTab(3);
		final Activity cart = main.getLocalActivityManager().getCurrentActivity();
		Looping.until(() -> Screens.shows(cart, "30"));
		return cart;
	}

	@Test
	public void checkedCartGoesToCheckoutWithItsGoodsAndTotal() throws Exception {
		Activity cart = openCart();
		assertTrue(Screens.shows(cart, "小米手环") && Screens.shows(cart, "充电宝"));
		assertEquals("2", ((TextView) cart.findViewById(R.id.tx_zongji)).getText().toString());
		// The assertions pin the count of checked goods and the total price, and that total must
		// match the allprice extra checked later.
		assertEquals("3元", ((TextView) cart.findViewById(R.id.tv_allprice)).getText().toString());
		// The check sends the goods ids joined by commas, in the order they were added.
		assertEquals("11,12", server.received("/Index/Go/Cart").get(0).fields.get("gid"));

		cart.findViewById(R.id.jiesuan_btn).performClick();
		// Peeking on the tab screen only serves as the wait; the intent itself is read from the
		// parent below.
		Looping.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
		// a tab screen starts its next screen through its MainActivity, which keeps the request code
		IntentForResult started = shadowOf((Activity) cart.getParent()).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		Intent next = started.intent;
		assertEquals(JiesuanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("cartgoods")).size());
		assertEquals(3, next.getIntExtra("allprice", -1));
	}

	@Test
	public void nothingCheckedIsNotSettled() throws Exception {
		Activity cart = openCart();
		// Starting with every goods checked, this toggle leaves none checked.
		cart.findViewById(R.id.llimg_check).performClick();
		cart.findViewById(R.id.jiesuan_btn).performClick();
		assertEquals("您尚未选择结算商品！", ShadowToast.getTextOfLatestToast());
		// Still one request: the refused settle sends no second check.
		assertEquals(1, server.received("/Index/Go/Cart").size());
		// Nothing is started when no goods is checked.
		assertNull(shadowOf(cart).getNextStartedActivity());
	}
}
