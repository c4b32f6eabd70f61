/*
 * Serializable holder of the OperativeDestinationListData entries. The list is stored and returned
 * as the same instance, with no copy and no null check.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 可经营城市
 */
public class OperativeDestinationListResponseData implements Serializable{
    private List<OperativeDestinationListData> list;

    public List<OperativeDestinationListData> getList() {
        return list;
    }

    public void setList(List<OperativeDestinationListData> list) {
        this.list = list;
    }
}
