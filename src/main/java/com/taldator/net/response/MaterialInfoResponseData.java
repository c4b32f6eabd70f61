/*
 * Describes one material class under a parent: identifiers and names, requirement flags, the
 * user's uploaded images, upload standards, reference images and adult entries. Every flag and
 * count is a String and every collection is an ArrayList held by reference. Nothing is validated
 * or converted here, and unlike MaterialInfo this class is not Serializable.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class MaterialInfoResponseData {
	private String parentid;
	private String parentname;
	private String classid;
	private String classname;
	/**
	 * Nothing here rejects values other than the two given in the note, or changes their case.
	 */
	private String is_necessary;// 是否为必填项（Y为必填；N 为选填）
	private String file_relationship;// 间的or关系 或者and关系
	/**
	 * A string, so callers must parse it before comparing counts: "3" has to become 3 first, and a
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private String limitcount;// 最大限制数
	private String ispass;
	private ArrayList<UploadImageInfo> uploadmaterials;//上传的图片
	private String filetype;
	/**
	 * Same element type as contents, but the two lists are set and read separately.
	 */
	private ArrayList<UploadDesc> upload_standard;
	/** 是否勾选 */
	private String isnocheck;

	private String fileurl;// 参照图的url
	private ArrayList<SimpleImage> images;// 参照图
	private ArrayList<UploadDesc> contents;// 图标式
	/**
	 * The only list of AdultInfo in this class; it is null until setAdultinfos is called.
	 */
	private ArrayList<AdultInfo> adultinfos;

	/**
	 * The accessors below do not follow field order; each one just stores or returns its own
	 * field.
	 */
	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getIs_necessary() {
		return is_necessary;
	}

	public void setIs_necessary(String is_necessary) {
		this.is_necessary = is_necessary;
	}

	public String getFile_relationship() {
		return file_relationship;
	}

	public void setFile_relationship(String file_relationship) {
		this.file_relationship = file_relationship;
	}

	public String getLimitcount() {
		return limitcount;
	}

	public void setLimitcount(String limitcount) {
		this.limitcount = limitcount;
	}

	public String getIspass() {
		return ispass;
	}

	public void setIspass(String ispass) {
		this.ispass = ispass;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public ArrayList<UploadDesc> getUpload_standard() {
		return upload_standard;
	}

	public void setUpload_standard(ArrayList<UploadDesc> upload_standard) {
		this.upload_standard = upload_standard;
	}

	public String getIsnocheck() {
		return isnocheck;
	}

	public void setIsnocheck(String isnocheck) {
		this.isnocheck = isnocheck;
	}

	public ArrayList<UploadDesc> getContents() {
		return contents;
	}

	public void setContents(ArrayList<UploadDesc> contents) {
		this.contents = contents;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public ArrayList<SimpleImage> getImages() {
		return images;
	}

	public void setImages(ArrayList<SimpleImage> images) {
		this.images = images;
	}

	public ArrayList<UploadImageInfo> getUploadmaterials() {
		return uploadmaterials;
	}

	public void setUploadmaterials(ArrayList<UploadImageInfo> uploadmaterials) {
		this.uploadmaterials = uploadmaterials;
	}

	public ArrayList<AdultInfo> getAdultinfos() {
		return adultinfos;
	}

	public void setAdultinfos(ArrayList<AdultInfo> adultinfos) {
		this.adultinfos = adultinfos;
	}

}
