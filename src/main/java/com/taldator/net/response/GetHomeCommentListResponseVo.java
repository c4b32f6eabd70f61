/*
 * Adds a single GetHomeCommentListResponseData payload to the fields and behaviour ResponseVo
 * provides. The payload stays null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetHomeCommentListResponseVo extends ResponseVo {

    private GetHomeCommentListResponseData data;

    public GetHomeCommentListResponseData getData() {
        return data;
    }

    public void setData(GetHomeCommentListResponseData data) {
        this.data = data;
    }
}
