/*
 * Serializable named group (nameCn, nameEn) of InfoList entries; all three fields have setters,
 * and getList returns the list itself, so edits made through it change this group.
 */
package com.taldator.net.response.ticket;

import java.io.Serializable;
import java.util.List;

public class GroupList implements Serializable {

    private List<InfoList> list;
    private String nameCn;
    private String nameEn;

    public List<InfoList> getList() {
        return list;
    }

    public void setList(List<InfoList> list) {
        this.list = list;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
