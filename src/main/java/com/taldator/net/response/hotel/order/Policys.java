/*
 * Groups hotel policy texts into five lists, general, check-in/out, payment, pets and other, where
 * each item holds a Description and a Description_CN string. The five item classes have identical
 * shape but are distinct types, so a list of one kind cannot hold items of another. Setters store
 * the given list itself, and a list that was never set stays null rather than empty, so readers
 * need a null check before iterating.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;
import java.util.List;

public class Policys implements Serializable {


    /**
     * Each field shares its name with its element type; in expressions the bare name means the
     * field, while inside the generic brackets it means the nested class.
     */
    private List<General> General;

    private List<CheckInOut> CheckInOut;

    private List<Payment> Payment;

    private List<Pets> Pets;

    private List<Other> Other;

    public void setGeneral(List<General> General) {
        this.General = General;
    }

    public List<General> getGeneral() {
        return General;
    }

    public void setCheckInOut(List<CheckInOut> CheckInOut) {
        this.CheckInOut = CheckInOut;
    }

    public List<CheckInOut> getCheckInOut() {
        return CheckInOut;
    }

    public void setPayment(List<Payment> Payment) {
        this.Payment = Payment;
    }

    public List<Payment> getPayment() {
        return Payment;
    }

    public void setPets(List<Pets> Pets) {
        this.Pets = Pets;
    }

    public List<Pets> getPets() {
        return Pets;
    }

    public void setOther(List<Other> Other) {
        this.Other = Other;
    }

    public List<Other> getOther() {
        return Other;
    }

    /**
     * Declared without static, so every General is an inner instance bound to a Policys object and
     * must be created as outerPolicys.new General(); Java serialization of one also writes that
     * enclosing Policys.
     */
    public class General implements Serializable {
        private String Description;

        private String Description_CN;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return this.Description;
        }

        public void setDescription_CN(String Description_CN) {
            this.Description_CN = Description_CN;
        }

        public String getDescription_CN() {
            return this.Description_CN;
        }

    }

    /**
     * Same two-string shape and same inner-class binding as General; only the type keeps check-in
     * and check-out items apart.
     */
    public class CheckInOut implements Serializable {
        private String Description;

        private String Description_CN;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return this.Description;
        }

        public void setDescription_CN(String Description_CN) {
            this.Description_CN = Description_CN;
        }

        public String getDescription_CN() {
            return this.Description_CN;
        }

    }

    /**
     * Same shape as General; it types the items of the Payment list.
     */
    public class Payment implements Serializable {
        private String Description;

        private String Description_CN;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return this.Description;
        }

        public void setDescription_CN(String Description_CN) {
            this.Description_CN = Description_CN;
        }

        public String getDescription_CN() {
            return this.Description_CN;
        }

    }

    /**
     * Same shape as General; it types the items of the Pets list.
     */
    public class Pets implements Serializable {
        private String Description;

        private String Description_CN;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return this.Description;
        }

        public void setDescription_CN(String Description_CN) {
            this.Description_CN = Description_CN;
        }

        public String getDescription_CN() {
            return this.Description_CN;
        }

    }

    /**
     * Same shape as General; it types the items of the Other list.
     */
    public class Other implements Serializable {
        private String Description;

        private String Description_CN;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return this.Description;
        }

        public void setDescription_CN(String Description_CN) {
            this.Description_CN = Description_CN;
        }

        public String getDescription_CN() {
            return this.Description_CN;
        }

    }

}
