package com.android.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for a Volley request that the served Volley (1.2.1) lacks: a string request that asks
 * for a gzip-compressed answer and unzips it. It is a GET without params and a POST of the params
 * (form-encoded) with them; it sends the given headers plus {@code Accept-Encoding: gzip}. An
 * answer with {@code Content-Encoding: gzip} is unzipped, any other is taken as it is; the text is
 * read in the charset that {@link #charset} gives.
 */
public class GZipRequest extends StringRequest {

    private final Map<String, String> params;
    private final Map<String, String> headers;

    public GZipRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            Map<String, String> params, Map<String, String> headers) {
        super(params == null ? Method.GET : Method.POST, url, listener, errorListener);
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> all = new HashMap<String, String>();
        if (headers != null) {
            all.putAll(headers);
        }
        all.put("Accept-Encoding", "gzip");
        return all;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] body = isGzip(response.headers) ? gunzip(response.data) : response.data;
            return Response.success(new String(body, charset(response)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    /** The charset of the answer: the one its Content-Type names, else Volley's default. */
    protected String charset(NetworkResponse response) {
        return HttpHeaderParser.parseCharset(response.headers);
    }

    private static boolean isGzip(Map<String, String> responseHeaders) {
        if (responseHeaders == null) {
            return false;
        }
        for (Map.Entry<String, String> header : responseHeaders.entrySet()) {
            if ("Content-Encoding".equalsIgnoreCase(header.getKey()) && header.getValue() != null
                    && header.getValue().toLowerCase().contains("gzip")) {
                return true;
            }
        }
        return false;
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
