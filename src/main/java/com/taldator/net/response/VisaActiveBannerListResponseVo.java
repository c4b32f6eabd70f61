/*
 * Extends ResponseVo with a banner-list payload; getData returns null until setData has been
 * called or the field has been filled.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaActiveBannerListResponseVo extends ResponseVo {
    private VisaActiveBannerListResponseData data;

    public VisaActiveBannerListResponseData getData() {
        return data;
    }

    public void setData(VisaActiveBannerListResponseData data) {
        this.data = data;
    }

}
