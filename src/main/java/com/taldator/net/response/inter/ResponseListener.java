/*
 * Volley callback pair that delivers a parsed ResponseVo on success, or the VolleyError together
 * with a ResponseVo on failure.
 */
package com.taldator.net.response.inter;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;

public interface ResponseListener {

    void onResponse(ResponseVo response);

    void onErrorResponse(VolleyError error, ResponseVo response);

}
