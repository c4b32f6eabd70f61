/*
 * Serializable sheet step: a step id, a finish flag kept as a string, and the list of its
 * controls.
 */
package com.taldator.net.request;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineSheetControlStepRequestData implements Serializable {

    //单据步骤ID
    public String StepID;
    //该步骤是否完成
    public String IsFinish;
    //步骤数据
    public ArrayList<OnLineSheetControlDatasRequestData> ControlDatas;

}
