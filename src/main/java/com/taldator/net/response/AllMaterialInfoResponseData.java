/*
 * Wraps a list of MaterialInfoResponseData, which is exposed only through a getter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class AllMaterialInfoResponseData {

    private ArrayList<MaterialInfoResponseData> materials;

    public ArrayList<MaterialInfoResponseData> getMaterials() {
        return materials;
    }
}
