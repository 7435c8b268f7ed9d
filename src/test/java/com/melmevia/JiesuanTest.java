/*
 * Drives the checkout screen against canned server replies. Each test signs in a user with a
 * chosen balance and 100 points, then starts checkout with a two-row cart worth 30. It waits until
 * the envelope and points rows have loaded, confirms payment, and checks what was posted and what
 * result goes back to the cart. The @Before replies must be registered before open(), because the
 * screen asks for them during setup. A test that needs a different reply registers the path again
 * before opening.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mellelix.R;
import com.melmevia.model.ShoppingCar;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout, opened by the cart with the chosen goods and their total. */
public class JiesuanTest extends AppTest {
	@Before
	public void start() throws Exception {
		// Only envelope 1 is unused, and the test expects the screen to show 有可用红包 from this
		// reply.
		server.answer("/User/Huodong/hongbao", 200, "{\"respCode\":\"0\",\"hongbao\":[{\"id\":\"1\",\"full\":\"10\","
				+ "\"status\":\"未使用\"},{\"id\":\"2\",\"full\":\"100\",\"status\":\"已使用\"}]}");
		// fufen_rate 100 is what the label 100福分=1元 reflects, and the two pay_key entries back the
		// two rows of the payment-type list that the second test clicks.
		server.answer("/Index/Go/jiesuan_panduan", 200,
				"{\"respCode\":\"0\",\"jspd_data\":{\"pay_key\":[\"1\",\"2\"],\"fufen_rate\":\"100\"}}");
		// The pack's num is what the test later expects back in the result intent's num extra.
		server.answer("/Index/Go/paysubmit", 200, "{\"respCode\":\"0\",\"respMsg\":\"支付成功\",\"pack\":{\"num\":\"1\"}}");
	}

	/** Signs in with money and 100 points, opens checkout as the cart does for 30 yuan, waits for its answers. */
	private JiesuanActivity open(String money) throws InterruptedException {
		// The balance is the only field the tests vary: 50 covers the total of 30, while 5 leaves
		// a rest for a third party.
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"u\",\"money\":\"" + money
				+ "\",\"score\":\"100\",\"groupid\":\"1\",\"mobile\":\"13800000000\"}}");
		ArrayList<ShoppingCar> cart = new ArrayList<>();
		// The shop payload expected later takes id from the second argument and num from the last,
		// so these rows post as id 11 num 20 and id 12 num 10.
		cart.add(new ShoppingCar("小米手环", "11", "3", "", "300", "40", "1", "0", "20"));
		cart.add(new ShoppingCar("电饭煲", "12", "4", "", "200", "50", "1", "0", "10"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiesuanActivity.class)
				.putExtra("cartgoods", cart).putExtra("allprice", 30);
		JiesuanActivity checkout = Robolectric.buildActivity(JiesuanActivity.class, intent).setup().get();
		// Waiting for both texts ensures the envelope reply and the checkout-decision reply have
		// been applied before any click.
		Looping.until(() -> Screens.shows(checkout, "有可用红包") && Screens.shows(checkout, "福分抵用（100福分=1元,优先扣除福分）"));
		return checkout;
	}

	@Test
	public void paysFromBalanceWithARedEnvelopeAndReturnsToTheCart() throws Exception {
		JiesuanActivity checkout = open("50");
		assertTrue(Screens.shows(checkout, "30元") && Screens.shows(checkout, "您的账户余额为￥50元"));
		checkout.findViewById(R.id.relative_hongbao).performClick();
		IntentForResult hongbao = shadowOf(checkout).getNextStartedActivityForResult();
		assertEquals(HongbaoActivity.class.getName(), hongbao.intent.getComponent().getClassName());
		// A jiesuan extra of 1 is also how RedEnvelopeTest opens the envelope list for picking.
		assertEquals(1, hongbao.intent.getIntExtra("jiesuan", 0));
		// Result code 0 with hbid and jine is what the envelope list returns on a pick, and the 5
		// then shows as a deduction.
		shadowOf(checkout).receiveResult(hongbao.intent, 0, new Intent().putExtra("hbid", "1").putExtra("jine", "5"));
		assertTrue(Screens.shows(checkout, "- ￥5"));

		// With a balance of 50 covering the 30, confirming posts paysubmit directly, with no
		// third-party step.
		checkout.findViewById(R.id.btn_jiesuan_queren).performClick();
		Looping.until(checkout::isFinishing);
		ShopServer.Received pay = server.received("/Index/Go/paysubmit").get(0);
		// Only ids and counts come from the cart rows; each line's price is "1".
		assertEquals("[{\"id\":\"11\",\"num\":\"20\",\"price\":\"1\"}, {\"id\":\"12\",\"num\":\"10\",\"price\":\"1\"}]",
				pay.fields.get("shop"));
		assertEquals("1", pay.fields.get("hongbao_id"));
		// All 100 points are posted, matching the label's rule that points are deducted first.
		assertEquals("100", pay.fields.get("fufen"));
		assertEquals(ShoppingcartFragment.RQPAYSC, shadowOf(checkout).getResultCode());
		assertEquals("1", shadowOf(checkout).getResultIntent().getStringExtra("num"));
	}

