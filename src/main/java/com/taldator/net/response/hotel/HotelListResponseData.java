/*
 * Wraps the list of HotelListData entries, which getList returns without copying.
 */
package com.taldator.net.response.hotel;

import java.util.List;

public class HotelListResponseData {

    private List<HotelListData> list;

    public List<HotelListData> getList() {
        return list;
    }
}
