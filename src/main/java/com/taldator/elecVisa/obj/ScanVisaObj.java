package com.taldator.elecVisa.obj;

import java.io.Serializable;

public class ScanVisaObj implements Serializable {
    private String orderId;
    private String classId;
    private String visa_person_status;
    private String clientId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getVisa_person_status() {
        return visa_person_status;
    }

    public void setVisa_person_status(String visa_person_status) {
        this.visa_person_status = visa_person_status;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
