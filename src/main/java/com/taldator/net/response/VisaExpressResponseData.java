/*
 * Holds a list of express delivery entries, each a nested item with company, delivery code and
 * delivery time strings. The class itself extends ResponseVo, and every setter returns this so
 * calls can be chained.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class VisaExpressResponseData extends ResponseVo{


    /**
     * The field keeps its capitalized, underscored name; the setter assigns it without this
     * because the parameter starts in lower case and so does not hide it.
     */
    private List<VisaExpressReponseDataExpressItem> Hall_GetPostTraceInfo_Out;


    public List<VisaExpressReponseDataExpressItem> getHall_GetPostTraceInfo_Out() {
        return Hall_GetPostTraceInfo_Out;
    }

    public VisaExpressResponseData setHall_GetPostTraceInfo_Out(List<VisaExpressReponseDataExpressItem> hall_GetPostTraceInfo_Out) {
        Hall_GetPostTraceInfo_Out = hall_GetPostTraceInfo_Out;
        return this;
    }

    /**
     * Static nested and Serializable, with chainable setters, for example new
     * VisaExpressReponseDataExpressItem().setExpressCompany(a).setDeliveryCode(b).setDeliveryTime(c).
     */
    public static class  VisaExpressReponseDataExpressItem implements Serializable {

        private  String  ExpressCompany ;
        private  String  DeliveryCode ;
        /**
         * Delivery time is kept as raw text; nothing here parses it, so sorting entries by time
         * needs the caller to parse it first.
         */
        private  String  DeliveryTime ;

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public VisaExpressReponseDataExpressItem setExpressCompany(String expressCompany) {
            ExpressCompany = expressCompany;
            return this;
        }

        public String getDeliveryCode() {
            return DeliveryCode;
        }

        public VisaExpressReponseDataExpressItem setDeliveryCode(String deliveryCode) {
            DeliveryCode = deliveryCode;
            return this;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public VisaExpressReponseDataExpressItem setDeliveryTime(String deliveryTime) {
            DeliveryTime = deliveryTime;
            return this;
        }
    }




}
