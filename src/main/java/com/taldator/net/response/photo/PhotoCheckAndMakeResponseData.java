/*
 * Holds the result of a photo check-and-make request: a check string, a print flag, three lists of
 * file names, and a Check_Result with the outcome for each criterion. getResult flattens that
 * Check_Result into a map from Chinese labels to the outcome strings, which can then be shown or
 * looked up by label. The getters return the stored objects directly, so callers share them with
 * this holder.
 */
package com.taldator.net.response.photo;

import com.taldator.net.response.Check_Result;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoCheckAndMakeResponseData {

	private String check;
	
	/**
	 * The print flag is kept as a string, and nothing here parses it.
	 */
	private String is_print;
	
	private ArrayList<String> file_name;
	
	private ArrayList<String> file_name_print;
	
	/**
	 * Holds the outcome for each criterion; getResult reads it and requires it to be non-null.
	 */
	private Check_Result check_result;

	/**
	 * A third file-name list, separate from file_name and file_name_print.
	 */
	private  ArrayList<String> file_name_wm;

	public ArrayList<String> getFile_name_wm() {
		return file_name_wm;
	}

	public void setFile_name_wm(ArrayList<String> file_name_wm) {
		this.file_name_wm = file_name_wm;
	}

	public ArrayList<String> getFile_name() {
		return file_name;
	}

	public ArrayList<String> getFile_name_print() {
		return file_name_print;
	}

	public void setFile_name_print(ArrayList<String> file_name_print) {
		this.file_name_print = file_name_print;
	}

	public void setFile_name(ArrayList<String> file_name) {
		this.file_name = file_name;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public Check_Result getCheck_result() {
		return check_result;
	}

	public void setCheck_result(Check_Result check_result) {
		this.check_result = check_result;
	}

	public String getIs_print() {
		return is_print;
	}

	public void setIs_print(String is_print) {
		this.is_print = is_print;
	}

	/**
	 * Builds a new HashMap on every call, with 31 entries, one for each Check_Result getter below.
	 * check_result must be set first, because every put dereferences it. Each value is stored
	 * exactly as the getter returns it, so a null from a getter becomes a null map value. HashMap
	 * keeps no order, so iterating the result does not follow the order of the puts.
	 */
	public HashMap<String, String> getResult() {
		HashMap<String, String> result = new HashMap<String, String>();
		
		// Keys are used verbatim, so a lookup must match them exactly. The first 21 labels end
		// with a colon and the last ten do not.
		result.put("背景色:", check_result.getBackground_color());
		result.put("服装相似度:", check_result.getClothes_similar());
		result.put("闭眼程度:", check_result.getEyes_close());
		result.put("视线:", check_result.getEyes_nature());
		result.put("双眼中心距图像下边缘:", check_result.getEyes_space_bottom());
		result.put("模糊:", check_result.getFace_blur());
		result.put("脸部居中:", check_result.getFace_center());
		result.put("脸部颜色:", check_result.getFace_color());
		result.put("脸部表情:", check_result.getFace_expression());
		result.put("脸部噪音:", check_result.getFace_noise());
		result.put("阴阳脸:", check_result.getFace_unbalance());
		result.put("脸部姿态:", check_result.getFacial_pose());
		result.put("脸部遮挡:", check_result.getFacial_shelter());
		result.put("眼镜样式:", check_result.getGlasses());
		result.put("眼镜反光:", check_result.getGlasses_glare());
		result.put("嘴巴自然:", check_result.getMouse_nature());
		result.put("肩膀自然:", check_result.getShoulder_equal());
		result.put("视线水平:", check_result.getSight_line());
		result.put("文件大小:", check_result.getFile_size());
		result.put("图片格式:", check_result.getPhoto_format());
		result.put("像素和毫米大小:", check_result.getPx_and_mm());
		result.put("头顶发际线", check_result.getHairline_top());
		result.put("眼部距离", check_result.getEye_space());
		result.put("双眼中心距图像左边缘", check_result.getEyes_center_left());
		result.put("左右是否各空", check_result.getLeft_right_empty());
		result.put("脸部宽度", check_result.getFacial_width());
		result.put("检测ppi", check_result.getPpi());
		result.put("背景阴影", check_result.getBg_shadow());
		result.put("头部长度", check_result.getHead_length());
		result.put("头部占比", check_result.getHead_occupy());
		result.put("下巴距图像下边缘", check_result.getChin_bottom());
		return result;
	}
}
