/*
 * Describes one material page: its title, text and image arrays, error texts and progress steps,
 * plus a parallel set of upload_ fields for the upload side. Arrays and lists are stored and
 * returned by reference, so edits made through a getter change this object.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class MaterialInfo implements Serializable {
	
	/**
	 * Fixed so that a serialized object reads back after fields change; serializing also needs
	 * every ProgressDetail and every value in the dataDrawable maps to be serializable.
	 */
	private static final long serialVersionUID = -7557622027011788055L;
	/** 页名字 */
	private String title;
	/** 页上的描述 */
	private String desc[];
	/** 上传图片的url */
	private String images[];
	/** 错误描述 */
	private String error_desc[];
	/**
	 * Progress steps for the page side, the counterpart of upload_progress below.
	 */
	private ArrayList<ProgressDetail> progress;
	/** 材料流水id */
	private String item_id;

	/** 对应材料的状态 */
	private String upload_status;
	/** 描述图片的文字，图片上面的 */
	private String upload_desc[];
	/** 描述图片的流程和状态 */
	private String upload_error_desc[];

	/**
	 * Same element type as progress; the two lists are independent, and nothing here keeps their
	 * lengths in step.
	 */
	private ArrayList<ProgressDetail> upload_progress;
	
	/**
	 * Each entry maps string keys to arbitrary values, so readers must cast each value to the type
	 * they expect.
	 */
	private ArrayList<Map<String, Object>> dataDrawable;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getDesc() {
		return desc;
	}

	public void setDesc(String[] desc) {
		this.desc = desc;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String[] getError_desc() {
		return error_desc;
	}

	public void setError_desc(String[] error_desc) {
		this.error_desc = error_desc;
	}

	public ArrayList<ProgressDetail> getProgress() {
		return progress;
	}

	public void setProgress(ArrayList<ProgressDetail> progress) {
		this.progress = progress;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getUpload_status() {
		return upload_status;
	}

	public void setUpload_status(String upload_status) {
		this.upload_status = upload_status;
	}

	public String[] getUpload_desc() {
		return upload_desc;
	}

	public void setUpload_desc(String[] upload_desc) {
		this.upload_desc = upload_desc;
	}

	public String[] getUpload_error_desc() {
		return upload_error_desc;
	}

	public void setUpload_error_desc(String[] upload_error_desc) {
		this.upload_error_desc = upload_error_desc;
	}

	public ArrayList<ProgressDetail> getUpload_progress() {
		return upload_progress;
	}

	public void setUpload_progress(ArrayList<ProgressDetail> upload_progress) {
		this.upload_progress = upload_progress;
	}

	public ArrayList<Map<String, Object>> getDataDrawable() {
		return dataDrawable;
	}

	public void setDataDrawable(ArrayList<Map<String, Object>> dataDrawable) {
		this.dataDrawable = dataDrawable;
	}
	
	
}
