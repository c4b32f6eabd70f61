/*
 * Extends ResponseVo with a TravelManagerDocumentListResponseData payload; getData returns the
 * stored object itself, or null when setData was never called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * [获取我的证件列表]
 * <p/>
 */
public class TravelManagerDocumentListResponseVo extends ResponseVo {
    private TravelManagerDocumentListResponseData data;

    public TravelManagerDocumentListResponseData getData() {
        return data;
    }

    public void setData(TravelManagerDocumentListResponseData data) {
        this.data = data;
    }
}
