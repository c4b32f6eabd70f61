/*
 * Bundles a trip date change record. It holds UpdateTripDateApplyData and
 * UpdateTripDateResponseData objects with their creation times, an agreement string and its time,
 * a pay expiry time and a subUpdateTripDateShouldPay string. Every field is private and every
 * setter returns void. The class implements Serializable, so any nested apply or response object
 * that is set must also be serializable, or writing the record throws NotSerializableException.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class UpdateTripDateData implements Serializable{
        /**
         * Time values are strings; nothing here parses them or checks the order of apply, response
         * and agreement times.
         */
        private String expirePayTime;
        private UpdateTripDateApplyData updateTripDateApply;
        private String createApplyTime;
        private UpdateTripDateResponseData updateTripDateResponse;
        private String createResponseTime;
        private String changesAgreementTime;
        /**
         * The agreement is a plain String, while the apply and response parts use their own types.
         */
        private String updateTripDateAgreement;
        /**
         * A string; if it carries an amount, the caller must convert it, for example with new
         * BigDecimal, before doing arithmetic.
         */
        private String subUpdateTripDateShouldPay;

        public String getExpirePayTime() {
            return expirePayTime;
        }

        public void setExpirePayTime(String expirePayTime) {
            this.expirePayTime = expirePayTime;
        }


        /**
         * Returns the stored reference, so changes made to the returned object are also seen
         * through this record.
         */
        public UpdateTripDateApplyData getUpdateTripDateApply() {
            return updateTripDateApply;
        }

        public void setUpdateTripDateApply(UpdateTripDateApplyData updateTripDateApply) {
            this.updateTripDateApply = updateTripDateApply;
        }

        public String getCreateApplyTime() {
            return createApplyTime;
        }

        public void setCreateApplyTime(String createApplyTime) {
            this.createApplyTime = createApplyTime;
        }

        /**
         * Same as the apply getter: the caller gets the live response object, not a copy.
         */
        public UpdateTripDateResponseData getUpdateTripDateResponse() {
            return updateTripDateResponse;
        }

        public void setUpdateTripDateResponse(UpdateTripDateResponseData updateTripDateResponse) {
            this.updateTripDateResponse = updateTripDateResponse;
        }

        public String getCreateResponseTime() {
            return createResponseTime;
        }

        public void setCreateResponseTime(String createResponseTime) {
            this.createResponseTime = createResponseTime;
        }

        public String getChangesAgreementTime() {
            return changesAgreementTime;
        }

        public void setChangesAgreementTime(String changesAgreementTime) {
            this.changesAgreementTime = changesAgreementTime;
        }

        public String getUpdateTripDateAgreement() {
            return updateTripDateAgreement;
        }

        public void setUpdateTripDateAgreement(String updateTripDateAgreement) {
            this.updateTripDateAgreement = updateTripDateAgreement;
        }

    /**
     * Plain getter like the others, despite the different indentation.
     */
    public String getSubUpdateTripDateShouldPay() {
        return subUpdateTripDateShouldPay;
    }

    public void setSubUpdateTripDateShouldPay(String subUpdateTripDateShouldPay) {
        this.subUpdateTripDateShouldPay = subUpdateTripDateShouldPay;
    }
}
