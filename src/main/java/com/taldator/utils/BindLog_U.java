/*
 * Sends a bind log request to the server. One shared instance is created through a holder class,
 * and getInstance gives it the caller's context. bindLog fills the request with the type, the
 * current user id from LoginServer_U and the user type, builds the URL, and starts the network
 * call. The response is neither read nor reported.
 */
package com.taldator.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BindLogRequestData;
import com.taldator.net.request.BindLogRequestVo;
import com.taldator.net.response.BindLogResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;

public class BindLog_U implements ResponseListener{
    private Context mContext;

    /**
     * The JVM initializes MInstance on its first use, which is the first getInstance call. Class
     * initialization creates BINDLOG exactly once, even across threads.
     */
    private static class MInstance{
        private static final BindLog_U BINDLOG = new BindLog_U();
    }

    public static BindLog_U getInstance(Context context){
        // Every call replaces the shared context, so bindLog uses whichever context was passed
        // last.
        MInstance.BINDLOG.mContext = context;
        return MInstance.BINDLOG;
    }

    public void bindLog(String type, String userType){
        BindLogRequestVo bindLogRequestVo       = new BindLogRequestVo();
        BindLogRequestData bindLogRequestData   = new BindLogRequestData();
        // An empty or null type or userType is left unset rather than set to an empty string.
        if (!TextUtils.isEmpty(type)) {
            bindLogRequestData.setType(type);
        }
        bindLogRequestData.setUid(LoginServer_U.getInstance(mContext).getUserId());
        if (!TextUtils.isEmpty(userType)) {
            bindLogRequestData.setUser_type(userType);
        }

        bindLogRequestVo.setData(bindLogRequestData);
        String url = URL_U.assemURL(mContext, bindLogRequestVo, Constants.BINDLOG);
        if (null != url) {
            // The listener rebuilds the URL from the same request object and the current mContext,
            // giving the network layer a fresh URL on demand.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, bindLogRequestVo, Constants.BINDLOG);
                }
            },BindLogResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            // When URL_U.assemURL returns null, the error callback is called with nulls, and it
            // has an empty body.
            onErrorResponse(null, null);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }
}
