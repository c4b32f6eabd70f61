/*
 * Pairs a sortKey with a sortName as two plain strings; they are set separately, so nothing keeps
 * them consistent with each other.
 */
package com.taldator.net.request;

public class GetDujiaProductsFiltersComSort {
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

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
