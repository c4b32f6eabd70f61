/*
 * Runs a destination search screen that sends a search request on every text change and shows the
 * results in a list whose header holds a goods section and a city or hot-city section. When the
 * box is empty it shows instead a hot-search grid and a local history list. The hot list is loaded
 * from a cache and then refreshed from the server, and the history (at most 10 entries) is kept as
 * JSON in the "cache_search" preferences. Choosing any result, hot city or typed query goes
 * through addCancleData, which saves it to history, and then through intentToNewSearchActivity,
 * which opens SearchInfoWebActivity. A RESULT_OK from that screen closes this one. mData holds the
 * last search response and is read by the keyboard search action.
 */
package com.taldator.main.destination.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.Destination;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.listener.OnClickSearchGoodsListener;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationSearchData;
import com.taldator.net.request.DestinationSearchRequestVo;
import com.taldator.net.request.GetSearchHotCountryRequestVo;
import com.taldator.net.request.SearchHotCountryRequestData;
import com.taldator.net.response.GetSearchHotCountryResponseVo;
import com.taldator.net.response.SearchHotCountryResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.search.GetSearchInfoData;
import com.taldator.net.response.search.GetSearchInfoResponseVo;
import com.taldator.net.response.search.HotCityList;
import com.taldator.net.response.search.ProductList;
import com.taldator.net.response.search.SearchList;
import com.taldator.newsearch.SearchInfoWebActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for network responses, button clicks, text changes, result-list
 * taps and goods taps from the header adapters, so all these paths end in methods of this class.
 */
public class DestinationSearchActivity extends BaseActivity implements ResponseListener, View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, OnClickSearchGoodsListener
{
    /**
     * Adapter for the goods list in the list header; its setData takes the goods, a product type
     * and the first search result.
     */
    private DestinationSearchGoodsAdapter destinationSearchGoodsAdapter;
    /**
     * Adapter for the main result list; setData(null) empties it whenever the screen resets or a
     * new search starts.
     */
    protected NewDestinationSearchAdapter newDestinationSearchAdapter;

    /**
     * Adapter for the hot-city grid in the header; it is emptied when the first result is a city
     * and refilled from every search response.
     */
    private DestinationHotCityAdapter destinationHotCityAdapter;

    private EditText mSearchEditText;
    private Button tv_cancle;
    /**
     * Request code for DestinationCommodityFragmentActivity; on return, onActivityResult reloads
     * history because the user may have picked more entries there.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * Request code for SearchInfoWebActivity; only a RESULT_OK with this code makes this screen
     * finish.
     */
    private static final int SEARCH_REQUEST_CODE = 1234;
    private ListView destinationsearch_list;
    /**
     * Loading indicator, shown when a search request starts and hidden once results, or a
     * no-result state, are shown.
     */
    private View loadfooter;
    private CompanyListView history_listView;
    private View search_layout_include;
    protected InputMethodManager systemService;
    /**
     * "No results" view, shown when the response has no search list or, outside the new-search
     * mode, no data at all.
     */
    private View noemptytext;

    private CompanyGridView hot_search_country_gridview;
    private RelativeLayout history_relativeLayout;

    /**
     * Intent extra key a caller can use to set the search box hint; if absent or empty, the
     * layout's hint stays.
     */
    public final static String EDITTEXTHINT = "editTextHint";

    private HotSearchAdapter mHotSearchAdapter;
    /**
     * Uses the same adapter class as the hot grid but a different item layout, so both layouts
     * must contain item_hot_search_textview.
     */
    private HotSearchAdapter mSearchHistoryAdapter;

    private LinearLayout search_result_linearLayout;
    private NoFadingScrollView search_select_scrollView;
    /**
     * Last search response data, reset to null at the start of each search response and left null
     * when the response has no usable data.
     */
    private GetSearchInfoData mData;

    private View searchLinear;
    private TextView searchGoodsTv;

