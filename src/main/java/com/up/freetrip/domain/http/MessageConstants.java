/*
 * Shared response vocabulary: one success code, one failure code, and lowercase status texts for
 * replies.
 */
package com.up.freetrip.domain.http;

/**
 * 报文常量类
 *
 *
 */
public class MessageConstants {

    // 响应码
    public static final int CODE_OK = 100000;
    /**
     * Negative, so it can never equal the positive success code.
     */
    public static final int CODE_BAD = -1;
    
    // 返回信息(全部小写)
    public static final String MSG_OK = "ok";
    public static final String MSG_NO_CONTENT = "no content";
    public static final String MSG_BAD = "bad";

    public static final String MSG_UNAUTHORIZED = "unauthorized";
    public static final String MSG_FORBIDDEN = "forbidden";
}
