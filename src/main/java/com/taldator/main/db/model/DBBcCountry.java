/*
 * Stores country rows in the bc_meta_country table and serves lookups over them. The constructor
 * copies a domain Country into a row field by field, while most readers rebuild partial Country or
 * DestinationIndexLeftData objects from a few columns. Queries go through the Select and Delete
 * builders, except UpdateCountry, which writes a subset of columns straight through the SQLite
 * handle from Cache. Many lookups only see rows with status = 1, and continent id 2 is treated as
 * Europe.
 */
package com.taldator.main.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.taldator.main.db.Cache;
import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.taldator.main.util.LogUtils;
import com.taldator.net.response.DestinationIndexLeftData;
import com.up.freetrip.domain.metadata.Continent;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储国家信息数据
 */
@Table(name = "bc_meta_country")
public class DBBcCountry extends Model {

	/**
	 * Unique key; the update, delete and id lookups below all match on this column.
	 */
	@Column(name = "country_id", unique = true)
	private long countryId;
	
	@Column(name = "country_name")
	private String countryName;
	
	@Column(name = "english_name")
	private String englishName;
	
	@Column(name = "country_code")
	private String country_code;
	
	@Column(name = "description")
	private String description;
	
	@Column(name = "currency")
	private String currency;
	
	@Column(name = "rate")
	private float rate;
	
	@Column(name = "symbol")
	private String symbol;
	
	@Column(name = "cover_url")
	private String cover_url;
	
	/**排名**/
	@Column(name = "rank")
	private int rank;	
	
	/**访问率**/
	@Column(name = "visit_rate")
	private float visit_rate;	
		
	/**是否是热门国家**/
	@Column(name = "is_hot")
	private int is_hot;
	
	@Column(name = "local_name")             	//国家本地语言名称
	private String local_name;
	
	/**所属大洲id**/
	@Column(name = "continent_id")
	private long continentId;
	
	/**
	 * Set to the copy time by the Country constructor and read by getUpdateTime to find the newest
	 * row.
	 */
	@Column(name = "create_time")
	private long create_time;
	
	@Column(name = "pinyin_name")
	private String pinyinName;
	
	@Column(name = "first_latter")
	private String firstLatter;
	
	@Column(name = "for_short")
	private String forShort;
	
	@Column(name = "order_number")
	private Integer order_number;

	@Column(name = "visa_handle_type")
	private Integer visa_handle_type;

	@Column(name = "flag")
	private String flag;

	@Column(name = "h5_flag")
	private String h5_flag;

	@Column(name = "consulate_image_url")
	private String consulate_image_url;

	@Column(name = "three_code")
	private String three_code;

	@Column(name = "lng")
	private Double lng;

	@Column(name = "lat")
	private Double lat;

	@Column(name = "map_image_url")
	private String map_image_url;

	@Column(name = "question_sort")
	private long question_sort;

	@Column(name = "status")
	private Integer status;

	@Column(name = "national_flag")
	private String national_flag;
	
 	public DBBcCountry() {
		super();
	}

	/**
	 * Copies every mapped field from the domain Country; create_time records the moment of
	 * copying, not any time held by the Country.
	 */
	public DBBcCountry(Country country) {
		super();
		this.countryId = country.getCountryId();
		this.countryName = country.getCountryName();
		this.englishName = country.getEnglishName();
		this.country_code = country.getCountryCode();
		this.description = country.getDescription();
		this.currency = country.getCurrency();
		this.rate = country.getRate();
		this.symbol = country.getSymbol();
		this.cover_url = country.getCoverUrl();
		this.rank = country.getRank();
		this.visit_rate = country.getVisitRate();
		this.is_hot = country.getHot();
		this.local_name = country.getLocalName();
		// The continent id comes from the nested Continent when present, otherwise from the
		// Country's own boxed id; if both are null it stays 0, which no continent filter such as 2
		// will match.
		Continent continent = country.getContinent();
		if (continent != null) {
			this.continentId = continent.getContinentId();
		} else if (country.getContinentId() != null) {
			this.continentId = country.getContinentId().intValue();
		}
		this.create_time = System.currentTimeMillis();
		this.pinyinName = country.getPinyin();
		this.firstLatter = country.getFirstLetter();
		this.forShort = country.getForShort();
		this.order_number = country.getOrderNumber();
		this.visa_handle_type = country.getVisaHandleType();
		this.flag = country.getFlag();
		this.h5_flag = country.getH5Flag();
		this.consulate_image_url = country.getConsulateImageUrl();
		this.three_code = country.getThreeCode();
		this.lng = country.getLng();
		this.lat = country.getLat();
		this.map_image_url = country.getMapImageURL();
		// Question sort is narrowed to int before widening into the long field, and stays 0 when
		// absent.
		if (country.getQuestionSort() != null) {
			this.question_sort = country.getQuestionSort().intValue();
		}
		this.status = country.getStatus();
	}

	public static List<DBBcCountry> getAllCountry() {
		List<DBBcCountry> dbBcCountrys = new Select().from(DBBcCountry.class).execute();
		return dbBcCountrys;
	}
	
