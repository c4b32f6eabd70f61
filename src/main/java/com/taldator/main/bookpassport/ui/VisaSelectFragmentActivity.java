/*
 * Shows visa offerings for one country, taken from the "country_code" intent extra, as a header
 * plus a tab pager of fragments. On create it requests country info for the header and, when a
 * province is known from the intent or from Tools_U.getLocationAddress, the product list for that
 * province. Both replies come back through onResponse, which tells them apart by response class.
 * Each tab fragment registers itself in onAttachFragment as an
 * OnVisaSelectFragmentResponseListener, and updataVisaData pushes the stored product data only to
 * the fragment of the current tab, again on every page change. For "TW" the city picker and the
 * announcement tab are dropped, so tab indexes map to fragments differently, and a province picked
 * in PNewActivity returns through onActivityResult and reloads the list.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.VisaAnnouncementFragment;
import com.taldator.fragment.VisaCommonProblemFragment;
import com.taldator.fragment.VisaExplainFragment;
import com.taldator.fragment.VisaListFragment;
import com.taldator.inter.OnBlurImageListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetCountryVisaInfoData;
import com.taldator.net.request.GetCountryVisaInfoRequestVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.response.CountryProductsResponseData;
import com.taldator.net.response.GetCountryInfoResponseVo;
import com.taldator.net.response.GetCountryProductsResponseVo;
import com.taldator.net.response.GetCountryVisaInfoNewResponseVo;
import com.taldator.net.response.VisaDataNewInfo;
import com.taldator.net.response.VisaStrategiesNewInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.BlurBuilder;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.PagerSlidingTabStrip;

public class VisaSelectFragmentActivity extends BaseFragmentActivity implements ResponseListener , View.OnClickListener {

    String tag                           = VisaSelectFragmentActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private PagerSlidingTabStrip indicator;
    /**
     * One listener slot per tab fragment type, filled in onAttachFragment; a slot stays null until
     * its fragment attaches, and updataVisaData skips null slots.
     */
    private OnVisaSelectFragmentResponseListener mOnVisaListFragmentListener;
    private OnVisaSelectFragmentResponseListener mOnVisaExplainFragmentDataListener;
    private OnVisaSelectFragmentResponseListener mOnVisaAnnouncementListener;
    private OnVisaSelectFragmentResponseListener mOnVisaCommonProblemListener;
    /**
     * Last product list from the server; null until the first successful
     * GetCountryProductsResponseVo, and page changes push data only once it is set.
     */
    private CountryProductsResponseData          countryProductsResponseData;//服务端获取签证数据
    private ImageView                            left_back, city_bg;
    private RelativeLayout                       visa_select_top_city_relativeLayout;
    private String                               top_title;
    /**
     * Index 0 holds the province code sent to the server, index 1 the display name shown in
     * visa_top_city; both stay null until a location is found or picked.
     */
    private String[]                             province             = new String[2];
    private TextView visa_top_city, visa_check_rate, visa_sold_num, visa_sold_num_type_textview;
    private View top_layput;
    private String countryCode;
    /**
     * Called when the header image finishes loading; it hops to the UI thread with runOnUiThread
     * so the view work in setTopTitleBlur runs there whatever thread delivers the callback.
     */
    DataTransfer.BitmapCompleteListener bitmapBitmapCompleteListener = new DataTransfer.BitmapCompleteListener() {

                                                                                @Override
                                                                                public void onLoadingComplete(String imageUri,
                                                                                                              View view,
                                                                                                              Bitmap loadedImage) {
                                                                                    runOnUiThread(new Runnable() {

                                                                                        @Override
                                                                                        public void run() {
                                                                                            setTopTitleBlur();
                                                                                        }
                                                                                    });
                                                                                }
                                                                            };

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each fragment is cast to the listener interface, so each of these four fragment classes
        // must implement it or the cast throws a ClassCastException.
        if (fragment instanceof VisaListFragment) {
            mOnVisaListFragmentListener = (OnVisaSelectFragmentResponseListener) fragment;
        } else if (fragment instanceof VisaExplainFragment) {
            mOnVisaExplainFragmentDataListener = (OnVisaSelectFragmentResponseListener) fragment;
        } else if (fragment instanceof VisaAnnouncementFragment) {
            mOnVisaAnnouncementListener = (OnVisaSelectFragmentResponseListener) fragment;
        } else if (fragment instanceof VisaCommonProblemFragment) {
            mOnVisaCommonProblemListener = (OnVisaSelectFragmentResponseListener) fragment;
        }

        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, and initview must follow it because it
        // looks up views and builds the tabs.
        setContentView(R.layout.activity_visa_select_fragment_layout);
        super.onCreate(savedInstanceState);

        initview();
        // The province comes first from the "intent_visa_location" extra, then from the stored
        // location; it counts only when the array has exactly two non-empty entries, code then
        // name. Without a usable one no product request is made, and the tabs get no data until
        // the user picks a province.
        String[] myprovince = getIntent().getStringArrayExtra("intent_visa_location");
        if (myprovince != null && myprovince.length == 2 && !TextUtils.isEmpty(myprovince[0]) && !TextUtils.isEmpty(myprovince[1])) {
            visa_top_city.setText(myprovince[1]);
            province[0] = myprovince[0];
            province[1] = myprovince[1];
            getVisaListByProvince();
        } else {
            myprovince = Tools_U.getLocationAddress(this);
            if (myprovince != null && myprovince.length == 2 && !TextUtils.isEmpty(myprovince[0]) && !TextUtils.isEmpty(myprovince[1])) {
                visa_top_city.setText(myprovince[1]);
                province[0] = myprovince[0];
                province[1] = myprovince[1];
                getVisaListByProvince();
            }
        }

        // Country info for the header is requested in every case, after any product request, so
        // two requests can be in flight at once, each showing the dialog and each reply closing
        // it.
        initData();
    }

    /**
     * Shared by startup and the refresh click: shows the current name and reloads products for the
     * current code, so province must already be filled.
     */
    private void getVisaListByProvince() {
        visa_top_city.setText(province[1]);
        getCountryProducesData(province[0]);
    }

    private void initview() {

        visa_select_top_city_relativeLayout = (RelativeLayout) findViewById(R.id.visa_select_top_city_relativeLayout);
        visa_select_top_city_relativeLayout.setOnClickListener(this);

        visa_top_city = (TextView) findViewById(R.id.visa_select_top_city_name);
        visa_check_rate = (TextView) findViewById(R.id.visa_check_rate);//通过率

        visa_sold_num = (TextView) findViewById(R.id.visa_sold_num);//已售份数

        visa_sold_num_type_textview = (TextView) findViewById(R.id.visa_sold_num_type_textview);

        left_back = (ImageView) findViewById(R.id.vias_select_back_left);
        left_back.setOnClickListener(this);
        city_bg = (ImageView) findViewById(R.id.visa_seclect_top_city_bg);
        top_layput = findViewById(R.id.visa_seclect_top_title_layout);
        findViewById(R.id.top_title_right_imageButton).setOnClickListener(this);

        // For "TW" the city picker is hidden and the sold-count label uses the rutaizheng string;
        // setTabViewtitle checks the same code again to build the tab set.
        countryCode = getIntent().getStringExtra("country_code");
        if(String_U.equal(countryCode,"TW")){
            visa_select_top_city_relativeLayout.setVisibility(View.GONE);
            visa_sold_num_type_textview.setText(R.string.visaselectfragmentactivity_rutaizheng);
        }
        // Must run after countryCode is read, because the tab set depends on it.
        setTabViewtitle();
    }

    private void initData() {

        getCountryInfo();
    }

    //获取当地签证 数据
    private void getCountryInfo() {
        // Without a network a toast is shown and no dialog opens, so the header keeps its layout
        // defaults.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            return;
        }

        showDialog();

        // The request carries only the country code, no province, and its reply is parsed as
        // GetCountryInfoResponseVo, which onResponse routes to updateView.
        String country_code = getIntent().getStringExtra("country_code");

        GetProductsRequestVo mGetProductsRequestVo = new GetProductsRequestVo();
        GetProductsRequestData mGetProductsRequestData = new GetProductsRequestData();
        mGetProductsRequestData.setCountry_code(country_code);
        mGetProductsRequestVo.setData(mGetProductsRequestData);


        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountryInfoResponseVo.class);

        String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo,
                Constants.GET_COUNTRY_INFO);

        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Runs BlurBuilder.partBlur on the header image together with the title layout; it is started
     * from the image-load callback, so it runs after the image request completes. top_title was
     * set in updateView before that request, and the callback joins it with a suffix string picked
     * by the country code.
     */
    private void setTopTitleBlur() {
        BlurBuilder mBlurBuilder = new BlurBuilder(this);
        mBlurBuilder.partBlur(city_bg, top_layput, new OnBlurImageListener() {

            @Override
            public void setOnBlurImage(Bitmap bitmap) {
                String s = top_title + getString(R.string.visaselectfragmentactivity_visa);
                if (String_U.equal(countryCode,"TW")) {
                    s = top_title + getString(R.string.visaselectfragmentactivity_rutaizheng);
                }
            }
        });
    }

    /**
     * Builds tab titles and fragment classes in matching order: three tabs (list, explain, common
     * problems) for "TW", four (list, explain, announcement, common problems) otherwise. The
     * switch in updataVisaData depends on this order, so changing one means changing the other.
     */
    private void setTabViewtitle() {
        TabFragmentPagerAdapter madapter;
        if (String_U.equal(countryCode, "TW")) {
            visa_select_top_city_relativeLayout.setVisibility(View.GONE);
            visa_sold_num_type_textview.setText(getString(R.string.visaselectfragmentactivity_rutaizheng));
            String[] title = {
                    getString(R.string.visaselectfragmentactivity_select_rutaizheng),
                    getString(R.string.visaselectfragmentactivity_rutaizhengshuoming),
                    getString(R.string.visaselectfragmentactivity_changjianwenti)
            };
            Class[] fragments = {VisaListFragment.class, VisaExplainFragment.class,
                    VisaCommonProblemFragment.class};
            madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, title, null, 1);
        } else {
            String[] title = {
                    getString(R.string.visaselectfragmentactivity_visa_list),
                    getString(R.string.visaselectfragmentactivity_visa_shuoming),
                    getString(R.string.visaselectfragmentactivity_shiguan_gonggao),
                    getString(R.string.visaselectfragmentactivity_changjian_wenti)
            };
            Class[] fragments = {VisaListFragment.class, VisaExplainFragment.class,
                    VisaAnnouncementFragment.class,
                    VisaCommonProblemFragment.class};
            madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, title, null, 1);
        }


        indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        setTabsValue();
        mViewPager = (ViewPager) findViewById(R.id.visa_pager);
        // A limit of 4 covers every tab, so once created the fragments stay alive and their
        // listener slots keep pointing at live instances while the user swipes.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(madapter);
        indicator.setViewPager(mViewPager);
        indicator.setCurrentItem(0);
        // On each page change the stored product data is pushed again to the newly selected tab,
        // since updataVisaData serves only the current one; before the first reply there is
        // nothing to send.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (countryProductsResponseData != null) {
                    updataVisaData();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {

        // 获取屏幕的分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();

        indicator.setShouldExpand(true);
        indicator.setDividerColor(getResources().getColor(R.color.divide_line_color));

        // Sizes are given in dp or sp and converted to pixels with the screen metrics; for example
        // 8 dp at density 2.0 gives 16 px, and the int cast drops any fraction.
        indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm));
        // A height of 0 dp makes the underline under the tab row 0 px tall.
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));

        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置Tab标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        indicator.setTextColor(R.color.indicator_tab_main_text_color);

        // 设置Tab Indicator的颜色
        indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));

        // 设置Tab标题的图标
        indicator.setIconHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));

        // 设置Tab标题文字的左右padding
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
    }

    /**
     * Fills the header from a country info reply; a null reply leaves it as is, and an empty
     * country name falls back to a fixed string. The count gets a unit suffix and the rate a
     * percent sign, so 1200 and 98 become "1200" plus the unit string and "98%".
     */
    private void updateView(CountryProductsResponseData responseData) {

        if (responseData != null) {
            if (!TextUtils.isEmpty(responseData.getCountry())) {
                top_title = responseData.getCountry();
            } else {
                top_title = getString(R.string.visaselectfragmentactivity_norvenia_norvenia);
            }
            visa_sold_num.setText(responseData.getSuccess_count() + getString(R.string.visaselectfragmentactivity_fen));
            visa_check_rate.setText(responseData.getSuccess_rate()+"%");
            String url = responseData.getApp_head_img();
            // The image is center-cropped into city_bg with a default drawable shown meanwhile,
            // and its completion listener starts the title blur.
            DataTransfer.getDataTransferInstance(this).requestImage(city_bg, url, R.drawable.default_visa_select_top, ImageView.ScaleType.CENTER_CROP, bitmapBitmapCompleteListener);
        }
    }


    /**
     * Asks for the country's visa handling info; the reply is parsed as
     * GetCountryVisaInfoNewResponseVo, and onResponse writes its strategy description into
     * visa_top_city.
     */
    private void getDataFromServer() {
        showDialog();
        DataTransfer mDataTransfer = DataTransfer.getDataTransferInstance(this);

        GetCountryVisaInfoRequestVo getCountryVisaInfoRequestVo = new GetCountryVisaInfoRequestVo();
        GetCountryVisaInfoData getCountryVisaInfoData = new GetCountryVisaInfoData();
        getCountryVisaInfoData.country_code = getIntent().getExtras().getString("country_code");
        getCountryVisaInfoRequestVo.data = getCountryVisaInfoData;
        String url = URL_U.assemURLPlusStringAppKey(this, getCountryVisaInfoRequestVo, Constants.GET_VISAHANDLETYPE_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountryVisaInfoNewResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    // 通知View更新数据
    private void updataVisaData() {
        // Stamps the activity's country code onto the data, then delivers it only to the fragment
        // of the current tab. If the list fragment has not attached yet, delivery waits 500 ms;
        // otherwise it is posted with no delay. The current tab is read when the Runnable runs,
        // not when it is posted.
        if (countryProductsResponseData != null) {

            countryProductsResponseData.setCountryCode(countryCode);

            long delayedTime = 500;
            if (mOnVisaListFragmentListener != null) {
                delayedTime = 0;
            }

            // new Handler() binds to the looper of the calling thread, so the Runnable runs on
            // that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (mViewPager.getCurrentItem()) {
                        case 0: {
                            // A null slot means that fragment has not attached yet, so nothing is
                            // delivered this round; the next page change sends the data again.
                            if (mOnVisaListFragmentListener != null) {
                                mOnVisaListFragmentListener.onResponseData(countryProductsResponseData);
                            }
                            break;
                        }
                        case 1: {
                            if (mOnVisaExplainFragmentDataListener != null) {
                                mOnVisaExplainFragmentDataListener.onResponseData(countryProductsResponseData);

                            }
                            break;
                        }
                        // Index 2 is the common problems tab for "TW" and the announcement tab
                        // otherwise, matching the arrays in setTabViewtitle; index 3 exists only
                        // in the four-tab set.
                        case 2: {
                            if (String_U.equal(countryCode, "TW")) {
                                if (mOnVisaCommonProblemListener != null) {
                                    mOnVisaCommonProblemListener.onResponseData(countryProductsResponseData);
                                }
                            } else {
                                if (mOnVisaAnnouncementListener != null) {
                                    mOnVisaAnnouncementListener.onResponseData(countryProductsResponseData);
                                }
                            }
                            break;
                        }
                        case 3: {
                            if (mOnVisaCommonProblemListener != null) {
                                mOnVisaCommonProblemListener.onResponseData(countryProductsResponseData);
                            }
                            break;
                        }
                    }
                }
            }, delayedTime);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Any code other than 100000 only closes the dialog, with no message. Success replies are
        // told apart by class, which is the class each request handed to UpdateResponseImpl.
        if (responseVo.getCode() != 100000) {
            dismissDialog();
        } else {
            if (responseVo instanceof GetCountryProductsResponseVo) {
                dismissDialog();
                GetCountryProductsResponseVo countryProductsRespnoseVo = (GetCountryProductsResponseVo) responseVo;
                // The product data is kept so later page changes can resend it to other tabs.
                countryProductsResponseData = countryProductsRespnoseVo.getData();
                // 更新View
                updataVisaData();
            } else if (responseVo instanceof GetCountryVisaInfoNewResponseVo) {

                GetCountryVisaInfoNewResponseVo countryVisaInfoNewRespnoseVo = (GetCountryVisaInfoNewResponseVo) responseVo;
                // Each level is null-checked, and the text changes only when a strategies object
                // is present.
                if (null != countryVisaInfoNewRespnoseVo) {
                    VisaDataNewInfo visaDataInfo = countryVisaInfoNewRespnoseVo.getData();
                    if (null != visaDataInfo) {
                        VisaStrategiesNewInfo visaStrategieNewInfo = visaDataInfo.getStrategies();
                        if (null != visaStrategieNewInfo) {
                            String workAreaInfo = visaStrategieNewInfo.getStrategy_des();
                            visa_top_city.setText(workAreaInfo);
                        }
                    }
                }
            } else if (responseVo instanceof GetCountryInfoResponseVo) {
                // A country info reply closes the dialog and fills the header.
                dismissDialog();
                //当地签证数据信息
                GetCountryInfoResponseVo mGetCountryInfoResponseVo = (GetCountryInfoResponseVo) responseVo;
                updateView(mGetCountryInfoResponseVo.getData());
            }

        }
    }


    /**
     * Requests the product list for one province of the current country; the reply comes back as
     * GetCountryProductsResponseVo, which onResponse stores and pushes to the current tab. Without
     * a network it shows a toast and returns before opening the dialog.
     */
    private void getCountryProducesData(String provinceCode) {

        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            return;
        }

        showDialog();

        String country_code = getIntent().getStringExtra("country_code");

        GetProductsRequestVo mGetProductsRequestVo = new GetProductsRequestVo();
        GetProductsRequestData mGetProductsRequestData = new GetProductsRequestData();
        mGetProductsRequestData.setCountry_code(country_code);
        mGetProductsRequestData.setProvince_code(provinceCode);
        mGetProductsRequestVo.setData(mGetProductsRequestData);


        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountryProductsResponseVo.class);

        String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo,
                Constants.GET_VISA_PACKAGE_lIST);

        mGeneralResponseImpl.startNet(url);
    }


    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network failures close the dialog and show the same generic failure toast, whether or
        // not a ResponseVo came back.
        dismissDialog();
        if (responseVo != null) {
            if (TextUtils.isEmpty(responseVo.getMessage())) {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }else{
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
            return ;
        }

        Toast_U.showToast(this, R.string.get_data_failed_str);

    }

    //添加刷新重置点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshTextView:
                getVisaListByProvince();
                break;
            // The chat button passes "1" and the country code to XNTalker_U.noProductParams, then
            // opens chat through Utils.startChatActivity or straight into ChatActivity, depending
            // on Constants.ChatIsOpenLogin.
            case R.id.top_title_right_imageButton:
                XNTalker_U.noProductParams(this, "1",getIntent().getStringExtra("country_code"));
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(VisaSelectFragmentActivity.this);
                }else {
                    startActivity(new Intent(VisaSelectFragmentActivity.this, ChatActivity.class));
                }
                break;
            case R.id.vias_select_back_left:
                onBackPressed();
                break;
            // The city bar and the long-term residence view both open PNewActivity with the
            // current province array and shown name, under request code 101, which
            // onActivityResult checks.
            case R.id.visa_select_top_city_relativeLayout:
            case R.id.visa_select__long_term_residence: {
                Intent i = new Intent();
                i.setClass(this, PNewActivity.class);
                i.putExtra("selectProvince", province);
                i.putExtra("visaAddressValue", visa_top_city.getText().toString());
                startActivityForResult(i, 101);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a reply with both request and result code 101 is handled. The list reloads only
        // when the returned province code differs from the current one, so picking the same
        // province sends no request.
        if (
                requestCode == 101
                        && resultCode == 101) {

            if (data != null) {
                if (province != null && !data.getStringExtra("provinceCode").equals(province[0])) {
                    province[0] = data.getStringExtra("provinceCode");
                    province[1] = data.getStringExtra("provinceName");
                    visa_top_city.setText(province[1]);
                    getCountryProducesData(province[0]);
                }
            }
        }
    }

    /**
     * Implemented by the tab fragments so the activity can hand them product data; it is called
     * from the Runnable that updataVisaData posts.
     */
    public interface OnVisaSelectFragmentResponseListener {
        public void onResponseData(CountryProductsResponseData responseData);
    }
}
