/*
 * Holds one user comment: a float score, an account alias, and positive and negative texts kept in
 * two separate strings. Nothing limits the score's range; it reads 0.0 until set, and either text
 * may stay null.
 */
package com.up.freetrip.domain.sns;

import com.up.freetrip.domain.FreeTrip;

/**
 * 用户评论：评分、正面与负面评价
 */
public class Comment extends FreeTrip {

    private float score;

    private String accountAlias;

    private String positive;

    private String negative;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }
}
