/*
 * Downloads the full country list from the server and mirrors it into the local database.
 * fetchCountry sends a GET to /country/list tagged with FLAG_UPDATE_COUNTRY. onHttpRequestSuccess
 * matches that tag, parses the JSON body on a new background thread and passes the array to
 * saveCountries. saveCountries replaces each row by id inside one transaction and then notifies
 * the optional listener.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.listener.OnUpdateResListener;
import com.up.freetrip.domain.metadata.Country;

public class CountryUtils implements OnTaskFinishListener {

    private static final String TAG = CountryUtils.class.getName();

    /**
     * Sent along with the request and checked in onHttpRequestSuccess, so replies tagged for other
     * requests are ignored.
     */
    private static final Integer FLAG_UPDATE_COUNTRY = 805;
    private OnUpdateResListener mListener;

    /**
     * Returns this, so the listener can be set in the same expression that calls fetchCountry.
     */
    public CountryUtils setOnUpdateResListener(OnUpdateResListener listener){
        mListener = listener;
        return this;
    }

    /**
     * 拉取最新的目的地数据
     */
    public void fetchCountry(Context context) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/country/list", context, FLAG_UPDATE_COUNTRY);
        task.addParam("start", -1);
        task.addParam("count", -1);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int what, int code, Object message, Object flag) {
        if (flag == FLAG_UPDATE_COUNTRY) {
            final String jsonMsg = String.valueOf(message);
            if (!TextUtils.isEmpty(jsonMsg)) {
                // Parsing and database writes run off the callback's thread, and nothing is posted
                // back, so the listener inside saveCountries is called on this new thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that parses to null or to an empty array leaves the table
                        // untouched and never reaches the listener.
                        Country[] countries = (Country[]) JsonUtils.json2bean(jsonMsg, Country[].class);
                        if (countries != null && countries.length > 0)
                            saveCountries(countries);

                    }
                });
                thread.start();
            }

        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {}

    public void saveCountries(Country[] countries) {
        if (null == countries || countries.length < 1) {
            return;
        }

        ActiveAndroid.beginTransaction();

        try {
            for (int i = 0; i < countries.length; i++) {
                Country country = countries[i];

                if (country == null)
                    continue;

                // Deleting by id before saving replaces a country that is already stored rather
                // than duplicating it; rows whose ids are missing from the reply stay in the
                // table.
                DBBcCountry.deleteById(country.getCountryId());

                DBBcCountry dbBcCountry = new DBBcCountry(country);

                if (dbBcCountry != null)
                    dbBcCountry.save();

            }
            LogUtils.Debug("success ... ");
            // Reached only after every row is written; if any delete or save throws, the catch
            // skips this line and the listener call, and endTransaction in finally runs without
            // the success mark.
            ActiveAndroid.setTransactionSuccessful();

            if(mListener!=null){
                mListener.onUpdateRes(2);
            }

        } catch (Exception e) {
            LogUtils.Error("update save country exception" + e.getLocalizedMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

}
