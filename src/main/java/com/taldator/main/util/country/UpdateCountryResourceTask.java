/*
 * Downloads cover images for a list of countries on a background thread, so the images are in the
 * "country" disk cache before they are shown. excute starts the thread, and run goes through the
 * countries in order and logs whether each cover file was obtained.
 */
package com.taldator.main.util.country;

import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.cache.CacheFetch;
import com.up.freetrip.domain.metadata.Country;

import java.io.File;
import java.util.List;

public class UpdateCountryResourceTask extends Thread {
    private List<Country> countries;

    public UpdateCountryResourceTask(List<Country> countries) {
        this.countries = countries;
    }

    @Override
    public void run() {
        super.run();
        if (countries != null && countries.size() > 0) {
            for (Country country : countries) {
                if (getCoverFile(country.getCoverUrl()) != null) {
                    LogUtils.Debug("cache img success");
                } else {
                    LogUtils.Debug("cache img failed");
                }
            }
        }
    }

    private File getCoverFile(String url) {
        // A blank URL counts as a failure and does not touch the cache.
        if (TextUtils.isEmpty(url)) return null;
        return CacheFetch.getFile(FreeTripApp.getInstance(), "country", FileUtils.getFileName(url), FileUtils.getFullUrl(url));
    }

    public void excute() {
        LogUtils.Debug("update country task is running ... ");
        // Uses start, not run, so the downloads leave the caller's thread. A Thread can be started
        // only once, so each instance does one pass.
        start();
    }


}
