/*
 * Shows one shop product: a web view loads the product's page while three network calls fetch the
 * product details, the wifi/phone-card details and whether the add-to-cart button may appear, all
 * answered through onResponse. Clicks on the share, consult, add-to-cart and next controls read
 * that loaded state, so each one checks for missing data first. A background task turns the
 * product's start dates into dates_list, and an empty list makes the buy buttons show a no-stock
 * toast. Scrolling the page down hides the top bar with an animation, and scrolling back near the
 * top shows it again.
 */
package com.taldator.main.shopstore.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.TagItem;
import com.taldator.javascript.JsonBean.SingleDetailBean;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.dialog.GoodsDetailTagClickDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSingleCommodityDetailRequestVo;
import com.taldator.net.request.SingleCommodityDetailRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarIsShowButtonRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarIsShowButtonRequestVo;
import com.taldator.net.request.wifi.GetWifiDetailRequestData;
import com.taldator.net.request.wifi.GetWifiDetailRequestVo;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetSingleCommodityDetailResponseVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarIsShowButtonResponseData;
import com.taldator.net.response.shoppingcar.ShoppingCarIsShowButtonResponseVo;
import com.taldator.net.response.wifi.GetWifiDetailResponseData;
import com.taldator.net.response.wifi.GetWifiDetailResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.phonecard.PhoneCardProductListActivity;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.taldator.wifi.WifiOrderSubmitActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.up.freetrip.domain.metadata.Country;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Acts as the listener for its own network calls and for its own clicks, so onResponse and onClick
 * are the two places where the async data and the user's actions meet.
 */
public class SingleCommodityDetailsActivity extends BaseActivity implements ResponseListener, View.OnClickListener {
    private ProgressWebViewX5 single_details_webview;
    /**
     * Read from the "item_id" extra and added to the end of the web page URL; the requests and
     * share URLs use the same id.
     */
    private String itemId;
    /**
     * Read from the "traveler_status" extra, this value picks the analytics screen name, the share
     * URL and the order flow; "27" takes the wifi/phone-card path.
     */
    private String type;
    private TextView single_next_Add_ShoppingCar, single_nextTextView;
    private LinearLayout bootom_tq;
    private ImageView next_image;
    private Intent intent;
    private View nextLinearLayout, v_line;
    /**
     * Set only when the wifi detail reply has code 100000, and it stays null until then.
     */
    private GetWifiDetailResponseData mProductDetail;// Wifi详情
    private RelativeLayout top_layout;
    private Animation outAnimation;
    private Animation inAnimation;
    /**
     * 是否是首页点击
     */
    private boolean isOnClick;
    /**
     * Kept so the Weibo share helper can be set up later, inside the share click, with the Bundle
     * that onCreate received.
     */
    private Bundle mSavedInstanceState;
    /**
     * Null until the single-product reply comes back with code 100000 and data, so share, consult
     * and order all check it or pass it through as it is.
     */
    private SingleCommodityDetailResponseData detailData;
    /**
     * 旅游时间
     **/
    private ArrayList<DatesArray> dates_list = new ArrayList<DatesArray>();

