/*
 * Describes one entry with title, subject, contents, type, status, a finished flag and wantedText,
 * all as strings. finished is text rather than a boolean, and nothing here keeps it in step with
 * status. Every getter returns null for a field that was never filled.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ZiLiaoShouJiDataTimeLines implements Serializable {

    private String contents;
    private String finished;
    private String status;
    private String subject;
    private String title;
    private String type;
    private String wantedText;

    public String getContents() {
        return contents;
    }

    public String getFinished() {
        return finished;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWantedText() {
        return wantedText;
    }
}
