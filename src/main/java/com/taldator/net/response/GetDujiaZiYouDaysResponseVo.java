/*
 * Same shape as GetDujiaZiYouDateResponseVo: ResponseVo plus a String array under data, returned
 * uncopied.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetDujiaZiYouDaysResponseVo extends ResponseVo {

    private String[] data;

    public String[] getData() {
        return data;
    }
}
