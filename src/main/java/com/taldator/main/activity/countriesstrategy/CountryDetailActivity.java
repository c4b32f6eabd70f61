/*
 * Opens a city or a country detail screen, depending on which intent extras are present: a City
 * object, a Country object, a city id or a country id. A City object goes straight into a
 * CityDetailFragment; a city id goes through GetDESCityByIdLoader, whose onCityLoadFinish callback
 * builds the same fragment; a country goes to the server by id, and onHttpSuccess shows it in a
 * CountryDetailFragment. Each path records the item with CityAndCountryCache, then adds the
 * fragment to R.id.realtabcontent under tag "0".
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.cache.CityAndCountryCache;
import com.taldator.main.util.loader.GetDESCityByIdLoader;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;

/**
 * 页面类：国家详情页面
 * 功能：根据映射数据条件，展示不同的国家详情数据
 * */
public class CountryDetailActivity extends BaseFragmentActivity implements OnHttpFinishListener, GetDESCityByIdLoader.OnLoadCityFinish {
    private FragmentManager mFm                   = getSupportFragmentManager();//获取FragmentManager
    private FragmentTransaction mft;
    private Country                mCountry;
    private String                 mCountryId;
    private City mCity;
    private String                 mCityId;
    /**
     * Set to the newest instance in onCreate, so code outside the activity can reach it through
     * this static field.
     */
    public static CountryDetailActivity instance = null;
    /**
     * Holds the last fragment added, which may be either a CityDetailFragment or a
     * CountryDetailFragment.
     */
    public Fragment cityDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.city_and_country_detail_layout);
        initView();
        //获取映射数据
        fetchIntent(getIntent());
    }

    /*
    * 获取国家或城市ID/对象(其中一个)，通过处理不同参数的国家/城市ID,请求服务器以获取该城市对象
    * */
    private void fetchIntent(Intent intent) {
        mCity = (City) intent.getSerializableExtra("keyCity");
        mCountry = (Country) intent.getSerializableExtra("keyCountry");
        mCityId = intent.getStringExtra("cityId");
        mCountryId = intent.getStringExtra("countryId");
        // Each extra is checked on its own, so an intent with several of them adds several
        // fragments to the same container.
        if (mCity != null) {
            loadCity(mCity);//加载当前城市的详情信息
        }
        if (mCountry != null) {
            loadCountry(mCountry.getCountryId());//加载当前国家的详情信息
        }
        if (mCityId != null) {
            loadCity(mCityId);//加载当前城市的详情信息
        }
        if (mCountryId != null) {
            // The id string must be numeric; Long.parseLong throws NumberFormatException
            // otherwise.
            loadCountry(Long.parseLong(mCountryId));//加载当前国家的详情信息
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras of the new intent are read in the same way, so their fragments are added on
        // top of those already in the container.
        fetchIntent(intent);
        super.onNewIntent(intent);
    }

    private void initView() {
    }

    //显示城市详情信息
    public void loadCity(String city) {
        // The dialog stays up until onCityLoadFinish dismisses it.
        showDialog();
        new GetDESCityByIdLoader(this).load(city);
    }

    //跳转到城市详情界面
    public void loadCity(City city) {
        if (city != null) {
            CityAndCountryCache.gotoCity(city, this);
            mft = mFm.beginTransaction();
            cityDetailFragment = new CityDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCountry", false);
            // The fragment receives isCountry false, from "second", a country looked up in
            // DBCountry by a fixed code, and the city itself.
            Country country = DBCountry.getCountry("TH");
            bundle.putString("from", "second");
            bundle.putSerializable("country", country);
            bundle.putSerializable("city", city);
            cityDetailFragment.setArguments(bundle);
            mft.add(R.id.realtabcontent, cityDetailFragment, "0");
            Log_U.Log_d("cityFragment", "citydatacreate");
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, at the cost of the fragment being missing if that state is
            // later restored.
            mft.commitAllowingStateLoss();
        }
    }

    //显示国家详情信息
    public void loadCountry(long country) {
        // Countries passed as objects are also fetched again by id, so the fragment always shows
        // the server's copy.
        getCountryById(country);
    }

    /*
    * 【请求网络】根据国家ID获取国家信息
    * */
    private void getCountryById(long countryId) {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            CountryByCountryIdRequestVo requestVo = new CountryByCountryIdRequestVo();
            Country data = new Country();
            data.setCountryId(countryId);
            requestVo.setData(data);
            // This request always uses the plain URL builder and makes no mth check.
            String surl = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            FreeTripResponseImpl response = new FreeTripResponseImpl(mActivity, this, CountryByCountryIdResponseVo.class, requestVo);
            response.startNet(surl);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * 【请求网络】网络数据加载成功回到界面
     * */
    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        dismissDialog();
        // Codes other than 100000 only dismiss the dialog, with no message.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof CountryByCountryIdResponseVo) {
                CountryByCountryIdResponseVo response = (CountryByCountryIdResponseVo) responseVo;
                Country data = null;
                if (response != null){
                    data = response.getData();
                }
                if(data != null){
                    CityAndCountryCache.gotoCountry(data, this);
                    mft = mFm.beginTransaction();
                    cityDetailFragment = new CountryDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCountry", true);
                    bundle.putSerializable("country", data);
                    bundle.putString("from", "second");
                    cityDetailFragment.setArguments(bundle);
                    mft.add(R.id.realtabcontent, cityDetailFragment, "0");
                    Log_U.Log_d("cityFragment", "countrydatacreate");
                    mft.commitAllowingStateLoss();
                }else {
                    // A success code with no country data is reported with the same failure toast
                    // as a network error.
                    Toast_U.showToast(this, "加载国家信息失败！");
                }
            }
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError volleyError, RequestVo requestVo) {
        dismissDialog();
        Toast_U.showToast(this, "加载国家信息失败！");
    }


    @Override
    public void onCityLoadFinish(City mCity, String from) {
        dismissDialog();
        Log_U.Log_d("cityFragment", "tag==" + from);
        // Only results tagged "id" are handled; any other tag just dismisses the dialog.
        if (from.equals("id")) {
            if (mCity != null) {
                CityAndCountryCache.gotoCity(mCity, this);
                mft = mFm.beginTransaction();
                cityDetailFragment = new CityDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCountry", false);
                // Same arguments as loadCity(City), so a city loaded by id and a city passed as an
                // object show the same fragment.
                Country country = DBCountry.getCountry("TH");
                bundle.putString("from", "second");
                bundle.putSerializable("country", country);
                bundle.putSerializable("city", mCity);
                cityDetailFragment.setArguments(bundle);
                mft.add(R.id.realtabcontent, cityDetailFragment, "0");
                mft.commitAllowingStateLoss();
            } else {
                Toast_U.showToast(this, "获取城市信息失败");
            }
        }

    }
}
