/*
 * Holds two lists, taglist and typelist, that share one element type, TagAndTypeBean, so each
 * entry carries tag fields and type fields alike.
 */
package com.taldator.net.response;

import java.util.List;

public class GetLocalPlayProductListResponseData {

    private List<TagAndTypeBean> taglist;
    private List<TagAndTypeBean> typelist;

    public List<TagAndTypeBean> getTaglist() {
        return taglist;
    }

    public List<TagAndTypeBean> getTypelist() {
        return typelist;
    }

    /**
     * Serves both lists, and nothing here requires any of its four fields, so a reader should
     * allow each to be null.
     */
    public static class TagAndTypeBean {

        private String productType;
        private String tagId;
        private String tagName;
        private String typeName;

        public String getProductType() {
            return productType;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
