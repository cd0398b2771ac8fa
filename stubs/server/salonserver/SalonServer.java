package salonserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the salon server, which is not to be had: on this machine it serves salons 0 and 1
 * of stubs/server/salons.json (GET /SALON/hours/, /SALON/modules/, /SALON/notifications/), and
 * keeps and prints the newsletter sign-ups (POST /SALON/newsletter/, email=) and push ids
 * (POST /SALON/pushtoken/ID/2/, device_id=) it is sent.
 */
public class SalonServer implements HttpHandler {

	/** "salon email" of each newsletter sign-up. */
	public final Set<String> signUps = Collections.synchronizedSet(new HashSet<String>());
	/** The device id of each push id. */
	public final Map<String, String> pushIds = new ConcurrentHashMap<String, String>();
	private final JSONArray salons;
	private final HttpServer server;

	public SalonServer(int port) throws Exception {
		salons = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/salons.json")),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			answer = answer(exchange.getRequestURI().getPath().split("/"), read(exchange.getRequestBody()));
		} catch (Exception e) {
			status = 404;
			answer = e.toString();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The answer to path /SALON/WHAT/..., given the value of the form's one field. */
	private String answer(String[] path, String value) throws Exception {
		JSONObject salon = salons.getJSONObject(Integer.parseInt(path[1]));
		switch (path[2]) {
		case "hours":
			return new JSONObject().put("config_hours", salon.getString("config_hours")).toString();
		case "modules":
			return salon.getJSONArray("modules").toString();
		case "notifications":
			JSONArray notifications = salon.getJSONArray("notifications");
			return new JSONObject().put("status", notifications.length() > 0)
					.put("notifications", notifications).toString();
		case "newsletter":
			boolean added = signUps.add(path[1] + " " + value);
			System.out.println("salon server: salon " + path[1] + " newsletter " + value
					+ (added ? " signed up" : " already signed up"));
			return "{\"msg\":" + (added ? 1 : 0) + "}";
		case "pushtoken":
			pushIds.put(path[3], value);
			System.out.println("salon server: salon " + path[1] + " push id " + path[3] + " for device " + value);
			return "{\"status\":true}";
		default:
			throw new IllegalArgumentException(path[2]);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			body.write(buffer, 0, n);
		}
		String form = body.toString("UTF-8");
		return URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
	}
}
