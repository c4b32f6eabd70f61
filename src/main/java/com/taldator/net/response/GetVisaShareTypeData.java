/*
 * Share content with a title, content text, image and avatar URLs as strings, plus an in-memory
 * Bitmap. The class is not Serializable, and the Bitmap has no setter, so it stays null unless
 * assigned from outside the class.
 */
package com.taldator.net.response;

import android.graphics.Bitmap;

public class GetVisaShareTypeData {

    private Bitmap bitmap;
    private String share_avatar;
    private String share_content;
    private String share_image;
    private String share_title;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getShare_avatar() {
        return share_avatar;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }
}
