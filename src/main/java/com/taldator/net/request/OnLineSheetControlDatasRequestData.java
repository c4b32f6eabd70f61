/*
 * Serializable record for one form control inside a sheet step, with public fields read and
 * written directly. Most values are strings, including the required count ValueCount; only
 * allAddCount and isRequrid are primitives.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class OnLineSheetControlDatasRequestData implements Serializable {
    //-----------------------------------------网络请求数据---------------------------------------
    //控件ID
    public String ControlID;
    //控件名称
    public String ControlName;
    //控件状态
    public String Status;
    //控件版本号
    public String Version;
    //控件AppID
    public String UnitID;
    //控件数据
    public String Value;
    //该控件需要填写的最小数量
    public String ValueCount;
    //总共需要添加的个数
    public int allAddCount;
    //是否是必填项
    public boolean isRequrid;
    //原因
    public String Reason;
}
