/*
 * Collects the fields for one traveller submission: order, trade and product ids, a type and start
 * date, counts of adults, children, babies and luggage, three nested traveller maps, a foreign
 * contact name and phone, and operator and step details. Every field is a String or a Map of Lists
 * of String maps, and each accessor only stores or returns a reference. Only the two
 * foreign-contact setters return this; all other setters are void, so a chained call can include
 * just those two.
 */
package com.taldator.net.request.tickethall;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape
 * and adding or removing a field changes it; the Map and List values serialize only if the
 * instances stored are themselves serializable.
 */
public class CreateSingleTicketTravellerData implements Serializable{

    private String order_id ;
    private String greate_type;/* 类型 */
    private String use_date;/* 开始日期 */
    private String trade_id ;
    private String product_id ;
    private String is_user_writer;/* 是否保存到用户常用信息 */
    /**
     * Each key maps to a list of rows and each row is a String-to-String map, e.g. one key holding
     * two rows of field name to value; traveller_ticket_info and traveller_tour_info share this
     * shape but are set independently.
     */
    private Map<String, List<Map<String, String>>> traveller_info;/*客人信息*/
    private String luggage_count;/*行李箱个数 */
    private String adult_count;/*成人*/
    private String child_count;/*儿童*/
    /**
     * babies_count and baby_count are separate fields with separate accessors; setting one leaves
     * the other null, so both must be set if both are to carry a value.
     */
    private String babies_count;/*婴儿*/
    private String baby_count;
    private Map<String, List<Map<String, String>>> traveller_ticket_info;/*票务联系人信息*/
    private Map<String, List<Map<String, String>>> traveller_tour_info;/*旅行联系人信息*/

    private String foreign_contact_name;/*境外联系人 */
    private String foreign_contact_tel;/*境外联系人电话*/


    /**
     * operator_id, operator_name, step_name and last_submit are plain Strings with void setters;
     * no method here fills them from other fields.
     */
    private String operator_id ;
    private String operator_name ;
    private String step_name ;
    private String last_submit ;


    public String getForeign_contact_name() {
        return foreign_contact_name;
    }

    /**
     * Returns this so it can be chained, e.g.
     * data.setForeign_contact_name(n).setForeign_contact_tel(t); a void setter can only end such a
     * chain.
     */
    public CreateSingleTicketTravellerData setForeign_contact_name(String foreign_contact_name) {
        this.foreign_contact_name = foreign_contact_name;
        return this;
    }

    public String getForeign_contact_tel() {
        return foreign_contact_tel;
    }

    public CreateSingleTicketTravellerData setForeign_contact_tel(String foreign_contact_tel) {
        this.foreign_contact_tel = foreign_contact_tel;
        return this;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getLast_submit() {
        return last_submit;
    }

    public void setLast_submit(String last_submit) {
        this.last_submit = last_submit;
    }

    public String getGreate_type() {
        return greate_type;
    }

    public void setGreate_type(String greate_type) {
        this.greate_type = greate_type;
    }

    public String getIs_user_writer() {
        return is_user_writer;
    }

    public void setIs_user_writer(String is_user_writer) {
        this.is_user_writer = is_user_writer;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    /**
     * Returns the stored map itself, so changes made through the result show up in this object;
     * the other two map getters behave the same way.
     */
    public Map<String, List<Map<String, String>>> getTraveller_ticket_info() {
        return traveller_ticket_info;
    }

    public void setTraveller_ticket_info(Map<String, List<Map<String, String>>> traveller_ticket_info) {
        this.traveller_ticket_info = traveller_ticket_info;
    }

    public String getAdult_count() {
        return adult_count;
    }

    public void setAdult_count(String adult_count) {
        this.adult_count = adult_count;
    }

    public String getChild_count() {
        return child_count;
    }

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }

    public String getBabies_count() {
        return babies_count;
    }

    public void setBabies_count(String babies_count) {
        this.babies_count = babies_count;
    }

    public String getLuggage_count() {
        return luggage_count;
    }

    public void setLuggage_count(String luggage_count) {
        this.luggage_count = luggage_count;
    }

    public Map<String, List<Map<String, String>>> getTraveller_info() {
        return traveller_info;
    }

    public void setTraveller_info(Map<String, List<Map<String, String>>> traveller_info) {
        this.traveller_info = traveller_info;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getBaby_count() {
        return baby_count;
    }

    public void setBaby_count(String baby_count) {
        this.baby_count = baby_count;
    }

    public Map<String, List<Map<String, String>>> getTraveller_tour_info() {
        return traveller_tour_info;
    }

    public void setTraveller_tour_info(Map<String, List<Map<String, String>>> traveller_tour_info) {
        this.traveller_tour_info = traveller_tour_info;
    }
}
