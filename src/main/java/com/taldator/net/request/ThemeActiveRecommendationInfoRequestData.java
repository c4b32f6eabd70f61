/*
 * Holds a count and a platform value as strings, with no themeid or start offset, and no parsing
 * or defaults.
 */
package com.taldator.net.request;

public class ThemeActiveRecommendationInfoRequestData {
    private String count;
    private String platform;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
