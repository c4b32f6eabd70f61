/*
 * Describes one node with an id, sub id, name, title, content, date and status, all strings.
 */
package com.taldator.net.response;

public class NewVisaRoomNodeInfo {

    private String id;
    private String node_content;
    private String node_date;
    private String node_name;
    private String node_title;
    /**
     * The only field with a setter, so callers can change a node's status in place without
     * reloading its other fields.
     */
    private String status;
    private String subid;

    public String getId() {
        return id;
    }

    public String getNode_content() {
        return node_content;
    }

    public String getNode_date() {
        return node_date;
    }

    public String getNode_name() {
        return node_name;
    }

    public String getNode_title() {
        return node_title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubid() {
        return subid;
    }
}
