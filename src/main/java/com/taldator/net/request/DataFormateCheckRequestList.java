/*
 * Groups DataFormateCheckRequestData entries in one list stored by reference, so setCheckList
 * keeps the caller's list rather than a copy.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class DataFormateCheckRequestList {
  private ArrayList<DataFormateCheckRequestData> checkList;

    public ArrayList<DataFormateCheckRequestData> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<DataFormateCheckRequestData> checkList) {
        this.checkList = checkList;
    }
}
