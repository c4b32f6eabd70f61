/*
 * Loads province, city and district records from JSON asset files, groups each level under its
 * parent's code, and tracks the current selection for a cascading province → city → district
 * picker. One of the three init methods must run before any update method: each fills the province
 * list and the province name column, the PC and PCD variants also build the per-province city map
 * (PCD adds the per-city district map), and then they select the first province. The update
 * methods move the current codes down the hierarchy, rebuild the lower name columns and push the
 * chosen names into TextViews. Every loader also adds each record to code-keyed lookup maps, which
 * clearData leaves untouched. Callers can share one instance through getInstance or make separate
 * ones with newInstance.
 */
package com.taldator.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.taldator.baselib.utils.File_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.bean.Cities;
import com.taldator.bean.City;
import com.taldator.bean.District;
import com.taldator.bean.Districts;
import com.taldator.bean.Province;
import com.taldator.bean.Provinces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * @function 级联选择时 省-》市-》区的 util
 *
 */
public class PCDCascade_U {

    /**
     * Province records in asset order; provinceData[i] is the name of provinces.get(i), so a
     * picker index maps straight back to a record.
     */
    private ArrayList<Province> provinces;
    /**
     * Keyed by province code; each SparseArray holds that province's cities under keys 0..n-1 in
     * city-file order, which is why callers can loop get(j) for j below size(). Only the PC and
     * PCD loaders create it.
     */
    private HashMap<String,SparseArray<City>> cities;
    /**
     * Keyed by city code with the same 0..n-1 key layout; only initPCDCascadeData creates it.
     */
    private HashMap<String,SparseArray<District>> districts;

    /**
     * Name columns for the picker; cityData and districtData are rebuilt on each update call and
     * set to null when a level has no children.
     */
    private String[] provinceData;
    private String[] cityData;
    private String[] districtData;

    /**
     * Current selection codes; when a level has no children its code is copied from the parent,
     * e.g. a province without cities makes currentCityCode equal the province code.
     */
    private String currentProvinceCode;
    private String currentCityCode;
    private String currentDistrictCode;

    /**
     * Filled by every loader and never cleared here, so records from successive loads accumulate
     * and a repeated code keeps the last record read.
     */
    private HashMap<String, Province> allProvinceMap = new HashMap<>(); //所有省份code以及name
    private HashMap<String, City> allCityMap = new HashMap<>(); //所有城市code以及name
    private HashMap<String, District> allDistrictMap = new HashMap<>(); //所有地区code以及name
    /**
     * Initialization-on-demand holder: the JVM creates the shared instance the first time
     * getInstance touches this class.
     */
    private static class MInstance {
        private static final PCDCascade_U PCDCASCASE = new PCDCascade_U();
    }

    private PCDCascade_U() {
    }

    public static PCDCascade_U getInstance() {
        return MInstance.PCDCASCASE;
    }

    /**
     * Gives a separate instance whose lists, columns and codes are independent of the shared one.
     */
    public static PCDCascade_U newInstance() {
        return new PCDCascade_U();
    }

    /**
     * Lists and maps are emptied in place, so a list obtained earlier from getProvinces also
     * becomes empty; the all*Map lookups are not touched.
     */
    public void clearData() {
        if (provinces != null) {
            provinces.clear();
        }

        if (cities != null) {
            cities.clear();
        }

        if (districts != null) {
            districts.clear();
        }

        provinceData = null;
        cityData = null;
        districtData = null;

        currentProvinceCode = null;
        currentCityCode = null;
        currentDistrictCode = null;
    }


    /**
     * A null argument skips that level; HashMap.put makes a later record with the same code
     * replace the earlier one.
     */
    private void initMapProvinceCityDistrict(Provinces mProvinces, Cities mCities, Districts mDistricts){
        if(mProvinces!=null){
            for(Province province:mProvinces.getProvince()){
                allProvinceMap.put(province.getCode(),province);//以code作为key
            }
        }

        if (mCities != null) {
            for(City city:mCities.getCity()){
                allCityMap.put(city.getCode(),city);
            }
        }

        if (mDistricts != null) {
            for(District district:mDistricts.getDistrict()){
                allDistrictMap.put(district.getCode(),district);
            }
        }
    }

