/*
 * Describes the hotel and room an order is booked against: identity and names, address and
 * coordinates, contact, star level, reviews, images, facilities, description, room configuration,
 * policy and price. Four inner classes give structure to the level, images, policy and price, and
 * like the outer class each holds only strings whose setters return this for chaining. Lists are
 * kept and returned by reference, and every value is stored without parsing or validation.
 */
package com.taldator.net.request.hotel.order;

import com.taldator.net.response.hotel.Appraise;
import com.taldator.net.response.hotel.Facilities;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start as null and stay so until set; a partly filled object is legal, so readers should
 * null-check each part.
 */
public class HotelOrderResponseDataHotelInfo implements Serializable
{
	/**
	 * 酒店Id
	 */
	private String hotelId;
	/**
	 * 酒店名称
	 */
	private String hotelNameCn;
	/**
	 * 酒店英文名称
	 */
	private String hotelNameEn;
	/**
	 * 酒店地址
	 */
	private String address;

	/**
	 * 酒店所在国家中文名称
	 */
	private String countryName;
	/**
	 * 酒店所在城市中文名称
	 */
	private String cityName;
	/**
	 * 酒店所在联系电话
	 */
	private String telephone;
	/**
	 * 酒店所在联系邮件
	 */
	private String email;
	/**
	 * 房间room_id
	 */
	private String roomTypeId;
	/**
	 * 预定房间名称
	 */
	private String roomType;

	/**
	 *  酒店星级
	 */
	private Level level;
	/**
	 * 酒店点评
	 */
	private List<Appraise> appraise;

	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitude;
	/**
	 * 图片
	 */
	private List<ImageList> imageList;
	/**
	 * 设施
	 */
	private List<Facilities> facilities;
	/**
	 * 描述
	 */
	private String hotelDesc;
	/**
	 * 房间配置
	 */
	private List<String> roomConfig;
	/**
	 * 政策
	 */
	private Policy policy;
	/**
	 * 房型价格
	 */
	private RangePrice rangePrice;

	public String getHotelId() {
		return hotelId;
	}

	public HotelOrderResponseDataHotelInfo setHotelId(String hotelId) {
		this.hotelId = hotelId;
		return this;
	}

	public String getHotelNameCn() {
		return hotelNameCn;
	}

	public HotelOrderResponseDataHotelInfo setHotelNameCn(String hotelNameCn) {
		this.hotelNameCn = hotelNameCn;
		return this;
	}

	public String getHotelNameEn() {
		return hotelNameEn;
	}

	public HotelOrderResponseDataHotelInfo setHotelNameEn(String hotelNameEn) {
		this.hotelNameEn = hotelNameEn;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public HotelOrderResponseDataHotelInfo setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getCountryName() {
		return countryName;
	}

	public HotelOrderResponseDataHotelInfo setCountryName(String countryName) {
		this.countryName = countryName;
		return this;
	}

	public String getCityName() {
		return cityName;
	}

	public HotelOrderResponseDataHotelInfo setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public String getTelephone() {
		return telephone;
	}

	public HotelOrderResponseDataHotelInfo setTelephone(String telephone) {
		this.telephone = telephone;
		return this;
	}

	public String getEmail() {
		return email;
	}

	public HotelOrderResponseDataHotelInfo setEmail(String email) {
		this.email = email;
		return this;
	}

	/**
	 * The room id and the room name are set independently, so nothing here keeps them describing
	 * the same room.
	 */
	public String getRoomTypeId() {
		return roomTypeId;
	}

	public HotelOrderResponseDataHotelInfo setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
		return this;
	}

	public String getRoomType() {
		return roomType;
	}

	public HotelOrderResponseDataHotelInfo setRoomType(String roomType) {
		this.roomType = roomType;
		return this;
	}

	public Level getLevel() {
		return level;
	}

	public HotelOrderResponseDataHotelInfo setLevel(Level level) {
		this.level = level;
		return this;
	}

	public List<Appraise> getAppraise() {
		return appraise;
	}

	public HotelOrderResponseDataHotelInfo setAppraise(List<Appraise> appraise) {
		this.appraise = appraise;
		return this;
	}

	/**
	 * Coordinates are strings, so a caller placing the hotel on a map must parse both and handle
	 * null or malformed text.
	 */
	public String getLongitude() {
		return longitude;
	}

	public HotelOrderResponseDataHotelInfo setLongitude(String longitude) {
		this.longitude = longitude;
		return this;
	}

	public String getLatitude() {
		return latitude;
	}

	public HotelOrderResponseDataHotelInfo setLatitude(String latitude) {
		this.latitude = latitude;
		return this;
	}

