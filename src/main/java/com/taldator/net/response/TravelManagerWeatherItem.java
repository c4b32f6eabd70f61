/*
 * Holds one weather entry as seventeen strings: a date, now_ readings, sr and ss, tmp_max and
 * tmp_min, day and night conditions each split into a name and an img value, and two wind fields.
 * Every getter returns its field as stored and every setter replaces it, with no parsing or unit
 * handling, so an unset field reads as null. It does not implement Serializable.
 */
package com.taldator.net.response;

public class TravelManagerWeatherItem {
    private String date;
    /**
     * Fields prefixed now_ are kept apart from tmp_max, tmp_min and the cond_day and cond_night
     * pairs, so one entry can carry both current readings and a day-level range.
     */
    private String now_cond_name;
    private String now_cond_img;
    /**
     * Temperature, humidity, pressure and visibility arrive as text; comparing them or doing
     * arithmetic on them needs conversion and a null check first.
     */
    private String now_tmp;
    private String now_hum;
    private String now_pres;
    private String now_vis;
    private String sr;
    private String ss;
    /**
     * Nothing enforces that tmp_min is not greater than tmp_max.
     */
    private String tmp_max;
    private String tmp_min;
    private String cond_day_name;
    /**
     * Each condition is split into a name string and an img string that are set independently, so
     * one can be present without the other.
     */
    private String cond_day_img;
    private String cond_night_name;
    private String cond_night_img;
    /**
     * wind_dir and wind_sc are stored as given, with no unit or range check.
     */
    private String wind_dir;
    private String wind_sc;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNow_cond_name() {
        return now_cond_name;
    }

    public void setNow_cond_name(String now_cond_name) {
        this.now_cond_name = now_cond_name;
    }

    public String getNow_cond_img() {
        return now_cond_img;
    }

    public void setNow_cond_img(String now_cond_img) {
        this.now_cond_img = now_cond_img;
    }

    public String getNow_tmp() {
        return now_tmp;
    }

    public void setNow_tmp(String now_tmp) {
        this.now_tmp = now_tmp;
    }

    public String getNow_hum() {
        return now_hum;
    }

    public void setNow_hum(String now_hum) {
        this.now_hum = now_hum;
    }

    public String getNow_pres() {
        return now_pres;
    }

    public void setNow_pres(String now_pres) {
        this.now_pres = now_pres;
    }

    public String getNow_vis() {
        return now_vis;
    }

    public void setNow_vis(String now_vis) {
        this.now_vis = now_vis;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getTmp_max() {
        return tmp_max;
    }

    public void setTmp_max(String tmp_max) {
        this.tmp_max = tmp_max;
    }

    public String getTmp_min() {
        return tmp_min;
    }

    public void setTmp_min(String tmp_min) {
        this.tmp_min = tmp_min;
    }

    public String getCond_day_name() {
        return cond_day_name;
    }

    public void setCond_day_name(String cond_day_name) {
        this.cond_day_name = cond_day_name;
    }

    public String getCond_day_img() {
        return cond_day_img;
    }

    public void setCond_day_img(String cond_day_img) {
        this.cond_day_img = cond_day_img;
    }

    public String getCond_night_name() {
        return cond_night_name;
    }

    public void setCond_night_name(String cond_night_name) {
        this.cond_night_name = cond_night_name;
    }

    public String getCond_night_img() {
        return cond_night_img;
    }

    public void setCond_night_img(String cond_night_img) {
        this.cond_night_img = cond_night_img;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public String getWind_sc() {
        return wind_sc;
    }

    public void setWind_sc(String wind_sc) {
        this.wind_sc = wind_sc;
    }
}
