/*
 * Covers password login. From the Me tab with nobody signed in, MainActivity starts login with
 * request code 100; a good reply stores the user in memory and in preferences, and login finishes
 * with result 101. Blank or refused input only toasts. The form posts the phone as uid and a sign
 * built from time, the hashed password and the phone.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mellelix.R;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Password login from the me tab. */
public class LoginTest extends AppTest {
	/**
	 * QiandaoTest signs in with this same reply.
	 */
	static final String LOGIN = "{\"respCode\":\"0\",\"user_data\":{\"uid\":\"7\",\"username\":\"小王\",\"money\":\"5\","
			+ "\"score\":\"1\",\"groupid\":\"2\",\"mobile\":\"13800000000\",\"img\":\"a.png\"}}";

	/** Types the phone and password into the login screen and taps 登录. */
	static void logIn(LoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void meTabLoginIsStoredAndReturns101() throws Exception {
		server.answer("/User/Login/", 200, LOGIN);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Selecting tab 4 with no stored user starts login for a result instead of showing the
		// tab.
		main.setCurrentTab(4);
		ShadowActivity.IntentForResult started = shadowOf((Activity) main).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
		logIn(login, "13800000000", "secret1");
		Looping.until(login::isFinishing);

		assertEquals(101, shadowOf(login).getResultCode());
		assertEquals("7", StoraData.login.getUser_data().getUid());
		// The whole reply user is saved as JSON under login, and the image and phone are saved
		// under their own keys.
		assertTrue(SpUtils.getStringSP(login, VariableCode.SPPATHname, "login").contains("\"uid\":\"7\""));
		assertEquals("a.png", SpUtils.getStringSP(login, VariableCode.SPPATHname, "loginimg"));
		assertEquals("13800000000", SpUtils.getStringSP(login, VariableCode.SPPATHname, "loginphone"));
		Map<String, String> form = server.received("/User/Login/").get(0).fields;
		assertEquals("13800000000", form.get("uid"));
		// sign is md5(time + md5(password) + phone). The test rebuilds it from the posted time, so
		// it holds whatever time was sent.
		assertEquals(CommonAPI.md5(form.get("time") + CommonAPI.md5("secret1") + "13800000000"), form.get("sign"));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreToldAndNothingStored() throws Exception {
		server.answer("/User/Login/", 200, "{\"respCode\":\"1\"}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A single space counts as empty: the toast comes without any request, which the count of
		// 1 below confirms.
		logIn(login, "13800000000", " ");
		assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
		logIn(login, "13800000000", "wrong1");
		Looping.until(() -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.received("/User/Login/").size());
		// A refused login stores no user and leaves the screen open.
		assertEquals(null, StoraData.login);
		assertTrue(!login.isFinishing());
	}
}
