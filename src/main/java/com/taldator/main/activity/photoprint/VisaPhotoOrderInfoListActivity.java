/*
 * Screen where a logged-in user picks a visa order that needs photos and then moves on to ordering
 * photo products. It loads the order list at creation time and again whenever a login succeeds.
 * Both network calls report back to the same onResponse, which tells them apart by the response
 * class. The order-list reply fills the adapter or shows the empty-state panels. The product-list
 * reply is copied into a HallPhotoResponseVo.DataBean and passed to PhotoOrderActivity together
 * with the order the adapter has selected. Each request opens the progress dialog, and every reply
 * or error closes it.
 */
package com.taldator.main.activity.photoprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.photoprint.VisaOrderForPhotoListAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaHomeActivityV2;
import com.taldator.main.order.ui.PhotoOrderActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPhotoProductListRequestData;
import com.taldator.net.request.GetPhotoProductListRequestVo;
import com.taldator.net.request.GetVisaOrderForPhotoListRequestData;
import com.taldator.net.request.GetVisaOrderForPhotoListRequestVo;
import com.taldator.net.response.GetPhotoProductListResponseData;
import com.taldator.net.response.GetPhotoProductListResponseVo;
import com.taldator.net.response.GetVisaOrderForPhotoData;
import com.taldator.net.response.GetVisaOrderForPhotoListResponseData;
import com.taldator.net.response.GetVisaOrderForPhotoListResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.PhotoProductInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as the network callback for both requests, as the click handler for its
 * buttons and as the login listener.
 */
