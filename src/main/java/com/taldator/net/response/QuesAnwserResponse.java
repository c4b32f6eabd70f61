/*
 * One question and its answer as read-only text, each null if absent.
 */
package com.taldator.net.response;

public class QuesAnwserResponse {

    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
