/*
 * Holds one key and value pair of strings; nothing here checks either for null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class UrlInfo implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
