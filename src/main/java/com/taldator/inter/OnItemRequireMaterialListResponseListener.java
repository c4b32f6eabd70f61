/*
 * Callback interface through which a whole list of Material objects is passed to the implementer
 * in a single call.
 */
package com.taldator.inter;

import com.taldator.net.response.Material;

import java.util.ArrayList;

public interface OnItemRequireMaterialListResponseListener {

    public void onItemRequireMaterialListResponseData(ArrayList<Material> listMaterial);
}
