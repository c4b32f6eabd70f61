/*
 * Reports one client's visa result: clientname, result, result_status, elec_visa and
 * elec_visa_email, plus an ArrayList of VisaResultFailResonInfData that groups failure reasons.
 * Only clientname and result_status have setters, so code can change those while result and the
 * reasons stay as received. Nothing keeps result and result_status consistent.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaResultContentInfData implements Serializable {

    private String clientname;
    private String elec_visa;
    private String elec_visa_email;
    private ArrayList<VisaResultFailResonInfData> fail_reason;
    private String result;
    private String result_status;

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getElec_visa() {
        return elec_visa;
    }

    public String getElec_visa_email() {
        return elec_visa_email;
    }

    public ArrayList<VisaResultFailResonInfData> getFail_reason() {
        return fail_reason;
    }

    public String getResult() {
        return result;
    }

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }
}
