package com.melmevia;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmevia.model.LoginSuccess;
import com.melmevia.net.RequestQueues;
import com.melmevia.util.SpUtils;
import com.melmevia.variable.StoraData;
import com.melmevia.variable.VariableCode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/** What a screen shows, a stored login as MainActivity restores it, and a request queue cleared of earlier tests. */
public class Screens {
	/** The shown TextView whose text is text, or null. */
	public static TextView find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	public static boolean shows(Activity activity, String text) {
		return find(activity, text) != null;
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Drags a pull-to-refresh list by dy pixels and lets go: dy > 0 pulls down (refresh), dy < 0 pulls up (next page). */
	public static void pull(View list, int dy) {
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 10 : 10 - dy;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 4; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}

	/** Stores the login answer json where the app keeps it and restores it as MainActivity does. */
	public static void signIn(String json) {
		SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), VariableCode.SPPATHname, "login", json);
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
		ReflectionHelpers.setStaticField(RequestQueues.class, "instance", null);
	}
}
