/*
 * Groups MaterialInfo entries under a group name; serializing a Material also needs each
 * MaterialInfo to be serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class Material implements Serializable {

    private String group;
    private ArrayList<MaterialInfo> list;

    public String getGroup() {
        return group;
    }

    public ArrayList<MaterialInfo> getList() {
        return list;
    }
}
