/*
 * Wraps a list of ChannelMainOrder entries under the field list, exposed read-only.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelOrderListResponseData implements Serializable {

    private ArrayList<ChannelMainOrder> list;

    public ArrayList<ChannelMainOrder> getList() {
        return list;
    }
}
