/*
 * Keeps login, registration and home data in static fields, where null means not yet loaded, which
 * IsLogin and IsZhuce test.
 */
package com.melmevia.variable;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.melmevia.model.HomeDtataEntity;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.net.HttpRquestErr;

public class StoraData {
	public static LoginSuccess login = null;
	public static ZhuceSuccess zhuce = null;
	public static HomeDtataEntity data = null;

	public static boolean IsLogin() {
		if (login == null) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean IsZhuce() {
		if (zhuce == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Shows the request error as a toast and, when isfi is true, finishes the caller, so context
	 * must then be an Activity or the cast throws.
	 */
	public static void IsFinish(Context context, VolleyError error,
			boolean isfi) {
		HttpRquestErr errobj = new HttpRquestErr(context, error);
		errobj.ToastErr();
		if (isfi) {
			((Activity) context).finish();
		}
	}

}
