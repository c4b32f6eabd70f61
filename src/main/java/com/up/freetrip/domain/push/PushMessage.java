/*
 * Represents one push as held for a single receiver: an id, a type code, a target type, an account
 * id and linked account, a read state, title, description, timestamps, alias, tag and a content
 * object. Getters mostly return fields as stored, but getType and getPushTime fill in a default
 * when their wrapper field is null. toString reads the raw fields instead, so the two views can
 * disagree on an unset value.
 */
package com.up.freetrip.domain.push;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

public class PushMessage extends FreeTrip {

    /**
     * Values for hasRead; since it is a primitive int, a new PushMessage starts at 0, UNREAD, and
     * NOT_RECEIVED is the only negative value.
     */
    public static final int NOT_RECEIVED = -1;
    public static final int UNREAD = 0;
    public static final int READ = 1;
    public static final int DELETED = 2;


    public static final String KEY_PUSH_ID = "PUSH_ID";
    public static final String KEY_PUSH_TYPE = "PUSH_TYPE";
    public static final String KEY_PUSH_CONTENT = "PUSH_CONTENT";
    public static final String KEY_PUSH_TARGET_TYPE = "PUSH_TARGET_TYPE";
    public static final String KEY_PUSH_ACCOUNT_ID = "PUSH_ACCOUNT_ID";

    @Deprecated
    public static final String PT = "-100000";

    /**
     * Type codes are not contiguous: 100, 101, 110, 111 and 150. TYPE_LINK is the fallback getType
     * uses for an unset type.
     */
    public static final int TYPE_LINK = 101;
    public static final int TYPE_API = 100;
    public static final int TYPE_NTALKER = 110;
    public static final int TYPE_TEXT = 111;
    public static final int TYPE_CONCRETE_ITEM = 150;

    private long pushId;

    /**
     * Kept as an Integer so an unset type can be detected; setType takes a primitive, so once set
     * it cannot go back to null.
     */
    private Integer type;
    private int pushTargetType;
    private long accountId;
    private int appType;
    /**
     * Starts as the same literal as PT, written out rather than referencing PT, so changing PT
     * alone does not change this default.
     */
    @Deprecated
    private String pt = "-100000";
    private int hasRead;
    private String title;
    private String description;
    private Long createTime;
    private Long lastModifyTime;
    private Long pushTime;

    private MessageContent content;

    private BCUser account;

    private String alias;

    private String tag;

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public int getType() {
        // Example: new PushMessage().getType() returns 101 (TYPE_LINK), while toString on the same
        // object prints type=null.
        return type == null ? TYPE_LINK : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPushTargetType() {
        return pushTargetType;
    }

    public void setPushTargetType(int pushTargetType) {
        this.pushTargetType = pushTargetType;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getPushTime() {
        // Same null fallback, with -1 for no push time; createTime and lastModifyTime have no such
        // fallback and may return null.
        return pushTime == null ? -1 : pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public BCUser getAccount() {
        return account;
    }

    public void setAccount(BCUser account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Builds the text from the fields directly, not the getters, so an unset type or pushTime
        // shows as null; string fields are wrapped in single quotes without escaping, and account
        // and content appear through their own toString, or as null.
        return "PushMessage{" +
                "pushId=" + pushId +
                ", type=" + type +
                ", pushTargetType=" + pushTargetType +
                ", accountId=" + accountId +
                ", appType=" + appType +
                ", pt='" + pt + '\'' +
                ", hasRead=" + hasRead +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", createTime=" + createTime +
                ", lastModifyTime=" + lastModifyTime +
                ", pushTime=" + pushTime +
                ", account=" + account +
                ", alias='" + alias + '\'' +
                ", tag='" + tag + '\'' +
                ", content=" + content +
                '}';
    }
}
