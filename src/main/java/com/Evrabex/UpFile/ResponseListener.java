package com.Evrabex.UpFile;

import com.android.volley.Response;

/**文件传输时候要用到的类*/
public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {}
