/*
 * Shows one shopping coupon's details and lets the user claim it, sign up for it, save its image
 * or view an issued code. onCreate reads the coupon id, type label, spot id, show-mode flag and
 * order id from the Intent, builds the view and requests the coupon detail. onResponse stores that
 * detail and, for channel "1" coupons, first chains a second YinLian detail request before
 * updateLayout fills the screen. updateLayout picks which action panel to show from the coupon's
 * get type and from whether the screen is in show mode. Clicks in onClick send submit requests
 * whose replies come back to onResponse, while shop rows look up a spot through HttpDataTask and
 * open its page in onHttpRequestSuccess.
 */
package com.taldator.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelImgPreviewActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.shopstore.ShoppingSignUpWebViewActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.adapter.CouponDetailShopsListAdapter;
import com.taldator.shopping.req.CouponDetailGetRequestVo;
import com.taldator.shopping.req.SubmitCouponRequestData;
import com.taldator.shopping.req.SubmitCouponRequestVo;
import com.taldator.shopping.req.YinLianCouponDetailGetRequestVo;
import com.taldator.shopping.resp.CouponDetailGetResponseData;
import com.taldator.shopping.resp.CouponDetailGetResponseVo;
import com.taldator.shopping.resp.GetYinLianCouponDetailResponseData;
import com.taldator.shopping.resp.GetYinLianCouponDetailResponseVo;
import com.taldator.shopping.resp.SubmitCouponResponseData;
import com.taldator.shopping.resp.SubmitCouponResponseVo;
import com.taldator.shopping.resp.SubmitYinLianCouponResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.MyDialog;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: title-bar clicks, ResponseListener for replies to fetchRequest, and
 * OnTaskFinishListener for the single HttpDataTask spot lookup in getPoi.
 */
public class CouponDetailActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener, ResponseListener, OnTaskFinishListener {
    @BindView(id = R.id.couponDetailTitleView)
    private CustomerTitleView mTitleView;


    @BindView(id = R.id.couponDetailDiscountContent)
    private TextView mDisCountContent;

    @BindView(id = R.id.couponDetailDiscountDesc)
    private TextView mDisCountDesc;

    @BindView(id = R.id.couponDetailDiscountValidateDate)
    private TextView mDisCountValidateDate;

    @BindView(id = R.id.couponDetailDiscountUseLimit)
    private TextView mDisCountLimit;

    @BindView(id = R.id.couponDetailDiscountVoucher)
    private TextView mDisCountVoucher;

    @BindView(id = R.id.couponDetailShopsContent)
    private LinearLayout mShopsContent;

    @BindView(id = R.id.couponDetailSmallIcon)
    private RoundImageView mSmallIcon;

    @BindView(id = R.id.couponDetailTvName)
    private TextView mTvName;

    @BindView(id = R.id.couponDetailTvSubName)
    private TextView mTvSubName;

    @BindView(id = R.id.couponDetailTypeDrawable)
    private ImageView mTypeDrawable;

    @BindView(id = R.id.couponSaveTypeSubmitName)
    private EditText mEtSubmitName;

    @BindView(id = R.id.couponSaveTypeSubmitPhone)
    private EditText mEtSubmitPhone;

    @BindView(id = R.id.couponSaveTypeSubmitSubmit)
    private View mLayoutSubmit;

    @BindView(id = R.id.couponSaveTypePicRoot)
    private View mLayoutPic;

    @BindView(id = R.id.couponSaveTypePicImage, onClick = true)
    private ImageView mImgPic;

    @BindView(id = R.id.couponSaveTypeSubmitBtn, onClick = true)
    private TextView submitTypeBtn;
    @BindView(id = R.id.couponSaveTypePicBtn, onClick = true)
    private TextView picTypeBtn;

    @BindView(id = R.id.couponSaveTypeYinLian)
    private LinearLayout mLayoutYinLian;

    @BindView(id = R.id.couponSaveTypeYinLianBtn, onClick = true)
    private TextView couponSaveTypeYinLianBtn;
    @BindView(id = R.id.couponUseMyCoupon, onClick = true)
    private TextView couponUseMyCoupon;

