/*
 * Wraps a List of BroadcastList entries, which is exposed only through a getter.
 */
package com.taldator.net.response;

import java.util.List;

public class BroadcastListResponseData {

    private List<BroadcastList> broadcastList;

    public List<BroadcastList> getBroadcastList() {
        return broadcastList;
    }
}
