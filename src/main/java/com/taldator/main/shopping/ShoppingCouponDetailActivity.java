/*
 * Shows one shopping coupon's detail page for the skuId passed in the launching intent. onCreate
 * builds the views and sends a single coupon-info request. When the reply arrives, onResponse
 * fills the banner, tag and price views, the shop's activities list, the brand grid, the use-flow
 * text and the shop contact lines. The coupon, shop and use-flow objects kept from that reply are
 * what the click handler later forwards to the pay screen, the usage explanation screen and the
 * address photo screen. Three inner adapters feed the image banner, the brand grid and the
 * activities list, and all of them load pictures through the activity's shared DataTransfer.
 */
package com.taldator.main.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ShoppingMainRequestData;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.ShoppingCouponActivitys;
import com.taldator.net.response.ShoppingCouponActivitysResponse;
import com.taldator.net.response.ShoppingCouponBaseImage;
import com.taldator.net.response.ShoppingCouponBaseResponse;
import com.taldator.net.response.ShoppingCouponBrandResponse;
import com.taldator.net.response.ShoppingCouponInfoResponseData;
import com.taldator.net.response.ShoppingCouponInfoResponseVo;
import com.taldator.net.response.ShoppingCouponShopInfoResponse;
import com.taldator.net.response.ShoppingCouponUseFlowResponse;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.CompanyListView;
import com.taldator.views.ExpandableTextView;

import java.util.ArrayList;

/**
 * Serves as the listener both for the network reply and for clicks on the back arrow, the buy
 * button, the use-flow link and the address block.
 */
