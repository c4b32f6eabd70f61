/*
 * Holds, as text, the outcome of each named photo check that the field comments describe, along
 * with lists of file paths and sizes and a print flag. Every field is either a String or an
 * ArrayList<String>. Each field has exactly one getter and one setter, which read or replace it
 * with no parsing or validation. Nothing in the code links the fields to one another. A list and
 * its print counterpart are filled separately, so any pairing between them is up to the caller.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs no further classes, because String and ArrayList are both Serializable
 * and every field is non-transient and gets written.
 */
public class Check_Result implements Serializable {
    /*****************************
     *正面照
     ***********************/
    private String background_color;//背景颜色校验
    /**
     * Check fields default to null, so a getter returns null for any check the data never set;
     * test for null before comparing the text.
     */
    private String bg_shadow;//背景阴影
    private String chin_bottom;//眉心到下巴距离
    private String clothes_similar;//衣着颜色和背景相似
    /**
     * These fields, like those above, accept any text; nothing limits them to a fixed set of
     * result values.
     */
    private String eye_space;
    private String eyes_center_left;
    private String left_right_empty;
    private String facial_width;
    private String ppi;
    private String eyes_close;//闭眼
    private String eyes_nature;//眼睛自然
    private String eyes_space_bottom;//眉心到眼睛距离
    private String face_blur;//模糊
    private String face_center;//人脸过于靠边
    private String face_expression;//人像表情自然
    private String face_noise;//噪点和杂点检测
    private String hairline_top;//发际线到顶部距离
    private String face_color;
    private String facial_pose;
    private String facial_shelter;
    private String face_unbalance;
    private String file_size;
    private String glasses;
    private String glasses_glare;
    private String head_length;
    private String head_occupy;
    private String mouse_nature;
    private String name;
    private String photo_format;
    private String px_and_mm;
    private String shoulder_equal;
    private String sight_line;
    /**
     * Because spec_id is held as text, an id with leading zeros keeps them; converting it to a
     * number would drop them.
     */
    private String spec_id;

    /*****************************
     *文件路径列表,图片的保存位置
     ***********************/
    private ArrayList<String> file_name;

    /*****************************
     *文件路径列表,图片的保存rgb位置
     ***********************/
    private ArrayList<String> file_name_print;


    /*****************************
     * 是否打印
     ***********************/
    private String is_print;


    /*****************************
     * 尺寸列表
     ***********************/
    private ArrayList<String> size;
    
    /*****************************
     * 打印尺寸列表
     ***********************/
    private ArrayList<String> size_print;


    /**
     * The accessor pairs appear in a different order from the fields. Each one touches only its
     * own field, so their order has no effect.
     */
    public String getLeft_right_empty() {
        return left_right_empty;
    }

    public void setLeft_right_empty(String left_right_empty) {
        this.left_right_empty = left_right_empty;
    }


    public String getFacial_width() {
        return facial_width;
    }

    public void setFacial_width(String facial_width) {
        this.facial_width = facial_width;
    }

