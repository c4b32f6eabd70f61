/*
 * A subclass supplies the search history, the search itself (getDatas) and what happens when a
 * spot is chosen (handleAction); this class holds the shared screen. Typing passes the trimmed
 * word to getDatas. An answer from a search sent through sendReqFroSearch fills mFoundSpots and
 * the list, and clearing the text shows the history again. Choosing a row saves it to the history
 * and passes a Spot to handleAction, taken from the latest results or, for a history row, loaded
 * by id through GetPoiByIdsLoader.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.adapter.PoiSearchAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.LocalPois;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.db.DBLocalSearchMemoryUtils;
import com.taldator.main.util.loader.GetPoiByIdsLoader;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地POI搜索父类
 * Searches the spots of a city ("keySearchCityId", -1 for any) by a typed word. Before anything is
 * typed it lists the search history that the subclass gives; the subclass also decides what a
 * search asks for (getDatas, through sendReqFroSearch with a category, -1 for any) and what
 * choosing a spot does (handleAction). A chosen spot is kept in the history.
 */
public abstract class LocalPoiSearchActivity extends NTActivity implements OnTaskFinishListener,
        AdapterView.OnItemClickListener, TextWatcher, GetPoiByIdsLoader.OnSpotLoaderFinishListener {

    public static final String KEY_SEARCH_CITY_ID = "keySearchCityId";
    public static final String KEY_RESULT_POI = "poiObj";
    /**
     * Every search task carries this same flag; the answer callbacks do not read it.
     */
    private static final int FLAG_SEARCH = 0x3101;
    /**
     * Only the first 20 matches are asked for; start is always 0, so there is no paging.
     */
    private static final int SEARCH_COUNT = 20;

    /**
     * Only a positive id is sent as cityId, so the default -1 searches every city.
     */
    protected long mCityId = -1;
    protected EditText mSearchEdit;
    protected ListView mListView;
    protected TextView mTitleText;
    protected TextView mEmptyText;
    protected AnimationLoadingView mLoadingView;
    protected PoiSearchAdapter mAdapter;

    /** What the list shows: the search results or the history. */
    private List<LocalPois> mShown = new ArrayList<LocalPois>();
    /** The spots behind the search results, by POI id. */
    private final Map<Long, Spot> mFoundSpots = new HashMap<Long, Spot>();
    /**
     * The last word sent; a repeat of it is not searched again unless the list is empty. It is set
     * to null when the text is cleared.
     */
    private String mSearchingKey;
    /**
     * The search task most recently sent, marked cancelled when a newer search starts or the text
     * is cleared.
     */
    private HttpDataTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_poi_search);
        mCityId = getIntent().getLongExtra(KEY_SEARCH_CITY_ID, -1);

        mSearchEdit = (EditText) findViewById(R.id.localPoiSearchEdit);
        mSearchEdit.addTextChangedListener(this);
        findViewById(R.id.localPoiSearchCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleText = (TextView) findViewById(R.id.localPoiSearchTitle);
        mEmptyText = (TextView) findViewById(R.id.localPoiSearchEmpty);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.localPoiSearchLoading);
        mLoadingView.dismiss();
        mListView = (ListView) findViewById(R.id.localPoiSearchListView);
        mAdapter = new PoiSearchAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        showMemory();
    }

    @Override
    public String getStatPageName() {
        return "POI搜索";
    }

    /** Asks for the spots of the word key. */
    public abstract void getDatas(String key);

    /** The search history to list before anything is typed. */
    public abstract List<LocalPois> getSearchMemory();

    /** What choosing a spot does. */
    public abstract void handleAction(Spot poi);

    private void showMemory() {
        List<LocalPois> memory = getSearchMemory();
        // A null history becomes an empty list so mShown is never null; the empty hint stays
        // hidden because an empty history is not a failed search.
        mShown = memory == null ? new ArrayList<LocalPois>() : memory;
        mTitleText.setText(R.string.local_poi_search_history);
        mTitleText.setVisibility(mShown.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);
        mAdapter.setDataList(mShown);
    }

    /** Searches the word key among the spots of the city, of category type (-1 for any). */
    protected void sendReqFroSearch(String key, int type) {
        if (mTask != null) {
            // The previous task is marked cancelled before mTask is replaced with the new one.
            mTask.setCancled(true);
        }
        mSearchingKey = key;
        mLoadingView.show();
        mTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots", mContext, FLAG_SEARCH);
        mTask.setOnTaskFinishListener(this);
        mTask.addParam("keyword", key);
        // An id of 0 or -1 leaves cityId out.
        if (mCityId > 0) {
            mTask.addParam("cityId", mCityId);
        }
        // A type of -1 leaves categoryType out, so spots of every kind are searched.
        if (type != -1) {
            mTask.addParam("categoryType", type);
        }
        mTask.addParam("start", 0);
        mTask.addParam("count", SEARCH_COUNT);
        mTask.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        mLoadingView.dismiss();
        String msg = (String) message;
        Spot[] spots = TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, Spot[].class);
        List<LocalPois> results = new ArrayList<LocalPois>();
        // Cleared before filling so a row can resolve only to a spot from the latest answer; null
        // spots are skipped.
        mFoundSpots.clear();
        if (spots != null) {
            for (Spot spot : spots) {
                if (spot == null) {
                    continue;
                }
                mFoundSpots.put(spot.getPoiId(), spot);
                results.add(toLocalPois(spot));
            }
        }
        showResults(results);
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        // A failure is shown like a search with no matches: an empty list and the empty hint.
        mLoadingView.dismiss();
        mFoundSpots.clear();
        showResults(new ArrayList<LocalPois>());
    }

    private void showResults(List<LocalPois> results) {
        // If the text was cleared while the request ran, the history stays on screen; mFoundSpots
        // still holds the answer's spots.
        if (TextUtils.isEmpty(mSearchEdit.getText())) {
            return;
        }
        mShown = results;
        mTitleText.setVisibility(View.GONE);
        mEmptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(mShown);
    }

    private static LocalPois toLocalPois(Spot spot) {
        LocalPois poi = new LocalPois();
        poi.setId(spot.getPoiId());
        // Falls back to the English title when the title is empty; the city name and the type are
        // null when the spot lacks a city or a category.
        poi.setName(!TextUtils.isEmpty(spot.getTitle()) ? spot.getTitle() : spot.getEnglishTitle());
        poi.setCityName(spot.getCity() == null ? null : spot.getCity().getCityName());
        poi.setType(spot.getCategory() == null ? null : spot.getCategory().getType());
        return poi;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= mShown.size()) {
            return;
        }
        LocalPois poi = mShown.get(position);
        // Saved before anything else, so the choice is kept in the history even if loading the
        // spot fails.
        new DBLocalSearchMemoryUtils(mContext).save(poi);
        // A history row also resolves here when its id is among the latest results, which skips
        // the load.
        Spot spot = mFoundSpots.get(poi.getId());
        if (spot != null) {
            handleAction(spot);
        } else {
            // A history entry keeps only the spot's id: the spot is fetched first.
            mLoadingView.show();
            new GetPoiByIdsLoader(this).loader(mContext, String.valueOf(poi.getId()));
        }
    }

    @Override
    public void onSpotLoadFinish(List<Spot> spotList) {
        mLoadingView.dismiss();
        // Only the first spot of the answer is used; a null or empty answer just hides the loading
        // view.
        if (spotList != null && !spotList.isEmpty() && spotList.get(0) != null) {
            handleAction(spotList.get(0));
        }
    }

    /** Answers RESULT_OK with the chosen spot. */
    protected void handResultBack(Spot poi) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_POI, poi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are trimmed, so text made only of spaces counts as empty and
        // brings the history back.
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            if (mTask != null) {
                mTask.setCancled(true);
            }
            mLoadingView.dismiss();
            mSearchingKey = null;
            showMemory();
        } else if (!key.equals(mSearchingKey) || mShown.isEmpty()) {
            getDatas(key);
        }
    }
}
