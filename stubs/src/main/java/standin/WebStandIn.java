/* Stand-in for the web servers the code posts to (no request leaves this machine): the game server's
 * yj/rechargeCallback.aspx, KM32's user/RegUsers and user/UserLogOn, Joy84's Member/register_sdk and
 * Member/login_sdk. The code's fixed addresses stay; the JVM reaches this server through
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, and it answers proxied requests by path. Orders
 * and accounts are kept in memory. Start: java -cp target/classes standin.WebStandIn PORT */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebStandIn {
	/** Each order the game server accepted, as its parameters. */
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<Map<String, String>>();
	/** "service/account" -> {password, user id} */
	private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
	private final HttpServer server;

	public WebStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		WebStandIn web = new WebStandIn(Integer.parseInt(args[0]));
		System.out.println("web stand-in on 127.0.0.1:" + web.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String body;
		try {
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			try (InputStream in = exchange.getRequestBody()) {
				params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
			if (path.endsWith("/yj/rechargeCallback.aspx")) {
				String orderId = params.get("orderid");
				if (orderId == null || orderId.isEmpty()) {
					status = 400;
					body = "1";
				} else {
					orders.add(params);
					body = "0";
				}
			} else if (path.endsWith("/user/RegUsers")) {
				body = register("km32", params.get("UserName"), params.get("PassWord"));
			} else if (path.endsWith("/user/UserLogOn")) {
				body = logOn("km32", "UserKey", params.get("UserName"), params.get("PassWord"));
			} else if (path.endsWith("/Member/register_sdk")) {
				body = register("joy84", params.get("account"), params.get("password"));
			} else if (path.endsWith("/Member/login_sdk")) {
				body = logOn("joy84", "userid", params.get("account"), params.get("password"));
			} else {
				status = 404;
				body = "not found";
			}
		} catch (IllegalArgumentException e) {
			status = 400;
			body = "bad request";
		}
		System.out.println("web stand-in " + exchange.getRequestMethod() + " " + path + " -> " + status + " " + body);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized String register(String service, String account, String password) {
		if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
			return refused("account and password are required");
		}
		String userId = String.valueOf(10000 + accounts.size());
		if (accounts.putIfAbsent(service + "/" + account, new String[] { password, userId }) != null) {
			return refused("account is taken");
		}
		return accepted("userid", userId);
	}

	/** Answers the user id under idKey, or refuses an unknown account or a wrong password. */
	private String logOn(String service, String idKey, String account, String password) {
		String[] stored = accounts.get(service + "/" + account);
		return stored != null && stored[0].equals(password) ? accepted(idKey, stored[1]) : refused("wrong account or password");
	}

	private static String accepted(String idKey, String userId) {
		return "{\"status\":1,\"" + idKey + "\":\"" + userId + "\",\"msg\":\"\"}";
	}

	private static String refused(String msg) {
		return "{\"status\":0,\"msg\":\"" + msg + "\"}";
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
