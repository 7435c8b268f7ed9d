/*
 * Sends one HTTP request per call to send through Apache HttpClient, configured by setters for
 * URL, method, parameters, files, timeouts and user agent. send picks a URL-encoded form POST, a
 * multipart upload or a GET, and every path ends in execute. execute builds a new client for each
 * call, so state carries over between requests only through cookieStore, which it reuses and then
 * stores back. It also records the status code and the first matching JSESSIONID value, which it
 * passes to SessionHolder. The response body is returned only for status 200. setSessionCookie
 * copies the recorded session id into the WebView cookie manager.
 */
package com.brinetec.android.plugin.http.client;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.util.SessionHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public final class HttpSender {
	private String url;

	/**
	 * Used for the form entity, the multipart text parts and the protocol content charset.
	 */
	private String charset = "UTF-8";

	/**
	 * Compared case-insensitively in send: "post" and "upload" pick their own paths, and any other
	 * value means GET.
	 */
	private String method = "post";

	private String userAgent;

	private List<NameValuePair> params;

	private Map<String, File> files;

	/**
	 * In seconds; execute multiplies by 1000, so the default 10 becomes a 10000 ms connect
	 * timeout.
	 */
	private int connectTimeout = 10;

	/**
	 * Socket read timeout in seconds; the default 120 becomes 120000 ms in execute.
	 */
	private int soTimeout = 120;

	/**
	 * Shared across execute calls so cookies set by one response are sent with the next request
	 * from this instance.
	 */
	private CookieStore cookieStore;

	/**
	 * Status of the last response received; a call that throws before a response leaves the
	 * previous value.
	 */
	private int statusCode;

	/**
	 * Stays null until a response leaves a JSESSIONID cookie whose domain appears in url.
	 */
	private String sessionId;

	/**
	 * Redirects are followed, so the status and body come from the final response after any
	 * redirects.
	 */
	private String execute(HttpUriRequest paramHttpUriRequest)
			throws IOException, KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException,
			CertificateException {
		SSLSocketFactory localSSLSocketFactory = SSLSocketFactory
				.getSocketFactory();
		BasicHttpParams localBasicHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(localBasicHttpParams,
				1000 * this.connectTimeout);
		HttpConnectionParams.setSoTimeout(localBasicHttpParams,
				1000 * this.soTimeout);
		HttpConnectionParams.setSocketBufferSize(localBasicHttpParams, 8192);
		HttpClientParams.setRedirecting(localBasicHttpParams, true);
		if (this.userAgent != null)
			HttpProtocolParams.setUserAgent(localBasicHttpParams, this.userAgent);
		HttpProtocolParams.setVersion(localBasicHttpParams,
				HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(localBasicHttpParams, this.charset);
		SchemeRegistry localSchemeRegistry = new SchemeRegistry();
		localSchemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		localSchemeRegistry.register(new Scheme("https", localSSLSocketFactory,
				443));
		ThreadSafeClientConnManager localThreadSafeClientConnManager = new ThreadSafeClientConnManager(
				localBasicHttpParams, localSchemeRegistry);
		DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(
				localThreadSafeClientConnManager, localBasicHttpParams);
		if (this.cookieStore != null)
			localDefaultHttpClient.setCookieStore(this.cookieStore);
		HttpResponse localHttpResponse = localDefaultHttpClient
				.execute(paramHttpUriRequest);
		// Saved so the next call starts from the cookies this response added or changed.
		this.cookieStore = localDefaultHttpClient.getCookieStore();
		if (this.cookieStore != null) {
			List localList = this.cookieStore.getCookies();
			if (!localList.isEmpty()) {
				Iterator localIterator = localList.iterator();
				// Keep the first session cookie that belongs to the target URL
				do {
					if (!localIterator.hasNext())
						break;
					Cookie localCookie = (Cookie) localIterator.next();
					// The domain check is a plain substring test on the whole URL string, so a
					// matching cookie left in the store by an earlier request can also be picked.
					if (!"JSESSIONID".equalsIgnoreCase(localCookie.getName())
							|| !this.url.contains(localCookie.getDomain()))
						continue;
					this.sessionId = localCookie.getValue();
					SessionHolder.setSessionId(this.sessionId);
					break;
				} while (true);
			}
		}
		this.statusCode = localHttpResponse.getStatusLine().getStatusCode();
		// Any other code, such as 404, returns null without reading the entity; callers read
		// getStatusCode to tell the cases apart.
		if (200 == this.statusCode) {
			return EntityUtils.toString(localHttpResponse.getEntity());
		}
		return null;
	}

	private String executeUpload() throws IOException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException, CertificateException {
		HttpPost localHttpPost = new HttpPost(this.url);
		MultipartEntity localMultipartEntity = new MultipartEntity();
		// Each text parameter becomes a string part in the configured charset; a null or empty
		// list adds none.
		if ((this.params != null && !this.params.isEmpty()))
			for (NameValuePair pairs : this.params) {
				StringBody localStringBody = new StringBody(pairs.getValue(),
						Charset.forName(this.charset));
				localMultipartEntity.addPart(pairs.getName(),
						localStringBody);
			}

		// Files follow the text parts, one file part per map entry, named by its key.
		if ((this.files != null) && (!this.files.isEmpty()))
			for (Map.Entry<String, File> localEntry : this.files.entrySet()) {
				FileBody localFileBody = new FileBody(localEntry
						.getValue());
				localMultipartEntity.addPart(localEntry.getKey(),
						localFileBody);
			}

		localHttpPost.setEntity(localMultipartEntity);
		return execute(localHttpPost);
	}

	public final String send() throws IOException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException, CertificateException {
		String localObject;
		if ("post".equalsIgnoreCase(this.method)) {
			HttpPost localHttpPost = new HttpPost(this.url);
			// params is encoded as the whole request body, so setParams must be called before
			// sending a post.
			localHttpPost.setEntity(new UrlEncodedFormEntity(this.params,
					this.charset));
			localObject = execute(localHttpPost);
		} else if ("upload".equalsIgnoreCase(this.method))
			localObject = executeUpload();
		else
			localObject = execute(new HttpGet(this.url));
		return localObject;
	}

	public final void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	/**
	 * Restores the 10-second default; the class has no setter for any other connect timeout.
	 */
	public final void resetConnectTimeout() {
		this.connectTimeout = 10;
	}

	/**
	 * Writes the id recorded by the last execute, so call it after a send that found a session
	 * cookie.
	 */
	public final void setSessionCookie(Context context) {
		// createInstance must come before getInstance, which the sync call below relies on.
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().setCookie(this.url,
				"JSESSIONID=" + this.sessionId);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Passing the same store to several senders lets them share one set of cookies.
	 */
	public final void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public final CookieStore getCookieStore() {
		return this.cookieStore;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final void setParams(List<NameValuePair> params) {
		this.params = params;
	}

	public final void setFiles(Map<String, File> files) {
		this.files = files;
	}
	
	public final int getStatusCode() {
		return this.statusCode;
	}
}
