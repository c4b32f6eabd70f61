package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * Serializable, read-only record of one booking, with every value, including createTime and
 * status, kept as an unparsed string.
 */
public class BookingManagementResponData implements Serializable {

    private String bespokeID;
    /**
     * Kept as text with no format enforced here, so ordering or comparing times is left to the
     * caller.
     */
    private String createTime;
    private String imgUrl;
    private String platform;
    private String productName;
    private String status;

    public String getBespokeID() {
        return bespokeID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }
}
