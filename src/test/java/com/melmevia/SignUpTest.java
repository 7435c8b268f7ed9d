/*
 * Walks phone sign-up from start to finish. The login screen, opened with pyte 1, starts
 * SignActivity, where an SMS code is requested and verified. PassWordActivity then fetches a share
 * code and posts mobile, password and share code. The after hook resets the static StoraData.zhuce
 * and MainActivity.CHB so that a sign-up here does not carry into later tests.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mellelix.R;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-up, from the me tab's 注册 (LoginActivity "pyte"=1) to the stored sign-up. */
public class SignUpTest extends AppTest {
	@After
	public void stop() {
		StoraData.zhuce = null;
		MainActivity.CHB = true;
	}

	private SignActivity signScreen() {
		// With pyte 1 the login screen starts SignActivity at once, which signScreen builds from
		// that started intent.
		Intent fromMeTab = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pyte", 1);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromMeTab).setup().get();
		return Robolectric.buildActivity(SignActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	@Test
	public void smsCodeThenPasswordStoresTheSignUp() throws Exception {
		server.answer("/User/MobileVerify", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Zhuce/yanzhen", 200, "{\"respCode\":\"0\"}");
		// The 8888 in the share-code answer is what the password screen shows and sends.
		server.answer("/api.php", 200, "{\"respCode\":\"0\",\"sharecode\":\"8888\"}");
		// The uid 9 in reg_data ends up in StoraData.zhuce.
		server.answer("/User/Zhuce/", 200, "{\"respCode\":\"0\",\"pack\":{\"num\":\"1\"},\"reg_data\":{\"uid\":\"9\"}}");
		SignActivity sign = signScreen();
		((EditText) sign.findViewById(R.id.et_phone)).setText("13800000000");
		sign.findViewById(R.id.btn_gain_smscode).performClick();
		// The submit button becomes enabled only after the code request is answered, so the test
		// waits for it.
		Looping.until(() -> sign.findViewById(R.id.bt_tijiao).isEnabled());
		((EditText) sign.findViewById(R.id.et_sms)).setText("1234");
		sign.findViewById(R.id.bt_tijiao).performClick();
		Looping.until(sign::isFinishing);
		assertEquals("1234", server.received("/User/Zhuce/yanzhen").get(0).fields.get("verify"));

		// The verified phone travels to the password screen as the user_phone extra.
		Intent next = shadowOf(sign).getNextStartedActivity();
		assertEquals("13800000000", next.getStringExtra("user_phone"));
		PassWordActivity password = Robolectric.buildActivity(PassWordActivity.class, next).setup().get();
		assertTrue(Screens.shows(password, "手机号：13800000000"));
		// The share code comes from /api.php after the screen opens, so the test waits for it.
		Looping.until(() -> Screens.shows(password, "8888"));
		((EditText) password.findViewById(R.id.pw_set)).setText("secret1");
		((EditText) password.findViewById(R.id.pw_reset)).setText("secret1");
		password.findViewById(R.id.pw_queren).performClick();
		Looping.until(password::isFinishing);

		Map<String, String> form = server.received("/User/Zhuce/").get(0).fields;
		assertEquals("13800000000", form.get("mobile"));
		assertEquals("secret1", form.get("password"));
		assertEquals("8888", form.get("sharecode"));
		assertEquals("9", StoraData.zhuce.getReg_data().getUid());
		// The sign-up is also written to the preferences under zhuce.
		assertTrue(!SpUtils.getStringSP(password, VariableCode.SPPATHname, "zhuce").isEmpty());
	}

	@Test
	public void aWrongPhoneNumberAsksForACorrectOne() throws Exception {
		SignActivity sign = signScreen();
		((EditText) sign.findViewById(R.id.et_phone)).setText("1380000");
		// Seven digits is not a valid phone number, so no code is asked for.
		sign.findViewById(R.id.btn_gain_smscode).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// The submit button stays disabled after the refusal.
		assertTrue(!sign.findViewById(R.id.bt_tijiao).isEnabled());
	}
}
