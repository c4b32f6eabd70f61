/*
 * Carries one trip plan as a mutable bean: identity and display text, owner and review codes,
 * departure and return legs, product booking data, and a list of Route objects that in turn hold
 * ScheduledSpot entries. Most numeric fields are boxed so that they can be unset, and their
 * getters turn null into a sentinel. The sentinel is -1 for times, prices, budget, source, crowd
 * and weekday, and 0 for flags, counts, status and sequence. Setters take primitives, so a value
 * set through them cannot go back to null. The int constants list the codes for those fields, but
 * no setter checks its argument against them.
 */
package com.up.freetrip.domain.journey;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.journey.preferences.FlightPreference;
import com.up.freetrip.domain.journey.preferences.HotelPreference;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.res.Week;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.List;

public class Journey extends FreeTrip {
    public static final long ACCOUNT_SYS = -1L; //账户id 系统账户

    /**
     * OWNER_SYS is also the initial value of owner, and getOwner returns 0 for null, so both an
     * untouched and a nulled owner read as system-owned.
     */
    public static final int OWNER_SYS = 0; //拥有者 系统
    public static final int OWNER_USER = 1; //拥有者 用户

    /**
     * isShare starts at NO_SHARE and getIsShare maps null to 0, so a Journey reads as shared only
     * after SHARE is set.
     */
    public static final int SHARE = 1; //是否分享 分享
    public static final int NO_SHARE = 0; //是否分享 不分享

    /**
     * getIsDemo, getProposal, getAvailable and getDayTour all return 0 for a null field, so a
     * fresh Journey reads as NO_DEMO, NO_PROPOSAL, NO_AVAILABLE and NO_DAYTOUR until those are
     * set.
     */
    public static final int DEMO = 1; //是否demo功能产生的行程 demo功能产生
    public static final int NO_DEMO = 0; //是否demo功能产生的行程 demo功能之外产生

    public static final int PROPOSAL = 1; //是否提供推荐建议 提供
    public static final int NO_PROPOSAL = 0; //是否提供推荐建议 不提供

    public static final int AVAILABLE = 1; //是否有效 有效
    public static final int NO_AVAILABLE = 0; //是否有效 无效

    public static final int DAYTOUR = 1; //是否是一日游 一日游行程
    public static final int NO_DAYTOUR = 0; //是否是一日游 二日游及以上行程

    /**
     * These codes start at 1000, so they cannot be confused with the 0/1 flags. source starts at
     * SOURCE_CLASSIC, and getSource's null fallback of -1 matches none of the three codes.
     */
    public static final int SOURCE_CLASSIC = 1000; //行程来源 经典模式生成
    public static final int SOURCE_CUSTOM = 1001; //行程来源 自定义生成
    public static final int SOURCE_ITEM = 1002; //行程来源 商品生成

    /**
     * status has no initial value, and getStatus returns 0 for null, the same number as
     * STATUS_WAIT, so a Journey whose status was never set reads as waiting for review.
     */
    public static final int STATUS_WAIT = 0; //审核（状态值） 待审核
    public static final int STATUS_PASS = 1; //审核（状态值） 审核通过
    public static final int STATUS_NO_PASS = 2; //审核（状态值） 审核不通过
    public static final int STATUS_DELETE = 3; //审核（状态值） 已被删除

    /**
     * Route and ScheduledSpot declare the same four values. modify starts at MODIFY_NULL here and
     * in both of those classes.
     */
    public static final int MODIFY_NULL = 0; //是否已经修改（枚举值） 未修改
    public static final int MODIFY_ADD = 1; //是否已经修改（枚举值） 已增加
    public static final int MODIFY_UPDATE = 2; //是否已经修改（枚举值） 已更新
    public static final int MODIFY_DELETE = 3; //是否已经修改（枚举值） 已删除


    // 行程预约数据（商品才会出现数据)
    private Float productPrice;
    /**
     * Like productPrice, these stay null until set, and their getters then report -1. Callers can
     * test for -1 in place of null.
     */
    private Long productStartTime;
    private Long productEpiredTime;
    private String productUrl;
    private String providerName;
    private String providerLogoUrl;


    //城市所在的天数
    private Integer weekDay;

    /**
     * The single city and the cities list are independent fields; setting one leaves the other
     * unchanged.
     */
    private City city;
    private List<City> cities;
    private BCUser user;//所属用户

    /**
     * routes, cities and themes are held by reference. The setters keep the caller's list and the
     * getters return that same object, so a change made on either side shows up in the Journey.
     */
    private List<Route> routes;
    private HotelPreference hotelPreference;
    private FlightPreference flightPreference;