    @BindView(id = R.id.tv_number_code)
    private TextView tv_number_code;
    @BindView(id = R.id.tv_use_date)
    private TextView tv_use_date;
    @BindView(id = R.id.iv_barcode)
    private ImageView iv_barcode;
    @BindView(id = R.id.iv_qrcode)
    private ImageView iv_qrcode;
    @BindView(id = R.id.iv_cannot_use)
    private ImageView iv_cannot_use;
    @BindView(id = R.id.couponDetailsScrollView)
    private ScrollView couponDetailsScrollView;
    @BindView(id = R.id.rl_use_yinlian)
    private RelativeLayout rl_use_yinlian;
    @BindView(id = R.id.ll_yinlian_icon)
    private LinearLayout ll_yinlian_icon;
    @BindView(id = R.id.ll_use_coupon)
    private LinearLayout ll_use_coupon;

    /**
     * mCid is the coupon id, sent both as the detail request's CId and as shopping_id in every
     * submit. mType is the type label shown as the title and used to pick the type drawable.
     */
    private String mCid, mType, mSpotId;
    /**
     * When true, updateLayout shows an already issued coupon instead of claim actions. It defaults
     * to false when the short createIntent is used.
     */
    private boolean mIsShowMode;
    /**
     * Set only by a successful detail reply, and updateLayout returns early while it is null. Most
     * onClick branches read it directly, so they rely on the detail having loaded.
     */
    private CouponDetailGetResponseData mCouponDetailInfo;
    /**
     * Filled from the YinLian detail reply, which may carry null data. In show mode it supplies
     * the coupon code, dates, barcode and QR images.
     */
    private GetYinLianCouponDetailResponseData mYinLianData;
    /**
     * Kept from a successful YinLian submit. The use-coupon button falls back to it when
     * mYinLianData has no info.
     */
    private SubmitCouponResponseData submitYinLianCoupon;
    /**
     * Starts true and becomes false once the server reports the coupon claimed, on success for
     * non-type-5 claims or on codes -2 and -3. After that, the submit and picture buttons only
     * show the draw-finished dialog.
     */
    private boolean isCanBooking=true;

    /**
     * Sent as order_sid in the YinLian detail request, replaced by "0" when absent.
     */
    private String orderSid;

    private WeiboShare_U weiboShare_U = new WeiboShare_U();
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();

    String url="";

    private Bundle mSavedInstanceState;

