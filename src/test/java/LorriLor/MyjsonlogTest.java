package LorriLor;

import static org.junit.Assert.assertEquals;

import com.melmevia.Looping;
import com.melmevia.ShopServer;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyjsonlogTest {
	@After
	public void clear() {
		System.clearProperty("shop.server");
	}

	@Test
	public void logPostsTheCallToTheLogServer() throws Exception {
		ShopServer server = new ShopServer(null);
		System.setProperty("shop.server", server.url());
		Myjsonlog.Log(RuntimeEnvironment.getApplication(), "http://app.mall.example//Home", "post",
				Collections.singletonMap("uid", "9"), "{\"code\":1}");
		Looping.until(() -> !server.received("/http_log/log").isEmpty());
		server.stop();

		Map<String, String> fields = server.received("/http_log/log").get(0).fields;
		assertEquals("141", fields.get("client"));
		assertEquals("post", fields.get("method"));
		assertEquals("http://app.mall.example//Home", fields.get("url"));
		assertEquals("9", new JSONObject(fields.get("params")).getString("uid"));
		assertEquals("{\"code\":1}", fields.get("responseBody"));
	}

	@Test
	public void refusedConnectionReachesTheListenerAsNetExceptionMessage() throws Exception {
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		final String[] got = new String[2];
		new RequestLog(RuntimeEnvironment.getApplication(), new HashMap<String, String>(), new RequestListener() {
			@Override
			public void responseResult(String result) {
				got[0] = result;
			}

			@Override
			public void responseException(String exception) {
				got[1] = exception;
			}
		}, false, null).execute("http://127.0.0.1:" + port + "/http_log/log");
		Looping.until(() -> got[0] != null || got[1] != null);

		assertEquals(null, got[0]);
		assertEquals("服务器不给力呦", got[1]);
	}
}
