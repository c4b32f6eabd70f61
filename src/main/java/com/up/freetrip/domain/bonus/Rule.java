/*
 * Describes a bonus-point rule: its title and description, the score it grants, its type, an
 * enabled flag, amount bounds and an interval. Each optional value sits in a boxed field, and its
 * getter swaps null for a default, so callers only ever get primitives. Setters take primitives,
 * so a field that has been set once stays non-null.
 */
package com.up.freetrip.domain.bonus;

import com.up.freetrip.domain.FreeTrip;

public class Rule extends FreeTrip{
    /**
     * Type codes for the type field. TYPE_INC is both the field's starting value and the fallback
     * in getType.
     */
    public static final int TYPE_INC = 1000;
    public static final int TYPE_DESC = 1001;
    public static final int TYPE_OTHER = 1002;
    private long ruleId;
    private String title; // 标题
    private String description; // 规则描述
    private Integer score; // 积分
    private Integer type = TYPE_INC; // 积分类型:+ - #
    private Long createTime; // 创建时间
    private Long lastModifyTime; // 最后修改时间
    private Integer isEnabled; // 是否激活
    private Long minimum; // 最低金额
    private Long maximum; // 最高额度
    private Integer interval; // 获得间隔

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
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

    public int getScore() {
        return score == null?0:score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type == null?TYPE_INC:type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime == null?0:createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime == null?0:lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * An unset flag reads as 1, while the other numeric getters here fall back to 0.
     */
    public int getIsEnabled() {
        return isEnabled == null?1:isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Minimum and maximum both read 0 when unset, so a caller cannot tell an unset bound from a
     * real bound of zero.
     */
    public long getMinimum() {
        return minimum == null?0:minimum;
    }

    public void setMinimum(long minimum) {
        this.minimum = minimum;
    }

    public long getMaximum() {
        return maximum == null?0:maximum;
    }

    public void setMaximum(long maximum) {
        this.maximum = maximum;
    }

    public int getInterval() {
        return interval == null?0:interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
