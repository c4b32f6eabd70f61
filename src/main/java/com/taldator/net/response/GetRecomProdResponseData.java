/*
 * Models the recommendation reply for an order: one order record, one insurance record and a set
 * of six recommended-product slots, each a nested static class. Because the nested classes are
 * static, they can be created and serialized without an enclosing GetRecomProdResponseData.
 * Serializing the outer object writes all three parts. Field names start with capitals, and most
 * setters assign the bare field from a lower-case parameter, which works because Java names are
 * case-sensitive. Every value is a String or a nested object and starts null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetRecomProdResponseData implements Serializable{
	
	private RecomProdOrderInfo OrderInfo;//订单信息
	/**
	 * Each of the three parts can be null on its own; setting one leaves the others untouched.
	 */
	private RecomProdInsuranceInfo InsuranceInfo;//保险信息
	private RecomProdRecommendInfo RecommendInfo;//其它推荐信息

	
	public RecomProdOrderInfo getOrderInfo() {
		return OrderInfo;
	}

	/**
	 * No "this." is needed because the parameter orderInfo differs in case from the field
	 * OrderInfo. If the parameter were renamed to OrderInfo, this line would assign the parameter
	 * to itself and leave the field null.
	 */
	public void setOrderInfo(RecomProdOrderInfo orderInfo) {
		OrderInfo = orderInfo;
	}

	public RecomProdInsuranceInfo getInsuranceInfo() {
		return InsuranceInfo;
	}

	public void setInsuranceInfo(RecomProdInsuranceInfo insuranceInfo) {
		InsuranceInfo = insuranceInfo;
	}

	public RecomProdRecommendInfo getRecommendInfo() {
		return RecommendInfo;
	}

	public void setRecommendInfo(RecomProdRecommendInfo recommendInfo) {
		RecommendInfo = recommendInfo;
	}


	/**
	 * Being static, this type can be built with new GetRecomProdResponseData.RecomProdOrderInfo()
	 * without an outer instance.
	 */
	public static class RecomProdOrderInfo implements Serializable{
		private String OrderCode;
		/**
		 * OrderID and OrderCode are two separate strings, and nothing here links or checks them
		 * against each other.
		 */
		private String OrderID;
		private String TradeId;					//出行时间
		private String ProdId;					//产品Id
		private String Name;					//产品名称
		private String Suppid;					//供应商id
		private String OrderGroup;				//产品分组标识
		private String CountryId;				//国家id
		private String NameCn;					//国家中文名称

		public String getOrderID() {
			return OrderID;
		}

		public void setOrderID(String orderID) {
			OrderID = orderID;
		}

		public String getOrderCode() {
			return OrderCode;
		}

		public void setOrderCode(String orderCode) {
			OrderCode = orderCode;
		}

		public String getOrderGroup() {
			return OrderGroup;
		}

		public void setOrderGroup(String orderGroup) {
			OrderGroup = orderGroup;
		}

		public String getTradeId() {
			return TradeId;
		}

		public void setTradeId(String tradeId) {
			TradeId = tradeId;
		}

		public String getProdId() {
			return ProdId;
		}

		public void setProdId(String prodId) {
			ProdId = prodId;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getSuppid() {
			return Suppid;
		}

		public void setSuppid(String suppid) {
			Suppid = suppid;
		}

		public String getCountryId() {
			return CountryId;
		}

		public void setCountryId(String countryId) {
			CountryId = countryId;
		}

		public String getNameCn() {
			return NameCn;
		}

		public void setNameCn(String nameCn) {
			NameCn = nameCn;
		}
	}

	/**
	 * This type follows the same capitalised field and setter pattern as RecomProdOrderInfo.
	 * MaxJourneyDays and AdultSalePrice are text, so a day-limit check or a price total must parse
	 * them first, turning "30" into 30.
	 */
	public static class RecomProdInsuranceInfo implements Serializable{
		private String Name;
		private String Clause;					//产品条款
		private String MaxJourneyDays;			//最大旅程天数
		private String MainProductID;			//主要产品id
		private String RelationProductID;		//关系产品id
		private String Title;					//标题
		private String MainProductTypePID;		//主要产品类型pid
		private String ProductDescription;		//产品描述
		private String RelationProductType;		//关系产品类型
		private String AdultSalePrice;			//成人销售价

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getClause() {
			return Clause;
		}

		public void setClause(String clause) {
			Clause = clause;
		}

		public String getMaxJourneyDays() {
			return MaxJourneyDays;
		}

		public void setMaxJourneyDays(String maxJourneyDays) {
			MaxJourneyDays = maxJourneyDays;
		}

		public String getMainProductID() {
			return MainProductID;
		}

		public void setMainProductID(String mainProductID) {
			MainProductID = mainProductID;
		}

		public String getRelationProductID() {
			return RelationProductID;
		}

		public void setRelationProductID(String relationProductID) {
			RelationProductID = relationProductID;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getMainProductTypePID() {
			return MainProductTypePID;
		}

		public void setMainProductTypePID(String mainProductTypePID) {
			MainProductTypePID = mainProductTypePID;
		}

		public String getProductDescription() {
			return ProductDescription;
		}

		public void setProductDescription(String productDescription) {
			ProductDescription = productDescription;
		}

		public String getRelationProductType() {
			return RelationProductType;
		}

		public void setRelationProductType(String relationProductType) {
			RelationProductType = relationProductType;
		}

		public String getAdultSalePrice() {
			return AdultSalePrice;
		}

		public void setAdultSalePrice(String adultSalePrice) {
			AdultSalePrice = adultSalePrice;
		}
	}

	/**
	 * Holds six slots of one type, RecomProd, one slot per category. A slot that was never set
	 * stays null, so each getter result needs a null check before use.
	 */
	public static class RecomProdRecommendInfo implements Serializable{
		private RecomProd wifi;//wifi数据
		private RecomProd transfer;//管家数据
		private RecomProd day;//一日游数据
		private RecomProd ticket;//门票数据
		private RecomProd free;//自由行数据
		private RecomProd group;//跟团数据

		public RecomProd getWifi() {
			return wifi;
		}

		public void setWifi(RecomProd wifi) {
			this.wifi = wifi;
		}

		public RecomProd getTransfer() {
			return transfer;
		}

		public void setTransfer(RecomProd transfer) {
			this.transfer = transfer;
		}

		public RecomProd getDay() {
			return day;
		}

		public void setDay(RecomProd day) {
			this.day = day;
		}

		public RecomProd getTicket() {
			return ticket;
		}

		public void setTicket(RecomProd ticket) {
			this.ticket = ticket;
		}

		public RecomProd getFree() {
			return free;
		}

		public void setFree(RecomProd free) {
			this.free = free;
		}

		public RecomProd getGroup() {
			return group;
		}

		public void setGroup(RecomProd group) {
			this.group = group;
		}
	}

	/**
	 * Represents one recommended item and is shared by all six slots of RecomProdRecommendInfo.
	 * Only localPlayName is lower-case, and its setter uses "this." because the parameter and
	 * field names match exactly.
	 */
	public static class RecomProd implements Serializable{
		private String localPlayName;//标签打印文字
		private String Id;
		private String Name;
		private String Suppid;
		private String CountryId;
		private String Type;
		private String ClassId;
		private String PartitionID;
		private String ImagesUrl;
		private String BuyCount;
		private String PrivilegeMsg;
		/**
		 * RefPrice and BuyCount are text. Showing a count of "12" needs no parsing, but sorting by
		 * it does: as strings, "12" sorts before "9".
		 */
		private String RefPrice;

		public String getLocalPlayName() {
			return localPlayName;
		}

		public void setLocalPlayName(String localPlayName) {
			this.localPlayName = localPlayName;
		}

		public String getId() {
			return Id;
		}
		/**
		 * The plain assignment Id = id relies on the case difference between field and parameter,
		 * as in the other setters.
		 */
		public void setId(String id) {
			Id = id;
		}

		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}

		public String getSuppid() {
			return Suppid;
		}
		public void setSuppid(String suppid) {
			Suppid = suppid;
		}

		public String getCountryId() {
			return CountryId;
		}
		public void setCountryId(String countryId) {
			CountryId = countryId;
		}

		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
		}

		public String getClassId() {
			return ClassId;
		}
		public void setClassId(String classId) {
			ClassId = classId;
		}

		public String getPartitionID() {
			return PartitionID;
		}
		public void setPartitionID(String partitionID) {
			PartitionID = partitionID;
		}

		public String getImagesUrl() {
			return ImagesUrl;
		}
		public void setImagesUrl(String imagesUrl) {
			ImagesUrl = imagesUrl;
		}

		public String getBuyCount() {
			return BuyCount;
		}
		public void setBuyCount(String buyCount) {
			BuyCount = buyCount;
		}

		public String getPrivilegeMsg() {
			return PrivilegeMsg;
		}
		public void setPrivilegeMsg(String privilegeMsg) {
			PrivilegeMsg = privilegeMsg;
		}

		public String getRefPrice() {
			return RefPrice;
		}
		public void setRefPrice(String refPrice) {
			RefPrice = refPrice;
		}
	}
}