	/**
     * 更新国家
     */
    public static void UpdateCountry(Country country){
    	if(country != null){
    		SQLiteDatabase db = Cache.openDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("country_name", country.getCountryName());
			contentValues.put("country_code", country.getCountryCode());
			contentValues.put("english_name", country.getEnglishName());
			contentValues.put("description", country.getDescription());
			contentValues.put("currency", country.getCurrency());
			contentValues.put("rate", country.getRate());
			contentValues.put("symbol", country.getSymbol());
			contentValues.put("cover_url", country.getCoverUrl());
			contentValues.put("rank", country.getRank());
			contentValues.put("visit_rate", country.getVisitRate());
			contentValues.put("is_hot", country.getHot());

			// Unlike the constructor, this does not fall back to the Country's boxed continent id,
			// so continent_id is left unchanged when no nested Continent is set.
			Continent continent = country.getContinent();
			if(continent != null){
				contentValues.put("continent_id", continent.getContinentId());
			}

			// An update that matches no country_id changes nothing and raises nothing; any
			// exception from the write is logged and swallowed, so the caller gets no signal of
			// failure.
			try {
				db.update("bc_meta_country", contentValues, "country_id = ?",new String[]{country.getCountryId() + ""});
			} catch (Exception e) {
				LogUtils.Error(e.getClass().getName(), e);
			}
    	}
    }

	/**
	 * 最近一次保存国家的时间，没有国家时为 0
	 */
	public static long getUpdateTime(){
		// Sorts by create_time descending and keeps just one row, so the most recently copied row
		// decides the result.
		List<DBBcCountry> list = new Select().from(DBBcCountry.class).orderBy("create_time DESC").limit(1).execute();
		return list != null && list.size() > 0 ? list.get(0).create_time : 0;
	}

	/**
	 * 所有热门国家的id
	 */
	public static List<Long> getAllHotCountryIds(){
		List<Long> ids = new ArrayList<Long>();
		// Only rows whose is_hot is exactly 1 count; the returned list is empty, never null, when
		// there are none.
		List<DBBcCountry> list = new Select().from(DBBcCountry.class).where("is_hot = ?", 1).execute();
		if(list != null){
			for(DBBcCountry dbBcCountry : list){
				ids.add(dbBcCountry.countryId);
			}
		}
		return ids;
	}

	public static void deleteById(long countryId){
		// Deletes by the unique country_id; an id with no row deletes nothing.
		new Delete().from(DBBcCountry.class).where("country_id=?", countryId).execute();
	}
	/**
	 * 根据 country_code 获取国家
	 * @param cCode
	 */
    public static DestinationIndexLeftData getByCode(String cCode){
    	DestinationIndexLeftData data = null;
    	// String.valueOf turns a null code into the text "null", so a null argument searches for
    	// that literal rather than failing; status is not checked.
    	DBBcCountry dc = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_code = ?", String.valueOf(cCode)).executeSingle();
    	if(dc != null){
			// Only name, code, English name and id are copied, so the converted data has no
			// background image.
			Country country = new Country();
			country.setCountryName(dc.countryName);
			country.setCountryCode(dc.country_code);
			country.setEnglishName(dc.englishName);
			country.setCountryId(dc.countryId);
			data = convertCountry(country);
    	}
    	return data;
    }

	public static Country getCountryByCode(String cCode){
		Country country = null;
		// Same partial copy as getByCode but returned as a Country; inactive rows are found too.
		DBBcCountry dc = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_code = ?", String.valueOf(cCode)).executeSingle();
		if(dc != null){
			country = new Country();
			country.setCountryName(dc.countryName);
			country.setCountryCode(dc.country_code);
			country.setEnglishName(dc.englishName);
			country.setCountryId(dc.countryId);
		}
		return country;
	}
    /**
     * 根据大洲ID获取国家
     * @param continentId
     */
    public static List<Country> getBCCountryForContinentId(long continentId){
    	List<Country> bcCountries = null;
    	// Only active rows of the continent are read; the result is null when none match, and each
    	// Country carries names and code but no id.
    	List<DBBcCountry> dbBcCountryList = new Select().from(DBBcCountry.class).where("continent_id = "+continentId+" and status = 1").execute();
    	if(dbBcCountryList != null && dbBcCountryList.size() >= 1){
    		bcCountries = new ArrayList<Country>(dbBcCountryList.size());
    		Country country = null;
    		for(DBBcCountry dc: dbBcCountryList){
    			country = new Country();
    			country.setCountryName(dc.countryName);
    			country.setEnglishName(dc.englishName);
    			country.setCountryCode(dc.country_code);
    			bcCountries.add(country);
    		}
    		
    	}
    	return bcCountries;
    }
    
    /**
     * 数据转换
     * @param country
     */
    public static DestinationIndexLeftData convertCountry(Country country){
    	DestinationIndexLeftData data = null;
    	// A null Country gives null, whereas convert2Country turns null into an empty Country.
    	if(country == null) return data;
    	data = new DestinationIndexLeftData();
    	data.setCountry_code(country.getCountryCode());
    	data.setName(country.getCountryName());
    	data.setBg_image(country.getCoverUrl());
    	data.setCountryid(country.getCountryId());
    	return data;
    }

