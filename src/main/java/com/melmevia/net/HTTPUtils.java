/*
 * Sends Volley string requests (POST and GET) and multipart image uploads through the shared
 * RequestQueues queue, optionally showing a ProgressDialog while each is in flight. Each call
 * copies its context, URL, listener and flags into instance fields that the response callbacks
 * read later, so one instance serves one request at a time. On a reply every path logs through
 * Myjsonlog, dismisses and clears the dialog, then calls the listener; on failure it first passes
 * the error to StoraData.IsFinish. Every request is tagged with its context so cancelAll can drop
 * them.
 */
package com.melmevia.net;

import LorriLor.Myjsonlog;

import android.content.Context;

import com.Evrabex.UpFile.Entity.FormFile;
import com.Evrabex.UpFile.PostUploadRequest;
import com.Evrabex.UpFile.ResponseListener;
import com.Evrabex.UpFile.Upload;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melmevia.util.ProgressDialog;
import com.melmevia.util.UTFStringRequest;
import com.melmevia.util.VolleyListener;
import com.melmevia.variable.StoraData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HTTPUtils {
	/**
	 * 30000 ms timeout used with 0 retries on every request, so a request fails after a single
	 * 30-second wait.
	 */
	private static int timeout=30000;//超时时间(毫秒)
	/**
	 * Set by the latest post, get or postimage call; the anonymous callbacks read these rather
	 * than the call arguments, except post, which calls its own listener argument.
	 */
	private Context contexts;
	private String urls;
	private Map<String,String> paramss;
	private VolleyListener listeners;
	private ProgressDialog dialog;
	private boolean isdias;
	private boolean isfinshs;
	
	
	
	
	
	/**
	 * isdia shows a ProgressDialog carrying message; isfinsh is used only when the request fails,
	 * as the flag given to StoraData.IsFinish.
	 */
	public  void post(Context context,String url,final Map<String,String> params,final VolleyListener listener,boolean isdia,String message,boolean isfinsh){
		contexts=context;
		urls=url;
		this.paramss=params;
		this.listeners=listener;
		this.isdias=isdia;
		this.isfinshs=isfinsh;
		if(isdia){
			// Dismisses a dialog still showing from an earlier call on this instance before the
			// reference is replaced, so it isn't left on screen.
			if(dialog!=null&&dialog.isShowing()){
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
			dialog=ProgressDialog.createDialog(context, false);
			dialog.setMessage(message);
			if(dialog!=null){

				try {

					// Showing can throw, for example when the context's window is gone; the
					// failure is swallowed and the request is still sent.
					dialog.show();

				} catch (Exception e) {

				}

		}}

		
		StringRequest myReq = new UTFStringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log(contexts, urls,"POST", paramss, response);
						// Clearing the reference after dismissing keeps a later callback from
						// dismissing the same dialog again.
						if(dialog!=null&&dialog.isShowing()){

							try {

								dialog.dismiss();
								dialog=null;

							} catch (Exception e) {

							}
						}
						listener.onResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log(contexts, urls,"POST", paramss, error.toString());
						if(dialog!=null&&dialog.isShowing()){

							try {

								dialog.dismiss();
								dialog=null;

							} catch (Exception e) {

							}
						}
						// Runs before the caller's listener, so the IsFinish handling with the
						// isfinsh flag happens ahead of the caller's own error handling.
						StoraData.IsFinish(contexts, error,isfinshs);
						listener.onErrorResponse(error);
					}
				}) {
			// Volley reads this when it writes the form-encoded body, which can be after post
			// returns, so it yields whatever map the paramss field holds at that moment.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return paramss;
			}

		};
		
		// Cache use is turned on for POST here and off for uploads, while GET keeps Volley's
		// default.
		myReq.setShouldCache(true);
		// Tagging with the context is what lets cancelAll(context) cancel this request.
		myReq.setTag(context);
		myReq.setRetryPolicy(new DefaultRetryPolicy(timeout, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestQueues.getInstance(context).getRequestQueue()
				.add(myReq);

	}
	/**
	 * Same dialog, logging and error flow as post, but with no request body; the log receives the
	 * paramss field.
	 */
	public  void get(Context context,String url,VolleyListener listener,boolean isdia,String message,boolean isfinsh){
		contexts=context;
		urls=url;
		this.listeners=listener;
		this.isdias=isdia;
		this.isfinshs=isfinsh;
		if(isdia){
			dialog=ProgressDialog.createDialog(context, false);
			dialog.setMessage(message);
			if(dialog!=null){

				try {

					dialog.show();

				} catch (Exception e) {

				}

		}}
		StringRequest myReq = new UTFStringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log(contexts, urls,"GET", paramss, response);
						if(dialog!=null&&dialog.isShowing()){

							try {

								dialog.dismiss();
								dialog=null;

							} catch (Exception e) {

							}
						}
						// Uses the listeners field because the listener parameter is not final and
						// so cannot be read inside the anonymous class.
						listeners.onResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log(contexts, urls,"GET", paramss, error.toString());
						if(dialog!=null&&dialog.isShowing()){

							try {

								dialog.dismiss();
								dialog=null;

							} catch (Exception e) {

							}
						}
						StoraData.IsFinish(contexts, error,isfinshs);
						listeners.onErrorResponse(error);
					}
				});

		myReq.setTag(context);
		myReq.setRetryPolicy(new DefaultRetryPolicy(timeout, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestQueues.getInstance(context).getRequestQueue()
				.add(myReq);

	}

	/**
	 * Cancels only requests tagged with this context; requests added here are tagged with the
	 * context they were started from.
	 */
	public void cancelAll(Context context){

		RequestQueues.getInstance(context)
				.getRequestQueue().cancelAll(context);

		}
	/**
	 * Every response, success or error, reaches Myjsonlog.Log with a method label: POST, GET, or
	 * post for uploads.
	 */
	public void Log(Context context,String url ,String method ,	final Map<String,String> params ,String response){
		Myjsonlog.Log(context, url,method, params, response);
	}
	
	
	/**
	 * 上传图片
	 * */
	public void postimage(Context context,String url,ArrayList<? extends FormFile> al,HashMap<String, String> params, VolleyListener listener,boolean isdia,String message,boolean isfinsh){
		// Upload.uploadImg builds the multipart request from the FormFile list and this params
		// map; the logged params come from the paramss field, not from this map.
		contexts=context;
		urls=url;
		listeners=listener;
		this.isdias=isdia;
		this.isfinshs=isfinsh;
		if(isdia){
			dialog=ProgressDialog.createDialog(context, false);
			dialog.setMessage(message);
			if(dialog!=null){

				try {

					dialog.show();

				} catch (Exception e) {

				}

		}}
		// One ResponseListener handles both outcomes, in the same log, dismiss, then notify order
		// as post.
		PostUploadRequest uploadImg=Upload.uploadImg(url, al, params, new ResponseListener<String>() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log(contexts ,urls ,"post" ,	paramss, error.toString());
				if(dialog!=null&&dialog.isShowing()){

					try {

						dialog.dismiss();
						dialog=null;

					} catch (Exception e) {

					}
				}
				// As in post and get, the error goes through StoraData.IsFinish before the
				// listener sees it.
				StoraData.IsFinish(contexts, error,isfinshs);
				listeners.onErrorResponse(error);
			}
			
			@Override
			public void onResponse(String response) {
				Log(contexts ,urls ,"post" ,	paramss, response.toString());
				if(dialog!=null&&dialog.isShowing()){

					try {

						dialog.dismiss();
						dialog=null;

					} catch (Exception e) {

					}
				}
				listeners.onResponse(response);
			}
		});
		
		
        // Caching is off for uploads, and the zero-retry policy means a timed-out upload is not
        // sent a second time.
        uploadImg.setShouldCache(false);
        uploadImg.setTag(context);
        uploadImg.setRetryPolicy(new DefaultRetryPolicy(timeout, 0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueues.getInstance(context).getRequestQueue().add(uploadImg);
        
		}
}
