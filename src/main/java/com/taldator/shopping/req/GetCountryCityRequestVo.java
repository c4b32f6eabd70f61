/*
 * Request body for the country and city list. It carries only the platform string, set through
 * setData on the RequestVo.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetCountryCityRequestVo extends RequestVo {
    private GetCountryCityRequestData data;

    public GetCountryCityRequestData getData() {
        return data;
    }

    public void setData(GetCountryCityRequestData data) {
        this.data = data;
    }

    public static class GetCountryCityRequestData {
        /**
         * Stays null if setPlatform is never called.
         */
        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
