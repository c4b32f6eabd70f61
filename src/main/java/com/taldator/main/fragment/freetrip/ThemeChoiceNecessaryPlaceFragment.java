/*
 * Loads the must-visit theme groups for each city in the journey parameters and shows them
 * together as unchecked items in a grid, recording which ones the user checks. The server answers
 * with one theme array per city. handleAction drops the cities whose array is empty, and setDatas
 * turns the remaining themes into holders for the adapter and toggles the failure view. Check
 * changes and getSelectThemes track the selection the same way as in the experience fragment.
 */
package com.taldator.main.fragment.freetrip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taldator.main.R;
import com.taldator.main.adapter.JourneyMakeChoiceWishAdapter;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.object.ThemeHolder;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * 必去景点
 */
public class ThemeChoiceNecessaryPlaceFragment extends NTFragment implements JourneyMakeChoiceWishAdapter.OnThemeCheckChangeListener, OnTaskFinishListener {
    /**
     * Tag sent with the request and checked on the response.
     */
    private static final Integer FLAG_GET_GHEMES = 81403;

    private MakeJourneyParams   mParams;
    /**
     * Checked holders in check order; it may hold several with the same theme.
     */
    private List<ThemeHolder>   mSelectHolders = new ArrayList<ThemeHolder>();
    private JourneyMakeChoiceWishAdapter mChoiceWishAdapter;
    private AnimationLoadingView         mLoadingView;

    protected View mThemeChoiceNecessaryFailed;

    @Override
    @Nullable
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParams     = (MakeJourneyParams) getArguments().getSerializable("keyParams");
        return super.init(inflater, container, savedInstanceState, R.layout.fragment_theme_choice_necessary);
    }

    @Override
    protected void findView() {
        mLoadingView        = (AnimationLoadingView) mView.findViewById(R.id.fragmentThemeChoiceLoading);
        GridView gridView   = (GridView) mView.findViewById(R.id.fragmentThemeChoiceExperienceGridView);
        // Mode 1 for the adapter, where the experience fragment uses 2.
        mChoiceWishAdapter  = new JourneyMakeChoiceWishAdapter(mContext, this, 1);
        gridView.setAdapter(mChoiceWishAdapter);
        mThemeChoiceNecessaryFailed       = mView.findViewById(R.id.fragmentThemeChoiceNecessaryFailed);
        // Hidden until setDatas knows whether any city has themes.
        mThemeChoiceNecessaryFailed.setVisibility(View.GONE);
        sendRequest();
    }

    private void sendRequest() {
        List<City> citys    = mParams.getCitys();

        // Nothing is requested when the parameters carry no cities.
        if (citys != null && citys.size() > 0) {
            mLoadingView.show();
            List<Long> cityIds              = new ArrayList<Long>();

            for (City c : citys) {
                cityIds.add(c.getCityId());
            }

            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/theme/themes/type/cities/group", mContext, FLAG_GET_GHEMES);
            task.addParam("jsonCityIds", JsonUtils.bean2json(cityIds));
            // start 0 and count -1 ask for every theme, grouped per city in the response.
            task.addParam("type", 1001);
            task.addParam("start", 0);
            task.addParam("count", -1);
            task.setOnTaskFinishListener(this);
            task.execute();
        }

    }

    /**
     * Returns the distinct themes of the checked holders, compared by Theme.equals.
     */
    public List<Theme> getSelectThemes() {
        List<Theme> themes = new ArrayList<Theme>();

        for (ThemeHolder h :  mSelectHolders) {

            if (!themes.contains(h.getTheme())) {
                themes.add(h.getTheme());
            }

        }

        return themes;
    }

    @Override
    public void onCheckChanged(boolean isCheck, ThemeHolder holder) {

        // Unchecking removes the given holder once a holder with the same theme id is found;
        // checking appends it.
        if (!isCheck) {

            for (ThemeHolder h : mSelectHolders) {

                if (h.getTheme().getThemeId() == holder.getTheme().getThemeId()) {
                    mSelectHolders.remove(holder);
                    break;
                }

            }

            return;
        }

        mSelectHolders.add(holder);
    }

    @Override
    public void onHttpRequestSuccess(int result, int flag, Object body, Object obj) {
        String message = (String) body;
        mLoadingView.dismiss();

        // The body must parse as an array of arrays, one per requested city. A null or empty
        // result leaves both the grid and the failure view unchanged.
        if ((Integer) obj == FLAG_GET_GHEMES && !TextUtils.isEmpty(message)) {
            Theme[][] themes = JsonUtils.json2bean(message, Theme[][].class);

            if (themes != null && themes.length > 0) {
                handleAction(themes);
            }

        }

    }

    /**
     * Treats the i-th group as belonging to the i-th city in mParams, so the response must list
     * its groups in request order.
     */
    private void handleAction(Theme[][] themes) {
        List<City> citys                    = mParams.getCitys();
        int size                            = 0;
        List<City> tempCities               = new ArrayList<City>();

        // The first pass counts the non-empty groups and collects their cities: groups
        // [[a,b],[],[c]] for cities X, Y, Z give size 2 and cities X, Z.
        for (int i=0 ; i < themes.length; i++) {
            Theme[] theme                   = themes[i];

            if (theme != null && theme.length > 0) {
                size += 1;
                tempCities.add(citys.get(i));
            }

        }

        // The second pass copies the same non-empty groups into an array sized by the first pass,
        // keeping them aligned with tempCities; here it gives [[a,b],[c]].
        Theme[][] tempThemes                = new Theme[size][];
        int j                               = 0;

        for (Theme[] theme : themes) {

            if (theme != null && theme.length > 0) {
                tempThemes[j] = theme;
                j++;
            }

        }

        setDatas(tempThemes, tempCities);
    }

    private void setDatas(Theme[][] tempThemes, List<City> tempCities) {

        // The failure view shows when no city has any theme.
        if (tempCities.size() > 0) {
            mThemeChoiceNecessaryFailed.setVisibility(View.GONE);
        } else {
            mThemeChoiceNecessaryFailed.setVisibility(View.VISIBLE);
        }

        List<ThemeHolder> themeHolders = new ArrayList<ThemeHolder>();

        // Groups are flattened in city order, so the grid lists all themes of one city before
        // those of the next.
        for (int i=0 ; i < tempCities.size(); i++) {
            Theme[] tempTheme = tempThemes[i];

            if (tempTheme != null && tempTheme.length > 0) {
                inflateData(themeHolders, tempTheme);
             }

        }

        mChoiceWishAdapter.setWishDataList(themeHolders);
    }

    private void inflateData(List<ThemeHolder> themeHolders, Theme[] tempTheme) {

        for (Theme theme : tempTheme) {
            // Every holder starts unchecked, and the adapter receives one flat list.
            ThemeHolder holder = new ThemeHolder();
            holder.setTheme(theme);
            holder.setChecked(false);
            themeHolders.add(holder);
        }

    }

    @Override
    public void onHttpRequestFailed(int result, int flag, Object body, Object obj) {
        mLoadingView.dismiss();
        // Any failure ends loading and shows the failure view.
        mThemeChoiceNecessaryFailed.setVisibility(View.VISIBLE);
    }
}
