/*
 * Static helpers with no state: they filter a theme list by type, cut themes down to id and name,
 * and read a name with "" for a missing one.
 */
package com.taldator.main.util.theme;

import android.text.TextUtils;

import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for a journey's themes.
 */
public class ThemeUtils {
    /**
     * 体验类主题（行程定制时的"特色体验"）
     */
    private static final int TYPE_EXPERIENCE = 1000;
    /**
     * 必去类主题（行程定制时的"必去景点"）
     */
    private static final int TYPE_NECESSARY_PLACE = 1001;

    /**
     * The themes that the user ticked when making the journey (experience and must-see themes), in
     * their order; an empty list when there are none.
     */
    public static List<Theme> getThemesUserSelect(List<Theme> themes) {
        List<Theme> selectThemes = new ArrayList<Theme>();
        if (themes != null) {
            for (Theme theme : themes) {
                // getType() is checked for null first, so comparing it with the int types never
                // unboxes null. Null entries and any other type are dropped.
                if (theme != null && theme.getType() != null
                        && (theme.getType() == TYPE_EXPERIENCE || theme.getType() == TYPE_NECESSARY_PLACE)) {
                    selectThemes.add(theme);
                }
            }
        }
        return selectThemes;
    }

    /**
     * Replaces each theme in the list with one that carries only its id and name, as the journey
     * summary sends them.
     */
    public static List<Theme> getThemeIdList(List<Theme> themes) {
        // The given list itself is changed and returned, so callers that still need the full
        // themes must pass a copy. Entries must not be null.
        if (themes == null) {
            return null;
        }
        for (int i = 0; i < themes.size(); i++) {
            Theme theme = new Theme();
            theme.setThemeId(themes.get(i).getThemeId());
            theme.setThemeName(themes.get(i).getThemeName());
            themes.set(i, theme);
        }
        return themes;
    }

    public static String getThemeName(Theme theme) {
        // A null theme, a null name and an empty name all give "".
        if (theme == null || TextUtils.isEmpty(theme.getThemeName())) {
            return "";
        }
        return theme.getThemeName();
    }
}
