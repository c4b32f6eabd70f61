/*
 * Plain string holder with a getter and setter for each field, none of which checks its value.
 */
package com.taldator.javascript.JsonBean;

public class VisaDetailBean
{
	private String pack_id;
	private String v;
	private String card_str;
	private String fileurl;
	private String k;
	private String title;
	/**
	 * This is the only public field, so it can be written directly or through setProvince_id; both
	 * reach the same storage.
	 */
	public String province_id;

	public String getPack_id()
	{
		return pack_id;
	}

	public void setPack_id(String pack_id)
	{
		this.pack_id = pack_id;
	}

	public String getCard_str()
	{
		return card_str;
	}

	public void setCard_str(String card_str)
	{
		this.card_str = card_str;
	}

	public String getFileurl()
	{
		return fileurl;
	}

	public void setFileurl(String fileurl)
	{
		this.fileurl = fileurl;
	}

	public String getK()
	{
		return k;
	}

	public void setK(String k)
	{
		this.k = k;
	}

	public String getV()
	{
		return v;
	}

	public void setV(String v)
	{
		this.v = v;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * The parameter is named name, but it fills title, which is what getTitle returns.
	 */
	public void setTitle(String name)
	{
		this.title = name;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
}
