/*
 * Holds a consular entry whose own id sits alongside consularid and consularname; id and
 * consularid are separate fields and may differ.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaProvinceConsular implements Serializable {

    private String consularid;
    private String consularname;
    private String id;

    public String getConsularid() {
        return consularid;
    }

    public String getConsularname() {
        return consularname;
    }

    public String getId() {
        return id;
    }
}
