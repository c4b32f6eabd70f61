/*
 * Holds one map marker's data (coordinates, icons, info-box text, images and colors) and also
 * serves as the Java side of the WebView JavaScript bridge. Its @JavascriptInterface methods pass
 * map events from the page to a single registered MapAnnotationListener, and events are dropped
 * while none is set. Each of the three constructors with arguments fills a different group of
 * fields: a selectable marker with an index, a spot marker with info-box content and a sequence,
 * and a city-style marker with a background image and text color. The setters that return this can
 * be chained.
 */
package com.taldator.main.activity.map;

import android.webkit.JavascriptInterface;

import com.taldator.main.app.MainApp;
import com.taldator.net.utils.LoginServer_U;

/**
 * do map related, as interface of java & js
 */
public class MapAnnotation {

    public MapAnnotation() {
    }

    /**
     * Selectable marker: the info-box fields, sequence and colors stay null.
     */
    public MapAnnotation(double lat, double lng, String icon, long spotId, String iconSelected, boolean isSelected, int index) {
        this.lat = lat;
        this.lng = lng;
        this.icon = icon;
        this.spotId = spotId;
        this.iconSelected = iconSelected;
        this.isSelected = isSelected;
        this.index = index;
    }

    private double lat;
    private double lng;
    private String icon;
    private String sequence;
    private String iconSelected;
    private String iconSide;
    private String infoBoxContentText;
    private String infoBoxImageUrl;
    private String infoBoxSubcontentText;
    private long spotId;
    private boolean isSelected;
    private boolean isAuto;
    private int index;
    private String textColor;
    private String infoBoxText;
    private String infoBoxCloseBoxUrl;//关闭按钮
    private String infoBoxCityName;// 城市名称
    private String infoBoxBgImgUrl;//背景图片
    private String infoBoxTextColor;//字体颜色

    /**
     * Spot marker with an info box: iconSelected stays null and isSelected false.
     */
    public MapAnnotation(double latitude, double longitude, String pIcon, String pInfoBoxContentText, String pInfoBoxImageUrl,
                         long pId, String infoBoxSubContentText, String sequence, boolean isAuto, String textColor, String iconSide, int index) {
        this.lat = latitude;
        this.lng = longitude;
        this.icon = pIcon;
        this.infoBoxContentText = pInfoBoxContentText;
        this.infoBoxImageUrl = pInfoBoxImageUrl;
        this.spotId = pId;
        this.infoBoxSubcontentText = infoBoxSubContentText;
        this.sequence = sequence;
        this.isAuto = isAuto;
        this.textColor = textColor;
        this.iconSide = iconSide;
        this.index = index;
    }

    /**
     * City-style marker: spotId and index stay 0, and the spot info-box fields stay null.
     */
    public MapAnnotation(double latitude, double longitude, String pIcon, String infoBoxCityName, String infoBoxText, String infoBoxBgImgUrl, String infoBoxTextColor) {
        this.lat = latitude;
        this.lng = longitude;
        this.icon = pIcon;
        this.infoBoxCityName = infoBoxCityName;
        this.infoBoxBgImgUrl = infoBoxBgImgUrl;
        this.infoBoxTextColor = infoBoxTextColor;
        this.infoBoxText = infoBoxText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getIconSide() {
        return iconSide;
    }

    public void setIconSide(String iconSide) {
        this.iconSide = iconSide;
    }

    public String getInfoBoxSubcontentText() {
        return infoBoxSubcontentText;
    }

    public void setInfoBoxSubcontentText(String infoBoxSubcontentText) {
        this.infoBoxSubcontentText = infoBoxSubcontentText;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * Null until setMapAnnotationListener is called; every bridge method checks it before
     * forwarding.
     */
    private MapAnnotationListener mMapAnnotationListener;

    public void setMapAnnotationListener(MapAnnotationListener l){
        mMapAnnotationListener = l;
    }

    public String getInfoBoxText() {
        return infoBoxText;
    }

    public void setInfoBoxText(String infoBoxText) {
        this.infoBoxText = infoBoxText;
    }

    public String getInfoBoxImageUrl() {
        return infoBoxImageUrl;
    }

    public void setInfoBoxImageUrl(String infoBoxImageUrl) {
        this.infoBoxImageUrl = infoBoxImageUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfoBoxContentText() {
        return infoBoxContentText;
    }

    public void setInfoBoxContentText(String infoBoxContentText) {
        this.infoBoxContentText = infoBoxContentText;
    }

    /**
     * Another name for infoBoxImageUrl; it reads and writes the same field as getInfoBoxImageUrl
     * and setInfoBoxImageUrl.
     */
    public String getInfoBoxCoverUrl() {
        return infoBoxImageUrl;
    }

    public void setInfoBoxCoverUrl(String infoBoxCoverUrl) {
        this.infoBoxImageUrl = infoBoxCoverUrl;
    }

    public String getInfoBoxCloseBoxUrl() {
        return infoBoxCloseBoxUrl;
    }

    public void setInfoBoxCloseBoxUrl(String infoBoxCloseBoxUrl) {
        this.infoBoxCloseBoxUrl = infoBoxCloseBoxUrl;
    }

    public long getSpotId() {
        return spotId;
    }

    public void setSpotId(long spotId) {
        this.spotId = spotId;
    }

    /**
     * Another name for getInfoBoxSubcontentText; both read the same field.
     */
    public String getInfoBoxSubContentText() {
        return infoBoxSubcontentText;
    }

    public void setInfoBoxSubContentText(String infoBoxSubContentText) {
        this.infoBoxSubcontentText = infoBoxSubContentText;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getInfoBoxCityName() {
        return infoBoxCityName;
    }

    public void setInfoBoxCityName(String infoBoxCityName) {
        this.infoBoxCityName = infoBoxCityName;
    }

    public String getInfoBoxBgImgUrl() {
        return infoBoxBgImgUrl;
    }

    public void setInfoBoxBgImgUrl(String infoBoxBgImgUrl) {
        this.infoBoxBgImgUrl = infoBoxBgImgUrl;
    }

    public String getInfoBoxTextColor() {
        return infoBoxTextColor;
    }

    public void setInfoBoxTextColor(String infoBoxTextColor) {
        this.infoBoxTextColor = infoBoxTextColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public MapAnnotation setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        return this;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public MapAnnotation setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
        return this;
    }

    /**
     * Same effect as setAuto, but returns this for chaining.
     */
    public MapAnnotation setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
        return this;
    }

    @JavascriptInterface
    public long onInfoBoxClick(long id){
        if(mMapAnnotationListener != null){
            mMapAnnotationListener.onInfoBoxClick(id);
        }
        return id;
    }

    @JavascriptInterface
    public String getUserInfo() {
        return LoginServer_U.getInstance(MainApp.getInstance()).getUserId();
    }


    @JavascriptInterface
    public void onMapMove(double lat, double lng, double radius){
        if(mMapAnnotationListener != null){
            mMapAnnotationListener.onMapMove(lat, lng, radius);
        }
    }

    @JavascriptInterface
    public void onMarkerClick(long spotid, int index){
        if(mMapAnnotationListener != null){
            mMapAnnotationListener.onMarkerClick(spotid, index);
        }
    }

    /**
     * Receives map events from the bridge methods above; all of them may arrive off the UI thread.
     */
    public interface MapAnnotationListener{

        void onInfoBoxClick(long id);

        void onMapMove(double lat, double lng, double radius);

        void onMarkerClick(long spotId, int index);
    }
}
