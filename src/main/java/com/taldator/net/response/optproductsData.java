/*
 * Serializable record of one selected optional product: product and package ids, count, type and
 * subtype, total price, name, adult and child counts, use date and a car use type, all strings
 * with plain getters and setters. It also holds a boolean expand flag with isExpand and setExpand.
 * Unlike the holiday classes, it sits in the parent response package, and its class name starts in
 * lowercase.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class optproductsData implements Serializable {

	private String product_id;  //商品ID
	private String package_price_id;  //套餐ID
	/**
	 * count is text such as "3" and must be parsed before arithmetic; Integer.parseInt throws on
	 * null or non-numeric values.
	 */
	private String count;  //数量
	private String product_type; //商品类型
	private String class_id;  //商品子类型
	/**
	 * totalprice is stored as given and is not derived from count or checked against it.
	 */
	private String totalprice;
    private String product_name;
    private String adult_count;
    private String child_count;
    private String useDate;
    private String carUsedType;

    /**
     * Public as well as having accessors, so code can change it without calling setExpand. As a
     * primitive, it defaults to false.
     */
    public boolean expand;
	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getPackage_price_id() {
		return package_price_id;
	}

	public void setPackage_price_id(String package_price_id) {
		this.package_price_id = package_price_id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

    public String getAdult_count()
    {
        return adult_count;
    }

    public void setAdult_count(String adult_count)
    {
        this.adult_count = adult_count;
    }

    public String getChild_count()
    {
        return child_count;
    }

    public void setChild_count(String child_count)
    {
        this.child_count = child_count;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getCarUsedType() {
        return carUsedType;
    }

    public void setCarUsedType(String carUsedType) {
        this.carUsedType = carUsedType;
    }
}