    /**
     * 只加载省份数据
     * file_name	province_newcode_all.txt
     */
    public void initPNewCodeCascadeData(Context mContext) {
        String provinceStr = File_U.getFileFromAssets("province_newcode_all.txt",mContext);
        Provinces mProvinces = Json_U.parseJsonToObj(provinceStr,Provinces.class);
        initMapProvinceCityDistrict(mProvinces,null,null);

        // If parsing yields null, provinces keeps whatever an earlier load left in it.
        if (mProvinces != null) {
            provinces = mProvinces.getProvince();
        }

        int size = 0;
        if (provinces != null) {
            size = provinces.size();
        }
        // provinceData is only rebuilt for a non-empty list; otherwise the previous array, or
        // null, stays.
        if (size > 0) {
            provinceData = new String[size];
            for (int i = 0; i < provinceData.length; i++) {
                provinceData[i] = provinces.get(i).getName();
            }
        }

    }

    /**
     * 初始化 省市区的 级联 data
     */
    public void initPCDCascadeData(Context mContext) {
        String provinceStr = File_U.getFileFromAssets("province_all.txt",mContext);
        String cityStr = File_U.getFileFromAssets("city_all.txt",mContext);
        String districtStr = File_U.getFileFromAssets("district_all.txt",mContext);

        Provinces mProvinces = Json_U.parseJsonToObj(provinceStr,Provinces.class);
        Cities mCities = Json_U.parseJsonToObj(cityStr,Cities.class);
        Districts mDistricts = Json_U.parseJsonToObj(districtStr,Districts.class);
        initMapProvinceCityDistrict(mProvinces,mCities,mDistricts);

        if (mProvinces != null) {
            provinces = mProvinces.getProvince();
        }

        // Grouping only runs when all three files parsed; otherwise cities and districts keep
        // their previous values.
        if (provinces != null && mCities != null && mDistricts != null) {
            cities = new HashMap<String,SparseArray<City>>();
            districts = new HashMap<String,SparseArray<District>>();
            ArrayList<City> cityArrayList = mCities.getCity();
            SparseArray<City> citySparseArray;
            String provinceCode;
            String cityCode;
            boolean flagBreak = false;
            int index;
            // Each province scans the whole city list and numbers its matches from 0, so a
            // province matched by the file's 4th and 8th cities stores them at keys 0 and 1.
            for (Province province:provinces) {
                index = 0;
                citySparseArray = new SparseArray<City>();
                provinceCode = province.getCode();
                for (City city:cityArrayList) {
                    if (String_U.equal(provinceCode,city.getProvince_code())) {
                        citySparseArray.put(index,city);
                        index++;
                    } else {
                        if (flagBreak) {
                            flagBreak = false;
                            break;
                        }
                    }
                }
                // A province with no matching city still gets an empty array, so cities.get(code)
                // is non-null for every loaded province.
                cities.put(provinceCode,citySparseArray);
            }

            //第二次循环获取所有城市以及与其相关联的地区
            ArrayList<District> districtArrayList = mDistricts.getDistrict();
            SparseArray<District> districtSparseArray;
            // Same scan for districts, keyed by city code; a city with no districts stores an
            // empty array.
            for (City city:cityArrayList) {
                index = 0;
                districtSparseArray= new SparseArray<District>();
                cityCode = city.getCode();
                for (District district:districtArrayList) {
                    if (String_U.equal(cityCode,district.getCity_code())) {
                        districtSparseArray.put(index,district);
                        index++;
                    } else {
                        if (flagBreak) {
                            flagBreak = false;
                            break;
                        }
                    }
                }
                districts.put(cityCode,districtSparseArray);
            }
        }

        int size = 0;
        if (provinces != null) {
            size = provinces.size();
        }
        if (size > 0) {
            provinceData = new String[size];
            for (int i = 0; i < provinceData.length; i++) {
                provinceData[i] = provinces.get(i).getName();
            }
        }

        if (provinces != null && provinces.size() > 0) {
            if (cities != null && cities.size() > 0) {
                Province province = provinces.get(0);
                // Seeds the current codes and the city and district columns from the first
                // province; the null views mean no TextView is touched.
                updateCityAndDistrict(province.getName(),province.getCode(),null,null);
            }
        }
    }

