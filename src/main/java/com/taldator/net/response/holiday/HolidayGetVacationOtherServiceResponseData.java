/*
 * Serializable payload holding one list of VacationOtherService entries. The list is null until
 * setOtherService stores the given reference.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class HolidayGetVacationOtherServiceResponseData implements Serializable {
    private List<VacationOtherService> otherService;

    public List<VacationOtherService> getOtherService() {
        return otherService;
    }

    public void setOtherService(List<VacationOtherService> otherService) {
        this.otherService = otherService;
    }
}
