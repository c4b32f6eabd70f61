/*
 * Data holder for one customisation help request: who asked, the trip it concerns (journey, dates,
 * head count, departure city, countries), how it is being handled (flow, logs, operators, closed
 * flag, chance type) and booking preferences held as int codes. Every field has a plain getter and
 * setter that store or return the value as given, with no checks and no link between fields. The
 * int fields are meant to take the codes grouped at the bottom of the class, but the setters
 * accept any int.
 */
package com.up.freetrip.domain.helper;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.account.Account;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.List;

public class CustomizeHelper extends FreeTrip {
    private long helpId;						//求助Id
    private Journey journey;					//行程

    private BCUser asker; 						//求助人
    private String problemDescription;			//问题描述
    /**
     * Boxed multi-select array, so entries may be null; the setter keeps the caller's array and
     * the getter returns that same array, so an edit through either reference shows up in this
     * object.
     */
    private Integer[] problemCategory;						//问题类型（内部沟通、下单问题）
    private int numberOfPeople;					//人数
    private int numberOfDays;					//天数
    /**
     * Stays 0 until set; the class fixes no unit or time zone for this or the other long time
     * fields.
     */
    private long departureDate;					//出发时间
    private City depCity;						//出发城市
    /**
     * Defaults to 0, which is none of the CROWD_ codes (1000 to 1007, or 2000), so an unset object
     * carries no known crowd.
     */
    private int crowd;							//出行人群
    private long createTime;					//创建时间
    private long lastMidifyTime;				//最后修改时间
    private Account lastOperator;				//最后操作者
    private String operatorDescription;			//操作描述
    private Country country;					//国家
    /**
     * Kept apart from country: setting one never changes the other, so code that reads only one
     * may miss data held in the other.
     */
    private List<Country> countrys;				//国家组
    private ProcessFlow flow;					//处理流程
    /**
     * Null until set; each ProcessFlowLog carries its own helpId and flow, and nothing here keeps
     * those in step with this object's.
     */
    private List<ProcessFlowLog> logs;			//处理流程日志
    /**
     * Starts as STA_NORMAL (0), the same as the int default, so a new request reads as open; only
     * STA_NORMAL and STA_CLOSED are defined, though the setter takes any int.
     */
    private int isClosed							//是否关闭
            = STA_NORMAL;
    private List<Account> operators;			//操作者

    /**
     * Start and stop times are set independently, so nothing guarantees that stop is not earlier
     * than start.
     */
    private long communicateStartDateTime;		//沟通开始时间
    private long communicateStopDateTime;		//沟通结束时间
    /**
     * Defaults to 0, outside the CHANCE_TYPE_ codes 1000 to 1003.
     */
    private int chanceType;						//机会单类型
    private int fromPlatform;					//平台
    private int flightType;					    //飞机票类型
    private int isDirect;					    //飞机票OTA类型
    /**
     * Deprecated: using this field's accessors draws a compiler warning, and it is not kept in
     * sync with hotelTypes below, so the two can disagree.
     */
    @Deprecated
    private int hotelType;					    //酒店类型
    /**
     * Same sharing rule as problemCategory: the stored array is the caller's own.
     */
    private Integer[] hotelTypes;                     //酒店多选类型

    public long getHelpId() {
        return helpId;
    }

    public void setHelpId(long helpId) {
        this.helpId = helpId;
    }

