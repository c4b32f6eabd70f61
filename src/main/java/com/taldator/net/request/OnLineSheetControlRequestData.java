/*
 * Top-level online sheet payload: form and process ids, an ordered list of steps each holding its
 * controls, and order and client identifiers.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class OnLineSheetControlRequestData {
    //表单ID
    public String FormID;
    //单据ID
    public String ProcessID;
    //单据步骤
    public ArrayList<OnLineSheetControlStepRequestData> StepData;

    public String trade_id;
    public String orderbaseid;
    public String custcode;
    public String client_id;
    public String client_name;
    public String platform;
}
