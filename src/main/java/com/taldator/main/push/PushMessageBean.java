/*
 * Pairs a PushMessage with a checked flag, which starts false, so that selection state can travel
 * with each message.
 */
package com.taldator.main.push;

import com.up.freetrip.domain.push.PushMessage;

public class PushMessageBean {
    private boolean isCkecked = false;
    /**
     * Null until setPushMessage is called.
     */
    private PushMessage pushMessage;

    /**
     * 是否选中
     */
    public boolean isCkecked() {
        return isCkecked;
    }

    public void setCkecked(boolean isCkecked) {
        this.isCkecked = isCkecked;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

}