	@Test
	public void restIsPaidByAlipayAfterWeChatIsRefused() throws Exception {
		// This WeChat reply has respCode 1, and the test expects it to end in the 请先下载微信客户端 toast
		// with no payment.
		server.answer("/User/WXPay/weixinpay", 200, "{\"respCode\":\"1\"}");
		server.answer("/User/SanfangPay/toclient", 200, "{\"respCode\":\"0\",\"url\":\"https://pay.example/p\",\"code\":\"C9\"}");
		server.answer("/User/WXPay/payresult", 200, "{\"respCode\":\"0\",\"respMsg\":\"付款成功\"}");
		JiesuanActivity checkout = open("5");
		// 24.0 is the rest left for a third party: 30 minus the balance of 5, minus 1 yuan from
		// 100 points at rate 100.
		assertTrue(Screens.shows(checkout, "24.0"));
		ListView types = checkout.findViewById(R.id.ls_jiesuanleikxing);
		// Row 1 leads to the WeChat request and row 0 to the pay-page request, as the server paths
		// checked below show.
		types.getChildAt(1).performClick();
		checkout.findViewById(R.id.btn_jiesuan_queren).performClick();
		Looping.until(() -> "请先下载微信客户端".equals(ShadowToast.getTextOfLatestToast()));
		// The amount is sent as the rest of 24 without decimals.
		assertEquals("24", server.received("/User/WXPay/weixinpay").get(0).fields.get("money"));

		types.getChildAt(0).performClick();
		checkout.findViewById(R.id.btn_jiesuan_queren).performClick();
		// The pay page starts only after toclient answers on another thread, so the loop waits for
		// it.
		Looping.until(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
		IntentForResult alipay = shadowOf(checkout).getNextStartedActivityForResult();
		// Checkout starts the pay page with request code 20, passing the url from toclient.
		assertEquals(20, alipay.requestCode);
		assertEquals("https://pay.example/p", alipay.intent.getStringExtra("url"));
		// Returning ApayWebActivity.RESULTCODE brings up a dialog, and its positive button makes
		// checkout query payresult with the code C9 from toclient.
		shadowOf(checkout).receiveResult(alipay.intent, ApayWebActivity.RESULTCODE, new Intent().putExtra("url", "http://app.mall.example/ok"));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
		Looping.until(checkout::isFinishing);
		assertEquals("C9", server.received("/User/WXPay/payresult").get(0).fields.get("code"));
		// Even after a third-party payment, paysubmit is posted exactly once.
		assertEquals(1, server.received("/Index/Go/paysubmit").size());
		assertEquals(ShoppingcartFragment.RQPAYSC, shadowOf(checkout).getResultCode());
	}

	@Test
	public void refusedPaymentIsToldAndReturned() throws Exception {
		// Overrides the @Before reply so that the payment is refused.
		server.answer("/Index/Go/paysubmit", 200, "{\"respCode\":\"1\"}");
		JiesuanActivity checkout = open("50");
		checkout.findViewById(R.id.btn_jiesuan_queren).performClick();
		Looping.until(checkout::isFinishing);
		// A refused paysubmit is reported as refunded to the account, and the cart gets RQPAYERR.
		assertEquals("支付失败！已经将扣除金额退还至您的账户中", Screens.latestToast());
		assertEquals(ShoppingcartFragment.RQPAYERR, shadowOf(checkout).getResultCode());
	}
}
