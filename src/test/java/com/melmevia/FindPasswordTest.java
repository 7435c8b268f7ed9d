/*
 * Robolectric tests that walk the password-recovery screens with a fake server answering each
 * endpoint. Each screen is built from the intent its predecessor started, and fields are filled
 * and buttons clicked. The looper is run until a background answer lands. Results are then passed
 * back by hand with receiveResult, checking request codes, result codes and the posted fields
 * along the way. The second test starts signed in and checks that the code page relays the
 * credentials it gets back.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mellelix.R;
import com.melmevia.variable.StoraData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** 忘记密码 → code → new password → back on the login screen, which logs in with it. */
public class FindPasswordTest extends AppTest {
	@Test
	public void resetPasswordReturns99AndLoginUsesIt() throws Exception {
		// Every endpoint the flow reaches is answered before the first screen is built.
		server.answer("/User/MobileVerify", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Setting/DuanxinVerify", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Setting/ResetPassword", 200, "{\"respCode\":\"0\",\"respMsg\":\"修改成功\"}");
		server.answer("/User/Login/", 200, LoginTest.LOGIN);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tx_find).performClick();
		ShadowActivity.IntentForResult toFind = shadowOf(login).getNextStartedActivityForResult();
		// The login screen opens recovery for a result under request code 0, which it later
		// receives back.
		assertEquals(0, toFind.requestCode);
		FindPassword find = Robolectric.buildActivity(FindPassword.class, toFind.intent).setup().get();
		((EditText) find.findViewById(R.id.et_phone)).setText("13800000000");
		find.findViewById(R.id.btn_gain_smscode).performClick();
		// Requesting a code posts in the background; the test waits until the next button becomes
		// enabled before typing the code.
		Looping.until(() -> find.findViewById(R.id.bt_nextone).isEnabled());
		((EditText) find.findViewById(R.id.et_sms)).setText("1234");
		find.findViewById(R.id.bt_nextone).performClick();
		Looping.until(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
		// The send-code request carries code "1", and the verify request carries the typed code as
		// verify.
		assertEquals("1", server.received("/User/MobileVerify").get(0).fields.get("code"));
		assertEquals("1234", server.received("/User/Setting/DuanxinVerify").get(0).fields.get("verify"));

		ShadowActivity.IntentForResult toReset = shadowOf(find).getNextStartedActivityForResult();
		// The phone typed on the recovery screen travels on as user_phone.
		assertEquals("13800000000", toReset.intent.getStringExtra("user_phone"));
		ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, toReset.intent).setup().get();
		((EditText) reset.findViewById(R.id.psw_set)).setText("newpass");
		((EditText) reset.findViewById(R.id.psw_reset)).setText("newpass");
		reset.findViewById(R.id.bt_queren).performClick();
		Looping.until(reset::isFinishing);
		assertEquals(99, shadowOf(reset).getResultCode());
		// Screens built one by one aren't linked, so each result is handed back by hand; result 99
		// makes the recovery screen finish.
		shadowOf(find).receiveResult(toReset.intent, 99, shadowOf(reset).getResultIntent());
		assertEquals(true, find.isFinishing());
		// The recovery screen's own result is forwarded to login, which logs in and finishes with
		// 101.
		shadowOf(login).receiveResult(toFind.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
		Looping.until(login::isFinishing);

		assertEquals(101, shadowOf(login).getResultCode());
		assertEquals("newpass", server.received("/User/Setting/ResetPassword").get(0).fields.get("password"));
		// After the login request, the stored user has uid 7.
		assertEquals("7", StoraData.login.getUser_data().getUid());
	}

	@Test
	public void aSignedInUsersNewPasswordIsHandedBackFromTheCodePage() throws Exception {
		Screens.signIn(LoginTest.LOGIN);
		server.answer("/User/MobileVerify", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Setting/DuanxinVerify", 200, "{\"respCode\":\"0\"}");
		ChangePassYZActivity code = Robolectric.buildActivity(ChangePassYZActivity.class).setup().get();
		code.findViewById(R.id.btn_gain_smscode).performClick();
		Looping.until(() -> code.findViewById(R.id.bt_nextone).isEnabled());
		((EditText) code.findViewById(R.id.et_sms)).setText("1234");
		code.findViewById(R.id.bt_nextone).performClick();
		Looping.until(() -> shadowOf(code).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult toChange = shadowOf(code).getNextStartedActivityForResult();
		assertEquals(ChangePassActivity.class.getName(), toChange.intent.getComponent().getClassName());
		// ChangePassActivity itself is never built; its result is faked under
		// ChangePassActivity.SUCODE with the phone and pws extras.
		Intent credentials = new Intent().putExtra("phone", "13800000000").putExtra("pws", "newpass");
		shadowOf(code).receiveResult(toChange.intent, ChangePassActivity.SUCODE, credentials);
		assertEquals(true, code.isFinishing());
		// The code page finishes and hands back the same pws extra as its own result.
		assertEquals("newpass", shadowOf(code).getResultIntent().getStringExtra("pws"));
	}
}
