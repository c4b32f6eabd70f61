/*
 * A ResponseVo carrying one url string inside data; getData() is null when the response had no
 * data.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.parent.response.ResponseVo;

public class GetDouLiPayResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
