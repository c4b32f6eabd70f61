/*
 * Holds a count and a startIndex as strings, so any paging arithmetic happens before they are set.
 */
package com.taldator.net.request;

public class GetHomeCommentListRequestData {
    private String count;
    private String startIndex;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }
}
