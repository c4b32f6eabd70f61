/*
 * Volley callback pair that passes back the originating RequestVo with each ResponseVo, so one
 * listener can tell several requests apart.
 */
package com.taldator.net.response.inter;

import com.android.volley.VolleyError;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;

public interface OnResponseListener {

    void onResponse(RequestVo variables, ResponseVo response);

    void onErrorResponse(VolleyError error, RequestVo variables, ResponseVo response);

}
