/*
 * Callback interface that delivers one MaterialInfo object to the implementer.
 */
package com.taldator.inter;

import com.taldator.net.response.MaterialInfo;

public interface OnRequireMaterialInfoResponseListener {

    public void onRequireInfoResponseData(MaterialInfo info);
}
