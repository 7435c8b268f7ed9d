/*
 * Builds one process-wide Volley queue whose HTTP stack passes every request URL through
 * RequestLog.server before connecting. getInstance creates it once and hands the same queue to
 * every caller.
 */
package com.melmevia.net;

import LorriLor.RequestLog;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列，请求地址按shop.server设置改写
 */
public class RequestQueues {
	private static RequestQueues instance;
	private RequestQueue requestQueue;

	private RequestQueues(Context context) {
		requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
			@Override
			public String rewriteUrl(String originalUrl) {
				// Whatever this returns is the URL that gets opened; HurlStack fails the request
				// with an IOException if it returns null.
				return RequestLog.server(originalUrl);
			}
		}));
	}

	public static synchronized RequestQueues getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so an Activity passed in is not retained, and
			// contexts from later calls are ignored.
			instance = new RequestQueues(context.getApplicationContext());
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
