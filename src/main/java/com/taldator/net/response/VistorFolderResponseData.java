/*
 * Extends ResponseVo and places uid, passengers_id and a list of ClassFolderInfo directly on the
 * response object, with no nested data holder.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class VistorFolderResponseData extends ResponseVo
{
	private String uid;
	private String passengers_id;
	/**
	 * The list reference is stored as given, so every reader must handle a null list.
	 */
	private ArrayList<ClassFolderInfo> classinfo;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPassengers_id() {
		return passengers_id;
	}

	public void setPassengers_id(String passengers_id) {
		this.passengers_id = passengers_id;
	}

	public ArrayList<ClassFolderInfo> getClassinfo() {
		return classinfo;
	}

	public void setClassinfo(ArrayList<ClassFolderInfo> classinfo) {
		this.classinfo = classinfo;
	}
}
