/*
 * Lists the application forms linked to a payment or order, with one entry per traveller that
 * names the trade, order, client and form and gives the form's status. Unlike the chained setters
 * in other response classes, these setters return void, so each value must be set in its own
 * statement. The entries are Serializable so the list can go through Java serialization when its
 * List type allows it.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class GetVisaFormInfoResponseVo extends ResponseVo {

    private List<GetVisaFormInfoData> data;

    public List<GetVisaFormInfoData> getData() {
        return data;
    }

    /**
     * Returns void rather than this, so it cannot be chained the way setData in
     * ElecGetVisaDetailRespVo can.
     */
    public void setData(List<GetVisaFormInfoData> data) {
        this.data = data;
    }

    /**
     * A static nested class, so entries can be created without an enclosing response and added to
     * data.
     */
    public static class GetVisaFormInfoData implements Serializable {
        private String TradeID;//支付流水ID;
        private String OrderBaseID;//订单号;
        private String ClientID;//仅返回给同行后台系统用到的客人id,无需关注;
        private String ClientName;//客人姓名;
        private String FormID;//资料ID;
        /**
         * When a form is in more than one state, the service reports the one ranked highest in the
         * order below, so a form under revision shows as 1 even if it was approved earlier.
         */
        private String Status;//资料对应状态，根据以下顺序按优先级排列：
        /***
         * 1.维护资料/修改中
         * 2.审核通过
         * 3.送签中[已扫描/已送签/已面试/已领馆审核]
         * 4.订单作废
         ***/

        public String getTradeID() {
            return TradeID;
        }

        public void setTradeID(String tradeID) {
            TradeID = tradeID;
        }

        public String getOrderBaseID() {
            return OrderBaseID;
        }

        public void setOrderBaseID(String orderBaseID) {
            OrderBaseID = orderBaseID;
        }

        public String getClientID() {
            return ClientID;
        }

        public void setClientID(String clientID) {
            ClientID = clientID;
        }

        public String getClientName() {
            return ClientName;
        }

        public void setClientName(String clientName) {
            ClientName = clientName;
        }

        public String getFormID() {
            return FormID;
        }

        public void setFormID(String formID) {
            FormID = formID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }
}
