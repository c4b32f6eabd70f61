/*
 * Loads experience themes for the cities in the journey parameters and shows them as checkable
 * items in a grid, keeping the checked ones for the caller. findView builds the adapter and starts
 * the request at once. The response either fills the grid or leaves a failure view showing. Check
 * changes from the adapter add or remove holders in mSelectHolders, and getSelectThemes turns that
 * list into distinct themes.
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

public class ThemeChoiceExperienceFragment extends NTFragment implements JourneyMakeChoiceWishAdapter.OnThemeCheckChangeListener, OnTaskFinishListener {
    private MakeJourneyParams   mParams;
    /**
     * Tag passed with the request and compared on the response to pick out this request's results.
     */
    private static final Integer FLAG_GET_GHEMES          = 81456;
    /**
     * Holders currently checked in the grid, in the order they were checked.
     */
    private              List<ThemeHolder> mSelectHolders = new ArrayList<ThemeHolder>();
    private JourneyMakeChoiceWishAdapter mChoiceWishAdapter;
    private AnimationLoadingView         mLoadingView;

    protected View mThemeChoiceExperienceFailed;

    @Override
    @Nullable
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Journey parameters come from the "keyParams" argument; their city list decides whether
        // any request is made.
        mParams     = (MakeJourneyParams) getArguments().getSerializable("keyParams");
        return super.init(inflater, container, savedInstanceState, R.layout.fragment_theme_choice_experience);
    }

    @Override
    protected void findView() {
        GridView mGridView      = (GridView) mView.findViewById(R.id.fragmentThemeChoiceExperienceGridView);
        // The last argument selects the adapter's mode; the necessary-place fragment uses 1.
        mChoiceWishAdapter      = new JourneyMakeChoiceWishAdapter(mContext, this, 2);
        mGridView.setAdapter(mChoiceWishAdapter);
        mLoadingView            = (AnimationLoadingView) mView.findViewById(R.id.fragmentThemeChoiceExperienceLoading);
        mThemeChoiceExperienceFailed                  = mView.findViewById(R.id.fragmentThemeChoiceExperienceFailed);
        // The failure view stays hidden until a response decides whether any themes exist.
        mThemeChoiceExperienceFailed.setVisibility(View.GONE);
        sendRequest();
    }

    private void sendRequest() {
        List<City> citys = mParams.getCitys();

        // With no cities, nothing is requested and the loader never appears, so the grid stays
        // empty.
        if (citys != null && citys.size() > 0) {
            mLoadingView.show();
            List<Long> cityIds              = new ArrayList<Long>();

            for (City c : citys) {
                cityIds.add(c.getCityId());
            }

            HttpDataTask httpDataTask       = new HttpDataTask(HttpConnection.HttpMethod.POST, "/theme/themes/type/cities", mContext, FLAG_GET_GHEMES);
            httpDataTask.addParam("jsonCityIds", JsonUtils.bean2json(cityIds));
            httpDataTask.addParam("type", 1000);
            httpDataTask.addParam("start", 0);
            // start 0 with count -1 asks for the whole theme list in one request; the city ids go
            // as a JSON array.
            httpDataTask.addParam("count", -1);
            httpDataTask.setOnTaskFinishListener(this);
            httpDataTask.execute();
        }
    }

    /**
     * Builds a fresh list on each call; a theme held by several checked holders appears once,
     * compared by Theme.equals.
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

        // On uncheck, the given holder is removed once a checked holder with the same theme id is
        // found, and nothing is added.
        if (!isCheck) {

            for (ThemeHolder h : mSelectHolders) {

                if (h.getTheme().getThemeId() == holder.getTheme().getThemeId()) {
                    mSelectHolders.remove(holder);
                    break;
                }

            }

            return;
        }

        // Checking appends the holder even if an equal one is already present; getSelectThemes
        // removes duplicates later.
        mSelectHolders.add(holder);

    }

    @Override
    public void onHttpRequestSuccess(int result, int flag, Object body, Object obj) {
        String message = (String) body;
        mLoadingView.dismiss();
        // The failure view is shown first and hidden again only when the tag matches and the body
        // parses to at least one theme.
        mThemeChoiceExperienceFailed.setVisibility(View.VISIBLE);
        /*获取Themes*/
        if ((Integer) obj == FLAG_GET_GHEMES && !TextUtils.isEmpty(message)) {
            Theme[] themes = JsonUtils.json2bean(message, Theme[].class);

            if (themes != null && themes.length > 0) {
                mThemeChoiceExperienceFailed.setVisibility(View.GONE);
                mChoiceWishAdapter.setWishDataList(themes);
            }

        }

    }

    @Override
    public void onHttpRequestFailed(int result, int flag, Object body, Object obj) {
        // Any request failure ends loading and shows the failure view.
        mLoadingView.dismiss();
        mThemeChoiceExperienceFailed.setVisibility(View.VISIBLE);
    }
}
