/*
 * Request body asking for the visa guides of one country id, limited by a count, held in a
 * Serializable nested object under the RequestVo's data field.
 */
package com.taldator.travelcircle.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class VisaGuideListRequestVo extends RequestVo{
    private VisaGuideListData data;

    public VisaGuideListData getData() {
        return data;
    }

    /**
     * Unlike most of the other request objects, these setters return void, so values must be set
     * in separate statements rather than chained.
     */
    public void setData(VisaGuideListData data) {
        this.data = data;
    }

    public static class VisaGuideListData implements Serializable{
        private String countryId;
        private String count;//条数

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
