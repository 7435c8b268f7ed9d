package com.melmevia;

import static org.robolectric.Shadows.shadowOf;

import com.melmevia.variable.StoraData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the stand-in shop server: a fresh server and request queue per test;
 * the queue is stopped before the server setting is cleared, so no call goes to the code's own addresses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		Screens.dropEarlierCalls();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device, an undeclared screen won't start
		server = new ShopServer(null);
		System.setProperty("shop.server", server.url());
	}

	@After
	public void stopServer() {
		Screens.dropEarlierCalls();
		System.clearProperty("shop.server");
		server.stop();
		StoraData.login = null;
		StoraData.data = null;
	}
}
