/*
 * Runs one form POST off the main thread. onPreExecute may show a progress dialog. doInBackground
 * checks connectivity, encodes the values map as a UTF-8 form body and posts it to the first url
 * after server() rewriting. onPostExecute closes the dialog and passes the outcome to the
 * listener. The background result is either a NetException or the text from
 * HttpStatus_Code.GetResult, and that type decides which listener callback runs.
 */
package LorriLor;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 以表单POST请求，结果文字或网络异常的提示交给RequestListener
 */
public class RequestLog extends AsyncTask<String, Void, Object> {
	private Context context;
	private Map<String, String> values;
	private RequestListener listener;
	private boolean showDialog;
	private String message;
	private ProgressDialog dialog;

	public RequestLog(Context context, Map<String, String> values, RequestListener listener, boolean showDialog, String message) {
		this.context = context;
		this.values = values;
		this.listener = listener;
		this.showDialog = showDialog;
		this.message = message;
	}

	/**
	 * The shop.server setting, when set, takes the place of the scheme, host and port of url.
	 */
	public static String server(String url) {
		String server = System.getProperty("shop.server");
		return server == null ? url : url.replaceFirst("^\\w+://[^/]+", server);
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			// dialog stays null when showDialog is false, and onPostExecute checks for that before
			// dismissing.
			dialog = ProgressDialog.createDialog(context, this, false);
			dialog.setMessage(message);
			dialog.show();
		}
	}

	@Override
	protected Object doInBackground(String... urls) {
		// With no connection, no request is made and the listener receives this message.
		if (!ConnectUtils.isConnected(context)) {
			return new NetException(null, "亲、请检查您的网络设置");
		}
		// Every failure inside the try comes back as a NetException instead of ending the task
		// with an exception, including a null values map or an empty urls array.
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : values.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// Only the first url is used; any further arguments are ignored.
			HttpPost post = new HttpPost(server(urls[0]));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			return HttpStatus_Code.GetResult(new DefaultHttpClient().execute(post));
		} catch (Exception e) {
			return new NetException(e, null);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result instanceof NetException) {
			listener.responseException(((NetException) result).getMessage());
		} else {
			// Any result that is not a NetException is taken to be the String from GetResult.
			listener.responseResult((String) result);
		}
	}
}
