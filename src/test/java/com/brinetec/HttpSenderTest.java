/*
 * Exercises HttpSender on the plain JVM. In one test a single sender GETs a page that sets a
 * cookie and then uploads a multipart form; in the other it posts a form that is answered with
 * status 500.
 */
package com.brinetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinetec.android.plugin.http.client.HttpSender;
import com.melmevia.ShopServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;

public class HttpSenderTest {
	private final ShopServer server;

	public HttpSenderTest() throws Exception {
		server = new ShopServer(null);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void getThenUploadKeepsTheSession() throws Exception {
		server.answer("/login", 200, "hello", "Set-Cookie", "JSESSIONID=abc123; Path=/");
		server.answer("/upload", 200, "stored");
		HttpSender sender = new HttpSender();
		sender.setUrl(server.url() + "/login");
		sender.setMethod("get");
		// The same sender object is reused so that the upload can carry the session cookie from
		// this answer.
		assertEquals("hello", sender.send());

		File file = File.createTempFile("photo", ".txt");
		Files.write(file.toPath(), "file body".getBytes());
		sender.setUrl(server.url() + "/upload");
		// The method is a plain string; "upload" makes the sender send params and files together
		// as a multipart form, as the checks below show.
		sender.setMethod("upload");
		sender.setParams(new ArrayList<>(Collections.singletonList(new BasicNameValuePair("uid", "7"))));
		sender.setFiles(Collections.singletonMap("photo", file));
		assertEquals("stored", sender.send());

		ShopServer.Received upload = server.received("/upload").get(0);
		assertEquals("7", upload.fields.get("uid"));
		assertEquals("file body", upload.fields.get("photo"));
		assertEquals(file.getName(), upload.files.get("photo"));
		// Only the name=value pair from Set-Cookie comes back, without its Path attribute.
		assertEquals("JSESSIONID=abc123", upload.headers.getFirst("Cookie"));
	}

	@Test
	public void postAnsweredOtherThan200GivesNullAndTheStatus() throws Exception {
		server.answer("/form", 500, "broken");
		HttpSender sender = new HttpSender();
		sender.setUrl(server.url() + "/form");
		// A non-ASCII value checks that the form encoding round-trips to the server unchanged.
		sender.setParams(new ArrayList<>(Collections.singletonList(new BasicNameValuePair("name", "张三"))));
		// An answer other than 200 makes send return null, and the status is kept for
		// getStatusCode.
		assertNull(sender.send());
		assertEquals(500, sender.getStatusCode());
		assertEquals("张三", server.received("/form").get(0).fields.get("name"));
	}
}
