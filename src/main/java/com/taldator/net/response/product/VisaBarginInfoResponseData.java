/*
 * Describes one bargain-activity offer for a product: a flag for whether bargaining applies, the
 * activity window, limits, rule text, and the IDs that tie it to an activity, a package and a
 * bargain product. Every value is a string, including counts, limits and hours, so callers parse
 * them before comparing or computing. Unlike several neighbouring data classes, it is not
 * Serializable. VisaBarginInfoResponseVo carries a list of these.
 */
package com.taldator.net.response.product;

public class VisaBarginInfoResponseData {
    /**
     * A string flag, so compare it with "1" as text rather than treating it as a boolean.
     */
    private String isBargainProduct;//砍价产品 0：不是，1：是
    private String activityBeginTime;//活动开始日期
    private String activityEndTime;//活动结束日期
    private String maxBargainFavour;
    private String bargainTimes;//砍价次数
    /**
     * Remaining hours held as text; parse it before counting down or comparing.
     */
    private String processHours;//砍价活动进度（剩余小时时间）
    /**
     * Stock and buy limit are both strings; neither is checked against the other here.
     */
    private String stockLimit;//库存数量
    private String buyLimit;//购买上线
    private String bargainRule;//砍价规则
    /**
     * activityId names the activity itself, while packetID and activityProductID below link this
     * offer to a package and to the bargain product.
     */
    private String activityId;//活动ID
    private String packetID; //套餐Id
	private String activityProductID; // 砍价产品Id

    public String getPacketID() {
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    public String getIsBargainProduct() {
        return isBargainProduct;
    }

	public String getActivityProductID() {
		return activityProductID;
	}

	public void setActivityProductID(String activityProductID) {
		this.activityProductID = activityProductID;
	}

	public void setIsBargainProduct(String isBargainProduct) {
        this.isBargainProduct = isBargainProduct;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getMaxBargainFavour() {
        return maxBargainFavour;
    }

    public void setMaxBargainFavour(String maxBargainFavour) {
        this.maxBargainFavour = maxBargainFavour;
    }

    public String getBargainTimes() {
        return bargainTimes;
    }

    public void setBargainTimes(String bargainTimes) {
        this.bargainTimes = bargainTimes;
    }

    public String getProcessHours() {
        return processHours;
    }

    public void setProcessHours(String processHours) {
        this.processHours = processHours;
    }

    public String getStockLimit() {
        return stockLimit;
    }

    public void setStockLimit(String stockLimit) {
        this.stockLimit = stockLimit;
    }

    public String getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    public String getBargainRule() {
        return bargainRule;
    }

    public void setBargainRule(String bargainRule) {
        this.bargainRule = bargainRule;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
