/*
 * Collects the paging, filtering and identity values of a list request as eleven string fields,
 * each with a plain getter and setter. No field is derived from another and nothing is validated,
 * so a caller must fill every value the receiver needs, and unset ones remain null.
 */
package com.taldator.net.request;

public class ChannelOrderListRequestData {
    private String userType;
    private String username;
    /**
     * uid and userID are distinct fields, as are userType and username; setting one never sets the
     * other.
     */
    private String uid;
    /**
     * page and numPerPage are strings, not numbers, so a caller passes text such as "1" and "20",
     * and no parsing or range check happens here.
     */
    private String page;
    private String status;
    private String source;
    private String type;
    private String searchValue;
    private String numPerPage;
    private String version;
    private String userID;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(String numPerPage) {
        this.numPerPage = numPerPage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
