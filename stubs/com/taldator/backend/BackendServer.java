package com.taldator.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.taldator.baselib.utils.Aes_U;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the app's backend services: the main service under "/api/", the second
 * ("freetrip") service under "/freetrip/", and the file and page hosts beside them (see
 * com.taldator.utils.Constants, whose hosts all start with the system property taldator.backend).
 * It runs on 127.0.0.1 and does no work of its own: each call is answered with the JSON file for
 * that call from the folder named at its start, encoded as the app's code for that URL decodes it.
 *
 * <p>Which file: the URL path below the host, plus ".json" ("/api/GETSPLASH198" reads
 * api/GETSPLASH198.json, "/freetrip/country/list/hot/continent" reads
 * freetrip/country/list/hot/continent.json, "/freetrip/getItinerary" reads
 * freetrip/getItinerary.json). When that file is missing, trailing path segments are dropped
 * one by one, so "/api/NAME/123" falls back to api/NAME.json. Other paths ("/files/...",
 * "/h5/...") are served as the file of that exact path, its bytes as they are. No file: HTTP
 * 404. An empty file: an empty answer.
 *
 * <p>How it is encoded (the forms of URL_U and the response impls that read them):
 * <ul>
 * <li>a registration (parameters did and key, RegServer_U): the key is kept for that did and the
 * file is encrypted with it (InitResponseImpl);</li>
 * <li>any other call with a did (URL_U.assemURL, the freetrip named methods): encrypted with the
 * did's key, on "/api/" inside the envelope {"data": "&lt;file&gt;"} (GeneralResponseImpl,
 * FreeTripResponseImpl); an unknown did gets a plain "unknown device", which the app's decryption
 * rejects, so it registers again;</li>
 * <li>"/api/" with plain JSON in data (URL_U.assemURLMOSStringAppKey): the file as it is
 * (MosResponseImpl);</li>
 * <li>every other "/api/" call: encrypted with the app key (UpdateResponseImpl, NetManager,
 * UpdateStringResponseImpl);</li>
 * <li>"/freetrip/" from HttpConnection (header platform_id): the file as it is (HttpDataTask);</li>
 * <li>every other "/freetrip/" call: encrypted with the freetrip key (FreeTripResponseImpl,
 * ImageUploadTask, ExecuteInChildThreadResponseImpl).</li>
 * </ul>
 * Encryption is the app's own Aes_U.encrypt.
 *
 * <p>Start: {@code BackendServer <folder> [port]} (port 8080 by default); in a test,
 * {@code new BackendServer(folder).start(0)} and {@link #getBaseUrl()}.
 */
public class BackendServer {

	/** The app key's AES secret, as UpdateResponseImpl takes it. */
	static final String APP_SECRET = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE".substring(8, 24);
	/** The freetrip key's AES secret, as FreeTripResponseImpl takes it. */
	static final String FREETRIP_SECRET = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000".substring(8, 24);

	static final String UNKNOWN_DEVICE = "unknown device";

	private final File mDataDir;
	private final Map<String, String> mKeysByDid = new ConcurrentHashMap<String, String>();
	private HttpServer mServer;

	public BackendServer(File dataDir) {
		mDataDir = dataDir;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: BackendServer <folder of JSON files> [port]");
			System.exit(2);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		BackendServer server = new BackendServer(new File(args[0]));
		server.start(port);
		System.out.println("backend stand-in on " + server.getBaseUrl() + " answering from " + new File(args[0]).getAbsolutePath());
	}

	/**
	 * Listens on 127.0.0.1:port (0: any free port).
	 */
	public BackendServer start(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		// Each exchange on a thread of its own: on the server's own dispatcher thread, calls that the
		// app makes at once were left unread for seconds and timed out.
		mServer.setExecutor(Executors.newCachedThreadPool());
		mServer.start();
		return this;
	}

	public void stop() {
		if (mServer != null) {
			mServer.stop(0);
			mServer = null;
		}
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** The value for the system property taldator.backend. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
		Map<String, String> params = new HashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), params);
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			parseForm(readBody(exchange), params);
		}

		boolean api = path.startsWith("/api/");
		boolean freetrip = path.startsWith("/freetrip/");
		File file = (api || freetrip) ? findCallFile(path.substring(1)) : existing(new File(mDataDir, path.substring(1)));
		if (file == null) {
			System.out.println(exchange.getRequestMethod() + " " + path + " -> no file (404)");
			send(exchange, 404, new byte[0]);
			return;
		}
		byte[] raw = Files.readAllBytes(file.toPath());
		String content = new String(raw, "UTF-8");

		String did = params.get("did");
		String body;
		String how;
		if (!api && !freetrip) {
			body = content;
			how = "as it is";
		} else if (did != null && params.containsKey("key")) {
			mKeysByDid.put(did, params.get("key"));
			body = Aes_U.encrypt(content, params.get("key"));
			how = "registration, its key";
		} else if (did != null) {
			String key = mKeysByDid.get(did);
			if (key == null) {
				body = UNKNOWN_DEVICE;
				how = "unknown did";
			} else if (api) {
				JSONObject envelope = new JSONObject();
				envelope.put("data", content);
				body = Aes_U.encrypt(envelope.toJSONString(), key);
				how = "did's key, in the envelope";
			} else {
				body = Aes_U.encrypt(content, key);
				how = "did's key";
			}
		} else if (api && isPlainJson(params.get("data"))) {
			body = content;
			how = "as it is";
		} else if (api) {
			body = Aes_U.encrypt(content, APP_SECRET);
			how = "app key";
		} else if (exchange.getRequestHeaders().containsKey("platform_id")) {
			body = content;
			how = "as it is";
		} else {
			body = Aes_U.encrypt(content, FREETRIP_SECRET);
			how = "freetrip key";
		}
		System.out.println(exchange.getRequestMethod() + " " + path + " -> " + mDataDir.toPath().relativize(file.toPath()) + " (" + how + ")");
		send(exchange, 200, !api && !freetrip ? raw : (body == null ? "" : body).getBytes("UTF-8"));
	}

	/**
	 * relPath.json, else the same with trailing segments dropped, keeping the service's folder.
	 */
	private File findCallFile(String relPath) {
		String candidate = relPath;
		while (candidate.indexOf('/') > 0 && !candidate.endsWith("/")) {
			File file = existing(new File(mDataDir, candidate + ".json"));
			if (file != null) {
				return file;
			}
			candidate = candidate.substring(0, candidate.lastIndexOf('/'));
		}
		return null;
	}

	private static File existing(File file) {
		return file.isFile() ? file : null;
	}

	private static boolean isPlainJson(String data) {
		if (data == null) {
			return false;
		}
		String trimmed = data.trim();
		return trimmed.startsWith("{") || trimmed.startsWith("[");
	}

	private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(name, value);
		}
	}

	private static String readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toString("UTF-8");
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}
}
