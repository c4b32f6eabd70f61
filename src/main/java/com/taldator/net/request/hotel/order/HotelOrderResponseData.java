/*
 * Carries one hotel booking's order payload as a serializable bean: stay dates, party size,
 * coupons, hotel details, contact, guests, invoice, cancellation terms, channel markers and
 * insurance. Every setter stores its argument unchanged and returns this, so a caller can build
 * the whole object in one chained expression, and every getter returns the stored reference.
 * Nothing is validated, parsed or copied, and each field stays null until its setter runs. The
 * contact details live in an inner class, so a contact object is always tied to an enclosing order
 * object.
 */
package com.taldator.net.request.hotel.order;

import com.taldator.main.object.InvoiceParam;
import com.taldator.net.request.hotel.HotelOrderDataItemCouponInfo;
import com.taldator.net.request.hotel.HotelOrderDataItemCouponList;
import com.taldator.net.request.hotel.HotelOrderDataItemCustomList;
import com.taldator.net.request.hotel.HotelOrderDataItemInsurance;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;

import java.io.Serializable;
import java.util.List;

public class HotelOrderResponseData implements Serializable
{
	/**
	 * Unlike the other fields this one has no description; it is stored and returned like the
	 * rest, with no default, so it is null until setTrades is called.
	 */
	private HotelOrderResponseDataTrades trades;
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 入住日期
	 */
	private String checkIn;
	/**
	 * 离开日期
	 */
	private String checkOut;
	/**
	 * 预定房间数量
	 */
	private String rooms;
	/**
	 * 成人数量
	 */
	private String adults;
	/**
	 * 儿童数量
	 */
	private String babies;
	/**
	 * 儿童年龄
	 */
	private String babiesAge;
	/**
	 * 预定优惠券信息
	 */
	private HotelOrderDataItemCouponList couponlist;
	/**
	 * 优惠券金额
	 */
	private String favormoney;
	/**
	 * 预定选中优惠券信息
	 */
	private HotelOrderDataItemCouponInfo couponinfo;
	/**
	 * 酒店详情信息
	 */
	private HotelOrderResponseDataHotelInfo hotelInfo;
	/**
	 * 特殊要求
	 */
	private String specialRequirements;
	/**
	 * 联系人信息
	 */
	private HotelOrderResponseContact contractInfo;
	/**
	 * 入住人列表
	 */
	private List<HotelOrderDataItemCustomList> customList;
	/**
	 * 发票信息
	 */
	private InvoiceParam invoice;
	/**
	 * 酒店取消条款列表
	 */
	private List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> CancellationPolicyList;
	/**
	 * 产品渠道标识
	 */
	private String orderChn;
	/**
	 * 订单来源设备
	 */
	private String orderFrom;
	/**
	 * 三方渠道传递过来的参数（渠道）
	 */
	private String channelIterm;
	/**
	 * 保险内容
	 */
	private HotelOrderDataItemInsurance insurance;

	public HotelOrderResponseDataTrades getTrades() {
		return trades;
	}

	/**
	 * Returning this allows chaining, for example new
	 * HotelOrderResponseData().setUserId(id).setCheckIn(in).setCheckOut(out), where each call
	 * returns the same object.
	 */
	public HotelOrderResponseData setTrades(HotelOrderResponseDataTrades trades) {
		this.trades = trades;
		return this;
	}

	public String getUserId() {
		return userId;
	}

	public HotelOrderResponseData setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public String getCheckIn() {
		return checkIn;
	}

