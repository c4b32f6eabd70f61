/*
 * Holds one country's metadata: identity, currency, display and ranking values, descriptive text,
 * location and usage counts. Several numeric fields are nullable wrappers whose getters substitute
 * a default, so callers always get a primitive. Equality and hashing depend on countryId alone, so
 * instances can be matched or deduplicated in hash-based collections by id regardless of their
 * other fields.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.res.Resource;

import java.util.List;

public class Country extends FreeTrip {

	/**
	 * Fixed countryId values for specific countries; 1006, 1007 and 1009 are not assigned here.
	 */
	public static final long ID_THA = 1001;
	public static final long ID_SIN = 1002;
	public static final long ID_KOR = 1003;
	public static final long ID_JAP = 1004;
	public static final long ID_TAI = 1005;
	public static final long ID_USA = 1008;
	public static final long ID_AUS = 1010;

	/**
	 * Paired int switch values; no field in this class is checked against them, and the setters
	 * accept any int.
	 */
	public static final int DISABLE = 0;
	public static final int ENABLE = 1;

	public static final int NOT_SUPPORT = 0;
	public static final int SUPPORT = 1;

	public static final int HOT = 1;
	public static final int NOT_HOT = 0;

	private long countryId;
	private String countryCode;
	private String countryName;
	private String description;

	private String currency;
	private String symbol;
	/**
	 * Kept as a Float so an unset value stays null rather than 0; getRate turns null into 1.0f.
	 */
	private Float rate;
	private String flag;
	private String coverUrl;
	private Integer rank;
	private Integer hot;
	private Float visitRate;
	/**
	 * As a primitive it starts at 0, which equals DISABLE, so a new Country reads as disabled
	 * until setIsEnable is called.
	 */
	private int isEnable;

	private String trafficInfo;
	private String religion;
	private String eating;
	private String festival;
	private String history;

	private String englishName;
	private String tips;
	@Deprecated
	private String visaInfo;
	private Continent continent;
	private List<Resource> resources;
	
	private String localName;
	private int hotCityAmount;

	private String pinyin;
	private String firstLetter;
	private String forShort;
	private Integer status;
	private Integer orderNumber;
	private Integer visaHandleType;
	private String h5Flag;
	private String consulateImageUrl;
	private String threeCode;

	/**
	 * Unlike rate or rank, these wrapper fields have no default: getLng and getLat return null
	 * when unset.
	 */
	private Double lng; //经度
	private Double lat;	//纬度
	private String mapImageURL;

	/**
	 * As a primitive it starts at 0, the same value as NOT_SUPPORT.
	 */
	private int isSupportCustomizeJny;	//0:不支持，1:支持
	private Integer questionSort;	//问题排序
	private Integer continentId;

	private int journeyCount;	//行程量
	private int guideTravelCount; //导游途径量
	
	public long getCountryId() {
		return countryId;
	}
	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	/**
	 * Returns 1.0f when no rate was ever set, so an unset rate and an explicit 1.0f look the same
	 * to callers. The setter takes a primitive, so the field cannot be put back to null through
	 * it.
	 */
	public float getRate() {
		return rate == null ? 1.0f : rate;
	}
	public void setRate(float rate) {
		this.rate = rate;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	/**
	 * Returns 0 when unset; callers cannot distinguish that from an explicit rank of 0.
	 */
	public int getRank() {
		return rank == null ? 0 : rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	/**
	 * Returns 0 when unset, which is the NOT_HOT value, so an unset country reads as not hot.
	 */
	public int getHot() {
		return hot == null ? 0 : hot;
	}
	public void setHot(int hot) {
		this.hot = hot;
	}
	/**
	 * Returns 0.0f when no visit rate has been stored.
	 */
	public float getVisitRate() {
		return visitRate == null ? 0.0f : visitRate;
	}
	public void setVisitRate(float visitRate) {
		this.visitRate = visitRate;
	}
	public int getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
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
	public String getEnglishName() {
		return englishName;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getVisaInfo() {
		return visaInfo;
	}
	public void setVisaInfo(String visaInfo) {
		this.visaInfo = visaInfo;
	}
	public Continent getContinent() {
		return continent;
	}
	public void setContinent(Continent continent) {
		this.continent = continent;
	}
	public List<Resource> getResources() {
		return resources;
	}
	public void setResources(List<Resource> resources) {
		this.resources = resources;
	}
	public String getLocalName() {
		return localName;
	}
	public void setLocalName(String localName) {
		this.localName = localName;
	}
	public int getHotCityAmount() {
		return hotCityAmount;
	}
	public void setHotCityAmount(int hotCityAmount) {
		this.hotCityAmount = hotCityAmount;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getForShort() {
		return forShort;
	}
	public void setForShort(String forShort) {
		this.forShort = forShort;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}
	public Integer getVisaHandleType() {
		return visaHandleType;
	}
	public void setVisaHandleType(Integer visaHandleType) {
		this.visaHandleType = visaHandleType;
	}
	public String getH5Flag() {
		return h5Flag;
	}
	public void setH5Flag(String h5Flag) {
		this.h5Flag = h5Flag;
	}
	public String getConsulateImageUrl() {
		return consulateImageUrl;
	}
	public void setConsulateImageUrl(String consulateImageUrl) {
		this.consulateImageUrl = consulateImageUrl;
	}
	
	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public String getMapImageURL() {
		return mapImageURL;
	}

	public void setMapImageURL(String mapImageURL) {
		this.mapImageURL = mapImageURL;
	}

	public Integer getQuestionSort() {
		return questionSort;
	}

	public void setQuestionSort(Integer questionSort) {
		this.questionSort = questionSort;
	}

	public Integer getContinentId() {
		return continentId;
	}

	public void setContinentId(Integer continentId) {
		this.continentId = continentId;
	}

	public int getIsSupportCustomizeJny() {
		return isSupportCustomizeJny;
	}

	public void setIsSupportCustomizeJny(int isSupportCustomizeJny) {
		this.isSupportCustomizeJny = isSupportCustomizeJny;
	}

	public int getJourneyCount() {
		return journeyCount;
	}

	public void setJourneyCount(int journeyCount) {
		this.journeyCount = journeyCount;
	}

	public int getGuideTravelCount() {
		return guideTravelCount;
	}

	public void setGuideTravelCount(int guideTravelCount) {
		this.guideTravelCount = guideTravelCount;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (this == obj)
				return true;
			if (obj instanceof Country) {
				Country c = (Country) obj;
				// Only countryId is compared; name, code and every other field are ignored.
				if(c.countryId == countryId) {
					return true;
				}
				return false;
			}
		}
		
		return false;
	}
	@Override
	public int hashCode() {
		// The cast keeps the low 32 bits of countryId, so equal ids always give equal hashes, as
		// equals requires. For example, id 1003 hashes to 1003. Ids that differ by exactly 2^32
		// share a hash but still compare unequal.
		return (int) countryId;
	}
	
	
}
