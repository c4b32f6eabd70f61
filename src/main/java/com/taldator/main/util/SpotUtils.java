/*
 * Stateless helpers that pull display values from a Spot or Resource with fallbacks: a title, a
 * cover URL, a category name, a default visit duration, normalized opening hours, and currency
 * data looked up through RateUtils by the spot's city. Null inputs mostly yield "", -1, 0, null or
 * a default rather than throwing. Category types are numeric codes in the 2000s, and the meanings
 * used here come from the inline comments.
 */
package com.taldator.main.util;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.up.freetrip.domain.metadata.BusinessHours;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Rate;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.res.Resource;

public class SpotUtils {
    /**
     * 获取景点的名称
     *
     * @Param Spot
     */
    public static String getSpotTitle(Spot spot) {
        if (null == spot) {
            return "";
        }

        // Fallback order is title, then English title, then local title; a null or empty value
        // moves on to the next, and "" is returned if all are blank.
        if (spot.getTitle() != null && !spot.getTitle().isEmpty()) {
            return spot.getTitle();
        } else if (spot.getEnglishTitle() != null && !spot.getEnglishTitle().isEmpty()) {
            return spot.getEnglishTitle();
        } else if (spot.getLocalTitle() != null && !spot.getLocalTitle().isEmpty()) {
            return spot.getLocalTitle();
        }

        return "";
    }

    /**
     * 获取景点的分类
     *
     * @Param Spot
     * @return 返回Category的Category.TYPE_XXX值，获取失败返回-1
     */
    public static int getSpotCategory(Spot spot) {
        // Returns -1 when either the spot or its category is null.
        if (null != spot && null != spot.getCategory()) {
            return spot.getCategory().getType();
        }
        return -1;
    }

    /**
     * 获取景点的封面url
     * @param res
     * @return
     */
    public static String getResCoverUrl(Resource res) {
        if(res == null) {
            return "";
        }

        // Preference order is hdUrl, then url, then xhdUrl, skipping null or empty values.
        if(res.getHdUrl() != null && !res.getHdUrl().isEmpty()) {
            return res.getHdUrl();
        }
        else
        if(res.getUrl() != null && !res.getUrl().isEmpty()) {
            return res.getUrl();
        }
        else
        if(res.getXhdUrl() != null && !res.getXhdUrl().isEmpty()) {
            return res.getXhdUrl();
        }
        return "";
    }

    // 获取消费金额，无效时返回-1
    public static int getConsumption(Spot spot) {
        // The float is truncated toward zero, so 12.9 returns 12; a negative amount returns -1.
        if(spot != null && spot.getConsumption() >= 0f) {
            return (int) spot.getConsumption();
        }
        return -1;
    }

    public static String getSpotTypeName(Spot spot) {
        String spotTypeName = "景点";
        if (spot != null) {
            // A missing category is treated as 2000, and unmatched codes fall through to default,
            // so both keep the initial name "景点".
            int spotCategoryType = spot.getCategory() == null ? 2000 : spot.getCategory().getType();
            switch (spotCategoryType) {

                case 2000:
                    // 2000, 景点
                    spotTypeName = "景点";
                    break;
                case 2001:
                    // 2001; 酒店
                    spotTypeName = "酒店";
                    break;
                case 2002:
                    // 2002; 机场
                    spotTypeName = "机场";
                    break;
                case 2003:
                    // 2003; 餐厅
                    spotTypeName = "美食";
                    break;
                case 2005:
                    // 2005; 火车站
                    spotTypeName = "火车";
                    break;
                case 2004:
                    // 2004; 汽车站
                    spotTypeName = "巴士";
                    break;
                case 2009:
                    // 2009; 码头
                    spotTypeName = "轮船";
                    break;
                case 2006:
                    // 2006; 购物
                    spotTypeName = "购物";
                    break;
                case 2007:
                    // 2007; 娱乐
                    spotTypeName = "娱乐";
                    break;
                default:
                    break;
            }
        }
        return spotTypeName;
    }

