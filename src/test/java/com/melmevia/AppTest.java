/*
 * Base class for the app tests. Before each test it clears leftover Screens calls, makes
 * Robolectric refuse screens the app does not declare, and starts a ShopServer whose address goes
 * into shop.server. After each test it clears the calls again, stops the server and resets the
 * static StoraData state.
 */
package com.melmevia;

import static org.robolectric.Shadows.shadowOf;

import com.melmevia.variable.StoraData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the stand-in shop server: a fresh server and request queue per test.
 * The server setting is left on this machine when a test ends (pom.xml sets it for the whole run), so a call still
 * waiting then, such as a log post in its own task, reaches none of the code's own addresses.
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
		server.stop();
		// These statics outlive the activities, so clearing them keeps one test's sign-in from
		// leaking into the next.
		StoraData.login = null;
		StoraData.data = null;
	}
}