    //只有省市
    public void initPCCascadeData(Context mContext) {
        String provinceStr = File_U.getFileFromAssets("province_all.txt",mContext);
        String cityStr = File_U.getFileFromAssets("city_all.txt",mContext);

        Provinces mProvinces = Json_U.parseJsonToObj(provinceStr,Provinces.class);
        Cities mCities = Json_U.parseJsonToObj(cityStr,Cities.class);
        initMapProvinceCityDistrict(mProvinces,mCities,null);

        if (mProvinces != null) {
            provinces = mProvinces.getProvince();
        }

        // Builds only the city map; the districts map is left as before, so district-based updates
        // depend on an earlier PCD load.
        if (provinces != null && mCities != null) {
            cities = new HashMap<String,SparseArray<City>>();
            ArrayList<City> cityArrayList = mCities.getCity();

            int index;
            SparseArray<City> citySparseArray;
            String provinceCode;
            for (Province province : provinces) {
                index = 0;
                citySparseArray = new SparseArray<City>();
                provinceCode = province.getCode();
                for (City city : cityArrayList) {
                    if (String_U.equal(provinceCode, city.getProvince_code())) {
                        citySparseArray.put(index, city);
                        index++;
                    }
                }
                cities.put(provinceCode, citySparseArray);
            }
        }

        int size = 0;
        if (provinces != null) {
            size = provinces.size();
        }
        if (size > 0) {
            provinceData = new String[size];
            for (int i = 0; i < provinceData.length; i++) {
                provinceData[i] = provinces.get(i).getName();
            }
        }

        // Seeds the current province and city from the first province without touching any view.
        if (provinces != null && provinces.size() > 0 && cities.size() > 0) {
            Province province = provinces.get(0);
            updateCity(province.getName(), province.getCode(), null, null);
        }
    }

    /**
     * Requires provinceCode to be a key of cities; an empty code returns with no state changed. It
     * selects the province's first city and writes province and city names into pcdStructCode
     * slots 0 and 1.
     */
    public void updateCity(String pName,String provinceCode,String[] pcdStructCode,TextView[] pcdTextViews) {
        City city;

        if (TextUtils.isEmpty(provinceCode)){
            return;
        }

        currentProvinceCode = provinceCode;
        SparseArray<City> cityArray = cities.get(provinceCode);

        int size = cityArray.size();
        // An empty province still gets a one-slot array here, but the no-city branch below
        // replaces it with null.
        cityData = new String[size == 0 ? 1 : size];
        for (int j = 0; j < size; j++) {
            cityData[j] = cityArray.get(j).getName();
        }

        city = cityArray.get(0);
        // SparseArray.get returns null for an absent key, so null here means the province has no
        // cities; both labels then show the province name and the city code falls back to the
        // province code.
        if (city == null) {
            currentCityCode = currentProvinceCode;
            if (pcdStructCode == null) {
                pcdStructCode = new String[2];
            }
            // A caller array shorter than two slots is passed on without being filled.
            if (pcdStructCode.length >= 2) {
                pcdStructCode[0] = pName;
                pcdStructCode[1] = pName;
            }
            cityData = null;
            updatePCTextView(pcdStructCode, pcdTextViews);
        } else {
            currentCityCode = city.getCode();
            updatePCTextView(pcdStructCode, pcdTextViews);
        }
    }

