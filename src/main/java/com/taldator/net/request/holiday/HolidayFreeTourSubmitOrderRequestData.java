package com.taldator.net.request.holiday;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.net.response.holiday.Contact;
import com.taldator.net.response.holiday.Couponinfo;
import com.taldator.net.response.holiday.Couponlist;
import com.taldator.net.response.holiday.Insinfo;
import com.taldator.net.response.holiday.Invoice;
import com.taldator.net.response.holiday.Transports;
import com.taldator.net.response.holiday.TravellerInfo;
import com.taldator.net.response.holiday.UpgradeRoom;

import java.io.Serializable;
import java.util.List;

/**
 * Free-tour order payload. Most strings default to empty rather than null, while the lists and
 * nested objects start null.
 */
public class HolidayFreeTourSubmitOrderRequestData  implements Serializable{
	/**
	 * Starts empty rather than null, unlike uid in the package-tour payload.
	 */
	public String uid="";
	/**
	 * Fixed source tag and platform name, sent with every order unless overwritten.
	 */
	public String utm_source="834";
	public String utm_term="Android";
	/**预订渠道编号	是		是*/
	public String chane_iterm="";
	
	/**预订来源   是	name	否*/
	public String orderfrom="12";
	
	/**联盟来源	    是		是*/
	public String outercode="";

	/**
	 * Starts empty like the other ids, so an unset product is sent as an empty string.
	 */
	public String productID="";

	/**订单款额	是		是*/
	 public String totalPrice="";
	/**应付款额		是		是*/
	 public String shouldPay="";
	/**优惠费用	是		是*/
	 public String favMoney="";
	/**付款方式 	是		是*/
	public String paymode="";
	
	/**使用日期，yyyy-MM-dd	是		是*/
	public String useDate="";
	
	/**返程日期，yyyy-MM-dd		是		是*/
	public String backDate="";
	
	/**禁止退换机票标识		是		是*/
	public String dataReturnType="";
	/**跟团游组团产品ID	是		是*/
	public String voyageGroupID="";
	/**酒店ID	是		是*/
	public String hotelID="";
	 
	 /**房型ID	是		是*/
	public String roomID="";
	
	/**预定房间数量*/
	 public String rooms="";
	/**保险类型	是		是*/
	public String insuranceType="";
	 
	 /**保险信息	是		是*/
	public List<Insinfo> insinfo;

	/**优惠券	是		是*/
	public List<Couponinfo> couponinfo;

	/**是否获取优惠券 0.否 1.是 是  是	 */
	public List<Couponlist> couponlist;
	
	/** 旅游路线其他服务	*/
	public List<OtherService> otherService;
	
	/** 交通数据	*/
	public List<Transports> transport;
	
	/**联系人信息 	*/
	public Contact contact;
	
	/**入住人及证件信息 	*/
	public TravellerInfo travellerInfo;
	
	/**
	 * 是否 使用升舱
	 */
	public UpgradeRoom upgradeRoom;

	/**是否开发票信息	 */
	public Invoice invoice;
	/*附加项列表**/
	public List<HolidayNextItemClickBean.RExtBean> extProductsList;
}
