/*
 * Holds one invitation: its ID, the upId string, the inviting and invited accounts with their
 * aliases and avatars, and the invitation, response and expiry times. Every numeric value except
 * the ID is boxed, and its getter returns -1 while unset, so -1 acts as the "no value" marker
 * across the class. Setters take primitives, so a field cannot return to null once set.
 */
package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;

public class Invitation extends FreeTrip {
    // ID
    private long invitedId;

    private String upId; // 邀请函
    private Long subAccountId; // 邀请人
    private String subAlias; // 邀请人昵称
    private String subAvatar; // 邀请人头像
    private Long objAccountId; // 受邀人
    private String objAlias; // 受邀人昵称
    private String objAvatar; // 受邀人头像
    private Long invitationTime; // 邀请时间
    private Long responseTime; // 回应时间
    private Long expiresIn; // 有效期

    /**
     * The ID is a primitive, so an unset ID reads 0 rather than the -1 that the other numeric
     * getters use.
     */
    public long getInvitedId() {
        return invitedId;
    }

    public void setInvitedId(long invitedId) {
        this.invitedId = invitedId;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    /**
     * Returns -1 for an unset inviting account. The invited account in getObjAccountId follows the
     * same rule.
     */
    public long getSubAccountId() {
        return subAccountId==null?-1:subAccountId;
    }

    public void setSubAccountId(long subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getSubAlias() {
        return subAlias;
    }

    public void setSubAlias(String subAlias) {
        this.subAlias = subAlias;
    }

    public String getSubAvatar() {
        return subAvatar;
    }

    public void setSubAvatar(String subAvatar) {
        this.subAvatar = subAvatar;
    }

    public long getObjAccountId() {
        return objAccountId==null?-1:objAccountId;
    }

    public void setObjAccountId(long objAccountId) {
        this.objAccountId = objAccountId;
    }

    public String getObjAlias() {
        return objAlias;
    }

    public void setObjAlias(String objAlias) {
        this.objAlias = objAlias;
    }

    public String getObjAvatar() {
        return objAvatar;
    }

    public void setObjAvatar(String objAvatar) {
        this.objAvatar = objAvatar;
    }

    public long getInvitationTime() {
        return invitationTime==null?-1:invitationTime;
    }

    public void setInvitationTime(long invitationTime) {
        this.invitationTime = invitationTime;
    }

    /**
     * Here too -1 separates an invitation whose response time was never set from one that has a
     * recorded time.
     */
    public long getResponseTime() {
        return responseTime==null?-1:responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public long getExpiresIn() {
        return expiresIn==null?-1:expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
