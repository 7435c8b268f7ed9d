/*
 * Volley request that posts text fields and files as multipart/form-data. The constructor builds
 * one MultipartEntity from the params and FormFile entries, and both getBodyContentType and
 * getBody read from it. Because the header and the body come from the same entity, the boundary in
 * the content type always matches the body. The response is decoded to text and delivered to the
 * listener.
 */
package com.Evrabex.UpFile;

import com.Evrabex.UpFile.Entity.FormFile;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 以multipart/form-data发送参数和文件的Volley请求
 */
public class PostUploadRequest extends Request<String> {
	private ResponseListener<String> listener;
	private MultipartEntity entity = new MultipartEntity();

	public PostUploadRequest(String url, List<FormFile> files, Map<String, String> params, ResponseListener<String> listener) {
		// The same listener also goes to the base class, which Volley uses to deliver errors.
		super(Method.POST, url, listener);
		this.listener = listener;
		try {
			// A null params map or files list adds no parts. Params are added before files, so
			// text fields come first in the body.
			if (params != null)
				for (Map.Entry<String, String> entry : params.entrySet())
					entity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			// A charset failure while building a text part reaches the caller as an
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		if (files != null)
			for (FormFile file : files)
				entity.addPart(file.getName(), new InputStreamBody(new ByteArrayInputStream(file.getValue()), file.getMime(), file.getFileName()));
	}

	@Override
	public String getBodyContentType() {
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Serializes the whole entity into memory. getBody may only throw AuthFailureError, so
			// an I/O error is rewrapped with its original message.
			entity.writeTo(out);
		} catch (IOException e) {
			throw new AuthFailureError(e.getMessage());
		}
		return out.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes with the charset named in the response headers; if that charset is
			// unsupported, the platform default is used instead.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
