/*
 * Describes a city: codes and names, descriptive texts, bus and taxi fee figures, time zone,
 * country, position, resources, famous spots and themes. It also carries flags for day tours,
 * ports, hot status, enablement and custom journeys, and the int constant pairs give the values
 * those flags use. Boxed numeric fields turn null into 0 in their getters, except visitRate, which
 * falls back to VISIT_RATE_DEF. Equality and hashing rest only on cityId, so two City objects with
 * the same id match whatever their other fields hold.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.res.Resource;

import java.util.List;

public class City extends FreeTrip {

    /**
     * NO_DAYTOUR_CITY and DAYTOUR_CITY are the values for isDaytourCity; getIsDaytourCity's null
     * fallback of 0 equals NO_DAYTOUR_CITY.
     */
    public static final int NO_DAYTOUR_CITY = 0;// 非一日游城市

    public static final int DAYTOUR_CITY = 1;// 一日游城市

    /**
     * DISABLE and ENABLE are the values for isEnable; that field is a primitive int, so a new City
     * starts at 0, equal to DISABLE.
     */
    public static final int DISABLE = 0;// 状态

    public static final int ENABLE = 1;// 状态

    /**
     * getIsPort returns 0 when unset, which matches NON_PORT.
     */
    public static final int NON_PORT = 0;// 非邮轮码头城市

    public static final int PORT = 1;// 邮轮码头城市

    /**
     * isSupportCustomizeJny is a primitive int, so it starts at 0, equal to NOT_SUPPORT, until
     * set.
     */
    public static final int NOT_SUPPORT = 0;// 是否支持多自主定制

    public static final int SUPPORT = 1;// 是否支持多自主定制

    /**
     * Returned by getVisitRate when visitRate was never set, so an unset city reads as a 0.05
     * visit rate rather than 0.
     */
    public static final float VISIT_RATE_DEF = 0.05f;// 用户访问率默认值

    /**
     * getHot returns 0 when hot is null, which equals HOT_NOT.
     */
    public static final int HOT = 1;  // 热门城市

    public static final int HOT_NOT = 0;

    public static final int IMAGE_TYPE_COVER = 100;

    public static final int IMAGE_TYPE_BG = 101;

	/**
	 * cityId is the only field used by equals and hashCode; changing it after a City is stored in
	 * a hash set or used as a map key strands that entry under its old hash.
	 */
	private long cityId;

    private String cityCode;

    private String threeCode;

    private String cityName;

	private String englishName;

    private String description;

    private String localName;

    private String word;

    private Integer sequenceNumber;

    private Integer dayTourCount;

    private Integer proposalDay;

    private Integer flightCount;

    private Integer hot;

    private Integer isPort;

	@Deprecated
	private State state;

	/**
	 * Each of the four fee fields reads as 0 when unset, so a missing fee and a free one cannot be
	 * told apart through the getters.
	 */
	private Float busFee;

	private Float taxiFeePerKM;

	private Float taxiStartFee;

	private Float taxiStartDistance;

    /**
     * timeZone reads as 0 when unset, the same as a stored 0.
     */
    private Long timeZone;

	private Country country;

	/**
	 * resources, famousSpots and themes are returned as the same list references that were set,
	 * with no copy and no empty-list fallback.
	 */
	private List<Resource> resources;

    private String tips;

	private String coverUrl;

	private String bgUrl;

	private Integer rank;

    /**
     * 交通信息
     */
    private String trafficInfo;
    /**
     * 宗教信仰
     */
    private String religion;
    /**
     * 饮食习惯
     */
    private String eating;
    /**
     * 节日庆典
     */
    private String festival;
    /**
     * 历史沿革
     */
    private String history;

    /**
     * 城市经纬度的geohash字符串
     */
    private String geohash;

    /**
     * 用户访问率
     */
    private Float visitRate;

    /**
     * 一日游城市
     */
    private Integer isDaytourCity;

    private Position position;

    private List<Spot> famousSpots;

	private List<Theme> themes;

    private int isEnable;

    /**
     * 是否支持多自主定制
     */
    private int isSupportCustomizeJny;

	public long getTimeZone() {
        return timeZone == null ? 0 : timeZone;
	}

	public void setTimeZone(long timeZone) {
		this.timeZone = timeZone;
	}

	public float getTaxiStartDistance() {
        return taxiStartDistance == null ? 0 : taxiStartDistance;
	}

	public void setTaxiStartDistance(float taxiStartDistance) {
		this.taxiStartDistance = taxiStartDistance;
	}

	public float getTaxiStartFee() {
        return taxiStartFee == null ? 0 : taxiStartFee;
	}

	public void setTaxiStartFee(float taxiStartFee) {
		this.taxiStartFee = taxiStartFee;
	}

	public float getTaxiFeePerKM() {
        return taxiFeePerKM == null ? 0 : taxiFeePerKM;
	}

	public void setTaxiFeePerKM(float taxiFeePerKM) {
		this.taxiFeePerKM = taxiFeePerKM;
	}

	public float getBusFee() {
        return busFee == null ? 0 : busFee;
	}

	public void setBusFee(float busFee) {
		this.busFee = busFee;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	/**
	 * Returns an Integer but never null: a null hot is turned into 0, and because setHot takes an
	 * Integer, passing null resets it to that fallback.
	 */
	public Integer getHot() {
        return hot == null ? 0 : hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	/**
	 * Returns a boxed Integer built from 0 when unset, while its setter takes a primitive int.
	 */
	public Integer getSequenceNumber() {
        return sequenceNumber == null ? 0 : sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public int getDayTourCount() {
        return dayTourCount == null ? 0 : dayTourCount;
	}

	public void setDayTourCount(int dayTourCount) {
		this.dayTourCount = dayTourCount;
	}

	public int getProposalDay() {
        return proposalDay == null ? 0 : proposalDay;
	}

	public void setProposalDay(int proposalDay) {
		this.proposalDay = proposalDay;
	}

	public int getFlightCount() {
        return flightCount == null ? 0 : flightCount;
	}

	public void setFlightCount(int flightCount) {
		this.flightCount = flightCount;
	}

	public int getIsPort() {
        return isPort == null ? 0 : isPort;
	}

	public void setIsPort(int isPort) {
		this.isPort = isPort;
	}

    public int getIsDaytourCity() {
        return isDaytourCity == null ? 0 : isDaytourCity;
    }

    public void setIsDaytourCity(int isDaytourCity) {
        this.isDaytourCity = isDaytourCity;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Deprecated
	public State getState() {
		return state;
	}

	@Deprecated
	public void setState(State state) {
		this.state = state;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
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

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public int getRank() {
        return rank == null ? 0 : rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

    public String getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(String trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getEating() {
        return eating;
    }

    public void setEating(String eating) {
        this.eating = eating;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public float getVisitRate() {
        return visitRate == null ? VISIT_RATE_DEF : visitRate;
    }

    public void setVisitRate(float visitRate) {
        this.visitRate = visitRate;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public List<Spot> getFamousSpots() {
        return famousSpots;
    }

    public void setFamousSpots(List<Spot> famousSpots) {
        this.famousSpots = famousSpots;
    }

	public List<Theme> getThemes() {
		return themes;
	}

	public void setThemes(List<Theme> themes) {
		this.themes = themes;
	}

    public int getIsSupportCustomizeJny() {
        return isSupportCustomizeJny;
    }

    public void setIsSupportCustomizeJny(int isSupportCustomizeJny) {
        this.isSupportCustomizeJny = isSupportCustomizeJny;
    }

    /**
     * Returns true for the same instance or for any City, subclasses included through instanceof,
     * with the same cityId. Names, codes and lists are ignored, so two cities with id 42 and
     * different names are equal. Anything else, null included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
        if (this == obj) {
			return true;
		}
        if (obj instanceof City) {
			City city = (City) obj;
			if (city.cityId == this.cityId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Casts cityId to int, dropping the high 32 bits: ids 1 and 4294967297 both hash to 1. Equal
	 * cities still share a hash because equality uses the same id.
	 */
	@Override
	public int hashCode() {
		return (int) this.cityId;
	}
}
