/*
 * Exercises the money screens of a signed-in user with a balance of 5: recharge through the
 * third-party pay page, the balance and points detail lists, the withdrawal form, and the three
 * commission lists. Each test registers the replies its screen asks for before building the
 * screen, because the requests go out during setup. The recharge tests wait for the two pay types
 * from /Index/Chongzhi so the list is filled before anything is clicked.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mellelix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge, account details, withdrawal and the commission lists of a signed-in user. */
public class MoneyTest extends AppTest {
	@Before
	public void start() throws Exception {
		Screens.signIn("{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"u\",\"money\":\"5\",\"score\":\"100\","
				+ "\"groupid\":\"1\",\"mobile\":\"13800000000\"}}");
		// The two pay_key entries give the two rows that openRecharge waits for.
		server.answer("/Index/Chongzhi", 200, "{\"respCode\":\"0\",\"jspd_data\":{\"pay_key\":[\"1\",\"2\"]}}");
	}

	private MoneyActivity openRecharge() throws InterruptedException {
		MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
		// A count of 2 shows the /Index/Chongzhi reply has been applied.
		Looping.until(() -> money.<android.widget.ListView>findViewById(R.id.ls_zhifuleikxing).getCount() == 2);
		return money;
	}

	@Test
	public void rechargesFiftyByAlipayAndClosesWhenPaid() throws Exception {
		server.answer("/User/SanfangPay/toclient", 200, "{\"respCode\":\"0\",\"url\":\"https://pay.example/p\",\"code\":\"C9\"}");
		server.answer("/User/WXPay/payresult", 200, "{\"respCode\":\"0\",\"respMsg\":\"付款成功\"}");
		MoneyActivity money = openRecharge();
		// bt_50 picks the preset amount, which is posted to toclient as money 50.
		money.findViewById(R.id.bt_50).performClick();
		money.findViewById(R.id.bt_chongzhiqueren).performClick();
		// The pay page starts only after toclient answers, so the loop waits for it.
		Looping.until(() -> shadowOf(money).peekNextStartedActivityForResult() != null);
		IntentForResult alipay = shadowOf(money).getNextStartedActivityForResult();
		// Recharge starts the pay page with request code 12, where checkout uses 20.
		assertEquals(12, alipay.requestCode);
		assertEquals("https://pay.example/p", alipay.intent.getStringExtra("url"));
		assertEquals("50", server.received("/User/SanfangPay/toclient").get(0).fields.get("money"));
		// Returning RESULTCODE brings up a dialog. Its positive button queries payresult with the
		// code from toclient, and the screen finishes after the 付款成功 reply.
		shadowOf(money).receiveResult(alipay.intent, ApayWebActivity.RESULTCODE, new Intent().putExtra("url", "http://app.mall.example/ok"));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
		Looping.until(money::isFinishing);
		assertEquals("C9", server.received("/User/WXPay/payresult").get(0).fields.get("code"));
		assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherAmountLeftEmptyIsRefused() throws Exception {
		MoneyActivity money = openRecharge();
		// Choosing other with nothing typed is refused on the device: no toclient request is sent.
		money.findViewById(R.id.bt_other).performClick();
		money.findViewById(R.id.bt_chongzhiqueren).performClick();
		assertEquals("请选择具体金额或者输入金额！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.received("/User/SanfangPay/toclient").isEmpty());
	}

	@Test
	public void accountDetailsShowBalanceAndPointRows() throws Exception {
		// A type 1 row shows with a plus and a type -1 row with a minus, so 10 and 3 read ￥+10 and
		// ￥-3.
		server.answer("/User/Accountlist", 200, "{\"respCode\":\"0\",\"account_list\":[{\"type\":\"1\",\"money\":\"10\","
				+ "\"content\":\"充值\",\"time\":\"2016-01-01\"},{\"type\":\"-1\",\"money\":\"3\",\"content\":\"购买\",\"time\":\"2016-01-02\"}]}");
		MoneyInforActivity infor = Robolectric.buildActivity(MoneyInforActivity.class).setup().get();
		Looping.until(() -> Screens.shows(infor, "￥+10") && Screens.shows(infor, "￥-3"));
		// Switching to points details requests the list again with type 1, while the balance view
		// used type 0.
		infor.findViewById(R.id.tx_fufenmingxi).performClick();
		// The points view shows the same rows without the ￥ sign.
		Looping.until(() -> Screens.shows(infor, "+10") && Screens.shows(infor, "-3"));
		assertTrue(Screens.shows(infor, "充值") && Screens.shows(infor, "2016-01-02"));
		assertEquals("0", server.received("/User/Accountlist").get(0).fields.get("type"));
		assertEquals("1", server.received("/User/Accountlist").get(1).fields.get("type"));
	}

	@Test
	public void withdrawalShowsTotalsAndSubmitsTheForm() throws Exception {
		// total, cashouthdtotal and cashoutdjtotal fill the total, withdrawn and frozen labels.
		server.answer("/User/Tixian/", 200, "{\"respCode\":\"0\",\"total\":\"88\",\"cashouthdtotal\":\"20\",\"cashoutdjtotal\":\"5\"}");
		server.answer("/User/Tixian/tixian", 200, "{\"respCode\":\"0\",\"respMsg\":\"申请成功\"}");
		TiXianActivity tixian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
		Looping.until(() -> Screens.shows(tixian, "88") && Screens.shows(tixian, "已提现：￥20") && Screens.shows(tixian, "冻结中：￥5"));
		// The two arrays are paired by index, so each value goes into the field at the same
		// position.
		int[] fields = { R.id.et_money, R.id.et_username, R.id.et_bankname, R.id.et_brandch, R.id.et_banknumber, R.id.et_linkphone };
		String[] values = { "30", "张三", "工商银行", "城东支行", "6222000011112222", "13800000000" };
		for (int i = 0; i < fields.length; i++)
			tixian.<TextView>findViewById(fields[i]).setText(values[i]);
		tixian.findViewById(R.id.bt_tixian).performClick();
		Looping.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
		ShopServer.Received sent = server.received("/User/Tixian/tixian").get(0);
		// The posted fields carry the typed text unchanged.
		assertEquals("30", sent.fields.get("money"));
		assertEquals("6222000011112222", sent.fields.get("banknumber"));
		assertEquals("城东支行", sent.fields.get("brandch"));
	}

	@Test
	public void commissionListsShowTheirRows() throws Exception {
		// auditstatus 1 shows as 审核通过 and 0 as 审核中.
		server.answer("/User/Tixian/tixianlist", 200, "{\"respCode\":\"0\",\"tixianlist\":[{\"bankname\":\"工商银行\",\"money\":\"10\","
				+ "\"auditstatus\":\"1\"},{\"bankname\":\"农业银行\",\"money\":\"20\",\"auditstatus\":\"0\"}]}");
		server.answer("/User/Tixian/mingxi", 200, "{\"respCode\":\"0\",\"mingxilist\":[{\"username\":\"张三\",\"czmoney\":\"30\"},"
				+ "{\"username\":\"李四\",\"czmoney\":\"10\"}]}");
		server.answer("/User/Tixian/friends", 200, "{\"respCode\":\"0\",\"fensilist\":[{\"username\":\"王五\",\"code\":\"A1\"},"
				+ "{\"username\":\"赵六\",\"code\":\"A2\"}]}");
		Activity jilu = Robolectric.buildActivity(TiXianJiluActivity.class).setup().get();
		Looping.until(() -> Screens.shows(jilu, "审核通过") && Screens.shows(jilu, "农业银行") && Screens.shows(jilu, "审核中"));
		Activity yongjin = Robolectric.buildActivity(YongjinMingxiActivity.class).setup().get();
		Looping.until(() -> Screens.shows(yongjin, "张三") && Screens.shows(yongjin, "10元"));
		// type 2 selects second-level friends: the title reads 二级好友 and the request posts level 2.
		Intent level2 = new Intent(RuntimeEnvironment.getApplication(), YijiMingxiActivity.class).putExtra("type", 2);
		Activity friends = Robolectric.buildActivity(YijiMingxiActivity.class, level2).setup().get();
		Looping.until(() -> Screens.shows(friends, "二级好友") && Screens.shows(friends, "王五") && Screens.shows(friends, "A2"));
		assertEquals("2", server.received("/User/Tixian/friends").get(0).fields.get("level"));
	}
}
