/*
 * Request wrapper whose payload type is AnalyzePassportInfoRespData from the response package, so
 * an object of that type can be attached with setData without conversion.
 */
package com.taldator.elecVisa.request;

import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.net.parent.request.RequestVo;

public class SaveVisaInfoRequestVo extends RequestVo{

    private AnalyzePassportInfoRespData data;

    public AnalyzePassportInfoRespData getData() {
        return data;
    }

    public void setData(AnalyzePassportInfoRespData data) {
        this.data = data;
    }

}
