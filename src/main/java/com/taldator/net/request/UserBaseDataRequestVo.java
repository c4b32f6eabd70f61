/*
 * Pairs the RequestVo base with a UserBaseDataRequest payload. Unlike its sibling classes, the
 * payload type has no Data suffix.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 获取用户数据结构体
 */
public class UserBaseDataRequestVo extends RequestVo {

    private UserBaseDataRequest data;

    public UserBaseDataRequest getData() {
        return data;
    }

    public void setData(UserBaseDataRequest data) {
        this.data = data;
    }

}
