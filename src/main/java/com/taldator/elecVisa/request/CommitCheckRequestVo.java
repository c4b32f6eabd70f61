package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class CommitCheckRequestVo extends RequestVo {
    private CommitCheckData data;

    public CommitCheckData getData() {
        return data;
    }

    public void setData(CommitCheckData data) {
        this.data = data;
    }

    public static class CommitCheckData {
        private String orderId;
        private String clientId;
        private String memberId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