    private View searchCityLinear;
    private TextView productName;
    private TextView searchHotCity;
    private GridViewWithScroll searchHotCityList;
    /**
     * Tag passed to HttpDataTask and handed back as the flag in the callback, so getCity's
     * listener can tell its own response apart.
     */
    private final static Integer FLAG_GET_CITY = 0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_search_list);
        // Kept as a field so the list's scroll listener can hide the keyboard without fetching the
        // service again.
        systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The views must exist before initData runs, because initData writes hot and history data
        // straight into them.
        initView();

        initData();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Sent on every onStart, so coming back from a child screen reports the screen view again.
        GoogleGTM_U.sendV3Screen("search_termini");
    }

    private void initView()
    {
        loadfooter = findViewById(R.id.loadfooter);
        search_layout_include = findViewById(R.id.search_layout_include);
        mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
        EditText_U mEditText_U = EditText_U.getInstance();
        // Pairs the search box with its clear button through the shared EditText_U helper.
        mEditText_U.addEditText(mSearchEditText, (ImageButton) findViewById(R.id.top_search_clear_imageButton));
        mEditText_U.initClearEditText();// 需要在使用EditText_U时候，调用这个方法初始化EditText（必须执行）

        mSearchEditText.setOnClickListener(this);

        // An empty or missing extra keeps the hint from the layout.
        String hint = getIntent().getStringExtra(EDITTEXTHINT);
        if (!TextUtils.isEmpty(hint))
        {
            mSearchEditText.setHint(hint);
        }
        // From here on every edit, including setText calls made by this class, runs onTextChanged
        // and so may start a network search.
        mSearchEditText.addTextChangedListener(this);
        mSearchEditText.setFocusable(true);

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // With the new-search flag off, this returns false and leaves the editor action to
                // default handling.
                if (Constants.isNewSearch)
                {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        String inputStr = mSearchEditText.getText().toString(); // 输入内容
                        // 输入为空且已有搜索数据时不跳转
                        if (!TextUtils.isEmpty(inputStr) || mData == null)
                        {
                            // Free text is wrapped in a SearchList so it can be saved to history
                            // like a tapped result; with no country code it is saved with search
                            // type "2" and the still-unset city code.
                            SearchList searchList = new SearchList();
                            searchList.setNameCn(inputStr);
                            addCancleData(searchList);
                            intentToNewSearchActivity(inputStr);
                        }
                        // The search key counts as handled even when navigation is skipped, so the
                        // keyboard does nothing further with it.
                        return true;
                    }
                }
                return false;
            }
        });
        search_layout_include.setOnClickListener(this);

        tv_cancle = (Button) findViewById(R.id.top_search_cancel_button);
        tv_cancle.setOnClickListener(this);

        destinationsearch_list = (ListView) findViewById(R.id.destinationsearch_list);
        destinationsearch_list.setOnItemClickListener(this);

        // The header is added before setAdapter, which ListView on older platform versions
        // requires for addHeaderView.
        initHeaderView();

        newDestinationSearchAdapter = new NewDestinationSearchAdapter(this);
        destinationsearch_list.setAdapter(newDestinationSearchAdapter);

        destinationsearch_list.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                Log_U.Log_d("Tag", "scrollState = " + scrollState);

                // Any change of scroll state hides the keyboard when the input method is active,
                // so the keyboard does not cover results while the user scrolls.
                if (systemService.isActive())
                {
                    // 隐藏键盘
                    systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
        });
        noemptytext = findViewById(R.id.noemptytext);

        // The screen starts in editing mode: full-width box, visible cursor and a shown cancel
        // button.
        setLeftSearchEditParams();
        search_result_linearLayout = (LinearLayout) findViewById(R.id.search_result_linearLayout);
        search_select_scrollView = (NoFadingScrollView) findViewById(R.id.search_select_scrollView);
        hot_search_country_gridview = (CompanyGridView) findViewById(R.id.hot_country_gridview);
        history_relativeLayout = (RelativeLayout) findViewById(R.id.history_relativeLayout);
        history_listView = ((CompanyListView) findViewById(R.id.history_listView));
        // The trash icon wipes the saved history through clearHistoryCache.
        findViewById(R.id.history_delete_imageView).setOnClickListener(this);

    }

    /**
     * Opens the search result page for the given keyword, and any RESULT_OK coming back finishes
     * this screen in onActivityResult.
     */
    public void intentToNewSearchActivity(String inputStr)
    {
        Intent intent = new Intent(mActivity, SearchInfoWebActivity.class);
        intent.putExtra("keyWords", inputStr);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);

        // setText notifies the TextWatcher, so this also runs a fresh searchQstr for the same
        // keyword, or resets to the idle view when it is empty.
        mSearchEditText.setText(inputStr);
        // Puts the cursor after the written text; for "Tokyo" the selection goes to index 5.
        mSearchEditText.setSelection(inputStr.length());
    }

    private void initData()
    {
        // The request goes out first. The cached hot list is drawn at once, and onResponse later
        // replaces it with server data.
        getSearchHotCountry();

        SearchHotCountryResponseData mSearchHotCountryResponseData = getCacheSearchHotData();
        if (mSearchHotCountryResponseData != null)
        {
            updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
        }

        updateHistory();
    }

    /**
     * Shows the history header and list only when cached history parses to a non-null object;
     * otherwise both are hidden.
     */
    private void updateHistory()
    {
        SearchHotCountryResponseData mSearchHistoryCountryResponseData = getCacheHistoryHotData();
        if (mSearchHistoryCountryResponseData != null)
        {
            history_relativeLayout.setVisibility(View.VISIBLE);
            history_listView.setVisibility(View.VISIBLE);
            updateHistorySearch(mSearchHistoryCountryResponseData.getSearchKeyList());
        }
        else
        {
            history_relativeLayout.setVisibility(View.GONE);
            history_listView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取热门-地址
     */
    private void getSearchHotCountry()
    {
        // Without a network connection only a toast is shown, and whatever hot list came from the
        // cache stays on screen.
        if (NetWorkInfo_U.isNetworkAvailable(DestinationSearchActivity.this))
        {

            GetSearchHotCountryRequestVo mGetSearchHotCountryRequestVo = new GetSearchHotCountryRequestVo();
            SearchHotCountryRequestData mSearchHotCountryRequestData = new SearchHotCountryRequestData();
            mGetSearchHotCountryRequestVo.setData(mSearchHotCountryRequestData);

            // The URL carries the serialized request object and the hot-country endpoint. Passing
            // the response class lets UpdateResponseImpl hand a GetSearchHotCountryResponseVo to
            // onResponse.
            String url = URL_U.assemURLPlusStringAppKey(DestinationSearchActivity.this, mGetSearchHotCountryRequestVo, Constants.GET_HOT_SEARCH_COUNTRY);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSearchHotCountryResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
        else
        {
            Toast_U.showToast(DestinationSearchActivity.this, R.string.net_work_error_str);
        }
    }

    /**
     * Maps a tap on the result list to an adapter item, records it in history and opens the search
     * page with its name.
     */
    private void onItemClickGo(int position)
    {

        // Positions count the header view, so the header is subtracted first. With one header, a
        // tap at position 3 reads item 2, and a tap on the header gives -1 and is ignored.
        int i = position - destinationsearch_list.getHeaderViewsCount();
        if (newDestinationSearchAdapter != null && i > -1)
        {
            SearchList item = newDestinationSearchAdapter.getItem(i);
            if (item != null)
            {
                Destination destination = addCancleData(item);
                GoogleGTM_U.sendV3event("termini", "termini_search_name", destination.getName(), 0);
                intentToNewSearchActivity(destination.getName());
            }
        }
    }

    /**
     * Turns a search result into a Destination and saves it to history. An empty country code
     * marks a city (type "2", code taken from cityCode); otherwise it is a country (type "1", code
     * taken from countryCode). A null item gives an empty Destination that is not saved, so
     * callers never get null.
     */
    @NonNull
    private Destination addCancleData(SearchList item)
    {
        Destination destination = new Destination();
        if (item != null)
        {
            destination.setName(item.getNameCn());
            destination.setNameEn(item.getNameEn());
            destination.setBelongTo(item.getBelongTo());
            destination.setSignType(item.getSignType());
            String countryCode = item.getCountryCode();
            if (TextUtils.isEmpty(countryCode)) // 城市
            {
                destination.setSearchType("2");
                destination.setCountry_code(item.getCityCode());
            }
            else // 国家
            {
                destination.setSearchType("1");
                destination.setCountry_code(countryCode);
            }

            // Saved before the caller navigates, so the history is already up to date when the
            // user comes back.
            addHistoryCache(destination);
        }
        return destination;
    }

    /**
     * Either opens the commodity screen, when started with action "DestinationMainFragment", or
     * returns the destination to the caller as a result and finishes. A null destination only
     * shows an error toast.
     */
    private void intentToDestinationCommodity(Destination destination)
    {
        if (destination == null)
        {
            Toast_U.showToast(DestinationSearchActivity.this, getString(R.string.destination_cf_act_error));
        }
        else
        {
            String action = this.getIntent().getAction();
            if ("DestinationMainFragment".equals(action))
            {
                GoogleGTM_U.sendV3event("termini", "termini_search_history_name", destination.getName(), 0);
                Intent intent = new Intent();
                intent.setClass(DestinationSearchActivity.this, DestinationCommodityFragmentActivity.class);
                // The activity is started for a result with NEW_TASK added; on return,
                // onActivityResult matches REQUEST_CODE and reloads history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("deatination_search_type", destination.getSearchType());
                intent.putExtra("deatination_code", destination.getCountry_code());
                intent.putExtra("destination_name", destination.getName());
                startActivityForResult(intent, REQUEST_CODE);
            }
            else
            {
                GoogleGTM_U.sendV3event("termini", "termini_search_history_name", destination.getName(), 0);
                Intent intent = new Intent();
                intent.putExtra("country_code", destination.getCountry_code()); // 目的地
                intent.putExtra("deatination_search_type", destination.getSearchType()); // 类型
                intent.putExtra("destination_name", destination.getName()); // 名称
                // The extra keys here must match the ones the calling screen reads back from the
                // result intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 获取搜索信息
     *
     * @param str
     */
    private void searchQstr(String str)
    {
        // Clears the previous results and shows the loading footer before the request, so stale
        // rows are not shown while waiting.
        noemptytext.setVisibility(View.GONE);
        searchLinear.setVisibility(View.GONE);
        newDestinationSearchAdapter.setData(null);
        loadfooter.setVisibility(View.VISIBLE);

        DestinationSearchRequestVo destinationSearchRequestVo = new DestinationSearchRequestVo();
        DestinationSearchData destinationSearchData = new DestinationSearchData();
        // The query string is sent in both the searchword and searchInfo fields of the request.
        destinationSearchData.setSearchword(str);
        destinationSearchData.setSearchInfo(str);
        destinationSearchRequestVo.setData(destinationSearchData);
        String url = URL_U.assemURLPlusStringAppKey(DestinationSearchActivity.this, destinationSearchRequestVo, Constants.GET_SEARCH_INFO);

        // The response class is GetSearchInfoResponseVo, so the result comes back through
        // onResponse and is handled by its second branch.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(DestinationSearchActivity.this, this, GetSearchInfoResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE)
        {
            // History is reloaded whatever the result code, since the commodity screen may have
            // added entries.
            updateHistory();
        }
        else if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK)
        {
            // Only a successful return from the search page closes this screen; back-navigation
            // leaves it open.
            finish();
        }
    }

    @Override
    public void onResponse(ResponseVo mResponseVo)
    {
        // Both request types end here and are told apart by their response class; a null response
        // is ignored.
        if (mResponseVo != null)
        {
            if (mResponseVo instanceof GetSearchHotCountryResponseVo)
            {
                // Hot-search data is cached and drawn only when the response code is 100000 and
                // the data is non-null.
                if (mResponseVo.getCode() == 100000)
                {
                    GetSearchHotCountryResponseVo mGetSearchHotCountryResponseVo = (GetSearchHotCountryResponseVo) mResponseVo;
                    SearchHotCountryResponseData mSearchHotCountryResponseData = mGetSearchHotCountryResponseVo.getData();
                    if (mSearchHotCountryResponseData != null)
                    {// 缓存数据
                        mGetSearchHotCountryResponseVo.update(this);

                        updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
                    }
                }

            }
            else if (mResponseVo instanceof GetSearchInfoResponseVo)
            {
                // mData is cleared first so that a non-100000 code or a null payload both end in
                // the no-data branch.
                mData = null;
                if (mResponseVo.getCode() == 100000)
                {
                    GetSearchInfoResponseVo mGetSearchInfoResponseVo = (GetSearchInfoResponseVo) mResponseVo;
                    mData = mGetSearchInfoResponseVo.getData();
                }
                if (mData != null)
                {
                    updateNewSearchView(mData);
                }
                else
                {
                    // 没有数据

                    if (Constants.isNewSearch)
                    {
                        notInputStatus();
                    }
                    else
                    {
                        loadfooter.setVisibility(View.GONE);
                        destinationsearch_list.setVisibility(View.GONE);
                        noemptytext.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    // 展示 查询到的数据
    private void updateNewSearchView(GetSearchInfoData mData)
    {
        // Falls back to the idle view only when all three lists are null or empty; any one
        // non-empty list shows the result panel.
        boolean isAllEmpty = true;

        List<SearchList> searchList = mData.getSearchList();
        List<HotCityList> hotCities = mData.getHotCityList();
        List<ProductList> products = mData.getProductList();

        if (searchList != null && searchList.size() > 0)
        {
            isAllEmpty = false;
        }

        if (hotCities != null && hotCities.size() > 0)
        {
            isAllEmpty = false;
        }

        if (products != null && products.size() > 0)
        {
            isAllEmpty = false;
        }
        if (isAllEmpty)
        {
            notInputStatus();
        }
        else
        {
            loadfooter.setVisibility(View.GONE);
            searchLinear.setVisibility(View.VISIBLE);
            // An empty search list hides the result list and shows the "no results" view, even
            // when the hot-city or goods lists have entries.
            if (searchList == null || searchList.size() == 0)
            {
                destinationsearch_list.setVisibility(View.GONE);
                noemptytext.setVisibility(View.VISIBLE);
            }
            else
            {
                destinationsearch_list.setVisibility(View.VISIBLE);
                noemptytext.setVisibility(View.GONE);
            }
            newDestinationSearchAdapter.setData(searchList);
            String goodsName = getString(R.string.destination_cf_act_goods);
            String hotCityName = getString(R.string.destination_cf_act_hot_city);
            String productType = "2";// 2表示城市》商品；1表示国家》城市》商品
            // The first search result decides the header texts and whether the city row or the
            // hot-city grid is shown.
            SearchList sl = null;
            if (searchList != null && searchList.size() > 0)
            {
                sl = searchList.get(0);
                if (sl != null)
                {
                    String nameCn = sl.getNameCn();
                    if (!TextUtils.isEmpty(nameCn))
                    {
                        // Builds the goods header from the first result's name; for a result named
                        // "Tokyo" it reads "Tokyo" followed by the goods suffix string.
                        goodsName = nameCn + getString(R.string.destination_cf_act_goods);
                    }

                    // An empty country code means the first result is a city. Its row is shown,
                    // the hot-city grid is cleared and hidden, and tapping the row saves it to
                    // history and looks the city up.
                    if (TextUtils.isEmpty(sl.getCountryCode()))
                    {
                        searchCityLinear.setVisibility(View.VISIBLE);
                        searchHotCity.setVisibility(View.GONE);
                        searchHotCityList.setVisibility(View.GONE);
                        destinationHotCityAdapter.setData(null);
                        productName.setText(nameCn + getString(R.string.destination_cf_act_play_));
                        // The anonymous listener needs a final copy of the result to capture.
                        final SearchList finalSl = sl;
                        searchCityLinear.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                addCancleData(finalSl);
                                getCity(finalSl.getCityCode());
                            }
                        });
                    }
                    else
                    {
                        // For a country the product type becomes "1" and the hot-city header is
                        // prefixed with the country name.
                        productType = "1";
                        searchCityLinear.setVisibility(View.GONE);
                        searchHotCity.setVisibility(View.VISIBLE);
                        searchHotCityList.setVisibility(View.VISIBLE);
                        hotCityName = nameCn + getString(R.string.destination_cf_act_hot_city);
                    }
                }
            }

            // This runs after the city or country branch, so a non-empty hotCities list shows the
            // label again with the current hotCityName, and the adapter is then refilled from
            // hotCities.
            if (hotCities != null && hotCities.size() >= 1)
            {
                searchHotCity.setVisibility(View.VISIBLE);
                searchHotCity.setText(hotCityName);
            }
            else
            {
                searchHotCity.setVisibility(View.GONE);
            }
            destinationHotCityAdapter.setData(hotCities);

            if (products != null && products.size() >= 1)
            {
                searchGoodsTv.setVisibility(View.VISIBLE);
                searchGoodsTv.setText(goodsName);
            }
            else
            {
                searchGoodsTv.setVisibility(View.GONE);
            }
            // The goods adapter receives the product type ("2" for a city, "1" for a country) and
            // the first result, which may be null.
            destinationSearchGoodsAdapter.setData(products, productType, sl);

        }
    }

    // 根据城市Id 获取城市数据
    private void getCity(String cityId)
    {
        GoogleGTM_U.sendV3event("search_termini", "search_termini_city", "termini_content", 0);
        showDialog();
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/cities/minor/ids", this, FLAG_GET_CITY);
        String[] s = new String[]{cityId};
        task.addParam("jsonCityIds", JsonUtils.bean2json(s));
        task.setOnTaskFinishListener(new OnTaskFinishListener()
        {
            @Override
            public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag)
            {
                dismissDialog();
                if (flag == FLAG_GET_CITY)
                {
                    String msg = (String) message;
                    // An empty or unparsable response opens nothing; only cy[0] is used when
                    // several cities come back.
                    City cy[] = (City[]) JsonUtils.json2bean(msg, City[].class);
                    if (cy != null && cy.length > 0)
                    {
                        Intent intent = new Intent(DestinationSearchActivity.this,CountryDetailActivity.class);
                        intent.putExtra("keyTabIndex", 1);
                        intent.putExtra("cityId",String.valueOf(cy[0].getCityId()));
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag)
            {
                dismissDialog();
            }
        });

        task.execute();
    }

    private void initHeaderView()
    {
        // Inflated with no parent because addHeaderView gives it list layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null);

        // 包含商品的view
        searchLinear = view.findViewById(R.id.searchLinear);
        // Both header sections start hidden and appear only after a search response fills them.
        searchLinear.setVisibility(View.GONE);
        searchGoodsTv = (TextView) view.findViewById(R.id.searchgoodsTv);
        ListViewNoScroll searchGoodsList = (ListViewNoScroll) view.findViewById(R.id.searchGoodsList);
        destinationSearchGoodsAdapter = new DestinationSearchGoodsAdapter(this);
        // Goods taps come back to onClickSearchGoods, which saves the tapped item to history.
        destinationSearchGoodsAdapter.setOnClickSearchGoodsListener(this);
        searchGoodsList.setAdapter(destinationSearchGoodsAdapter);

        // 包含城市的view
        searchCityLinear = view.findViewById(R.id.searchCityLinear);
        searchCityLinear.setVisibility(View.GONE);
        productName = (TextView) view.findViewById(R.id.productName);
        searchHotCity = (TextView) view.findViewById(R.id.searchHotCity);
        searchHotCityList = (GridViewWithScroll) view.findViewById(R.id.searchHotCityList);
        destinationHotCityAdapter = new DestinationHotCityAdapter(this);
        destinationHotCityAdapter.setOnClickSearchGoodsListener(this);
        searchHotCityList.setAdapter(destinationHotCityAdapter);

        destinationsearch_list.addHeaderView(view);

        // A hot-city tap builds a SearchList with only a city code and name, so it is saved as a
        // city (type "2"), then opens the search page with the city's name.
        searchHotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                HotCityList item = destinationHotCityAdapter.getItem(position);
                if (item != null)
                {
                    GoogleGTM_U.sendV3event("search_termini", "search_termini_country", "city", 0);
                    SearchList searchList = new SearchList();
                    searchList.setCityCode(item.getCityCode());
                    searchList.setNameCn(item.getNameCn());
                    addCancleData(searchList);
                    intentToNewSearchActivity(item.getNameCn());
                }
            }
        });
    }

    /**
     * Only saves the tapped goods entry to history; no navigation happens here.
     */
    @Override
    public void onClickSearchGoods(SearchList sl)
    {
        addCancleData(sl);
    }

    /**
     * Shows the hot-search section and hides the result panel, reusing the adapter when it exists.
     * A null list keeps the old grid contents, but the click listener is set on every call.
     */
    private void updateHotSearch(ArrayList<Destination> searchKeyList)
    {
        if (searchKeyList != null)
        {
            search_select_scrollView.setVisibility(View.VISIBLE);
            search_result_linearLayout.setVisibility(View.GONE);
            if (mHotSearchAdapter == null)
            {
                mHotSearchAdapter = new HotSearchAdapter(DestinationSearchActivity.this, searchKeyList, R.layout.hot_search_text_view);
            }
            else
            {
                mHotSearchAdapter.updateAdapter(searchKeyList);
            }

            hot_search_country_gridview.setAdapter(mHotSearchAdapter);
        }

        hot_search_country_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (mHotSearchAdapter != null)
                {
                    Destination destination = mHotSearchAdapter.getItem(position);
                    GoogleGTM_U.sendV3event("search_termini", "search_termini_default", "hot", 0);
                    // The hot entry is opened without being saved to history.
                    intentToNewSearchActivity(destination.getName());
                }
            }
        });
    }

    /**
     * Same flow as updateHotSearch for the history list, using the item_history layout. A null
     * list leaves the previous adapter in place.
     */
    private void updateHistorySearch(ArrayList<Destination> searchKeyList)
    {
        if (searchKeyList != null)
        {
            if (mSearchHistoryAdapter == null)
            {
                mSearchHistoryAdapter = new HotSearchAdapter(DestinationSearchActivity.this, searchKeyList, R.layout.item_history);
            }
            else
            {
                mSearchHistoryAdapter.updateAdapter(searchKeyList);
            }

            history_listView.setAdapter(mSearchHistoryAdapter);
        }

        history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (mSearchHistoryAdapter != null)
                {
                    GoogleGTM_U.sendV3event("search_termini", "search_termini_default", "history", 0);
                    Destination destination = mSearchHistoryAdapter.getItem(position);
                    // Reopening a history entry does not move it to the front, because
                    // addHistoryCache is not called here.
                    intentToNewSearchActivity(destination.getName());
                }
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError mVolleyError, ResponseVo mResponseVo)
    {
        // A toast is shown only when a response object came with the error; the loading footer's
        // visibility is not changed here.
        if (mResponseVo != null)
        {
            toastError();
        }

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Runs on every change, so typing "abc" one key at a time sends three search requests.
     * Clearing the box returns to the idle view instead.
     */
    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count)
    {

        if (TextUtils.isEmpty(str))
        {
            notInputStatus();
        }
        else
        {
            searchQstr(str.toString());
            search_result_linearLayout.setVisibility(View.VISIBLE);
            search_select_scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The idle view: empties the results, hides the result panel and the "no results" view, shows
     * hot and history, and reloads history from the cache so new entries appear.
     */
    private void notInputStatus()
    {
        newDestinationSearchAdapter.setData(null);
        search_result_linearLayout.setVisibility(View.GONE);
        noemptytext.setVisibility(View.GONE);
        search_select_scrollView.setVisibility(View.VISIBLE);
        updateHistory();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search_layout_include:
            case R.id.top_search_editText:
                // Taps on the search area only bring back editing mode when the cancel button is
                // not shown.
                if (tv_cancle != null && !tv_cancle.isShown())
                    setLeftSearchEditParams();
                break;
            case R.id.history_delete_imageView:
                clearHistoryCache();
                break;
            case R.id.top_search_cancel_button:
                // Cancel acts like the back key.
                onBackPressed();
                break;
        }

    }

    /**
     * Widens the search box to full width and shows the cancel button. The box's layout params
     * must be FrameLayout.LayoutParams, or the cast fails.
     */
    private void setLeftSearchEditParams()
    {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
        mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mSearchEditText.setLayoutParams(mLayoutParams);

        mSearchEditText.setCursorVisible(true);
        tv_cancle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> mAdapterView, View mView, int mInt, long mLong)
    {
        onItemClickGo(mInt);
    }

    private SearchHotCountryResponseData getCacheSearchHotData()
    {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
        // A missing key reads as "", and the result of parsing is passed on as is; callers treat
        // null as "no cache".
        String jsonStr = mSharedpreference_U.getString("search_hot_data", "");
        SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(jsonStr, SearchHotCountryResponseData.class);
        return mSearchHotCountryResponseData;
    }

    private SearchHotCountryResponseData getCacheHistoryHotData()
    {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
        // History shares the "cache_search" file with the hot data but uses its own key,
        // "search_history_data".
        String jsonStr = mSharedpreference_U.getString("search_history_data", "");

        SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(jsonStr, SearchHotCountryResponseData.class);
        return mSearchHotCountryResponseData;
    }

    /**
     * Adds a destination to the front of the cached history list and writes it back as JSON. If no
     * history parses, a new one-entry list is stored.
     */
    private void addHistoryCache(Destination mDestination)
    {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
        if (mSharedpreference_U != null)
        {
            String jsonStr = mSharedpreference_U.getString("search_history_data", "");

            SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(jsonStr, SearchHotCountryResponseData.class);
            if (mSearchHotCountryResponseData != null)
            {
                ArrayList<Destination> historyList = mSearchHotCountryResponseData.getSearchKeyList();
                int iSize = historyList.size();
                // 重复地址？
                for (int i = 0; i < iSize; i++)
                {
                    Destination itemHistory = historyList.get(i);

                    // Each old entry is checked first by country code (when the new one has a
                    // code) and then by name, and only the first match is removed. For example,
                    // [A(JP), B(US)] plus a new US entry becomes [new, A].
                    if (!TextUtils.isEmpty(mDestination.getCountry_code()) && String_U.equal(itemHistory.getCountry_code(), mDestination.getCountry_code()))
                    {
                        historyList.remove(i);
                        break;
                    }
                    else if (!TextUtils.isEmpty(mDestination.getName()) && mDestination.getName().equals(itemHistory.getName()))
                    {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, mDestination);
                int iAfterAddSize = historyList.size();
                // The list is capped at 10: a new entry added to 10 entries with no match makes
                // 11, and the oldest (last) one is dropped.
                if (iAfterAddSize > 10)
                {
                    historyList.remove(iAfterAddSize - 1);
                }
            }
            else
            {
                ArrayList<Destination> historyList = new ArrayList<Destination>();
                historyList.add(mDestination);
                mSearchHotCountryResponseData = new SearchHotCountryResponseData();
                mSearchHotCountryResponseData.setSearchKeyList(historyList);
            }
            jsonStr = Json_U.objToJsonStr(mSearchHotCountryResponseData);
            mSharedpreference_U.putString("search_history_data", jsonStr);
        }
    }

    private void clearHistoryCache()
    {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
        if (mSharedpreference_U != null)
        {
            // History is cleared by writing "" to its key, and the section is hidden at once
            // rather than reloaded.
            mSharedpreference_U.putString("search_history_data", "");
            Toast_U.showToast(this, getString(R.string.destination_cf_act_clear_success));
            history_relativeLayout.setVisibility(View.GONE);
            history_listView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the single text view of a hot or history item.
     */
    private static class ViewHolder
    {
        private TextView country_name_textview;
    }

    /**
     * Backs both the hot grid and the history list over a list of Destination. The item layout is
     * chosen by the caller, and the list must be non-null because getCount reads its size.
     */
    private class HotSearchAdapter extends BaseAdapter
    {
        private ArrayList<Destination> hotSearchlist;
        private Context mContext;
        private int iLayout;

        public HotSearchAdapter(Context context, ArrayList<Destination> searchKeyList, int layout)
        {
            mContext = context;
            hotSearchlist = searchKeyList;
            iLayout = layout;
        }

        /**
         * Replaces the list reference and redraws; the caller's list is not copied.
         */
        public void updateAdapter(ArrayList<Destination> searchKeyList)
        {
            hotSearchlist = searchKeyList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return hotSearchlist.size();
        }

        @Override
        public Destination getItem(int position)
        {
            return hotSearchlist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            // 每次都重新创建条目视图
            if (true)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(iLayout, null);
                viewHolder.country_name_textview = (TextView) convertView.findViewById(R.id.item_hot_search_textview);
                convertView.setTag(viewHolder);
            }
            else
            {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            Destination mCountryInfo = getItem(position);
            viewHolder.country_name_textview.setText(mCountryInfo.getName());
            // Each row's text view carries its Destination as a tag, alongside the name shown.
            viewHolder.country_name_textview.setTag(mCountryInfo);
            return convertView;
        }

    }

}
