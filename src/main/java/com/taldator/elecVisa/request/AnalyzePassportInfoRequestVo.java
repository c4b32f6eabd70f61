/*
 * Request wrapper whose payload carries only a ClientId string; the payload class implements
 * Serializable, so it can go through Java serialization on its own.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class AnalyzePassportInfoRequestVo extends RequestVo {



    public AnalyzePassportInfoRequestData getData() {
        return data;
    }

    public void setData(AnalyzePassportInfoRequestData data) {
        this.data = data;
    }

    private AnalyzePassportInfoRequestData data;

    /**
     * The field is the capitalized ClientId, and the setter writes it without this., which works
     * because the parameter name clientId differs in case.
     */
    public static class AnalyzePassportInfoRequestData implements Serializable {
        private String ClientId;

        public String getClientId() {
            return ClientId;
        }

        public void setClientId(String clientId) {
            ClientId = clientId;
        }
    }
}
