/*
 * Request wrapper holding a GetHomeCommentListRequestData payload; the setter stores its argument
 * unchanged, so a null argument leaves data null.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetHomeCommentListRequestVo extends RequestVo {

    private GetHomeCommentListRequestData data;

    public GetHomeCommentListRequestData getData() {
        return data;
    }

    public void setData(GetHomeCommentListRequestData data) {
        this.data = data;
    }
}