public class VisaPhotoOrderInfoListActivity extends BaseActivity implements ResponseListener,
        View.OnClickListener, LoginServer_U.LoginServerListener {


    private CompanyListView mLvListVisaOrderForPhoto;
    private VisaOrderForPhotoListAdapter mOrderForPhotoListAdapter;
    private LinearLayout      mLlNoOrderNeedPrintPhoto;
    private LinearLayout      mLlNoProduct;
    private TextView          mBtnNext;
    private LoginServer_U     mLoginServer;
    private TextView          mTvLoginOtherAccount;
    private TextView          mTvNotice;
    private TextView          mTvBuyNow;

    public static Intent CreateIntent(Context context) {
        Intent intent = new Intent(context, VisaPhotoOrderInfoListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before the
        // request so the adapter and panels exist by the time onResponse runs.
        setContentView(R.layout.activity_order_info_list);

        mLoginServer = LoginServer_U.getInstance(this);
        // Registering here lets success() reload the order list after a login from the popup;
        // onDestroy removes it again.
        mLoginServer.addLoginServerListener(this);
        initView();
        getorderListFromServer();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so the login service keeps no
        // reference to a destroyed activity.
        mLoginServer.removeLoginServerListener(this);
        super.onDestroy();
    }

    private void initView() {
        View viewBack = findViewById(R.id.top_title_back_left_imageButton);
        viewBack.setVisibility(View.VISIBLE);
        // The back arrow calls onBackPressed and then finish.
        viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    finish();
                }
            });
        TextView tvTitle = (TextView) findViewById(R.id.top_title_center_textView);
        tvTitle.setText(R.string.choice_visa_order);

        mLvListVisaOrderForPhoto = (CompanyListView) findViewById(R.id.lv_list_visa_order_for_photo);
        // A single adapter instance lives for the whole screen; later replies replace its data
        // through setData and also supply the selected order when Next is tapped.
        mOrderForPhotoListAdapter = new VisaOrderForPhotoListAdapter(VisaPhotoOrderInfoListActivity.this);
        mLvListVisaOrderForPhoto.setAdapter(mOrderForPhotoListAdapter);
        mLlNoOrderNeedPrintPhoto = (LinearLayout) findViewById(R.id.ll_no_order_need_print_photo);
        mBtnNext = (TextView) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mLlNoProduct = (LinearLayout) findViewById(R.id.ll_no_product);

        mTvLoginOtherAccount = (TextView) findViewById(R.id.tv_login_other_account);
        mTvLoginOtherAccount.setOnClickListener(this);

        mTvBuyNow = (TextView) findViewById(R.id.tv_buy_now);
        mTvBuyNow.setOnClickListener(this);

        mTvNotice = (TextView) findViewById(R.id.tv_notice);
    }

    /**
     * 从服务器获取需要打印照片的签证订单列表
     */
    private void getorderListFromServer() {
        // With no user id, no request is sent and no dialog is shown, so the list stays empty
        // until a successful login triggers success().
        if (!TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
            showDialog();

            GetVisaOrderForPhotoListRequestVo getVisaOrderForPhotoListRequestVo = new GetVisaOrderForPhotoListRequestVo();

            GetVisaOrderForPhotoListRequestData getVisaOrderForPhotoListRequestData = new GetVisaOrderForPhotoListRequestData();
            getVisaOrderForPhotoListRequestData.setUid(LoginServer_U.getInstance(mActivity).getUserId());

            getVisaOrderForPhotoListRequestVo.setData(getVisaOrderForPhotoListRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this, getVisaOrderForPhotoListRequestVo,
                    Constants.GET_VISA_ORDER_FOR_PHOTO_LIST);
            // The response class passed here is the type that onResponse later receives, and
            // onResponse uses it to tell the two requests apart.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                    GetVisaOrderForPhotoListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    /**
     * 从服务器获取所选签证订单的照片产品列表
     */
    private void getPhotoProductInfoFromServer(String productID, String orderID) {
        // The request uses whatever product and order ids the adapter reports as selected when
        // Next is tapped; it does not check the login itself.
        showDialog();

        GetPhotoProductListRequestVo getPhotoProductListRequestVo = new GetPhotoProductListRequestVo();
        GetPhotoProductListRequestData getPhotoProductListRequestData = new GetPhotoProductListRequestData();
        getPhotoProductListRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        getPhotoProductListRequestData.setOrder_id(orderID);
        getPhotoProductListRequestData.setProduct_id(productID);
        getPhotoProductListRequestVo.setData(getPhotoProductListRequestData);

        String url = URL_U.assemURLPlusStringAppKey(this, getPhotoProductListRequestVo,
                Constants.GET_PHOTO_PRODUCT_LIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                GetPhotoProductListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 当服务器返回成功，并且有订单数据时使用此布局显示
     */
    private void showHasProductListStyle(ArrayList<GetVisaOrderForPhotoData> productlist) {
        // Shows the list and the Next button and hides both empty-state panels;
        // showNoProductListStyle reverses exactly these visibilities.
        mOrderForPhotoListAdapter.setData(productlist);
        mLlNoOrderNeedPrintPhoto.setVisibility(View.GONE);
        mLlNoProduct.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.VISIBLE);
    }

    /**
     * 当服务器没有返回订单数据时使用此布局显示
     */
    private void showNoProductListStyle() {
        mLlNoOrderNeedPrintPhoto.setVisibility(View.VISIBLE);
        // Clearing the listener means taps on the empty panel do nothing; only the
        // login-other-account and buy-now texts react.
        mLlNoOrderNeedPrintPhoto.setOnClickListener(null);
        // Sets the notice text for the no-orders case, telling the user there are no visa orders
        // that need photos.
        mTvNotice.setText(getResources().getString(R.string.no_photo_visa_list));
        mBtnNext.setVisibility(View.GONE);
        mLlNoProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:         //获取照片产品后进入照片打印界面
                // The selection is read at tap time, so the photo request always follows the row
                // chosen last.
                getPhotoProductInfoFromServer(mOrderForPhotoListAdapter.getSelectedProductID(),
                        mOrderForPhotoListAdapter.getSelectedOrderID());
                break;
            case R.id.tv_login_other_account:
                initLoginPopupWindow();
                break;
            case R.id.tv_buy_now:
                // Opens the visa home screen so the user can buy a visa; this screen stays on the
                // back stack.
                startActivity(new Intent(this, VisaHomeActivityV2.class));
                break;

        }
    }

    public void initLoginPopupWindow(){
        NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this,true);
        showLoginPopwindow.showLoginPopwindow();

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The dialog is closed first, whichever request replied and even if the reply is null.
        dismissDialog();
        if (responseVo != null) {
            if (responseVo instanceof GetVisaOrderForPhotoListResponseVo) {     //获取签证订单列表数据回调
                GetVisaOrderForPhotoListResponseData getVisaOrderForPhotoListResponseData = ((GetVisaOrderForPhotoListResponseVo) responseVo).getData();
                if (getVisaOrderForPhotoListResponseData != null) {
                    List<GetVisaOrderForPhotoData> productlist = getVisaOrderForPhotoListResponseData.getOrderlist();
                    // A null list, an empty list or a null data object all lead to the same
                    // no-orders layout.
                    if (productlist != null && productlist.size() > 0) {
                        showHasProductListStyle((ArrayList<GetVisaOrderForPhotoData>) productlist);
                    } else {
                        showNoProductListStyle();
                    }
                } else {
                    showNoProductListStyle();
                }
            } else if (responseVo instanceof GetPhotoProductListResponseVo) {   //获取照片产品列表数据回调
                GetPhotoProductListResponseData getPhotoProductListResponseData = ((GetPhotoProductListResponseVo) responseVo).getData();
                if (getPhotoProductListResponseData != null) {
                    Intent intent = new Intent(this, PhotoOrderActivity.class);
                    HallPhotoResponseVo.DataBean dataBean = new HallPhotoResponseVo.DataBean();
                    ArrayList<HallPhotoResponseVo.DataBean.ProductlistBean> productBeanList = new ArrayList<>();

                    // The people count arrives as a string; it is parsed only when non-empty, and
                    // otherwise the bean keeps its default. A string that is not a decimal integer
                    // makes Integer.valueOf throw.
                    String visaOrderPeoleNum = getPhotoProductListResponseData.getVisa_order_peole_num();
                    if (!TextUtils.isEmpty(visaOrderPeoleNum)){
                        dataBean.setVisa_order_peole_num(Integer.valueOf(visaOrderPeoleNum));
                    }

                    List<PhotoProductInfo> photoProductInfos = getPhotoProductListResponseData.getProductlist();
                    if (photoProductInfos != null && photoProductInfos.size() > 0) {
                        // Each server product is copied field by field into the bean type that
                        // PhotoOrderActivity receives; the type string is parsed to an Integer the
                        // same way as the people count.
                        for (PhotoProductInfo photoProductInfo : photoProductInfos) {
                            HallPhotoResponseVo.DataBean.ProductlistBean productlistBean = new HallPhotoResponseVo.DataBean.ProductlistBean();
                            productlistBean.setId(photoProductInfo.getId());
                            productlistBean.setPrice(photoProductInfo.getPrice());
                            productlistBean.setTitle_boss(photoProductInfo.getTitle_boss());
                            productlistBean.setType(Integer.valueOf(photoProductInfo.getType()));
                            productlistBean.setDesc(photoProductInfo.getDesc());
                            productBeanList.add(productlistBean);

                        }
                    }
                    // An empty product list is still attached, so PhotoOrderActivity opens even
                    // when the server returned no products.
                    dataBean.setProductlist(productBeanList);
                    intent.putExtra("photo_info", dataBean);
                    // The sub-order id and the country code come from the adapter's current
                    // selection, not from the response.
                    intent.putExtra("sub_order_sn",mOrderForPhotoListAdapter.getSelectedOrderID());
                    intent.putExtra("country_code",mOrderForPhotoListAdapter.getSelectedProductCountryCode());
                    startActivity(intent);
                } else {
                    // A reply with no data shows a toast instead of navigating.
                    Toast_U.showToast(this, getString(R.string.notice_can_not_jump));
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        // A failed request only closes the dialog; the layout and the list keep their previous
        // state.
        dismissDialog();
    }

    @Override
    public void success(ResponseVo responseVo) {
        // This runs after a login finishes, including one started from the popup, and reloads the
        // order list for the newly logged-in user.
        if (!TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
            getorderListFromServer();
        }
    }

    @Override
    public void error(VolleyError volleyError, ResponseVo responseVo) {

    }
}
