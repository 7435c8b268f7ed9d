/*
 * Checks that Myjsonlog.Log sends one call's client, method, url, params and response body to the
 * /http_log/log path of the server named in the shop.server property.
 */
package LorriLor;

import static org.junit.Assert.assertEquals;

import com.melmevia.Looping;
import com.melmevia.ShopServer;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyjsonlogTest {
	@Test
	public void logPostsTheCallToTheLogServer() throws Exception {
		ShopServer server = new ShopServer(null);
		// Set before Log so the post is sent to this server.
		System.setProperty("shop.server", server.url());
		Myjsonlog.Log(RuntimeEnvironment.getApplication(), "http://app.mall.example//Home", "post",
				Collections.singletonMap("uid", "9"), "{\"code\":1}");
		// The post arrives asynchronously, so the test waits for it before it stops the server and
		// reads the fields.
		Looping.until(() -> !server.received("/http_log/log").isEmpty());
		server.stop();

		Map<String, String> fields = server.received("/http_log/log").get(0).fields;
		assertEquals("141", fields.get("client"));
		assertEquals("post", fields.get("method"));
		assertEquals("http://app.mall.example//Home", fields.get("url"));
		// params arrives as JSON text built from the map, so it is parsed back to check uid.
		assertEquals("9", new JSONObject(fields.get("params")).getString("uid"));
		assertEquals("{\"code\":1}", fields.get("responseBody"));
	}
}
