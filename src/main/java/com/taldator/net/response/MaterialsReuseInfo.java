/*
 * Describes one reusable material as strings: its URLs, type code, extension and sort key, each
 * stored and returned unchanged.
 */
package com.taldator.net.response;

public class MaterialsReuseInfo {

	/** 图片的url，图片的
	 *  传上去的话只要一个就行了
	 * */
	private String materialurl;
	/** 源图的url */
	private String imagesourceurl;
	/** 1为  图片，2为 内客 */
	private String meterialtype;
	/** 图片的后缀名 */
	private String extension;
	/**
	 * A string, so ordering by it is textual: "10" sorts before "9" unless the values are parsed
	 * to numbers first.
	 */
	private String sort;

	public String getMaterialurl() {
		return materialurl;
	}

	public void setMaterialurl(String materialurl) {
		this.materialurl = materialurl;
	}

	public String getImagesourceurl() {
		return imagesourceurl;
	}

	public void setImagesourceurl(String imagesourceurl) {
		this.imagesourceurl = imagesourceurl;
	}

	/**
	 * Returns the raw type code; nothing here rejects codes other than the two listed in the field
	 * note.
	 */
	public String getMeterialtype() {
		return meterialtype;
	}

	public void setMeterialtype(String meterialtype) {
		this.meterialtype = meterialtype;
	}


	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