public class ShoppingCouponDetailActivity extends BaseActivity implements ResponseListener, View.OnClickListener {
    private LinearLayout addressmaplinearlayout;
    private CompanyListView coupon_detail_gridview;
    private TextView coupon_address_text;
    /**
     * Set only from the shop info in updateShopInfo, so it stays null until a reply with shop info
     * arrives; it is passed as-is to the photo screen.
     */
    private String shopAddressImg;
    private DataTransfer mDataTransfer;
    /**
     * Read from the launching intent's "skuId" extra and sent as the only field of the coupon-info
     * request.
     */
    private String skuId;
    private ExpandableTextView expand_Introduction_view;
    private TextView coupon_phone_text;
    private TextView coupon_opendate_text;
    private TextView coupon_bus_text;
    /**
     * Stored by updateShoppingCouponBanner so the buy click can forward the coupon and the shop
     * slogan.
     */
    private ShoppingCouponBaseResponse mCouponInfo;
    private ShoppingCouponShopInfoResponse mShopInfo;
    private ViewFlow viewFlow;
    private CircleFlowIndicator indic;
    private TextView tag_place_textView;
    private TextView tag_price_textView;
    private TextView tag_type_textView;
    private TextView coupon_title_text;
    private TextView coupon_sub_title_text;
    private TextView shopping_pay_price_textview;
    private TextView nextTextView;
    private TextView useflowtextview;
    /**
     * Holds the reply's use-flow data and is null until then; the use-flow link and the buy click
     * both check it before reading it.
     */
    private ShoppingCouponUseFlowResponse mUserFlow;
    private ExpandableTextView useExplainTextView;
    private LinearLayout activitys_linearlayout;
    /**
     * Created from the first non-empty activities list and reused after that.
     */
    private ActivitysAdpter activityAdapter;
    private CompanyListView coupon_activitys_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataTransfer must exist before any adapter's getView runs, because all three adapters
        // load their images through this field.
        mDataTransfer =DataTransfer.getDataTransferInstance(this);
        skuId = getIntent().getStringExtra("skuId");
        // The layout has to be set before initView, or its findViewById calls would find nothing
        // to return.
        setContentView(R.layout.activity_shopping_coupondetail);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent each time onStart runs, so coming back from one of the launched screens reports the
        // screen again.
        GoogleGTM_U.sendV3Screen("shop_detail");
    }

    private void initView() {
        // The back arrow's clicks reach onClick under the id top_title_back_left_imageButton.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        coupon_detail_gridview = (CompanyListView) findViewById(R.id.coupon_detail_gridview);
        coupon_activitys_listview    = (CompanyListView) findViewById(R.id.coupon_activitys_listview);
        useExplainTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);

        expand_Introduction_view = (ExpandableTextView)findViewById(R.id.expand_Introduction_view);
        coupon_address_text = (TextView) findViewById(R.id.coupon_address_text);
        coupon_phone_text = (TextView) findViewById(R.id.coupon_phone_text);
        coupon_opendate_text = (TextView) findViewById(R.id.coupon_opendate_text);
        coupon_bus_text = (TextView) findViewById(R.id.coupon_bus_text);
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        tag_place_textView = (TextView) findViewById(R.id.tag_place_textView);
        tag_price_textView = (TextView) findViewById(R.id.tag_price_textView);
        tag_type_textView = (TextView) findViewById(R.id.tag_type_textView);
        coupon_title_text = (TextView) findViewById(R.id.coupon_title_text);
        coupon_sub_title_text = (TextView) findViewById(R.id.coupon_sub_title_text);
        shopping_pay_price_textview = (TextView) findViewById(R.id.shopping_pay_price_textview);
        // nextTextView gets no listener here; updateShoppingCouponBanner attaches one only after a
        // coupon arrives, so the buy button does nothing until then.
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        addressmaplinearlayout = (LinearLayout) findViewById(R.id.addressmaplinearlayout);
        // The address block and the use-flow link respond even before the reply arrives, in which
        // case onClick sees null data.
        addressmaplinearlayout.setOnClickListener(this);
        useflowtextview = (TextView) findViewById(R.id.useflowtextview);
        useflowtextview.setOnClickListener(this);

        activitys_linearlayout =(LinearLayout)findViewById(R.id.activitys_linearlayout);
    }

    private void initData(){
        //请求网络
        showDialog();
        // The request carries only the skuId, and URL_U assembles the full URL from it and the
        // GETCOUPONINFO constant.
        ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
        ShoppingMainRequestData shoppingMainRequestData = new ShoppingMainRequestData();
        shoppingMainRequestData.setSkuId(skuId);
        shoppingMainRequestVo.setData(shoppingMainRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this,shoppingMainRequestVo,Constants.GETCOUPONINFO);
        // The reply is parsed as ShoppingCouponInfoResponseVo with this activity as listener, and
        // both onResponse and onErrorResponse close the dialog shown above.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, ShoppingCouponInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * A null list is ignored. The first list creates the adapter and binds it, and any later list
     * replaces the data inside that same adapter.
     */
    private void updateActivitys(ArrayList<ShoppingCouponActivitys> mData) {
        if (mData != null) {
            if(activityAdapter == null){
                activityAdapter = new ActivitysAdpter(this,mData);
                this.coupon_activitys_listview.setAdapter(activityAdapter);

            }else{
                activityAdapter.uploadActivityData(mData);
            }

        }
    }
    /**
     * Builds a new GridAdapter on every call, wrapping HotBrandGridAdpter with the column count
     * set to 5. A null list leaves the grid as it was.
     */
    private void updateHotBrand(ArrayList<ShoppingCouponBrandResponse> mData) {
        if (mData != null) {
            GridAdapter<HotBrandGridAdpter> mAdapter = new GridAdapter<>(this, new HotBrandGridAdpter(ShoppingCouponDetailActivity.this, mData));
            mAdapter.setNumColumns(5);
            coupon_detail_gridview.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
                @Override
                public void onItemClick(int pos, int realPos, View view) {
                }
            });
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The dialog is closed before any check, so it goes away even when the reply is then
        // ignored.
        dismissDialog();
        if (responseVo != null && responseVo instanceof ShoppingCouponInfoResponseVo) {
            // Any code other than 100000 returns here and leaves every view in its laid-out state.
            if (responseVo.getCode() != 100000) { return;}
            ShoppingCouponInfoResponseVo mResponseVo = (ShoppingCouponInfoResponseVo) responseVo;
            ShoppingCouponInfoResponseData mShoppingCouponInfoData =
                    mResponseVo.getData();
            if (mShoppingCouponInfoData != null) {
                // The banner is filled first because this call also stores mCouponInfo and
                // mShopInfo for the buy click.
                updateShoppingCouponBanner(
                        mShoppingCouponInfoData.getCouponInfo(),
                        mShoppingCouponInfoData.getShopInfo());

                ShoppingCouponActivitysResponse activitylist = mShoppingCouponInfoData.getShopActivitiesList();
                if(activitylist != null){
                    ArrayList<ShoppingCouponActivitys> result = activitylist.getResult();
                    // A missing wrapper and a null or empty result both hide the whole activities
                    // block, so no empty list is shown.
                    if(result != null && result.size()!=0){

                        updateActivitys(result);
                    }else{

                        activitys_linearlayout.setVisibility(View.GONE);

                    }

                }else{

                    activitys_linearlayout.setVisibility(View.GONE);

                }

                updateHotBrand(mShoppingCouponInfoData.getBrandList());
                // mUserFlow is kept even when its details are empty, so the link can still open
                // the explanation screen with the image alone.
                mUserFlow = mShoppingCouponInfoData.getUseFlow();
                if(mUserFlow!=null && !TextUtils.isEmpty(mUserFlow.getUseFlowDetails())) {
                    useExplainTextView.setText(Html.fromHtml(mUserFlow.getUseFlowDetails()));
                }
                updateShopInfo(mShoppingCouponInfoData.getShopInfo());
            }
        }
    }

    private void updateShopInfo(ShoppingCouponShopInfoResponse shopInfo) {
        if (shopInfo != null) {
            // The address image URL is kept for the click on the address block.
            shopAddressImg = shopInfo.getShopAddressImg();
            if(!TextUtils.isEmpty(shopInfo.getShopIntroduce())) {
                // The introduction is set only when non-empty and is prefixed with the
                // R.string.space text. The four contact lines below are set even when their values
                // are null.
                expand_Introduction_view.setText(getResources().getString(R.string.space) + Html.fromHtml(shopInfo.getShopIntroduce()));
            }
            coupon_address_text.setText(shopInfo.getShopAddress());
            coupon_phone_text.setText(shopInfo.getShopTel());
            coupon_opendate_text.setText(shopInfo.getShopShopHours());
            coupon_bus_text.setText(shopInfo.getShopTraffic());
        }
    }

    private void updateShoppingCouponBanner(ShoppingCouponBaseResponse couponInfo, ShoppingCouponShopInfoResponse shopInfo) {
        // Both fields are overwritten even with null, and they are what the buy click forwards
        // later.
        mCouponInfo = couponInfo;
        mShopInfo = shopInfo;
        if (couponInfo != null) {
            ArrayList<ShoppingCouponBaseImage> mCouponImgList = couponInfo.getCouponImgList();
            updateBanner(mCouponImgList);
            tag_place_textView.setText(couponInfo.getCountryName());
            tag_price_textView.setText(couponInfo.getWorth());
            tag_type_textView.setText(Tools_U.getCouponType(couponInfo.getCouponTypeId()));
            coupon_title_text.setText(couponInfo.getCouponTitle());
            // The slogan line is filled only when shop info came with the reply.
            if(shopInfo != null){
                coupon_sub_title_text.setText(shopInfo.getShopSlogan());
            }
            // An isPay of "1" shows a price of "0" with the free label, and "2" shows the coupon's
            // price with the buy label. Any other value leaves both views untouched, but the
            // listener below is still attached.
            if ("1".equals(couponInfo.getIsPay())) {
                shopping_pay_price_textview.setText("0");
                nextTextView.setText(R.string.shopping_get_free);
            } else if ("2".equals(couponInfo.getIsPay())) {
                shopping_pay_price_textview.setText(couponInfo.getPrice());
                nextTextView.setText(R.string.shopping_bye_immediately);
            }
            // The listener is attached only here, after a non-null coupon was stored, so a buy
            // click can only arrive once mCouponInfo holds that coupon.
            nextTextView.setOnClickListener(this);
        }
    }

    private void updateBanner(ArrayList<ShoppingCouponBaseImage> mCouponImgList) {
        // A null list leaves the banner and its indicator as laid out.
        if (mCouponImgList != null) {
            ImageAdapter mAdapter = new ImageAdapter(ShoppingCouponDetailActivity.this, mCouponImgList);
            viewFlow.setAdapter(mAdapter);
            viewFlow.setmSideBuffer(mCouponImgList.size());
            // With two or more images the adapter reports Integer.MAX_VALUE items, so the flow
            // pages on and auto-advances every 3000 ms under the dot indicator. With one image or
            // none, the indicator is hidden.
            if (mCouponImgList.size() > 1) {
                viewFlow.setFlowIndicator(indic);
                indic.requestLayout();
                viewFlow.setTimeSpan(3000L);
                viewFlow.setSelection(0);
                // Position 3000 shows image 3000 % size. That is the first image for 2, 3, 4 or 5
                // images, but the fifth image (index 4) for 7 images, since 7 × 428 = 2996.
                viewFlow.setSelection(3000);
                viewFlow.startAutoFlowTimer();
            } else {
                indic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // A toast appears only when a response object came with the error; a bare VolleyError just
        // closes the dialog.
        if (responseVo != null) {
            toastError();
        }
    }

    @Override
    public void onClick(View v) {
        Intent useflowintent = null;
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.nextTextView:
                LoginServer_U loginServer_U = LoginServer_U.getInstance(ShoppingCouponDetailActivity.this);
                // A non-empty user id from LoginServer_U counts as logged in. Otherwise the login
                // popup is shown and no screen is launched.
                if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
                    Intent mIntent = new Intent(ShoppingCouponDetailActivity.this, ShoppingPayAndGetActivity.class);
                    mIntent.putExtra("couponBase", mCouponInfo);
                    // The slogan and use-flow extras are added only when that data arrived, so the
                    // pay screen may receive just the coupon.
                    if(mShopInfo != null){
                        mIntent.putExtra("shopSlogan", mShopInfo.getShopSlogan());
                    }
                    if(mUserFlow != null){
                        mIntent.putExtra("useFlowImage", mUserFlow.getUseFlowImage());
                        mIntent.putExtra("useFlowDetails", mUserFlow.getUseFlowDetails());
                    }
                    startActivity(mIntent);
                } else {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }
                break;
            case R.id.useflowtextview:
                // Before the reply arrives, or when it carried no use flow, the tap does nothing.
                if (mUserFlow == null) {
                    break;
                }
                useflowintent = new Intent();
                useflowintent.putExtra("useFlowDetails",mUserFlow.getUseFlowDetails());
                useflowintent.putExtra("useFlowImage",mUserFlow.getUseFlowImage());
                useflowintent.setClass(this,ShoppingCouponExplainActivity.class);
                startActivity(useflowintent);
                break;
            case R.id.addressmaplinearlayout:
                Intent shopintent = new Intent(this, ShoppingPhotoActivity.class);
                // shopAddressImg is sent even while it is still null, which is the case until shop
                // info has arrived.
                shopintent.putExtra("img",shopAddressImg);
                startActivity(shopintent);
                break;
        }
    }
    /**
     * Backs the banner ViewFlow. Positions wrap around the image list by modulo, so every index in
     * the endless count maps to a real image.
     */
    public class ImageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<ShoppingCouponBaseImage> mCouponImgList;

        public ImageAdapter(Context mContext, ArrayList<ShoppingCouponBaseImage> mCouponImgList) {
            super();
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mCouponImgList = mCouponImgList;
        }

        // endless paging when there is more than one image
        @Override
        public int getCount() {
            return mCouponImgList.size() > 1 ? Integer.MAX_VALUE : mCouponImgList.size();
        }

        @Override
        public ShoppingCouponBaseImage getItem(int position) {
            // With 3 images, position 3001 returns image 3001 % 3 = 1, the second one.
            return mCouponImgList.get(position % mCouponImgList.size());
        }

        @Override
        public long getItemId(int position) {
            // The id is the list index, so every page that shows the same image shares one id.
            return position % mCouponImgList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are reused without a holder, so the ImageView is looked up again on every
                // call.
                convertView = mInflater.inflate(R.layout.item_banner, null);
            }
            ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);
            final ShoppingCouponBaseImage shoppingCouponBaseImg = getItem(position);
            String imageUrl = shoppingCouponBaseImg.getCouponImg();
            if (TextUtils.isEmpty(imageUrl)) {
                // An empty image URL is replaced by a fixed non-empty URL before requestImage,
                // which is also given R.drawable.default_banner.
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(item_banner_imageview, imageUrl, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }

    }



    /**
     * Feeds the brand grid with one image per brand and no text, keeping a holder in each row's
     * tag.
     */
    private class HotBrandGridAdpter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private ArrayList<ShoppingCouponBrandResponse> mBrandList;

        public HotBrandGridAdpter(Context mContext, ArrayList<ShoppingCouponBrandResponse> mBrandList) {
            super();
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mBrandList = mBrandList;
        }

        @Override
        public int getCount() {
            return mBrandList.size();
        }

        @Override
        public ShoppingCouponBrandResponse getItem(int position) {
            return mBrandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotBrandHolder viewHolder;
            if (convertView == null) {
                viewHolder = new HotBrandHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_coupon_hot_brand, parent, false);
                viewHolder.hotbrand_image_imageview = (ImageView) convertView.findViewById(R.id.hotbrand_image_imageview);
                // The holder stored in the tag saves the findViewById lookup when the row is
                // recycled.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HotBrandHolder) convertView.getTag();
            }
            ShoppingCouponBrandResponse couponBrand = getItem(position);
            if (couponBrand != null) {
                viewHolder.hotbrand_image_imageview.setTag(couponBrand);
                String imageUrl = couponBrand.getBrandImg();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(viewHolder.hotbrand_image_imageview, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
            }
            return convertView;
        }

        private class HotBrandHolder {
            private ImageView hotbrand_image_imageview;
        }
    }

    /**
     * Feeds the shop activities list with an image, the name, a start-time line and the rule text
     * for each row; uploadActivityData can swap its list.
     */
    private class ActivitysAdpter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private ArrayList<ShoppingCouponActivitys> mActivitysList;

        public ActivitysAdpter(Context mContext, ArrayList<ShoppingCouponActivitys> mActivitysList) {
            super();
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mActivitysList = mActivitysList;
        }

        @Override
        public int getCount() {
            return mActivitysList.size();
        }

        @Override
        public ShoppingCouponActivitys getItem(int position) {
            return mActivitysList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivitysHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ActivitysHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_shopping_coupon_activitys, parent, false);
                viewHolder.coupon_activity_img = (ImageView) convertView.findViewById(R.id.coupon_activity_img);
                viewHolder.coupon_activity_title_textview = (TextView) convertView.findViewById(R.id.coupon_activity_title_textview);
                viewHolder.coupon_activity_date_textview = (TextView) convertView.findViewById(R.id.coupon_activity_date_textview);
                viewHolder.activitycontentTextView = (TextView) convertView.findViewById(R.id.activitycontentTextView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ActivitysHolder)convertView.getTag();
            }
            ShoppingCouponActivitys activitys = getItem(position);
            if (activitys != null) {
                String imageUrl = activitys.getActivityImg();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(viewHolder.coupon_activity_img, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
                viewHolder.coupon_activity_title_textview.setText(activitys.getActivityName());
                // The date line is the R.string.shopping_active_time text followed directly by the
                // start time, with no separator added here.
                viewHolder.coupon_activity_date_textview.setText(getString(R.string.shopping_active_time)+activitys.getActivityStarTime());

               if(!TextUtils.isEmpty(activitys.getActivityRule())) {
                viewHolder.activitycontentTextView.setText(getResources().getString(R.string.space)+
                        Html.fromHtml(activitys.getActivityRule()));
            }else{
                // Rows are recycled, so clearing the text keeps an empty rule from showing the
                // previous row's text.
                viewHolder.activitycontentTextView.setText("");
            }

            }
            return convertView;
        }
        /**
         * Replaces the list reference instead of merging, and notifyDataSetChanged then makes the
         * list view rebind its rows.
         */
        public void uploadActivityData(ArrayList<ShoppingCouponActivitys> mActivitysList){
            this.mActivitysList = mActivitysList;
            notifyDataSetChanged();
        }

        private class ActivitysHolder {
            private ImageView coupon_activity_img;
            private TextView coupon_activity_title_textview;
            private TextView coupon_activity_date_textview;
            private TextView activitycontentTextView;

        }
    }


}
