package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so the default one is computed from the class and changes whenever
 * its fields change.
 */
@SuppressWarnings("serial")
public class TravelDetail implements Serializable {

	public String travel_type; //证件类型 成人 儿童
	public String name_cn; //姓名 汉语姓名
	public String first_name_pinyin; //拼音 名
	public String last_name_pinyin; //拼音 姓
	public String sex; //性别
	public String birthday; //出生日年月日,备注: 格式yyyy-MM-dd
	public String nationality; //国籍 如中国大陆为"中国" 须用汉字
	public String card_type; //证件类型
	public String id_number; //证件号码
	public String place_of_issue; //签发地
	public String place_of_issue_province; // 证件 签发地省份 中文
	public String issue_date; //有效日期开始日 备注: 格式yyyy-MM-dd
	public String validity_date; //有效日期 备注: 格式yyyy-MM-dd
	public String visa_type;
	public String home_town_country; //籍贯国家
	public String home_town_city; //籍贯城市

}