    //-------------------------
    @Deprecated
    private Long departureTime;
    @Deprecated
    private Long returnTime;

    private City departureCity;
    private Week week;
    private Long departureDateTime;
    private String departureTrafficCode;
    /**
     * The deprecated "Way" code and city fields on both legs are plain, separate fields. Nothing
     * copies them into the arrive and return city fields, or copies those back.
     */
    @Deprecated
    private String departureWayTrafficCode;
    @Deprecated
    private City departureWayCity;
    private City departureArriveCity;
    private Long returnDateTime;
    private String returnTrafficCode;
    @Deprecated
    private String returnWayTrafficCode;
    @Deprecated
    private City returnWayCity;
    private City returnArriveCity;
    private City returnCity;


    //-------------------------

    private long journeyId;
    private String journeyName;
    private String coverUrl;
    private String word;
    private String overview;
    private String proposalReason;
    private String uuId;
    private Line line;
    private Integer isDemo;
    private Integer available;//是否有效
    private Integer isShare = NO_SHARE;//是否被分享
    private Integer owner = OWNER_SYS;//谁创建的
    private Integer proposal;//是否可能产生开放行程
    private Integer nightCount;//夜间天数
    private Integer dayCount;//一共有多少天
    private Integer dayTour;//是否是一日游
    /**
     * sequenceNumber reads 0 when unset, the same value getSequenceNumber returns for an explicit
     * 0.
     */
    private Integer sequenceNumber;
    private Integer status;
    private Integer source = SOURCE_CLASSIC;
    private Float budget;//预算
    private Long createTime;
    private Long modifyTime;
    private Long suitableCrowd;//适宜人群
    private List<Theme> themes;
    private Integer themeCount;//主题个数
    private Integer modify = 0;//是否被修改过
    /**
     * This is a plain int that starts at 0. No method here changes it except setVersion.
     */
    private int version; //标识Journey 修改次数的版本号

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    @Deprecated
    public long getDepartureTime() {
        // The -1 is an int literal widened to long. A stored time of -1 cannot be told apart from
        // an unset one.
        return departureTime == null ? -1 : departureTime;
    }

    @Deprecated
    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    @Deprecated
    public long getReturnTime() {
        return returnTime == null ? -1 : returnTime;
    }

