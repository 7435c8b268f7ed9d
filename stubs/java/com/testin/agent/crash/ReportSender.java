/* Stand-in for the Testin SDK's sender: posts a report as the form fields action and data, answers the reply text or null. */
package com.testin.agent.crash;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ReportSender {
	public static String post(String url, String data, String action, int timeout) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(("action=" + URLEncoder.encode(action, "UTF-8") + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
		out.close();
		if (connection.getResponseCode() != 200)
			return null;
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			body.write(buffer, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
