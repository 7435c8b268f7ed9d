/*
 * Joins Volley's string-response and error callbacks into one listener type.
 */
package com.melmevia.util;

import com.android.volley.Response;

public interface VolleyListener extends Response.ErrorListener,Response.Listener<String> {

}
