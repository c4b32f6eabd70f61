/*
 * Mutable holder for one booking selection: product, flight and hotel ids, go and back dates,
 * prices and a confirm flag, all kept as strings, plus a room object, a list of optional items and
 * a list of person types. Each accessor reads or writes one field with no checks and no copying,
 * so a list a caller gets back is the bean's own list. Any field that is never set stays null.
 */
package com.taldator.javascript.JsonBean;

import com.taldator.net.request.optprodData;
import com.taldator.net.request.roomData;
import com.taldator.net.response.personTypeData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this bean only succeeds if the roomData object and every element of both
 * lists are serializable too; otherwise writing it throws NotSerializableException.
 */
public class DuJiaZiYouSubBean implements Serializable{
	private String productId;//产品Id
	/**
	 * Money arrives as text, so a sum such as shouldPay minus favMoney needs both values parsed
	 * first. A null or non-numeric value fails at that parse, not here.
	 */
	private String shouldPay;//产品本身总价 第一个页面总价
	private String favMoney;//优惠金额
	private String goDate;//出发时间
	private String backDate;//返回时间
	private String airGroupId;//航班信息id
	private String hotelId;//酒店信息id
	private String isNeedConfirm;//是否需要确认

	private roomData roomDesc;//房间信息

	private ArrayList<optprodData> optproductsList;//可选选项

	private ArrayList<personTypeData> personType;//成人信息

	public String getIsNeedConfirm()
	{
		return isNeedConfirm;
	}

	public void setIsNeedConfirm(String isNeedConfirm)
	{
		this.isNeedConfirm = isNeedConfirm;
	}

	public ArrayList<optprodData> getOptproductsList()
	{
		return optproductsList;
	}

	public void setOptproductsList(ArrayList<optprodData> optproductsList)
	{
		this.optproductsList = optproductsList;
	}

	public roomData getRoomDesc()
	{
		return roomDesc;
	}

	public void setRoomDesc(roomData roomDesc)
	{
		this.roomDesc = roomDesc;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public String getShouldPay()
	{
		return shouldPay;
	}

	public void setShouldPay(String shouldPay)
	{
		this.shouldPay = shouldPay;
	}

	public String getFavMoney()
	{
		return favMoney;
	}

	public void setFavMoney(String favMoney)
	{
		this.favMoney = favMoney;
	}

	public String getGoDate()
	{
		return goDate;
	}

	public void setGoDate(String goDate)
	{
		this.goDate = goDate;
	}

	public String getBackDate()
	{
		return backDate;
	}

	public void setBackDate(String backDate)
	{
		this.backDate = backDate;
	}

	public String getAirGroupId()
	{
		return airGroupId;
	}

	public void setAirGroupId(String airGroupId)
	{
		this.airGroupId = airGroupId;
	}

	public String getHotelId()
	{
		return hotelId;
	}

	public void setHotelId(String hotelId)
	{
		this.hotelId = hotelId;
	}

	public ArrayList<personTypeData> getPersonType()
	{
		return personType;
	}

	public void setPersonType(ArrayList<personTypeData> personType)
	{
		this.personType = personType;
	}
}
