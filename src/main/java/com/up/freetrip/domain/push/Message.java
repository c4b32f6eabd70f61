/*
 * Carries the settings of one push to be sent: its type, title and description, how it reminds the
 * user, who it targets, when it is sent and expires, what happens after it is opened, a Wi-Fi flag
 * and a content object. Each setting is a plain field with a getter and setter and no checks, and
 * the public int constants give the values meant for the matching fields. Several constant groups
 * reuse the same numbers; for example 1000 is a reminder type, a push type, a send type and a post
 * action, so a code is read only through the field that holds it.
 */
package com.up.freetrip.domain.push;

import com.up.freetrip.domain.FreeTrip;

public class Message extends FreeTrip {

    /**
     * 消息推送初始化
     */
    public static final int NO_HANDLE = 0;
    /**
     * handleStatus is a primitive int, so a new Message starts at 0, which is NO_HANDLE.
     */
    public static final int HANDLED = 1;

    /**
     * The same 0 default applies to isReminderInNoticationBar, so a fresh Message holds
     * NO_REMINDER_IN_NOTICATION_BAR.
     */
    public static final int REMINDER_IN_NOTICATION_BAR = 1;
    public static final int NO_REMINDER_IN_NOTICATION_BAR = 0;

    public static final int REMINDER_TYPE_VOICE = 1000;
    public static final int REMINDER_TYPE_SHOCK = 1001;
    public static final int REMINDER_TYPE_BREATHING_LAMP = 1002;

    /**
     * Five target kinds; the class keeps tag, regIds, accountIds and aliases side by side and does
     * not tie which one is filled to pushTargetType.
     */
    public static final int TARGET_TYPE_ALL = 2000;
    public static final int TARGET_TYPE_TAG = 2001;
    public static final int TARGET_TYPE_REG = 2002;
    public static final int TARGET_TYPE_ALIAS = 2003;
    public static final int TARGET_TYPE_ACCOUNT = 2004;

    public static final int PUSH_TYPE_NOTIFICATION_BAR = 1000;
    public static final int PUSH_TYPE_PASSTHROUGH = 1001;

    /**
     * Here 1 means NO_LIMIT_WIFI and 0 means LIMIT_WIFI, so the int default of isLimitWifi is
     * LIMIT_WIFI.
     */
    public static final int NO_LIMIT_WIFI = 1;
    public static final int LIMIT_WIFI = 0;

    public static final int SEND_TYPE_IMMEDIATE = 1000;// 即时发送
    public static final int SEND_TYPE_TIME = 1001;// 指定时间发送

    public static final int POST_ACTION_LAUNCH_APP = 1000;// 打开APP
    public static final int POST_ACTION_OPEN_WEB = 1001;// 打开网页
    public static final int POST_ACTION_OPEN_PAGE_IN_APP = 1002;// App内打开特定页面


    private long msgId;
    /**
     * pushType defaults to 0, which is neither PUSH_TYPE code until a setter assigns one.
     */
    private int pushType;
    private int handleStatus;
    private int isReminderInNoticationBar;
    /**
     * Arrays are stored and returned by reference, so changing an array after passing it to
     * setReminderTypes or receiving it from getReminderTypes changes this message too; the same
     * holds for regIds, accountIds and aliases.
     */
    private int[] reminderTypes;

    private String pushTitle;
    private String pushDescription;
    private int pushTargetType;

    private String tag;
    private long[] regIds;
    private long[] accountIds;
    private String[] aliases;

    private int postAction;

    private int sendType;
    /**
     * sendTime and expirationTime are nullable Longs returned exactly as stored, with no -1
     * mapping, so callers reading them must handle null.
     */
    private Long sendTime;
    /**
     * createTime is a primitive, so it reads 0 until setCreateTime is called.
     */
    private long createTime;
    private Long expirationTime;
    private int pushCategory;
    private int isLimitWifi;
    private int contentType;
    private MessageContent content;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public int getIsReminderInNoticationBar() {
        return isReminderInNoticationBar;
    }

    public void setIsReminderInNoticationBar(int isReminderInNoticationBar) {
        this.isReminderInNoticationBar = isReminderInNoticationBar;
    }

    public int[] getReminderTypes() {
        return reminderTypes;
    }

    public void setReminderTypes(int[] reminderTypes) {
        this.reminderTypes = reminderTypes;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushDescription() {
        return pushDescription;
    }

    public void setPushDescription(String pushDescription) {
        this.pushDescription = pushDescription;
    }

    public int getPushTargetType() {
        return pushTargetType;
    }

    public void setPushTargetType(int pushTargetType) {
        this.pushTargetType = pushTargetType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long[] getRegIds() {
        return regIds;
    }

    public void setRegIds(long[] regIds) {
        this.regIds = regIds;
    }

    public long[] getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(long[] accountIds) {
        this.accountIds = accountIds;
    }

    public String[] getAliases() {
        return aliases;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public int getPostAction() {
        return postAction;
    }

    public void setPostAction(int postAction) {
        this.postAction = postAction;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getPushCategory() {
        return pushCategory;
    }

    public void setPushCategory(int pushCategory) {
        this.pushCategory = pushCategory;
    }

    public int getIsLimitWifi() {
        return isLimitWifi;
    }

    public void setIsLimitWifi(int isLimitWifi) {
        this.isLimitWifi = isLimitWifi;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
