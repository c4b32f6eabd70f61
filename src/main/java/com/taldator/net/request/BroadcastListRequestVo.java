/*
 * Wraps a BroadcastListData payload in a RequestVo subclass, adding only the data field; the
 * nested class holds a single platform string.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BroadcastListRequestVo extends RequestVo {
    private BroadcastListData data;

    public BroadcastListData getData() {
        return data;
    }

    public void setData(BroadcastListData data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it can be created without an enclosing BroadcastListRequestVo
     * and then attached through setData.
     */
    public static class BroadcastListData {
        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
