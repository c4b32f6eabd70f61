/*
 * Holds the data shared by every item type here (Line, PickupService and Ticket extend it):
 * titles, cover, prices, stock counts, date window, status flags, and links to a business,
 * country, provider and resource list. Most fields are nullable wrappers, but their getters return
 * primitives and turn null into -1 or a named default constant. A caller therefore never sees null
 * for those values but must treat -1 as "unset". The setters take primitives, so once a field is
 * set it cannot be put back to null through them. The int constants beside a field are the codes
 * that field is meant to hold.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Provider;
import com.up.freetrip.domain.product.Business;
import com.up.freetrip.domain.res.Resource;

import java.util.List;

public class Item extends FreeTrip {

    /**
     * Stays null until setBusiness is called; the getter passes null through unchanged.
     */
    private Business business;

    /**
     * Primitive, so it is 0 until set. Line and PickupService build both equals and hashCode on
     * this value alone.
     */
    private long itemId;

    public static final int SEQ_DEF = 0;
    /**
     * Starts at SEQ_DEF (0), so getSeq gives 0 both before any set and if the field is somehow
     * null.
     */
    private Integer seq = 0;

    private String title;

    private String shortTitle;

    private String coverUrl;


    /**
     * Codes for the deprecated type field; getType reports -1 when it was never set.
     */
    public static final int TYPE_SERVICE = 1000;
    public static final int TYPE_GOODS = 1001;
    @Deprecated
    private Integer type;

    /**
     * startDate and endDate both read as -1 through their getters while unset.
     */
    private Long startDate;

    private Long endDate;

    /**
     * The numbers do not follow the order in which the constants are declared: UNAVAILABLE is 1
     * and AVAILABLE is 2. A status never set reads as STATUS_UNKNOWN (0).
     */
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_AVAILABLE = 2;
    public static final int STATUS_UNAVAILABLE = 1;
    public static final int STATUS_BOUTIQUE = 3;
    private Integer status;

    /**
     * A missing link status reads as LINK_OK, so an item counts as bad only after
     * setLinkStatus(LINK_BAD).
     */
    public static final int LINK_OK = 1;
    public static final int LINK_BAD = 0;
    private Integer linkStatus;

    /**
     * Both timestamps read as -1 until set.
     */
    private Long createTime;

    private Long lastModifyTime;

    //采购价
    private Float purchasePrice;

    //网页显示原价
    private Float originalPrice;

    //网页显示优惠价
    private Float price;

    //销售价
    @Deprecated
    private Float sellPrice;

    /**
     * Reads as -1 while unset, the same sentinel the price getters use.
     */
    private Float satisfaction;

    /**
     * CAN_RETURN (0) is both the initial value of turnBack and the fallback in getTurnBack.
     */
    public static final int CAN_RETURN = 0;
    public static final int NO_RETURN = 1;
    private Integer turnBack = 0;

    /**
     * totalCount and remainCount are independent fields; nothing here keeps remainCount at or
     * below totalCount. Each reads as -1 while unset.
     */
    private Integer totalCount;

    private Integer remainCount;


    private String description;

    private String tips;

    private String link;

    private Country country;

    private Provider provider;

    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * changes made through either side show up in this item.
     */
    private List<Resource> resources;

    //机场接送类推荐字段
    private String feature;

    private String proposalReason;


    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Falls back to SEQ_DEF when seq is null.
     */
    public int getSeq() {
        return seq == null ? SEQ_DEF : seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Returns -1 rather than a TYPE_ constant when type was never set.
     */
    @Deprecated
    public int getType() {
        return type == null ? -1 : type;
    }

    @Deprecated
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the category field declared at the end of the class and returns -1 when it is null.
     */
    @Deprecated
    public int getCategory() {
        return category == null ? -1 : category;
    }

    @Deprecated
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns STATUS_UNKNOWN (0) for a missing status instead of -1.
     */
    public int getStatus() {
        return status == null ? STATUS_UNKNOWN : status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A null linkStatus becomes LINK_OK (1).
     */
    public int getLinkStatus() {
        return linkStatus == null ? LINK_OK : linkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    public long getCreateTime() {
        return createTime == null ? -1 : createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime == null ? -1 : lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Each price getter unboxes the Float and returns -1 when it is null. A stored price of
     * exactly -1 therefore looks the same as "unset".
     */
    public float getPurchasePrice() {
        return purchasePrice == null ? -1 : purchasePrice;
    }

    public void setPurchasePrice(float purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public float getOriginalPrice() {
        return originalPrice == null ? -1 : originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getPrice() {
        return price == null ? -1 : price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getSellPrice() {
        return this.price == null ? -1 : this.price;
    }

    public void setSellPrice(float sellPrice) {
        this.sellPrice = this.price;
    }

    public float getSatisfaction() {
        return satisfaction == null ? -1 : satisfaction;
    }

    public void setSatisfaction(float satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * Unlike getEndDate, this returns a boxed Long, but a null field still comes back as -1, never
     * null.
     */
    public Long getStartDate() {
        return startDate == null ? -1 : startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate == null ? -1 : endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * A null turnBack is reported as CAN_RETURN (0).
     */
    public int getTurnBack() {
        return turnBack == null ? CAN_RETURN : turnBack;
    }

    public void setTurnBack(int turnBack) {
        this.turnBack = turnBack;
    }

    public int getTotalCount() {
        return totalCount == null ? -1 : totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRemainCount() {
        return remainCount == null ? -1 : remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getProposalReason() {
        return proposalReason;
    }

    public void setProposalReason(String proposalReason) {
        this.proposalReason = proposalReason;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    /**
     * Backing field for getCategory and setCategory. It has no initializer, so it is null until
     * setCategory runs.
     */
    @Deprecated
    private Integer category;

}
