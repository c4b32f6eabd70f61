/*
 * Banner list request: the RequestVo base plus one VisaActiveBannerListRequestData payload, which
 * stays null until setData assigns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaActiveBannerListRequestVo extends RequestVo {
    private VisaActiveBannerListRequestData data;

    public VisaActiveBannerListRequestData getData() {
        return data;
    }

    public void setData(VisaActiveBannerListRequestData data) {
        this.data = data;
    }
}
