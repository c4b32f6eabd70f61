package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable group of extra services under one name and price type, with its options held in a
 * ServiceDetail list that is returned without copying.
 */
public class VacationOtherService implements Serializable {

    private String priceType;
    private List<ServiceDetail> serviceDetail;
    private String serviceName;

    public String getPriceType() {
        return priceType;
    }

    public List<ServiceDetail> getServiceDetail() {
        return serviceDetail;
    }

    public String getServiceName() {
        return serviceName;
    }
}
