/*
 * Holds one entry of a transfer booking as plain string fields: outbound and return flight
 * numbers, dates and times, cities and airports, passenger and luggage counts, a traveller's
 * identity and contact details, and hotel names, phones and addresses that may list several values
 * joined by |. Each private field has a plain getter and setter and starts as null. No method
 * parses, validates or relates one field to another, so date formats, numeric counts and agreement
 * between fields are up to whoever fills and reads the object.
 */
package com.taldator.net.request;

/**
 * Instances are the elements of the travellers list in JieSongJiCreateTravellerRequestVo, so every
 * traveller entry carries its own copy of the flight and hotel fields next to that traveller's
 * identity.
 */
public class JieSongJiTravelData {

	/**
	 * "flight_num":"",//航班号
	 */
	private String flight_num;
	/**
	 * "go_time": "", // 到达时间
	 */
	private String go_time;
	/**
	 * "back_time": "", // 离开时间
	 */
	private String back_time;
	/**
	 * "arrival_back_time": "",//落地回国时间
	 */
	private String arrival_back_time;
	/**
	 * "departure_go_city": "",//启程去某地（中文）
	 */
	private String departure_go_city;
	/**
	 * "departure_back_city": "",//回程自某地（中文）
	 */
	private String departure_back_city;
	/**
	 * "arrival_go_city": "",//抵达第一个地点（中文）
	 */
	private String arrival_go_city;
	/**
	 * "arrival_back_city": "",//回国入境点（中文）
	 */
	private String arrival_back_city;
	/**
	 * "is_visa_on_arrival": "",//是否是落地签
	 */
	private String is_visa_on_arrival;
	/**
	 * "jsj_adult": "",//成人数量
	 */
	private String jsj_adult;
	/**
	 * "jsj_child": "",//儿童数量
	 */
	private String jsj_child;
	/**
	 * "jsj_baby": ""//婴儿数量
	 */
	private String jsj_baby;
	/**
	 * "step_name": "", //当前行程步骤（中文）默认参考用
	 */
	private String step_name;
	/**
	 * "jsj_cartime": "", // 发车时间,例如20:00。
	 */
	private String jsj_cartime;
	/*
        "flight_num":"",//航班号
        "go_person_num":"",//优先接送人数
        "go_luggage_num":"",//优先接送行李件数
        "back_person_num":"",//回程人数
        "back_luggage_num":"",//回程行李件数
        "departure_num":"",//去程航班号
        "departure_date":"",//去程日期
        "departure_time":"",//去程时间
        "departure_airport":"",//去程的到达机场名称
        "departure_arrive_date":"",//去程到达时间
        "departure_arrive_time"://去程到达时间
        "departure_arrive_address":"",//去程的到达机场代号,用英文标识，如SIN
        "goback_num":"",//回程航班号
        "goback_date":"",//回程日期
        "goback_time":"",//回程时间
        "goback_airport":"",//回程的始发机场
        "sku_pickuptype":"",//接送类型，1.接送机 2.包车
        "carUsedType":"",//用车，0 一日包车 1 多日点到点
        "goback_caraddress":"",//回程的车辆用车时间

	 */
	//优先接送人数
	private String go_person_num;
	//优先接送行李件数
	private String go_luggage_num;
	//回程人数
	private String back_person_num;
	//回程行李件数
	private String back_luggage_num;
	//去程航班号
	private String departure_num;
	//去程的到达时间（日期）
	private String departure_date;
	//去程的到达时间（时间）
	private String departure_time;
	//去程的到达机场名称
	private String departure_airport;
	//去程到达时间
	private String departure_arrive_date;
	//去程到达时间
	private String departure_arrive_time;
	//去程的到达机场代号,用英文标识，如SIN
	private String departure_arrive_address;
	//回程航班号
	private String goback_num;
	//回程日期
	private String goback_date;
	//回程时间
	private String goback_time;
	//回程的始发机场
	private String goback_airport;
	//接送类型，1.接送机 2.包车
	private String sku_pickuptype;
	//用车，0 一日包车 1 多日点到点
	private String CarUsedType;
	//生效时间
	private String hopestarttime;
	/**
	 * No key note is given for this field; like the rest it is a free-form string, read and
	 * written only by getPyname and setPyname.
	 */
	private String pyname;
	//回程的车辆用车时间
	private String goback_caraddress;

