/*
 * Response carrying a list of banner entries, each with an image, a name_cn text and a link.
 * update runs the parent's update first and then copies the payload into shared preferences, so a
 * cached copy outlives this object. The DataBean is stored as JSON text made by Json_U, not kept
 * as an object.
 */
package com.taldator.net.response;

import android.content.Context;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

/**
 * Banners of the outbound-travel home tab. update caches data, so the tab can show the last
 * banners before the next answer arrives.
 */
public class OutboundBannerResponVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Writes data as JSON under outbound_data_banner in the cache_outbound preferences, where the
     * outbound tab reads it back as a DataBean. Only code 100000 with data is cached.
     */
    @Override
    public void update(Context context) {
        // The parent's update always runs first, whatever the code turns out to be.
        super.update(context);
        // A response with code 100000 but null data, or with any other code, writes nothing, so
        // the earlier cached banners stay in place.
        if (getCode() == 100000 && data != null) {
            Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(context, "cache_outbound", Context.MODE_PRIVATE);
            // getInstance may return null here; caching is then skipped without an error.
            if (null != sharedpreference_U) {
                sharedpreference_U.putString("outbound_data_banner", Json_U.objToJsonStr(data));
            }
        }
    }

    public static class DataBean {

        /**
         * May be null or empty when the answer had no banners; getContent returns this same list,
         * not a copy.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String image;
            private String name_cn;
            private String link;

            public String getImage() {
                return image;
            }

            public String getName_cn() {
                return name_cn;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
