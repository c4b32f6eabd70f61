/*
 * Carries only a platform string, under the property name platForm as spelled.
 */
package com.taldator.net.request;

public class VisaAllContinentsRequestData {
    private String platForm;

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }
}
