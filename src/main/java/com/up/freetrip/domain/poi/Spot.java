/*
 * Bean for one point of interest, holding where it is (position, city), what it is (category,
 * themes, bookable types), how it rates (point, star, mark, rank), plus descriptive text and
 * contacts. Consumption uses the -1 sentinel and the proposal times use 0 as their unset marker.
 * The getters return these raw, so every reader must handle the markers itself. Changing them
 * affects the route ordering that the class comment ties to the suggested visit time.
 */
package com.up.freetrip.domain.poi;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.BusinessHours;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.prod.meta.ProdType;
import com.up.freetrip.domain.res.Resource;

import java.util.List;

/**
 * 兴趣点（景点、酒店、餐厅等）：位置、类别、评分与营业时间；OVRPUtil按它的建议游览时间排路线
 */
public class Spot extends FreeTrip {

    /** getConsumption在未设置消费金额时返回此值 */
    public static final float CONSUMPTION_NULL = -1f;

    /**
     * Category supplies the default visit duration when proposalTime is 0, according to the
     * proposalTime comment.
     */
    private Category category;

    private Position position;

    private City city;

    /**
     * title, englishTitle and localTitle are three independent names; none is filled from another.
     */
    private String title;

    /**
     * A long id; the default 0 is what an unset id reads as.
     */
    private long poiId;

    private String coverUrl;

    private String englishTitle;

    /**
     * point and star are floats and mark is an int; this class keeps them side by side without
     * relating or bounding any of them.
     */
    private float point;

    private float star;

    private int mark;

    private String overview;

    /**
     * The lists themes, resources and bookableTypes are stored and returned as the same
     * references, never copied.
     */
    private List<Theme> themes;

    /**
     * A plain int ordering value; nothing here sorts spots by it.
     */
    private int rank;

    /**
     * A float radius stored as given; this class does not fix its unit.
     */
    private float radius;

    private List<Resource> resources;

    private String tips;

    private String localTitle;

    private BusinessHours businessHours;

    /**
     * phone and webSite are free-form strings stored without validation.
     */
    private String phone;

    private String webSite;

    private List<ProdType> bookableTypes;

    /** 人均消费；未设置时为CONSUMPTION_NULL */
    private float consumption = CONSUMPTION_NULL;

    /** 建议游览时长(毫秒)，0表示未设置，由类别给出默认值 */
    private long proposalTime;

    /** 建议开始/结束游览的钟点(毫秒)，0表示未设置，用营业时间 */
    private long proposalStartTime;

    /**
     * Same unit and the same 0 rule as proposalStartTime.
     */
    private long proposalEndTime;


    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLocalTitle() {
        return localTitle;
    }

    public void setLocalTitle(String localTitle) {
        this.localTitle = localTitle;
    }

    public BusinessHours getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(BusinessHours businessHours) {
        this.businessHours = businessHours;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public List<ProdType> getBookableTypes() {
        return bookableTypes;
    }

    public void setBookableTypes(List<ProdType> bookableTypes) {
        this.bookableTypes = bookableTypes;
    }

    /**
     * Returns -1 when no amount was set, so compare with CONSUMPTION_NULL rather than reading
     * negatives as prices; a real 0 stays distinct from unset.
     */
    public float getConsumption() {
        return consumption;
    }

    /**
     * Passing CONSUMPTION_NULL sets the amount back to unset.
     */
    public void setConsumption(float consumption) {
        this.consumption = consumption;
    }

    /**
     * Returns the raw field, 0 included; the category default is not applied here, so callers must
     * handle 0 themselves.
     */
    public long getProposalTime() {
        return proposalTime;
    }

    public void setProposalTime(long proposalTime) {
        this.proposalTime = proposalTime;
    }

    /**
     * Also the raw value: 0 comes back unchanged, and this getter does not consult business hours.
     */
    public long getProposalStartTime() {
        return proposalStartTime;
    }

    public void setProposalStartTime(long proposalStartTime) {
        this.proposalStartTime = proposalStartTime;
    }

    public long getProposalEndTime() {
        return proposalEndTime;
    }

    public void setProposalEndTime(long proposalEndTime) {
        this.proposalEndTime = proposalEndTime;
    }
}
