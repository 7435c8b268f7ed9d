/*
 * Stand-in for the shop's server, which is not here: a small HTTP server on 127.0.0.1. It answers a request
 * path (double slashes collapsed) with the answer a test has set for it, else with the file of that path plus
 * ".json" under its data folder, else 404; the log path /http_log/log is answered "ok". It keeps every request
 * (method, path, headers, form fields) for tests to read. Point the app at it with the shop.server setting;
 * its base path /shop keeps the app's request paths, which start with //, valid for the JDK's HTTP server.
 */
package com.melmevia;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
	/** One request the server got. */
	public static class Received {
		public String method;
		public String path;
		public Headers headers;
		/** Form fields, url-encoded or multipart; a file part's field holds the file's content. */
		public Map<String, String> fields = new HashMap<>();
		/** File name of each multipart file part, by field. */
		public Map<String, String> files = new HashMap<>();
	}

	private static class Answer {
		int status;
		String body;
		String[] headers;
	}

	private final HttpServer server;
	private final File data;
	private final Map<String, Answer> answers = Collections.synchronizedMap(new HashMap<>());
	public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

	/** data: the folder of answer files, or null. */
	public ShopServer(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The value for the shop.server setting. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/shop";
	}

	/** Answers path with status and body; headers come as name, value pairs. */
	public void answer(String path, int status, String body, String... headers) {
		Answer answer = new Answer();
		answer.status = status;
		answer.body = body;
		answer.headers = headers;
		answers.put(path, answer);
	}

	/** The requests got for path so far. */
	public List<Received> received(String path) {
		List<Received> found = new ArrayList<>();
		synchronized (received) {
			for (Received r : received)
				if (r.path.equals(path))
					found.add(r);
		}
		return found;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Received r = new Received();
		r.method = exchange.getRequestMethod();
		r.path = exchange.getRequestURI().getPath().replaceFirst("^/shop", "").replaceAll("/{2,}", "/");
		r.headers = exchange.getRequestHeaders();
		byte[] body = readAll(exchange.getRequestBody());
		String type = r.headers.getFirst("Content-Type");
		if (exchange.getRequestURI().getRawQuery() != null)
			parseForm(exchange.getRequestURI().getRawQuery(), r.fields);
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
		else if (type != null && type.startsWith("multipart/form-data"))
			parseMultipart(body, type.replaceFirst(".*boundary=", ""), r);
		received.add(r);

		Answer answer = answers.get(r.path);
		File file = data == null ? null : new File(data, r.path + ".json");
		int status = 200;
		byte[] out;
		if (answer != null) {
			status = answer.status;
			out = answer.body.getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i + 1 < answer.headers.length; i += 2)
				exchange.getResponseHeaders().add(answer.headers[i], answer.headers[i + 1]);
		} else if (file != null && file.isFile()) {
			out = Files.readAllBytes(file.toPath());
		} else if (r.path.equals("/http_log/log")) {
			out = "ok".getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			out = "not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
		// no keep-alive: a later server on the same port must get the next request
		exchange.getResponseHeaders().add("Connection", "close");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> fields) {
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

	private static void parseMultipart(byte[] body, String boundary, Received r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			Matcher m = DISPOSITION.matcher(part.substring(0, split));
			if (!m.find())
				continue;
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			r.fields.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			if (m.group(2) != null)
				r.files.put(m.group(1), m.group(2));
		}
	}
}
