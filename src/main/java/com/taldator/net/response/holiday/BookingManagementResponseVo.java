/*
 * Adds a list of BookingManagementResponData to ResponseVo. The list is null until setData stores
 * a reference.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class BookingManagementResponseVo extends ResponseVo {

    private List<BookingManagementResponData> data;

    public List<BookingManagementResponData> getData() {
        return data;
    }

    public void setData(List<BookingManagementResponData> data) {
        this.data = data;
    }
}
