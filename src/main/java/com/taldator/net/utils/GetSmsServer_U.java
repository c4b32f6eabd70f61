/*
 * Requests an SMS verification code for a mobile number through one shared instance. A caller gets
 * the instance with a context, sets a result listener, then calls either request method. Each
 * request builds a request object, turns it into a URL and starts a network call that reports back
 * through onResponse or onErrorResponse. Those callbacks pass the result on to whichever listener
 * is set when the reply arrives.
 */
package com.taldator.net.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSmsRequestVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

public class GetSmsServer_U implements ResponseListener {

    /**
     * The holder class creates the single instance lazily, the first time getInstance reads it.
     */
    private static class MInstance {
        private static final GetSmsServer_U GETSMSSERVER = new GetSmsServer_U();
    }

    public interface GetSmsServerListener {
        public void success(ResponseVo vo);

        public void error(VolleyError error, ResponseVo vo);
    }

    /**
     * Shared by every caller, so it must be set before a request; each result path calls it
     * without a null check.
     */
    private GetSmsServerListener getSmsServerListener;
    private Context mContext;

    private GetSmsServer_U() {
    }

    /**
     * Each call replaces the stored context for all users of the instance.
     */
    public static GetSmsServer_U getInstance(Context mContext) {
        MInstance.GETSMSSERVER.mContext = mContext;
        return MInstance.GETSMSSERVER;
    }

    public void setgetSmsServerListener(GetSmsServerListener getSmsServerListener) {
        this.getSmsServerListener = getSmsServerListener;
    }

    /**
     * Requests an SMS code; type "0" for registration, "1" otherwise.
     */
    public void regToServer(String username, boolean bRegister) {


        final GetSmsRequestVo getSmsRequestVo = new GetSmsRequestVo();
        getSmsRequestVo.mobile = username;
        getSmsRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(mContext);

        // For example, bRegister true sends type "0" and false sends type "1".
        if (bRegister) {
            getSmsRequestVo.type = "0";
        } else {
            getSmsRequestVo.type = "1";
        }
        String url = URL_U.assemURL(mContext, getSmsRequestVo, Constants.GET_SMS_CODE_URL_STR);
        // When no URL can be built, the error goes to the listener at once, with both arguments
        // null.
        if (null != url) {
            // The anonymous listener rebuilds the URL from the same request object whenever it is
            // asked.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mContext,
                    this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, getSmsRequestVo,
                            Constants.GET_SMS_CODE_URL_STR);
                }
            }, GetSmsResponseVo.class);
            mGeneralResponseImpl.startNet(url);

        } else {
            getSmsServerListener.error(null, null);
        }
    }

    /**
     * Requests an SMS code with the given SMS type.
     */
    public void regToServerNew(String username, String smsType) {


        final GetSmsRequestVo getSmsRequestVo = new GetSmsRequestVo();
        getSmsRequestVo.mobile = username;
        getSmsRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(mContext);
        // Unlike regToServer, the type is passed through unchecked, so the caller picks its value.
        getSmsRequestVo.type = smsType;
        String url = URL_U.assemURL(mContext, getSmsRequestVo, Constants.GET_SMS_CODE_URL_STR);
        if (null != url) {
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mContext,
                    this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, getSmsRequestVo,
                            Constants.GET_SMS_CODE_URL_STR);
                }
            }, GetSmsResponseVo.class);
            mGeneralResponseImpl.startNet(url);

        } else {
            getSmsServerListener.error(null, null);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Reads the listener field when the reply arrives, so a listener set after the request
        // still receives it.
        getSmsServerListener.success(responseVo);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo rs) {
        getSmsServerListener.error(error, rs);
    }

}
