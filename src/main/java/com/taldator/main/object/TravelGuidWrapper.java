/*
 * Turns a TravelGuide into an ordered list of titled sections. getWrappers calls add once for each
 * guide field in a fixed order, and add drops any section whose text is empty and attaches at most
 * one picture. Only the visa section gets TYPE_VISA; every other section is TYPE_TEXT.
 */
package com.taldator.main.object;

import android.text.TextUtils;

import com.up.freetrip.domain.guide.TravelGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a country guide's basic information: a title, its text, the pictures that go
 * with it and its type (TYPE_VISA for the entry section, which offers the visa products).
 */
public class TravelGuidWrapper {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VISA = 1;

    private String title;
    private String text;
    private int type;
    private List<ImageData> imageDatas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ImageData> getImageDatas() {
        return imageDatas;
    }

    public void setImageDatas(List<ImageData> imageDatas) {
        this.imageDatas = imageDatas;
    }

    /**
     * The guide's text sections in reading order; a section without text is left out, a picture
     * goes with the section it belongs to. A null guide gives null.
     */
    public static List<TravelGuidWrapper> getWrappers(TravelGuide guide) {
        if (guide == null) {
            return null;
        }
        // The order of the add calls below is the order of the sections on screen; e.g. a guide
        // with only rate and socket text gives two sections, rate first.
        List<TravelGuidWrapper> wrappers = new ArrayList<>();
        add(wrappers, "签证信息", guide.getVisaInfo(), guide.getVisaImage(), TYPE_VISA);
        add(wrappers, "落地签", guide.getVoaInfo(), guide.getVoaImage(), TYPE_TEXT);
        // Sections passed a null image never get a picture, only an empty image list.
        add(wrappers, "货币汇率", guide.getRateInfo(), null, TYPE_TEXT);
        add(wrappers, "电源插座", guide.getSocketInfo(), guide.getSocketImage(), TYPE_TEXT);
        add(wrappers, "拨号方式", guide.getDialingInfo(), null, TYPE_TEXT);
        add(wrappers, "紧急电话", guide.getEmergentTelephoneInfo(), null, TYPE_TEXT);
        add(wrappers, "旅游季节", guide.getTravelSeasonInfo(), null, TYPE_TEXT);
        add(wrappers, "出行贴士", guide.getTravelTips(), null, TYPE_TEXT);
        add(wrappers, "购物指南", guide.getShoppingGuide(), null, TYPE_TEXT);
        add(wrappers, "退税指南", guide.getDrawbackGuide(), null, TYPE_TEXT);
        return wrappers;
    }

    private static void add(List<TravelGuidWrapper> wrappers, String title, String text, String image, int type) {
        // TextUtils.isEmpty treats null and "" alike, so a missing text skips the whole section
        // even when an image is present.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TravelGuidWrapper wrapper = new TravelGuidWrapper();
        wrapper.setTitle(title);
        wrapper.setText(text);
        wrapper.setType(type);
        // Always a list and never null, so readers can iterate it without a check; it holds zero
        // or one image.
        List<ImageData> images = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            ImageData imageData = new ImageData();
            imageData.setImageUri(image);
            // The section title doubles as the picture's description.
            imageData.setImageDescription(title);
            images.add(imageData);
        }
        wrapper.setImageDatas(images);
        wrappers.add(wrapper);
    }
}
