/*
 * Holds a list of TagListBean entries, each pairing a Chinese name with a type string. Both levels
 * are read-only and may be null.
 */
package com.taldator.net.response;

import java.util.List;

public class FeaturesVisaTagResponseData {

    private List<TagListBean> tagList;

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public static class TagListBean {

        private String nameCn;
        private String type;

        public String getNameCn() {
            return nameCn;
        }

        public String getType() {
            return type;
        }
    }
}
