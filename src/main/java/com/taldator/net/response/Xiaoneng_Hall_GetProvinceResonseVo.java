/*
 * Extends ResponseVo with a List of DataBean entries, each an ID and name pair. The nested class
 * is static, so entries need no outer instance, and the list reads null until filled.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class Xiaoneng_Hall_GetProvinceResonseVo extends ResponseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ID;
        private String name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }
    }
}
