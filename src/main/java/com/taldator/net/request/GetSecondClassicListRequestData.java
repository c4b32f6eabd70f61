/*
 * Holds productType, codeType and code strings. Nothing checks that codeType and code fit
 * together, and each field stays null until set.
 */
package com.taldator.net.request;

public class GetSecondClassicListRequestData {
    private String productType;
    private String codeType;
    private String code;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
