/*
 * Shows a shopping home screen: onCreate reads whether the screen was opened from a bottom tab,
 * wires the scroll view and an entry button, styles the status bar and the title bar, and then
 * requests the index data. The request runs through UpdateResponseImpl, which calls back
 * onResponse or onErrorResponse on this activity, and either callback closes the loading dialog.
 * onResponse passes the data to applyData, which hands each of the four lists to its own section
 * view. The tab flag set at launch later decides where Back goes.
 */
package com.taldator.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.ObservableScrollView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.shopping.req.GetShoppingIndexRequestData;
import com.taldator.shopping.req.GetShoppingIndexRequestVo;
import com.taldator.shopping.resp.GetBusinessData;
import com.taldator.shopping.resp.GetShoppingIndexResponseVo;
import com.taldator.shopping.view.ShoppingHomeAreaView;
import com.taldator.shopping.view.ShoppingHomeCouponView;
import com.taldator.shopping.view.ShoppingHomeHeadView;
import com.taldator.shopping.view.ShoppingHomeStoreView;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ShoppingHomeActivity extends BaseFragmentActivity implements ObservableScrollView.ScrollViewListener ,OnResponseListener{

    private CustomerTitleView mUserJourneyTitleLayout;
    private RelativeLayout mRootLayout;
    private View mViewDivide;
    private ObservableScrollView mRootScrollView;

    /**
     * Set only in onCreate from the "isOnClick" extra. If true, Back leaves for the main tab
     * screen instead of simply closing this one.
     */
    private boolean mIsOnClick;

    /**
     * Builds an intent without the "isOnClick" extra, so onCreate reads false and Back uses the
     * default behaviour.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, ShoppingHomeActivity.class);
    }

    /**
     * @param isOnClick true：表示是点击底部tab菜单的
     */
    public static Intent createIntent(Context context, boolean isOnClick){
        // The extra key must match the "isOnClick" key that onCreate reads. The same key is also
        // sent to NewMainTabFragmentActivity in onBackPressed.
        Intent intent = new Intent(context, ShoppingHomeActivity.class);
        intent.putExtra("isOnClick", isOnClick);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_home);
        // Defaults to false when the extra is absent, as with the one-argument createIntent.
        mIsOnClick = getIntent().getBooleanExtra("isOnClick", false);
        initView();
        //白色底，黑色字
        setImmerseLayout(Color.WHITE, true);
        // Finds the title bar and root layout views. showNormalTitleTextStyle and the other title
        // helpers rely on these fields being set here.
        initTitleLayout();
        // Runs last, so the dialog shown and the views filled by the response all exist by the
        // time the data arrives.
        getDataFromServer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("shopping_home");
    }

    private void initTitleLayout() {
        mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.TitleLayout);
        mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        mRootLayout.setBackgroundColor(Color.WHITE);
        mViewDivide = findViewById(R.id.view_divide);
        // The divider starts hidden and is only shown again by showTitleDeviderView.
        mViewDivide.setVisibility(View.GONE);

        mUserJourneyTitleLayout.setMiddleText(getString(R.string.shopping_home));
        mUserJourneyTitleLayout.setLeftBackImage(R.drawable.btn_left_gray);
        mUserJourneyTitleLayout.setBackgroundColor(Color.WHITE);
        mUserJourneyTitleLayout.setMiddleTextColor(getResources().getColor(R.color.black_5e5e5e));
        // Only the left header button does something: it goes through onBackPressed, so the tab
        // flag also applies to it. The right button's callback is left empty.
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /**
     * On API 21 and above, the status bar colour is drawn by the window, and textIsBlack picks
     * dark or light icons. Below that, the status bar is only made translucent, and color and
     * textIsBlack are ignored.
     */
    protected void setImmerseLayout(int color, boolean textIsBlack) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            //设置白色背景，黑色字
            if (textIsBlack){
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons, which stay
                // readable on the white bar that onCreate passes in.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Also applies the dark-icon setting through a vendor-specific window API. Its boolean
            // result is not used here.
            setMiuiStatusBarDarkMode(this, textIsBlack);
        }else {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // ORs the translucent-status flag into the existing flags, so any flags already set on
            // the window are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
    }

    /**
     * Returns true only when the vendor class, its field and the window's setExtraFlags method are
     * all found by reflection and the call succeeds. On any other device the lookup throws, the
     * exception is caught and printed, and the method returns false.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask, both masked by the dark-mode flag. If
            // darkmode is true the flag is set. If false, 0 under the same mask clears it.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // When opened from the tab, this starts NewMainTabFragmentActivity with the flag set and
        // then finishes itself. As a result, Back lands on the tab screen instead of whatever lies
        // beneath in the task.
        if (mIsOnClick){
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 游集话
     */
    private LinearLayout ll_youjihua;
    private void initView(){
        mRootScrollView = (ObservableScrollView) findViewById(R.id.root_scrollView);
        mRootScrollView.setScrollViewListener(this);
        // Hides the bottom view on every launch. Nothing else in this activity makes it visible
        // again.
        findViewById(R.id.shoppingHomeBottomView).setVisibility(View.GONE);
        ll_youjihua = (LinearLayout) findViewById(R.id.ll_youjihua);
        ll_youjihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap as an analytics event with value 0 before opening the coupon
                // screen.
                GoogleGTM_U.sendV3event("chief_yinlian","chief_yinlian_location","link",0L);
                Intent intent = new Intent(ShoppingHomeActivity.this,YinLiancouponActviity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
    }

    /**
     * Title style for a title bar over a plain background: the normal style with the grey middle
     * text.
     */
    private void showNormalTitleTextStyle(){
        mUserJourneyTitleLayout.showNormalTitleStyle();
        mUserJourneyTitleLayout.setMiddleTextColor(getResources().getColor(R.color.black_5e5e5e));
    }

    /**
     * Title style for a title bar laid over content: a transparent style with white middle text.
     */
    private void showShoppingHomeTitleTextStyle(){
        mUserJourneyTitleLayout.showTransParentTitleStyle();
        mUserJourneyTitleLayout.setMiddleTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Makes the root fully opaque white and shows the divider under the title bar.
     */
    private void showTitleDeviderView(){
        mRootLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        mViewDivide.setVisibility(View.VISIBLE);
    }

    private void hideTitleDeviderView(){
        mViewDivide.setVisibility(View.GONE);
    }

    /**
     * Without a network connection, only a toast is shown, and no dialog or request starts, so no
     * section gets filled.
     */
    private void getDataFromServer(){
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // Every path after this line must call dismissDialog. Both onResponse and
            // onErrorResponse do, because the response object is given this activity as its
            // listener.
            showDialog();

            GetShoppingIndexRequestVo getShoppingIndexRequestVo = new GetShoppingIndexRequestVo();
            GetShoppingIndexRequestData getShoppingIndexRequestData = new GetShoppingIndexRequestData();
            getShoppingIndexRequestData.setPlatform("2");
            getShoppingIndexRequestVo.setData(getShoppingIndexRequestData);
            // Builds the full request URL from the request object and the shopping index endpoint.
            String urlDestinationList = URL_U.assemURLPlusStringAppKey(this, getShoppingIndexRequestVo,
                    Constants.GET_SHOPPING_INDEX_URL);
            // The response class argument sets which type the reply is turned into. onResponse
            // checks for that same type before it reads the data.
            UpdateResponseImpl mGeneralResponseImplDestinationList = new UpdateResponseImpl(this, this,
                    getShoppingIndexRequestVo, GetShoppingIndexResponseVo.class);

            mGeneralResponseImplDestinationList.startNet(urlDestinationList);
        }else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The dialog is closed before any check, so a reply of the wrong type or with null data
        // still ends the loading state.
        dismissDialog();
        if (responseVo != null && responseVo instanceof GetShoppingIndexResponseVo){
            GetShoppingIndexResponseVo.DataBean shoppingIndexData = ((GetShoppingIndexResponseVo)responseVo).getData();
            // With null data, no section is filled and the screen stays as laid out.
            if (shoppingIndexData != null){
                applyData(shoppingIndexData);
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo) {
        // On failure, only the dialog is closed, and no message or retry is shown.
        dismissDialog();
    }

    /**
     * Each section is handled on its own. A null list skips only its own section, for example a
     * null coupon list still lets the carousel, area and store sections fill.
     */
    private void applyData(GetShoppingIndexResponseVo.DataBean shoppingIndexData){
        //轮播
        List<GetShoppingIndexResponseVo.DataBean.CarouselFigureBean> carouselFigureData = shoppingIndexData.getCarouselFigure();
        applyCarouselFigureData(carouselFigureData);
        //区域
        List<GetShoppingIndexResponseVo.DataBean.AreaBean> areaData = shoppingIndexData.getArea();
        applyAreaData(areaData);
        //优惠券
        List<GetShoppingIndexResponseVo.DataBean.CouponBean> couponData = shoppingIndexData.getCoupon();
        applyCouponData(couponData);
        //商户
        List<GetBusinessData> storeData = shoppingIndexData.getStore();
        applyStoreData(storeData);
    }

    private void applyCarouselFigureData(List<GetShoppingIndexResponseVo.DataBean.CarouselFigureBean> carouselFigureData){
        // The section view is made visible only when its list is non-null. An empty but non-null
        // list still makes it visible and passes the empty list to setData.
        if (carouselFigureData != null){
            ShoppingHomeHeadView shoppingHomeHeadView = (ShoppingHomeHeadView) findViewById(R.id.view_shopping_home_banner);
            shoppingHomeHeadView.setVisibility(View.VISIBLE);
            shoppingHomeHeadView.setData(carouselFigureData);
        }
    }

    private void applyAreaData(List<GetShoppingIndexResponseVo.DataBean.AreaBean> areaData){
        if (areaData != null){
            ShoppingHomeAreaView shoppingHomeAreaView = (ShoppingHomeAreaView) findViewById(R.id.view_shopping_home_area);
            shoppingHomeAreaView.setVisibility(View.VISIBLE);
            shoppingHomeAreaView.setData(areaData);
        }
    }

    private void applyCouponData(List<GetShoppingIndexResponseVo.DataBean.CouponBean> couponData){
        if (couponData != null){
            ShoppingHomeCouponView shoppingHomeCouponView = (ShoppingHomeCouponView) findViewById(R.id.view_shopping_home_coupon);
            shoppingHomeCouponView.setVisibility(View.VISIBLE);
            shoppingHomeCouponView.setData(couponData);
        }
    }

    /**
     * Follows the same rule as the other three sections: visible only when storeData is non-null,
     * and then it gets the list as is.
     */
    private void applyStoreData(List<GetBusinessData> storeData){
        if (storeData != null){
            ShoppingHomeStoreView shoppingHomeStoreView = (ShoppingHomeStoreView) findViewById(R.id.view_shopping_home_store);
            shoppingHomeStoreView.setVisibility(View.VISIBLE);
            shoppingHomeStoreView.setData(storeData);
        }
    }
}