	/**"Traveller_name": "", //姓名（中文）
	 "Type": "", //类型1为成人 2为儿童
	 "id_type": "", //证件类型见证件代码表
	 "id_card": "", //证件号码（仅儿童时使用）
	 "Passport_num": "", //护照号
	 "Birthday": "", //生日（仅儿童时使用） "yyyy-MM-dd"
	 "tel": "", //国内电话
	 "overseastel": "", //海外电话
	 "clientid": "", //客户id
	 "orderbaseid": "", //订单id
	 "productid": "", //产品id*/

	private String Traveller_name;
	/**
	 * Kept as text, so the adult and child codes are neither checked nor converted; any other
	 * string, or null, is stored and returned unchanged.
	 */
	private String Type;
	private String id_type;
	/**
	 * The child-only rule for id_card and Birthday is not enforced: the setters accept values
	 * whatever Type holds, so callers decide which fields to fill.
	 */
	private String id_card;
	private String Passport_num;
	/**
	 * Expected as yyyy-MM-dd text, but setBirthday stores any string it receives without checking
	 * the format.
	 */
	private String Birthday;
	private String tel;
	private String overseastel;
	/**
	 * These ids are held as strings, so whatever form the caller supplies, including leading zeros
	 * or non-numeric codes, passes through unchanged.
	 */
	private String clientid;
	private String orderbaseid;
	private String productid;

	/**
	 * 酒店名称（多个用|分割）
	 */
	private String hotel_name;
	/**
	 * 酒店名称（多个用|分割）----英文
	 */
	private String hotel_nameen;
	/**
	 * 酒店电话（多个用|分割）
	 */
	private String hotel_tel;
	/**
	 * 酒店地址（多个用|分割）
	 */
	private String hotel_address;
	/**
	 * 送往直飞航班酒店名称（多个用|分割）
	 */
	private String tickets_hotel_name;
	/**
	 * 送往直飞航班酒店电话（多个用|分割）
	 */
	private String tickets_hotel_tel;
	/**
	 * 送往直飞航班酒店地址（多个用|分割）
	 */
	private String tickets_hotel_address;
	/**
	 * 回程的酒店名称（多个用|分割）
	 */
	private String back_hotel_name;
	/**
	 * 回程的酒店名称（多个用|分割）----英文
	 */
	private String back_hotel_nameen;
	/**
	 * 回程的酒店电话（多个用|分割）
	 */
	private String back_hotel_tel;
	/**
	 * 回程的酒店地址（多个用|分割）
	 */
	private String back_hotel_address;
	/**
	 * "client_code": "",//客户表里面id
	 * "sex": "",//性别
	 * "email": "",//邮箱
	 * "departdate": "",//出发日期
	 */
	private String client_code;
	/**
	 * Sex is a String here while InsureAnInsuranceOrderRequestData keeps contact_sex as an int, so
	 * a value copied between the two classes must be converted by the caller.
	 */
	private String sex;
	private String email;
	/**
	 * departdate is independent of departure_date and departure_arrive_date; setting one never
	 * updates the others, so callers keep them consistent.
	 */
	private String departdate;
	// "focusaddress": "",//关注事项
	private String focusaddress;

	/**
	 * Returns the value as stored; there is no fallback to departure_num or goback_num when this
	 * field is null.
	 */
	public String getFlight_num() {
		return flight_num;
	}

	public void setFlight_num(String flight_num) {
		this.flight_num = flight_num;
	}

	public String getGo_time() {
		return go_time;
	}

	public void setGo_time(String go_time) {
		this.go_time = go_time;
	}

	public String getBack_time() {
		return back_time;
	}

	public void setBack_time(String back_time) {
		this.back_time = back_time;
	}

	public String getArrival_back_time() {
		return arrival_back_time;
	}

	public void setArrival_back_time(String arrival_back_time) {
		this.arrival_back_time = arrival_back_time;
	}

	public String getDeparture_go_city() {
		return departure_go_city;
	}

	public void setDeparture_go_city(String departure_go_city) {
		this.departure_go_city = departure_go_city;
	}

	public String getDeparture_back_city() {
		return departure_back_city;
	}

	public void setDeparture_back_city(String departure_back_city) {
		this.departure_back_city = departure_back_city;
	}

	public String getArrival_go_city() {
		return arrival_go_city;
	}

	public void setArrival_go_city(String arrival_go_city) {
		this.arrival_go_city = arrival_go_city;
	}

	public String getArrival_back_city() {
		return arrival_back_city;
	}

	public void setArrival_back_city(String arrival_back_city) {
		this.arrival_back_city = arrival_back_city;
	}

	public String getIs_visa_on_arrival() {
		return is_visa_on_arrival;
	}

	public void setIs_visa_on_arrival(String is_visa_on_arrival) {
		this.is_visa_on_arrival = is_visa_on_arrival;
	}

