/*
 * Shared base for service responses: subclasses add a data field, and callers test code against
 * the success value before reading it.
 */
package com.up.freetrip.domain.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 自由行服务响应的基类：code为100000(MessageConstants.CODE_OK)表示成功，message为提示信息；数据在子类的data里。
 */
public class ResponseVo extends FreeTrip {

    /** 100000为成功；空响应或解析失败时只设message，code保持0 */
    private int code;

    /**
     * Holds text whether or not the call succeeded.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
