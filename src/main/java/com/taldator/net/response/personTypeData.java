/*
 * Serializable personKey, personName and personCount strings; personCount is text, so a caller
 * needing a number must parse it and handle null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class personTypeData implements Serializable {

    private String personCount;
    private String personKey;
    private String personName;

    public String getPersonCount() {
        return personCount;
    }

    public String getPersonKey() {
        return personKey;
    }

    public String getPersonName() {
        return personName;
    }
}
