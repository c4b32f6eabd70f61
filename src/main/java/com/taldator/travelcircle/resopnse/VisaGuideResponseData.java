/*
 * Describes one visa guide: id, cover URL, title, creation and publish times, source and author,
 * all strings with no format checks. The class is Serializable, so its field names are part of its
 * default serialized form.
 */
package com.taldator.travelcircle.resopnse;

import java.io.Serializable;

public class VisaGuideResponseData implements Serializable{
    private String guideId;
    private String guideCoverUrl;
    private String guideTitle;
    private String guideCreateTime;
    private String guidePublishTime;
    private String guideFrom;
    private String guideAuthor;

    public String getGuidePublishTime() {
        return guidePublishTime;
    }

    /**
     * Only this setter returns the object for chaining. Every other setter here returns void, so a
     * chain cannot continue past any of them.
     */
    public VisaGuideResponseData setGuidePublishTime(String guidePublishTime) {
        this.guidePublishTime = guidePublishTime;
        return this;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getGuideCoverUrl() {
        return guideCoverUrl;
    }

    public void setGuideCoverUrl(String guideCoverUrl) {
        this.guideCoverUrl = guideCoverUrl;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public String getGuideCreateTime() {
        return guideCreateTime;
    }

    public void setGuideCreateTime(String guideCreateTime) {
        this.guideCreateTime = guideCreateTime;
    }

    public String getGuideFrom() {
        return guideFrom;
    }

    public void setGuideFrom(String guideFrom) {
        this.guideFrom = guideFrom;
    }

    public String getGuideAuthor() {
        return guideAuthor;
    }

    public void setGuideAuthor(String guideAuthor) {
        this.guideAuthor = guideAuthor;
    }
}
