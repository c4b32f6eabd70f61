/*
 * RequestVo subclass with four public string fields: a user id, a system type and two further ids.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PushRequestVo extends RequestVo {
    public String uid;
    public String systype;
    public String baiduid;
    public String baichengid;

}
