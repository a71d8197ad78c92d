// Stand-in for the app's servers (see the class comment).
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app names by host (*.example), answering on 127.0.0.1:80; the
 * hosts file beside this folder (stubs/hosts) points those hosts here. The feeds, the update file
 * and the search are served from the files in data/ for real; the token, the stream controller
 * (which commands streaming machines) and the ad servers get plain stand-in answers. Run it alone
 * with `java stubs/server/feeds/FeedServer.java` from the project's folder; the tests and the start
 * command call start() themselves. One line is logged per request.
 */
public class FeedServer {

	/** Every request served in this process, as "host path?query", oldest first. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	public static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
	private static final File DATA = new File(System.getProperty("feeds.dir", "stubs/server/data"));
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		if (!start())
			System.out.println("FeedServer: port 80 is in use");
	}

	/** Starts serving unless this process already does; false when the port is taken elsewhere. */
	public static synchronized boolean start() throws IOException {
		if (server != null)
			return true;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 80), 50);
		} catch (BindException e) {
			return false;
		}
		server.createContext("/", FeedServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("FeedServer: serving " + DATA.getAbsolutePath() + " on 127.0.0.1:80");
		return true;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replace(":80", "");
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		String line = host + " " + path + (query == null ? "" : "?" + query);
		requests.add(line);
		System.out.println("FeedServer " + exchange.getRequestMethod() + " " + line);
		String type = "text/xml";
		byte[] body;
		if (path.equals("/sportSearch.jsp")) {
			body = search(param(query, "key")).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/Token")) {
			body = ("<token>" + TOKEN + "</token>\n").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/controller/Controller")) {
			type = "text/plain";
			body = ("rtsp://live.example/" + param(query, "id") + "_" + param(query, "network") + "?token="
					+ param(query, "token") + "\n").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/VideoPreRoll")) {
			// The tracking urls name the item or live channel the ad was asked for.
			String id = "?id=" + param(query, "uid") + param(query, "dvr");
			body = ("<Advers><Adver><Image>http://ads.example/preroll/ad1.mp4</Image>"
					+ "<Url>http://ads.example/track/impression" + id + "</Url>"
					+ "<FirstQuartile>http://ads.example/track/firstQuartile" + id + "</FirstQuartile>"
					+ "<Midpoint>http://ads.example/track/midpoint" + id + "</Midpoint>"
					+ "<ThirdQuartile>http://ads.example/track/thirdQuartile" + id + "</ThirdQuartile>"
					+ "<Complete>http://ads.example/track/complete" + id + "</Complete>"
					+ "<Close>http://ads.example/track/close" + id + "</Close></Adver></Advers>\n").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/AddServ")) {
			body = ("<Advers><Adver><Image><![CDATA[<a href=\"http://ads.example/landing\">Stand-in banner</a>]]></Image>"
					+ "<Url>http://ads.example/landing</Url>"
					+ "<Clickable>http://ads.example/track/click</Clickable></Adver></Advers>\n").getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/SportRss/") && new File(DATA, path.substring(10)).isFile()) {
			body = Files.readAllBytes(new File(DATA, path.substring(10)).toPath());
		} else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
			type = "image/png";
			body = Files.readAllBytes(new File(DATA, "placeholder.png").toPath());
		} else {
			type = "text/plain";
			body = new byte[0];
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A content feed of every item of every category whose title or description holds the key. */
	static String search(String key) throws IOException {
		StringBuilder feed = new StringBuilder("<rss><channel>\n");
		String needle = key.toLowerCase(Locale.ROOT);
		for (String category : Files.readAllLines(new File(DATA, "cat_mrss.xml").toPath())) {
			String feedFile = between(category, "href=\"http://media.example/SportRss/", "\"");
			if (feedFile == null || !new File(DATA, feedFile).isFile())
				continue;
			for (String item : Files.readAllLines(new File(DATA, feedFile).toPath())) {
				String text = (between(item, "<title>", "</title>") + " " + between(item, "<description>", "</description>"))
						.toLowerCase(Locale.ROOT);
				if (item.startsWith("<item>") && text.contains(needle))
					feed.append(item).append('\n');
			}
		}
		return feed.append("</channel></rss>\n").toString();
	}

	private static String between(String text, String start, String end) {
		int from = text.indexOf(start);
		if (from < 0)
			return null;
		from += start.length();
		int to = text.indexOf(end, from);
		return to < 0 ? null : text.substring(from, to);
	}

	private static String param(String query, String name) {
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}
}
