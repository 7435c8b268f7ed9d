/*
 * Checks that an uncaught exception raised once the welcome screen is up takes three steps. It is
 * first posted to /cpi/crash as one "submore" form whose data array holds a single "exception"
 * entry with the stack text. It is then logged under the UEHandler tag. Last, it reaches the
 * default handler this class installed beforehand. The static fields keep the handler that was
 * default before the class ran, which is put back afterwards, and the throwable the fallback
 * caught.
 */
package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.testin.agent.crash.CrashHandler;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** A crash passes through the handlers BaseApplication and WelcomeActivity install, and is reported. */
public class CrashReportTest extends AppTest {
	/**
	 * Put back in restore, so later test classes find the JVM-wide handler as it was.
	 */
	private static Thread.UncaughtExceptionHandler before;
	/** What the handler chain finally hands on to, in place of the JVM's own end. */
	private static Throwable fellThrough;

	@BeforeClass
	public static void fallback() {
		// set before the application is made, so BaseApplication's UEHandler hands on to it
		before = Thread.getDefaultUncaughtExceptionHandler();
		// The lambda records the throwable instead of letting the thread die, so the test can
		// check identity with assertSame.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> fellThrough = ex);
	}

	@AfterClass
	public static void restore() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Before
	public void start() throws Exception {
		// The singleton is cleared on both sides of each test, so no handler built in one test
		// survives into the next.
		freshCrashHandler();
	}

	@After
	public void stop() {
		freshCrashHandler();
	}

	/** The CrashHandler singleton lives on between tests; a fresh process has none. */
	private static void freshCrashHandler() {
		// Depends on CrashHandler keeping its singleton in a static field named instance; if that
		// field is renamed, this reflective call fails at run time.
		ReflectionHelpers.setStaticField(CrashHandler.class, "instance", null);
	}

	@Test
	public void aMainThreadCrashIsReportedThenReachesUEHandler() throws Exception {
		server.answer("/cpi/crash", 200, "{\"en\":0}");
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		RuntimeException crash = new RuntimeException("boom");
		// After setup this is the handler chain the app installed, not the lambda above, so the
		// crash goes through the app's handlers before reaching it.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		List<ShopServer.Received> reports = server.received("/cpi/crash");
		assertEquals(1, reports.size());
		assertEquals("submore", reports.get(0).fields.get("action"));
		JSONArray data = new JSONArray(reports.get(0).fields.get("data"));
		assertEquals(1, data.length());
		assertEquals("exception", data.getJSONObject(0).getString("action"));
		assertTrue(data.getJSONObject(0).getString("content").contains("RuntimeException: boom"));
		// assertSame requires the very same object, so the handler must log the throwable as
		// given, not a wrapped copy.
		assertSame(crash, ShadowLog.getLogsForTag("UEHandler").get(0).throwable);
		// Ending here shows the app's chain handed on to whatever was default when it was built.
		assertSame(crash, fellThrough);
	}
}
