/*
 * Callback for a finished HTTP request, reporting success or a Volley error along with the
 * response and originating request.
 */
package com.taldator.main.http.listener;

import com.android.volley.VolleyError;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;

public interface OnHttpFinishListener {
	public void onHttpSuccess(ResponseVo returnObject, RequestVo voRequest);
	public void onHttpError(ResponseVo returnObject, VolleyError error, RequestVo voRequest);
}
