/*
 * Opens each share screen with the extras its caller passes, taps a share platform and waits for
 * the toast that reports the share's answer. ShareAction.shareAnswered picks between the success
 * and cancel answers, and StoraData.data feeds the zero-shop share. Both are static, so the after
 * hook resets them before another test.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.mellelix.R;
import com.melmevia.model.HomeDtataEntity;
import com.melmevia.variable.StoraData;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The share screens as their callers open them; the stand-in share answers cancelled unless told otherwise. */
public class ShareTest extends AppTest {
	@After
	public void stop() {
		ShareAction.shareAnswered = false;
		StoraData.data = null;
	}

	private static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras come as alternating name and value, so open(X, "id", "31") puts id = 31.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps a platform and waits for the share's answer toast. */
	private static void share(Activity screen, int platform, String toast) throws InterruptedException {
		// Resetting first keeps an earlier share's toast with the same text from satisfying the
		// wait.
		ShadowToast.reset();
		screen.findViewById(platform).performClick();
		Looping.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void inviteGoodsAndVipSharesReportTheirAnswerAndCancelCloses() throws Exception {
		server.answer("/User/Index", 200, LoginTest.LOGIN);
		server.answer("/User/Yaoqing", 200, "{\"respCode\":\"0\",\"yq_data\":{\"yq_url\":\"http://app.mall.example/yq?u=7\","
				+ "\"url_title\":\"邀请\",\"url_content\":\"来夺宝\"}}");
		Screens.signIn(LoginTest.LOGIN);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setCurrentTab(4);
		Activity me = main.getLocalActivityManager().getCurrentActivity();
		Looping.until(() -> { // the Me tab's first visit asks for the invite link once it knows the uid
			me.findViewById(R.id.ll_fenxiangduobao).performClick();
			// An intent without url_title means the invite link has not arrived, so the loop taps
			// again.
			return shadowOf(me).getNextStartedActivity().getStringExtra("url_title") != null;
		});
		// One more tap after the link is known gives an intent that carries the invite url.
		me.findViewById(R.id.ll_fenxiangduobao).performClick();
		Intent shoutu = shadowOf(me).getNextStartedActivity();
		assertEquals("http://app.mall.example/yq?u=7", shoutu.getStringExtra("yqurl"));
		Activity invite = Robolectric.buildActivity(ShoutuActivity.class, shoutu).setup().get();
		// The answer toasts begin with a space.
		share(invite, R.id.weixinhaoyou, " 分享取消了");
		Activity goods = open(ShangpinShareActivity.class, "title", "小米手环", "sharecontent", "1元夺宝", "thumb",
				server.url() + "/a.png", "url", "http://app.mall.example/g/11");
		share(goods, R.id.qqkongjian, " 分享取消了");
		// From here on shares answer success, for the goods and the vip screens alike.
		ShareAction.shareAnswered = true;
		share(goods, R.id.duanxinzhuanfa, " 分享成功了");
		Activity vip = open(VipShareActivity.class, "vipurl", "http://app.mall.example/vip", "url_title", "VIP", "url_content", "升级");
		share(vip, R.id.pengyouquan, " 分享成功了");
		vip.findViewById(R.id.btn_cancel).performClick();
		// Cancel finishes the vip screen.
		assertTrue(vip.isFinishing());
	}

	@Test
	public void aZeroShopShareGetsTheShoppingCode() throws Exception {
		Screens.signIn(LoginTest.LOGIN);
		// The zero-shop screen takes its share title and invite url from StoraData.data, which is
		// set directly here.
		StoraData.data = new Gson().fromJson("{\"lygo\":{\"url_title\":\"0元购\",\"url_content\":\"免费\"},"
				+ "\"yq_data\":{\"yq_url\":\"http://app.mall.example/yq?u=7\"}}", HomeDtataEntity.class);
		server.answer("/User/Zero/get_code", 200, "{\"respCode\":\"0\",\"code\":\"C123\"}");
		ShareAction.shareAnswered = true;
		Activity zero = open(ZeroShoutuActivity.class, "id", "31");
		share(zero, R.id.xinlangweibo, " 分享成功了");
		// After a successful share, the shopping code arrives in a dialog.
		Looping.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("您的购物码：C123", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The code request carries the id extra and the uid from the stored login.
		assertEquals("31", server.received("/User/Zero/get_code").get(0).fields.get("id"));
		assertEquals("7", server.received("/User/Zero/get_code").get(0).fields.get("uid"));
	}
}
