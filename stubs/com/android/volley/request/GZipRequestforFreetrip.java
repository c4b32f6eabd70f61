package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;

/**
 * Stands in for a Volley request that the served Volley (1.2.1) lacks: a {@link GZipRequest} for the
 * travel service whose answer is read in the encoding that the caller names ("utf-8"), whatever its
 * headers say; without one it reads as a GZipRequest does.
 */
public class GZipRequestforFreetrip extends GZipRequest {

    private final String encodeType;

    public GZipRequestforFreetrip(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, Map<String, String> params, Map<String, String> headers,
            String encodeType) {
        super(url, listener, errorListener, params, headers);
        this.encodeType = encodeType;
    }

    @Override
    protected String charset(NetworkResponse response) {
        return encodeType == null || encodeType.length() == 0 ? super.charset(response) : encodeType;
    }
}
