/*
 * onCreate collects the cities, wires the views and loads the first page. A change of kind or a
 * tap on the city calls reload, which clears the rows and asks again from start 0. A pull from the
 * end asks for the next page, starting after the rows already held. Each request carries a new
 * serial, and any answer that does not match the latest serial is ignored. Ticks are kept in a map
 * keyed by POI id, independent of the rows, so they survive reloads; the sure button returns that
 * map's spots.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyEditExActivity;
import com.taldator.main.adapter.AddPoisAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.SpotHolder;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.sp.addpoifilter.SPUtilsEntertainmentFilter;
import com.taldator.main.util.sp.addpoifilter.SPUtilsHotelFilter;
import com.taldator.main.util.sp.addpoifilter.SPUtilsRestaurantFilter;
import com.taldator.main.util.sp.addpoifilter.SPUtilsSenceFilter;
import com.taldator.main.util.sp.addpoifilter.SPUtilsShoppingFilter;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加地点
 * Adds spots to a day of the journey editor: the spots of the day's cities ("key_city_list"; a tap
 * on the city switches to the next one) by kind (sights, food, hotels, shopping, entertainment),
 * each kind sorted and limited in distance as its saved add-filter says, paged eight at a time.
 * The spots ticked across kinds and cities go back to the editor (resultCode_add_poi,
 * KEY_ADD_POIS).
 */
public class AddLocationPoisActivity extends NTActivity implements OnTaskFinishListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AddPoisAdapter.OnCheckBoxCheckedListener, View.OnClickListener {

    /**
     * Rows asked for per request; a next page starts at the count of rows held, so after two pages
     * the next asks start=16, count=8.
     */
    private static final int PAGE_COUNT = 8;
    /** Radii of the saved distance indexes, metres. */
    private static final int[] FILTER_DISTANCE = {500, 1000, 3000, 5000, -1};

    /**
     * Only the non-null cities of the intent list, in their order; when the extra is missing this
     * stays empty, getCity returns null and no request is sent.
     */
    private List<City> mCities = new ArrayList<City>();
    /**
     * Index of the shown city in mCities; only the city tap changes it, stepping forward and
     * wrapping to 0.
     */
    private int mCityIndex;
    /**
     * Sights by default, the same kind getCategoryType falls back to for an unknown button.
     */
    private int mCategoryType = Category.TYPE_SCENE;

    /**
     * Rows of the list; reload empties it, each answer appends to it, and the same list object is
     * handed to the adapter every time.
     */
    private final List<SpotHolder> mHolders = new ArrayList<SpotHolder>();
    /**
     * Ticked spots by POI id, so one spot seen under two kinds or cities counts once; insertion
     * order is the order of the returned list, and a spot unticked then ticked again moves to the
     * end.
     */
    private final Map<Long, Spot> mSelected = new LinkedHashMap<Long, Spot>();
    /**
     * True while the request is a next page: it sets the start parameter and keeps the full-screen
     * loading view hidden.
     */
    private boolean mLoadMore;
    /**
     * Raised for every request and handed to the task as its flag, so the callbacks can recognise
     * the latest one.
     */
    private int mRequestSerial;

