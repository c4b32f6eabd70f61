/*
 * Carries a paging window, startIndex and count, plus a nested QuesAnwserRequest searchKey; all
 * are stored as given, with no parsing or range checks.
 */
package com.taldator.net.request;

public class QuesAnwserRequestData {
    private String startIndex;
    private String count;
    /**
     * Held by reference, so later edits to the nested object show up through getSearchKey.
     */
    private QuesAnwserRequest searchKey;

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public QuesAnwserRequest getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(QuesAnwserRequest searchKey) {
        this.searchKey = searchKey;
    }
}
