/*
 * Supplies the themes of one city, taken from the intent, to the base place grid. It requests
 * themes of type 1001 for that city and hands the parsed array to setDataList; tapping a theme
 * then follows the base class's spot lookup.
 */
package com.taldator.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.Theme;

public class LineHelperMorePlaceActivityByCityId extends LineHelperMorePlaceActivity {

    public static final String KEY_CITY_ID = "_keyCityId";

    private static final int FLAG_GET_SPEMCEl_THEMES = 101;
    private long cityId;

    @Override
    public void getThemeDatas() {
        mLoadingView.show();
        HttpDataTask getSpecialThemes = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_SPEMCEl_THEMES);
        getSpecialThemes.addParam("cityId", cityId);
        getSpecialThemes.addParam("type", 1001);
        getSpecialThemes.addParam("start", 0);
        getSpecialThemes.addParam("count", -1);
        getSpecialThemes.setOnTaskFinishListener(this);
        getSpecialThemes.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the base onCreate triggers getThemeDatas, which sends
        // cityId. A missing extra gives 0.
        cityId = getIntent().getLongExtra(KEY_CITY_ID, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObj, Object format) {
        // The base handler dismisses the loader and acts only on its spot flag, so this themes
        // reply passes through it and is parsed below.
        super.onHttpRequestSuccess(requestCode, resultCode, resultObj, format);
        mLoadingView.dismiss();
        String result = (String) resultObj;
        if (((Integer) format).intValue() == FLAG_GET_SPEMCEl_THEMES) {
            if (!TextUtils.isEmpty(result)) {
                Theme[] themes = (Theme[]) JsonUtils.json2bean(result, Theme[].class);
                // A null parse result is passed on as it is; setDataList ignores it.
                setDataList(themes);
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int resultCode, Object resultObj, Object format) {
        super.onHttpRequestFailed(requestCode, resultCode, resultObj, format);
        mLoadingView.dismiss();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }
}
