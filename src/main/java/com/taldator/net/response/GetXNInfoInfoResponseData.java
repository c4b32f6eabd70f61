/*
 * Holds two identifier strings, siteid and settingid, plus an ArrayList of XNBean items in
 * group_app; all three default to null and come back exactly as stored.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetXNInfoInfoResponseData {
    private String siteid;
    private String settingid;

    /**
     * The getter returns this same list instance, not a copy, so callers that add or remove items
     * alter this object.
     */
    private ArrayList<XNBean>       group_app;



    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }


    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }



    public ArrayList<XNBean> getGroup_app() {
        return group_app;
    }

    public void setGroup_app(ArrayList<XNBean> group_app) {
        this.group_app = group_app;
    }
}
