package com.melmevia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.melmevia.Looping;
import com.melmevia.ShopServer;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.VariableCode;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpGetPostTest {
	private ShopServer server;
	private Activity activity;
	private String response;
	private VolleyError error;
	private final VolleyListener listener = new VolleyListener() {
		@Override
		public void onResponse(String answer) {
			response = answer;
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			error = volleyError;
		}
	};

	@Before
	public void start() throws Exception {
		server = new ShopServer(null);
		System.setProperty("shop.server", server.url());
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void myGoodsPostsTheSignedForm() throws Exception {
		server.answer("/User/Orderlist", 200, "{\"code\":1}");
		HttpGetPost.POST_MYGOODS(activity, "7", "2", listener);
		Looping.until(() -> response != null);

		assertEquals("{\"code\":1}", response);
		Map<String, String> form = server.received("/User/Orderlist").get(0).fields;
		assertEquals("7", form.get("uid"));
		assertEquals("2", form.get("page"));
		byte[] md5 = MessageDigest.getInstance("MD5").digest((form.get("time") + VariableCode.device + "7").getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), form.get("sign"));
	}

	@Test
	public void serverErrorIsToldAndReachesTheListener() throws Exception {
		server.answer("/User/Orderlist", 500, "broken");
		HttpGetPost.POST_MYGOODS(activity, "7", "1", listener);
		Looping.until(() -> error != null);

		String message = "服务器连接出错！程序猿正在加紧维修中！";
		assertEquals(message, new HttpRquestErr(activity, error).ToErr());
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
