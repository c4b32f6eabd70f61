/*
 * Serializable holder for a list of package SKU response items. Its setter returns the instance,
 * so calls can be chained.
 */
package com.taldator.elecVisa.obj;

import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;

import java.io.Serializable;
import java.util.List;

public class ElecVisaSkuInfos implements Serializable{


    private List<VisaInfoPackageSkuInfoResponseData> skuInfos;


    public List<VisaInfoPackageSkuInfoResponseData> getSkuInfos() {
        return skuInfos;
    }

    public ElecVisaSkuInfos setSkuInfos(List<VisaInfoPackageSkuInfoResponseData> skuInfos) {
        this.skuInfos = skuInfos;
        return this;
    }
}
