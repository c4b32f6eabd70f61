/*
 * Holds one entry's description text and jumpUrl, each with a getter and a setter, so unlike most
 * response types here it can be written after creation.
 */
package com.taldator.net.response;

public class BroadcastList {

    private String descriptionText;
    private String jumpUrl;

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
