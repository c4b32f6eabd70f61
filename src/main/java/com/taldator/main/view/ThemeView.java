/*
 * Shows two horizontal theme strips for a city and turns taps on them into navigation. init hides
 * both strips. For a city with a non-negative id in a country that DBCountry.isHotCountry accepts,
 * it fills each strip from ThemeCacheUtils or, on a cache miss, sends a GET to
 * "/theme/themes/city" (type 1001 for the otwSpencelExpresedapter strip, type 1000 for the
 * otwNasseryPlaceAdapter strip). Replies pass through listenerForCity into onHttpRequestSuccess,
 * which routes on the request flag, fills the adapter and caches the list. A tap in the
 * otwSpencelExpresedapter strip fetches one spot and opens its detail screen, with
 * OnThemeViewListener start and finish calls around the lookup.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.main.activity.LineHelperMorePlaceActivityByCityId;
import com.taldator.main.activity.LineHelperMoreThemesActivity;
import com.taldator.main.activity.ThemesSpotActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.OtwLineHelpThemeAdapter;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.main.util.theme.ThemeCacheUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 目的地跳转主题
 */
public class ThemeView extends LinearLayout implements View.OnClickListener, OnTaskFinishListener {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * City from the last non-null init call. The item listeners and both "more" buttons read its
     * id and position, so they need init to have run with a city first.
     */
    private City mItemCity;
    private RecyclerView otw_nasseryPlace;//小众游玩
    private RecyclerView otw_spencelExprese;//便宜收获

    private View mLayoutNasseryPlace;
    private View mLayoutSpencelExpence;

    private OtwLineHelpThemeAdapter otwNasseryPlaceAdapter;
    private OtwLineHelpThemeAdapter otwSpencelExpresedapter;

    /**
     * Id of the city last passed to init. listenerForCity compares each reply's request city
     * against it, and successful theme replies are cached under it.
     */
    private long cityId;

    /**
     * Request tags handed to each HttpDataTask. Both reply handlers compare the returned flag
     * against these three values to pick a branch.
     */
    private final static Integer   FLAG_GET_COMMEN_THEMES    = 0x1479;
    private final static Integer   FLAG_GET_SPEMCEl_THEMES = 0x147A;//特色主题
    private final static Integer   FLAG_GET_SPOT_BY_THEME    = 0x147B;//特色主题中点击item


    /**
     * Optional. When set, it is told when a spot lookup starts and when that lookup ends, whether
     * it succeeded or failed.
     */
    private OnThemeViewListener mLoadingListener;

