/*
 * Holds a list of product summaries, each a WifiItem carrying ids, names, image, prices and a day
 * count as strings. The list is stored and returned by reference and stays null until
 * setProductList is called, so callers check for null before iterating.
 */
package com.taldator.net.response.wifi;

import java.io.Serializable;
import java.util.List;

public class WifiGetProductListResponseData implements Serializable {
	/**
	 * The field name is capitalized, so setProductList can assign it without this., because its
	 * parameter is spelled with a lowercase p.
	 */
	private List<WifiItem> ProductList;

	public List<WifiItem> getProductList() {
		return ProductList;
	}

	public WifiGetProductListResponseData setProductList(List<WifiItem> productList) {
		ProductList = productList;
		return this;
	}

	/**
	 * Inner class, so each WifiItem keeps a reference to an enclosing
	 * WifiGetProductListResponseData and must be created through one. The first four setters
	 * return void while setProductID and the ones after it return this, so only those later
	 * setters can be chained.
	 */
	public class WifiItem implements Serializable {
		private String TradeType;
		private String PartitionID;
		private String MarketPrice;
		private String Image;
		private String ProductID;
		private String ProductName;
		private String SubHead;
		private String SuppName;
		private String RefPrice;
		/**
		 * Minimum journey days is a string here, so it must be parsed before it is compared with a
		 * number.
		 */
		private String MinJourneyDays;

		public String getTradeType() {
			return TradeType;
		}

		public void setTradeType(String tradeType) {
			TradeType = tradeType;
		}

		public String getPartitionID() {
			return PartitionID;
		}

		public void setPartitionID(String partitionID) {
			PartitionID = partitionID;
		}

		public String getMarketPrice() {
			return MarketPrice;
		}

		public void setMarketPrice(String marketPrice) {
			MarketPrice = marketPrice;
		}

		public String getImage() {
			return Image;
		}

		public void setImage(String image) {
			Image = image;
		}

		public String getProductID() {
			return ProductID;
		}

		public WifiItem setProductID(String productID) {
			ProductID = productID;
			return this;
		}

		public String getProductName() {
			return ProductName;
		}

		public WifiItem setProductName(String productName) {
			ProductName = productName;
			return this;
		}

		public String getSubHead() {
			return SubHead;
		}

		public WifiItem setSubHead(String subHead) {
			SubHead = subHead;
			return this;
		}

		public String getSuppName() {
			return SuppName;
		}

		public WifiItem setSuppName(String suppName) {
			SuppName = suppName;
			return this;
		}

		public String getRefPrice() {
			return RefPrice;
		}

		public WifiItem setRefPrice(String refPrice) {
			RefPrice = refPrice;
			return this;
		}

		public String getMinJourneyDays() {
			return MinJourneyDays;
		}

		public WifiItem setMinJourneyDays(String minJourneyDays) {
			MinJourneyDays = minJourneyDays;
			return this;
		}
	}
}