    /**
     * ppi is held as a string, so it must be parsed before arithmetic, and parsing throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public String getEye_space() {
        return eye_space;
    }

    public void setEye_space(String eye_space) {
        this.eye_space = eye_space;
    }

    public String getEyes_center_left() {
        return eyes_center_left;
    }

    public void setEyes_center_left(String eyes_center_left) {
        this.eyes_center_left = eyes_center_left;
    }

    public String getBg_shadow() {
        return bg_shadow;
    }

    public void setBg_shadow(String bg_shadow) {
        this.bg_shadow = bg_shadow;
    }

    public String getHead_length() {
        return head_length;
    }

    public void setHead_length(String head_length) {
        this.head_length = head_length;
    }

    public String getHead_occupy() {
        return head_occupy;
    }

    public void setHead_occupy(String head_occupy) {
        this.head_occupy = head_occupy;
    }

    public String getChin_bottom() {
        return chin_bottom;
    }

    public void setChin_bottom(String chin_bottom) {
        this.chin_bottom = chin_bottom;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getClothes_similar() {
        return clothes_similar;
    }

    public void setClothes_similar(String clothes_similar) {
        this.clothes_similar = clothes_similar;
    }

    public String getHairline_top() {
        return hairline_top;
    }

    public void setHairline_top(String hairline_top) {
        this.hairline_top = hairline_top;
    }

    public String getEyes_close() {
        return eyes_close;
    }

    public void setEyes_close(String eyes_close) {
        this.eyes_close = eyes_close;
    }

    public String getEyes_nature() {
        return eyes_nature;
    }

    public void setEyes_nature(String eyes_nature) {
        this.eyes_nature = eyes_nature;
    }

    public String getEyes_space_bottom() {
        return eyes_space_bottom;
    }

    public void setEyes_space_bottom(String eyes_space_bottom) {
        this.eyes_space_bottom = eyes_space_bottom;
    }

    public String getFace_blur() {
        return face_blur;
    }

    public void setFace_blur(String face_blur) {
        this.face_blur = face_blur;
    }

    public String getFace_center() {
        return face_center;
    }

    public void setFace_center(String face_center) {
        this.face_center = face_center;
    }

    public String getFace_expression() {
        return face_expression;
    }

    public void setFace_expression(String face_expression) {
        this.face_expression = face_expression;
    }

    public String getFace_noise() {
        return face_noise;
    }

    public void setFace_noise(String face_noise) {
        this.face_noise = face_noise;
    }

    public String getFace_color() {
        return face_color;
    }

    public void setFace_color(String face_color) {
        this.face_color = face_color;
    }

    public String getFacial_pose() {
        return facial_pose;
    }

    public void setFacial_pose(String facial_pose) {
        this.facial_pose = facial_pose;
    }

    public String getFacial_shelter() {
        return facial_shelter;
    }

    public void setFacial_shelter(String facial_shelter) {
        this.facial_shelter = facial_shelter;
    }

    public String getFace_unbalance() {
        return face_unbalance;
    }

    public void setFace_unbalance(String face_unbalance) {
        this.face_unbalance = face_unbalance;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getGlasses_glare() {
        return glasses_glare;
    }

    public void setGlasses_glare(String glasses_glare) {
        this.glasses_glare = glasses_glare;
    }


    public String getMouse_nature() {
        return mouse_nature;
    }

    public void setMouse_nature(String mouse_nature) {
        this.mouse_nature = mouse_nature;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces name with whatever is passed, null included.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * photo_format and file_size are plain text; no unit or format is checked when they are set.
     */
    public String getPhoto_format() {
        return photo_format;
    }

    public void setPhoto_format(String photo_format) {
        this.photo_format = photo_format;
    }

    public String getPx_and_mm() {
        return px_and_mm;
    }

    public void setPx_and_mm(String px_and_mm) {
        this.px_and_mm = px_and_mm;
    }

    public String getShoulder_equal() {
        return shoulder_equal;
    }

    public void setShoulder_equal(String shoulder_equal) {
        this.shoulder_equal = shoulder_equal;
    }

    public String getSight_line() {
        return sight_line;
    }

    public void setSight_line(String sight_line) {
        this.sight_line = sight_line;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    /**
     * Returns the list object itself, not a copy, so adding or removing paths through it changes
     * this result. It is null until setFile_name runs.
     */
    public ArrayList<String> getFile_name() {
        return file_name;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list also show up
     * here.
     */
    public void setFile_name(ArrayList<String> file_name) {
        this.file_name = file_name;
    }

	/**
	 * Follows the same sharing rules as getFile_name. Nothing ties the length or order of this
	 * list to file_name, so check both sizes before pairing items by index.
	 */
	public ArrayList<String> getFile_name_print() {
		return file_name_print;
	}

	public void setFile_name_print(ArrayList<String> file_name_print) {
		this.file_name_print = file_name_print;
	}

    /**
     * is_print is a string, not a boolean: test its text and allow for null rather than treating
     * it as a flag type.
     */
    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    /**
     * Returns the stored list as is. size and size_print are independent lists, so reading
     * size.get(i) with an index taken from another list needs a bounds check, or get throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> getSize() {
        return size;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }

    public ArrayList<String> getSize_print() {
        return size_print;
    }

    public void setSize_print(ArrayList<String> size_print) {
        this.size_print = size_print;
    }
    
    
    
}
