/*
 * Bundles the form group, the block kind, the values already given and the row tag of one
 * traveller block; the TYPE_ constants are the values that type takes, from 1 to 4.
 */
package com.taldator.main.object;

import com.taldator.net.response.ticket.GroupList;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One traveller block of a ticket order's traveller form: the form group (groupList, named by
 * nameEn), what kind of block it is (type), the values already given for it (data) and its row on
 * the screen (tag). It travels to the edit screen and back in an Intent.
 */
public class TicketContactsHolder implements Serializable {

    /**
     * Block kinds: transfer service, first traveller, other travellers and other information.
     */
    public static final int TYPE_transfer_service = 1;// 接送服务
    public static final int TYPE_foreign_traveller = 2;// 第一位出行人
    public static final int TYPE_other_traveller = 3;// 其他出行人
    public static final int TYPE_other_TYPE = 4;// 其他信息

    private GroupList groupList;
    private int type;
    private String nameEn;
    /**
     * A list of string-to-string maps, so each entry is one set of values for the block; null
     * until set.
     */
    private List<Map<String, String>> data;
    /**
     * An int the screen uses to find the block's row; 0 until set.
     */
    private int tag;

    public GroupList getGroupList() {
        return groupList;
    }

    public void setGroupList(GroupList groupList) {
        this.groupList = groupList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public List<Map<String, String>> getData() {
        return data;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
