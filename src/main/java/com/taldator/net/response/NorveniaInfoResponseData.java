package com.taldator.net.response;

/**
 * Two groups: the norvenia_ fields with notice, zipcode and PostFee, then one branch from BranchId
 * to Consignee. All are Strings and setters return void.
 */
public class NorveniaInfoResponseData {


    private String norvenia_address; /*百城联系地址*/
    private String norvenia_tel;	 /*百城联系电话*/


    private String norvenia_receiver; /*百城接收人名字*/
    private String notice;  /*百城派送费 提示*/
    private String zipcode;	  		/*百城邮编*/
    /**
     * The postage is a String. Nothing here parses or formats it.
     */
    private String PostFee;   		/*百城邮费*/
    private String BranchId	;		 /*分行ID*/
    private String BranchName;      /*分行名称*/
    private String Address;			/*分行地址*/
    /**
     * Branch phone, kept apart from norvenia_tel.
     */
    private String tel;				/*分行 联系电话*/
    /**
     * Branch recipient, separate from norvenia_receiver above.
     */
    private String Consignee;		 /*收件人*/



    public String getNorvenia_address() {
        return norvenia_address;
    }

    public void setNorvenia_address(String norvenia_address) {
        this.norvenia_address = norvenia_address;
    }

    public String getNorvenia_tel() {
        return norvenia_tel;
    }

    public void setNorvenia_tel(String norvenia_tel) {
        this.norvenia_tel = norvenia_tel;
    }

    public String getNorvenia_receiver() {
        return norvenia_receiver;
    }

    public void setNorvenia_receiver(String norvenia_receiver) {
        this.norvenia_receiver = norvenia_receiver;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getPostFee() {
        return PostFee;
    }

    public void setPostFee(String postFee) {
        PostFee = postFee;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }
}