    /**
     * 数据转换
     * @param data
     */
    public static Country convert2Country(DestinationIndexLeftData data){
    	Country country = new Country();
    	// Returns a fresh empty Country rather than null for null input, so callers never see null
    	// here.
    	if(data == null) return country;
    	country.setCountryCode(data.getCountry_code());
    	country.setCountryName(data.getName());
    	country.setCoverUrl(data.getBg_image());
    	country.setCountryId(data.getCountryid());
    	return country;
    }
    
    /**
	 * 是否热门国家
	 *
	 * @param countryCode:国家CODE
	 */
	public static boolean isHotCountry (String countryCode)
	{
		// True when at least one row has this code and is_hot = 1; status is not checked.
		DBBcCountry dbCountry = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_code = ? and is_hot = 1", String.valueOf(countryCode)).executeSingle();
		return dbCountry != null;
	}
	/**
	 * 是否热门国家
	 * @param countryid : 国家ID
	 */
	public static boolean isHotCountry (long countryid)
	{
		// The id is concatenated into the SQL text rather than bound as a parameter.
		DBBcCountry dbCountry = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_id = "+countryid+" and is_hot = 1").executeSingle();
		return dbCountry != null;
	}

	/**
	 * 是否为非欧洲国家（continent_id != 2）
	 *
	 * @param countryCode:国家CODE
	 */
	public static  boolean isHotCountryExitEurope (String countryCode)
	{
		// is_hot is not consulted: any stored row with this code and a continent other than 2
		// gives true, including rows whose continent was never set and so is 0.
		DBBcCountry dbCountry = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_code = ? and continent_id != 2", String.valueOf(countryCode)).executeSingle();
		return dbCountry != null;
	}

	public static String getCountryId(String country_code) {
		String countruId = null;

		// Three outcomes: null if the query returns null, an empty string when no active row has
		// the code, otherwise the first active row's id as text.
		List<DBBcCountry> dbBcCountryList = new Select().from(DBBcCountry.class).where("country_code = ? and status = 1", String.valueOf(country_code)).execute();
		if (dbBcCountryList == null) {
			return null;
		}else if (dbBcCountryList.size() > 0) {
			DBBcCountry dbBcCountry = dbBcCountryList.get(0);
			countruId = String.valueOf(dbBcCountry.countryId);
		}else {
			countruId = "";
		}
		return countruId;
	}

	public static String getCountryCode(long countryId){
		// Negative ids return null without querying; 0 is still looked up.
		if(countryId < 0) return null;
		DBBcCountry dbBcCountrys = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_id = " + countryId).executeSingle();
		if(dbBcCountrys != null){
			return dbBcCountrys.country_code;
		}else{
			return null;
		}
	}


	/**
	 * 根据CountryId判断某个国家是否是欧洲国家
	 * @param countryId
	 * @return	true表示是， false表示不是
	 */
	public static boolean countryIsEurope(long countryId){
		boolean isEurope = false;
		// Missing or inactive countries give false; only the first active row's continent is
		// checked against 2.
		List<DBBcCountry> dbBcCountryList = new Select().from(DBBcCountry.class).where("country_id = '"+countryId+"' and status = 1").execute();
		if(dbBcCountryList != null && dbBcCountryList.size() > 0){
			DBBcCountry dbBcCountry = dbBcCountryList.get(0);
			if(dbBcCountry != null){
				if(dbBcCountry.continentId == 2){
					isEurope = true;
				}
			}
		}
		return isEurope;
	}

	public static Country getCountry(long countryId) {
		// Only an active row is returned; otherwise the private mapper receives null and returns
		// null.
		DBBcCountry dbBcCountry = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_id = '"+countryId+"' and status = 1").executeSingle();
		return getCountry(dbBcCountry);
	}

	public static Country getCountry(String countryCode) {
		DBBcCountry dbBcCountry = (DBBcCountry) new Select().from(DBBcCountry.class).where("country_code = ? and status = 1", String.valueOf(countryCode)).executeSingle();
		return getCountry(dbBcCountry);
	}

	/**
	 * Maps the row to a Country with id, names, description, currency, rate, symbol, cover, rank,
	 * visit rate, hot flag and code; continent, pinyin, flags, coordinates and the other columns
	 * are not copied.
	 */
	private static Country getCountry(DBBcCountry dbBcCountry) {
		if(dbBcCountry == null) return null;
		Country country = new Country();
		country.setCountryId(dbBcCountry.countryId);
		country.setCountryName(dbBcCountry.countryName);
		country.setEnglishName(dbBcCountry.englishName);
		country.setDescription(dbBcCountry.description);
		country.setCurrency(dbBcCountry.currency);
		country.setRate(dbBcCountry.rate);
		country.setSymbol(dbBcCountry.symbol);
		country.setCoverUrl(dbBcCountry.cover_url);
		country.setRank(dbBcCountry.rank);
		country.setVisitRate(dbBcCountry.visit_rate);
		country.setHot(dbBcCountry.is_hot);
		country.setCountryCode(dbBcCountry.country_code);
		return country;
	}
}
