/*
 * Response whose data is a list of VisaGuideResponseData entries rather than a single holder
 * object. The list is null until setData stores the caller's list, which is not copied.
 */
package com.taldator.travelcircle.resopnse;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class VisaGuideListResponseVo extends ResponseVo {
    private List<VisaGuideResponseData> data;

    public List<VisaGuideResponseData> getData() {
        return data;
    }

    public void setData(List<VisaGuideResponseData> data) {
        this.data = data;
    }
}
