/*
 * Signs in through QQ or WeChat with user fields put in UMShareAPI.userFields, which the login
 * screen sends to /User/Band. The before hook answers respCode 1, so every test starts from an
 * unbound account and goes on to BangDingActivity. The bind page's check_reg answer picks the
 * branch. 1 leads to SMS verification and BDZhuce registration, 0 leads to SetPS and a login, and
 * 2 gives a refusal. The after hook resets the static fields these flows set.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mellelix.R;
import com.melmevia.variable.StoraData;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** QQ / WeChat sign-in of an unbound account → BangDing → SetPS or ShouJiYZ → BDZhuce. */
public class ThirdPartySignInTest extends AppTest {
	@Before
	public void start() throws Exception {
		server.answer("/User/Band", 200, "{\"respCode\":\"1\"}");
	}

	@After
	public void stop() {
		UMShareAPI.userFields = null;
		StoraData.zhuce = null;
		MainActivity.CHB = true;
	}

	/** Signs in on the login screen's QQ or WeChat button with the platform's user fields; the bind page it opens. */
	private Intent signIn(int button, String... fields) throws Exception {
		// A fresh map is made each time, filled from alternating name and value arguments.
		UMShareAPI.userFields = new HashMap<>();
		for (int i = 0; i < fields.length; i += 2)
			UMShareAPI.userFields.put(fields[i], fields[i + 1]);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		// The login screen closes once it has started the bind page.
		Looping.until(login::isFinishing);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Types the mobile on the bind page and submits it; the bind page. */
	private BangDingActivity bind(Intent intent) {
		BangDingActivity bangDing = Robolectric.buildActivity(BangDingActivity.class, intent).setup().get();
		((EditText) bangDing.findViewById(R.id.bang_mobile)).setText("13800000000");
		// Every test binds the same number, which later appears as mobile or as uid.
		bangDing.findViewById(R.id.bt_tijiao).performClick();
		return bangDing;
	}

	@Test
	public void qqUserVerifiesThePhoneAndRegisters() throws Exception {
		// check_reg 1 sends the QQ user on to phone verification.
		server.answer("/User/Band/check_reg", 200, "{\"respCode\":\"1\"}");
		server.answer("/User/MobileVerify", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Zhuce/yanzhen", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Band/reg", 200, "{\"respCode\":\"0\",\"pack\":{\"num\":\"1\"},\"reg_data\":{\"uid\":\"9\"}}");
		Intent toBind = signIn(R.id.img_qq, "openid", "QQ1", "screen_name", "小李", "profile_image_url", server.url() + "/a.png");
		assertEquals("QQ1", server.received("/User/Band").get(0).fields.get("qq_id"));
		// The bind intent marks QQ sign-in as type 5 and WeChat as type 4.
		assertEquals("5", toBind.getStringExtra("type"));
		assertEquals("QQ1", toBind.getStringExtra("qq_id"));
		assertEquals("小李", toBind.getStringExtra("username"));
		// The extra name profileimgage is used exactly as spelled.
		assertEquals(server.url() + "/a.png", toBind.getStringExtra("profileimgage"));

		BangDingActivity bangDing = bind(toBind);
		Looping.until(bangDing::isFinishing);
		Intent toVerify = shadowOf(bangDing).getNextStartedActivity();
		assertEquals(ShouJiYZActivity.class.getName(), toVerify.getComponent().getClassName());
		ShouJiYZActivity verify = Robolectric.buildActivity(ShouJiYZActivity.class, toVerify).setup().get();
		// No phone is typed on this screen, and the number bound earlier is the one later
		// registered.
		verify.findViewById(R.id.btn_gain_smscode).performClick();
		Looping.until(() -> verify.findViewById(R.id.bt_tijiao).isEnabled());
		((EditText) verify.findViewById(R.id.et_sms)).setText("1234");
		verify.findViewById(R.id.bt_tijiao).performClick();
		Looping.until(verify::isFinishing);

		BDZhuceActivity register = Robolectric.buildActivity(BDZhuceActivity.class,
				shadowOf(verify).getNextStartedActivity()).setup().get();
		((EditText) register.findViewById(R.id.pw_set)).setText("secret1");
		((EditText) register.findViewById(R.id.pw_reset)).setText("secret1");
		register.findViewById(R.id.pw_queren).performClick();
		Looping.until(register::isFinishing);
		// The registration joins the QQ id and name from sign-in with the bound mobile.
		Map<String, String> form = server.received("/User/Band/reg").get(0).fields;
		assertEquals("QQ1", form.get("qq_id"));
		assertEquals("13800000000", form.get("mobile"));
		assertEquals("小李", form.get("username"));
		assertEquals("9", StoraData.zhuce.getReg_data().getUid());
	}

	@Test
	public void weChatUserSetsAPasswordAndIsLoggedIn() throws Exception {
		// check_reg 0 sends the WeChat user to SetPSActivity instead of verification.
		server.answer("/User/Band/check_reg", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Band/login", 200, LoginTest.LOGIN);
		Intent toBind = signIn(R.id.img_weixin, "openid", "WX1", "nickname", "小张", "headimgurl", server.url() + "/b.png", "unionid", "U1");
		assertEquals("4", toBind.getStringExtra("type"));
		assertEquals("WX1", toBind.getStringExtra("wx_id"));
		assertEquals("小张", toBind.getStringExtra("nickname"));
		assertEquals(server.url() + "/b.png", toBind.getStringExtra("headimgurl"));
		// The unionid travels as wxunionid in the intent and as unionid in the login form.
		assertEquals("U1", toBind.getStringExtra("wxunionid"));

		BangDingActivity bangDing = bind(toBind);
		Looping.until(bangDing::isFinishing);
		SetPSActivity setPassword = Robolectric.buildActivity(SetPSActivity.class,
				shadowOf(bangDing).getNextStartedActivity()).setup().get();
		((EditText) setPassword.findViewById(R.id.psw_set)).setText("secret1");
		setPassword.findViewById(R.id.bt_queren).performClick();
		Looping.until(setPassword::isFinishing);
		// The set-password screen finishes with result code 101 after the login.
		assertEquals(101, shadowOf(setPassword).getResultCode());
		Map<String, String> form = server.received("/User/Band/login").get(0).fields;
		assertEquals("WX1", form.get("wx_id"));
		assertEquals("U1", form.get("unionid"));
		// The bound mobile is sent in the uid field.
		assertEquals("13800000000", form.get("uid"));
		// The login answer carries uid 7, which StoraData.login now holds.
		assertEquals("7", StoraData.login.getUser_data().getUid());
	}

	@Test
	public void anAlreadyBoundNumberIsRefused() throws Exception {
		// check_reg 2 is the refused case.
		server.answer("/User/Band/check_reg", 200, "{\"respCode\":\"2\"}");
		BangDingActivity bangDing = bind(signIn(R.id.img_qq, "openid", "QQ1", "screen_name", "小李", "profile_image_url", "x"));
		Looping.until(() -> "此号码已绑定过!".equals(ShadowToast.getTextOfLatestToast()));
		// A refused binding only toasts and starts no screen.
		assertEquals(null, shadowOf(bangDing).getNextStartedActivity());
	}
}
