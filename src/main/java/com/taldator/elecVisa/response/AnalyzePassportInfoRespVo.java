/*
 * Pairs a ResponseVo with one AnalyzePassportInfoRespData record; data stays null until setData is
 * called.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class AnalyzePassportInfoRespVo extends ResponseVo {
    private AnalyzePassportInfoRespData data;

    public AnalyzePassportInfoRespData getData() {
        return data;
    }

    public void setData(AnalyzePassportInfoRespData data) {
        this.data = data;
    }
}
