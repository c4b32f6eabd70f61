/*
 * Serializable filter option holding ids and descriptions plus a checked flag. The flag,
 * facilitiesId and facilitiesDesc have setters, so a caller can toggle the selection and relabel
 * the option in place. id and desc stay as created.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class SortFacilities implements Serializable {

    /**
     * Starts false, so a new option is unselected until setChecked(true) is called.
     */
    private boolean checked;
    private String desc;
    private String facilitiesDesc;
    private String facilitiesId;
    private String id;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDesc() {
        return desc;
    }

    public String getFacilitiesDesc() {
        return facilitiesDesc;
    }

    public void setFacilitiesDesc(String facilitiesDesc) {
        this.facilitiesDesc = facilitiesDesc;
    }

    public String getFacilitiesId() {
        return facilitiesId;
    }

    public void setFacilitiesId(String facilitiesId) {
        this.facilitiesId = facilitiesId;
    }

    public String getId() {
        return id;
    }
}
