/*
 * Serializable tag entry that holds a tagId and its tagName, both read-only strings.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetSecondClassicListData implements Serializable {

    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
