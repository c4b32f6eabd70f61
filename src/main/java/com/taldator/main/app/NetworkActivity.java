/*
 * Base activity with helpers that send GET, Gson-style, POST and FreeTrip requests. Each helper
 * passes this activity as both context and listener. By default a reply only closes the progress
 * dialog, and an error also shows a toast.
 */
package com.taldator.main.app;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.URL_U;

import java.util.HashMap;

public class NetworkActivity extends  BaseFragmentActivity implements ResponseListener, OnHttpFinishListener {

    /**
     * 发送请求
     * @param requestVo
     * @param className
     */
    public void fetchRequest(RequestVo requestVo, Class className,String url) {

        // The response is parsed into className and delivered to onResponse or onErrorResponse
        // here.
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, className);
        url = URL_U.assemURLPlusStringAppKey(this, requestVo, url);
        updateResponseImpl.startNet(url);
    }
    
    public void fetchRequestGson(RequestVo requestVo, Class className, String url) {
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, className,2);
        // The same extra argument goes to both the response handler and the URL builder, so the
        // URL and the parsing stay in the same mode.
        url = URL_U.assemURLPlusStringAppKey(this, requestVo, url,2);

        updateResponseImpl.startNet(url);
    }

    /**
     * POST发送请求
     * @param requestVo
     * @param className
     */
    public void fetchRequestPost(RequestVo requestVo, Class className,String url) {

        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, className);
        // The URL is used as given; the request object is encoded into form fields instead of the
        // query string.
        HashMap<String,String> map =URL_U.assemFileEncodePostData(requestVo);

        updateResponseImpl.startNetPost(url,map);
    }

    public void fetchRequestFreeTrip(com.up.freetrip.domain.param.RequestVo requestVo, Class responseClass) {

        // The request object is passed to the handler as is, with no URL assembly here.
        FreeTripResponseImpl ssresponseImpl = new FreeTripResponseImpl(this, this, responseClass);
        ssresponseImpl.startNet(requestVo);
    }

	//--------------------------------------------- Override ----------------------------------------------//

	@Override
	public void onResponse(ResponseVo response) {
		// A success only hides the dialog; subclasses handle the data.
		dismissDialog();
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		// The dialog is hidden before the toast, so the message is not covered.
		dismissDialog();
		toastError();
	}

	@Override
	public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo responseVo, com.up.freetrip.domain.param.RequestVo requestVo) {
		dismissDialog();
	}

	@Override
	public void onHttpError(com.up.freetrip.domain.param.ResponseVo responseVo, VolleyError error, com.up.freetrip.domain.param.RequestVo requestVo) {
		dismissDialog();
		toastError();
	}
}
