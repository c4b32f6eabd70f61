/*
 * Serializable sort option: sortKey has a setter so it can be replaced, while sortName stays
 * read-only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetDuJiaZiYouSortInfoResponse implements Serializable {

    private String sortKey;
    private String sortName;

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortName() {
        return sortName;
    }
}
