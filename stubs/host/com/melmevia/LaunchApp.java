/*
 * Host side, not app code: starts the app under Robolectric the way a user would, against the stand-in shop
 * server with the answers in stubs/host/data. It starts the manifest's launcher activity, lets the splash lead
 * on (the guide on a first run, then MainActivity), shows each of MainActivity's five tabs, and for each
 * screen prints the activity's name with the texts it shows and writes a PNG of it to target/screens/.
 * Run: mvn -q test -Dtest=LaunchApp
 */
package com.melmevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
	private int shots;

	@Test
	public void launch() throws Exception {
		ShopServer server = new ShopServer(new File("stubs/host/data"));
		System.setProperty("shop.server", server.url());
		try {
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
					.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			show(activity);
			// the splash leads on after its 3 s; the guide on a first run leads on to MainActivity
			while (!(activity instanceof MainActivity)) {
				ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
				settle();
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next == null) {
					View go = activity.findViewById(com.mellelix.R.id.bt_tiyan);
					if (go == null)
						throw new AssertionError(activity.getClass().getName() + " leads nowhere");
					go.performClick();
					continue;
				}
				activity = Robolectric.buildActivity(Activity.class.getClassLoader()
						.loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				settle();
				show(activity);
			}
			MainActivity main = (MainActivity) activity;
			for (int tab = 0; tab < 5; tab++) {
				main.setCurrentTab(tab);
				settle();
				System.out.println("-- tab " + tab + ": " + main.getLocalActivityManager().getCurrentActivity().getClass().getName());
				show(main);
			}
			for (ShopServer.Received r : server.received)
				System.out.println("server got: " + r.method + " " + r.path + " " + r.fields);
		} finally {
			server.stop();
		}
	}

	/** Lets the server's answers arrive and be shown. */
	private static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + activity.getClass().getName() + ":" + texts);
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir,
				String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName())))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