    public Journey getJourney() {
        return journey;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    public BCUser getAsker() {
        return asker;
    }

    public void setAsker(BCUser asker) {
        this.asker = asker;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public Integer[] getProblemCategory() {
        return problemCategory;
    }

    public void setProblemCategory(Integer[] problemCategory) {
        this.problemCategory = problemCategory;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(int numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public long getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(long departureDate) {
        this.departureDate = departureDate;
    }

    public City getDepCity() {
        return depCity;
    }

    public void setDepCity(City depCity) {
        this.depCity = depCity;
    }

    public int getCrowd() {
        return crowd;
    }

    public void setCrowd(int crowd) {
        this.crowd = crowd;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastMidifyTime() {
        return lastMidifyTime;
    }

    public void setLastMidifyTime(long lastMidifyTime) {
        this.lastMidifyTime = lastMidifyTime;
    }

    public Account getLastOperator() {
        return lastOperator;
    }

    public void setLastOperator(Account lastOperator) {
        this.lastOperator = lastOperator;
    }

    public String getOperatorDescription() {
        return operatorDescription;
    }

    public void setOperatorDescription(String operatorDescription) {
        this.operatorDescription = operatorDescription;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<Country> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<Country> countrys) {
        this.countrys = countrys;
    }

    public ProcessFlow getFlow() {
        return flow;
    }

    public void setFlow(ProcessFlow flow) {
        this.flow = flow;
    }

    public List<ProcessFlowLog> getLogs() {
        return logs;
    }

    public void setLogs(List<ProcessFlowLog> logs) {
        this.logs = logs;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public List<Account> getOperators() {
        return operators;
    }

    public void setOperators(List<Account> operators) {
        this.operators = operators;
    }

    public long getCommunicateStartDateTime() {
        return communicateStartDateTime;
    }

    public void setCommunicateStartDateTime(long communicateStartDateTime) {
        this.communicateStartDateTime = communicateStartDateTime;
    }

    public long getCommunicateStopDateTime() {
        return communicateStopDateTime;
    }

    public void setCommunicateStopDateTime(long communicateStopDateTime) {
        this.communicateStopDateTime = communicateStopDateTime;
    }

    public int getChanceType() {
        return chanceType;
    }

    public void setChanceType(int chanceType) {
        this.chanceType = chanceType;
    }

    public int getFromPlatform() {
        return fromPlatform;
    }

    public void setFromPlatform(int fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public int getFlightType() {
        return flightType;
    }

    public void setFlightType(int flightType) {
        this.flightType = flightType;
    }

    public int getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    @Deprecated
    public int getHotelType() {
        return hotelType;
    }

    @Deprecated
    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public Integer[] getHotelTypes() {
        return hotelTypes;
    }

    public void setHotelTypes(Integer[] hotelTypes) {
        this.hotelTypes = hotelTypes;
    }

    /**
     * Crowd codes run from 1000 to 1007, with CROWD_OTHER at 2000, leaving the gap unused.
     */
    public static final int CROWD_PARENTING = 1000;

    public static final int CROWD_HONEYMOON = 1001;

    public static final int CROWD_FAMILY = 1002;

    public static final int CROWD_REWARD = 1003;

    public static final int CROWD_BUSINESS = 1004;

    public static final int CROWD_GRADUATE = 1005;

    public static final int CROWD_LOVERS = 1006;

    public static final int CROWD_FRIEND = 1007;

    public static final int CROWD_OTHER = 2000;

    public static final int STA_NORMAL = 0;		//未关闭

    public static final int STA_CLOSED = 1;		//已关闭

    /**
     * Chance codes start at 1000, the same number as CROWD_PARENTING, FLIGHT_TYPE_ECONOMY,
     * HOTEL_TYPE_ECONOMY and PROBLEM_CAT_CUSTOMIZE, so the value 1000 alone cannot say which group
     * it came from.
     */
    public static final int CHANCE_TYPE_NEW = 1000;

    public static final int CHANCE_TYPE_EFFECTIVE = 1001;

    public static final int CHANCE_TYPE_INVALID = 1002;

    public static final int CHANCE_TYPE_NOT_MAKE = 1003;

    public static final int FLIGHT_TYPE_ECONOMY = 1000;     //经济舱

    public static final int FLIGHT_TYPE_BUSINESS = 1001;    //商务舱

    public static final int FLIGHT_TYPE_FIRST = 1002;       //头等舱

    public static final int FLIGHT_TYPE_CHEAP = 1003;       //廉价航空

    /**
     * OTHER jumps to 2000, as in the crowd group, so 1003 to 1999 are unused here.
     */
    public static final int HOTEL_TYPE_ECONOMY = 1000;      //经济型

    public static final int HOTEL_TYPE_COMFORTABLE = 1001;  //舒适型

    public static final int HOTEL_TYPE_LUXURIOUS = 1002;    //豪华型

    public static final int HOTEL_TYPE_OTHER = 2000;        //其他

    /**
     * Only these two problem codes exist, 1000 and 1001; problemCategory's array can hold both at
     * once.
     */
    public static final int PROBLEM_CAT_CUSTOMIZE = 1000;

    public static final int PROBLEM_CAT_BOOKING = 1001;        //下单问题

}
