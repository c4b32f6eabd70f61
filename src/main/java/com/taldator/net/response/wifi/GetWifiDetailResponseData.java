/*
 * Carries the detail of one product offer: text and images, date limits, prices, purchase limits,
 * pickup and return address lists, SKU entries, description blocks and delivery options. Every
 * setter assigns its field and returns this, so a whole object can be filled in one chained
 * expression, and getters hand back the stored references unchanged. Most values are strings that
 * stay null when unset, while the int and double fields default to 0 and 0.0, so an unset value
 * and a real zero look the same to callers. The nested DeliveryChannel and Desc types are inner
 * classes bound to an enclosing instance of this class.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.response.SingleCommodityDetailSku;

import java.io.Serializable;
import java.util.List;

public class GetWifiDetailResponseData implements Serializable {
	/**
	 * Elements are SingleCommodityDetailSku objects defined elsewhere; the list is neither copied
	 * nor checked, so a null or empty list passes through exactly as given.
	 */
	private List<SingleCommodityDetailSku> sku;
	private List<Desc> desc;
	private List<DeliveryChannel> delivery_channel;
	/**
	 * Held as one string rather than a list, so any splitting into individual dates is done by
	 * whoever reads it.
	 */
	private String dates_array;
	private String stock_type;
	private String item_id;
	private String trade_type;
	private List<String> image;
	private String title;
	private String subtitle;
	/**
	 * Start and end dates are raw strings; no format is enforced, and nothing here keeps
	 * start_date before end_date.
	 */
	private String start_date;
	private String end_date;
	/**
	 * Kept as a string rather than a boolean, so callers compare the text themselves.
	 */
	private String need_express;//是否需要邮寄
	private String payment_type;
	private String agreement;
	/**
	 * Unlike price and market_price, the deposit is a string, so it must be parsed before any
	 * arithmetic with them.
	 */
	private String despPrice;//押金
	private String invoice_content;
	private String countryid;//商品城市id
	private String open_time;
	private String chinese_address;
	private String actived;
	private String operate_data;
	private String countrycode;
	/**
	 * An int while maxjourneydate is a string; when never set it reads as 0, so a minimum of 0
	 * cannot be told apart from a missing one.
	 */
	private int minjourneydate;
	private String maxjourneydate;
	/**
	 * The start-date bounds are strings with no cross-check against each other or the journey
	 * limits, so callers compare them after parsing.
	 */
	private String minstartdate;
	private String maxstartdate;
	/**
	 * Both prices default to 0.0 if never set, and since they are doubles they are held as binary
	 * floating point rather than exact decimals.
	 */
	private double price;//销售价
	private double market_price;//市场价
	/**
	 * Defaults to 0 when never set, so a limit of 0 and an absent limit read the same.
	 */
	private int maxcount;//最大购买数量
	/**
	 * Both address lists hold plain strings and are returned as the same list objects that were
	 * set.
	 */
	private List<String> takeupaddress;//取货地址
	private List<String> sendbackaddress;//还货地址
	private String partition_id;
	/**
	 * An int that defaults to 0 when unset.
	 */
	private int subscribe_end_day;
	private String takeup_type;

	public List<SingleCommodityDetailSku> getSku() {
		return sku;
	}

	/**
	 * Each setter in this class follows the same pattern, assign then return this, so calls chain
	 * like data.setTitle(t).setPrice(9.9).setMaxcount(5).
	 */
	public GetWifiDetailResponseData setSku(List<SingleCommodityDetailSku> sku) {
		this.sku = sku;
		return this;
	}

	public List<Desc> getDesc() {
		return desc;
	}

	public GetWifiDetailResponseData setDesc(List<Desc> desc) {
		this.desc = desc;
		return this;
	}

	public List<DeliveryChannel> getDelivery_channel() {
		return delivery_channel;
	}

	public GetWifiDetailResponseData setDelivery_channel(List<DeliveryChannel> delivery_channel) {
		this.delivery_channel = delivery_channel;
		return this;
	}

	public String getDates_array() {
		return dates_array;
	}

	public GetWifiDetailResponseData setDates_array(String dates_array) {
		this.dates_array = dates_array;
		return this;
	}

	public String getStock_type() {
		return stock_type;
	}

	public GetWifiDetailResponseData setStock_type(String stock_type) {
		this.stock_type = stock_type;
		return this;
	}

	public String getItem_id() {
		return item_id;
	}

	public GetWifiDetailResponseData setItem_id(String item_id) {
		this.item_id = item_id;
		return this;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public GetWifiDetailResponseData setTrade_type(String trade_type) {
		this.trade_type = trade_type;
		return this;
	}

	public List<String> getImage() {
		return image;
	}

	public GetWifiDetailResponseData setImage(List<String> image) {
		this.image = image;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public GetWifiDetailResponseData setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public GetWifiDetailResponseData setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public String getStart_date() {
		return start_date;
	}

	public GetWifiDetailResponseData setStart_date(String start_date) {
		this.start_date = start_date;
		return this;
	}

	public String getEnd_date() {
		return end_date;
	}

	public GetWifiDetailResponseData setEnd_date(String end_date) {
		this.end_date = end_date;
		return this;
	}

	public String getNeed_express() {
		return need_express;
	}

	public GetWifiDetailResponseData setNeed_express(String need_express) {
		this.need_express = need_express;
		return this;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public GetWifiDetailResponseData setPayment_type(String payment_type) {
		this.payment_type = payment_type;
		return this;
	}

	public String getAgreement() {
		return agreement;
	}

	public GetWifiDetailResponseData setAgreement(String agreement) {
		this.agreement = agreement;
		return this;
	}

	public String getDespPrice() {
		return despPrice;
	}

	public GetWifiDetailResponseData setDespPrice(String despPrice) {
		this.despPrice = despPrice;
		return this;
	}

	public String getInvoice_content() {
		return invoice_content;
	}

	public GetWifiDetailResponseData setInvoice_content(String invoice_content) {
		this.invoice_content = invoice_content;
		return this;
	}

	public String getCountryid() {
		return countryid;
	}

	public GetWifiDetailResponseData setCountryid(String countryid) {
		this.countryid = countryid;
		return this;
	}

	public String getOpen_time() {
		return open_time;
	}

	public GetWifiDetailResponseData setOpen_time(String open_time) {
		this.open_time = open_time;
		return this;
	}

	public String getChinese_address() {
		return chinese_address;
	}

	public GetWifiDetailResponseData setChinese_address(String chinese_address) {
		this.chinese_address = chinese_address;
		return this;
	}

	public String getActived() {
		return actived;
	}

	public GetWifiDetailResponseData setActived(String actived) {
		this.actived = actived;
		return this;
	}

	public String getOperate_data() {
		return operate_data;
	}

	public GetWifiDetailResponseData setOperate_data(String operate_data) {
		this.operate_data = operate_data;
		return this;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public GetWifiDetailResponseData setCountrycode(String countrycode) {
		this.countrycode = countrycode;
		return this;
	}

	public int getMinjourneydate() {
		return minjourneydate;
	}

	public GetWifiDetailResponseData setMinjourneydate(int minjourneydate) {
		this.minjourneydate = minjourneydate;
		return this;
	}

	public String getMaxjourneydate() {
		return maxjourneydate;
	}

	public GetWifiDetailResponseData setMaxjourneydate(String maxjourneydate) {
		this.maxjourneydate = maxjourneydate;
		return this;
	}

	public String getMinstartdate() {
		return minstartdate;
	}

	public GetWifiDetailResponseData setMinstartdate(String minstartdate) {
		this.minstartdate = minstartdate;
		return this;
	}

	public String getMaxstartdate() {
		return maxstartdate;
	}

	public GetWifiDetailResponseData setMaxstartdate(String maxstartdate) {
		this.maxstartdate = maxstartdate;
		return this;
	}

	public double getPrice() {
		return price;
	}

	public GetWifiDetailResponseData setPrice(double price) {
		this.price = price;
		return this;
	}

	public double getMarket_price() {
		return market_price;
	}

	public GetWifiDetailResponseData setMarket_price(double market_price) {
		this.market_price = market_price;
		return this;
	}

	public int getMaxcount() {
		return maxcount;
	}

	public GetWifiDetailResponseData setMaxcount(int maxcount) {
		this.maxcount = maxcount;
		return this;
	}

	public List<String> getTakeupaddress() {
		return takeupaddress;
	}

	public GetWifiDetailResponseData setTakeupaddress(List<String> takeupaddress) {
		this.takeupaddress = takeupaddress;
		return this;
	}

	public List<String> getSendbackaddress() {
		return sendbackaddress;
	}

	public GetWifiDetailResponseData setSendbackaddress(List<String> sendbackaddress) {
		this.sendbackaddress = sendbackaddress;
		return this;
	}

	public String getPartition_id() {
		return partition_id;
	}

	public GetWifiDetailResponseData setPartition_id(String partition_id) {
		this.partition_id = partition_id;
		return this;
	}

	public int getSubscribe_end_day() {
		return subscribe_end_day;
	}

	public GetWifiDetailResponseData setSubscribe_end_day(int subscribe_end_day) {
		this.subscribe_end_day = subscribe_end_day;
		return this;
	}

	public String getTakeup_type() {
		return takeup_type;
	}

	public GetWifiDetailResponseData setTakeup_type(String takeup_type) {
		this.takeup_type = takeup_type;
		return this;
	}

	/**
	 * Non-static inner class: each instance keeps a reference to an enclosing
	 * GetWifiDetailResponseData and must be created through one, as in detail.new
	 * DeliveryChannel(). Its four strategy values are plain strings, and every setter returns
	 * this.
	 */
	public class DeliveryChannel implements Serializable {
		private String strategy_des;
		private String strategy_value;
		private String strategy_key;
		private String strategy_address;

		public String getStrategy_des() {
			return strategy_des;
		}

		public DeliveryChannel setStrategy_des(String strategy_des) {
			this.strategy_des = strategy_des;
			return this;
		}

		public String getStrategy_value() {
			return strategy_value;
		}

		public DeliveryChannel setStrategy_value(String strategy_value) {
			this.strategy_value = strategy_value;
			return this;
		}

		public String getStrategy_key() {
			return strategy_key;
		}

		public DeliveryChannel setStrategy_key(String strategy_key) {
			this.strategy_key = strategy_key;
			return this;
		}

		public String getStrategy_address() {
			return strategy_address;
		}

		public DeliveryChannel setStrategy_address(String strategy_address) {
			this.strategy_address = strategy_address;
			return this;
		}
	}

	/**
	 * Also an inner class bound to an enclosing instance; titleSize is a string like the other
	 * fields, so any size value is parsed by the reader. Setters return this for chaining.
	 */
	public class Desc implements Serializable {
		private String titleSize;
		private String title;
		private String image;
		private String detail;

		public String getTitle() {
			return title;
		}

		public Desc setTitle(String title) {
			this.title = title;
			return this;
		}

		public String getDetail() {
			return detail;
		}

		public Desc setDetail(String detail) {
			this.detail = detail;
			return this;
		}

		public String getImage() {
			return image;
		}

		public Desc setImage(String image) {
			this.image = image;
			return this;
		}

		public String getTitleSize() {
			return titleSize;
		}

		public Desc setTitleSize(String titleSize) {
			this.titleSize = titleSize;
			return this;
		}
	}
}
