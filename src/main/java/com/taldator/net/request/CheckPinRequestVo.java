/*
 * Puts mobile, pin, ip and type as public fields on the envelope itself, with no data payload.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CheckPinRequestVo extends RequestVo {

    public String mobile;
    public String pin;
    public String ip;
    public String type;

}
