/*
 * Shows the countries of one continent in a left-hand list, a cover card for the selected country,
 * and that country's hot cities. onCreate reads the continent id, country id and origin flags from
 * the arguments, and initView then loads browsing history and requests the continent's countries.
 * onHttpSuccess fills the list, picks the row whose id matches the argument, and requests that
 * country's hot cities, whose response fills the city layout. Tapping another row repeats the city
 * request behind a progress dialog. Tapping the card or a city either returns a result to the
 * calling activity or starts another activity, depending on the origin flags; history and product
 * data are stored as JSON in SharedPreferences.
 */
package com.taldator.main.fragment.freetrip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.destination.ui.DestinationSearchActivity;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.DestinationCache;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.destination.DestinationCityLayoutView;
import com.taldator.main.view.destination.DestinationVisaView;
import com.taldator.main.view.destination.RecommendDestinationProductsView;
import com.taldator.main.view.destination.RecommendHotPlayView;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.DestinationIndexLeftReaponseVo;
import com.taldator.net.response.DestinationProCtiyResponseData;
import com.taldator.net.response.DestinationProCtiyResponseVo;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.FreeWalkResponseVo;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingReboundScrollView;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HotCitiesOfCountryRequestVo;
import com.up.freetrip.domain.param.request.HotCountriesOfContinentRequestVo;
import com.up.freetrip.domain.param.response.HotCitiesOfCountryResponseVo;
import com.up.freetrip.domain.param.response.HotCountriesOfContinentResponseVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Responses arrive through several callback interfaces: onHttpSuccess and onHttpError for the
 * country and hot-city requests, onResponse and onErrorResponse for product responses,
 * onHttpRequestSuccess for a city array, plus the city-click and city-loader callbacks.
 */
public class DestinationMainFragmentV25 extends BaseFragment implements ResponseListener, View.OnClickListener, DestinationCityLayoutView.OnCityItemClickListener, GetCityByPositionLoader.OnLoadCityFinish, OnHttpFinishListener, OnTaskFinishListener {

    /**
     * Request code passed when the search activity is started for a result from onClick.
     */
    private final int SEARCH_REQUEST_CODE = 111;
    private NoFadingListView continent_sort_listview;
    private TextView tv_country;
    /**
     * Countries shown in the left list; replaced wholesale by each successful country response.
     */
    private ArrayList<Country>mDestinationIndexLeftData;
    /**
     * Recently browsed entries, newest first; putInList keeps at most six, and
     * getRecommendCacheData and putDestinationCache load and save them.
     */
    private LinkedList<GetRecommendByMonthResponseData> history;
    private ImageView mCountryCoverImage;
    private TextView mCountryName;
    private TextView mCountryNameEn;
    private View mCountryBtnGo;
    /**
     * Country currently shown in the cover card, set only when updateCountryInfo gets a non-null
     * item.
     */
    private Country mCountriy;

    private DestinationCityLayoutView mDestinationCityLayoutView;
    private RecommendDestinationProductsView mRecommendDestinationProductsView;
    private DestinationVisaView mDestinationVisaView;
    private RecommendHotPlayView mRecommendHotPlayView;
    private NoFadingReboundScrollView destination_scrollView;

    private View countryRootLayout;
    private TextView tv_emptydata;
    private DataTransfer mDataTransfer;
    private LeftCountryListAdapter leftadapter;

    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the same root, and
     * initView with its network requests runs once per fragment instance.
     */
    private View contentView=null;

