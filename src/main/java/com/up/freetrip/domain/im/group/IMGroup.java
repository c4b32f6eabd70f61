/*
 * Bean for one group: id, name, description, a member count, and lists of customer service
 * contacts, message sections and member users. The lists are stored and returned as the same
 * references, with no copying, so changes made through a getter are seen by this object.
 */
package com.up.freetrip.domain.im.group;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.List;

/**
 * 旅行圈子（群组）：成员、客服和分段的消息
 */
public class IMGroup extends FreeTrip {

    private long groupId;

    private List<IMCustomerService> customerServices;

    /**
     * Each IMSection holds its own list of IMMessage.
     */
    private List<IMSection> sections;

    private List<BCUser> users;

    private String desc;

    /**
     * Kept as its own field, so it can differ from the size of users; nothing here keeps the two
     * in step.
     */
    private int userCount;

    private String name;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<IMCustomerService> getCustomerServices() {
        return customerServices;
    }

    public void setCustomerServices(List<IMCustomerService> customerServices) {
        this.customerServices = customerServices;
    }

    public List<IMSection> getSections() {
        return sections;
    }

    public void setSections(List<IMSection> sections) {
        this.sections = sections;
    }

    public List<BCUser> getUsers() {
        return users;
    }

    public void setUsers(List<BCUser> users) {
        this.users = users;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