	/**
	 * Dates are plain strings; no format is enforced and nothing checks that checkIn comes before
	 * checkOut.
	 */
	public HotelOrderResponseData setCheckIn(String checkIn) {
		this.checkIn = checkIn;
		return this;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public HotelOrderResponseData setCheckOut(String checkOut) {
		this.checkOut = checkOut;
		return this;
	}

	public String getRooms() {
		return rooms;
	}

	/**
	 * Rooms, adults and babies are kept as strings, so a caller doing arithmetic must parse them
	 * and handle null or non-numeric text itself.
	 */
	public HotelOrderResponseData setRooms(String rooms) {
		this.rooms = rooms;
		return this;
	}

	public String getAdults() {
		return adults;
	}

	public HotelOrderResponseData setAdults(String adults) {
		this.adults = adults;
		return this;
	}

	public String getBabies() {
		return babies;
	}

	public HotelOrderResponseData setBabies(String babies) {
		this.babies = babies;
		return this;
	}

	public String getBabiesAge() {
		return babiesAge;
	}

	/**
	 * A single string holds the children's ages; nothing here splits it or checks how many ages it
	 * lists against babies.
	 */
	public HotelOrderResponseData setBabiesAge(String babiesAge) {
		this.babiesAge = babiesAge;
		return this;
	}

	public HotelOrderDataItemCouponList getCouponlist() {
		return couponlist;
	}

	/**
	 * The offered coupon list and the chosen coupon in couponinfo are set separately, so nothing
	 * ensures the chosen coupon is one from this list.
	 */
	public HotelOrderResponseData setCouponlist(HotelOrderDataItemCouponList couponlist) {
		this.couponlist = couponlist;
		return this;
	}

	public String getFavormoney() {
		return favormoney;
	}

	/**
	 * The discount amount is a string and is not derived from couponinfo; whoever fills the object
	 * must keep the two consistent.
	 */
	public HotelOrderResponseData setFavormoney(String favormoney) {
		this.favormoney = favormoney;
		return this;
	}

	public HotelOrderDataItemCouponInfo getCouponinfo() {
		return couponinfo;
	}

	public HotelOrderResponseData setCouponinfo(HotelOrderDataItemCouponInfo couponinfo) {
		this.couponinfo = couponinfo;
		return this;
	}

	public HotelOrderResponseDataHotelInfo getHotelInfo() {
		return hotelInfo;
	}

	public HotelOrderResponseData setHotelInfo(HotelOrderResponseDataHotelInfo hotelInfo) {
		this.hotelInfo = hotelInfo;
		return this;
	}

	public String getSpecialRequirements() {
		return specialRequirements;
	}

	public HotelOrderResponseData setSpecialRequirements(String specialRequirements) {
		this.specialRequirements = specialRequirements;
		return this;
	}

	public HotelOrderResponseContact getContractInfo() {
		return contractInfo;
	}

	public HotelOrderResponseData setContractInfo(HotelOrderResponseContact contractInfo) {
		this.contractInfo = contractInfo;
		return this;
	}

	/**
	 * The getter hands out the same list it was given, so adding or removing guests through it
	 * changes this object's state.
	 */
	public List<HotelOrderDataItemCustomList> getCustomList() {
		return customList;
	}

	public HotelOrderResponseData setCustomList(List<HotelOrderDataItemCustomList> customList) {
		this.customList = customList;
		return this;
	}

	public InvoiceParam getInvoice() {
		return invoice;
	}

	public HotelOrderResponseData setInvoice(InvoiceParam invoice) {
		this.invoice = invoice;
		return this;
	}

    public List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> getCancellationPolicyList() {
        return CancellationPolicyList;
    }

    /**
     * The field name starts with a capital letter, which differs from the parameter's, so the
     * assignment needs no this qualifier.
     */
    public HotelOrderResponseData setCancellationPolicyList(List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> cancellationPolicyList) {
        CancellationPolicyList = cancellationPolicyList;
        return this;
    }

    public String getOrderChn() {
        return orderChn;
    }

    public HotelOrderResponseData setOrderChn(String orderChn) {
        this.orderChn = orderChn;
        return this;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public HotelOrderResponseData setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
        return this;
    }

    public String getChannelIterm() {
        return channelIterm;
    }

    /**
     * Stored verbatim, like orderChn and orderFrom; no value is checked against any fixed set.
     */
    public HotelOrderResponseData setChannelIterm(String channelIterm) {
        this.channelIterm = channelIterm;
        return this;
    }

    public HotelOrderDataItemInsurance getInsurance() {
        return insurance;
    }

    public HotelOrderResponseData setInsurance(HotelOrderDataItemInsurance insurance) {
        this.insurance = insurance;
        return this;
    }

	/**
	 * As a non-static inner class, an instance needs an enclosing HotelOrderResponseData, created
	 * with order.new HotelOrderResponseContact(), and serializing the contact also serializes that
	 * enclosing order.
	 */
	public class HotelOrderResponseContact implements Serializable
	{
		/**
		 * 联系人姓名
		 */
		private String username;
		/**
		 * 联系人手机
		 */
		private String mobile;
		/**
		 * 联系人邮箱
		 */
		private String email;
		/**
		 * 联系人地址
		 */
		private String address ;
		/**
		 * 联系人邮编
		 */
		private String zipcode;

		public String getUsername() {
			return username;
		}

		/**
		 * Contact setters chain like the outer ones, returning the contact itself, not the
		 * enclosing order.
		 */
		public HotelOrderResponseContact setUsername(String username) {
			this.username = username;
			return this;
		}

		public String getMobile() {
			return mobile;
		}

		public HotelOrderResponseContact setMobile(String mobile) {
			this.mobile = mobile;
			return this;
		}

		public String getEmail() {
			return email;
		}

		public HotelOrderResponseContact setEmail(String email) {
			this.email = email;
			return this;
		}

		public String getAddress() {
			return address;
		}

		public HotelOrderResponseContact setAddress(String address) {
			this.address = address;
			return this;
		}

		public String getZipcode() {
			return zipcode;
		}

		public HotelOrderResponseContact setZipcode(String zipcode) {
			this.zipcode = zipcode;
			return this;
		}
	}
}
