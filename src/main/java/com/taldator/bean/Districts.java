package com.taldator.bean;

import java.util.ArrayList;

public class Districts {
    private ArrayList<District> district;

    public ArrayList<District> getDistrict() {
        return district;
    }

    public void setDistrict(ArrayList<District> district) {
        this.district = district;
    }
}
