/*
 * Extends ResponseVo with a nested DataBean that holds name, title, subtitle and a List of
 * ContentBean items; each item has image, link, name_cn and subtitle. Reading an item takes
 * getData, then getContent, then an index, and any step can return null if that part was never
 * filled.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class VipQuanyiResponVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an enclosing VipQuanyiResponVo instance.
     */
    public static class DataBean {

        private List<ContentBean> content;
        private String name;
        private String subtitle;
        private String title;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Also static, so items exist independently of any DataBean.
         */
        public static class ContentBean {

            private String image;
            private String link;
            private String name_cn;
            private String subtitle;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getName_cn() {
                return name_cn;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
