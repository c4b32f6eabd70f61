/*
 * Shows a two-pane destination picker: a left list of continents read from the local database,
 * headed by an extra "hot" entry, and a right two-column grid of countries. Tapping a left row
 * moves the check flag, redraws the list and sends a network request: high-visit-rate countries
 * for the hot entry, or the hot countries of the chosen continent otherwise. Both requests report
 * back to this activity through onHttpSuccess and onHttpError, which replace the grid's data with
 * the returned list. selectPosition and the check flags inside mCountriesList are shared state
 * that the click handler keeps in step.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.BcContinent;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HighVisitRateCountriesRequestVo;
import com.up.freetrip.domain.param.request.HotCountriesOfContinentRequestVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;
import com.up.freetrip.domain.param.response.HotCountriesOfContinentResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面类：国家列表界面
 * 功能：展示洲列表，根据选中的洲显示该洲的国家
 * */
public class CountriesListActivity extends BaseActivity implements View.OnClickListener, OnHttpFinishListener {
    private RecyclerView                   countriesRecyclerView;//左侧列表控件
    private QuickAdapter<BcContinent>      countriesAdapter;//左侧列表适配器
    private RecyclerView                   cityRecyclerView;//右侧列表控件
    private QuickAdapter<Country>          cityAdapter;//右侧列表适配器
    private List<BcContinent>                       mCountriesList;//左侧列表数据源
    private List<Country>                  mCityList;//右侧列表数据源
    /**
     * Index 0 is the hot entry inserted in setupViews, so the hot row starts out selected; this
     * must always point at the one item whose check flag is true.
     */
    private int                            selectPosition = 0;//左侧列表选中位置

