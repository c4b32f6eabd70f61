/*
 * Carries one file string that stays null until setFile runs.
 */
package com.taldator.net.request.photo;

public class PhotoEnviromentCheckRequestData {
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
