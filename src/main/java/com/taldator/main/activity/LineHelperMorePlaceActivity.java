/*
 * Shows a grid of themes and, when one is tapped, fetches the first spot of that theme and opens
 * its detail page. Subclasses supply the theme list: they implement getThemeDatas, which onCreate
 * reaches through findViews once the views and adapter exist, and they pass the parsed array to
 * setDataList. Both network calls report back to this activity as the task listener. The format
 * argument, read as an Integer, tells the spot reply apart from a subclass's own requests. The
 * loading view is shown before each request and dismissed on every reply, success or failure.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.LineHelperMoreThemeAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.ThemeHolder;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public abstract class LineHelperMorePlaceActivity extends NTActivity implements OnTaskFinishListener, AdapterView.OnItemClickListener, CustomerTitleView.OnClickCustomizeHeaderListener {

    private static final String STAT_NAME = "必去地点";

    protected CustomerTitleView mTitleView;
    protected GridView mGridView;

    protected LineHelperMoreThemeAdapter mChoiceWishAdapter;

    protected AnimationLoadingView mLoadingView;
    /**
     * Flag given to the spot request and matched in onHttpRequestSuccess. Subclass requests must
     * use other flags so their replies pass through this handler untouched.
     */
    private static final int FLAG_GET_SPOT_BY_THEME = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more_place_exprese_);
        findViews();
    }

    private void findViews() {
        mTitleView = (CustomerTitleView) findViewById(R.id.act_more_place_title);
        mGridView = (GridView) findViewById(R.id.act_more_place_gv);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.act_more_place_loading);

        mGridView.setOnItemClickListener(this);
        mChoiceWishAdapter = new LineHelperMoreThemeAdapter(mContext);
        mGridView.setAdapter(mChoiceWishAdapter);

        mTitleView.setMiddleText(STAT_NAME);
        mTitleView.setOnCustomizeHeaderListener(this);
        // Called last so the grid, adapter and loading view all exist before a subclass starts its
        // request and later calls setDataList.
        getThemeDatas();
    }

    public String getStatPageName() {
        return STAT_NAME;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObj, Object format) {
        mLoadingView.dismiss();
        String result = (String) resultObj;
        // The cast assumes format is always an Integer. Replies with any other flag are left for
        // subclasses to handle.
        if (((Integer) format).intValue() == FLAG_GET_SPOT_BY_THEME) {
            if (!TextUtils.isEmpty(result)) {
                Spot[] spots = (Spot[]) JsonUtils.json2bean(result, Spot[].class);
                // Only the first spot is used, and the request asks for count 1. An empty array,
                // or a reply that fails to parse, shows the data error toast instead.
                if (spots != null && spots.length > 0) {
                    Spot spot = spots[0];
                    Intent intent = new Intent(mContext, POIDetailActivity.class);
                    intent.putExtra("poiObj", spot);
                    startActivity(intent);
                } else {
                    ToastUtils.toastDetails(mContext, getString(R.string.dataerror));
                }
            } else {
                ToastUtils.toastDetails(mContext, getString(R.string.dataerror));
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
        getSpotByTheme(theme);
    }

    private void getSpotByTheme(Theme theme) {
        mLoadingView.show();
        // start 0 and count 1 ask for a single spot. Repeated taps each start their own request,
        // and each reply opens its own detail page.
        HttpDataTask getInfo = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/theme", mContext, FLAG_GET_SPOT_BY_THEME);
        getInfo.addParam("themeId", theme.getThemeId());
        getInfo.addParam("start", 0);
        getInfo.addParam("count", 1);
        getInfo.setOnTaskFinishListener(this);
        getInfo.execute();
    }

    protected void setDataList(Theme[] themes) {
        // A null or empty array leaves the grid and adapter as they were, so an earlier list stays
        // shown. Example: three themes, one of type 1002, give two holders, both unchecked.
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

    /**
     * Must start loading themes. It is called from onCreate after the views are bound, so any
     * field it reads must be set before super.onCreate runs.
     */
    protected abstract void getThemeDatas();
}
