/*
 * Groups a uid with a paging pair, pageCount and startIndex; all three are plain strings, null
 * until set, and no method here parses or checks them.
 */
package com.taldator.net.request;

public class ReceiptRequestData {
    private String pageCount;
    private String startIndex;
    private String uid;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