    private TextView mCityText;
    private TextView mSureText;
    private PullToRefreshListView mListView;
    private AnimationLoadingView mLoadingView;
    private AddPoisAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location_pois);
        List<City> cities = (List<City>) getIntent().getSerializableExtra("key_city_list");
        if (cities != null) {
            // Null entries are dropped so that a non-empty mCities always yields a city from
            // getCity.
            for (City city : cities) {
                if (city != null) {
                    mCities.add(city);
                }
            }
        }

        CustomerTitleView title = (CustomerTitleView) findViewById(R.id.addPoisTitle);
        title.setMiddleText(getString(R.string.add_pois_title));
        title.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }
        });
        mCityText = (TextView) findViewById(R.id.addPoisCity);
        mCityText.setOnClickListener(this);
        mSureText = (TextView) findViewById(R.id.addPoisSure);
        mSureText.setOnClickListener(this);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.addPoisLoading);
        ((RadioGroup) findViewById(R.id.addPoisCategoryGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCategoryType = getCategoryType(checkedId);
                reload();
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.addPoisListView);
        // Only the pull from the end is enabled, which pages; the pull-down handler does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        // The adapter gets the position of the city shown at start, or null when no city was
        // handed in.
        mAdapter = new AddPoisAdapter(this, getCity() == null ? null : getCity().getPosition());
        mAdapter.setOnCheckBoxCheckedListener(this);
        mListView.setAdapter(mAdapter);
        // Sets the label to a count of 0 and disables the button before anything is ticked.
        updateSure();
        showCity();
        reload();
    }

    @Override
    public String getStatPageName() {
        return "行程编辑-添加地点";
    }

    /**
     * Any id other than the four listed, including the sights button, gives TYPE_SCENE.
     */
    private static int getCategoryType(int checkedId) {
        if (checkedId == R.id.addPoisCategoryFood) {
            return Category.TYPE_RESTAURANT;
        } else if (checkedId == R.id.addPoisCategoryHotel) {
            return Category.TYPE_HOTEL;
        } else if (checkedId == R.id.addPoisCategoryShopping) {
            return Category.TYPE_SHOPPING;
        } else if (checkedId == R.id.addPoisCategoryEntertainment) {
            return Category.TYPE_ENTERTAINMENT;
        }
        return Category.TYPE_SCENE;
    }

    private City getCity() {
        // The index stays in range because mCities does not change after onCreate and the index
        // only moves modulo its size.
        return mCities.isEmpty() ? null : mCities.get(mCityIndex);
    }

    private void showCity() {
        City city = getCity();
        mCityText.setText(city == null ? "" : city.getCityName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addPoisCity) {
            // With a single city the tap does nothing; with three, index 2 wraps to 0, then the
            // name and the list are refreshed.
            if (mCities.size() > 1) {
                mCityIndex = (mCityIndex + 1) % mCities.size();
                showCity();
                reload();
            }
        } else if (v.getId() == R.id.addPoisSure) {
            Intent intent = new Intent();
            // The ticked spots are copied into an ArrayList so the extra is a serializable list,
            // in ticking order.
            intent.putExtra(JourneyEditExActivity.KEY_ADD_POIS, (Serializable) new ArrayList<Spot>(mSelected.values()));
            setResult(JourneyEditExActivity.resultCode_add_poi, intent);
            finish();
        }
    }

    @Override
    public void onCheckedClick(Spot poi, boolean isCheck) {
        if (poi == null) {
            return;
        }
        if (isCheck) {
            // Keyed by POI id, so ticking a spot that is already held replaces it rather than
            // adding a second entry.
            mSelected.put(poi.getPoiId(), poi);
        } else {
            mSelected.remove(poi.getPoiId());
        }
        updateSure();
    }

    private void updateSure() {
        // The count is a format argument of the label, and the button is enabled only while at
        // least one spot is ticked.
        mSureText.setText(getString(R.string.add_pois_sure, mSelected.size()));
        mSureText.setEnabled(!mSelected.isEmpty());
    }

    private void reload() {
        // The old rows are cleared and shown as empty before the first page is asked for, so rows
        // of the previous city or kind do not mix with the new ones.
        mHolders.clear();
        mAdapter.setSpotData(mHolders);
        mLoadMore = false;
        sendRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mLoadMore = true;
        sendRequest();
    }

    private void sendRequest() {
        City city = getCity();
        // Without a city nothing is asked, but the pull is still ended so the list does not stay
        // in its refreshing state.
        if (city == null) {
            mListView.onRefreshComplete();
            return;
        }
        // The full-screen loading view shows only for a first page; a next page shows only the
        // pull indicator.
        if (!mLoadMore) {
            mLoadingView.show();
        }
        int sortType;
        int distanceIndex;
        // Each kind reads its own saved sort and distance index; the default branch serves sights
        // and any other type.
        switch (mCategoryType) {
            case Category.TYPE_HOTEL:
                sortType = SPUtilsHotelFilter.getInstance().getSortTypeHotel();
                distanceIndex = SPUtilsHotelFilter.getInstance().getFilterDistance();
                break;
            case Category.TYPE_RESTAURANT:
                sortType = SPUtilsRestaurantFilter.getInstance().getSortType();
                distanceIndex = SPUtilsRestaurantFilter.getInstance().getFilterDistance();
                break;
            case Category.TYPE_SHOPPING:
                sortType = SPUtilsShoppingFilter.getInstance().getSortType();
                distanceIndex = SPUtilsShoppingFilter.getInstance().getFilterDistance();
                break;
            case Category.TYPE_ENTERTAINMENT:
                sortType = SPUtilsEntertainmentFilter.getInstance().getSortType();
                distanceIndex = SPUtilsEntertainmentFilter.getInstance().getFilterDistance();
                break;
            default:
                sortType = SPUtilsSenceFilter.getInstance().getSortType();
                distanceIndex = SPUtilsSenceFilter.getInstance().getFilterDistance();
                break;
        }
        // Answers to a request for another city or kind are dropped by their serial number.
        mRequestSerial++;
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/location/category", mContext, mRequestSerial);
        task.setOnTaskFinishListener(this);
        task.addParam("cityId", city.getCityId());
        Position position = city.getPosition();
        if (position != null) {
            task.addParam("longitude", position.getLongitude());
            task.addParam("latitude", position.getLatitude());
            task.addParam("coordinateSystem", position.getCoordinateSystem());
        }
        // Index 2 sends a 3000 m radius; index 4 and any index outside 0..4 send -1.
        task.addParam("radius", distanceIndex >= 0 && distanceIndex < FILTER_DISTANCE.length ? FILTER_DISTANCE[distanceIndex] : -1);
        task.addParam("sortType", sortType);
        task.addParam("categoryType", mCategoryType);
        // A first page always starts at 0; a next page starts after the rows held, e.g. 8 rows
        // give start 8.
        task.addParam("start", mLoadMore ? mHolders.size() : 0);
        task.addParam("count", PAGE_COUNT);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        // A stale answer returns before touching the loading view or the pull, because the newer
        // request is still running and will end them itself.
        if ((Integer) flag != mRequestSerial) {
            return;
        }
        mLoadingView.dismiss();
        mListView.onRefreshComplete();
        String msg = (String) message;
        // An empty body or an unparsable one adds no rows, but the adapter is still refreshed.
        Spot[] spots = TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, Spot[].class);
        if (spots != null) {
            for (Spot spot : spots) {
                if (spot == null) {
                    continue;
                }
                SpotHolder holder = new SpotHolder();
                holder.setSpot(spot);
                // A row comes back ticked when its id is already in mSelected, which keeps ticks
                // visible after switching kind or city and coming back.
                holder.setChecked(mSelected.containsKey(spot.getPoiId()));
                mHolders.add(holder);
            }
        }
        mAdapter.setSpotData(mHolders);
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        // A failed page keeps the rows already listed and only stops the indicators, so the next
        // pull asks for the same start again.
        if ((Integer) flag != mRequestSerial) {
            return;
        }
        mLoadingView.dismiss();
        mListView.onRefreshComplete();
    }
}
