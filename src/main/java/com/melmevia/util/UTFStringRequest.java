/*
 * A Volley string request that decodes the response body as UTF-8 whatever charset the headers
 * declare.
 */
package com.melmevia.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/**
 * 按UTF-8读取返回内容的StringRequest
 */
public class UTFStringRequest extends StringRequest {

	public UTFStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// Cache entries are still built from the response headers, so caching follows the server's
		// headers as usual.
		return Response.success(new String(response.data, Charset.forName("UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
	}
}
