/*
 * Wraps the pushed message page one level deeper than the other responses: data is a nested
 * holder, and its messageList carries the PushMessage items. Readers therefore need two null
 * checks, first on data and then on the list.
 */
package com.up.freetrip.domain.param.response.push;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.push.PushMessage;

import java.util.List;

/**
 * @Description 拉取推送消息列表的响应
 */
public class GetPushMessageListResponseVo extends ResponseVo {

    /**
     * null until setData assigns one, so callers check it before reading the list.
     */
    private GetPushMessageListResponseData data;

    public GetPushMessageListResponseData getData() {
        return data;
    }

    public void setData(GetPushMessageListResponseData data) {
        this.data = data;
    }

    /**
     * The page of messages, in the order the server sent them.
     */
    public static class GetPushMessageListResponseData {
        /**
         * Can be null even when data is present.
         */
        private List<PushMessage> messageList;

        public List<PushMessage> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<PushMessage> messageList) {
            this.messageList = messageList;
        }
    }
}
