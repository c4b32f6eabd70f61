/*
 * Shows the spots that belong to one theme, with a header row describing the theme above the list.
 * The theme, the user's position and a city id arrive as Intent extras, and findViews builds the
 * header and list, then fetches spots starting at index 0. Each fetch is an HttpDataTask tagged
 * with FLAG_GET_SPOT_BY_THEME. Its JSON reply is parsed into Spot objects, which are appended to
 * mSpots and pushed to the adapter. Tapping a row opens the spot's detail page, and the adapter's
 * two buttons call onGo and onTicket to open route or ticket pages. The title bar is hidden while
 * the header is at the top and shown once it scrolls away.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.map.WebViewPoiDetailActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.ThemeSpotListAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.utils.GoogleGTM_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索特色体验列表页面
 */
public class ThemesSpotActivity extends NTActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, OnTaskFinishListener, ThemeSpotListAdapter.OnBtnClickListener, AbsListView.OnScrollListener {
    /**
     * Passed to each task and handed back as the flag in the callback, where it picks out replies
     * to the spot request.
     */
    private static final int FLAG_GET_SPOT_BY_THEME = 5252;

    /**
     * Extra keys a caller must use. The theme extra is required, since the header and the request
     * dereference it without a null check.
     */
    public static final String KEY_THEME_OBJ = "keyThemeObj";
    public static final String KEY_POSITION = "_keyPosition";
    public static final String KEY_CITY_ID = "_keyCityId";

    private Theme mTheme;
    private long mCityId;
    private Position mPosition;

    private CustomerTitleView mTitleView;
    private ListView mListView;
    private ThemeSpotListAdapter mAdapter;
    /**
     * Holds all spots received so far. Replies are appended, never replaced, and the whole list is
     * handed to the adapter each time.
     */
    private List<Spot> mSpots = new ArrayList<>();

