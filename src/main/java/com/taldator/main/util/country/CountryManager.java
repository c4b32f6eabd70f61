/*
 * Keeps local country data current. A single shared instance can unpack a bundled country archive
 * into the disk cache. updateCountry starts the refresh and sends a request only when more than a
 * day has passed since the stored update time. The HTTP task reports back through
 * onHttpRequestSuccess, matched by the request tag. Countries that have a cover URL are written to
 * the database, and their cover images are then cached on a background thread. Covers are shown
 * through the image loader under the same "country" cache group.
 */
package com.taldator.main.util.country;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.CityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.UPZipUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.cache.DiskCache;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.metadata.Country;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CountryManager implements OnTaskFinishListener {
    private static CountryManager instance;
    private static final String tag = CountryManager.class.getName();

    /**
     * 国家接口信息
     */
    private static final Integer countryResourceKey = 801;
    /**
     * Sent as the request tag in requestCountries and compared again in onHttpRequestSuccess.
     */
    private static final Integer countryListRequestId = 805;
    /**
     * 更新间隔时间，最少一天
     */
    private static final Long updateInterval = 1000 * 60 * 60 * 24L;

    /**
     * 对应的默认国家资源id
     */
    private SparseIntArray resourceIds = new SparseIntArray();

    private CountryManager() {
        // Maps countryResourceKey to a raw resource id, which unzipDefaultCountry reads back.
        resourceIds.put(countryResourceKey, 2131099648);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    /**
     * 解压内置的默认国家资源
     */
    public boolean inflateDefaultCountry() {
        return unzipDefaultCountry();
    }

    /**
     * 获取国家封面
     *
     * @param country 国家
     */
    public String getCoverUrl(Country country) {
        return country.getCoverUrl();
    }

    /**
     * Copies the raw resource to country/country_resource.zip in the disk cache, extracts it into
     * the country directory and deletes the zip. It returns false if there is no resource id, the
     * copy fails, the directory path is null or the extraction throws.
     */
    private boolean unzipDefaultCountry() {
        boolean success = false;
        Context context = FreeTripApp.getInstance();
        // SparseIntArray.get returns 0 for a missing key, which is why the next line tests for 0.
        int resourceId = resourceIds.get(countryResourceKey);

        if (resourceId != 0) {
            String filepath = DiskCache.getInstance().getDiskCachePath(context, "country", "country_resource.zip");
            if (FileUtils.copyFile((FreeTripApp.getInstance().getResources().openRawResource(resourceId)), filepath)) {
                String dirPath = DiskCache.getInstance().getDiskCachePath(context, "country");
                if (dirPath != null) {
                    File zipFile = new File(filepath);
                    try {
                        UPZipUtils.unZipFile(zipFile, dirPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deletes the partly used archive before returning false, so a failed
                        // attempt leaves no zip behind.
                        zipFile.delete();
                        return success;
                    }
                    zipFile.delete();
                    success = true;
                }
            }
        }

        return success;
    }

    public void displayCoverImage(String url, ImageView imageView, CachedImageLoader.DisplayOption displayOption) {
        CachedImageLoader.getInstance().displayImage("country", FileUtils.getFullUrl(url), imageView, displayOption);
        LogUtils.Debug("joinUrl", FileUtils.getFullUrl(url));
    }

    public void updateCountry(Context context) {
        // The city fetch runs on every call, whatever the update interval.
        new CityUtils(context).fetchCity();
        long updateTime = DBBcCountry.getUpdateTime();
        long offset = System.currentTimeMillis() - updateTime;
        // Example: if the last update was 25 hours ago, the offset is 90,000,000 ms, which is more
        // than 86,400,000, so countries and rates are requested; at 23 hours only the log line
        // runs.
        if (offset > updateInterval) {
            String jsonCountryIds = buildHotCountryIdsJson();
            requestCountries(context, jsonCountryIds);
            new RateUtils().fetchRate(context);
        } else {
            LogUtils.Debug("last update time is less one day ... ");
        }

    }

    private void requestCountries(Context context, String jsonCountryIds) {
        LogUtils.Debug("begain ask the country info from server ... ");
        String path = "/country/countrys/ids";
        HttpDataTask task = new HttpDataTask(HttpMethod.GET, this, path, context, countryListRequestId);
        // With no hot country IDs the request is sent without this parameter.
        if (!TextUtils.isEmpty(jsonCountryIds)) {
            task.addParam("jsonCountryIds", jsonCountryIds);
        }
        task.execute();
    }

    private String buildHotCountryIdsJson() {
        List<Long> hotCountryIds = DBBcCountry.getAllHotCountryIds();
        // Returns null for a null or empty list, so requestCountries leaves the parameter out.
        return null != hotCountryIds && hotCountryIds.size() > 0 ? JsonUtils.bean2json(hotCountryIds) : null;
    }

    @Override
    public void onHttpRequestSuccess(int path, int response, Object cause, Object id) {
        // Reference comparison: matches only when the callback returns the same Integer object
        // passed in requestCountries.
        if (id == countryListRequestId) {
            // A null cause becomes the text "null", which passes the emptiness check; the null
            // check on the parsed array below then decides what happens.
            String json = String.valueOf(cause);
            if (!TextUtils.isEmpty(json)) {
                Country[] countries = JsonUtils.json2bean(json, Country[].class);
                if (countries != null && countries.length > 0) {
                    List<Country> countryList = ArrayUtil.getArrayList(countries);
                    saveCountries(countryList);
                    // Image caching starts only after the database write and runs on its own
                    // thread, so this callback does not wait for downloads.
                    new UpdateCountryResourceTask(countryList).excute();
                }

            }
        }
    }

    /**
     * Failures are dropped here, with no logging and no retry.
     */
    @Override
    public void onHttpRequestFailed(int path, int response, Object cause, Object id) {

    }

    /**
     * All rows are replaced in one transaction. setTransactionSuccessful is reached only when the
     * whole loop finishes, so an exception leaves the transaction unmarked before endTransaction
     * runs. Countries with an empty cover URL are skipped, and their old rows are kept.
     */
    private void saveCountries(List<Country> countries) {
        if (countries != null && countries.size() >= 1) {
            LogUtils.Debug("save countyies ... ");
            ActiveAndroid.beginTransaction();
            try {
                for (int i = 0; i < countries.size(); i++) {
                    Country country = countries.get(i);
                    if (!TextUtils.isEmpty(country.getCoverUrl())) {
                        // Deleting by id before saving keeps one row per country id.
                        DBBcCountry.deleteById(country.getCountryId());
                        new DBBcCountry(country).save();
                    }
                }
                LogUtils.Debug("success ... ");
                ActiveAndroid.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.Error("update save country exception" + e.getLocalizedMessage());
            } finally {
                ActiveAndroid.endTransaction();
            }
        }

    }
}
