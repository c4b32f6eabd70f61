/*
 * Holds only a manager_id string, stored without any check and null until set.
 */
package com.taldator.net.request;

public class GetManagerNoteRequestData {
    private String manager_id;

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }
}
