/*
 * One process log entry: log_content with its time, both kept as read-only text.
 */
package com.taldator.net.response;

public class RiYouProcessNode {

    private String log_content;
    private String time;

    public String getLog_content() {
        return log_content;
    }

    public String getTime() {
        return time;
    }
}
