/*
 * Wraps one List of VisaMiniOperation items held under content.
 */
package com.taldator.net.response;

import java.util.List;

public class VisaOperationResponseData {

    private List<VisaMiniOperation> content;

    public List<VisaMiniOperation> getContent() {
        return content;
    }
}
