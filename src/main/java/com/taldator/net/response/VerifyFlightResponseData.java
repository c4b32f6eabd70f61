/*
 * Carries one sessionId string, which reads null until filled from outside the class.
 */
package com.taldator.net.response;

public class VerifyFlightResponseData {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
