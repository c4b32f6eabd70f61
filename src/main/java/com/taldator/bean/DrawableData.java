/*
 * Serializable record of one image entry held in public mutable fields; both booleans stay false
 * until set.
 */
package com.taldator.bean;

import java.io.Serializable;

public class DrawableData implements Serializable{
	
	private static final long serialVersionUID = 7653757514031236568L;
	public String image_path;
	public String material_id;
	public String adultresult;
	public String document_type;
	public String desc;
	public String sort;
	public String extension;
	public boolean is_server_image;
	public boolean is_uploaded;

}
