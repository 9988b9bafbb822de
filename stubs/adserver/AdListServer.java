/*
 * Stand-in for the ad list server that the com.renronex screens ask (ads-server.example and
 * ads-host.example), which can't be had here. It serves the lists and images from the data files
 * beside it, read at each request: a path ending in .php answers the .json file of the same name,
 * any other path the file at that path. A form posted to android_ads/update_click.php is recorded
 * as a click. The app's URLs stay: it reaches this server as its HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=the port).
 */
package adserver;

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
import java.util.List;

public class AdListServer {
	private final HttpServer server;
	private final File dataDir;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

	/** Starts on the given loopback port (0 takes a free one), serving the files of dataDir. */
	public AdListServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The paths asked for, in order. */
	public List<String> requests() {
		return requests;
	}

	/** The recorded clicks, each as "package type". */
	public List<String> clicks() {
		return clicks;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requests.add(path);
		byte[] body;
		int status = 200;
		if (path.equals("/android_ads/update_click.php")) {
			String pkg = null, type = null;
			for (String field : readAll(exchange.getRequestBody()).split("&")) {
				String[] pair = field.split("=", 2);
				String value = pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "";
				if (pair[0].equals("package"))
					pkg = value;
				else if (pair[0].equals("type"))
					type = value;
			}
			clicks.add(pkg + " " + type);
			System.out.println("click: " + pkg + " " + type);
			body = "{\"success\":1}".getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(dataDir, path.endsWith(".php")
					? path.substring(0, path.length() - 4) + ".json" : path);
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type",
				path.endsWith(".png") ? "image/png" : "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		return out.toString("UTF-8");
	}

	/** Arguments: the port (8080 if none) and the data folder (stubs/adserver if none). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File dir = new File(args.length > 1 ? args[1] : "stubs/adserver");
		AdListServer server = new AdListServer(port, dir);
		System.out.println("Ad list server on 127.0.0.1:" + server.port() + ", data in " + dir);
	}
}