    /**
     * Carries no extras, because the screen loads its continents and countries by itself.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CountriesListActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries_list);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.countrieslistactivity_select_destination));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        setupViews();
        // cityAdapter stays null when setupViews returned early on an empty continent table, so no
        // request is sent then; otherwise the preselected hot row gets its countries loaded here.
        if (cityAdapter != null) {
            getHotCountryData();//获取热门国家数据
        }
    }

    /*
    * 初始化布局类
    * 初始化控件、处理数据
    * */
    private void setupViews() {
        countriesRecyclerView = (RecyclerView) findViewById(R.id.countries_recycler_view);
        cityRecyclerView = (RecyclerView) findViewById(R.id.city_recycler_view);

        // The returned list is changed below (an entry is inserted at index 0), so it must be a
        // modifiable list.
        mCountriesList = DBContinent.getAllContinentExcept2();//获取数据库中的所有洲
        // Returning here sets no layout managers or adapters, so both lists stay blank apart from
        // the toast.
        if (mCountriesList == null || mCountriesList.isEmpty()){//数据库中洲数据为空，提示获取数据失败
            Toast_U.showToast(mActivity, R.string.get_data_failed_str);
            return;
        }
        //初始化左侧列表数据
        BcContinent bcContinent = new BcContinent();
        // The hot entry gets no continent id; that is never a problem because position 0 is routed
        // to getHotCountryData, never to getContryData.
        bcContinent.setCheck(true);
        bcContinent.setContinentName(getString(R.string.countrieslistactivity_hot));
        // After this insert, adapter position i equals index i of mCountriesList, and database
        // continent k sits at position k + 1.
        mCountriesList.add(0, bcContinent);
        mCityList = new ArrayList<>();

        countriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        //初始化左侧列表控件
        countriesAdapter = new QuickAdapter<BcContinent>(this, R.layout.item_destination_country, mCountriesList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper helper, BcContinent item, final int i) {
                // Styling is reapplied on every bind because a recycled row view keeps the look of
                // the item it showed before.
                setLeftItemState(helper.itemView, item.isCheck());
                helper.setText(R.id.country_name_textview, item.getContinentName());
                helper.setOnClickListener(R.id.country_name_textview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row that is already selected does nothing, so it sends no
                        // repeat request. Example: selection 0, tap row 3: row 0 is unchecked, row
                        // 3 checked, selectPosition becomes 3, all rows rebind, and getContryData
                        // sends the continent id of row 3.
                        if (selectPosition != i) {
                            mCountriesList.get(selectPosition).setCheck(false);
                            mCountriesList.get(i).setCheck(true);
                            selectPosition = i;
                            // A full refresh rebinds both the old and the new row, so each gets
                            // restyled by setLeftItemState.
                            notifyDataSetChanged();
                            // selectPosition is updated before the request, because getContryData
                            // reads the continent id from the row at selectPosition.
                            if (selectPosition == 0) { //热门
                                getHotCountryData();//获取热门国家数据
                            } else {
                                getContryData();//获取国家列表数据
                            }
                        }
                    }
                });
            }
        };
        countriesRecyclerView.setAdapter(countriesAdapter);
        //初始化右侧列表控件
        cityAdapter = new QuickAdapter<Country>(this, R.layout.item_destinationcity, mCityList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper helper, final Country item, int i) {
                // The English-name view is made visible on every bind so that a recycled view
                // always shows it.
                helper.setVisible(R.id.tv_cityname_en, true);
                helper.setText(R.id.tv_cityname, item.getCountryName());
                helper.setText(R.id.tv_cityname_en, item.getEnglishName());
                ImageView hotcity_image = helper.getImageView(R.id.hotcity_image);
                DataTransfer data = DataTransfer.getDataTransferInstance(context);
                // The cover path is turned into a full URL by FileUtils.getFullUrl; ic_loading is
                // shown until the image arrives.
                data.requestImage(hotcity_image, FileUtils.getFullUrl(item.getCoverUrl()), R.drawable.ic_loading);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CountryDetailsActivity.createIntent(context, item);
                    }
                });
            }
        };
        cityRecyclerView.setAdapter(cityAdapter);

        // Image loading is paused while the user drags the grid and resumed only once scrolling is
        // idle; the settling state falls to default and leaves the loader as it was.
        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://在拖动
                        ImageLoader.getInstance().pause();
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE://不再滚动
                        ImageLoader.getInstance().resume();
                        break;
                    default:
                        break;
                }
            }

        });
        //分割线
        DiverItemDecoration itemDecoration = new DiverItemDecoration(0);
        // Two decorations, built with arguments 0 and 1, share a 12 dp size converted to pixels
        // and the main background colour, and both are added to the grid.
        itemDecoration.setSize(Density_U.dipTopx(this, 12));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.main_bg_color));

        DiverItemDecoration itemDecoration2 = new DiverItemDecoration(1);
        itemDecoration2.setSize(Density_U.dipTopx(this, 12));
        itemDecoration2.setColor(ContextCompat.getColor(this, R.color.main_bg_color));
        cityRecyclerView.addItemDecoration(itemDecoration);
        cityRecyclerView.addItemDecoration(itemDecoration2);
        cityRecyclerView.setAdapter(cityAdapter);

    }

    /*
    * 获取热门国家数据
    * */
    private void getHotCountryData() {
        // Without a network only a toast is shown; the grid keeps its old countries even though
        // the left selection has already moved.
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            HighVisitRateCountriesRequestVo requestVo = new HighVisitRateCountriesRequestVo();
            HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData data = new HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData();
            // Asks for a window of eight entries starting at 0.
            data.start = 0L;
            data.count = 8;
            requestVo.data = data;
            FreeTripResponseImpl response = new FreeTripResponseImpl(mActivity, this, HighVisitRateCountriesResponseVo.class, requestVo);
            String surl;
            // A non-empty mth on the request picks the encrypting URL builder; a null or empty one
            // uses the plain builder with the same request and uri.
            if(requestVo.mth != null && !requestVo.mth.equals("")){
                surl = URL_U.assemURLFreeTripWithEncrypt(mActivity, requestVo, requestVo.uri);
            }else{
                surl = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            }
            response.startNet(surl);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /*
    * 获取国家列表数据
    * */
    private void getContryData() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            HotCountriesOfContinentRequestVo requestVo = new HotCountriesOfContinentRequestVo();
            HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData data = new HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData();
            // Reads the continent id of the row just selected; this is always a database
            // continent, since position 0 never reaches this method.
            data.continentId = mCountriesList.get(selectPosition).getContinentId();
            // Start and count are both sent as -1 here, unlike the 0 and 8 window of the hot
            // request.
            data.start = -1L;
            data.count = -1;
            requestVo.data = data;
            String surl;
            if(requestVo.mth != null && !requestVo.mth.equals("")){
                surl = URL_U.assemURLFreeTripWithEncrypt(mActivity, requestVo, requestVo.uri);
            }else{
                surl = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            }
            FreeTripResponseImpl response = new FreeTripResponseImpl(mActivity, this, HotCountriesOfContinentResponseVo.class, requestVo);
            response.startNet(surl);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /*
        * 处理控件的点击事件
        * */
    @Override
    public void onClick(View view) {
        // Only the title-bar back button is registered with this listener; any other id falls
        // through and nothing happens.
        switch (view.getId()) {
            case R.id.top_title_back_left_imageButton://头部返回键
                onBackPressed();
                break;
        }
    }

    /*
    * 设置左侧列表条目选中状态
    * */
    private void setLeftItemState(View contentView, boolean isCheck) {
        // Selected rows get the left_line background, 16 sp fake-bold text and colour ba78ff;
        // unselected rows get the normal shape, 14 sp regular text and grey 5e5e5e. The 9 dp left
        // padding is the same in both states.
        contentView.setBackgroundResource(isCheck ? R.drawable.left_line : R.drawable.shap_destinationcountryl_nomal);
        ((TextView) contentView.findViewById(R.id.country_name_textview)).setTextSize(isCheck ? 16 : 14);
        ((TextView) contentView.findViewById(R.id.country_name_textview)).getPaint().setFakeBoldText(isCheck);
        ((TextView) contentView.findViewById(R.id.country_name_textview)).setPadding(DensityUtils.dip2px(this, 9), 0, 0, 0);
        ((TextView) contentView.findViewById(R.id.country_name_textview)).setTextColor(ContextCompat.getColor(this, isCheck ? R.color.color_ba78ff : R.color.black_5e5e5e));
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        dismissDialog();
        // Only code 100000 is handled as success; any other code dismisses the dialog and shows
        // the generic error toast.
        if (responseVo.getCode() == 100000) {
            // The response class tells which of the two requests answered; both branches fill the
            // grid in the same way.
            if (responseVo instanceof HotCountriesOfContinentResponseVo) {
                HotCountriesOfContinentResponseVo response = (HotCountriesOfContinentResponseVo) responseVo;
                List<Country> cityList = null;
                if (response != null) {
                    cityList = response.getData();
                }
                // A missing list becomes an empty one, so replaceAll clears the grid instead of
                // being passed null.
                if (cityList == null) {
                    cityList = new ArrayList<>();
                }
                cityAdapter.replaceAll(cityList);
            } else if (responseVo instanceof HighVisitRateCountriesResponseVo) {
                HighVisitRateCountriesResponseVo response = (HighVisitRateCountriesResponseVo) responseVo;
                List<Country> cityList = null;
                if (response != null) {
                    cityList = response.getData();
                }
                // Same null handling as the continent branch: a reply without data leaves an empty
                // grid.
                if (cityList == null) {
                    cityList = new ArrayList<Country>();
                }
                cityAdapter.replaceAll(cityList);
            }
        } else {
            dismissDialog();
            ToastUtils.toastError();
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError volleyError, RequestVo requestVo) {
        // A failed request dismisses the dialog and shows the error toast; the grid keeps whatever
        // it showed before.
        dismissDialog();
        ToastUtils.toastError();
    }
}
