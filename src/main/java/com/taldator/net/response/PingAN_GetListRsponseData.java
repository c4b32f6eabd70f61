/*
 * Payload with a list of PingAnInsuranceModel entries and a notice text; list is null when absent.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class PingAN_GetListRsponseData {

    private ArrayList<PingAnInsuranceModel> list;
    private String notice;

    public ArrayList<PingAnInsuranceModel> getList() {
        return list;
    }

    public String getNotice() {
        return notice;
    }
}
