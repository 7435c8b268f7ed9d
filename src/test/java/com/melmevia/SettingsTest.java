/*
 * Exercises settings, profile and feedback with a signed-in user, whose login is stored from
 * LoginTest.LOGIN before each test. Each test answers the server paths it needs, builds a screen,
 * taps views and waits for the answers. It then checks what was shown, what the server received
 * and what the app stored. confirm handles the yes/no dialogs for cache clearing and sign-out, and
 * idles the main looper so the click's work is done before the next assertion.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.mellelix.R;
import com.melmevia.util.ChoosePicActivity;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (cache, about, questions, sign-out), the profile with its head photo and name, and feedback. */
public class SettingsTest extends AppTest {
	@Before
	public void start() throws Exception {
		// The stored login gives all three screens a signed-in user, and its uid 7 is the one sent
		// with the photo upload.
		Screens.signIn(LoginTest.LOGIN);
	}

	/** Checks the shown question and answers it 确定. */
	private static void confirm(String question) {
		// It reads the latest dialog, so it must follow the tap that opens it.
		assertEquals(question, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button posted to the main thread before the caller checks
		// the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsClearTheCacheOpenAboutAndQuestionsAndSignOut() throws Exception {
		server.answer("/Index/Upversion", 200, "{\"version\":\"2\",\"feature\":\"\",\"force\":\"0\",\"apkurl\":\"\"}");
		server.answer("/Index/Shouye", 200, "{\"respCode\":\"0\",\"index_data\":{\"qq_qun\":\"12345\"}}");
		// large enough that the request library's own cache entries, written meanwhile, do not change the size shown
		Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.tmp").toPath(), new byte[3 << 20]);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// 3 << 20 is 3 × 1,048,576 bytes, shown as 3.00MB, so the size is counted in units of 1024
		// × 1024.
		assertTrue(Screens.shows(set, "3.00MB"));
		Looping.until(() -> Screens.shows(set, "有新版本"));
		Looping.until(() -> { // the QQ group arrives with the home page
			set.findViewById(R.id.aboutus_more).performClick();
			// Each try taps again, because the home-page answer may not be in on the first tap,
			// until the started intent carries the group number.
			return "12345".equals(shadowOf(set).getNextStartedActivity().getStringExtra("qq"));
		});
		// both answers are handled, so the request library has written what it caches of them
		set.findViewById(R.id.ll_clearhuancun).performClick();
		confirm("是否要清除缓存？");
		// 0B shows that the whole cache directory, c.tmp included, was emptied.
		assertTrue(Screens.shows(set, "0B"));
		// latestToast reads the app's own toast view, not a plain toast's text.
		assertEquals("清除成功", Screens.latestToast());

		set.findViewById(R.id.aboutus_more).performClick();
		// The about page is built from the intent that settings started, so it shows the qq extra
		// it was handed.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
		assertTrue(Screens.shows(about, "客服QQ群：12345"));
		set.findViewById(R.id.tx_changjian).performClick();
		Intent questions = shadowOf(set).getNextStartedActivity();
		assertTrue(Screens.shows(Robolectric.buildActivity(NormalQuestionActivity.class, questions).setup().get(), "常见问题"));

		set.findViewById(R.id.tx_exitlogin).performClick();
		confirm("是否要退出？");
		// Sign-out sets a result code rather than opening a screen. It empties both the stored
		// login and the sign-up, and clears the login in memory.
		assertEquals(SetActivity.RESULT_CODE, shadowOf(set).getResultCode());
		assertEquals("", SpUtils.getStringSP(set, VariableCode.SPPATHname, "login"));
		assertEquals("", SpUtils.getStringSP(set, VariableCode.SPPATHname, "zhuce"));
		assertEquals(null, StoraData.login);
	}

	@Test
	public void profileUploadsTheChosenHeadPhotoAndSavesANewName() throws Exception {
		// groupid 3 is shown as LV3, and id 77 is shown as it is.
		server.answer("/User/Setting", 200, "{\"respCode\":\"0\",\"set_data\":{\"username\":\"小王\",\"groupid\":\"3\",\"id\":\"77\","
				+ "\"mobile\":\"13800000000\",\"img\":\"\",\"qq_state\":\"0\",\"wx_state\":\"1\"}}");
		server.answer("/User/Setting/UploadHeartImg", 200, "{\"respCode\":\"0\"}");
		server.answer("/User/Setting/set", 200, "{\"respCode\":\"0\",\"set_data\":{\"username\":\"小李\"}}");
		UserInforActivity user = Robolectric.buildActivity(UserInforActivity.class).setup().get();
		// The test waits for one field of the answer to appear, then checks the others at once,
		// since they come from the same answer.
		Looping.until(() -> Screens.shows(user, "13800000000"));
		assertTrue(Screens.shows(user, "小王") && Screens.shows(user, "LV3") && Screens.shows(user, "77"));

		user.findViewById(R.id.rl_touxiang).performClick();
		IntentForResult choose = shadowOf(user).getNextStartedActivityForResult();
		assertEquals(ChoosePicActivity.class.getName(), choose.intent.getComponent().getClassName());
		// The chooser is asked with request code 0, and the result below is handed back against
		// that same intent.
		assertEquals(0, choose.requestCode);
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
		// A small real PNG gives the upload a file whose bytes can be compared with what the
		// server received.
		Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xffff0000);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			red.compress(Bitmap.CompressFormat.PNG, 80, out);
		}
		// This hands back the chooser's result as if ChoosePicActivity had finished, with the file
		// path in the PATH extra.
		shadowOf(user).receiveResult(choose.intent, ChoosePicActivity.FINISH_REQUEST_CODE,
				new Intent().putExtra("PATH", picture.getPath()));
		Looping.until(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
		ShopServer.Received upload = server.received("/User/Setting/UploadHeartImg").get(0);
		// The photo goes as a multipart form, with a uid field and a file part named photo0.
		assertTrue(upload.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
		assertEquals("7", upload.fields.get("uid"));
		assertTrue(upload.files.get("photo0").endsWith(".png"));
		// Both sides decode the bytes as UTF-8 the same way, so the uploaded part is compared with
		// the file written above.
		assertEquals(new String(Files.readAllBytes(picture.toPath()), StandardCharsets.UTF_8), upload.fields.get("photo0"));

		user.findViewById(R.id.rl_nicheng).performClick();
		ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
		((EditText) change.findViewById(R.id.et_name)).setText("小李");
		change.findViewById(R.id.bt_savemyinfor).performClick();
		// The rename screen closes only after the server answers, so this also waits for the
		// stored name to change.
		Looping.until(change::isFinishing);
		assertEquals("小李", server.received("/User/Setting/set").get(0).fields.get("username"));
		// The new name from set_data is written into the stored login, not only shown.
		assertEquals("小李", StoraData.login.getUser_data().getUsername());
	}

	/**
	 * Builds the feedback screen, fills both fields and submits, then returns the screen for the
	 * caller to check.
	 */
	private IdeaActivity feedback(String email, String content) {
		IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
		((EditText) idea.findViewById(R.id.ed_email)).setText(email);
		((EditText) idea.findViewById(R.id.ed_context)).setText(content);
		idea.findViewById(R.id.tv_subit).performClick();
		return idea;
	}

	@Test
	public void feedbackIsSentAndTheScreenCloses() throws Exception {
		server.answer("/Index/Feedback", 200, "{\"respCode\":\"0\",\"respMsg\":\"提交成功\"}");
		IdeaActivity idea = feedback("a@b.com", "商品页面打开太慢了，希望改进一下");
		// Success closes the screen and toasts the server's respMsg.
		Looping.until(idea::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("a@b.com", server.received("/Index/Feedback").get(0).fields.get("email"));
		assertEquals("商品页面打开太慢了，希望改进一下", server.received("/Index/Feedback").get(0).fields.get("content"));
	}

	@Test
	public void feedbackWithoutAnEmailAsksForOne() throws Exception {
		// No feedback answer is set, because an empty email is refused on the screen before any
		// call.
		IdeaActivity idea = feedback("", "商品页面打开太慢了，希望改进一下");
		assertEquals("请输入邮箱！", ShadowToast.getTextOfLatestToast());
		assertTrue(!idea.isFinishing() && server.received("/Index/Feedback").isEmpty());
	}
}
