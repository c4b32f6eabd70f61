/*
 * Holds one visa product as returned by the products request: identifiers, country, visa terms,
 * notice text, fees, dates, success figures and four lists of attached records. Every scalar field
 * is a String, including prices, fees, counts and flags. Values therefore keep the exact text
 * received, and any sum or comparison needs parsing first. Writing an instance with Java
 * serialization succeeds only if the element types of its four lists are serializable too. Getters
 * and setters are plain field access with no checks, so any field stays null until it is set.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProductsResponseData implements Serializable{
	
	private String products_id;						//产品id
	private String countryid;						//国家id
	private String countrycode;						//国家编码
	private String visalevel;						//签证等级
	private String stay;							//停留期
	private String valid;							//有效期
	private String entry;							//入境次数
	private String book_notice;						//预定须知
    private String pack_name;						//目的地
    private String cycle;							//办理时间
    /**
     * special and price are two independent text values and nothing here compares them. For a
     * special of "300" and a price of "250", a caller must parse both and subtract to get a
     * difference of 50.
     */
    private String special;							//市场价
    private String price;							//售价
    private String express;							//快递费
    private String interview;						//面签费
    /**
     * The value is stored as one string and is not split here. A caller wanting single dates
     * splits on ',', so three dates joined by commas yield three entries.
     */
    private String available_date;				    //可用日期,日期用逗号分开
    private String end_date;
    /**
     * Because the flag is kept as text, a check must compare against "1" with equals rather than
     * ==. With == the check would compare references, not contents.
     */
    private String jiajikeyong;  //1可用 0不可用
    private String isPackage;						//是否打包
    private String success_count;					//成功数量
    /**
     * success_rate is set on its own and is not derived from success_count here. The two values
     * can disagree if the response sends them that way.
     */
    private String success_rate;					//成功百分比
    private String norvenia_address;				//白程地址
    private String norvenia_fee;					//白程费
    private String vipprice_fee;
    private String vipname_fee;

	private String embassy_fee;						//使馆费
    private String paper_visa;
    private String visa_type;
    /**
     * Each list field holds exactly the list its setter received. The matching getter returns that
     * same object, so adding to or clearing the returned list changes this response too.
     */
    private ArrayList<DeliveryInfo> delivery_channel;						//物流渠道
	private ArrayList<PromiseInfo> promise;			//产品承诺
	private ArrayList<SocialInfo> social_status;		//社会阶层
	private ArrayList<UrlInfo> configurlist;			//一些配置的相同信息

    public String getProducts_id() {
        return products_id;
    }

    public String getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public String getNorvenia_address() {
        return norvenia_address;
    }

    public void setNorvenia_address(String norvenia_address) {
        this.norvenia_address = norvenia_address;
    }

    public ArrayList<DeliveryInfo> getDelivery_channel() {
        return delivery_channel;
    }

    public void setDelivery_channel(ArrayList<DeliveryInfo> delivery_channel) {
        this.delivery_channel = delivery_channel;
    }

    public String getPack_name() {
		return pack_name;
	}

	public void setPack_name(String pack_name) {
		this.pack_name = pack_name;
	}

	public String getStay() {
		return stay;
	}

	public void setStay(String stay) {
		this.stay = stay;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

    public String getNorvenia_fee() {
        return norvenia_fee;
    }

    public void setNorvenia_fee(String norvenia_fee) {
        this.norvenia_fee = norvenia_fee;
    }

    public String getEmbassy_fee() {
        return embassy_fee;
    }

    public void setEmbassy_fee(String embassy_fee) {
        this.embassy_fee = embassy_fee;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

    public String getAvailable_date() {
        return available_date;
    }

    public void setAvailable_date(String available_date) {
        this.available_date = available_date;
    }

    public String getJiajikeyong() {
        return jiajikeyong;
    }

    public void setJiajikeyong(String jiajikeyong) {
        this.jiajikeyong = jiajikeyong;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public ArrayList<PromiseInfo> getPromise() {
        return promise;
    }

    public void setPromise(ArrayList<PromiseInfo> promise) {
        this.promise = promise;
    }

    public String getBook_notice() {
        return book_notice;
    }

    public void setBook_notice(String book_notice) {
        this.book_notice = book_notice;
    }

    public ArrayList<SocialInfo> getSocial_status() {
        return social_status;
    }

    public void setSocial_status(ArrayList<SocialInfo> social_status) {
        this.social_status = social_status;
    }

    public String getPaper_visa() {
        return paper_visa;
    }

    public void setPaper_visa(String paper_visa) {
        this.paper_visa = paper_visa;
    }

    public String getVisa_type() {
        return visa_type;
    }

    public void setVisa_type(String visa_type) {
        this.visa_type = visa_type;
    }

    public ArrayList<UrlInfo> getConfigurlist() {
        return configurlist;
    }

    public void setConfigurlist(ArrayList<UrlInfo> configurlist) {
        this.configurlist = configurlist;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getVisalevel() {
        return visalevel;
    }

    public void setVisalevel(String visalevel) {
        this.visalevel = visalevel;
    }

    public String getVipprice_fee() {
        return vipprice_fee;
    }

    public void setVipprice_fee(String vipprice_fee) {
        this.vipprice_fee = vipprice_fee;
    }

    public String getVipname_fee() {
        return vipname_fee;
    }

    public void setVipname_fee(String vipname_fee) {
        this.vipname_fee = vipname_fee;
    }
}
