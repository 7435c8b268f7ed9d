package com.testin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.melmevia.Looping;
import com.melmevia.ShopServer;
import com.testin.agent.TestinAgent;
import com.testin.agent.crash.CrashHandler;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	@Test
	public void crashIsSavedWithoutNetworkThenPostedWithTheSavedOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a fresh process: no handler left by an earlier test's WelcomeActivity, bound to that test's app
		ReflectionHelpers.setStaticField(CrashHandler.class, "instance", null);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		TestinAgent.init(app, "key", "");
		CrashHandler handler = CrashHandler.getInstance(app);
		SharedPreferences saved = app.getSharedPreferences("testin_reports", Context.MODE_PRIVATE);

		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		handler.reportSync(0, "first crash", "");
		assertNotNull(saved.getString("pending", null));

		ShopServer server = new ShopServer(null);
		server.answer("/cpi/crash", 200, "{\"en\":0}");
		System.setProperty("shop.server", server.url());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		handler.reportSync(0, "second crash", "");
		Looping.until(() -> saved.getString("pending", null) == null);
		server.stop();

		ShopServer.Received post = server.received("/cpi/crash").get(0);
		assertEquals("submore", post.fields.get("action"));
		JSONArray reports = new JSONArray(post.fields.get("data"));
		assertEquals(2, reports.length());
		assertEquals(true, reports.getJSONObject(1).getString("content").contains("first crash"));
		assertNull(saved.getString("pending", null));
	}
}