    @Deprecated
    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }


    public City getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(City departureCity) {
        this.departureCity = departureCity;
    }

    public String getDepartureTrafficCode() {
        return departureTrafficCode;
    }

    public void setDepartureTrafficCode(String departureTrafficCode) {
        this.departureTrafficCode = departureTrafficCode;
    }

    @Deprecated
    public String getDepartureWayTrafficCode() {
        return departureWayTrafficCode;
    }

    @Deprecated
    public void setDepartureWayTrafficCode(String departureWayTrafficCode) {
        this.departureWayTrafficCode = departureWayTrafficCode;
    }

    public String getReturnTrafficCode() {
        return returnTrafficCode;
    }

    public void setReturnTrafficCode(String returnTrafficCode) {
        this.returnTrafficCode = returnTrafficCode;
    }

    @Deprecated
    public String getReturnWayTrafficCode() {
        return returnWayTrafficCode;
    }

    @Deprecated
    public void setReturnWayTrafficCode(String returnWayTrafficCode) {
        this.returnWayTrafficCode = returnWayTrafficCode;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getWeekDay() {
        // Returns -1 for a null weekDay. For example, a new Journey returns -1, and after
        // setWeekDay(3) it returns 3.
        return weekDay == null ? -1 : weekDay;
    }

    /**
     * The parameter is primitive, so a null Integer argument throws NullPointerException during
     * unboxing, and the field cannot be cleared back to null through this method. The setters of
     * the other boxed fields behave the same way.
     */
    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public BCUser getUser() {
        return user;
    }

    public void setUser(BCUser user) {
        this.user = user;
    }

    public HotelPreference getHotelPreference() {
        return hotelPreference;
    }

    public void setHotelPreference(HotelPreference hotelPreference) {
        this.hotelPreference = hotelPreference;
    }

    public FlightPreference getFlightPreference() {
        return flightPreference;
    }

    public void setFlightPreference(FlightPreference flightPreference) {
        this.flightPreference = flightPreference;
    }

    @Deprecated
    public City getDepartureWayCity() {
        return departureWayCity;
    }

    @Deprecated
    public void setDepartureWayCity(City departureWayCity) {
        this.departureWayCity = departureWayCity;
    }

    public City getReturnCity() {
        return returnCity;
    }

    public void setReturnCity(City returnCity) {
        this.returnCity = returnCity;
    }

    public City getDepartureArriveCity() {
        return departureArriveCity;
    }

    public void setDepartureArriveCity(City departureArriveCity) {
        this.departureArriveCity = departureArriveCity;
    }

    @Deprecated
    public City getReturnWayCity() {
        return returnWayCity;
    }

    @Deprecated
    public void setReturnWayCity(City returnWayCity) {
        this.returnWayCity = returnWayCity;
    }

    public City getReturnArriveCity() {
        return returnArriveCity;
    }

    public void setReturnArriveCity(City returnArriveCity) {
        this.returnArriveCity = returnArriveCity;
    }

    public String getProviderLogoUrl() {
        return providerLogoUrl;
    }

    public void setProviderLogoUrl(String providerLogoUrl) {
        this.providerLogoUrl = providerLogoUrl;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public long getProductStartTime() {
        return productStartTime == null ? -1 : productStartTime;
    }

    public void setProductStartTime(long productStartTime) {
        this.productStartTime = productStartTime;
    }

    public long getProductEpiredTime() {
        return productEpiredTime == null ? -1 : productEpiredTime;
    }

    public void setProductEpiredTime(long productEpiredTime) {
        this.productEpiredTime = productEpiredTime;
    }

    public float getProductPrice() {
        // The int -1 is widened to -1.0f, so a price stored as -1 reads the same as no price.
        return productPrice == null ? -1 : productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public long getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(long journeyId) {
        this.journeyId = journeyId;
    }

    public String getJourneyName() {
        return journeyName;
    }

    public void setJourneyName(String journeyName) {
        this.journeyName = journeyName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public int getProposal() {
        // A null proposal reads as 0, which equals NO_PROPOSAL, so an unset field and an explicit
        // "no proposal" look the same to callers.
        return proposal == null ? 0 : proposal;
    }

    public void setProposal(int proposal) {
        this.proposal = proposal;
    }

    public int getDayTour() {
        return dayTour == null ? 0 : dayTour;
    }

    public void setDayTour(int daytour) {
        this.dayTour = daytour;
    }

    public int getIsDemo() {
        return isDemo == null ? 0 : isDemo;
    }

    public void setIsDemo(int isDemo) {
        this.isDemo = isDemo;
    }

    public int getDayCount() {
        // dayCount, nightCount and themeCount each read 0 when unset. None of them is derived from
        // routes or themes; each holds only what its setter stored.
        return dayCount == null ? 0 : dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getNightCount() {
        return nightCount == null ? 0 : nightCount;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public int getThemeCount() {
        return themeCount == null ? 0 : themeCount;
    }

    public void setThemeCount(int themeCount) {
        this.themeCount = themeCount;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public float getBudget() {
        // budget falls back to -1, unlike the counts, which fall back to 0. So an unset budget
        // reads -1.0f, while a budget set to 0 reads 0.0f.
        return budget == null ? -1 : budget;
    }

    public void setBudget(float budget) {
        this.budget = budget;
    }

    public int getOwner() {
        return owner == null ? 0 : owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public long getCreateTime() {
        return createTime == null ? -1 : createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime == null ? -1 : modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }


    public String getProposalReason() {
        return proposalReason;
    }

    public void setProposalReason(String proposalReason) {
        this.proposalReason = proposalReason;
    }

    public long getDepartureDateTime() {
        return departureDateTime == null ? -1 : departureDateTime;
    }

    public void setDepartureDateTime(long departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public long getReturnDateTime() {
        return returnDateTime == null ? -1 : returnDateTime;
    }

    public void setReturnDateTime(long returnDateTime) {
        this.returnDateTime = returnDateTime;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public long getSuitableCrowd() {
        return suitableCrowd == null ? -1 : suitableCrowd;
    }

    public void setSuitableCrowd(long suitableCrowd) {
        this.suitableCrowd = suitableCrowd;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public int getSequenceNumber() {
        return sequenceNumber == null ? 0 : sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSource() {
        // This is the only code getter here whose null fallback is -1 rather than 0. Because the
        // field starts at SOURCE_CLASSIC and setSource takes an int, a new Journey returns 1000.
        return source == null ? -1 : source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        // The result is 0 for null, identical to STATUS_WAIT. Review logic that needs to separate
        // unset from waiting cannot do so through this getter.
        return status == null ? 0 : status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAvailable() {
        return available == null ? 0 : available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getModify() {
        // The result is 0 for null, which equals MODIFY_NULL. The field also starts at 0, so both
        // cases read as unmodified.
        return modify == null ? 0 : modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public int getIsShare() {
        return isShare == null ? 0 : isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