    //小众游玩点击监听
    private OnRecyclerViewItemClickListener otwNasseryPlaceListener = new OnRecyclerViewItemClickListener() {
        // Opens ThemesSpotActivity for the tapped theme, passing the theme object plus the current
        // city's id and position read from mItemCity.
        @Override
        public void onItemClick(View view, int position) {
            GoogleGTM_U.sendV3event("journey_home", "journey_special wish", "POI_guide", 0);
            Theme theme = otwNasseryPlaceAdapter.getItem(position);
            Intent intent = new Intent(mContext, ThemesSpotActivity.class);
            intent.putExtra("keyThemeObj", theme);
            intent.putExtra("_keyCityId", mItemCity.getCityId());
            intent.putExtra("_keyPosition", mItemCity.getPosition());
            mContext.startActivity(intent);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    //便宜收获
    private OnRecyclerViewItemClickListener otwSpencelExpenceListener = new OnRecyclerViewItemClickListener() {
        // Unlike the other strip, a tap here does not open a list screen directly. It logs the
        // event and starts a network lookup through getSpotByTheme.
        @Override
        public void onItemClick(View view, int position) {
            GoogleGTM_U.sendV3event("journey_home", "journey_TOP wish", "POI_detail", 0);
            Theme theme = otwSpencelExpresedapter.getItem(position);
            getSpotByTheme(theme);
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };


    public ThemeView(Context context) {
        this(context, null);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors funnel here, so the layout is inflated and both strips are wired
     * once, whichever constructor is used.
     */
    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        findViews();
    }


    private void findViews() {
        // With attachToRoot true, the layout's children become children of this LinearLayout, and
        // the returned view is this view itself.
        View mView = mInflater.inflate(R.layout.layout_theme_view, this, true);

        mView.findViewById(R.id.otw_more_nasseaeryPlace).setOnClickListener(this);
        mView.findViewById(R.id.otw_more_spencelExpencel).setOnClickListener(this);

        otw_spencelExprese = (RecyclerView) mView.findViewById(R.id.otw_spencelExprese);
        // Each strip scrolls horizontally with its own layout manager and adapter instance.
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the strip itself.
        FullyLinearLayoutManager linearLayoutManagerSpencel = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerSpencel.setOrientation(LinearLayoutManager.HORIZONTAL);
        otw_spencelExprese.setLayoutManager(linearLayoutManagerSpencel);
        otw_spencelExprese.setHasFixedSize(true);
        otwSpencelExpresedapter = new OtwLineHelpThemeAdapter(mContext, otwSpencelExpenceListener, 1);
        otw_spencelExprese.setAdapter(otwSpencelExpresedapter);
        mLayoutSpencelExpence = mView.findViewById(R.id.otw_FreeLineNasseaeryPlace);
        // Both sections start hidden and become visible only once a non-empty list arrives from
        // the cache or the server.
        mLayoutSpencelExpence.setVisibility(View.GONE);

        otw_nasseryPlace = (RecyclerView) mView.findViewById(R.id.otw_nasseryPlace);
        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
        otw_nasseryPlace.setLayoutManager(linearLayoutManagerNassery);
        otw_nasseryPlace.setHasFixedSize(true);
        otwNasseryPlaceAdapter = new OtwLineHelpThemeAdapter(mContext, otwNasseryPlaceListener, 2);
        otw_nasseryPlace.setAdapter(otwNasseryPlaceAdapter);
        mLayoutNasseryPlace = mView.findViewById(R.id.otw_FreeLineSpencelExprese);
        mLayoutNasseryPlace.setVisibility(View.GONE);
    }

    /**
     * Resets both sections to hidden before deciding, so a view reused for another city never
     * shows the previous city's lists while new data loads. A null city, a negative id, or a
     * country that isHotCountry rejects leaves both sections hidden with no request. A null city
     * also leaves mItemCity and cityId as they were.
     */
    public void init(City city) {
        mLayoutSpencelExpence.setVisibility(View.GONE);
        mLayoutNasseryPlace.setVisibility(View.GONE);

        if (city != null) {
            mItemCity = city;
            cityId = city.getCityId();
            if (city.getCityId() >= 0) {

                // -1 is the value checked when the city has no country object.
                long countryId = -1;
                if (city.getCountry() != null) {
                    countryId = city.getCountry().getCountryId();
                }
                if (DBCountry.isHotCountry(countryId)) {

                    // A non-empty cache entry shows the strip at once with no request. A null or
                    // empty entry keeps it hidden and triggers a fetch, whose reply fills and
                    // caches the list.
                    List<Theme> themeCacheHaveGos = ThemeCacheUtils.getInstance().getThemeCacheHaveGo(cityId);

                    /**
                     * 便宜收获
                     */
                    if (themeCacheHaveGos != null && themeCacheHaveGos.size() > 0) {
                        mLayoutSpencelExpence.setVisibility(View.VISIBLE);
                        otwSpencelExpresedapter.setDatas(themeCacheHaveGos, mItemCity);
                    } else {
                        mLayoutSpencelExpence.setVisibility(View.GONE);
                        // Example: init with city 5 and both caches empty hides both strips and
                        // fires two requests. If init with city 7 runs before they return,
                        // listenerForCity sees cityId 7 and drops both replies.
                        getSpencelThemes(cityId);
                    }

                    /**
                     * 小众游玩
                     */
                    List<Theme> themeCacheSpecial = ThemeCacheUtils.getInstance().getThemeCacheSpecial(cityId);

                    if (themeCacheSpecial != null && themeCacheSpecial.size() > 0) {
                        mLayoutNasseryPlace.setVisibility(View.VISIBLE);
                        otwNasseryPlaceAdapter.setDatas(themeCacheSpecial, mItemCity);
                    } else {
                        mLayoutNasseryPlace.setVisibility(View.GONE);
                        getCommenThemes(cityId);
                    }
                }
            }
        }
    }


    /**
     * 获取小众游玩地点
     *
     * @param cityId
     */
    private void getCommenThemes(long cityId) {
        // Asks for up to ten themes of type 1000 starting at offset 0. The reply is tagged
        // FLAG_GET_COMMEN_THEMES and filtered by listenerForCity(cityId) before it reaches this
        // view's handlers.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_COMMEN_THEMES);
        task.addParam("cityId", cityId);
        task.addParam("type", 1000);
        task.addParam("start", 0);
        task.addParam("count", 10);
        task.setOnTaskFinishListener(listenerForCity(cityId));
        task.execute();
    }


    /**
     * 获取便宜收获列表
     *
     * @param cityId
     */
    private void getSpencelThemes(long cityId) {
        // Same request as getCommenThemes but with type 1001, handled under
        // FLAG_GET_SPEMCEl_THEMES.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_SPEMCEl_THEMES);
        task.addParam("cityId", cityId);
        task.addParam("type", 1001);
        task.addParam("start", 0);
        task.addParam("count", 10);
        task.setOnTaskFinishListener(listenerForCity(cityId));
        task.execute();
    }

    /**
     * Passes a theme reply on only while the view still shows the city it was requested for.
     */
    private OnTaskFinishListener listenerForCity(final long requestCityId) {
        // The request city is captured as a final copy when the request is built, while cityId is
        // read when the reply arrives. If init runs again with the same city, both replies still
        // get through.
        return new OnTaskFinishListener() {
            @Override
            public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
                if (requestCityId == cityId) {
                    ThemeView.this.onHttpRequestSuccess(httpCode, code, message, flag);
                }
            }

            @Override
            public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
                if (requestCityId == cityId) {
                    ThemeView.this.onHttpRequestFailed(httpCode, code, message, flag);
                }
            }
        };
    }

    /**
     * “便宜收获”主题列表中点击item行为
     *
     * @param theme
     */
    private void getSpotByTheme(Theme theme) {
        // Notifies the listener before sending, so the caller can show loading. The matching
        // finish call comes from the FLAG_GET_SPOT_BY_THEME branch of either handler. Only the
        // first spot is used, so count is 1, and this reply goes straight to this view with no
        // city filter.
        if (mLoadingListener != null) {
            mLoadingListener.onThemeStartListener();
        }
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/theme", mContext, FLAG_GET_SPOT_BY_THEME);
        task.addParam("themeId", theme.getThemeId());
        task.addParam("start", 0);
        task.addParam("count", 1);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public void onClick(View v) {
        // Both buttons read mItemCity, so they rely on init having stored a city.
        switch (v.getId()) {
            case R.id.otw_more_spencelExpencel://便宜收获主题“更多”按钮点击行为
                GoogleGTM_U.sendV3event("journey_home", "journey_TOP wish", "more", 0);
                Intent intent2MorePlace = new Intent(mContext, LineHelperMorePlaceActivityByCityId.class);
                intent2MorePlace.putExtra("_keyCityId", mItemCity.getCityId());
                mContext.startActivity(intent2MorePlace);
                break;
            case R.id.otw_more_nasseaeryPlace://小众游玩主题“更多”按钮点击行为
                GoogleGTM_U.sendV3event("journey_home", "journey_special wish", "more", 0);
                Intent intent2MoreTheme = new Intent(mContext, LineHelperMoreThemesActivity.class);
                intent2MoreTheme.putExtra("_keyCityId", mItemCity.getCityId());
                intent2MoreTheme.putExtra("_keyPosition", mItemCity.getPosition());
                mContext.startActivity(intent2MoreTheme);

                break;
        }
    }


    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {

        // The reply body is read as a JSON string. A null or empty body is handled like an empty
        // list.
        String msg = (String) message;

        // All three request kinds share this handler, so the flag given when the task was built
        // picks the branch.
        if ((Integer) flag == FLAG_GET_COMMEN_THEMES) {
            if (!TextUtils.isEmpty(msg)) {
                // A null parse result or an empty array hides the strip rather than showing an
                // empty row. A non-empty array is shown, bound with mItemCity, and cached under
                // cityId so the next init for this city needs no request.
                Theme[] themes = (Theme[]) JsonUtils.json2bean(msg, Theme[].class);
                if (themes != null && themes.length > 0) {
                    mLayoutNasseryPlace.setVisibility(View.VISIBLE);

                    List<Theme> themeList = JsonUtils.arr2List(themes);
                    otwNasseryPlaceAdapter.setDatas(themeList, mItemCity);
                    ThemeCacheUtils.getInstance().saveThemeCacheSpecial(cityId, themeList);
                } else {
                    mLayoutNasseryPlace.setVisibility(View.GONE);
                }
            } else {
                mLayoutNasseryPlace.setVisibility(View.GONE);
            }
        } else if ((Integer) flag == FLAG_GET_SPEMCEl_THEMES) {
            if (!TextUtils.isEmpty(msg)) {
                Theme[] themes = (Theme[]) JsonUtils.json2bean(msg, Theme[].class);
                if (themes != null && themes.length > 0) {
                    mLayoutSpencelExpence.setVisibility(View.VISIBLE);
                    List<Theme> themesList = JsonUtils.arr2List(themes);

                    otwSpencelExpresedapter.setDatas(themesList, mItemCity);
                    ThemeCacheUtils.getInstance().saveThemeCacheHaveGo(cityId, themesList);
                } else {
                    mLayoutSpencelExpence.setVisibility(View.GONE);
                }
            } else {
                mLayoutSpencelExpence.setVisibility(View.GONE);
            }
        } else if ((Integer) flag == FLAG_GET_SPOT_BY_THEME) {

            // Ends the loading state before the body is inspected, so the finish callback fires on
            // every successful reply, including one that only shows a toast.
            if (mLoadingListener != null) {
                mLoadingListener.onThemeFinishListener();
            }

            if (!TextUtils.isEmpty(msg)) {
                Spot[] spots = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
                if (spots != null && spots.length > 0) {
                    // Opens POIDetailActivity with the first spot serialized under "poiObj", plus
                    // the comeFromPois and isCanBooking extras.
                    Spot spot = spots[0];
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putSerializable("poiObj", spot);
                    intent.putExtras(bd);
                    intent.putExtra("comeFromPois", 1);
                    intent.putExtra("isCanBooking", true);
                    intent.setClass(mContext, POIDetailActivity.class);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastDetails(mContext, "获取失败，点击重试");
                }
            } else {

                ToastUtils.toastDetails(mContext, "获取失败，点击重试");
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        // A failed theme request only keeps its strip hidden. A failed spot lookup only ends the
        // loading state, with no toast.
        if ((Integer) flag == FLAG_GET_COMMEN_THEMES) {
            mLayoutNasseryPlace.setVisibility(View.GONE);
        } else if ((Integer) flag == FLAG_GET_SPEMCEl_THEMES) {
            mLayoutSpencelExpence.setVisibility(View.GONE);
        } else if ((Integer) flag == FLAG_GET_SPOT_BY_THEME) {

            if (mLoadingListener != null) {
                mLoadingListener.onThemeFinishListener();
            }
        }
    }

    /**
     * Passing null stops the loading callbacks, since each use checks for null first.
     */
    public void setOnThemeViewListener(OnThemeViewListener l) {
        mLoadingListener = l;
    }

    /**
     * 主题loading状态监听
     */
    public interface OnThemeViewListener {
        /**
         * Called just before a spot lookup request is sent.
         */
        void onThemeStartListener();

        /**
         * Called when that lookup's reply or failure arrives.
         */
        void onThemeFinishListener();
    }

}