    private CachedImageLoader.DisplayOption mDisplayOption;
    private AnimationLoadingView mAnimationLoadingView;
    private static final String STAT_NAME = "特色体验";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_spot);

        mDisplayOption = new CachedImageLoader.DisplayOption();
        mDisplayOption.onLoadResId = R.drawable.loading;

        Intent intent = getIntent();
        mTheme = (Theme) intent.getSerializableExtra(KEY_THEME_OBJ);
        mPosition = (Position) intent.getSerializableExtra(KEY_POSITION);
        // A missing city id falls back to 0 and is still sent with the request.
        mCityId = intent.getLongExtra(KEY_CITY_ID, 0);

        findViews();
    }

    private void findViews() {
        // Inflated with no parent because the list view attaches it as a header further down.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_theme_spot_headerview, null);

        mTitleView = (CustomerTitleView) findViewById(R.id.themeSpotTitle);
        // Hidden at first because the header already shows the theme name. onScroll makes it
        // visible once the header leaves the top.
        mTitleView.setVisibility(View.GONE);
        mTitleView.setMiddleText(getThemeName(mTheme));
        mTitleView.setMiddleTextColor(getResources().getColor(R.color.white_999999));

        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
        });

        TextView textTitle = (TextView) headView.findViewById(R.id.themeSpotThemeTitle);
        TextView textDesc = (TextView) headView.findViewById(R.id.themeSpotThemeDesc);
        textTitle.setText(getThemeName(mTheme));
        textDesc.setText(mTheme.getDescription());

        ImageView imageBackground = (ImageView) headView.findViewById(R.id.themeSpotImageBackground);
        ImageView imageTheme = (ImageView) headView.findViewById(R.id.themeSpotImageTheme);
        headView.findViewById(R.id.themeSpotThemeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ThemeManager.getInstance().displayThemeFGImage(mTheme, imageTheme, mDisplayOption);

        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mTheme.getUrl()), imageBackground);

        mListView = (ListView) findViewById(R.id.themeSpotListView);
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        mListView.setOnItemClickListener(this);
        // The activity's onScroll drives the title bar's visibility.
        mListView.setOnScrollListener(this);
        // The header is added before setAdapter, which older Android versions require. It also
        // shifts every row position by one, which onItemClick undoes.
        mListView.addHeaderView(headView);
        mAdapter = new ThemeSpotListAdapter(mContext, this);
        mAdapter.setPosition(mPosition);
        mListView.setAdapter(mAdapter);

        mAnimationLoadingView = (AnimationLoadingView) findViewById(R.id.themeSpotLoadingView);

        // The adapter is still empty here, so its count of 0 is sent as start and the loading
        // animation is shown.
        getSpots(mAdapter.getCount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("journey_special wish_detail");
    }

    /**
     * 获取景点信息
     *
     * @param start 起始下标
     */
    private void getSpots(int start) {
        // Only the first load shows the full loading animation; loads at a nonzero start do not.
        if (start == 0) {
            mAnimationLoadingView.show();
        }
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/theme", mContext, FLAG_GET_SPOT_BY_THEME);
        task.addParam("themeId", mTheme.getThemeId());
        task.addParam("start", start);
        task.addParam("cityId", mCityId);
        task.addParam("count", -1);
        // Coordinates are sent only when a position was supplied. Without one, the request carries
        // just theme, start, city and count.
        if (mPosition != null) {
            task.addParam("longitude", mPosition.getLongitude());
            task.addParam("latitude", mPosition.getLatitude());
            task.addParam("coordinateSystem", mPosition.getCoordinateSystem());
        }

        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public String getStatPageName() {
        return STAT_NAME;
    }

    /**
     * 获取主题名字，主题名为空时显示英文名
     */
    private String getThemeName(Theme theme) {
        String themeName = theme.getThemeName();
        if (TextUtils.isEmpty(themeName)) {
            String englishName = theme.getEnglishName();
            if (!TextUtils.isEmpty(englishName)) {
                themeName = englishName;
            } else {
                // When both names are null or empty the result is an empty string, so the title
                // views never receive null.
                themeName = "";
            }
        }

        return themeName;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //ignore
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the next batch, using the adapter's current item count as the start index. With
        // 12 spots shown, the next request starts at 12.
        getSpots(mAdapter.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions include the header. With one header, a tap on the header gives -1 and is
        // ignored, while the row at position 3 maps to adapter item 2.
        position -= mListView.getHeaderViewsCount();

        if (position >= 0) {
            Spot spot = (Spot) mAdapter.getItem(position);
            Intent intent = new Intent();
            Bundle bd = new Bundle();
            bd.putSerializable("poiObj", spot);                                         // 景点对象
            intent.putExtras(bd);

            intent.putExtra("comeFromPois", 2);
            intent.putExtra("isCanBooking", true);
            intent.setClass(mContext, POIDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // String concatenation turns the message into text. A null message becomes the text null,
        // which is not empty and goes to the parser.
        String msg = "" + message;
        // The flag is unboxed to an int, so it must be the Integer given when the task was built.
        int query = (int) flag;

        if (query == FLAG_GET_SPOT_BY_THEME) {
            // The loading view is dismissed for every reply to this request, whether or not it
            // holds spots.
            mAnimationLoadingView.dismiss();

            if (!TextUtils.isEmpty(msg)) {
                Spot[] spots = JsonUtils.json2bean(msg, Spot[].class);
                // A parse result that is null or empty adds nothing and shows no message. Only an
                // empty reply text brings the error toast.
                if (spots != null && spots.length > 0) {
                    List<Spot> listSpots = JsonUtils.arr2List(spots);

                    mSpots.addAll(listSpots);
                    mAdapter.setDatas(mSpots);
                }
            } else {
                ToastUtils.toastDetails(mContext, getString(R.string.request_error));
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        // Failures only hide the loading view. The list keeps what it had and no message is shown.
        mAnimationLoadingView.dismiss();
    }

    @Override
    public void onGo(int position, Spot spot) {
        // The starting point is a fresh Spot carrying only the user's position, which is null when
        // no position extra was given.
        Spot selfSpot = new Spot();
        selfSpot.setPosition(mPosition);

        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putSerializable("selfSpot", selfSpot);   // 当前点
        bd.putSerializable("otherSpot", spot);      // 目的点
        intent.putExtras(bd);

        intent.setClass(mContext, WebViewPoiDetailActivity.class);

        startActivity(intent);
    }

    @Override
    public void onTicket(int position, Spot spot) {
        Intent intent = new Intent();
        intent.setClass(mContext, ScenicSpotDiscountActivity.class);
        intent.putExtra("key_poiId", spot.getPoiId());
        intent.putExtra("key_inType", ScenicSpotDiscountActivity.KEY_IN_TYPE_TICKET);
        mContext.startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index 0 means the header row is the first visible item, so the title bar stays hidden;
        // any later index shows it. This runs on every scroll callback.
        if (firstVisibleItem != 0) {
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }
}
