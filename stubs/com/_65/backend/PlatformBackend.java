// Stand-in for the platform backend (a sign-in and billing server that can't be had here): a small
// JDK HTTP server on 127.0.0.1 and the port of the SDK params. It reads ReqTask's form-encoded
// posts, matches each path by its ending, answers JSON with a "code" and keeps what it got for
// tests to read; check_pay answers "0" unless a test's own call sets payAllowed to false.
package com._65.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformBackend {
	public static final int PORT = 18765;
	public static final Map<String, String> platformUids = new ConcurrentHashMap<>();
	public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
	public static volatile Map<String, String> role;
	public static volatile boolean payAllowed = true;
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/", PlatformBackend::handle);
			server.start();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String reply = "{\"code\":\"0\"}";
		if (path.endsWith("/login.php")) {
			reply = login(form.get("data"));
		} else if (path.endsWith("/role.php")) {
			role = form;
		} else if (path.endsWith("/check_pay.php")) {
			reply = payAllowed ? reply : "{\"code\":\"1\",\"msg\":\"pay is off\"}";
		} else if (path.endsWith("/create_order.php")) {
			reply = orders.putIfAbsent(form.getOrDefault("orderId", ""), form) == null ? reply : "{\"code\":\"1\",\"msg\":\"order exists\"}";
		} else {
			reply = "{\"code\":\"1\",\"msg\":\"unknown path\"}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized String login(String data) {
		try {
			JSONObject account = new JSONObject(data);
			String userId = account.getString("userId");
			account.getString("token");
			String uid = platformUids.computeIfAbsent(userId, id -> String.valueOf(650001 + platformUids.size()));
			return "{\"code\":\"0\",\"s_uid\":" + JSONObject.quote(uid) + ",\"uid\":" + JSONObject.quote(userId) + "}";
		} catch (Exception e) {
			return "{\"code\":\"1\",\"msg\":\"no channel user id or token\"}";
		}
	}
}
