/*
 * Response for a list of small outbound entries, each with an image, link, name_cn and subtitle;
 * unlike the banner response it caches nothing. Its nested beans are Serializable, so a whole
 * DataBean can be passed along, for example as an Intent extra.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class OutboundMiniResponVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when the payload had no content list; getContent returns this reference itself.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {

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
