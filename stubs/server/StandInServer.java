package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server on loopback. A POST
 * whose body is the app's request JSON is answered with the file {@code <method>.json} of the
 * replies folder, where method is {@code NewDataSet.Context.Method} of the request; any other
 * request (a GET of a picture, an upload) with the file at its path under the same folder. With
 * no such file it answers 404. It keeps the bodies of the requests it received, so that a caller
 * can read what the app sent. It holds no replies of its own.
 */
public class StandInServer implements HttpHandler {

	private static final Pattern METHOD = Pattern.compile("\"Method\"\\s*:\\s*\"([^\"]*)\"");

	private final HttpServer server;
	private File replies;
	private final List<String> received = new ArrayList<String>();
	private int answering;

	public StandInServer(int port, File replies) throws IOException {
		this.replies = replies;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The port it listens on (port 0 at the start picks a free one). */
	public int port() {
		return server.getAddress().getPort();
	}

	/** Answers from another replies folder from now on. */
	public synchronized void setReplies(File replies) {
		this.replies = replies;
	}

	/** The bodies of the requests received so far, oldest first. */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	public synchronized void clear() {
		received.clear();
	}

	/** Whether a request is being answered right now. */
	public synchronized boolean busy() {
		return answering > 0;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File reply;
		synchronized (this) {
			answering++;
		}
		String body = read(exchange.getRequestBody());
		synchronized (this) {
			received.add(body);
			Matcher m = METHOD.matcher(body);
			if ("POST".equals(exchange.getRequestMethod()) && m.find()) {
				reply = new File(replies, m.group(1) + ".json");
			} else {
				reply = new File(replies, exchange.getRequestURI().getPath());
			}
		}
		if (reply.isFile()) {
			byte[] bytes = Files.readAllBytes(reply.toPath());
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
		synchronized (this) {
			answering--;
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
