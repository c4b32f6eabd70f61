/*
 * Adds a data field to ResponseVo whose nested DataBean holds a list of FeaturesVisaResponseData
 * items. A reader goes through getData().getItems(), and either step may return null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class FeaturesVisaResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FeaturesVisaResponseData> items;

        public List<FeaturesVisaResponseData> getItems() {
            return items;
        }
    }
}
