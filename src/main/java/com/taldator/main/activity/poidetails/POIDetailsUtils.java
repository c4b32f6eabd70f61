/*
 * Stateless static helpers. The list helpers filter what the detail page receives down to what it
 * can show, and they always return a new result that may be empty but is never null. The others
 * map a category to a drawable and a nearby-grid position to a category.
 */
package com.taldator.main.activity.poidetails;

import android.text.TextUtils;

import com.taldator.main.R;
import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.res.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the POI detail page: which themes and pictures it shows, the colour of a category,
 * and the category behind each entry of the "nearby" grid.
 */
public class POIDetailsUtils {

    /** Resource type of a picture. */
    public static final int RES_TYPE_IMAGE = 1001;

    /**
     * The categories of the nearby grid (PoiDetailsMoreGridViewAdapter), in its order: sights,
     * food, hotels, entertainment, shopping.
     */
    private static final int[] NEARBY_CATEGORIES = {Category.TYPE_SCENE, Category.TYPE_RESTAURANT, Category.TYPE_HOTEL,
            Category.TYPE_ENTERTAINMENT, Category.TYPE_SHOPPING};

    /** The themes that the page can show: those with a description. */
    public static List<Theme> getPoiThemes(List<Theme> themes) {
        List<Theme> result = new ArrayList<Theme>();
        if (themes != null) {
            for (Theme theme : themes) {
                // Null themes and themes with a null or empty description are dropped; a null
                // input gives an empty list.
                if (theme != null && !TextUtils.isEmpty(theme.getDescription())) {
                    result.add(theme);
                }
            }
        }
        return result;
    }

    /** The addresses of the spot's pictures for the header (pictures without a title of their own). */
    public static String[] getBackgroundRes(List<Resource> resources) {
        List<String> urls = new ArrayList<String>();
        if (resources != null) {
            for (Resource res : resources) {
                // Untitled pictures go to the header and titled ones to getItemRes, so the two
                // methods split the images between them.
                if (isImage(res) && TextUtils.isEmpty(res.getTitle())) {
                    String url = SpotUtils.getResCoverUrl(res);
                    // Pictures whose cover address from SpotUtils is empty are skipped, so the
                    // array can be shorter than the number of pictures.
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
        }
        return urls.toArray(new String[urls.size()]);
    }

    /** The named pictures of the spot (a restaurant's famous dishes): pictures with a title. */
    public static List<Resource> getItemRes(List<Resource> resources) {
        List<Resource> items = new ArrayList<Resource>();
        if (resources != null) {
            for (Resource res : resources) {
                // The cover check sits in the same condition here, so a titled picture without a
                // usable address is left out.
                if (isImage(res) && !TextUtils.isEmpty(res.getTitle()) && !TextUtils.isEmpty(SpotUtils.getResCoverUrl(res))) {
                    items.add(res);
                }
            }
        }
        return items;
    }

    private static boolean isImage(Resource res) {
        // A type of 0 is accepted as a picture alongside RES_TYPE_IMAGE; null resources never
        // count.
        return res != null && (res.getType() == RES_TYPE_IMAGE || res.getType() == 0);
    }

    /** The background of a category's bar: the colour that marks that category in the journey lists. */
    public static int getBackgroundResId(int categoryType) {
        switch (categoryType) {
            case Category.TYPE_SCENE:
                return R.drawable.shap_scene_oval;
            case Category.TYPE_HOTEL:
                return R.drawable.shap_hotel_oval;
            case Category.TYPE_RESTAURANT:
                return R.drawable.shap_food_oval;
            case Category.TYPE_SHOPPING:
                return R.drawable.shap_shopping_oval;
            case Category.TYPE_ENTERTAINMENT:
                return R.drawable.shap_amusement_oval;
            default:
                // Any other category, including the -1 that getCategoryType returns, falls back to
                // the traffic shape.
                return R.drawable.shap_traffic_oval;
        }
    }

    /** The category behind entry position of the nearby grid; -1 for none. */
    public static int getCategoryType(int position) {
        // For example, position 2 gives Category.TYPE_HOTEL, while 5 or -1 gives -1.
        return position >= 0 && position < NEARBY_CATEGORIES.length ? NEARBY_CATEGORIES[position] : -1;
    }
}
