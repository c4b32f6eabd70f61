package com.unionpay;

import android.os.Bundle;

/**
 * Stands in for the UnionPay SDK's UPQuerySEPayInfoCallback: the answer to
 * {@link UPPayAssistEx#getSEPayInfo}, which device wallet (SE pay) the phone offers.
 */
public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
