/*
 * Getter and setter bean describing uploaded material for one account, trade, traveler and item,
 * together with paths and ids of the files.
 */
package com.taldator.net.request;

public class UploadMaterialItemRequestData {

    private String account_id;
    private String trade_id;
    private String traveler_id;
    private String item_id;
    /**
     * materialId and material_id are separate fields, as are fileId and file_id; setting one
     * leaves the other untouched.
     */
    private String materialId;
    private String fileId;
    private String image_id;
    private String material_id;
    /**
     * file_path and file_id are separate arrays stored by reference; nothing here ties their
     * lengths or order together.
     */
    private String[] file_path;
    private String[] file_id;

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

    public String getTraveler_id() {
        return traveler_id;
    }

    public void setTraveler_id(String traveler_id) {
        this.traveler_id = traveler_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String[] getFile_path() {
        return file_path;
    }

    public void setFile_path(String[] file_path) {
        this.file_path = file_path;
    }

    public String[] getFile_id() {
        return file_id;
    }

    public void setFile_id(String[] file_id) {
        this.file_id = file_id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }
}
