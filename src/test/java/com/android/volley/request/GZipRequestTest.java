/*
 * Starts an HTTP server on a free loopback port before each test. Its handler records the
 * request's method, Accept-Encoding and account_id headers and body into volatile fields, then
 * answers TEXT, gzipped or plain, under the Content-Type the test chose. send() queues a request
 * on a real Volley queue and pumps the main looper until a listener fills answer or error. Each
 * test must set gzipAnswer and contentType before sending, because the handler reads them when the
 * request arrives.
 */
package com.android.volley.request;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gzip requests against a local server: what they send, and how they unzip and read the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GZipRequestTest {

    /**
     * Contains non-ASCII characters, so decoding the answer with the wrong charset would make the
     * equality checks fail.
     */
    private static final String TEXT = "{\"code\":100000,\"message\":\"签证办理成功\"}";

    private HttpServer server;
    private RequestQueue queue;
    /**
     * Volatile because the server's handler thread writes these, and the test thread reads them
     * after send returns.
     */
    private volatile String method;
    private volatile String acceptEncoding;
    private volatile String accountId;
    private volatile String body;
    private volatile boolean gzipAnswer;
    private volatile String contentType;

    /**
     * Written by the listeners, which Robolectric runs while the test thread idles the main
     * looper. They stay on one thread and so need no volatile.
     */
    private String answer;
    private VolleyError error;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                method = exchange.getRequestMethod();
                acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
                accountId = exchange.getRequestHeaders().getFirst("account_id");
                body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                byte[] bytes = TEXT.getBytes(StandardCharsets.UTF_8);
                if (gzipAnswer) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(bytes);
                    // Closing the gzip stream before toByteArray writes its trailer; without it
                    // the client would receive a truncated stream.
                    gzip.close();
                    bytes = zipped.toByteArray();
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                exchange.getResponseHeaders().set("Content-Type", contentType);
                // The length sent must equal the bytes written below, which is why it is taken
                // after any gzipping.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        queue.stop();
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getAsksForGzipAndUnzipsTheAnswerInItsCharset() throws Exception {
        gzipAnswer = true;
        contentType = "text/plain; charset=utf-8";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("account_id", "42");

        // The fourth argument is null, and the test expects the request to go out as GET. The
        // headers map reaches the server unchanged, so account_id arrives as 42.
        send(new GZipRequest(url(), listener(), errorListener(), null, headers));

        assertNull(error);
        assertEquals(TEXT, answer);
        assertEquals("GET", method);
        assertEquals("gzip", acceptEncoding);
        assertEquals("42", accountId);
    }

    @Test
    public void freetripPostSendsItsParamsAndReadsAPlainAnswerInTheEncodingItIsGiven() throws Exception {
        gzipAnswer = false;
        // With no charset in the Content-Type, the answer can only decode to TEXT through the
        // "utf-8" passed to the constructor.
        contentType = "text/plain";

        // GZipRequestforFreetrip is passed to send, so it extends GZipRequest. Its params map
        // becomes a form body in which the space in "a b" is sent as +.
        send(new GZipRequestforFreetrip(url(), listener(), errorListener(),
                Collections.singletonMap("data", "a b"), null, "utf-8"));

        assertNull(error);
        assertEquals(TEXT, answer);
        assertEquals("POST", method);
        assertEquals("gzip", acceptEncoding);
        // Only the start of the body is checked. The body itself is the failure message, so a
        // mismatch shows what arrived.
        assertTrue(body, body.startsWith("data=a+b"));
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    private Response.Listener<String> listener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                answer = response;
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error = volleyError;
            }
        };
    }

    private void send(GZipRequest request) throws InterruptedException {
        // With caching off, every request reaches the server, so the handler's fields always
        // describe this request.
        request.setShouldCache(false);
        queue.add(request);
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper delivers Volley's callbacks. The short sleep gives the network
        // thread time between rounds, and the deadline ends a hang after 10 s.
        while (answer == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails only on a timeout. An error answer passes here and is caught by each test's
        // assertNull(error).
        assertTrue("no answer within 10 s", answer != null || error != null);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. An empty body gives an empty
     * array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
