package com.taldator.bean;

import java.util.ArrayList;

public class Cities {
    private ArrayList<City> city;

    public ArrayList<City> getCity() {
        return city;
    }

    public void setCity(ArrayList<City> city) {
        this.city = city;
    }
}
