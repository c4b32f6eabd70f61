/*
 * Getter and setter bean naming an account, trade, item and material, along with the list of
 * uploaded files to delete.
 */
package com.taldator.net.request;

import com.taldator.net.response.UserUploadedFile;

import java.util.ArrayList;

public class DeleteUploadImgRequestData {
    private String account_id;
    private String trade_id;
    private String item_id;
    private String materialId;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here.
     */
    private ArrayList<UserUploadedFile> fileArray;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public ArrayList<UserUploadedFile> getFileArray() {
        return fileArray;
    }

    public void setFileArray(ArrayList<UserUploadedFile> fileArray) {
        this.fileArray = fileArray;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
