/*
 * Maps a Volley error to a user-facing Chinese message by searching the error's toString text for
 * Volley class names, then either shows it as a short toast (ToastErr) or returns it (ToErr). Both
 * methods test the same names in the same order, so they give the same text for a given error.
 */
package com.melmevia.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.util.ToastUtil;

public class HttpRquestErr {
	private Context context;
	private VolleyError error;
	
	/**
	 * error must be non-null, since both methods call its toString.
	 */
	public HttpRquestErr (Context context,VolleyError error){
		this.context=context;
		this.error=error;
	}
	public void ToastErr(){
		// Throwable.toString begins with the class name, so a TimeoutError gives text starting
		// com.android.volley.TimeoutError and matches the fifth branch; the first branch whose
		// name appears anywhere in the text wins.
		if(error.toString().contains("com.android.volley.NoConnectionError")){
			ToastUtil.showMessage(context, "网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
		}else if(error.toString().contains("com.android.volley.AuthFailureError")){
			ToastUtil.showMessage(context, "网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
		}else if(error.toString().contains("com.android.volley.NetworkError")){
			ToastUtil.showMessage(context, "服务器连接失败！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
		}else if(error.toString().contains("com.android.volley.ServerError")){
			ToastUtil.showMessage(context, "服务器连接出错！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
		}else if(error.toString().contains("com.android.volley.TimeoutError")){
			ToastUtil.showMessage(context, "请求超时！请稍后再试！", Toast.LENGTH_SHORT);
		}else if(error.toString().contains("com.android.volley.ParseError")){
			ToastUtil.showMessage(context, "数据出错！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
		}else{
			
			// Any other error, including a plain VolleyError, gets the same text as
			// NoConnectionError and AuthFailureError.
			ToastUtil.showMessage(context, "网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
		}
	}
	/**
	 * Returns the message instead of showing it, for callers that display it themselves; each
	 * branch matches one in ToastErr.
	 */
	public String ToErr(){
		if(error.toString().contains("com.android.volley.NoConnectionError")){
			return "网络连接失败！请检查您的网络！";
		}else if(error.toString().contains("com.android.volley.AuthFailureError")){
			return "网络连接失败！请检查您的网络！";
		}else if(error.toString().contains("com.android.volley.NetworkError")){
			return "服务器连接失败！程序猿正在加紧维修中！";
		}else if(error.toString().contains("com.android.volley.ServerError")){
			return "服务器连接出错！程序猿正在加紧维修中！";
		}else if(error.toString().contains("com.android.volley.TimeoutError")){
			return "请求超时！请稍后再试！";
		}else if(error.toString().contains("com.android.volley.ParseError")){
			return "数据出错！程序猿正在加紧维修中！";
		}else{
			
			return "网络连接失败！请检查您的网络！";
		}
	}

}
