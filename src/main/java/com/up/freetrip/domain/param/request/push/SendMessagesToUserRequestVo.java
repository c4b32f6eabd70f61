/*
 * Describes a POST to the push send route. The body is a list of PushMessage objects, kept in a
 * nested data holder that has its own getter and setter.
 */
package com.up.freetrip.domain.param.request.push;

import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.push.PushMessage;

import java.util.List;

/**
 * @Description
 * 向用户发送推送消息请求
 */
public class SendMessagesToUserRequestVo extends RequestVo {

    /**
     * Stays null until setData is called, and getData returns that same reference.
     */
    private SendMessagesToUserRequestData data;

    public SendMessagesToUserRequestVo(){
        this.method = "POST";
        this.uri = "/push/send/msgs";
    }

    public SendMessagesToUserRequestData getData() {
        return data;
    }

    public void setData(SendMessagesToUserRequestData data) {
        this.data = data;
    }

    public static class SendMessagesToUserRequestData{
        /**
         * Null until setMessageList assigns a list; the getter hands back the stored reference.
         */
        private List< PushMessage > messageList ;

        public List< PushMessage > getMessageList() {
            return messageList;
        }

        public void setMessageList(List< PushMessage > messageList) {
            this.messageList = messageList;
        }
    }
}