    /**
     * The short form puts no show-mode or order extras, so resolveIntent sets mIsShowMode to false
     * and orderSid to null.
     */
    public static Intent createIntent(Context context, String cid, String type, String spotId) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra(KEY_CID, cid);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SPOT_ID, spotId);
        return intent;
    }

    private static final String KEY_CID = "key_cid";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_SHOW_MODE = "key_show_mode";
    private static final String KEY_SHOW_ORDER_ID = "key_ordersid";
    private static final String KEY_SPOT_ID = "key_spot_id";

    /**
     * The full form opens a coupon the user already holds in show mode, together with its order
     * id.
     */
    public static Intent createIntent(Context context, String cid, String type, String spotId,boolean ShowMode, String orderSid) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra(KEY_CID, cid);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SPOT_ID, spotId);
        intent.putExtra(KEY_SHOW_MODE, ShowMode);
        intent.putExtra(KEY_SHOW_ORDER_ID, orderSid);
        return intent;
    }

    /**
     * Must run before initView, because the title, the type drawable and the detail request all
     * read these fields.
     */
    private void resolveIntent() {
        mCid = getIntent().getStringExtra(KEY_CID);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mSpotId = getIntent().getStringExtra(KEY_SPOT_ID);
        mIsShowMode = getIntent().getBooleanExtra(KEY_SHOW_MODE, false);
        orderSid = getIntent().getStringExtra(KEY_SHOW_ORDER_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        resolveIntent();
        // As an ARGB int, -1 is 0xFFFFFFFF, opaque white. Passing true asks for dark status-bar
        // icons so they stay visible on the white bar.
        setImmerseLayout(-1,true);
        setContentView(R.layout.activity_coupon_detail);
        initView();
    }

    /**
     * Lets the content extend under the status bar, painted in the given colour with dark icons when
     * textIsBlack is set (as on the other shopping screens). Below API 21 the bar is only made
     * translucent.
     */
    protected void setImmerseLayout(int color, boolean textIsBlack) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | (textIsBlack ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            ShoppingHomeActivity.setMiuiStatusBarDarkMode(this, textIsBlack);
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }

    private void initView() {
        bindViews();
        mTitleView.setMiddleText(mType);
        mTitleView.setOnCustomizeHeaderListener(this);
        mTitleView.setRootLayoutBg(ContextCompat.getColor(mActivity, R.color.transparent));
        mTitleView.setVisibleBottom(View.VISIBLE);
        mTitleView.setLeftBackImage(R.drawable.btn_left_gray);
        mTitleView.setMiddleTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));

        /**
         * 设置类型对应的贴图
         */
        setUpTypeDrawable();

        // All three action panels start hidden, and only updateLayout reveals one, so no claim
        // action is available before the detail arrives.
        mLayoutSubmit.setVisibility(View.GONE);
        mLayoutPic.setVisibility(View.GONE);
        mLayoutYinLian.setVisibility(View.GONE);

        // The request goes out last, because its reply fills views that must already be bound.
        initData();
    }

    /**
     * Maps the five known type labels to coupon_type_img_01 to 05, and any other label falls back
     * to 01. A null mType would throw a NullPointerException in this String switch, so the Intent
     * must carry a type.
     */
    private void setUpTypeDrawable() {
        switch (mType) {
            case "礼品券":
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_01);
                break;
            case "折扣券":
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_02);
                break;
            case "满减券":
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_03);
                break;
            case "兑换券":
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_04);
                break;
            case "现金券":
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_05);
                break;
            default:
                mTypeDrawable.setImageResource(R.drawable.coupon_type_img_01);
                break;
        }
    }

    /**
     * Shows the loading dialog and requests the detail by coupon id and spot id. The reply reaches
     * onResponse as a CouponDetailGetResponseVo.
     */
    private void initData() {
        showDialog();
        CouponDetailGetRequestVo requestvo = new CouponDetailGetRequestVo()
                .setData(new CouponDetailGetRequestVo.Data()
                        .setCId(mCid).setSpotId(mSpotId));
        fetchRequest(requestvo, CouponDetailGetResponseVo.class, Constants.GET_COUPON_DETAIL);
    }

    /**
     * Runs after a channel "1" detail reply, and again after a successful YinLian submit to
     * refresh the held coupon. Its reply is handled in the GetYinLianCouponDetailResponseVo
     * branch, which dismisses the dialog and redraws.
     */
    private void getYinLianCouponDetail() {
        showDialog();
        YinLianCouponDetailGetRequestVo vo = new YinLianCouponDetailGetRequestVo()
                .setData(
                        new YinLianCouponDetailGetRequestVo.Data()
                                .setAccount_id(LoginServer_U.getInstance(mActivity).getUserId())
                                .setShopping_id(mCid)
                                .setOrder_sid(TextUtils.isEmpty(orderSid) ? "0" : orderSid));
        fetchRequest(vo, GetYinLianCouponDetailResponseVo.class, Constants.GET_YINLIAN_COUPON_DETAIL);
    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {

    }

    /**
     * Dispatches on the reply's class. The detail check stands apart from the if/else chain below
     * it, and each reply matches at most one branch.
     */
    @Override
    public void onResponse(ResponseVo response) {
        super.onResponse(response);
        if (response instanceof CouponDetailGetResponseVo) {
            // Only code 100000 counts as success. Any other code leaves the screen with every
            // action panel hidden.
            if (response.getCode() == 100000) {
                CouponDetailGetResponseVo couponDetailGetResponseVo = (CouponDetailGetResponseVo) response;
                mCouponDetailInfo = couponDetailGetResponseVo.getData();
                // For channel "1", drawing waits until the YinLian detail arrives so updateLayout
                // can use mYinLianData. Other channels render at once.
                if (mCouponDetailInfo.getGetChannel() != null && mCouponDetailInfo.getGetChannel().equals("1")) {
                    getYinLianCouponDetail();
                } else {
                    updateLayout();
                }
            }
        }
        // The YinLian detail is stored without checking its code. updateLayout copes with a null
        // mYinLianData.
        if (response instanceof GetYinLianCouponDetailResponseVo) {
            dismissDialog();
            GetYinLianCouponDetailResponseVo vo = (GetYinLianCouponDetailResponseVo) response;
            mYinLianData = vo.getData();
            updateLayout();
        } else if (response instanceof SubmitCouponResponseVo) {
            if (response.getCode() == 100000) {
                SubmitCouponResponseData datas = ((SubmitCouponResponseVo) response).getData();
                if (datas != null) {
                    // For get type "5", a successful claim opens the coupon's URL in the web view
                    // with a "from" label, provided the user is logged in. Every other type shows
                    // the success dialog, relabels the buttons as drawn and blocks further claims.
                    if(mCouponDetailInfo.getGetType() != null && mCouponDetailInfo.getGetType().equalsIgnoreCase("5")){
                        if(checkLogin()) {
                            ToastUtils.toastDetails(this,"领取成功");
                            Intent intent = new Intent(this, HomeMainWebViewActivity.class);
                            intent.putExtra("web_url", mCouponDetailInfo.getUrl());
                            intent.putExtra("from","结账时出示");
                            startActivity(intent);
                        }
                    }else{
                        dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_draw_success));
                        setBtnText(getString(R.string.shopping_act_drew));
                        isCanBooking = false;
                    }
                }
            } else if (-2 == response.getCode()) {
                setBtnText(getString(R.string.shopping_act_drew));
                dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_drew));
                isCanBooking = false;
            } else if (-3 == response.getCode()) {
                setBtnText(getString(R.string.shopping_act_drew));
                dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_drew));
                isCanBooking = false;
            } else {
                toastError();
            }
        } else if (response instanceof SubmitYinLianCouponResponseVo) {
            dismissDialog();
            if (response.getCode() == 100000) {
                submitYinLianCoupon = ((SubmitYinLianCouponResponseVo) response).getData();
                // On success it shows the dialog, relabels the claim button for another claim and
                // reveals the use button. It then re-fetches the YinLian detail so mYinLianData
                // describes the newly issued coupon.
                if (submitYinLianCoupon != null) {
                    dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_draw_success));
                    couponSaveTypeYinLianBtn.setText("继续领取");
                    couponUseMyCoupon.setVisibility(View.VISIBLE);
                    getYinLianCouponDetail();
                }
            } else if (response.getCode() == 0) {
                dialogTip(getString(R.string.shopping_act_hint), response.getMessage());
            } else if (1 == response.getCode()) {
                couponSaveTypeYinLianBtn.setEnabled(false);
                couponSaveTypeYinLianBtn.setBackgroundResource(R.drawable.shape_more_product);
                couponSaveTypeYinLianBtn.setTextColor(Color.parseColor("#999999"));
                dialogTip(getString(R.string.shopping_act_hint), "您领取次数过多，请明天再来！");
            } else {
                toastError();
            }
        }

    }

    /**
     * The hint dialog has only a confirm label, and both button callbacks just dismiss it, so it
     * is informational.
     */
    private void dialogTip(String title, String text) {
        MyDialog myDialog = Dialog_U.showHintDialog(CouponDetailActivity.this, title, text, getString(R.string.shopping_act_sure), "");
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Sets the same text on both the picture-panel and submit-panel buttons, so whichever panel is
     * visible shows the current state.
     */
    void setBtnText(String text) {
        picTypeBtn.setText(text);
        submitTypeBtn.setText(text);
    }

    /**
     * Can run twice for channel "1" coupons: once per detail reply, in either order of panels. The
     * early return covers a YinLian reply arriving with no coupon detail stored.
     */
    private void updateLayout() {
        if (mCouponDetailInfo == null)
            return;

        // Each info row hides its parent container when its value is empty, so the row's label
        // disappears along with it.
        if (TextUtils.isEmpty(mCouponDetailInfo.getContent())) {
            ((View) mDisCountContent.getParent()).setVisibility(View.GONE);
        } else {
            mDisCountContent.setText(mCouponDetailInfo.getContent());
        }

        if (TextUtils.isEmpty(mCouponDetailInfo.getDescreption())) {
            ((View) mDisCountDesc.getParent()).setVisibility(View.GONE);
        } else {
            mDisCountDesc.setText(mCouponDetailInfo.getDescreption());
        }

        // formatTime drops the time part of each bound. Only the start time decides whether the
        // validity row is shown.
        String startTime = mCouponDetailInfo.getStartTime();
        String endTime = mCouponDetailInfo.getEndTime();
        String betweenTime = formatTime(startTime) + " -- " + formatTime(endTime);

        if (TextUtils.isEmpty(startTime)) {
            ((View) mDisCountValidateDate.getParent()).setVisibility(View.GONE);
        } else {
            mDisCountValidateDate.setText(betweenTime);
        }

        if (TextUtils.isEmpty(mCouponDetailInfo.getUseLimit())) {
            ((View) mDisCountLimit.getParent()).setVisibility(View.GONE);
        } else {
            mDisCountLimit.setText(mCouponDetailInfo.getUseLimit());
        }

        if (TextUtils.isEmpty(mCouponDetailInfo.getVoucher())) {
            ((View) mDisCountVoucher.getParent()).setVisibility(View.GONE);
        } else {
            mDisCountVoucher.setText(mCouponDetailInfo.getVoucher());
        }

        // The adapter only builds row views, which are added directly to a LinearLayout inside the
        // ScrollView. removeAllViews first keeps a second updateLayout call from duplicating the
        // rows.
        final List<CouponDetailGetResponseData.BusinessUseBean> shops = mCouponDetailInfo.getBusinessUse();
        if (shops != null && shops.size() > 0) {
            mShopsContent.removeAllViews();
            CouponDetailShopsListAdapter adapter = new CouponDetailShopsListAdapter(this, shops);
            for (int i = 0; i < shops.size(); i++) {
                // Passing a null convertView and a null parent builds a fresh row for each shop.
                View view = adapter.getView(i, null, null);
                // A final copy is captured so each row's click looks up its own shop.
                final CouponDetailGetResponseData.BusinessUseBean businessUseBean = shops.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPoi(businessUseBean);
                    }
                });
                mShopsContent.addView(view);
            }
        }

        DataTransfer transfer = DataTransfer.getDataTransferInstance(this);

        /**
         * set org name
         */
        transfer.requestImage(mSmallIcon, mCouponDetailInfo.getBrandImage(), R.drawable.loading);
        mTvName.setText(mCouponDetailInfo.getBrandName());
        mTvSubName.setText(mCouponDetailInfo.getCouponName());

        // The YinLian badge appears only for channel "1" coupons.
        if ("1".equals(mCouponDetailInfo.getGetChannel())) {
            ll_yinlian_icon.setVisibility(View.VISIBLE);
        } else {
            ll_yinlian_icon.setVisibility(View.GONE);
        }

        /**
         * set pic content
         */
        if (!mIsShowMode) {
            if (mCouponDetailInfo.getGetType() != null && mCouponDetailInfo.getGetType().equals("3")) {
                mLayoutYinLian.setVisibility(View.VISIBLE);
                // A receive value of "1" reveals the use button and gives the claim button the
                // same continue label it gets after a successful claim.
                if (mYinLianData != null && mYinLianData.getReceive() != null && mYinLianData.getReceive().equals("1")) {
                    couponUseMyCoupon.setVisibility(View.VISIBLE);
                    couponSaveTypeYinLianBtn.setText("继续领取");
                }
            } else if ("1".equals(mCouponDetailInfo.getGetType())) {
                mLayoutSubmit.setVisibility(View.VISIBLE);
            } else if ("4".equals(mCouponDetailInfo.getGetType())) {
                mLayoutPic.setVisibility(View.VISIBLE);
                setBtnText("我要报名");
            } else if("5".equals(mCouponDetailInfo.getGetType())){
                setBtnText("点击领取");
                mLayoutYinLian.setVisibility(View.VISIBLE);
            } else {
                mLayoutPic.setVisibility(View.VISIBLE);
            }
        } else {
            // In show mode, a type "3" coupon shows its code, dates, barcode and QR only when info
            // exists, is_start is "1", use_status is "0" and a QR URL is present. Any other case
            // shows the cannot-use stamp.
            if (mCouponDetailInfo.getGetType() != null && mCouponDetailInfo.getGetType().equals("3")) {

                if (mYinLianData == null || mYinLianData.getInfo() == null) {
                    iv_cannot_use.setVisibility(View.VISIBLE);
                } else {
                    rl_use_yinlian.setVisibility(View.VISIBLE);
                    if (mYinLianData.getIs_start() != null && mYinLianData.getIs_start().equals("1")) {
                        if (mYinLianData.getInfo().getUse_status() != null && mYinLianData.getInfo().getUse_status().equals("0") && !TextUtils.isEmpty(mYinLianData.getInfo().getQrcode())) {
                            tv_number_code.setText(mYinLianData.getInfo().getCoupon_code());
                            tv_use_date.setText(mYinLianData.getInfo().getStart_date() + "至" + mYinLianData.getInfo().getEnd_date());
                            transfer.requestImage(iv_barcode, mYinLianData.getInfo().getBarcode(), R.drawable.loading);
                            transfer.requestImage(iv_qrcode, mYinLianData.getInfo().getQrcode(), R.drawable.loading);
                        } else {
                            iv_cannot_use.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_cannot_use.setVisibility(View.VISIBLE);
                    }

                }
            } else if("2".equals(mCouponDetailInfo.getGetType())){
                mLayoutPic.setVisibility(View.VISIBLE);
                transfer.requestImage(mImgPic, mCouponDetailInfo.getCouponImage(), R.drawable.img_06, ImageView.ScaleType.CENTER_CROP);
            } else if ("4".equals(mCouponDetailInfo.getGetType())) {
                setBtnText("我要报名");
                mLayoutPic.setVisibility(View.VISIBLE);
            } else if("5".equals(mCouponDetailInfo.getGetType())){
                setBtnText("点击领取");
                mLayoutYinLian.setVisibility(View.VISIBLE);
            }else {
                ll_yinlian_icon.setVisibility(View.VISIBLE);
            }
        }
        // The coupon image is loaded into mImgPic on every path, even when the picture panel stays
        // hidden.
        transfer.requestImage(mImgPic, mCouponDetailInfo.getCouponImage(), R.drawable.img_06, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Splits on single spaces and keeps the first part only when there are exactly two. For
     * example, "D T" becomes "D", while "D T Z" or a value with no space is returned unchanged,
     * and null or empty input comes back as is.
     */
    private String formatTime(String origin) {
        String res = origin;
        if (!TextUtils.isEmpty(origin)) {
            String[] split = origin.split(" ");
            if (split != null && split.length == 2) {
                res = split[0];
            }
        }
        return res;
    }

    /**
     * Requests the thin spot record for one id, sent as a JSON array of that single id. The reply
     * is tagged SPOT_FLAG, and the loading dialog is closed in both the success and failure
     * callbacks.
     */
    private void getPoi(CouponDetailGetResponseData.BusinessUseBean bean) {
        String spoid = bean.getSpotId();
        showDialog();
        List<String> strs = new ArrayList<String>();
        strs.add(spoid);
        HttpDataTask task = new HttpDataTask(
                HttpConnection.HttpMethod.GET,
                "/spot/spots/thin/ids", CouponDetailActivity.this,
                ShoppingBusinessListActivity.SPOT_FLAG);
        task.setOnTaskFinishListener(CouponDetailActivity.this);
        task.addParam("spotIds", JsonUtils.bean2json(strs));
        task.execute();
    }

    private void submitCouponInfo() {
        String name = mEtSubmitName.getText().toString();
        String phone = mEtSubmitPhone.getText().toString();

        // Name and phone are required only for get type "1". Other types send whatever the fields
        // hold, which may be empty.
        if ("1".equals(mCouponDetailInfo.getGetType())) {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toastDetails(this, getString(R.string.shopping_act_input_xingming));
                return;
            }

            if (TextUtils.isEmpty(phone))
            {
                ToastUtils.toastDetails(this, getString(R.string.shopping_act_input_phone));
                return;
            }
        }

        // The dialog appears only after validation, so an early return leaves none showing. The
        // reply is handled in the SubmitCouponResponseVo branch of onResponse.
        showDialog();

        SubmitCouponRequestVo vo = new SubmitCouponRequestVo();
        SubmitCouponRequestData data = new SubmitCouponRequestData();
        data.setAccount_id(LoginServer_U.getInstance(CouponDetailActivity.this).getUserId());
        data.setShopping_id(mCid);
        data.setLogin_name(LoginServer_U.getInstance(CouponDetailActivity.this).getUserName());
        data.setUser_name(name);
        data.setUser_phone(phone);
        data.setMerchant_name(mCouponDetailInfo.getBrandName());
        data.setMerchart_id(mCouponDetailInfo.getBId());
        vo.setData(data);
        fetchRequest(vo, SubmitCouponResponseVo.class, Constants.SUBMIT_COUPON_);
    }

    /**
     * Builds the same request type as submitCouponInfo but without name, phone or merchant name.
     * It posts to the YinLian endpoint and parses the reply as SubmitYinLianCouponResponseVo.
     */
    private void submitYinlianCouponInfo() {

        showDialog();

        SubmitCouponRequestVo vo = new SubmitCouponRequestVo();
        SubmitCouponRequestData data = new SubmitCouponRequestData();
        data.setAccount_id(LoginServer_U.getInstance(CouponDetailActivity.this).getUserId());
        data.setShopping_id(mCid);
        data.setLogin_name(LoginServer_U.getInstance(CouponDetailActivity.this).getUserName());
        data.setMerchart_id(mCouponDetailInfo.getBId());
        vo.setData(data);

        fetchRequest(vo, SubmitYinLianCouponResponseVo.class, Constants.SUBMIT_YINLIAN_COUPON_);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.couponSaveTypeSubmitBtn) {
            // Once a claim is recorded, the button shows the draw-finished dialog instead of
            // submitting again.
            if(!isCanBooking){
                dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_draw_finish));
            }else {
                if (checkLogin()) {
                    // For channel "1" coupons nothing is submitted here, but the analytics event
                    // is still sent once the user is logged in.
                    if (mCouponDetailInfo != null && mCouponDetailInfo.getGetChannel() != null && mCouponDetailInfo.getGetChannel().equals("1")) {

                    } else {
                        submitCouponInfo();
                    }

                    GoogleGTM_U.sendV3event("购物券详情", "shop_buy_success", "send_phone", 0L);
                }
            }
        } else if (v.getId() == R.id.couponSaveTypePicBtn) {
            if(!isCanBooking){
                dialogTip(getString(R.string.shopping_act_hint), getString(R.string.shopping_act_draw_finish));
            }else if (mCouponDetailInfo.getGetType() != null && mCouponDetailInfo.getGetType().equalsIgnoreCase("4")) {
                if (checkLogin()) {
                    Intent intent = new Intent(this, ShoppingSignUpWebViewActivity.class);
                    String url = Constants.WEBVIEW_URL + "ShoppingVouchersSignUp?&coupon_id=" + mCouponDetailInfo.getCId() + "&flag=app&spot_id=" + mCouponDetailInfo.getSpotId();
                    intent.putExtra("web_url", url);
                    intent.putExtra("picurl", mCouponDetailInfo.getCouponImage());
                    startActivity(intent);
                }
            } else {
                // Other types download the coupon image and submit the claim in the same tap.
                if (checkLogin()) {
                    saveImage(mCouponDetailInfo.getCouponImage());
                    submitCouponInfo();
                    GoogleGTM_U.sendV3event("购物券详情", "shop_buy_success", "download_phone", 0L);
                }
            }
        } else if (v.getId() == R.id.couponSaveTypePicImage) {
            // The preview reuses the hotel image bean: a one-item list whose URL doubles as its
            // id, opened at index 0.
            List<HotelDetailsResponseVo.DataBean.ImageListBean> mImgList = new ArrayList<HotelDetailsResponseVo.DataBean.ImageListBean>();

            HotelDetailsResponseVo.DataBean.ImageListBean imgBean = new HotelDetailsResponseVo.DataBean.ImageListBean();
            imgBean.setImgURL(mCouponDetailInfo.getCouponImage());
            imgBean.setIsFirst(true);
            imgBean.setImageID(mCouponDetailInfo.getCouponImage());
            mImgList.add(imgBean);
            startActivity(HotelImgPreviewActivity.creatIntent(this, mImgList, 0, true));
        } else if (v.getId() == R.id.couponUseMyCoupon) {
            // The claim panel is hidden first and restored only on the path that opens the coupon
            // list.
            mLayoutYinLian.setVisibility(View.GONE);
            DataTransfer transfer = DataTransfer.getDataTransferInstance(this);

            if (mCouponDetailInfo.getGetChannel() != null && mCouponDetailInfo.getGetChannel().equals("1")) {
                if (mYinLianData != null && mYinLianData.getInfo() != null) {
                    // An lq_count above 1, such as "2", opens the user's coupon list filtered to
                    // this coupon. "1" or an empty value shows the single code inline. A
                    // non-numeric count makes parseInt throw NumberFormatException.
                    if (!TextUtils.isEmpty(mYinLianData.getLq_count()) && Integer.parseInt(mYinLianData.getLq_count()) > 1) {
                        mLayoutYinLian.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(mActivity, NewMyCouponListActivity.class);
                        intent.putExtra("from", "yinlian");
                        intent.putExtra("couponId", mCouponDetailInfo.getCId());
                        startActivity(intent);
                    } else {
                        rl_use_yinlian.setVisibility(View.VISIBLE);
                        if (mYinLianData.getIs_start() != null && mYinLianData.getIs_start().equals("1")) {
                            if (mYinLianData.getInfo().getUse_status() != null && mYinLianData.getInfo().getUse_status().equals("0") && !TextUtils.isEmpty(mYinLianData.getInfo().getQrcode())) {
                                tv_number_code.setText(mYinLianData.getInfo().getCoupon_code());
                                tv_use_date.setText(mYinLianData.getInfo().getStart_date() + "至" + mYinLianData.getInfo().getEnd_date());
                                transfer.requestImage(iv_barcode, mYinLianData.getInfo().getBarcode(), R.drawable.loading);
                                transfer.requestImage(iv_qrcode, mYinLianData.getInfo().getQrcode(), R.drawable.loading);
                            } else {
                                iv_cannot_use.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_cannot_use.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (submitYinLianCoupon != null) {
                    rl_use_yinlian.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(submitYinLianCoupon.getLq_count()) && Integer.parseInt(submitYinLianCoupon.getLq_count()) > 1) {
                        Intent intent = new Intent(mActivity, NewMyCouponListActivity.class);
                        intent.putExtra("from", "yinlian");
                        intent.putExtra("couponId", mCouponDetailInfo.getCId());
                        startActivity(intent);
                    } else if (submitYinLianCoupon.getIs_start() != null && submitYinLianCoupon.getIs_start().equals("1") && !TextUtils.isEmpty(submitYinLianCoupon.getQrcode())) {
                        tv_number_code.setText(submitYinLianCoupon.getShopping_code());
                        tv_use_date.setText(submitYinLianCoupon.getStart_date() + "至" + submitYinLianCoupon.getEnd_date());
                        transfer.requestImage(iv_barcode, submitYinLianCoupon.getBarcode(), R.drawable.loading);
                        transfer.requestImage(iv_qrcode, submitYinLianCoupon.getQrcode(), R.drawable.loading);
                    } else {
                        iv_cannot_use.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Neither source has coupon data, so the user is told to re-enter the page.
                    Toast_U.showToast(this, "没有获取到优惠券信息，请重新进入页面！");
                }
            }
        } else if (v.getId() == R.id.couponSaveTypeYinLianBtn) {
            GoogleGTM_U.sendV3event("UnionPay_coupon_details", "UnionPay_coupon details_Receive", "link", 0L);
            // Type "5" claims through the regular submit after a login check. Every other coupon
            // goes through the YinLian submit.
            if (mCouponDetailInfo.getGetType() != null && mCouponDetailInfo.getGetType().equalsIgnoreCase("5")) {
                if(checkLogin()) {
                    submitCouponInfo();
                }
            }else {
                submitYinlianCouponInfo();
            }
        }
    }

    /**
     * Returns the current login state and, when logged out, opens the login popup. Callers abort
     * on false, and nothing retries the action after the user logs in.
     */
    private boolean checkLogin() {
        boolean isLogin = LoginServer_U.getInstance(CouponDetailActivity.this).isLogin();
        if (!isLogin) {
            NewLoginPopupWindow loginPopupWindow = new NewLoginPopupWindow(CouponDetailActivity.this, true);
            loginPopupWindow.showLoginPopwindow();
        }
        return isLogin;
    }

    /**
     * Hands the image URL to Download_U to save to the device.
     */
    private void saveImage(String imgUrl) {
        Download_U download = new Download_U(this);
        download.downloadFile(imgUrl);
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // The dialog is dismissed for any flag. The message is cast to String, so the task must
        // deliver its body as text.
        dismissDialog();
        String result = (String) message;
        if (flag == ShoppingBusinessListActivity.SPOT_FLAG) {
            if (!TextUtils.isEmpty(result)) {
                // Parses the body as a Spot array and opens the POI detail for the first spot,
                // serialized as "poiObj" with origin marker 2 and booking enabled.
                Spot[] spots = JsonUtils.json2bean(result, Spot[].class);
                if (spots != null && spots.length > 0) {
                    Spot sp = spots[0];

                    if (sp != null) {
                        Intent intent = new Intent();
                        Bundle bd = new Bundle();
                        bd.putSerializable("poiObj", sp);
                        intent.putExtras(bd);
                        intent.putExtra("comeFromPois", 2);
                        intent.putExtra("isCanBooking", true);
                        intent.setClass(this, POIDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * A failed spot lookup only clears the loading dialog and shows no message.
     */
    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        dismissDialog();
    }
}
