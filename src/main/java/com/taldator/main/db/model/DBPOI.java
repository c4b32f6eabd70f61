/*
 * Plain holder for point-of-interest fields, each tagged with a column name; the id column is
 * unique, and city, country and type are boxed so they may be null.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.annotation.Column;

/**
 * poi表
 */

public class DBPOI{
    @Column(name = "poiid", unique = true)
    public long poiId;
    
    @Column(name = "title")
    public String title;
    
    @Column(name = "englishtitle")
    public String englishTitle;
    
    @Column(name = "cityid")
    public Long cityId;
    
    @Column(name = "cityname")
    public String cityName;
    
    @Column(name = "countryid")
    public Long countryid ;
    
    @Column(name = "type")
	public Integer type;
    
}
