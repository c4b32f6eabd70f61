/*
 * Holds a list of DestinationIndexLeftData entries in a field named message, read and written
 * through getMessage and setMessage.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 *得到URL
 *
 */
public class GetDestinationIndexLeftData {
    /**数据内容*/
    private ArrayList<DestinationIndexLeftData> message;

    public ArrayList<DestinationIndexLeftData> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<DestinationIndexLeftData> message) {
        this.message = message;
    }



}
