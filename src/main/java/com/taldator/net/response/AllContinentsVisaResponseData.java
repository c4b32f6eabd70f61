/*
 * Holds an ArrayList of ContinentVisaList entries in data; the class is Serializable, and setData
 * stores the given list and returns void.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签证顶部产品接口返回的数据
 */

public class AllContinentsVisaResponseData implements Serializable {

    /**
     * 所有目的地
     */
    private ArrayList<ContinentVisaList> data;

    public ArrayList<ContinentVisaList> getData() {
        return data;
    }

    public void setData(ArrayList<ContinentVisaList> data) {
        this.data = data;
    }
}
