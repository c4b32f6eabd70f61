/*
 * Holds uploaded files in two forms, an ArrayList of UserUploadedFile and a String array
 * imagearray, with nothing keeping the two in step.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class UserUploadedFileResponseData {

    private ArrayList<UserUploadedFile> file_array;
    private String[] imagearray;

    public ArrayList<UserUploadedFile> getFile_array() {
        return file_array;
    }

    public String[] getImagearray() {
        return imagearray;
    }
}
