/*
 * Groups reasons under a classname; each reason is a VisaResultFailResonItemInfData holding one
 * content string.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaResultFailResonInfData implements Serializable {

    private String classname;
    private ArrayList<VisaResultFailResonItemInfData> reason;

    public String getClassname() {
        return classname;
    }

    public ArrayList<VisaResultFailResonItemInfData> getReason() {
        return reason;
    }
}
