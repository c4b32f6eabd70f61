/*
 * Keeps one lazily created instance for the process. Screens write a value through a setter, and a
 * later screen reads it through the getter. Nothing here clears a value, so each one stays until
 * it is overwritten or the process ends, and a reader can see what an earlier flow left behind.
 */
package com.taldator.visaroom3;

import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;

/**
 * Process-wide holder for what screens hand each other outside the Intent extras: the Base64
 * photo between the photo screens (too large for a transaction buffer), the photo spec id, the
 * cart grouping for the balance screen, and the flags for DouLi pay, the home popup and the
 * "not insured" choice.
 */
public class DataHolder {

    private static DataHolder instance;

    private String data;
    private String space_id;
    private ShoppingCarRelationshipResponseVo.DataBean dataBean;
    /**
     * The three flags start as false in a new process.
     */
    private boolean douLi;
    private boolean hindPop;
    private boolean aBoolean;

    private DataHolder() {
    }

    /**
     * Being synchronized means concurrent first calls create only one instance. The fields
     * themselves are read and written without locking.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSpace_id() {
        return space_id;
    }

    public void setSpace_id(String space_id) {
        this.space_id = space_id;
    }

    public ShoppingCarRelationshipResponseVo.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ShoppingCarRelationshipResponseVo.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public boolean getDouLi() {
        return douLi;
    }

    public void setDouLi(boolean douLi) {
        this.douLi = douLi;
    }

    public boolean getHindPop() {
        return hindPop;
    }

    public void setHindPop(boolean hindPop) {
        this.hindPop = hindPop;
    }

    public boolean getaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
