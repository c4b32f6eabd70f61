/*
 * Serializable record of one document image: its sort order, description, local path or URL,
 * document type, extension, and flags for upload, server and delete state, plus an in-memory
 * Bitmap kept behind getBitmap and setBitmap.
 */
package com.taldator.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VistorFolderDrawableData implements Serializable {
	
	public String sort;
	public String desc;
	public String image_path;
	public String document_type;
	public boolean is_uploaded;
	public String imageUrl;
	public String adultresult;
	public boolean is_server_image;
	public String extension;
	public String material_id;
	public boolean isDelete = false;
	
	private static final long serialVersionUID = 7653757514031236568L;

	private Bitmap mBitmap;
	
	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
}
