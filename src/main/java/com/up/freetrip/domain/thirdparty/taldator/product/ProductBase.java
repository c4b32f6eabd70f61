/*
 * Holds the basic record of one travel product: its identity and supplier, classification codes,
 * location ids, journey length, reference prices and discounts, descriptive texts, sale and status
 * flags, and sort order. Unlike the itrip classes, it implements Serializable directly rather than
 * extending FreeTrip. Every field uses a wrapper or reference type, so each reads as null until
 * its setter is called. Each getter returns the stored value unchanged, with no validation or
 * defaults.
 */
package com.up.freetrip.domain.thirdparty.taldator.product;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description: 产品基本信息<p>
 * 
 */

public class ProductBase implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1831898222097265666L;
    
    /**
     * 产品id
     */
    private Long id;
    /**
     * 产品编号
     */
    private String code;  
     /**
     * 产品名称
     */
    private String name;  
     /**
     * 产品副标题
     */
    private String subHead;  
     /**
     * 供应商id
     */
    private Long suppId;  
     /**
     * 供应商名称
     */
    private String suppName;  
     /**
     * 产品类型（0-自由行，1- 跟团游，2- 当地参团，3- 半自助）
     */
    private Long type;  
     /**
     * 产品类别（1-跟团游，2-自由行）
     */
    private Long classId;  
     /**
     * 区域id
     */
    private Long areaId;  
    /**
     * 洲id
     */
    private Long continentId;  
     /**
     * 国家id
     */
    private Long countryId;  
     /**
     * 城市id
     */
    private Long portId;  
     /**
     * 费用类型（1-精心细组，2-周末半日，3-自由活动，4-摄影，5-休闲，6-购物，7-美食精粹，8-险峰探索）
     */
    private Long expenseType;  
     /**
     * 最少游玩天数
     */
    private Long minJourneyDays;  
     /**
     * 最多游玩天数
     */
    private Long maxJourneyDays;  
     /**
     * 参考价（人民币标价）
     */
    private Double refPrice;  
     /**
     * 参考价单位id
     */
    private Long unitId;  
     /**
     * 累计购买数量
     */
    private Long buyCount;  
     /**
     * 特色景点
     */
    private String feature;  
     /**
     * 签证描述
     */
    private String visaDescription;  
     /**
     * 自费项目(其他费用)
     */
    private String ownExpense;  
     /**
     * 购物点
     */
    private String shopping;  
     /**
     * 费用包含
     */
    private String costIn;  
     /**
     * 费用不包含
     */
    private String costOut;  
     /**
     * 出发须知及预约进度
     */
    private String notice;  
     /**
     * 特别条款
     */
    private String clause;  
     /**
     * 注意事项
     */
    private String caution;  
     /**
     * 产品状态（0-草稿，1-初建，2-送审，3-上架，4-下架）
     */
    private Long status;  
     /**
     * 是否已删除
     */
    private Boolean beDel;  
     /**
     * 是否推荐：是/否
     */
    private Boolean beAdvise;  
     /**
     * 是否新品：是/否
     */
    private Boolean beNew;  
     /**
     * 是否特惠：是/否
     */
    private Boolean bePrivilege;  
     /**
     * 特惠内容
     */
    private String privilegeMsg;  
     /**
     * 是否优惠券抵扣:是/否
     */
    private Boolean beUseCoupon;  
     /**
     * 使用优惠券最高上限（元）
     */
    private Double maxCoupon;  
     /**
     * 最晚预定时间（被动让前端提前预定天数，5-提前5天，10-提前10天,设置最晚下单时间）
     */
    private Integer endBookDays;  
     /**
     * 是否上架：是/否
     */
    private Boolean beSell;  
     /**
     * 上架日期
     */
    private Date onLineDate;  
     /**
     * 价格是否一口价：(是/否)
     */
    private Boolean beFixedPrice;  
     /**
     * 若产品被拷贝，此处关联源数据产品id
     */
    private Long useBaseId;  
     /**
     * 商品描述
     */
    private String memo;  
     /**
     * 参考折扣价
     */
    private Double refPromPrice;  
     /**
     * 参考优惠
     */
    private Double discountRate;  
     /**
     * 排序编号
     */
    private Long orderNumber;  


    /**
     * Null until set, so callers must check it before unboxing to long.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    } 

    /**
     * Separate from id; nothing here checks that it is unique.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    } 

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    } 

    public String getSubHead() {
        return subHead;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    } 

    /**
     * The supplier id and suppName are stored separately and are not kept in step here.
     */
    public Long getSuppId() {
        return suppId;
    }

    public void setSuppId(Long suppId) {
        this.suppId = suppId;
    } 

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    } 

    /**
     * Returns the numeric code as stored. Nothing keeps it within the listed codes, and unboxing a
     * null result throws NullPointerException.
     */
    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    } 

    /**
     * Uses its own numbering, separate from type: 1 means group tour in both lists, but free
     * travel is 0 in type and 2 in classId, so codes cannot be copied between the two fields.
     */
    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    /**
     * Area, continent and country ids are independent; nothing here checks that the country lies
     * in the continent.
     */
    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public Long getContinentId() {
        return continentId;
    }

    public void setContinentId(Long continentId) {
        this.continentId = continentId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getPortId() {
        return portId;
    }

    public void setPortId(Long portId) {
        this.portId = portId;
    }

    public Long getExpenseType() {
        return expenseType;
    }

    /**
     * Stored as a raw code; values outside the listed 1 to 8 are accepted.
     */
    public void setExpenseType(Long expenseType) {
        this.expenseType = expenseType;
    }

    /**
     * Min and max days are set separately; nothing here keeps minJourneyDays at or below
     * maxJourneyDays.
     */
    public Long getMinJourneyDays() {
        return minJourneyDays;
    }

    public void setMinJourneyDays(Long minJourneyDays) {
        this.minJourneyDays = minJourneyDays;
    }

    public Long getMaxJourneyDays() {
        return maxJourneyDays;
    }

    public void setMaxJourneyDays(Long maxJourneyDays) {
        this.maxJourneyDays = maxJourneyDays;
    }

    /**
     * Null until set, which is different from a price of 0.0.
     */
    public Double getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(Double refPrice) {
        this.refPrice = refPrice;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    /**
     * Stored as given; this class never increments it.
     */
    public Long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(Long buyCount) {
        this.buyCount = buyCount;
    } 

    /**
     * This and the following text getters return the stored String unchanged, null until set.
     */
    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    } 

    public String getVisaDescription() {
        return visaDescription;
    }

    public void setVisaDescription(String visaDescription) {
        this.visaDescription = visaDescription;
    } 

    public String getOwnExpense() {
        return ownExpense;
    }

    public void setOwnExpense(String ownExpense) {
        this.ownExpense = ownExpense;
    } 

    public String getShopping() {
        return shopping;
    }

    public void setShopping(String shopping) {
        this.shopping = shopping;
    } 

    public String getCostIn() {
        return costIn;
    }

    public void setCostIn(String costIn) {
        this.costIn = costIn;
    } 

    public String getCostOut() {
        return costOut;
    }

    public void setCostOut(String costOut) {
        this.costOut = costOut;
    } 

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    } 

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    } 

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    } 

    /**
     * status and beSell are set independently; no code here keeps them consistent.
     */
    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    } 

    /**
     * Returned as a Boolean wrapper, so a test like if (getBeDel()) throws NullPointerException
     * when the flag was never set; null is distinct from false.
     */
    public Boolean getBeDel() {
        return beDel;
    }

    public void setBeDel(Boolean beDel) {
        this.beDel = beDel;
    } 

    public Boolean getBeAdvise() {
        return beAdvise;
    }

    public void setBeAdvise(Boolean beAdvise) {
        this.beAdvise = beAdvise;
    } 

    public Boolean getBeNew() {
        return beNew;
    }

    public void setBeNew(Boolean beNew) {
        this.beNew = beNew;
    } 

    /**
     * bePrivilege and privilegeMsg are independent fields; setting one does not touch the other.
     */
    public Boolean getBePrivilege() {
        return bePrivilege;
    }

    public void setBePrivilege(Boolean bePrivilege) {
        this.bePrivilege = bePrivilege;
    } 

    public String getPrivilegeMsg() {
        return privilegeMsg;
    }

    public void setPrivilegeMsg(String privilegeMsg) {
        this.privilegeMsg = privilegeMsg;
    } 

    /**
     * A flag only; maxCoupon is kept separately and is not cleared when this is false.
     */
    public Boolean getBeUseCoupon() {
        return beUseCoupon;
    }

    public void setBeUseCoupon(Boolean beUseCoupon) {
        this.beUseCoupon = beUseCoupon;
    } 

    /**
     * Set independently of beUseCoupon; null until set.
     */
    public Double getMaxCoupon() {
        return maxCoupon;
    }

    public void setMaxCoupon(Double maxCoupon) {
        this.maxCoupon = maxCoupon;
    } 

    /**
     * Stored as a count of days only; no cut-off date is computed here.
     */
    public Integer getEndBookDays() {
        return endBookDays;
    }

    public void setEndBookDays(Integer endBookDays) {
        this.endBookDays = endBookDays;
    } 

    /**
     * beSell is separate from onLineDate; setting one does not set the other.
     */
    public Boolean getBeSell() {
        return beSell;
    }

    public void setBeSell(Boolean beSell) {
        this.beSell = beSell;
    } 

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this
     * product's date too.
     */
    public Date getOnLineDate() {
        return onLineDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up here.
     */
    public void setOnLineDate(Date onLineDate) {
        this.onLineDate = onLineDate;
    } 

    /**
     * A flag only; it does not stop refPrice from being changed.
     */
    public Boolean getBeFixedPrice() {
        return beFixedPrice;
    }

    public void setBeFixedPrice(Boolean beFixedPrice) {
        this.beFixedPrice = beFixedPrice;
    } 

    /**
     * Only an id; no link to the source ProductBase object is held.
     */
    public Long getUseBaseId() {
        return useBaseId;
    }

    public void setUseBaseId(Long useBaseId) {
        this.useBaseId = useBaseId;
    } 

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    } 

    /**
     * refPromPrice and discountRate are stored separately; neither is derived from refPrice here.
     */
    public Double getRefPromPrice() {
        return refPromPrice;
    }

    public void setRefPromPrice(Double refPromPrice) {
        this.refPromPrice = refPromPrice;
    } 

    public Double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(Double discountRate) {
        this.discountRate = discountRate;
    } 

    /**
     * A sort key stored as given; ties and nulls are left to whatever code sorts by it.
     */
    public Long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    } 
 
}
