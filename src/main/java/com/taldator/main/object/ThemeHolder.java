/*
 * Pairs a Theme with a checked flag and offers two static lookups that scan a holder list by theme
 * id, one returning the holder and the other its position.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

public class ThemeHolder extends FreeTrip {
    private boolean mIsChceked = false;
    private Theme mTheme;

    /**
     * Linear scan that returns the first holder whose theme id matches, or null for a null or
     * empty list or when nothing matches; each holder needs a non-null theme, or the getThemeId
     * call throws.
     */
    public static ThemeHolder findThemeHolderById(List<ThemeHolder> holders, long themeId) {
        if (holders != null && holders.size() > 0) {
            for (ThemeHolder holder : holders) {
                if (holder.getTheme().getThemeId() == themeId) {
                    return holder;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Same scan by index: with ids [7, 9, 9], looking up 9 returns 1, and a null list, an empty
     * list or no match gives -1.
     */
    public static int findPositionById(List<ThemeHolder> holders, long themeId) {
        if (holders != null && holders.size() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                ThemeHolder holder = holders.get(i);
                if (holder.getTheme().getThemeId() == themeId) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }


    public boolean isChecked() {
        return mIsChceked;
    }

    public void setChecked(boolean checked) {
        mIsChceked = checked;
    }

    public Theme getTheme() {
        return mTheme;
    }

    public void setTheme(Theme theme) {
        this.mTheme = theme;
    }
}
