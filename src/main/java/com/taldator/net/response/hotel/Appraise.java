/*
 * Serializable holder for a single score, kept as a string.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class Appraise implements Serializable {

    private String score;

    public String getScore() {
        return score;
    }
}
