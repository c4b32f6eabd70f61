package com.taldator.bean;

import java.util.ArrayList;

public class Provinces {
    private ArrayList<Province> province;

    public ArrayList<Province> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<Province> province) {
        this.province = province;
    }
}
