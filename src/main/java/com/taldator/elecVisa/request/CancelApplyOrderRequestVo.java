package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class CancelApplyOrderRequestVo extends RequestVo {
    private CancelApplyOrderRequestData data;

    public CancelApplyOrderRequestData getData() {
        return data;
    }

    public void setData(CancelApplyOrderRequestData data) {
        this.data = data;
    }

    public static class CancelApplyOrderRequestData {
        private String order_id;
        private String trade_id;
        private String memberID;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getMemberID() {
            return memberID;
        }

        public void setMemberID(String memberID) {
            this.memberID = memberID;
        }
    }
}
