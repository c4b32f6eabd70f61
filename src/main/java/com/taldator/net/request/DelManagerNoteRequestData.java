/*
 * Holds a single note_id string, null until set and never checked.
 */
package com.taldator.net.request;

public class DelManagerNoteRequestData {
    private String note_id;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
