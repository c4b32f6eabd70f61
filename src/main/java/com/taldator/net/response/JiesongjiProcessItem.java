/*
 * One step in a process log: the time, a point_id with its point_name, and log_content text. The
 * class is Serializable and read-only. Time is a string, so ordering entries by it needs parsing
 * first.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class JiesongjiProcessItem implements Serializable {

    private String log_content;
    private String point_id;
    private String point_name;
    private String time;

    public String getLog_content() {
        return log_content;
    }

    public String getPoint_id() {
        return point_id;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getTime() {
        return time;
    }
}
