/*
 * Wraps a list of strings that can be read only through getList.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class AllTipsResponseData {

    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