    private String continentId;
    private String countryId;
    /**
     * Taken from "fromHome", defaulting to true when absent; when true, country and city taps send
     * a result back to the hosting activity instead of starting a new screen.
     */
    private boolean from;
    /**
     * Taken from "from": "formout" selects result code 1002 instead of 1001, and "second" routes
     * non-home taps to CountryDetailActivity.
     */
    private String fromSecond;
    /**
     * Last country passed to UpdateData.
     */
    private Country mCountryItemdata;


    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle mBundle = getArguments();
        // getArguments() must be non-null here, and continentId must later parse as a long in
        // requestCountry or Long.parseLong throws NumberFormatException.
        continentId = mBundle.getString("continentId");
        countryId = mBundle.getString("countryId");
        from=mBundle.getBoolean("fromHome",true);
        fromSecond=mBundle.getString("from");
        setHasOptionsMenu(true);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        if (contentView == null) {
            // Inflated with a null parent, so no layout params are taken from the container.
            contentView = layoutInflater.inflate(R.layout.fragment_destination_main_v25, null);
            // Shared loader used by updateCountryInfo to fetch the country cover image.
            mDataTransfer = DataTransfer.getDataTransferInstance(MainApp.getInstance());
            initView(contentView);

        }
        return contentView;
    }

    private void initView(View contentView) {
        countryRootLayout = contentView.findViewById(R.id.destinationCountryRootLayout);
        mCountryBtnGo = contentView.findViewById(R.id.destinationGoCountryHome);
        mCountryCoverImage = (ImageView) contentView.findViewById(R.id.destinationCountryImage);
        mCountryName = (TextView) contentView.findViewById(R.id.destinationCountryName);
        mCountryNameEn = (TextView) contentView.findViewById(R.id.destinationCountryNameEn);

        continent_sort_listview = (NoFadingListView) contentView.findViewById(R.id.continent_sort_listview);
        mDestinationCityLayoutView = (DestinationCityLayoutView) contentView.findViewById(R.id.destinationMainFragmentCityLayoutView);
        mDestinationVisaView = (DestinationVisaView) contentView.findViewById(R.id.destinationMainFragmentVisaView);
        mRecommendDestinationProductsView = (RecommendDestinationProductsView) contentView.findViewById(R.id.destinationMainFragmentRecommendProductsView);
        mRecommendHotPlayView = (RecommendHotPlayView) contentView.findViewById(R.id.destinationMainFragmentHotPlayView);
        destination_scrollView = (NoFadingReboundScrollView) contentView.findViewById(R.id.destination_scrollView);
        contentView.findViewById(R.id.destinationtopsearch).setOnClickListener(this);
        tv_emptydata = (TextView) contentView.findViewById(R.id.tv_emptydata);
        tv_country = (TextView) contentView.findViewById(R.id.tv_country);
        contentView.findViewById(R.id.top_right_imageButton).setOnClickListener(this);
        // initData runs after every view lookup above, because the responses it triggers write
        // into those views.
        initData();
        continent_sort_listview.setOnItemClickListener(mLeftHotCountryItemClickListener);

    }

    /**
     * Row the adapter highlights; -1 highlights none. It becomes 0 in initData, selectIndex after
     * the country list loads, and the tapped position on each new country click.
     */
    int posIndex=-1;
    /**
     * Country code of the last row handled by the click listener; a tap on a row with the same
     * code does nothing beyond analytics.
     */
    private String leftCountryFlag="0";
    /**
     * Set true by UpdateData and cleared when a successful product response arrives in onResponse.
     */
    private boolean isDestination = false;
    /**
     * When true, onResponse writes the product response to the preference cache.
     */
    private boolean isHot = false;
    private void initData() {
        mDestinationIndexLeftData=new ArrayList<>();

        history = new LinkedList<>();
        // History is read from preferences before any network request starts.
        getRecommendCacheData();
        requestCountry();

        // Highlights the first row until the country response replaces it with selectIndex.
        posIndex=0;

    }


    /**
     * Builds a list entry labelled with the hot-destinations string, with search type, country
     * code and product count all set to "0".
     */
    @NonNull
    private DestinationIndexLeftData getInitHotData() {
        DestinationIndexLeftData hotData = new DestinationIndexLeftData();
        hotData.setSearchType("0");
        hotData.setCountry_code("0");
        hotData.setName(getString(R.string.destination_fragment_hot_str));
        hotData.setProductCount("0");
        return hotData;
    }

    /**
     * Hides the visa, product and city views, then requests the hot cities of the given country's
     * code; onHttpSuccess shows the city layout again only if cities come back. When offline it
     * dismisses the dialog the caller may have shown and shows a network-error toast, so the city
     * layout stays hidden.
     */
    private void UpdateData(Country itemcontry,long mcountryId,String iscountry) {
        isDestination=true;

        mCountryItemdata=itemcontry;
        mDestinationVisaView.setVisibility(View.GONE);
        mRecommendDestinationProductsView.setVisibility(View.GONE);
        mDestinationCityLayoutView.setVisibility(View.GONE);

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            HotCitiesOfCountryRequestVo requestVo = new HotCitiesOfCountryRequestVo();
            HotCitiesOfCountryRequestVo.HotCitiesOfCountryRequestData data=new HotCitiesOfCountryRequestVo.HotCitiesOfCountryRequestData();
            data.country_code=itemcontry.getCountryCode();
            requestVo.data=data;

            String url;
            // A non-empty mth on the request selects the encrypting URL builder; otherwise the
            // plain one is used.
            if(requestVo.mth!=null&&!requestVo.mth.equals("")){
                url= URL_U.assemURLFreeTripWithEncrypt(getActivity(),requestVo,requestVo.uri);
            }else{
                url=URL_U.assemURLFreeTrip(getActivity(),requestVo,requestVo.uri);
            }
            // The parsed HotCitiesOfCountryResponseVo is delivered back to this fragment's
            // onHttpSuccess.
            FreeTripResponseImpl mFreeTripResponse = new FreeTripResponseImpl(getActivity(), this, HotCitiesOfCountryResponseVo.class, requestVo);
            mFreeTripResponse.startNet(url);
        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }

    }

    /**
     * Requests up to 100 countries of the argument continent, starting at offset 0, using an
     * unencoded URL and UTF-8; the reply lands in onHttpSuccess.
     */
    private void requestCountry() {
        HotCountriesOfContinentRequestVo requestVo = new HotCountriesOfContinentRequestVo();

        HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData mHotCountriesOfContinentRequestData=new HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData();
        mHotCountriesOfContinentRequestData.continentId=Long.parseLong(continentId);
        mHotCountriesOfContinentRequestData.count=100;
        mHotCountriesOfContinentRequestData.start=0L;
        requestVo.data=mHotCountriesOfContinentRequestData;

        String url = URL_U.assemURLFreeTripWithoutEncode(getActivity(), requestVo, requestVo.uri);
        FreeTripResponseImpl mFreeTripResponse = new FreeTripResponseImpl(getActivity(), this, HotCountriesOfContinentResponseVo.class, requestVo,2);
        mFreeTripResponse.startNet(url,"utf-8");
    }

    private ArrayList<DestinationProductsData> mVisaData = new ArrayList<>();
    private ArrayList<DestinationProductsData> mDayToursData = new ArrayList<>();
    private ArrayList<DestinationProductsData> mTicketsData = new ArrayList<>();
    private ArrayList<DestinationProductsData> mTrafficData = new ArrayList<>();

    /**
     * Sorts product entries into four lists by trade type, recreating every list first so entries
     * from an earlier call never carry over. Null entries and unknown types are dropped. Example:
     * types "1", "29", "7" give one visa entry, one ticket entry, and "7" is ignored. A null
     * argument or empty product list leaves all four lists empty.
     */
    private void splitCategory(DestinationProCtiyResponseData mData) {
        mVisaData = new ArrayList<>();
        mDayToursData = new ArrayList<>();
        mTicketsData = new ArrayList<>();
        mTrafficData = new ArrayList<>();
        if (mData != null) {
            ArrayList<DestinationProductsData> mProductList = mData.getProductList();
            if (mProductList != null && mProductList.size() > 0) {
                for (DestinationProductsData mDestinationProductsData : mProductList) {
                    if (mDestinationProductsData != null) {
                        String trade_type = mDestinationProductsData.getTrade_type();
                        if ("1".equals(trade_type)) {
                            mVisaData.add(mDestinationProductsData);
                        } else if ("50".equals(trade_type)) {
                            mDayToursData.add(mDestinationProductsData);
                        } else if ("29".equals(trade_type)) {
                            mTicketsData.add(mDestinationProductsData);
                        } else if ("56".equals(trade_type)) {
                            mTrafficData.add(mDestinationProductsData);
                        }
                    }
                }
            }
        }
    }




    /**
     * Copies the countries into a fresh list, so the adapter never shares the caller's list
     * object. The adapter is created on the first call and refreshed on later calls. posIndex then
     * takes selectIndex so the highlighted row matches the country whose cities were requested.
     */
    private void updateLeftCountry(List<Country> mDestinationData) {
        mDestinationIndexLeftData=new ArrayList<>();
        mDestinationIndexLeftData.addAll(mDestinationData);
        if(leftadapter==null){
            leftadapter = new LeftCountryListAdapter(getActivity(),mDestinationIndexLeftData);
            continent_sort_listview.setAdapter(leftadapter);
        }else{
            leftadapter.updateAdapter(mDestinationIndexLeftData);
        }
        posIndex=selectIndex;
    }


    /**
     * Index of the country whose id matched the countryId argument, found in onHttpSuccess; stays
     * 0 when none matches. It is also passed to the city layout's init.
     */
    private int selectIndex=0;
    /**
     * A null item returns at once, leaving the card as it was. Otherwise it shows the card, loads
     * the cover with a white placeholder, sets both names, and picks the button label. The three
     * names compared below get a label built from that name; any other country gets the generic
     * country-page label. Both the button and the whole card call gotoCountry with the item
     * captured here.
     */
    private void updateCountryInfo(final Country item) {
        if (item == null) {
            return;
        } else {
            mCountriy = item;
        }
        if(item==null){
            countryRootLayout.setVisibility(View.GONE);
        }else{
            countryRootLayout.setVisibility(View.VISIBLE);
            mDataTransfer.requestImage(mCountryCoverImage, FileUtils.getFullUrl(item.getCoverUrl()), R.color.white, ImageView.ScaleType.CENTER_CROP);
            mCountryName.setText(item.getCountryName());
            mCountryNameEn.setText(item.getEnglishName());
            if (mCountryName.getText().toString().equals("中国台湾"))
                tv_country.setText("进入中国台湾");
            else if (mCountryName.getText().toString().equals("中国香港"))
                tv_country.setText("进入中国香港");
            else if (mCountryName.getText().toString().equals("中国澳门"))
                tv_country.setText("进入中国澳门");
            else
                tv_country.setText("进入国家页");
            //进入国家页
            mCountryBtnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("choice_content", "choice_content_continent", "country_content", 0);
                    FragmentActivity mActivity = getActivity();
                    // getActivity() is null once the fragment is detached, so the tap is dropped
                    // instead of navigating.
                    if (mActivity == null) {
                        return;
                    }
                    gotoCountry(item);
                }
            });
            countryRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("choice_content", "choice_content_continent", "country_content", 0);
                    FragmentActivity mActivity = getActivity();
                    if (mActivity == null) {
                        return;
                    }
                    gotoCountry(item);
                }
            });
        }
    }

    //去国家
    public void gotoCountry(Country item){
        // With from true, the country id, code, iscountry=true and the origin go into a result
        // intent. The result code is 1002 only when fromSecond is "formout"; a null or any other
        // value gives 1001. The fragment then goes back. With from false, "second" opens
        // CountryDetailActivity and goes back, and anything else opens the main tab activity on
        // tab 1 without leaving.
        if(from){
            Intent intent=new Intent();
            intent.putExtra("id",String.valueOf(item.getCountryId()));
            intent.putExtra("code",String.valueOf(item.getCountryCode()));
            intent.putExtra("iscountry",true);
            intent.putExtra("from",fromSecond);
            if(fromSecond!=null){
                if(fromSecond.equals("formout")){
                    getActivity().setResult(1002,intent);
                }else{
                    getActivity().setResult(1001,intent);
                }
            }else{
                getActivity().setResult(1001,intent);
            }
            getActivity().onBackPressed();
        }else{
            // True only when fromSecond is exactly "second"; the null check keeps equals from
            // being called on null.
            if(fromSecond!=null&&!fromSecond.equals("")&&fromSecond.equals("second")){
                Intent intent=new Intent(getActivity(),CountryDetailActivity.class);
                intent.putExtra("countryId",String.valueOf(item.getCountryId()));
                intent.putExtra("iscountry",true);
                intent.putExtra("keyTabIndex",1);
                startActivity(intent);
                getActivity().onBackPressed();
            }else{
                Intent intent=new Intent(getActivity(), NewMainTabFragmentActivity.class);
                intent.putExtra("countryId",String.valueOf(item.getCountryId()));
                intent.putExtra("iscountry",true);
                intent.putExtra("keyTabIndex",1);
                startActivity(intent);
            }
        }

    }

    /**
     * Wraps the current history in a DestinationCache and stores it under "destination_history"
     * through cacheCountryVisaData.
     */
    private void putDestinationCache(){
        DestinationCache mDestinationCache =new DestinationCache();
        mDestinationCache.setData(history);
        cacheCountryVisaData(mDestinationCache);
    }

    // 最近浏览记录，最多保留 6 条，重复项移到最前
    private void putInList(GetRecommendByMonthResponseData data){
        // getPosition finds an earlier entry for the same country or city, or returns -1.
        int tempPosition=getPosition(data);
        if(tempPosition==-1){
            // Example: with six entries and a new item, index 5, the oldest, is removed before the
            // insert, so the size stays 6. An item already at index 3 is instead removed there and
            // reinserted at 0, so the size is unchanged.
            if(history.size()>=6){
                history.remove(5);
                history.addFirst(data);
            }else{
                history.addFirst(data);
            }
        }else{
            history.remove(tempPosition);
            history.addFirst(data);
        }
    }

    /**
     * Compares by the kind in getMultiple(): "country_id" entries match on country id, "city_id"
     * entries on city id, and any other kind returns -1. data.getMultiple() must be non-null. The
     * loop does not break, so the last match wins; putInList keeps at most one per id.
     */
    private int getPosition(GetRecommendByMonthResponseData data){
        int position=-1;
        if(data.getMultiple().equals("country_id")){
            for(int i=0;i<history.size();i++){
                GetRecommendByMonthResponseData item=history.get(i);
                if(item.getMultiple().equals("country_id")&&item.getCountry_id().equals(data.getCountry_id())){
                    position=i;
                }
            }
        }else if(data.getMultiple().equals("city_id")){
            for(int i=0;i<history.size();i++){
                GetRecommendByMonthResponseData item=history.get(i);
                if(item.getMultiple().equals("city_id")&&item.getCity_id().equals(data.getCity_id())){
                    position=i;
                }
            }
        }
        return position;
    }

    /**
     * Caches the row's views in the convertView tag so recycled rows skip findViewById.
     */
    private static class LeftCountryListViewHolder {
        public RelativeLayout layout;
        public TextView coutry_name_checkout;
        public TextView coutry_name_normal;
        public ImageView hot_img;
        public View leftIndicator;
    }

    /**
     * Inner class so getView can read the fragment's posIndex. Each row holds two text views with
     * the same name, and only one is visible depending on selection.
     */
    public class LeftCountryListAdapter extends BaseAdapter {

        private ArrayList<Country> leftCountryData;
        private LayoutInflater mInflater;
        private DataTransfer mDataTransfer;

        public LeftCountryListAdapter(Context context, ArrayList<Country> data){
            this.leftCountryData = data;
            mInflater = LayoutInflater.from(context);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        @Override
        public int getCount() {
            return leftCountryData.size();
        }

        @Override
        public Country getItem(int position) {
            return leftCountryData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from positions only.
            return 0;
        }

        /**
         * Swaps in the new list reference and redraws all rows.
         */
        public void updateAdapter(ArrayList<Country> data){
            this.leftCountryData=data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeftCountryListViewHolder viewHolder;

            if(convertView == null) {
                viewHolder = new LeftCountryListViewHolder();
                // Inflated without a parent, so the row layout's root params are not applied from
                // the ListView.
                convertView = mInflater.inflate(R.layout.destination_lefthotcountry_list_item, null);
                viewHolder.coutry_name_checkout = (TextView) convertView.findViewById(R.id.coutry_name_checked);
                viewHolder.coutry_name_normal = (TextView) convertView.findViewById(R.id.coutry_name_nomal);
                viewHolder.layout= (RelativeLayout) convertView.findViewById(R.id.leftcountry_layout);
                viewHolder.leftIndicator= convertView.findViewById(R.id.leftIndicator);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LeftCountryListViewHolder) convertView.getTag();
            }

            final  Country hotcityData = leftCountryData.get(position);
            if (hotcityData != null) {
                // An empty name leaves whatever text the recycled row last showed.
                if (!TextUtils.isEmpty(hotcityData.getCountryName())) {
                    viewHolder.coutry_name_checkout.setText(hotcityData.getCountryName());
                    viewHolder.coutry_name_normal.setText(hotcityData.getCountryName());
                }
                // A posIndex of -1 never matches. The selected row gets the grey background with
                // the checked text, and every other row gets white with the normal text; the
                // indicator is hidden in both cases.
                if (posIndex == position&&posIndex!=-1) {
                    viewHolder.layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    viewHolder.leftIndicator.setVisibility(View.GONE);
                    viewHolder.coutry_name_checkout.setVisibility(View.VISIBLE);
                    viewHolder.coutry_name_normal.setVisibility(View.GONE);


                } else {
                    viewHolder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.leftIndicator.setVisibility(View.GONE);
                    viewHolder.coutry_name_checkout.setVisibility(View.GONE);
                    viewHolder.coutry_name_normal.setVisibility(View.VISIBLE);

                }

            }
            return convertView;
        }

    }
    /**
     * 左侧国家列表点击事件
     */
    private AdapterView.OnItemClickListener mLeftHotCountryItemClickListener = new AdapterView.OnItemClickListener() {
        // Sends three analytics events on every tap, then handles the tap only if the country code
        // differs from the last one handled. It records that code, moves posIndex, shows a
        // progress dialog, requests the hot cities and updates the card. Example: the flag starts
        // as "0"; a tap on a row with code "JP" proceeds and stores "JP", and a second tap on it
        // is skipped.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            GoogleGTM_U.sendV3event("choice_content", "choice_content_continent","left_country", 0);
            GoogleGTM_U.sendV3event("termini_home", "termini_home_country_label", "country", 0);
            final Country itemcountry = leftadapter.getItem(position);
            String countryCode=itemcountry.getCountryCode();
            long mcountryId=itemcountry.getCountryId();
            String contryName=itemcountry.getCountryName();
            GoogleGTM_U.sendV3event("termini_home", "termini_home_country", "country", 0);

            if(!leftCountryFlag.equals(countryCode)){
                leftCountryFlag=countryCode;
                // The redraw is posted 30 ms later on the main thread, so it runs after posIndex
                // below is updated and draws the new highlight.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        leftadapter.notifyDataSetChanged();
                    }
                }, 30);
                posIndex=position;
                ((BaseFragmentActivity) getActivity()).showDialog();
                UpdateData(itemcountry,mcountryId,"3");
                updateCountryInfo(itemcountry);
            }
        }
    };


    /**
     * 城市点击回调
     */
    @Override
    public void onItemClick(int position, City data) {
        // The analytics event is sent even for a null city, which is then ignored.
        GoogleGTM_U.sendV3event("termini_home", "choice_content_continent", "termini_content", 0);
        if (data != null) {
            gotoCity(data);
        }
    }

    /**
     * Mirrors gotoCountry for a city: the result carries the city id, the code of the city's
     * country and iscountry=false. The "formout" case also adds the country id. data.getCountry()
     * must be non-null when from is true. Non-home navigation passes cityId instead of countryId.
     */
    private void gotoCity(City data) {
        if(from){
            Intent intent=new Intent();
            intent.putExtra("id",String.valueOf(data.getCityId()));
            intent.putExtra("code",String.valueOf(data.getCountry().getCountryCode()));
            intent.putExtra("iscountry",false);
            intent.putExtra("from",fromSecond);
            if(fromSecond!=null){
                if(fromSecond.equals("formout")){
                    intent.putExtra("countryId",String.valueOf(data.getCountry().getCountryId()));
                    getActivity().setResult(1002,intent);
                }else{
                    getActivity().setResult(1001,intent);
                }
            }else{
                getActivity().setResult(1001,intent);
            }
            getActivity().onBackPressed();
        }else{
            if(fromSecond!=null&&!fromSecond.equals("")&&fromSecond.equals("second")){
                Intent intent=new Intent(getActivity(),CountryDetailActivity.class);
                intent.putExtra("cityId",String.valueOf(data.getCityId()));
                intent.putExtra("iscountry",false);
                intent.putExtra("keyTabIndex",1);
                startActivity(intent);
                getActivity().onBackPressed();
            }else{
                Intent intent=new Intent(getActivity(), NewMainTabFragmentActivity.class);
                intent.putExtra("cityId",String.valueOf(data.getCityId()));
                intent.putExtra("iscountry",false);
                intent.putExtra("keyTabIndex",1);
                startActivity(intent);
            }
        }

    }

    /**
     * Dismisses the dialog first, and opens CountryDetailActivity on tab 1 only when a city was
     * found.
     */
    @Override
    public void onCityLoadFinish(City city) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        if (city != null) {

            Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
            intent.putExtra("keyTabIndex", 1);
            intent.putExtra("cityId", String.valueOf(city.getCityId()));
            startActivity(intent);
        }
    }

    /**
     * Handles the two request types. A code of 100000 is treated as success for the country list.
     * A non-empty list shows the card, replaces the list contents, finds selectIndex, requests
     * that country's hot cities, rebuilds the left list and fills the card. A null or empty list
     * hides the card.
     */
    @Override
    public void onHttpSuccess(ResponseVo mResponseVo, RequestVo requestVo) {

        if (mResponseVo instanceof HotCountriesOfContinentResponseVo) {
        HotCountriesOfContinentResponseVo mHotCountriesOfContinentResponseVo=(HotCountriesOfContinentResponseVo)mResponseVo;
            if (mHotCountriesOfContinentResponseVo.getCode() == 100000) {
                List<Country> mDestinationData = mHotCountriesOfContinentResponseVo.getData();

                if(mDestinationData!=null&&mDestinationData.size()>0){
                    countryRootLayout.setVisibility(View.VISIBLE);
                    mDestinationIndexLeftData.clear();
                    mDestinationIndexLeftData.addAll(mDestinationData);

                    // Ids are compared as strings, and the loop does not break, so the last match
                    // wins. Example: ids 10, 20, 30 with countryId "20" give selectIndex 1. A null
                    // countryId matches nothing, so index 0 is used.
                    for(int i=0;i<mDestinationIndexLeftData.size();i++){
                        if(String.valueOf(mDestinationIndexLeftData.get(i).getCountryId()).equals(countryId)){
                            selectIndex =i;
                        }
                    }
                    UpdateData(mDestinationIndexLeftData.get(selectIndex),mDestinationIndexLeftData.get(selectIndex).getCountryId(),"0");
                    updateLeftCountry(mDestinationIndexLeftData);
                    updateCountryInfo(mDestinationIndexLeftData.get(selectIndex));

                }else{
                    countryRootLayout.setVisibility(View.GONE);
                }

            }
        }else if(mResponseVo instanceof HotCitiesOfCountryResponseVo){
            ((BaseFragmentActivity) getActivity()).dismissDialog();

            // The dialog is dismissed even when no cities come back; an empty result leaves the
            // city layout hidden as UpdateData left it.
            HotCitiesOfCountryResponseVo response = (HotCitiesOfCountryResponseVo) mResponseVo;
            if (response.getData() != null && response.getData().size() > 0) {
                mDestinationCityLayoutView.setVisibility(View.VISIBLE);
                mDestinationCityLayoutView.init(response.getData(), this, selectIndex);
            }

        }
    }


    /**
     * Shared by both requests, so either failure clears the dialog and shows the same failure
     * toast.
     */
    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
    }

    /**
     * Parses the string passed as requestData into a City array. The city layout is shown only if
     * at least one city results; otherwise it stays as it was.
     */
    @Override
    public void onHttpRequestSuccess(int tag, int responseCode, Object requestData, Object responseData) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();

        String data = (String) requestData;
        if (data != null && data.length() > 0) {
            City[] hotCities = JsonUtils.json2bean(data, City[].class);
            if (hotCities != null && hotCities.length > 0) {
                List<City> mData = ArrayUtil.getArrayList(hotCities);
                mDestinationCityLayoutView.setVisibility(View.VISIBLE);
                mDestinationCityLayoutView.init(mData, this, selectIndex);
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int tag, int responseCode, Object requestData, Object responseData) {

    }

    /**
     * Only product responses are handled. On code 100000 they are cached when isHot is set,
     * isDestination is cleared and the scroll view returns to the top. Any other response type
     * gets a failure toast. A product response with another code only dismisses the dialog.
     */
    @Override
    public void onResponse(com.taldator.net.parent.response.ResponseVo response) {
        if (response instanceof DestinationProCtiyResponseVo) {
            ((BaseFragmentActivity)getActivity()).dismissDialog();
            DestinationProCtiyResponseVo mDestinationProCtiyResponseVo = (DestinationProCtiyResponseVo) response;
            if (mDestinationProCtiyResponseVo.getCode() == 100000) {
                DestinationProCtiyResponseData mDestinationProCtiyResponseData = mDestinationProCtiyResponseVo.getData();

                if(isHot){
                    updateHotCityProdCacheData(mDestinationProCtiyResponseData);
                }
                isDestination=false;
                destination_scrollView.scrollTo(0, 0);
            }
        } else {
            Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        }

    }

    /**
     * Every failed response dismisses the dialog and shows the failure toast, whatever its type.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, com.taldator.net.parent.response.ResponseVo response) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();

        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        if (response instanceof DestinationIndexLeftReaponseVo) {

        } else if (response instanceof DestinationProCtiyResponseVo) {

        } else if (response instanceof FreeWalkResponseVo) {

        }
    }

    @Override
    public void onClick(View v) {
        // The search box opens the search activity for a result, tagged with an action and a hint;
        // the top-right button opens XNActivity.
        switch (v.getId()) {
            case R.id.destinationtopsearch:
                GoogleGTM_U.sendV3event("termini_home", "termini_home_search", "search",0);
                Intent intent = new Intent(getActivity(), DestinationSearchActivity.class);
                intent.setAction("DestinationMainFragment");
                intent.putExtra("editTextHint", getString(R.string.home_search_text));
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
                break;
            case R.id.top_right_imageButton:
                GoogleGTM_U.sendV3event("IM", "termini_home_entrance", "termini_home_entrance",0);
                getActivity().startActivity(new Intent(getActivity(), XNActivity.class));
                break;

            default:
                break;
        }
    }


    /**
     * Serialises the cache to JSON in the "destination_data" preferences. An empty serialisation
     * is not written, so the previously stored history stays.
     */
    private void cacheCountryVisaData(DestinationCache mDestinationCache) {
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(getActivity(), "destination_data", Context.MODE_PRIVATE);
        String dataStr = Json_U.objToJsonStr(mDestinationCache);
        if (!TextUtils.isEmpty(dataStr)) {
            mPreferences.putString("destination_history", dataStr);
        }
    }

    /**
     * Reads the same key written by cacheCountryVisaData. Only a non-null parse replaces the
     * history, keeping the stored order, and the parsed object's getData() must be non-null.
     */
    private void getRecommendCacheData() {
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(getActivity(), "destination_data", Context.MODE_PRIVATE);
        String dataStr = mPreferences.getString("destination_history", "");
        DestinationCache mData = Json_U.parseJsonToObj(dataStr, DestinationCache.class);
        if(mData!=null){
            history.clear();
            history.addAll(mData.getData());
        }
    }

    /**
     * Overwrites the cached product data in the "cache_destination" preferences;
     * getHotCityProdCacheData reads it back.
     */
    public void updateHotCityProdCacheData(DestinationProCtiyResponseData homeinfo) {
        Sharedpreference_U homeinfosp = Sharedpreference_U.getInstance(getActivity(), "cache_destination", Context.MODE_PRIVATE);
        if (homeinfosp != null) {
            homeinfosp.putString("destiantion_home_hot_data", Json_U.objToJsonStr(homeinfo));
        }
    }
    /**
     * Stores the country list under its own key in the same "cache_destination" file, separate
     * from the product data.
     */
    public void updateCountryCacheData(ArrayList<DestinationIndexLeftData> homeCountryinfo) {
        Sharedpreference_U homeinfosp = Sharedpreference_U.getInstance(getActivity(), "cache_destination", Context.MODE_PRIVATE);
        if (homeinfosp != null) {
            homeinfosp.putString("destiantion_home_hot_data_left_country", Json_U.objToJsonStr(homeCountryinfo));
        }
    }

    /**
     * Reads back the JSON array written by updateCountryCacheData and converts it to a list.
     */
    public List<DestinationIndexLeftData> getCountryCacheData(){
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(getActivity(), "cache_destination", Context.MODE_PRIVATE);
        String dataStr = mPreferences.getString("destiantion_home_hot_data_left_country", "");

        DestinationIndexLeftData[] mCacheCountryData = Json_U.parseJsonToObj(dataStr, DestinationIndexLeftData[].class);

        return JsonUtils.arr2List(mCacheCountryData);
    }

    /**
     * Returns the product data last stored by updateHotCityProdCacheData, parsed from JSON.
     */
    private DestinationProCtiyResponseData getHotCityProdCacheData(){
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(getActivity(), "cache_destination", Context.MODE_PRIVATE);

        DestinationProCtiyResponseData mDestinationProCtiyResponseData = Json_U.parseJsonToObj(mPreferences.getString("destiantion_home_hot_data", ""), DestinationProCtiyResponseData.class);
        return mDestinationProCtiyResponseData;
    }
}
