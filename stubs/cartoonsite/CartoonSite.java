/*
 * Stand-in for the cartoon site, which can't be had here. The app's URLs name the site's hosts;
 * with http.proxyHost/http.proxyPort pointing at this server it answers them all, by path:
 *   GET  /plus/dhp_weeklist_api.php?week=N  that day's cartoons from weeklist.tsv, as a JSON array
 *   GET  /uploads/...                      the placeholder picture
 *   POST /plus/feedback.php                 content and contact, answered with a code:
 *                                           0 stored, 2 the same contact again too soon
 */
package cartoonsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartoonSite {
	public static final File FILES = new File("stubs/cartoonsite");
	/** Feedback from one contact within this many milliseconds of its last is refused. */
	static final long REPEAT_WINDOW = 60_000;
	private static final String[] FIELDS = { "week", "id", "title", "gxtime", "gxtitle", "zt_conmment", "litpic" };

	private final HttpServer server;
	private final List<String[]> cartoons = new ArrayList<>();
	private final byte[] picture;
	private final Map<String, Long> lastFeedback = new HashMap<>();
	/** The feedback taken, in order, each as "contact: content". */
	public final List<String> feedback = new ArrayList<>();

	public CartoonSite(int port) throws IOException {
		for (String line : Files.readAllLines(new File(FILES, "weeklist.tsv").toPath())) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				cartoons.add(line.split("\t"));
			}
		}
		picture = Files.readAllBytes(new File(FILES, "picture.png").toPath());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/plus/dhp_weeklist_api.php", this::weekList);
		server.createContext("/uploads/", exchange -> answer(exchange, 200, "image/png", picture));
		server.createContext("/plus/feedback.php", this::feedback);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void weekList(HttpExchange exchange) throws IOException {
		String week = form(exchange.getRequestURI().getRawQuery()).get("week");
		JSONArray list = new JSONArray();
		try {
			for (String[] cartoon : cartoons) {
				if (cartoon[0].equals(week)) {
					JSONObject item = new JSONObject();
					for (int i = 1; i < FIELDS.length; i++) {
						item.put(FIELDS[i], cartoon[i]);
					}
					list.put(item);
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		answer(exchange, 200, "application/json; charset=utf-8", list.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void feedback(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "text/plain", new byte[0]);
			return;
		}
		Map<String, String> values = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String contact = values.getOrDefault("contact", "");
		long now = System.currentTimeMillis();
		int code;
		synchronized (this) {
			Long last = lastFeedback.get(contact);
			if (last != null && now - last < REPEAT_WINDOW) {
				code = 2;
			} else {
				lastFeedback.put(contact, now);
				feedback.add(contact + ": " + values.getOrDefault("content", ""));
				code = 0;
			}
		}
		answer(exchange, 200, "text/plain", String.valueOf(code).getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<>();
		for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