	/**
	 * Passenger counts come back as strings; a caller doing arithmetic must parse them, and null
	 * means the count was never set rather than zero.
	 */
	public String getJsj_adult() {
		return jsj_adult;
	}

	public void setJsj_adult(String jsj_adult) {
		this.jsj_adult = jsj_adult;
	}

	public String getJsj_child() {
		return jsj_child;
	}

	public void setJsj_child(String jsj_child) {
		this.jsj_child = jsj_child;
	}

	public String getJsj_baby() {
		return jsj_baby;
	}

	public void setJsj_baby(String jsj_baby) {
		this.jsj_baby = jsj_baby;
	}

	public String getStep_name() {
		return step_name;
	}

	public void setStep_name(String step_name) {
		this.step_name = step_name;
	}

	/**
	 * Returns the car time text, such as 20:00, exactly as set; no clock parsing or range check
	 * happens here.
	 */
	public String getJsj_cartime() {
		return jsj_cartime;
	}

	public void setJsj_cartime(String jsj_cartime) {
		this.jsj_cartime = jsj_cartime;
	}

	public String getTraveller_name() {
		return Traveller_name;
	}

	/**
	 * The assignment needs no this. because the parameter is lower-case traveller_name while the
	 * field is Traveller_name; renaming the parameter to match the field would turn the line into
	 * a self-assignment that leaves the field null.
	 */
	public void setTraveller_name(String traveller_name) {
		Traveller_name = traveller_name;
	}

	/**
	 * The accessor pair is named getType and setType while the field keeps the capitalised Type of
	 * its key note; setType relies on the same case difference as setTraveller_name.
	 */
	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getPassport_num() {
		return Passport_num;
	}

	/**
	 * Same case-based unqualified assignment as setTraveller_name: the field is Passport_num and
	 * the parameter passport_num.
	 */
	public void setPassport_num(String passport_num) {
		Passport_num = passport_num;
	}

	public String getBirthday() {
		return Birthday;
	}

	/**
	 * Another case-based assignment; the Birthday format is not checked here.
	 */
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOverseastel() {
		return overseastel;
	}

