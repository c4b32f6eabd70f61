/*
 * ResponseVo whose payload is one int, which reads 0 when never set.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class HolidayPreResponseVo extends ResponseVo {

    private int data;

    public int getData() {
        return data;
    }
}
