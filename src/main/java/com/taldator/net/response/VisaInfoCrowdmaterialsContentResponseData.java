/*
 * Serializable holder for a single content string that has no setter.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaInfoCrowdmaterialsContentResponseData implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