	public void setOverseastel(String overseastel) {
		this.overseastel = overseastel;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getOrderbaseid() {
		return orderbaseid;
	}

	public void setOrderbaseid(String orderbaseid) {
		this.orderbaseid = orderbaseid;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getClient_code() {
		return client_code;
	}

	public void setClient_code(String client_code) {
		this.client_code = client_code;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	/**
	 * Returns the whole |-joined string; splitting it into single hotels is left to the caller,
	 * and nothing keeps the number of names equal to the numbers of phones and addresses.
	 */
	public String getTickets_hotel_name() {
		return tickets_hotel_name;
	}

	public void setTickets_hotel_name(String tickets_hotel_name) {
		this.tickets_hotel_name = tickets_hotel_name;
	}

	public String getTickets_hotel_tel() {
		return tickets_hotel_tel;
	}

	public void setTickets_hotel_tel(String tickets_hotel_tel) {
		this.tickets_hotel_tel = tickets_hotel_tel;
	}

	public String getTickets_hotel_address() {
		return tickets_hotel_address;
	}

	public void setTickets_hotel_address(String tickets_hotel_address) {
		this.tickets_hotel_address = tickets_hotel_address;
	}

	/**
	 * Same |-joined form as the tickets hotel fields; the outbound, tickets and return hotel
	 * groups are stored independently and never cross-checked.
	 */
	public String getHotel_name() {
		return hotel_name;
	}

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	public String getHotel_tel() {
		return hotel_tel;
	}

	public void setHotel_tel(String hotel_tel) {
		this.hotel_tel = hotel_tel;
	}

	public String getHotel_address() {
		return hotel_address;
	}

	public void setHotel_address(String hotel_address) {
		this.hotel_address = hotel_address;
	}

	public String getBack_hotel_name() {
		return back_hotel_name;
	}

	public void setBack_hotel_name(String back_hotel_name) {
		this.back_hotel_name = back_hotel_name;
	}

	public String getBack_hotel_tel() {
		return back_hotel_tel;
	}

	public void setBack_hotel_tel(String back_hotel_tel) {
		this.back_hotel_tel = back_hotel_tel;
	}

	public String getBack_hotel_address() {
		return back_hotel_address;
	}

	public void setBack_hotel_address(String back_hotel_address) {
		this.back_hotel_address = back_hotel_address;
	}

	/**
	 * Person and luggage counts on both legs are strings; empty, null or non-numeric values are
	 * stored without complaint.
	 */
	public String getGo_person_num() {
		return go_person_num;
	}

	public void setGo_person_num(String go_person_num) {
		this.go_person_num = go_person_num;
	}

	public String getGo_luggage_num() {
		return go_luggage_num;
	}

	public void setGo_luggage_num(String go_luggage_num) {
		this.go_luggage_num = go_luggage_num;
	}

	public String getBack_person_num() {
		return back_person_num;
	}

	public void setBack_person_num(String back_person_num) {
		this.back_person_num = back_person_num;
	}

	public String getBack_luggage_num() {
		return back_luggage_num;
	}

	public void setBack_luggage_num(String back_luggage_num) {
		this.back_luggage_num = back_luggage_num;
	}

	public String getDeparture_num() {
		return departure_num;
	}

	public void setDeparture_num(String departure_num) {
		this.departure_num = departure_num;
	}

	public String getDeparture_date() {
		return departure_date;
	}

	public void setDeparture_date(String departure_date) {
		this.departure_date = departure_date;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}

	public String getDeparture_airport() {
		return departure_airport;
	}

	public void setDeparture_airport(String departure_airport) {
		this.departure_airport = departure_airport;
	}


	/**
	 * The outbound arrival date and time are split into two strings; combining them into one
	 * moment is left to the caller.
	 */
	public String getDeparture_arrive_date() {
		return departure_arrive_date;
	}

	public void setDeparture_arrive_date(String departure_arrive_date) {
		this.departure_arrive_date = departure_arrive_date;
	}

	public String getDeparture_arrive_time() {
		return departure_arrive_time;
	}

	public void setDeparture_arrive_time(String departure_arrive_time) {
		this.departure_arrive_time = departure_arrive_time;
	}

	/**
	 * Holds an airport code such as SIN as given; no length check or case normalisation is
	 * applied.
	 */
	public String getDeparture_arrive_address() {
		return departure_arrive_address;
	}

	public void setDeparture_arrive_address(String departure_arrive_address) {
		this.departure_arrive_address = departure_arrive_address;
	}

	public String getGoback_num() {
		return goback_num;
	}

	public void setGoback_num(String goback_num) {
		this.goback_num = goback_num;
	}

	public String getGoback_date() {
		return goback_date;
	}

	public void setGoback_date(String goback_date) {
		this.goback_date = goback_date;
	}

	public String getGoback_time() {
		return goback_time;
	}

	public void setGoback_time(String goback_time) {
		this.goback_time = goback_time;
	}

	public String getGoback_airport() {
		return goback_airport;
	}

	public void setGoback_airport(String goback_airport) {
		this.goback_airport = goback_airport;
	}

	public String getGoback_caraddress() {
		return goback_caraddress;
	}

	public void setGoback_caraddress(String goback_caraddress) {
		this.goback_caraddress = goback_caraddress;
	}

	public String getFocusaddress() {
		return focusaddress;
	}

	public void setFocusaddress(String focusaddress) {
		this.focusaddress = focusaddress;
	}

	/**
	 * The pickup type, 1 or 2 per its key note, is stored as text and does not gate which other
	 * fields may be filled.
	 */
	public String getSku_pickuptype() {
		return sku_pickuptype;
	}

	public void setSku_pickuptype(String sku_pickuptype) {
		this.sku_pickuptype = sku_pickuptype;
	}

	public String getCarUsedType() {
		return CarUsedType;
	}

	/**
	 * Unqualified assignment again works only because the parameter carUsedType starts lower-case
	 * while the field CarUsedType starts upper-case.
	 */
	public void setCarUsedType(String carUsedType) {
		CarUsedType = carUsedType;
	}

	/**
	 * English counterpart of hotel_name, also |-separated; the Chinese and English lists are set
	 * separately, so their entry counts can differ.
	 */
	public String getHotel_nameen() {
		return hotel_nameen;
	}

	public void setHotel_nameen(String hotel_nameen) {
		this.hotel_nameen = hotel_nameen;
	}

	public String getBack_hotel_nameen() {
		return back_hotel_nameen;
	}

	public void setBack_hotel_nameen(String back_hotel_nameen) {
		this.back_hotel_nameen = back_hotel_nameen;
	}

	/**
	 * Returns the stored effective-time text; no parsing into a date or time takes place.
	 */
	public String getHopestarttime() {
		return hopestarttime;
	}

	public void setHopestarttime(String hopestarttime) {
		this.hopestarttime = hopestarttime;
	}

	public String getPyname() {
		return pyname;
	}

	public void setPyname(String pyname) {
		this.pyname = pyname;
	}
}
