package com.mitenia.bean;

/**
 * Stands in for the Xiaoneng chat SDK's run-time info of a chat: the ids that its service would
 * hand out. With no service here they stay empty.
 */
public class XNInfoEntity {

    private String siteId = "";
    private String sellerId = "";
    private String customerId = "";
    private String settingId = "";
    private String diviceID = "";

    public String getSiteId() {
        return siteId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getSettingId() {
        return settingId;
    }

    public String getDiviceID() {
        return diviceID;
    }
}
