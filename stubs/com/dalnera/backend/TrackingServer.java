// Stand-in for the game's backend (a game server, not rebuilt).
package com.dalnera.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingServer implements HttpHandler {

	private final Map<String, String> credits = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	public TrackingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/game/app/tracking.php", this);
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&"))
			form.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		String answer = "{}";
		if ("do=update_coins".equals(exchange.getRequestURI().getQuery())) {
			credits.put(form.get("username"), form.get("credits"));
			answer = "{\"credits\":" + Integer.parseInt(form.get("credits")) + "}";
		}
		exchange.sendResponseHeaders(200, answer.length());
		exchange.getResponseBody().write(answer.getBytes());
		exchange.close();
	}

	public String getCredits(String username) {
		return credits.get(username);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new TrackingServer(Integer.parseInt(args[0]));
	}
}
