/*
 * Holds a client name and a list of MaterialsReuseInfo entries; both are read-only and stay null
 * when absent.
 */
package com.taldator.net.response;

import java.util.List;

public class CompanionReuseResponseData {

    private String client_name;
    private List<MaterialsReuseInfo> uploadmaterials;

    public String getClient_name() {
        return client_name;
    }

    public List<MaterialsReuseInfo> getUploadmaterials() {
        return uploadmaterials;
    }
}
