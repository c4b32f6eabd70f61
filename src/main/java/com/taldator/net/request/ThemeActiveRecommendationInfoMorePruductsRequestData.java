/*
 * Holds a themeid plus a paging pair, start and count, all strings that no method here parses,
 * bounds or defaults; a null field stays null.
 */
package com.taldator.net.request;

public class ThemeActiveRecommendationInfoMorePruductsRequestData {
    private String themeid;
    private String count;
    private String start;

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
