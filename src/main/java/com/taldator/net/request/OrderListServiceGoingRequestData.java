/*
 * Holds user_id, page_index and page_size as three strings.
 */
package com.taldator.net.request;

public class OrderListServiceGoingRequestData {
    private String user_id;
    /**
     * The paging values are text, not numbers. Nothing here parses them, defaults them or ensures
     * that page_size is above zero.
     */
    private String page_index;
    private String page_size;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
