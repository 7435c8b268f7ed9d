/*
 * Drives Upload.uploadImg through a real Volley queue against a local ShopServer and checks that
 * the string parameters and each FormFile arrive as parts of one multipart POST.
 */
package com.Evrabex;

import static org.junit.Assert.assertEquals;

import com.Evrabex.UpFile.Entity.FormFile;
import com.Evrabex.UpFile.ResponseListener;
import com.Evrabex.UpFile.Upload;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.melmevia.Looping;
import com.melmevia.ShopServer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Test
	public void uploadsParamsAndFilesAsMultipart() throws Exception {
		ShopServer server = new ShopServer(null);
		server.answer("/User/Upload", 200, "{\"code\":1}");
		RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
		// A one-element array lets the anonymous listener store the answer, because captured
		// locals must be effectively final.
		final String[] answer = new String[1];
		ArrayList<FormFile> files = new ArrayList<>();
		files.add(new FormFile("photo0", "a.png", new byte[] {'P', 'N', 'G'}, "image/png"));
		queue.add(Upload.uploadImg(server.url() + "/User/Upload", files, Collections.singletonMap("uid", "42"),
				new ResponseListener<String>() {
					@Override
					public void onResponse(String response) {
						answer[0] = response;
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// An error is stored as text as well, so the wait still ends and the final
						// assert shows the failure instead of hanging.
						answer[0] = "error " + error;
					}
				}));
		Looping.until(() -> answer[0] != null);
		// The queue is stopped before the results are read, so no further requests run after the
		// test.
		queue.stop();
		server.stop();

		assertEquals("{\"code\":1}", answer[0]);
		ShopServer.Received got = server.received("/User/Upload").get(0);
		assertEquals("POST", got.method);
		assertEquals("42", got.fields.get("uid"));
		// The server records a file part under its field name: fields holds the part's content and
		// files holds its file name.
		assertEquals("PNG", got.fields.get("photo0"));
		assertEquals("a.png", got.files.get("photo0"));
	}
}
