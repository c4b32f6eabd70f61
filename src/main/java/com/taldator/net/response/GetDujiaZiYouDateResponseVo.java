/*
 * Extends ResponseVo with a String array payload; getData returns the array itself, not a copy.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetDujiaZiYouDateResponseVo extends ResponseVo {

    private String[] data;

    public String[] getData() {
        return data;
    }
}
