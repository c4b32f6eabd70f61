/*
 * Records every request queued after record() returns, using a listener on DataTransfer's private
 * Volley queue. Each request is split into the last segment of its URL path and one map of its
 * decoded form fields. The listener feeds add, which appends to two parallel lists. count, last
 * and data read those lists back, newest last. All of them share one lock, because the queue may
 * report requests from threads other than the test's.
 */
package com.taldator.backend;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Aes_U;

import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app asked the backend through its Volley queue (DataTransfer): each request's method
 * name and its form fields (the URL's query of a GET, the body of a POST). The "data" field of the
 * app-key forms (URL_U.assemURLPlusStringAppKey*) is encrypted with the app key; {@link #data}
 * gives it back as the JSON the screen built.
 */
public final class SentRequests {

    /**
     * data passes this 16-character slice, indexes 8 to 23 of the literal, to Aes_U.decrypt as its
     * key.
     */
    private static final String APP_SECRET = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE".substring(8, 24);

    /**
     * Entry i of methods and entry i of fields describe the same request, in queue order; add
     * appends to both so the indexes stay paired.
     */
    private final List<String> methods = new ArrayList<>();
    private final List<Map<String, String>> fields = new ArrayList<>();

    private SentRequests() {
    }

    /** Starts recording the requests queued from now on. */
    public static SentRequests record() throws Exception {
        DataTransfer transfer = DataTransfer.getDataTransferInstance(RuntimeEnvironment.getApplication());
        // mQueue is private to DataTransfer, so reflection reaches the queue itself;
        // getDeclaredField throws if the field is renamed, which fails the test at this call.
        Field queueField = DataTransfer.class.getDeclaredField("mQueue");
        queueField.setAccessible(true);
        final SentRequests sent = new SentRequests();
        ((RequestQueue) queueField.get(transfer)).addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                // Only REQUEST_QUEUED is kept, so a request counts once when it is added, whether
                // or not it is ever answered.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    sent.add(request);
                }
            }
        });
        return sent;
    }

    private synchronized void add(Request<?> request) {
        String url = request.getUrl();
        int query = url.indexOf('?');
        // For example, a URL ending in /api/INIT?sign=1 leaves a path ending in /api/INIT and a
        // query of sign=1.
        String path = query < 0 ? url : url.substring(0, query);
        Map<String, String> form = new HashMap<>();
        parse(query < 0 ? null : url.substring(query + 1), form);
        try {
            byte[] body = request.getBody();
            if (body != null) {
                // The body is parsed after the query into the same map, so a field named in both
                // keeps the body's value.
                parse(new String(body, "UTF-8"), form);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Only the last path segment is kept, so the same call name under two folders counts as
        // one method.
        methods.add(path.substring(path.lastIndexOf('/') + 1));
        fields.add(form);
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            // Each pair is cut at its first '=', so a value may itself hold '='; a pair with no
            // '=' or an empty name (eq of -1 or 0) is skipped, and a repeated name keeps its last
            // value; "a=1&b=x%3Dy&=z&c" gives a to 1 and b to x=y.
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many requests went to the method (the last segment of the URL's path). */
    public synchronized int count(String method) {
        int n = 0;
        for (String m : methods) {
            if (m.equals(method)) {
                n++;
            }
        }
        return n;
    }

    /** The form fields of the last request to the method, or null if none went. */
    public synchronized Map<String, String> last(String method) {
        // Walks back from the newest entry, so when several requests went to one method the latest
        // one wins.
        for (int i = methods.size() - 1; i >= 0; i--) {
            if (methods.get(i).equals(method)) {
                return fields.get(i);
            }
        }
        return null;
    }

    /** The request JSON of the last app-key request to the method, or null if none went. */
    public synchronized String data(String method) {
        Map<String, String> form = last(method);
        // Only app-key forms carry the encrypted JSON in "data"; null comes back when no request
        // went to the method.
        return form == null ? null : Aes_U.decrypt(form.get("data"), APP_SECRET);
    }
}
