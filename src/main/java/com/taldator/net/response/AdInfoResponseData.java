/*
 * Models one ad slot as a name string plus a list of Content entries, each holding six strings.
 * Both levels are Serializable, and every setter returns its own object, so a slot and its entries
 * can be built in chained calls. The list and the strings are stored exactly as given and stay
 * null until set.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class AdInfoResponseData implements Serializable {
    private String name;//modulename： 广告的mark点
    private List<Content> content;//多图内容

    public String getName() {
        return name;
    }

    public AdInfoResponseData setName(String name) {
        this.name = name;
        return this;
    }

    public List<Content> getContent() {
        return content;
    }

    public AdInfoResponseData setContent(List<Content> content) {
        this.content = content;
        return this;
    }

    /**
     * Content is a non-static inner class, so creating one needs an enclosing AdInfoResponseData,
     * and Java serialization of a Content also writes that enclosing object.
     */
    public class Content implements Serializable {
        private String multiple;//count： 当前广告多图数量
        private String multiple_range;//radio_name： 广告位的描述
        private String name_cn;//name_cn： 广告的中文名
        private String image;//img： 广告图片URL
        private String link;//link： 外链接
        private String trip_id;//id : trip的Id

        /**
         * multiple is held as text rather than a number, so parse it before any arithmetic; three
         * images would be kept as "3".
         */
        public String getMultiple() {
            return multiple;
        }

        public Content setMultiple(String multiple) {
            this.multiple = multiple;
            return this;
        }

        public String getMultiple_range() {
            return multiple_range;
        }

        public Content setMultiple_range(String multiple_range) {
            this.multiple_range = multiple_range;
            return this;
        }

        public String getName_cn() {
            return name_cn;
        }

        public Content setName_cn(String name_cn) {
            this.name_cn = name_cn;
            return this;
        }

        public String getImage() {
            return image;
        }

        public Content setImage(String image) {
            this.image = image;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Content setLink(String link) {
            this.link = link;
            return this;
        }

        public String getTrip_id() {
            return trip_id;
        }

        public Content setTrip_id(String trip_id) {
            this.trip_id = trip_id;
            return this;
        }
    }
}
