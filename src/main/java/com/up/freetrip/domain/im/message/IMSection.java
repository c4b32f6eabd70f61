/*
 * Wraps one ordered list of IMMessage; IMGroup keeps a list of these, so a group's messages come
 * in sections.
 */
package com.up.freetrip.domain.im.message;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * 圈子消息的一段
 */
public class IMSection extends FreeTrip {

    private List<IMMessage> messages;

    public List<IMMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<IMMessage> messages) {
        this.messages = messages;
    }
}
