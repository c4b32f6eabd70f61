/*
 * Lists merchants page by page. Results are filtered by location, keyword and business type, first
 * from the launch intent and then from two popup pickers. onCreate reads the extras, builds the
 * views and loads page 1. onResponse gives each page to the adapter and shows an empty layout when
 * the adapter has no rows. Pulling up from the end asks for the next page, and an error steps the
 * page number back. Choosing a city or type clears the keyword, returns to page 1 and reloads.
 * Tapping a merchant fetches its spot by id; on success, POIDetailActivity opens with it.
 */
package com.taldator.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.shopping.adapter.ShoppingBusinessListAdapter;
import com.taldator.shopping.req.GetBusinessListRequestVo;
import com.taldator.shopping.resp.GetBusinessData;
import com.taldator.shopping.resp.GetBusinessResponseVo;
import com.taldator.shopping.view.SelectBusinessTypeView;
import com.taldator.shopping.view.SelectCountryCityView;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBusinessListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnResponseListener, CustomerTitleView.OnClickCustomizeHeaderListener, SelectCountryCityView.OnSelectCountryCityListener, SelectBusinessTypeView.OnBusinessTypeListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnTaskFinishListener {
    protected Context mContext;
    protected View mNoGoodsLayout;
    protected ShoppingBusinessListAdapter shoppingBusinessListAdapter;

    /**
     * Fade-in (400 ms) and fade-out (200 ms) for the dimming view behind a popup. Both are created
     * in initAnimation and applied when a popup opens and when it is dismissed.
     */
    protected AlphaAnimation mAnimStart;
    protected AlphaAnimation mAnimEnd;

    /**
     * Loading view shown before the first load and before each filter reload; any response or
     * error hides it.
     */
    protected View mBusinessLoading;

    /**
     * Anchor below which the filter popups drop down. It is hidden when mIsShowFilter is false.
     */
    protected View mPopupBaseView;
    protected View mPopupBgView;
    /**
     * A new popup is created on each filter tap. onCountryCity and onBusinessType dismiss it, so
     * they rely on a popup having been shown first.
     */
    protected PopupWindow mPopupWindow;

    // 原城市选择界面
    protected SelectCountryCityView mSelectCountryCityView;
    protected SelectBusinessTypeView mSelectBusinessTypeView;
    protected PullToRefreshListView loadMoreListView;

    protected CheckBox mDestinationCb;
    protected CheckBox mBusinessTypeCb;

    /**
     * 1-based page sent with each request. Pull-up raises it, a filter change resets it to 1, and
     * an error lowers it when above 1.
     */
    protected int mPager = 1;
    protected String mLocation = null;
    /**
     * -1 means no type filter; getBusinessList sends btype only for other values.
     */
    protected int mBusinessType = -1;
    protected String mBrandName = null;
    protected boolean mIsShowFilter = true;// 是否展示城市与商旅筛选按钮,默认是true
    protected boolean mIsHideType=false;//是否隐藏商户筛选按钮
    /**
     * Tag given to the spot HttpDataTask and checked in onHttpRequestSuccess to recognise that
     * task's result.
     */
    protected final static Integer SPOT_FLAG = 0x1001;

    /**
     * Only a non-empty brand, a non-empty location and a positive business type go into the
     * extras. Absent values keep the defaults in getIntents: null, null and -1. keyShowFilter is
     * always written.
     */
    public static Intent createIntent(Context mContext, String brandName, String location, int businessType, boolean isShowFilter) {
        Intent intent = new Intent(mContext, ShoppingBusinessListActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(brandName)) {
            bundle.putString("keyBrandName", brandName);
        }
        if (!TextUtils.isEmpty(location)) {
            bundle.putString("keyCountryName", location);
        }
        if (businessType > 0) {
            bundle.putInt("keyBusinessType", businessType);
        }
        bundle.putBoolean("keyShowFilter", isShowFilter);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Same as the five-argument form, plus isHideType, which hides the business-type button in
     * findViews.
     */
    public static Intent createIntent(Context mContext, String brandName, String location, int businessType, boolean isShowFilter, boolean isHideType) {
        Intent intent = new Intent(mContext, ShoppingBusinessListActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(brandName)) {
            bundle.putString("keyBrandName", brandName);
        }
        if (!TextUtils.isEmpty(location)) {
            bundle.putString("keyCountryName", location);
        }
        if (businessType > 0) {
            bundle.putInt("keyBusinessType", businessType);
        }
        bundle.putBoolean("keyShowFilter", isShowFilter);
        bundle.putBoolean("isHideType", isHideType);

        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Each field is overwritten only when its key exists, so missing keys keep the field
     * initialisers. With no extras at all, every default stays.
     */
    protected void getIntents() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            if (bundle.containsKey("keyBrandName")) {
                mBrandName = bundle.getString("keyBrandName");
            }
            if (bundle.containsKey("keyCountryName")) {
                mLocation = bundle.getString("keyCountryName");
            }
            if (bundle.containsKey("keyBusinessType")) {// 不存在时，默认值为-1
                mBusinessType = bundle.getInt("keyBusinessType", -1);
            }
            if (bundle.containsKey("keyShowFilter")) {// 不存在时，默认值为true
                mIsShowFilter = bundle.getBoolean("keyShowFilter", true);
            }

            if (bundle.containsKey("isHideType")){
                mIsHideType=bundle.getBoolean("isHideType",false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping_business_list);

        mContext = this;

        // getIntents has to come before findViews, which reads mLocation for the title and reads
        // mIsShowFilter and mIsHideType for the filter bar.
        getIntents();
        findViews();

        initAnimation();
        // The loading view covers this first load. Later pages rely on the pull-to-refresh
        // indicator instead.
        mBusinessLoading.setVisibility(View.VISIBLE);
        getBusinessList();
    }

    protected void findViews() {
        CustomerTitleView mTitleView = (CustomerTitleView) findViewById(R.id.businessHeader);
        mTitleView.setOnCustomizeHeaderListener(this);
        // The title shows the passed-in location if there is one. Choosing a city later changes
        // only the checkbox label, not this title.
        if (!TextUtils.isEmpty(mLocation)) {
            mTitleView.setMiddleText(mLocation);
        } else {
            mTitleView.setMiddleText(getString(R.string.shopping_act_budiness_list));
        }

        mBusinessLoading = findViewById(R.id.businessLoading);

        mPopupBgView = findViewById(R.id.popup_layout_bg);

        mPopupBaseView = findViewById(R.id.destination);

        // Hides the filter bar and its bottom divider. The destination button below still gets its
        // click listener.
        if (!mIsShowFilter) {
            mPopupBaseView.setVisibility(View.GONE);
            findViewById(R.id.destinationBottomView).setVisibility(View.GONE);
        }

        findViewById(R.id.destinationBtn).setOnClickListener(this);
        LinearLayout businessTypeBtn =(LinearLayout)findViewById(R.id.businessTypeBtn);
        if(mIsHideType){//隐藏商户类型
            businessTypeBtn.setVisibility(View.GONE);

        }else{
            businessTypeBtn.setVisibility(View.VISIBLE);
            businessTypeBtn.setOnClickListener(this);
        }


        mDestinationCb = (CheckBox) findViewById(R.id.destinationName);

        mBusinessTypeCb = (CheckBox) findViewById(R.id.businessTypeTitle);

        loadMoreListView = (PullToRefreshListView) findViewById(R.id.businessListView);
        loadMoreListView.setOnItemClickListener(this);
        loadMoreListView.setOnRefreshListener(this);
        // Only pull-from-end is enabled, so paging is driven by onPullUpToRefresh, and the empty
        // onPullDownToRefresh goes unused.
        loadMoreListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        shoppingBusinessListAdapter = new ShoppingBusinessListAdapter(mContext);
          loadMoreListView.setAdapter(shoppingBusinessListAdapter);

        mNoGoodsLayout = findViewById(R.id.layoutNoGoods);
        mNoGoodsLayout.setVisibility(View.GONE);

        // Both picker views are built once and reused by every popup. The city view starts loading
        // its data here.
        mSelectCountryCityView = new SelectCountryCityView(mContext);
        mSelectCountryCityView.getCountryCity();
        mSelectCountryCityView.setOnSelectCountryCityListener(this);

        mSelectBusinessTypeView = new SelectBusinessTypeView(mContext);
        mSelectBusinessTypeView.setOnBusinessTypeListener(this);

    }

    protected void initAnimation() {
        mAnimStart = new AlphaAnimation(0, 1);
        mAnimStart.setDuration(400);
        mAnimStart.setFillAfter(true);
        mAnimEnd = new AlphaAnimation(1, 0);
        mAnimEnd.setDuration(200);
        mAnimEnd.setFillAfter(true);
    }

    /**
     * With no network nothing is sent, so no response or error callback follows. Each request
     * sends platform "1" and 10 items per page, and adds location, keyword and type only when they
     * are set. For example, page 3 with type 2 and no keyword sends page 3, count 10 and btype
     * "2".
     */
    protected void getBusinessList() {
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            mNoGoodsLayout.setVisibility(View.GONE);
            GetBusinessListRequestVo reqVo = new GetBusinessListRequestVo();
            GetBusinessListRequestVo.GetBusinessListRequestData data = new GetBusinessListRequestVo.GetBusinessListRequestData();
            data.setPlatform("1");
            data.setPage(mPager);
            data.setCount(10);
            if (!TextUtils.isEmpty(mLocation)) {// 有可能没有传目的地
                data.setLocation(mLocation);
            }
            if (!TextUtils.isEmpty(mBrandName)) {// 有可能不需要关键字查询
                data.setKeyword(mBrandName);
            }
            if (mBusinessType != -1) {// 有可能不需要按营业类型查询
                data.setBtype(mBusinessType + "");
            }
            reqVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mContext, reqVo, Constants.GET_BUSINESS_LIST);
            // reqVo is passed along so that it comes back with the response in onResponse or
            // onErrorResponse.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, reqVo, GetBusinessResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The pull indicator ends and the loading view hides before the result is checked, so both
        // close even on a non-success code.
        loadMoreListView.onRefreshComplete();
        mBusinessLoading.setVisibility(View.GONE);
        if (responseVo instanceof GetBusinessResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetBusinessResponseVo vo = (GetBusinessResponseVo) responseVo;
                if (vo != null) {
                    List<GetBusinessData> list = vo.getData();
                    // Each page's list is handed to setBusinessList. Rows are cleared only in the
                    // filter handlers, so the adapter decides how pages combine.
                    shoppingBusinessListAdapter.setBusinessList(list);
                    // The empty layout shows when the adapter has no rows after this page; the
                    // next getBusinessList call hides it again.
                    if (shoppingBusinessListAdapter.getCount() < 1) {
                        mNoGoodsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo reponseVo) {
        loadMoreListView.onRefreshComplete();
        // Undoes the increment from onPullUpToRefresh, so the next pull asks for the same page
        // again. Page 1 is never lowered.
        if (mPager > 1) {
            mPager--;
        }
        mBusinessLoading.setVisibility(View.GONE);
        if (shoppingBusinessListAdapter.getCount() < 1) {
            mNoGoodsLayout.setVisibility(View.VISIBLE);
        }
        Log_U.Log_d("Tag", reponseVo.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.destinationBtn:
                // The checked box marks which filter is open; the popup's dismiss listener
                // unchecks both boxes.
                mDestinationCb.setChecked(true);
                createDestinationPopup(mSelectCountryCityView);
                break;
            case R.id.businessTypeBtn:
                mBusinessTypeCb.setChecked(true);
                createDestinationPopup(mSelectBusinessTypeView);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the inner ListView are subtracted to get the adapter index; negative
        // results are ignored.
        int i = position - loadMoreListView.getRefreshableView().getHeaderViewsCount();
        if (i >= 0) {
            GetBusinessData mData = shoppingBusinessListAdapter.getItem(i);
            /** 跳转到POI详情页 **/
            String spotId = mData.getSpotId();
            // The spot id must parse as a long. If parsing or starting the task throws, the dialog
            // closes and nothing opens. The id goes as a one-element JSON array to the thin-spots
            // endpoint, tagged with SPOT_FLAG. The tracking event below is sent in both cases.
            try{
                showDialog();
                long llspotId = Long.parseLong(spotId);
                List<Long> listSpotid=new ArrayList<>();
                listSpotid.add(llspotId);
                HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/ids", mContext, SPOT_FLAG);
                task.setOnTaskFinishListener(this);
                task.addParam("spotIds", JsonUtils.bean2json(listSpotid));
                task.execute();
            }catch (Exception e){
                dismissDialog();
            }

            GoogleGTM_U.sendV3event("shopping_list", "commercial tenant_list", "click", 0L);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("shopping_home_commercial tenant_list");
    }

    /**
     * The popup is focusable and is given a background drawable, so tapping outside closes it.
     * That fires the dismiss listener, which unchecks both boxes and fades out the dimming view.
     */
    protected void createDestinationPopup(View popupView) {
        mPopupWindow = new PopupWindow(popupView,// 参数1：该Popup Window的视图
                ViewGroup.LayoutParams.MATCH_PARENT, // 参数2：该Popup Window的宽
                ViewGroup.LayoutParams.WRAP_CONTENT, // 参数3：该Popup Window的高
                true); // 参数4：该Popup Window的焦点

        mPopupWindow.setTouchable(true); // 设置Popup Window可触摸

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mDestinationCb.setChecked(false);
                mBusinessTypeCb.setChecked(false);
                mPopupBgView.setVisibility(View.GONE);
                mPopupBgView.setAnimation(mAnimEnd);
            }
        });
        // 如果希望实现点击Popup外部后Popup消失的效果，必须设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup drops below the filter bar, and then the dimming view fades in behind it.
        mPopupWindow.showAsDropDown(mPopupBaseView);

        mPopupBgView.setVisibility(View.VISIBLE);
        mPopupBgView.setAnimation(mAnimStart);

    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    public void onCountryCity(String cityName) {
        // An empty name puts back the default label and clears the location filter. The keyword is
        // cleared so that the reload filters only by city and type.
        if (TextUtils.isEmpty(cityName)) {
            mDestinationCb.setText(getString(R.string._destination));
        } else {
            mDestinationCb.setText(cityName);
        }
        mBrandName = null;
        mLocation = cityName;

        // dismiss triggers the dismiss listener, which unchecks both filter boxes.
        mPopupWindow.dismiss();

        // Resetting to page 1 and clearing the rows before reloading keeps old results from mixing
        // with the new filter.
        mPager = 1;
        shoppingBusinessListAdapter.clearBusinessList();
        mBusinessLoading.setVisibility(View.VISIBLE);
        getBusinessList();
    }

    @Override
    public void onBusinessType(int businessType, String businessName) {
        if (TextUtils.isEmpty(businessName)) {
            mBusinessTypeCb.setText(getString(R.string._business_type));
        } else {
            mBusinessTypeCb.setText(businessName);
        }
        // Same reset as onCountryCity. The chosen type is sent as given unless it equals -1.
        mBrandName = null;
        mBusinessType = businessType;

        mPopupWindow.dismiss();

        mPager = 1;
        shoppingBusinessListAdapter.clearBusinessList();
        mBusinessLoading.setVisibility(View.VISIBLE);
        getBusinessList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without network the indicator ends and mPager is left unchanged. Otherwise the page
        // number rises before the request is sent.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            mPager++;
            getBusinessList();
        } else {
            loadMoreListView.onRefreshComplete();
        }
    }

    @Override
    public void onHttpRequestSuccess(int key, int taskId, Object results, Object otherObjs) {

        dismissDialog();
        // The cast expects a String. Only a result whose tag is SPOT_FLAG and whose text is
        // non-empty is parsed into a Spot array. The first spot is passed as serializable "poiObj"
        // to POIDetailActivity, with comeFromPois 1 and isCanBooking true. An empty array or a
        // null first element opens nothing.
        String spots = (String) results;
        if (otherObjs == SPOT_FLAG && !TextUtils.isEmpty(spots)) {
            Spot[] poiObjs = (Spot[]) JsonUtils.json2bean(spots, Spot[].class);

            if (poiObjs != null&&poiObjs.length>0) {

                Spot poi = poiObjs[0];

                if (poi != null) {

                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putSerializable("poiObj", poi);
                    intent.putExtras(bd);
                    intent.putExtra("comeFromPois", 1);
                    intent.putExtra("isCanBooking", true);
                    intent.setClass(mContext, POIDetailActivity.class);

                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int key, int taskId, Object error, Object otherObjs) {
        // Only closes the dialog; no detail page is opened.
        dismissDialog();
    }
}
