/*
 * Adds a status string and a url on top of ResponseVo's members; neither has a setter.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class YuYinResponseVo extends ResponseVo {

    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