    /**
     * Same contract as updateCity but also picks the first city's first district, filling three
     * label slots and rebuilding districtData.
     */
    public void updateCityAndDistrict(String pName,String provinceCode,String[] pcdStructCode,TextView[] pcdTextViews) {
        City city;

        if (TextUtils.isEmpty(provinceCode)){
            return;
        }

        currentProvinceCode = provinceCode;
        SparseArray<City> cityArray = cities.get(provinceCode);

        int size = cityArray.size();
        cityData = new String[size == 0 ? 1 : size];
        for (int j = 0; j < size; j++) {
            cityData[j] = cityArray.get(j).getName();
        }

        city = cityArray.get(0);
        if (city == null) {
            // Province without cities: city and district codes both take the province code and all
            // three labels become pName.
            currentCityCode = currentProvinceCode;
            currentDistrictCode = currentProvinceCode;
            if (pcdStructCode == null) {
                pcdStructCode = new String[3];
            }
            if (pcdStructCode.length >= 3) {
                pcdStructCode[0] = pName;
                pcdStructCode[1] = pName;
                pcdStructCode[2] = pName;
            }
            districtData = null;
            cityData = null;
            updatePCDTextView(pcdStructCode, pcdTextViews);
        } else {
            currentCityCode = city.getCode();
            SparseArray<District> districtArray = districts.get(currentCityCode);
            // If the first city has no entry in districts at all, neither branch runs, so
            // currentDistrictCode, districtData and pcdStructCode keep their previous values.
            if (districtArray != null && districtArray.size() == 0) {
                // A city with no districts acts as its own district.
                currentDistrictCode = currentCityCode;
                districtData = null;
                if (pcdStructCode == null) {
                    pcdStructCode = new String[3];
                }
                if (pcdStructCode.length >= 3) {
                    pcdStructCode[0] = pName;
                    pcdStructCode[1] = city.getName();
                    pcdStructCode[2] = city.getName();
                }
            } else if (districtArray != null) {
                // Keys start at 0, so this is the city's first district in file order and becomes
                // the selected district.
                District firstDistrict = districtArray.get(0);
                currentDistrictCode = firstDistrict.getCode();
                int districtLength = districtArray.size();
                districtData = new String[districtLength];
                for (int j = 0; j < districtLength; j++) {
                    districtData[j] = districtArray.get(j).getName();
                }
                if (pcdStructCode == null) {
                    pcdStructCode = new String[3];
                }
                if (pcdStructCode.length >= 3) {
                    pcdStructCode[0] = pName;
                    pcdStructCode[1] = city.getName();
                    pcdStructCode[2] = firstDistrict.getName();
                }
            }
            // Any slot still empty is filled from the first entry of the matching name column
            // before the text is set.
            updatePCDTextView(pcdStructCode, pcdTextViews);
        }
    }

    /**
     * Handles a new city choice; only slots 1 and 2 are written, so a province name the caller
     * left in slot 0 survives. cityCode must be a key of districts.
     */
    public void updateDistrict(String cityName,String cityCode,String[] pcdStructCode,TextView[] pcdTextViews) {
        if (TextUtils.isEmpty(cityCode)){
            return;
        }

        currentCityCode = cityCode;
        SparseArray<District> districtArray = districts.get(cityCode);
        District district = districtArray.get(0);

        // City with no districts: district code falls back to the city code and both lower labels
        // show the city name.
        if (district == null) {
            currentDistrictCode = currentCityCode;
            if (pcdStructCode == null) {
                pcdStructCode = new String[3];
            }
            if (pcdStructCode.length >= 3) {
                pcdStructCode[1] = cityName;
                pcdStructCode[2] = cityName;
            }
            districtData = null;
            updatePCDTextView(pcdStructCode, pcdTextViews);
        } else {
            currentDistrictCode = district.getCode();
            int districtLength = districtArray.size();
            districtData = new String[districtLength];
            for (int j = 0; j < districtLength; j++) {
                districtData[j] = districtArray.get(j).getName();
            }
            if (pcdStructCode == null) {
                pcdStructCode = new String[3];
            }
            if (pcdStructCode.length >= 3) {
                pcdStructCode[1] = cityName;
                pcdStructCode[2] = district.getName();
            }
            updatePCDTextView(pcdStructCode, pcdTextViews);
        }
    }

