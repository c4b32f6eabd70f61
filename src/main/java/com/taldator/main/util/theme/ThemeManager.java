/*
 * A lazily made singleton with no state turns a theme into its two pictures. The foreground is
 * handed to CachedImageLoader under the cache name "theme" after FileUtils.getFullUrl. The
 * background url is returned as it is, for the caller to load.
 */
package com.taldator.main.util.theme;

import android.widget.ImageView;

import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.up.freetrip.domain.metadata.Theme;

/**
 * Pictures of a theme: the foreground icon (its "over" image, cached on disk under "theme") that
 * screens lay over the theme's background picture (its url).
 */
public class ThemeManager {
    private static ThemeManager instance;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void displayThemeFGImage(Theme theme, ImageView imageView, CachedImageLoader.DisplayOption displayOption) {
        // theme must not be null; only its over url is read here.
        CachedImageLoader.getInstance().displayImage("theme", FileUtils.getFullUrl(theme.getOverUrl()), imageView, displayOption);
    }

    public String getBGUrl(Theme theme) {
        return theme.getUrl();
    }
}
