/*
 * Wraps one string, gridview_item, with a getter and setter and no other behaviour.
 */
package com.taldator.net.response;

public class  GridViewItemList {
    private String gridview_item;

    public String getGridview_item() {
        return gridview_item;
    }

    public void setGridview_item(String gridview_item) {
        this.gridview_item = gridview_item;
    }
}
