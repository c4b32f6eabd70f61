/*
 * Holds a type and a version string; CheckUpdateRequestVo carries one instance of it as its data
 * payload.
 */
package com.taldator.net.request;

public class CheckUpdateRequestData {
    private String type;
    private String version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
