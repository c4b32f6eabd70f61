/*
 * Wraps an entry-card response whose payload is one GetEntryCardResponseData, exposed through
 * getData and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**获取日本入境卡数据请求
 *
 */
public class GetEntryCardResponseVo extends ResponseVo{

    private GetEntryCardResponseData data;


    public GetEntryCardResponseData getData() {
        return data;
    }

    public void setData(GetEntryCardResponseData data) {
        this.data = data;
    }
}
