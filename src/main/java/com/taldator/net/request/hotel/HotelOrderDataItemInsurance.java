/*
 * Describes insurance attached to a hotel order: five string fields plus a nested Person, all set
 * through setters that return this. Person is an inner, non-static class, so each Person needs an
 * enclosing insurance object; it is built as insurance.new Person() and then passed back through
 * setPerson. SubmitHotelOrderRequestData holds one instance through setInsurance.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class HotelOrderDataItemInsurance implements Serializable{

    private String name;
    private String price;
    private String insuranceId;
    private String planid;
    /**
     * The count is kept as a String, for example "2", with no numeric parsing or range check here.
     */
    private String num;
    /**
     * Not created automatically; it is null until setPerson is called.
     */
    private Person person;

    public String getName() {
        return name;
    }

    public HotelOrderDataItemInsurance setName(String name) {
        this.name = name;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public HotelOrderDataItemInsurance setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public HotelOrderDataItemInsurance setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
        return this;
    }

    public String getPlanid() {
        return planid;
    }

    public HotelOrderDataItemInsurance setPlanid(String planid) {
        this.planid = planid;
        return this;
    }

    public String getNum() {
        return num;
    }

    public HotelOrderDataItemInsurance setNum(String num) {
        this.num = num;
        return this;
    }

    public Person getPerson() {
        return person;
    }

    public HotelOrderDataItemInsurance setPerson(Person person) {
        this.person = person;
        return this;
    }

    /**
     * Because this class is non-static, each Person keeps a hidden reference to its enclosing
     * HotelOrderDataItemInsurance, and Java serialization of a Person writes that outer object as
     * well.
     */
    public class Person implements Serializable{
        private String name_cn;
        private String py_fname;
        private String py_lname;
        /**
         * The id type and id number are separate strings, and nothing here checks that they agree.
         */
        private String id_type;
        private String id_number;

        public String getName_cn() {
            return name_cn;
        }

        public Person setName_cn(String name_cn) {
            this.name_cn = name_cn;
            return this;
        }

        public String getPy_fname() {
            return py_fname;
        }

        public Person setPy_fname(String py_fname) {
            this.py_fname = py_fname;
            return this;
        }

        public String getPy_lname() {
            return py_lname;
        }

        public Person setPy_lname(String py_lname) {
            this.py_lname = py_lname;
            return this;
        }

        public String getId_type() {
            return id_type;
        }

        public Person setId_type(String id_type) {
            this.id_type = id_type;
            return this;
        }

        public String getId_number() {
            return id_number;
        }

        public Person setId_number(String id_number) {
            this.id_number = id_number;
            return this;
        }
    }
}
