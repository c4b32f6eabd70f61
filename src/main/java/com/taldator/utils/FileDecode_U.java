/*
 * Turns a stored file reference into the file's Base64 content by posting it to the backend and
 * reporting the outcome through one callback. fileDecode fills a request object and wraps the
 * caller's listener in a ResponseListener that maps both network outcomes onto one three-argument
 * callback. It then starts the post. The result arrives later, so callers must wait for
 * onDecodeListener rather than use anything on return.
 */
package com.taldator.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUploadFileDecodeRequestVo;
import com.taldator.net.response.GetUploadFileDecodeResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;

import java.util.HashMap;

/**
 * Fetches the content of a file that the app keeps on the backend (uploaded pictures, documents,
 * photos): the app holds only the file's protected reference, and the file service's decode call
 * (RESOURSE_FILE_DECODE_URL, which takes the request's fields as form fields) answers the file as
 * a Base64 stream.
 */
public class FileDecode_U {

    /**
     * Context handed to every UpdateResponseImpl this instance creates.
     */
    private Context mContext;

    public FileDecode_U(Context context) {
        mContext = context;
    }

    /**
     * Asks the backend for the file that encryptStr refers to. The listener gets (true, the file as
     * Base64, null) when the backend answers it with IsError "false"; otherwise (false, null, the
     * backend's or the network's message).
     */
    public void fileDecode(String encryptStr, final DecodeCompleteListener listener) {
        GetUploadFileDecodeRequestVo requestVo = new GetUploadFileDecodeRequestVo();
        requestVo.setEncryptStr(encryptStr);

        UpdateResponseImpl responseImpl = new UpdateResponseImpl(mContext, new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                // Success needs both the expected response type and IsError exactly "false". A
                // null IsError, "False" or any other value counts as failure, since equals is
                // case-sensitive.
                if (response instanceof GetUploadFileDecodeResponseVo
                        && "false".equals(((GetUploadFileDecodeResponseVo) response).getIsError())) {
                    listener.onDecodeListener(true, ((GetUploadFileDecodeResponseVo) response).getFilestream(), null);
                } else {
                    // A null response reaches the listener as a null error, so callers must handle
                    // a failure that has no message.
                    listener.onDecodeListener(false, null, response == null ? null : response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error, ResponseVo response) {
                listener.onDecodeListener(false, null, response == null ? null : response.getMessage());
            }
        }, GetUploadFileDecodeResponseVo.class);
        // The post map is built from the request object, so setEncryptStr has to run before this
        // line.
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(requestVo);
        responseImpl.startNetPost(Constants.RESOURSE_FILE_DECODE_URL, postMap);
    }

    public interface DecodeCompleteListener {
        /**
         * @param isSuccess    whether the backend gave the file
         * @param decodeStream the file as Base64 text, when isSuccess
         * @param error        why it failed, when not
         */
        void onDecodeListener(boolean isSuccess, String decodeStream, String error);
    }
}
