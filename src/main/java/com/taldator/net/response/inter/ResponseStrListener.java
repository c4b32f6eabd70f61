/*
 * Volley callback pair for raw text, delivering either the body as a String or the VolleyError.
 */
package com.taldator.net.response.inter;

import com.android.volley.VolleyError;

public interface ResponseStrListener {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);

}
