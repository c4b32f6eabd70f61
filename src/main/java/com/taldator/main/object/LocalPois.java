/*
 * A POI search result with an id, name, city name and type, whose equality and hash rest only on
 * the id, so collections treat entries with the same id as one place.
 */
package com.taldator.main.object;

/**
 * A place found by the local POI search, or kept in its search history (as JSON). Two entries are
 * the same place when their POI ids are equal.
 */
public class LocalPois {

    private long id;// poi id
    private String name;
    private String cityName;
    private Integer type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalPois && ((LocalPois) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, so equal ids give equal
        // hashes.
        return (int) (id ^ (id >>> 32));
    }
}
