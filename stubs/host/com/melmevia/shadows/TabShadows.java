/*
 * Host side, not app code: Robolectric's stock shadows fake ActivityGroup, TabActivity, TabHost and TabSpec,
 * so MainActivity's tab screens would never be created. These empty shadows let the real Android code run,
 * Activity.getParent answers the real parent, as the tab screens need; SdkSandboxActivityAuthority answers "not a sandbox activity" (its system context is null here).
 * The rest does what a device does and Robolectric leaves out: a window gets focus when it first shows, a
 * child screen's finish reaches its parent, and a view's animation gets the window's handler.
 */
package com.melmevia.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewParent;
import android.view.ViewRootImpl;
import android.view.animation.Animation;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;

public class TabShadows {
	@Implements(Activity.class)
	public static class RealParent extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		/** A device gives a window focus when it first shows it. */
		@Implementation
		protected void makeVisible() {
			reflector(Direct.class, realActivity).makeVisible();
			ViewParent root = realActivity.getWindow().getDecorView().getParent();
			if (root instanceof ViewRootImpl)
				((ViewRootImpl) root).windowFocusChanged(true);
		}

		/** A device hands a child screen's finish to its parent (Activity.finish: mParent.finishFromChild). */
		@Implementation
		protected void finish() {
			super.finish();
			if (getParent() != null)
				getParent().finishFromChild(realActivity);
		}

		@ForType(Activity.class)
		interface Direct {
			@org.robolectric.util.reflector.Direct
			void makeVisible();
		}
	}

	/**
	 * A device's first draw gives a view's animation the window's handler (View.applyLegacyAnimation), so an end
	 * that the animation's own listener causes, by cancel(), is posted rather than run inside that listener.
	 */
	@Implements(Animation.class)
	public static class WindowHandlerAnimation {
		@RealObject
		private Animation animation;

		@Implementation
		protected void initialize(int width, int height, int parentWidth, int parentHeight) {
			reflector(DirectAnimation.class, animation).initialize(width, height, parentWidth, parentHeight);
			animation.setListenerHandler(new Handler(Looper.getMainLooper()));
		}

		@ForType(Animation.class)
		interface DirectAnimation {
			@org.robolectric.util.reflector.Direct
			void initialize(int width, int height, int parentWidth, int parentHeight);
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealParent {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivity {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
