/*
 * Turns one log-list response into the fixed list of seven home-screen groups shown in order. The
 * first five groups each read their matching section of the response and copy its status and item
 * through set(). The last two are static groups with no item and status current_status_now. Each
 * instance is a mutable record whose setters return this, which lets the factory methods build it
 * in one chain.
 */
package com.taldator.riyouroomv2.obj;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetLogListInfoResponseData.LogDataItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayTourHomeGroupData implements Serializable{
    private String title;
    private String currentStatus;
    private LogDataItem mLogDataItem;//下面具体头第二级分组
    private String type; //分组类型 1 填写信息 2 正在预约   3日游凭证  4 游玩中  5 下次再约 6 保险推荐  7 猜你喜欢 ...
    private int index;//在list中的时候相对位置第几个 从0开始
    public final static String group_type_fill="1";
    public final static String group_type_booking="2";
    public final static String group_type_vocher="3";
    public final static String group_type_inplay="4";
    public final static String group_type_end="5";
    public final static String group_type_insurance="6";
    public final static String group_type_guess="7";
    public final static String current_status_now="1";
    public final static String current_status_pass="2";
    public final static String current_status_no_to="3";
    public final static String current_status_none="4";

    /**
     * Always returns exactly seven groups in the same order, and each index equals its list
     * position. logDetailInfo must be non-null, because every per-section factory dereferences it.
     */
    public static List<DayTourHomeGroupData> generate(GetLogListInfoResponseData logDetailInfo) {
        List<DayTourHomeGroupData> datas=new ArrayList<>();
        datas.add(getFill( logDetailInfo).setIndex(0));
        datas.add(getBooking(logDetailInfo).setIndex(1));
        datas.add(getVoucher(logDetailInfo).setIndex(2));
        datas.add(getInPlay(logDetailInfo).setIndex(3));
        datas.add(getEnd(logDetailInfo).setIndex(4));
        datas.add(generateGroup("保险推荐").setType(group_type_insurance).setIndex(5));
        datas.add(generateGroup("猜你喜欢").setType(group_type_guess).setIndex(6));
        return datas;
    }

    /**
     * Static groups get only a title and current_status_now; the caller sets type and index, and
     * mLogDataItem stays null.
     */
    private static DayTourHomeGroupData generateGroup(String title) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        data.setTitle(title);
        data.setCurrentStatus(current_status_now);
        return data;
    }

    /**
     * When the response has no end section, set() does nothing, so both currentStatus and
     * mLogDataItem stay null. The same holds for the other section-based groups.
     */
    private static DayTourHomeGroupData getEnd(GetLogListInfoResponseData logDetailInfo) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        LogDataItem item=logDetailInfo.getEnd();
        data.setType(group_type_end).setTitle("下次再约");
        set(data, item);
        return data;
    }

    private static DayTourHomeGroupData getInPlay(GetLogListInfoResponseData logDetailInfo) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        LogDataItem item=logDetailInfo.getInplay();
        data.setType(group_type_inplay).setTitle("游玩中");
        set(data, item);
        return data;
    }

    private static DayTourHomeGroupData getVoucher(GetLogListInfoResponseData logDetailInfo) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        LogDataItem item=logDetailInfo.getVoucher();
        data.setType(group_type_vocher).setTitle("日游凭证");
        set(data, item);
        return data;
    }

    private static DayTourHomeGroupData getBooking(GetLogListInfoResponseData logDetailInfo) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        LogDataItem item=logDetailInfo.getBooking();
        data.setTitle("正在预约").setType(group_type_booking);
        set(data, item);
        return data;
    }

    /**
     * Unlike the other sections, the fill group's status "0" is rewritten after set() runs.
     */
    @NonNull
    private static DayTourHomeGroupData getFill( GetLogListInfoResponseData logDetailInfo) {
        DayTourHomeGroupData data=new DayTourHomeGroupData();
        LogDataItem item=logDetailInfo.getFill();
        data.setType(group_type_fill).setTitle("填写信息");
        set(data, item);
        if(item!=null){
            // For example, status "0" is first copied as "0" by set() and then replaced by "1", so
            // the fill group reads as current. A status of "2" passes through unchanged. This step
            // is skipped when item is null.
            String val=TextUtils.equals("0", item.getStatus())?"1":item.getStatus();
            data.setCurrentStatus(val);
        }
        return data;
    }

    /**
     * Copies the item's status and the item itself only when the item exists. A null item leaves
     * any earlier type and title untouched and adds no status.
     */
    private static void set(DayTourHomeGroupData data, LogDataItem item) {
        if(item!=null){
            data.setCurrentStatus(item.getStatus());
            data.setLogDataItem(item);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * All setters return this so calls can be chained, as the factory methods do.
     */
    public DayTourHomeGroupData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public DayTourHomeGroupData setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
        return this;
    }

    public GetLogListInfoResponseData.LogDataItem getLogDataItem() {
        return mLogDataItem;
    }

    public DayTourHomeGroupData setLogDataItem(LogDataItem logDataItem) {
        mLogDataItem = logDataItem;
        return this;
    }

    public String getType() {
        return type;
    }

    public DayTourHomeGroupData setType(String type) {
        this.type = type;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public DayTourHomeGroupData setIndex(int index) {
        this.index = index;
        return this;
    }
}
