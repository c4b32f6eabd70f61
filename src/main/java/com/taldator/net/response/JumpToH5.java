/*
 * Read-only set made of an appType, a fromVersion and toVersion pair, an h5OfUrl and a message.
 * The versions are strings, so any range check between them must parse them first.
 */
package com.taldator.net.response;

public class JumpToH5 {

    private String appType;
    private String fromVersion;
    private String h5OfUrl;
    private String message;
    private String toVersion;

    public String getAppType() {
        return appType;
    }

    public String getFromVersion() {
        return fromVersion;
    }

    public String getH5OfUrl() {
        return h5OfUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getToVersion() {
        return toVersion;
    }
}
