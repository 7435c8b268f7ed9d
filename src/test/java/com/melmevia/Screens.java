/*
 * Helpers shared by the app's Robolectric tests. They search a window's view tree for a shown
 * TextView, fake touch drags on pull-to-refresh lists, store a login, reset the app's request
 * queue, open the Me tab's grid and read toast text. The helpers keep no state of their own.
 * signIn and dropEarlierCalls change app-wide state that later tests see: the preferences,
 * StoraData.login and the RequestQueues instance. So both must run before the screen that reads
 * that state is built.
 */
package com.melmevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mellelix.R;
import com.melmevia.model.LoginSuccess;
import com.melmevia.net.RequestQueues;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a screen shows, a stored login as MainActivity restores it, a few moves a user makes, and a request queue
 * cleared of earlier tests.
 */
public class Screens {
	/** The shown TextView whose text is text, or null. */
	public static TextView find(Activity activity, String text) {
		// The search starts at the decor view, so the whole window is searched depth first, and
		// the first match in child order wins.
		return find(activity.getWindow().getDecorView(), text);
	}

	public static boolean shows(Activity activity, String text) {
		return find(activity, text) != null;
	}

	private static TextView find(View view, String text) {
		// contentEquals compares characters, so styled text still matches, and isShown requires
		// the view and all its ancestors to be visible and attached.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The search returns as soon as a subtree finds a match, so later siblings are
				// never searched.
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Drags a pull-to-refresh list by dy pixels and lets go: dy > 0 pulls down (refresh), dy < 0 pulls up (next page). */
	public static void pull(View list, int dy) {
		long t = SystemClock.uptimeMillis();
		// A pull up starts 10 - dy down, so every y stays at or above 10: dy = -300 starts at 310
		// and ends at 10.
		float y = dy > 0 ? 10 : 10 - dy;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Four quarter steps give the list intermediate moves rather than one jump: dy = 200 moves
		// through y = 60, 110, 160 and 210. All events share one down time, as a single gesture
		// needs.
		for (int i = 1; i <= 4; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}

	/** Stores the login answer json where the app keeps it and restores it as MainActivity does. */
	public static void signIn(String json) {
		SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), VariableCode.SPPATHname, "login", json);
		// StoraData.login gets the parsed object that the screens read, and json that Gson cannot
		// parse throws here.
		StoraData.login = new Gson().fromJson(json, LoginSuccess.class);
	}

	/**
	 * Drops the server calls that earlier tests left in the app's request queue, which outlives a test: a call
	 * whose answer was not handed over before its test ended never finishes, and keeps later calls to the same
	 * address waiting behind it. The queue is stopped and the app builds a new one. Call it before a test starts
	 * the app.
	 */
	public static void dropEarlierCalls() {
		RequestQueues.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().stop();
		// Clearing the private static field is what makes the next getInstance build a new queue,
		// so the field must keep the name instance.
		ReflectionHelpers.setStaticField(RequestQueues.class, "instance", null);
	}

	/** Starts MainActivity, opens the Me tab and taps its grid item at position; gives the Intent it starts. */
	public static Intent meGrid(int position) {
		// setup() runs create, start, resume and visible, so the tab host exists before a tab is
		// chosen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity has five tabs, and index 4 is the last one, the Me tab.
		main.setCurrentTab(4);
		Activity me = main.getLocalActivityManager().getCurrentActivity();
		GridView grid = me.findViewById(R.id.mulu_gridView);
		// getChildAt gives null unless the item is among the grid's laid-out children.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(me).getNextStartedActivity();
	}

	/** Scrolls a pull-to-refresh list to its end and drags it up past its release distance, as a user asks for the next page. */
	public static void pullUp(PullToRefreshBase<?> list) {
		View inner = list.getRefreshableView();
		// The loop pages down one view height at a time until the view can scroll no further, and
		// the 100-step cap stops a list that never reports its end. List views move their rows
		// with scrollListBy, and other views use scrollBy.
		for (int i = 0; i < 100 && inner.canScrollVertically(1); i++)
			if (inner instanceof AbsListView)
				((AbsListView) inner).scrollListBy(inner.getHeight());
			else
				inner.scrollBy(0, inner.getHeight());
		// The drag is 100 dp turned into pixels, so at density 1.5 dy is -150.
		pull(list, -(int) (list.getResources().getDisplayMetrics().density * 100));
	}

	/** Whether a toast said text, as a plain toast or in the app's own toast view (ToastUtil.showMyMessage). */
	public static boolean toasted(String text) {
		// Each shown toast's own view is checked for R.id.toast_tv first, and the text that plain
		// toasts carry is the fallback.
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			if (text.equals(toastText(toast)))
				return true;
		return ShadowToast.showedToast(text);
	}

	/** What the latest toast said in the app's own toast view (ToastUtil.showMyMessage). */
	public static String latestToast() {
		return toastText(ShadowToast.getLatestToast());
	}

	private static String toastText(Toast toast) {
		// The result is null when the toast has no custom view or no toast_tv child, as with a
		// plain makeText toast.
		View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_tv);
		return view == null ? null : ((TextView) view).getText().toString();
	}
}