    /**
     * With a null title it builds a three-slot array from the first province and city names; each
     * non-empty entry goes to the view at the same index, so pcdTextViews needs at least as many
     * entries as title.
     */
    public void updatePCTextView(String[] title, TextView[] pcdTextViews) {
        if (pcdTextViews != null) {
            String text;
            TextView textView;
            if (title == null) {
                title = new String[3];
                if (provinceData != null && provinceData.length > 0) {
                    title[0] = provinceData[0];
                }

                if (cityData != null && cityData.length > 0) {
                    title[1] = cityData[0];
                }
            }

            for (int i = 0; i < title.length; i++) {
                text = title[i];
                textView = pcdTextViews[i];
                if (!TextUtils.isEmpty(text) && textView != null) {
                    textView.setText(text);
                }
            }
        }
    }

    /**
     * Appends every non-empty string to one TextView with no separator, so {"P", "C", "D"} adds
     * "PCD" to whatever text is already there.
     */
    public void updatePCDTextView(String[] text, TextView pcdTextViews) {
        if (pcdTextViews != null) {
            String str;
            for (int i = 0; i < text.length; i++) {
                str = text[i];
                if (!TextUtils.isEmpty(str) && pcdTextViews != null) {
                    pcdTextViews.append(str);
                }
            }
        }
    }

    /**
     * Writes into the caller's array in place, filling empty slots 0 to 2 from the first entries
     * of the name columns; the array needs at least three slots and pcdTextViews at least as many
     * as the array.
     */
    public void updatePCDTextView(String[] pcdStructCode, TextView[] pcdTextViews) {
        if (pcdTextViews != null) {
            if (TextUtils.isEmpty(pcdStructCode[0])) {
                if (provinceData != null && provinceData.length > 0) {
                    pcdStructCode[0] = provinceData[0];
                }
            }

            if (TextUtils.isEmpty(pcdStructCode[1])) {
                if (cityData != null && cityData.length > 0) {
                    pcdStructCode[1] = cityData[0];
                }
            }

            if (TextUtils.isEmpty(pcdStructCode[2])) {
                if (districtData != null && districtData.length > 0) {
                    pcdStructCode[2] = districtData[0];
                }
            }

            String text;
            TextView textView;
            for (int i = 0; i < pcdStructCode.length; i++) {
                text = pcdStructCode[i];
                textView = pcdTextViews[i];
                if (!TextUtils.isEmpty(text) && textView != null) {
                    textView.setText(text);
                }
            }
        }
    }

    public SparseArray<City> getCurrentCity() {
        // Looks up by the code that the last init or update call recorded.
        return cities.get(currentProvinceCode);
    }

    public SparseArray<District> getCurrentDistrict() {
        return districts.get(currentCityCode);
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public HashMap<String,SparseArray<City>> getCities() {
        return cities;
    }

    public HashMap<String,SparseArray<District>> getDistricts() {
        return districts;
    }

    public String[] getProvinceData() {
        return provinceData;
    }

    public String[] getCityData() {
        return cityData;
    }

    public String[] getDistrictData() {
        return districtData;
    }

    public String getCurrentProvinceCode() {
        return currentProvinceCode;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    public String getCurrentDistrictCode() {
        return currentDistrictCode;
    }

    /**
     * Only the code changes; districtData and the views are not updated to match.
     */
    public void setCurrentDistrictCode(String areaCode) {
        currentDistrictCode = areaCode;
    }

    public HashMap<String, Province> getAllProvinceMap() {
        return allProvinceMap;
    }

    /**
     * The replaced map is the one later loaders add into.
     */
    public void setAllProvinceMap(HashMap<String, Province> allProvinceMap) {
        this.allProvinceMap = allProvinceMap;
    }

    public HashMap<String, City> getAllCityMap() {
        return allCityMap;
    }

    public void setAllCityMap(HashMap<String, City> allCityMap) {
        this.allCityMap = allCityMap;
    }

    public HashMap<String, District> getAllDistrictMap() {
        return allDistrictMap;
    }

    public void setAllDistrictMap(HashMap<String, District> allDistrictMap) {
        this.allDistrictMap = allDistrictMap;
    }

}