    public static long getProposalTime(Spot spot) {
        if(spot == null) {
            return 0;
        }

        // A positive stored duration wins; zero or negative falls back to per-category defaults in
        // milliseconds.
        long costTime = spot.getProposalTime();
        if(costTime > 0) {
            return costTime;
        }

        int spotCategoryType = spot.getCategory() == null ? 2000 : spot.getCategory().getType();
        switch (spotCategoryType) {
            case 2000: // 2000, 景点
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2001: // 2001; 酒店
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2002: // 2002; 机场
                //没有设置游览时间的景点设为默认2.5小时
                costTime = 60 * 60 * 1000 * 5/2;
                break;
            case 2003: // 2003; 餐厅
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2005: // 2005; 火车站
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2004: // 2004; 汽车站
                //没有设置游览时间的景点设为默认0.5小时
                costTime = 60 * 60 * 1000 / 2;
                break;
            case 2009: // 2009; 码头
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2006: // 2006; 购物
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            case 2007: // 2007; 娱乐
                //没有设置游览时间的景点设为默认1小时
                costTime = 60 * 60 * 1000;
                break;
            default:
                // Unknown category codes also default to one hour.
                costTime = 60 * 60 * 1000;
                break;
        }

        return costTime;
    }

    public static BusinessHours getBusinessHour(Spot spot) {
        // The spot must be non-null here, because it is dereferenced without a check, unlike the
        // other helpers.
        BusinessHours businessHours = spot.getBusinessHours();
        long open = 0;
        // The default window is midnight to 86,400,000 ms (24 h). Opening and closing values that
        // are not positive keep these defaults.
        long close = 24*60*60*1000;
        if(businessHours != null) {
            long openTime = businessHours.getOpenTime();
            long closeTime = businessHours.getCloseTime();
            if(openTime > 0) {
                open = openTime;
            }
            if(closeTime > 0) {
                close = closeTime;
            }
            // An opening time at or after the closing time is read as crossing midnight. For
            // example, open 79,200,000 (22:00) and close 7,200,000 (02:00) move close to
            // 93,600,000. Equal times give a full 24-hour window.
            if(open >= close) {
                close = close + 24*60*60*1000;
            }
        } else {
            businessHours = new BusinessHours();
        }

        // The object from getBusinessHours is updated through its setters and returned, or a new
        // one when the spot had none.
        businessHours.setOpenTime(open);
        businessHours.setCloseTime(close);

        return businessHours;
    }

    public static boolean isSameCity(Spot theSpot, Spot otherSpot) {
        if(theSpot == null || otherSpot == null) {
            return false;
        }
        City theCity = theSpot.getCity();
        City otherCity = otherSpot.getCity();
        if(theCity != null && otherCity != null) {
            // Returns false if either spot or either city is null, otherwise compares city ids.
            if(theCity.getCityId() == otherCity.getCityId()) {
                return true;
            }
        }
        return false;
    }

    public static Rate getRate(Spot spot) {
        Rate rate = null;
        if(spot != null) {
            City city = spot.getCity();
            if(city != null) {
                // Each rate helper delegates to RateUtils by city id and returns null (or 0 for
                // the value) when the spot or its city is missing.
                rate = RateUtils.getRate(city.getCityId());
            }
        }
        return rate;
    }

    public static float getRateVal(Spot spot) {
        float rateVal = 0f;
        if(spot != null) {
            City city = spot.getCity();
            if(city != null) {
                rateVal = RateUtils.getRateValueByCityId(city.getCityId());
            }
        }
        return rateVal;
    }

    public static String getRateSymbol(Spot spot) {
        String rateSymbol = null;
        if(spot != null) {
            City city = spot.getCity();
            if(city != null) {
                rateSymbol = RateUtils.getRateSymbolByCityId(city.getCityId());
            }
        }
        return rateSymbol;
    }

    public static String getRateName(Spot spot) {
        String rateName = null;
        if(spot != null) {
            City city = spot.getCity();
            if(city != null) {
                rateName = RateUtils.getRateNameByCityId(city.getCityId());
            }
        }
        return rateName;
    }

    // 获取酒店标签文字，未知类型返回空字符串
    public static String getHotelMark(int nCrowd) {

        String strHotelMark = "";

        // Codes 0–3 map to string resources fetched through the MainApp instance; any other code
        // returns "".
        switch (nCrowd) {
            case 0:

                strHotelMark = MainApp.getInstance().getString(R.string.spotutil_price_deep);
                break;

            case 1:

                strHotelMark = MainApp.getInstance().getString(R.string.spotutil_lacation_well);
                break;

            case 2:

                strHotelMark = MainApp.getInstance().getString(R.string.spotutil_pingfengao);
                break;

            case 3:

                strHotelMark = MainApp.getInstance().getString(R.string.spotutil_xingjiabigao);
                break;
        }

        return strHotelMark;
    }

}
