/*
 * Every path outside the playlist feeds gets the same thumbnail.png, whatever image was asked for.
 * YouTube's servers give each video its own thumbnail.
 */
package org.seldevel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for YouTube's feed and thumbnail servers, on 127.0.0.1. It answers the playlist feed URL
 * that UrlFormatter builds with the file ID.xml of a folder (404 for an id it has not), and any
 * other path with the folder's thumbnail.png. The app reaches it as its HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort), so the app's URLs keep their hosts.
 * Run alone: java stubs/java/org/seldevel/stubs/FeedServer.java [folder] [port]
 */
public class FeedServer {
	private final HttpServer server;

	public FeedServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/feeds/api/playlists/", exchange -> {
			String id = exchange.getRequestURI().getPath().substring("/feeds/api/playlists/".length());
			answer(exchange, new File(folder, new File(id).getName() + ".xml"), "application/atom+xml");
		});
		server.createContext("/", exchange -> answer(exchange, new File(folder, "thumbnail.png"), "image/png"));
		server.start();
	}

	private static void answer(HttpExchange exchange, File file, String type) throws IOException {
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Serves the folder and makes this JVM's HTTP requests go through it. */
	public static FeedServer startAsProxy(String folder) throws IOException {
		FeedServer feeds = new FeedServer(new File(folder), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(feeds.server.getAddress().getPort()));
		return feeds;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		FeedServer feeds = new FeedServer(new File(args.length > 0 ? args[0] : "stubs/feeds"),
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Feed stand-in on 127.0.0.1:" + feeds.server.getAddress().getPort());
	}
}
