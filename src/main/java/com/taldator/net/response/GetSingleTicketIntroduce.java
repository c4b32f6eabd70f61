/*
 * Describes one ticket introduction section: a type, a name and a list of info entries. The type
 * is plain text and is not checked against any set of values here. The info list is stored and
 * returned by reference, so edits made through getInfo change this object.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSingleTicketIntroduce implements Serializable{
    private String introducetype;
    private String name;
    private ArrayList<GetSingleTicketIntroduceInfo> info;

    public String getIntroducetype() {
        return introducetype;
    }

    public void setIntroducetype(String introducetype) {
        this.introducetype = introducetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GetSingleTicketIntroduceInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<GetSingleTicketIntroduceInfo> info) {
        this.info = info;
    }
}
