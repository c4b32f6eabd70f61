/*
 * Holds a search word, a searchInfo string and an associativeSearch switch, each set on its own.
 */
package com.taldator.net.request;

public class DestinationSearchData {
    private String searchword;
    private String searchInfo;
    /**
     * This is a primitive boolean, so a request built without calling the setter carries false.
     */
    private boolean associativeSearch;

    public String getSearchword() {
        return searchword;
    }

    public void setSearchword(String searchword) {
        this.searchword = searchword;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public boolean isAssociativeSearch() {
        return associativeSearch;
    }

    public void setAssociativeSearch(boolean associativeSearch) {
        this.associativeSearch = associativeSearch;
    }
}
