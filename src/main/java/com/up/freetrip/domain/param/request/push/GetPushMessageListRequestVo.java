/*
 * Describes the request for a page of push messages. The constructor fixes the route, HTTP method
 * and mth name on the inherited fields, and the nested data holder carries the query values.
 */
package com.up.freetrip.domain.param.request.push;

import com.up.freetrip.domain.param.RequestVo;

/**
 * @Package: com.up.freetrip.domain.param.request.push
 * @ClassName: GetPushMessageListRequestVo
 * @Description: 拉取推送消息列表请求
 */
public class GetPushMessageListRequestVo extends RequestVo {
    public GetPushMessageListRequestData data;

    public GetPushMessageListRequestVo() {
        this.uri = "/push/msgs/v2";
        this.method = "GET";
        this.mth = "getPushMessageList";
    }

    public static class GetPushMessageListRequestData {
        /**
         * Every query field defaults to -1 until the caller assigns it.
         */
        public long accountId = -1;
        public long start = -1;
        public int count = -1;
    }
}
