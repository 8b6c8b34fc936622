/*
 * Stand-in for the platform's HTTP server (api.portal.example and www.portal.example), which can't be had
 * here: an in-process com.sun.net.httpserver server on 127.0.0.1 that the app reaches through
 * http.proxyHost/http.proxyPort, so the URLs in the code stay as they are. Each answer is computed from
 * the request and the state below; a request that lacks a field is refused with a message. Orders stay
 * unpaid unless a test's own call marks one paid; while a test sets failing, each request gets HTTP 500.
 * bl and pay come from the settings platform.bl and platform.pay.
 */
package platform;

import com.belvotia.util.MD5;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformServer {
	private static PlatformServer running;
	public final Map<String, JSONObject> games = new ConcurrentHashMap<>();
	/** platform accounts: name -> {uid, password} */
	public final Map<String, String[]> accounts = new ConcurrentHashMap<>();
	/** orders that it made: id -> paid */
	public final Map<String, Boolean> orders = new ConcurrentHashMap<>();
	/** bound cards by user: uid -> [{bindid, card_last, card_name}] */
	public final Map<String, JSONArray> cards = new ConcurrentHashMap<>();
	public JSONArray rebates;
	public volatile String bl, pay, coupon, balance;
	public volatile boolean discount, failing;
	private final AtomicInteger ids = new AtomicInteger(1000);

	/** Starts the server once, points the JVM's HTTP proxy at it, and sets its state afresh. */
	public static synchronized PlatformServer start() throws Exception {
		if (running == null) {
			running = new PlatformServer();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", running::handle);
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", server.getAddress().getPort() + "");
		}
		running.reset();
		return running;
	}

	private void reset() throws Exception {
		games.clear();
		accounts.clear();
		orders.clear();
		cards.clear();
		games.put("3369", new JSONObject().put("gid", 3369).put("verify", 0).put("appid", "3369001")
				.put("appsecret", "s3369").put("notice_status", 0).put("notice", "停服维护公告"));
		accounts.put("player1", new String[] { "5001", "secret1" });
		cards.put("u100", new JSONArray().put(new JSONObject().put("bindid", "b1").put("card_last", "6789")
				.put("card_name", "招商银行储蓄卡")));
		rebates = new JSONArray().put(new JSONObject().put("min", 100).put("max", 999).put("rebate", 90));
		bl = System.getProperty("platform.bl", "1");
		pay = System.getProperty("platform.pay", "0");
		coupon = "5";
		balance = "12";
		discount = true;
		failing = false;
	}

	/** A test's own call: the player paid this order. */
	public void markPaid(String orderid) {
		orders.replace(orderid, true);
	}

	private void handle(HttpExchange exchange) {
		try {
			if (failing) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
				return;
			}
			Map<String, String> p = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			String path = exchange.getRequestURI().getPath();
			JSONObject reply;
			try {
				reply = answer(path, p);
			} catch (IllegalArgumentException e) {
				reply = new JSONObject().put("result", 1).put("status", 0).put("msg", e.getMessage())
						.put("error_msg", e.getMessage());
			}
			System.out.println("platform: " + path + " " + p + " -> " + reply);
			byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private static String need(Map<String, String> p, String... names) {
		for (String name : names)
			if (!p.containsKey(name))
				throw new IllegalArgumentException("缺少参数 " + name);
		return p.get(names[0]);
	}

	private JSONObject answer(String path, Map<String, String> p) throws Exception {
		switch (path) {
		case "/sdk/init": {
			String gid = need(p, "gid", "channel_id");
			JSONObject game = games.get(gid);
			JSONObject reply = new JSONObject().put("bl", new JSONObject().put("bl", bl));
			if (game == null)
				return reply.put("result", 1).put("msg", "游戏不存在")
						.put("data", new JSONObject().put("gid", Integer.parseInt(gid)).put("verify", 0));
			return reply.put("result", 0).put("msg", "").put("data", game);
		}
		case "/sdk/coupon":
			need(p, "channel_id", "game_id");
			return new JSONObject().put("coupon", coupon);
		case "/sdk/switch":
			need(p, "channel_id", "game_id");
			return new JSONObject().put("is_discount", discount);
		case "/user-api_meizulogin": {
			String uid = need(p, "uid", "session_id", "app_id", "appsecret", "game_id", "channel_id");
			JSONObject game = games.get(p.get("game_id"));
			boolean valid = game != null && game.getString("appid").equals(p.get("app_id"))
					&& game.getString("appsecret").equals(p.get("appsecret"))
					&& p.get("session_id").equals(MzGameCenterPlatform.sessions.get(uid));
			JSONObject data = new JSONObject().put("pay", pay).put("username", valid ? "mz_" + uid : "")
					.put("uid", valid ? "mz" + uid : "").put("session_id", valid ? UUID.randomUUID() + "" : "");
			return new JSONObject().put("result", valid ? 0 : 1).put("msg", valid ? "" : "校验失败").put("data", data);
		}
		case "/user-api_login": {
			String[] account = accounts.get(need(p, "username", "password", "game_id"));
			if (account == null || !account[1].equals(p.get("password")))
				return new JSONObject().put("result", 1).put("msg", "账号或密码错误");
			return new JSONObject().put("result", 0).put("data", new JSONObject().put("uid", account[0])
					.put("session_id", UUID.randomUUID() + "").put("username", p.get("username")));
		}
		case "/paymentmeizu/pay": {
			String uid = need(p, "uid", "app_id", "cash", "extra", "game_id", "server_id", "to_username");
			if (!MzGameCenterPlatform.sessions.containsKey(uid))
				throw new IllegalArgumentException("用户未登录");
			String orderid = "MZ" + ids.incrementAndGet();
			orders.put(orderid, false);
			long time = System.currentTimeMillis();
			return new JSONObject().put("result", 0).put("value", new JSONObject().put("cp_order_id", orderid)
					.put("sign", MD5.getMD5(orderid + p.get("cash") + uid + time)).put("create_time", time + "")
					.put("user_info", p.get("extra")).put("product_body", p.get("cash") + "元宝")
					.put("product_unit", "元宝").put("product_subject", "充值" + p.get("cash") + "元"));
		}
		case "/pay/cardlist":
			return cardsOf(need(p, "identity_id", "identity_type", "encryptkey", "sid", "cash", "channel_id", "game_id"), p)
					.put("status", 1).put("rebates", rebates).put("usable_coupon", 0).put("coupon", coupon)
					.put("money", balance);
		case "/pay/bindlist":
			return cardsOf(need(p, "identity_id", "identity_type", "encryptkey", "sid", "cash"), p);
		case "/yeepay/bindlist":
			return cardsOf(need(p, "uid", "identity_type", "encryptkey", "sid", "cash", "server_name", "channel_id"), p);
		case "/pay/status": {
			Boolean paid = orders.get(need(p, "orderid", "key"));
			if (paid == null)
				return new JSONObject().put("status", 0).put("msg", "订单不存在");
			return new JSONObject().put("status", paid ? 1 : 3).put("msg", paid ? "" : "订单未支付");
		}
		default:
			throw new IllegalArgumentException("no such page: " + path);
		}
	}

	/** The user's bound cards, once the key that the SDK computes from the uid checks out. */
	private JSONObject cardsOf(String uid, Map<String, String> p) throws Exception {
		String hash = MD5.getMD5("bindlist_type_2_by_id_" + uid);
		if (!MD5.getMD5(hash.substring(hash.length() - 10)).equals(p.get("encryptkey")))
			throw new IllegalArgumentException("encryptkey 错误");
		return new JSONObject().put("cardlist", cards.getOrDefault(uid, new JSONArray()));
	}
}
