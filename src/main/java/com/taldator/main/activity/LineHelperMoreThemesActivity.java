/*
 * Lists a city's themes in a grid and opens ThemesSpotActivity for the one tapped. onCreate reads
 * the city id and an optional Position from the intent, binds the views and at once requests
 * themes of type 1000 for that city. The reply is filtered into unchecked ThemeHolders and given
 * to the adapter. The chosen theme is forwarded together with the same city id and position, so
 * the next screen gets the context this one was started with. The layout and filtering match
 * LineHelperMorePlaceActivity, but this class stands alone rather than extending it.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldator.main.R;
import com.taldator.main.adapter.LineHelperMoreThemeAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.ThemeHolder;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

public class LineHelperMoreThemesActivity extends NTActivity implements OnTaskFinishListener, AdapterView.OnItemClickListener {

    /**
     * Same value as LineHelperMorePlaceActivityByCityId.KEY_CITY_ID. It is also the key used when
     * forwarding the id to ThemesSpotActivity.
     */
    public static final String KEY_CITY_ID = "_keyCityId";
    /**
     * Read in onCreate and passed unchanged to ThemesSpotActivity. It is null when the caller did
     * not supply it.
     */
    public static final String KEY_POSITION = "_keyPosition";

    private static final String STAT_NAME = "特色体验";
    private static final int FLAG_GET_COMMEN_THEMES = 5250;

    private GridView mGridView;

    private LineHelperMoreThemeAdapter mChoiceWishAdapter;

    private long cityId;
    private Position mPosition;
    private AnimationLoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more_place_exprese_);

        Intent intent = getIntent();
        // Defaults to 0 when missing. It must be set before findViews, which sends the request.
        cityId = intent.getLongExtra(KEY_CITY_ID, 0);
        mPosition = (Position) intent.getSerializableExtra(KEY_POSITION);
        findViews();
    }

    private void findViews() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.act_more_place_title);
        mGridView = (GridView) findViewById(R.id.act_more_place_gv);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.act_more_place_loading);

        mGridView.setOnItemClickListener(this);
        mChoiceWishAdapter = new LineHelperMoreThemeAdapter(mContext);
        mGridView.setAdapter(mChoiceWishAdapter);

        titleView.setMiddleText(STAT_NAME);
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
        });

        getCommenThemes();
    }

    public String getStatPageName() {
        return STAT_NAME;
    }

    private void getCommenThemes() {
        mLoadingView.show();
        HttpDataTask getCommenTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_COMMEN_THEMES);
        getCommenTask.addParam("cityId", cityId);
        getCommenTask.addParam("type", 1000);
        getCommenTask.addParam("start", 0);
        // Same start and count as the city themes request in LineHelperMorePlaceActivityByCityId;
        // only the type differs.
        getCommenTask.addParam("count", -1);
        getCommenTask.setOnTaskFinishListener(this);
        getCommenTask.execute();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObj, Object format) {
        mLoadingView.dismiss();
        // Concatenating with an empty string turns a null result into the text null rather than
        // failing a cast. That text passes the empty check and goes to the parser.
        String result = "" + resultObj;
        if (((Integer) format).intValue() == FLAG_GET_COMMEN_THEMES) {
            if (!TextUtils.isEmpty(result)) {
                Theme[] themes = (Theme[]) JsonUtils.json2bean(result, Theme[].class);

                // An empty or unparsable reply leaves the grid in its current state.
                if (themes != null && themes.length > 0) {
                    mGridView.setVisibility(View.VISIBLE);
                    List<ThemeHolder> mThemeHolders = new ArrayList<>();
                    for (Theme theme : themes) {
                        // themes of type 1002 are not listed
                        if (theme != null && theme.getType() != 1002) {
                            ThemeHolder themeHolder = new ThemeHolder();
                            themeHolder.setTheme(theme);
                            themeHolder.setChecked(false);
                            mThemeHolders.add(themeHolder);
                        }
                    }
                    mChoiceWishAdapter.setWishDataList(mThemeHolders);
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int resultCode, Object resultObj, Object format) {
        mLoadingView.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeHolder themeHolder = (ThemeHolder) mChoiceWishAdapter.getItem(position);
        Theme theme = themeHolder.getTheme();

        Intent intent = new Intent(mContext, ThemesSpotActivity.class);
        // The theme goes under the key keyThemeObj, while the city id and position use this
        // class's own keys.
        intent.putExtra("keyThemeObj", theme);
        intent.putExtra(KEY_POSITION, mPosition);
        intent.putExtra(KEY_CITY_ID, cityId);
        startActivity(intent);
    }
}