	/**
	 * Holds ImageList objects, each wrapping one URL string; the list returned is the stored one,
	 * not a copy.
	 */
	public List<ImageList> getImageList() {
		return imageList;
	}

	public HotelOrderResponseDataHotelInfo setImageList(List<ImageList> imageList) {
		this.imageList = imageList;
		return this;
	}

	public List<Facilities> getFacilities() {
		return facilities;
	}

	public HotelOrderResponseDataHotelInfo setFacilities(List<Facilities> facilities) {
		this.facilities = facilities;
		return this;
	}

	public String getHotelDesc() {
		return hotelDesc;
	}

	public HotelOrderResponseDataHotelInfo setHotelDesc(String hotelDesc) {
		this.hotelDesc = hotelDesc;
		return this;
	}

	/**
	 * Room configuration is a flat list of strings, unlike facilities, which uses its own
	 * Facilities type.
	 */
	public List<String> getRoomConfig() {
		return roomConfig;
	}

	public HotelOrderResponseDataHotelInfo setRoomConfig(List<String> roomConfig) {
		this.roomConfig = roomConfig;
		return this;
	}

	/**
	 * One Policy object with a single title and description, not a list of policies.
	 */
	public Policy getPolicy() {
		return policy;
	}

	public HotelOrderResponseDataHotelInfo setPolicy(Policy policy) {
		this.policy = policy;
		return this;
	}

	/**
	 * RangePrice carries a single date, so this field holds the price for one date only, not one
	 * per night of the stay.
	 */
	public RangePrice getRangePrice() {
		return rangePrice;
	}

	public HotelOrderResponseDataHotelInfo setRangePrice(RangePrice rangePrice) {
		this.rangePrice = rangePrice;
		return this;
	}

	/**
	 * Inner and non-static: create with hotelInfo.new ImageList(); each instance keeps a reference
	 * to its enclosing hotel info, which is serialized along with it.
	 */
	public class ImageList implements Serializable
	{
		/**
		 * 图片
		 */
		private String url;

		public String getUrl() {
			return url;
		}

		public ImageList setUrl(String url) {
			this.url = url;
			return this;
		}
	}

	/**
	 * Star level as an id plus a text description, both strings; nothing links the id to the
	 * description.
	 */
	public class Level implements Serializable
	{
		/**
		 * 酒店星级id
		 */
		private String id;
		/**
		 * 酒店星级描述
		 */
		private String desc;

		public String getId() {
			return id;
		}

		public Level setId(String id) {
			this.id = id;
			return this;
		}

		public String getDesc() {
			return desc;
		}

		public Level setDesc(String desc) {
			this.desc = desc;
			return this;
		}
	}

	/**
	 * Same shape as Level, a title with a description, and equally tied to an enclosing hotel info
	 * instance.
	 */
	public class Policy implements Serializable
	{
		/**
		 * 标题
		 */
		private String title;
		/**
		 * 说明
		 */
		private String desc;

		public String getTitle() {
			return title;
		}

		public Policy setTitle(String title) {
			this.title = title;
			return this;
		}

		public String getDesc() {
			return desc;
		}

		public Policy setDesc(String desc) {
			this.desc = desc;
			return this;
		}
	}

	/**
	 * Prices are strings, so any sum over nights or comparison with cost must parse them first.
	 */
	public class RangePrice implements Serializable
	{
		/**
		 * 日期
		 */
		private String date;
		/**
		 * 售卖价格
		 */
		private String price;
		/**
		 * 成本价格
		 */
		private String price_BC;
		/**
		 * 是否包含费用
		 */
		private String isIncludeFee ;

		public String getDate() {
			return date;
		}

		public RangePrice setDate(String date) {
			this.date = date;
			return this;
		}

		public String getPrice() {
			return price;
		}

		public RangePrice setPrice(String price) {
			this.price = price;
			return this;
		}

		/**
		 * Cost price sits beside the selling price with no link enforced, so any margin is only
		 * the difference a caller computes after parsing both.
		 */
		public String getPrice_BC() {
			return price_BC;
		}

		public RangePrice setPrice_BC(String price_BC) {
			this.price_BC = price_BC;
			return this;
		}

		/**
		 * A string rather than a boolean, so the accepted values are whatever the producer sends;
		 * nothing here maps them to true or false.
		 */
		public String getIsIncludeFee() {
			return isIncludeFee;
		}

		public RangePrice setIsIncludeFee(String isIncludeFee) {
			this.isIncludeFee = isIncludeFee;
			return this;
		}
	}
}
