/*
 * Here data is a single string, the share link, rather than a list as in the other responses.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;

/**
 * 分享国家攻略的响应，data为分享链接
 */
public class ShareCountryTravelGuideResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