    /**
     * True while the hide animation runs, so repeated scroll events don't restart it; the
     * animation's end resets it.
     */
    private boolean isOutAnimation = false;
    private boolean isInAnimation = false;
    private WeiboShare_U weiboShare_U = new WeiboShare_U();
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
    private GoodsDetailTagClickDialog mTagClickDialog;
    private float scrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity was opened with isOnClick true, back goes to the main tab screen and
        // does not simply pop this activity (see onBackPressed).
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        mSavedInstanceState = savedInstanceState;
        // The WeChat helper is set up here once, but the Weibo helper is only set up when its
        // share button is tapped.
        weixinShare_U.init(this);
        setContentView(R.layout.activity_single_commodity_webview_layout);
        // initView must run before initData, because the requests read the intent field that
        // initView assigns.
        initView();
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // type was set in initView during onCreate, which runs before onStart, so the screen name
        // is built from the extra that was passed in.
        GoogleGTM_U.sendV3Screen(Tools_U.getGoogleAnalytic(type));
    }

    @Override
    public void onBackPressed() {
        if (isOnClick) {
            // Starts the main tab screen with isOnClick set and finishes this one, so the user
            // lands on the tab screen rather than on whatever was below.
            Intent intent = new Intent(SingleCommodityDetailsActivity.this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.up_out);
        // The hide animation lasts 1500 ms and fillAfter keeps the bar at its end position until
        // onAnimationEnd sets it to GONE.
        outAnimation.setDuration(1500);
        outAnimation.setFillAfter(true);

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.down_in);
        // The show animation lasts 450 ms, with no fillAfter, because onAnimationEnd makes the bar
        // VISIBLE.
        inAnimation.setDuration(450);
        intent = getIntent();
        type = intent.getStringExtra("traveler_status");

        // The back and share buttons in the top bar send their clicks to onClick, which tells them
        // apart by view id.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopTitleBackGround(this, R.drawable.single_details_topbg);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_white_icon).setOnClickListener(this);

        itemId = intent.getStringExtra("item_id");

        nextLinearLayout = findViewById(R.id.new_single_commodity_detail_next);
        bootom_tq = (LinearLayout) findViewById(R.id.item_single_commodity_bootm_tq);

        single_next_Add_ShoppingCar = (TextView) findViewById(R.id.single_next_Add_ShoppingCar);
        single_nextTextView = (TextView) findViewById(R.id.single_nextTextView);
        next_image = (ImageView) findViewById(R.id.next_image);
        next_image.setOnClickListener(this);

        single_nextTextView.setOnClickListener(this);
        single_next_Add_ShoppingCar.setOnClickListener(this);
        v_line = findViewById(R.id.v_line);

        top_layout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);

        bootom_tq.setOnClickListener(this);
        nextLinearLayout.setOnClickListener(this);

        single_details_webview = (ProgressWebViewX5) this.findViewById(R.id.single_details_webview);
        // These settings turn on JavaScript and DOM storage for the product page and fit it to the
        // screen width, with zoom allowed but no zoom buttons.
        WebSettings settings = single_details_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);  //自适应屏幕
        settings.setSupportZoom(true); //设置可以支持缩放
        settings.setBuiltInZoomControls(false); //不显示缩放工具
        // setDisplayZoomControls is only called when SdkVersion_U reports Honeycomb or later.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        // The bridge is added under the name "singleDetailPage" before loadUrl, so scripts on the
        // page can reach it from the first load.
        single_details_webview.addJavascriptInterface(new JS_SingleDetailX5(single_details_webview), "singleDetailPage");
        Log_U.Log_e("single_detail", Constants.SINGLECOMMODITYDETAIL + itemId);
        // If the "item_id" extra is missing, Java string concatenation adds the text "null" to the
        // URL.
        single_details_webview.loadUrl(Constants.SINGLECOMMODITYDETAIL + itemId);
        single_details_webview.setOnCustomScroolChangeListener(new ProgressWebViewX5.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // A larger t than oldt means the content moved up. The bar is hidden only if it is
                // on screen and no hide animation is running.
                if (t > oldt) {
                    if (top_layout.isShown() && !isOutAnimation) {
                        isOutAnimation = true;
                        top_layout.clearAnimation();
                        top_layout.startAnimation(outAnimation);
                        // The listener is set just after startAnimation, but end callbacks arrive
                        // later on the UI thread, so this one still fires for the run that just
                        // started.
                        outAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(android.view.animation.Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(android.view.animation.Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(android.view.animation.Animation arg0) {
                                top_layout.clearAnimation();
                                top_layout.setVisibility(View.GONE);
                                isOutAnimation = false;
                            }
                        });


                    }
                } else {
                    // Going back up shows the bar only within 350 pixels of the top. For example,
                    // t=200 and oldt=260 goes into this branch and plays down_in, while t=800 and
                    // oldt=900 does nothing. There is no isShown check here, so the animation can
                    // play again while the bar is already visible.
                    if (t <= 350 && !isInAnimation) {
                        isInAnimation = true;
                        top_layout.clearAnimation();
                        top_layout.startAnimation(inAnimation);
                        inAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(android.view.animation.Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(android.view.animation.Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(android.view.animation.Animation arg0) {
                                top_layout.clearAnimation();
                                top_layout.setVisibility(View.VISIBLE);
                                isInAnimation = false;
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * A public hook that opens a recommended product: trade type "29" opens the ticket detail
     * screen, and any other type opens a new copy of this activity with the "traveler_status" and
     * "item_id" extras that initView reads. A null bean does nothing.
     */
    public void recommandItemClick(SingleDetailBean singleBean) {
        if (singleBean != null) {
            if ("29".equals(singleBean.getTrade_type())) {
                // Passes an empty string as the first argument and the bean's item id as the
                // second.
                Intent intent = TicketWebDetailActivity.createIntent(mActivity, "", singleBean.getItem_id());
                mActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(SingleCommodityDetailsActivity.this, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", singleBean.getTrade_type());
                intent.putExtra("item_id", singleBean.getItem_id());
                startActivity(intent);
            }

        }
    }

    /**
     * The message is parsed as JSON into a TagItem; if parsing gives null nothing happens, and
     * otherwise a new dialog opens on the tag's jump URL.
     */
    public void specialLabelItemClick(String message) {
        TagItem tag = Json_U.parseJsonToObj(message, TagItem.class);
        if (tag != null) {
            mTagClickDialog = new GoodsDetailTagClickDialog();
            mTagClickDialog.show(this, tag.getJumpurl());
        }
    }

    /**
     * The three requests go out one after another and are not chained, so their replies can reach
     * onResponse in any order.
     */
    private void initData() {
        getSingleCommpodityDetails();
        getWifiPhoneCardDetails();
        isShowShoppoingCarButton();
    }

    /**
     * 请求WIFI的详细数据
     */
    private void getWifiPhoneCardDetails() {
        GetWifiDetailRequestVo vo = new GetWifiDetailRequestVo();
        // Reads "item_id" from the intent again, not from itemId, though both come from the same
        // extra.
        GetWifiDetailRequestData data = new GetWifiDetailRequestData().setProductID(intent.getStringExtra("item_id"));
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetWifiDetailResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.GET_WIFI_PRODUCT_DETAIL);
        impl.startNet(url);
    }

    /**
     * 是否展示加入购物车
     */
    private void isShowShoppoingCarButton() {
        ShoppingCarIsShowButtonRequestVo vo = new ShoppingCarIsShowButtonRequestVo();
        ShoppingCarIsShowButtonRequestData data = new ShoppingCarIsShowButtonRequestData();
        data.setProdid(intent.getStringExtra("item_id"));
        data.setChannel("android");
        vo.setData(data);
        // The reply type passed here is what lets onResponse tell this answer apart from the other
        // two with instanceof.
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, ShoppingCarIsShowButtonResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.IS_SHOW_SHOPPINGCAR_BUTTON);
        impl.startNet(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.top_title_back_left_imageButton:
                // The top-left back button first steps back through the web view's history and
                // only leaves the screen when there is nothing left to go back to.
                if (single_details_webview.canGoBack()) {
                    single_details_webview.goBack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.top_title_right_imageButton:
                // Sharing needs a login; checkLogin shows the login popup itself when it returns
                // false.
                if (checkLogin()) {
                    ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
                    shareDialog.show();
                    shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

                        @Override
                        public void setOnWeiXinClickListener(ShareDialog dialog) {
                            dialog.dismiss();
                            // Each share path decodes share_icon and runs it through
                            // Bitmap_U.getZipBitmap to get the picture that is sent.
                            Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                            // The share URL is built from the product type, the item id and the
                            // "IS_PHONE_CARD" extra.
                            String url = Tools_U.getTradeTypeShareUrl(type, itemId, getIntent().getStringExtra("IS_PHONE_CARD"));
                            String title = "";
                            String price = "";
                            // Title and price stay as empty strings if the detail reply hasn't
                            // arrived yet, so the text can still be shared without product
                            // details.
                            if (detailData != null) {
                                title = detailData.getTitle();
                                price = detailData.getPrice();

                            }
                            weixinShare_U.shareWebPage(0, url, title, getString(R.string.store_find_in_bc)
                                    + title + getString(R.string.store_zhiytao) + price + getString(R.string.store_tips0), defaultBitmap);
                            // The analytics label is the share URL with "utm_Source=S_" and the
                            // current user id appended right after it, with no separator added.
                            GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url+"utm_Source=S_" + LoginServer_U.getInstance(SingleCommodityDetailsActivity.this).getUserId());
                        }

                        @Override
                        public void setOnWeiBoClickListener(ShareDialog dialog) {
                            dialog.dismiss();
                            Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                            String url = Tools_U.getTradeTypeShareUrl(type, itemId, getIntent().getStringExtra("IS_PHONE_CARD"));
                            // The Weibo helper is set up here on every tap, using the Bundle saved
                            // in onCreate.
                            weiboShare_U.init(SingleCommodityDetailsActivity.this, mSavedInstanceState);
                            String title = "";
                            String price = "";
                            if (detailData != null) {
                                title = detailData.getTitle();
                                price = detailData.getPrice();

                            }
                            weiboShare_U.shareWebPage(getString(R.string.store_tips1), title
                                    , getString(R.string.store_tips2) + title + getString(R.string.store_tiips3) + price + getString(R.string.store_tips4), defaultBitmap, url);

                            GoogleGTM_U.createSocialWithNetwork("weibo", "Share", url+"utm_Source=S_" + LoginServer_U.getInstance(SingleCommodityDetailsActivity.this).getUserId());
                        }

                        @Override
                        public void setOnFriendClickListener(ShareDialog dialog) {
                            dialog.dismiss();
                            Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                            String url = Tools_U.getTradeTypeShareUrl(type, itemId, getIntent().getStringExtra("IS_PHONE_CARD"));
                            String title = "";
                            String price = "";
                            if (detailData != null) {
                                title = detailData.getTitle();
                                price = detailData.getPrice();
                            }
                            // Title and price go into the second argument, and the third is an
                            // empty string, unlike the first WeChat share.
                            weixinShare_U.shareWebPage(1, url, getString(R.string.store_tips5) + title
                                    + getString(R.string.store_tips6) + price + getString(R.string.store_tips7), "", defaultBitmap);

                            GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url+"utm_Source=S_" + LoginServer_U.getInstance(SingleCommodityDetailsActivity.this).getUserId());
                        }
                    });
                }
                break;

            // 旁边tq
            case R.id.item_single_commodity_bootm_tq:
                // The consult button needs a login and always opens chat, with product details
                // when they have loaded and without them when they have not.
                if (checkLogin()) {
                    GoogleGTM_U.sendV3event("mall", "mall_detail", "consult", 0);
                    if (detailData != null) {
                        String image = "";
                        // Only the first image is sent, and an empty string is used when the image
                        // array is null or has no items.
                        if (detailData.getImage() != null && detailData.getImage().length > 0) {
                            image = detailData.getImage()[0];
                        }
                        XNTalker_U.createParams(this, type, "", detailData.getItem_id(), detailData.getTitle(), detailData.getPrice(), image, "", "");
                        // Constants.ChatIsOpenLogin decides whether chat opens through
                        // Utils.startChatActivity or straight into ChatActivity.
                        if (Constants.ChatIsOpenLogin) {
                            Utils.startChatActivity(this);
                        } else {
                            startActivity(new Intent(this, ChatActivity.class));
                        }


                    } else {
                        XNTalker_U.noProductParams(this, type, "");
                        if (Constants.ChatIsOpenLogin) {
                            Utils.startChatActivity(this);
                        } else {
                            startActivity(new Intent(this, ChatActivity.class));
                        }

                    }

                }

                break;

            // 加入购物车
            case R.id.single_next_Add_ShoppingCar:
                if (checkLogin()) {
                    GoogleGTM_U.sendV3event("mall", "mall_detail", "reserve", 0);
                    // Order flow: no dates means no stock. Type "27" with "IS_PHONE_CARD" equal to
                    // "3" goes to the phone-card list only when both details have loaded. Other
                    // "27" products go to wifi order submit, and every other type goes to the visa
                    // selection screen.
                    if (dates_list != null && dates_list.size() != 0) {
                        if ("27".equals(type)) {
                            if ("3".equals(getIntent().getStringExtra("IS_PHONE_CARD"))) {
                                if (mProductDetail != null && detailData != null) {
                                    Intent intent = PhoneCardProductListActivity.createIntent(this, mProductDetail, detailData.getItem_id());
                                    // Same routing as the next button below; the only difference
                                    // is the isShoppingCarOrder flag that each started intent
                                    // carries.
                                    intent.putExtra("isShoppingCarOrder", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.toastDetails(this, getString(R.string.store_nodata));
                                }
                            } else {
                                Intent intent = WifiOrderSubmitActivity.createIntent(this, mProductDetail, detailData.getItem_id());
                                intent.putExtra("isShoppingCarOrder", true);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(this, VisaSelcetNewActivity.class);
                            intent.setAction("SingleCommodityDetailsActivity");
                            // detailData is passed even when it is null, but countryid is only
                            // added once it has loaded.
                            intent.putExtra("data_key", detailData);
                            intent.putExtra("traveler_status", type);
                            if (detailData != null) {
                                intent.putExtra("countryid", detailData.getCountryid());
                            }
                            //标记来自加入购物车
                            intent.putExtra("isShoppingCarOrder", true);
                            // dates_list holds the start dates already converted by getTravelTime,
                            // not the raw values from the server.
                            intent.putExtra("dates_array", dates_list);
                            startActivity(intent);
                        }
                    } else {
                        Toast_U.showToast(this, getString(R.string.store_tip_no_stock));
                    }
                }
                break;

            case R.id.single_nextTextView:
            case R.id.next_image:// 下一步
                // Same checks and routing as add-to-cart, but without the isShoppingCarOrder flag.
                if (checkLogin()) {
                    GoogleGTM_U.sendV3event("mall", "mall_detail", "reserve", 0);
                    if (dates_list != null && dates_list.size() != 0) {
                        if ("27".equals(type)) {
                            if ("3".equals(getIntent().getStringExtra("IS_PHONE_CARD"))) {
                                if (mProductDetail != null && detailData != null) {
                                    startActivity(PhoneCardProductListActivity.createIntent(this, mProductDetail, detailData.getItem_id()));
                                } else {
                                    ToastUtils.toastDetails(this, getString(R.string.store_nodata));
                                }
                            } else {
                                startActivity(WifiOrderSubmitActivity.createIntent(this, mProductDetail, detailData.getItem_id()));
                            }
                        } else {
                            Intent intent = new Intent(this, VisaSelcetNewActivity.class);
                            intent.setAction("SingleCommodityDetailsActivity");
                            intent.putExtra("data_key", detailData);
                            intent.putExtra("traveler_status", type);
                            if (detailData != null) {
                                intent.putExtra("countryid", detailData.getCountryid());
                            }
                            intent.putExtra("dates_array", dates_list);
                            startActivity(intent);
                        }
                    } else {
                        Toast_U.showToast(this, getString(R.string.store_tip_no_stock));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查登录
     */
    private boolean checkLogin() {
        // The login state is read right away and returned. The popup is posted to the UI thread,
        // so it runs at once when this is called from a click and is queued when called from
        // another thread.
        final boolean login = LoginServer_U.getInstance(this).isLogin();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!login) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(SingleCommodityDetailsActivity.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }
            }
        });
        return login;
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Each reply closes the progress dialog, though only the single-product request opened it.
        dismissDialog();
        if (responseVo instanceof GetWifiDetailResponseVo) {// wifi
            // A reply whose code isn't 100000 leaves mProductDetail as it was, and nothing is
            // shown.
            if (responseVo.getCode() == 100000) {
                mProductDetail = ((GetWifiDetailResponseVo) responseVo).getData();
            }
        } else if (responseVo instanceof ShoppingCarIsShowButtonResponseVo) {// 是否添加到购物车
            if (responseVo.getCode() == 100000) {
                ShoppingCarIsShowButtonResponseData data = ((ShoppingCarIsShowButtonResponseVo) responseVo).getData();
                // The add-to-cart button and its divider become visible only when isshow is
                // exactly "1"; otherwise they stay as the layout set them.
                if (data != null && data.getIsshow() != null && data.getIsshow().equals("1")) {
                    v_line.setVisibility(View.VISIBLE);
                    single_next_Add_ShoppingCar.setVisibility(View.VISIBLE);
                }
            }
        } else if (responseVo instanceof GetSingleCommodityDetailResponseVo) {// 单品
            GetSingleCommodityDetailResponseVo getSingleCommodityDetailResponseVo = (GetSingleCommodityDetailResponseVo) responseVo;
            if (getSingleCommodityDetailResponseVo.getCode() == 100000) {
                if (getSingleCommodityDetailResponseVo.getData() != null) {
                    // The date conversion starts only after detailData is set, because
                    // getTravelTime reads its dates.
                    detailData = getSingleCommodityDetailResponseVo.getData();
                    getTravelTime();
                }
            } else {
                // Only the single-product request shows an error toast for a non-100000 code; the
                // other two fail without telling the user.
                toastError();
            }
        } else {
            // Any other reply type gets the generic failure toast.
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // A failure in any of the three requests shows the same toast, so the user can't tell
        // which one failed.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * 获取单品的详细数据
     */
    private void getSingleCommpodityDetails() {
        // Only this request checks the network and shows the progress dialog; when offline it only
        // shows a toast, and the wifi and cart-button requests in initData are still sent.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetSingleCommodityDetailRequestVo getAllGoodsListRequestVo = new GetSingleCommodityDetailRequestVo();
            SingleCommodityDetailRequestData singleCommodityDetailRequestData = new SingleCommodityDetailRequestData();
            singleCommodityDetailRequestData.setItem_id(intent.getStringExtra("item_id"));
            getAllGoodsListRequestVo.setData(singleCommodityDetailRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, getAllGoodsListRequestVo, Constants.NEW_GET_SINGLE_PRODUCT_DETAILS_URL);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSingleCommodityDetailResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }


    /**
     * 计算旅游时间
     */
    private void getTravelTime() {
        Thread_U thread_u = new Thread_U();
        // The conversion runs in the task given to Thread_U, so dates_list is filled some time
        // after the reply, and tapping order before that finds an empty list.
        thread_u.setOnThreadTask(new ThreadTask() {

            @Override
            public void onThreadStart() {
                // startDateLong is declared outside the loop, so a start date that fails to parse
                // reuses the value from the entry before it, or 0 for the first one. For example,
                // with the values "1500" and "x", both entries are built from 1500.
                long startDateLong = 0;
                if (detailData != null) {
                    ArrayList<DatesArray> datesArrayList = detailData.getDates_array();
                    if (datesArrayList != null) {
                        // The list is cleared before refilling, so a second detail reply replaces
                        // the dates instead of adding to them.
                        dates_list.clear();
                        int size = datesArrayList.size();
                        for (int i = 0; i < size; i++) {
                            DatesArray datesArray = datesArrayList.get(i);
                            try {
                                startDateLong = Long.parseLong(datesArray.getStart_date());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String startDateStr = Date_U.getEndDate(startDateLong);
                            DatesArray newDatesArray = new DatesArray();
                            // Each new entry keeps only the converted start date; every other
                            // field of the server entry is dropped.
                            newDatesArray.setStart_date(startDateStr);
                            dates_list.add(newDatesArray);
                        }
                    }
                }
            }
        });
        thread_u.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps back through the web view's history, the same as the
        // top-left back button; otherwise it is handled as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && single_details_webview.canGoBack()) {
            single_details_webview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 40 and decodes the bytes through Bitmap_U at 60 by
     * 60.
     */
    private Bitmap getZipBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        Bitmap shareBitmap = Bitmap_U.getBitmapFromByte(baos.toByteArray(), 60, 60);
        return shareBitmap;
    }

    /**
     * Looks up the Country for the given code in DBCountry and opens country choice with it.
     */
    public void onCreateItinerary(String countrycode) {
        Country country = DBCountry.getCountry(countrycode);
        Intent intent = CountryChoiceActivity.createIntent(this, country);
        startActivity(intent);
    }

}
