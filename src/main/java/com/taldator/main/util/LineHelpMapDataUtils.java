/*
 * Sorts a city's spots into per-category lists and a list matching the user's chosen themes, then
 * serves them by a numeric type key. init stores the full list and fills the category lists from
 * each spot's category type. The theme list is filled only when the city's target journey has
 * themes and some of them are user-selected. inflateTitleDatas builds tab titles whose type values
 * are keys that getSpotsByType accepts.
 */
package com.taldator.main.util;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.SpotTypeContent;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.theme.ThemeUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class LineHelpMapDataUtils {

    private List<Spot> mSpotsThemes = new ArrayList<>();
    /**
     * The unfiltered list passed to init, kept by reference and returned for type -1.
     */
    private List<Spot> mSpotsNoneType;
    private List<Spot> mSpotsHotel = new ArrayList<>();
    private List<Spot> mSpotsShopping = new ArrayList<>();
    private List<Spot> mSpotsScene = new ArrayList<>();
    private List<Spot> mSpotsEntertainment = new ArrayList<>();
    private List<Spot> mSpotsRestaunant = new ArrayList<>();
    private List<Spot> mSpotsTraffics = new ArrayList<>();
    private City mCity;

    public void init(List<Spot> spots, City city){
        // The category lists are appended to, not reset, so clear must be called before init is
        // used again or spots would appear twice.
        this.mSpotsNoneType = spots;
        this.mCity = city;
        splitSpots();
    }

    public void clear(){
        // After clear, type -1 returns null while the other known types return empty lists.
        mSpotsNoneType = null;
        mSpotsHotel.clear();
        mSpotsShopping.clear();
        mSpotsScene.clear();
        mSpotsEntertainment.clear();
        mSpotsRestaunant.clear();
        mSpotsTraffics.clear();
        mSpotsThemes.clear();
    }

    public List<Spot> getSpotsByType(int tagType){
        List<Spot> spots;
        switch (tagType){
            // Type -1 is the full list, 0 the theme matches and 1 the grouped traffic types; the
            // other keys are category codes, and an unknown key returns null.
            case -1:
                spots = mSpotsNoneType;
                break;
            case 0:
                spots = mSpotsThemes;
                break;
            case 1:
                spots = mSpotsTraffics;
                break;
            case 2000:
                spots = mSpotsScene;
                break;
            case 2001:
                spots = mSpotsHotel;
                break;
            case 2003:
                spots = mSpotsRestaunant;
                break;
            case 2006:
                spots = mSpotsShopping;
                break;
            case 2007:
                spots = mSpotsEntertainment;
                break;
            default:
                spots = null;
        }
        return spots;
    }

    private void splitSpots() {
        if(mSpotsNoneType != null) {
            for (Spot s : mSpotsNoneType) {
                // Codes 2002, 2004, 2005, 2009 and 2010 are merged into one traffic list; a code
                // with no case here, such as 2008, is reachable only through the full list.
                int type = s.getCategory().getType();
                switch (type) {
                    case 2002:
                    case 2004:
                    case 2005:
                    case 2009:
                    case 2010:
                        mSpotsTraffics.add(s);
                        break;
                    case 2001:
                        mSpotsHotel.add(s);
                        break;
                    case 2006:
                        mSpotsShopping.add(s);
                        break;
                    case 2000:
                        mSpotsScene.add(s);
                        break;
                    case 2007:
                        mSpotsEntertainment.add(s);
                        break;
                    case 2003:
                        mSpotsRestaunant.add(s);
                        break;
                }
            }

            // Theme matching runs only when a spot list was given, and only after the category
            // split.
            initSpoThemes();
        }

    }

    private void initSpoThemes() {
        Journey journey = JourneyUtils.getTargetsJourney(mCity);
        if (journey != null) {
            List<Theme> themes = journey.getThemes();
            if(themes != null && themes.size() > 0) {
                checkThemes(themes);
            }
        }
    }

    private void checkThemes(List<Theme> themes) {
        // Only the themes ThemeUtils reports as user-selected take part in the match.
        List<Theme> selectThemes = ThemeUtils.getThemesUserSelect(themes);
        if(selectThemes != null && selectThemes.size() > 0) {
            initCheckSpots(selectThemes);
        }
    }


    private void initCheckSpots(List<Theme> selectThemes) {

        for(Spot spot : mSpotsNoneType){
            List<Theme> themes = spot.getThemes();
            if(themes != null){
                // A spot without themes is never added; a spot with themes needs just one of them
                // equal to a selected theme.
                if(isContains(themes, selectThemes)){
                    mSpotsThemes.add(spot);
                }
            }
        }

    }

    private boolean isContains(List<Theme> themes, List<Theme> selectThemes) {
        boolean isContains = false;
        for(Theme theme : selectThemes){
            // List.contains compares with equals, so a match depends on how Theme defines
            // equality.
            if(themes.contains(theme)){
                isContains = true;
                break;
            }
        }
        return isContains;
    }



    public List<SpotTypeContent> inflateTitleDatas() {

        List<SpotTypeContent> titleContents = new ArrayList<>();
        // The first entry is type -1, the full list; the entries follow this order, and type 0,
        // the theme matches, is not offered as a title.
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_all)).setType(-1));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_jingdian)).setType(2000));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_meishi)).setType(2003));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_hotel)).setType(2001));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_shoppoing)).setType(2006));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_yule)).setType(2007));
        titleContents.add(new SpotTypeContent().setTitle(MainApp.getInstance().getString(R.string.linehelpmapdatautils_traffic)).setType(1));
        return titleContents;


    }
}
