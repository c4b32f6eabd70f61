/*
 * Fills the bottom section of a visa-hall screen from three separate requests: a recommended
 * journey card with travel-plan and strategy links, a "guess you like" strip of at most two
 * commodities, and visa product rows built from the hall-photo list. getRecommendJourneys handles
 * its own loader callback. GetRecommendByCountry and getHallPhoto both report to onResponse, which
 * tells the two replies apart by response class. Click handlers read fields stored earlier:
 * setOutTime stores order, country, date, product and person count, and GetRecommendByCountry
 * stores country code, name and id. Both setters should therefore run before the user can tap a
 * row, or the started activities get null or empty extras.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.order.ui.PhotoOrderActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.loader.RecommendJourneyLoader;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponse;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResponseListener so it can pass itself as the callback to both UpdateResponseImpl
 * requests. onErrorResponse is shared too, so a failure of either request hides the guess-you-like
 * block.
 */
public class VisaRoom3BottomView extends RelativeLayout implements ResponseListener {
    private View mRootView;
    private View mTimeAxis;
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mLlRecommendRootLayout;
    private RelativeLayout mRlRecommendLayout;
    private SelectableRoundedImageView mIvRecommendImage;
    private TextView mTvRecommendText;
    private LinearLayout mLlTravelStrategy;
    private LinearLayout mLlTravelPlan;
    private TextView mMoreTextview;
    private LinearLayout mRecommendLinearlayout;
    private LinearLayout visa_application_linearlayout;
    /**
     * Latest hall-photo payload with a success code. It is a field because the photo row's click
     * handler passes the whole object to the photo order screen, so it sends whatever payload is
     * current at click time.
     */
    private HallPhotoResponseVo.DataBean mDataBean;
    private LinearLayout ll_visa_partner;

    /**
     * Set only by setOutTime and read only inside the photo and insurance click handlers.
     * getHallPhoto takes its own arguments and does not read these fields.
     */
    private int visaPersonCount;
    private String countryCode;
    /**
     * Starts as an empty string, so the insurance intent carries "" rather than null when
     * setOutTime was never called.
     */
    private String outTime = "";
    private String orderId;
    private String productId;
    /**
     * Second inflater, obtained from the system service in initView. It inflates the list rows,
     * while mInflater only inflates the root layout.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Set together by GetRecommendByCountry. The "more" handler reads the code and name, and the
     * travel-strategy handler in getRecommendJourneys reads mCountryId. If that request was never
     * made, these extras are null.
     */
    private String mCountryCode;
    private String mCountryName;
    private String mCountryId;

    /**
     * Loads row images into ImageViews with a placeholder drawable and a scale type.
     */
    private DataTransfer mDataTransfer;

    private LinearLayout mLlGuessYouLikeLayout;
    private TextView mRecomendJourneyRoottitle;


    /**
     * Chains to the three-argument constructor, so initView runs the same way whichever
     * constructor the inflater or caller uses.
     */
    public VisaRoom3BottomView(Context context) {
        this(context, null);
    }

    public VisaRoom3BottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, so every view field is bound before any public method
     * or callback can touch it.
     */
    public VisaRoom3BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, LayoutInflater returns the root it attached to, so
        // mRootView is this view and the lookups below search its own children.
        mRootView = mInflater.inflate(R.layout.view_visa_room3_bottom, this, true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        mIvRecommendImage = (SelectableRoundedImageView) mRootView.findViewById(R.id.iv_recommend_image);
        mTvRecommendText = (TextView) mRootView.findViewById(R.id.tv_recommend_text);
        mRecomendJourneyRoottitle = (TextView) mRootView.findViewById(R.id.recomend_journey_roottitle);
        mLlTravelStrategy = (LinearLayout) mRootView.findViewById(R.id.ll_travel_strategy);
        mLlTravelPlan = (LinearLayout) mRootView.findViewById(R.id.ll_travel_plan);
        mRlRecommendLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_recommend_layout);
        mMoreTextview = (TextView) mRootView.findViewById(R.id.tv_more_like);
        mRecommendLinearlayout = (LinearLayout) mRootView.findViewById(R.id.recommend_linearlayout);
        visa_application_linearlayout = (LinearLayout) mRootView.findViewById(R.id.visa_application_linearlayout);
        // The layout inflater service gives the same kind of inflater as LayoutInflater.from. This
        // one inflates the product rows added to the linear layouts.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_visa_partner = (LinearLayout) mRootView.findViewById(R.id.ll_visa_partner);
        // Shared DataTransfer instance for this context. It is used later for every product row
        // image.
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mLlGuessYouLikeLayout = (LinearLayout) mRootView.findViewById(R.id.ll_guess_you_like_layout);

        mLlRecommendRootLayout = (LinearLayout) mRootView.findViewById(R.id.ll_recommend_root_layout);
    }

    /**
     * Asks RecommendJourneyLoader for up to size journeys for countryCode, but only the first
     * journey is shown. The card becomes visible only when the list is non-empty, the country
     * exists in DBCountry, and the journey's city belongs to that same country code. A null or
     * empty list leaves the block's visibility as it was.
     */
    public void getRecommendJourneys(final String countryCode, int size) {
        RecommendJourneyLoader recommendJourneyLoader = new RecommendJourneyLoader(mContext);
        recommendJourneyLoader.setOnRecommendJourneyListener(new RecommendJourneyLoader.OnRecommendJourneyListener() {

            @Override
            public void onRecommendJourneyStart() {

            }

            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys) {

                // Shows the block first, then hides it again in any branch that fails a check. A
                // journey list with a first element but no local country therefore ends up hidden.
                if (mJourneys != null && mJourneys.size() > 0) {
                    mLlRecommendRootLayout.setVisibility(View.VISIBLE);
                    // Local database lookup by code. A null result hides the block, and the
                    // non-null Country is captured for the travel-plan click.
                    final Country country = DBCountry.getCountry(countryCode);
                    final Journey journey = mJourneys.get(0);
                    if (journey != null) {
                        if (country != null) {

                            if (journey.getCity() != null && journey.getCity().getCountry() != null) {
                                // Guards against the loader returning a journey from another
                                // country. For example, a request for "JP" whose first journey's
                                // city lies in "TH" hides the whole recommendation block instead
                                // of showing the wrong trip.
                                if (!journey.getCity().getCountry().getCountryCode().equals(countryCode)) {
                                    mLlRecommendRootLayout.setVisibility(GONE);
                                } else {
                                    String journeyName = journey.getJourneyName();
                                    mTvRecommendText.setText(TextUtils.isEmpty(journeyName) ? "" : journeyName);

                                    String imageUrl = journey.getCoverUrl();
                                    // Uses a fixed placeholder URL when the cover is empty, so the
                                    // full-URL helper and ImageLoader always receive a non-empty
                                    // string.
                                    imageUrl = TextUtils.isEmpty(imageUrl) ? "http://a" : imageUrl;
                                    ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imageUrl), mIvRecommendImage);

                                    // Card tap opens the journey screen with journeyInType 1 plus
                                    // the journey's uuid and id. It then records two analytics
                                    // events.
                                    mRlRecommendLayout.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            intent.setClass(mContext, JourneyAllActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("journeyInType", 1);
                                            bundle.putString("journey_Uuid", journey.getUuId());
                                            bundle.putLong("journey_id", journey.getJourneyId());
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);

                                            GoogleGTM_U.sendV3event("visahall_home new", "travel strategy", " strategy", 0L);

                                            GoogleGTM_U.sendV3event("Visahall", "visahall_customization", "customization", 0L);

                                        }
                                    });

                                    // Travel-plan tap builds its intent from the captured Country
                                    // through CountryChoiceActivity.createIntent and logs
                                    // analytics before and after starting it.
                                    mLlTravelPlan.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(country!=null) {
                                                GoogleGTM_U.sendV3event("visahall_home new", "travel strategy", "travel planning", 0L);
                                                Intent intent = CountryChoiceActivity.createIntent(mContext, country);
                                                mContext.startActivity(intent);
                                                GoogleGTM_U.sendV3event("Visahall", "visahall_journey recommend", "journey recommend", 0L);
                                            }
                                        }
                                    });
                                    // Strategy tap opens the country detail screen with
                                    // keyTabIndex 1. It reads the countryId from the mCountryId
                                    // field set by GetRecommendByCountry, not from the captured
                                    // Country.
                                    mLlTravelStrategy.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(country!=null) {
                                                GoogleGTM_U.sendV3event("visahall_home new", "travel strategy", "travel strategy new", 0L);
                                                Intent intent = new Intent(mContext, CountryDetailActivity.class);
                                                intent.putExtra("countryId", mCountryId);
                                                intent.putExtra("keyTabIndex", 1);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });

                                }

                            } else {
                                mLlRecommendRootLayout.setVisibility(GONE);
                            }
                        } else {
                            mLlRecommendRootLayout.setVisibility(GONE);
                        }
                    } else {
                        mLlRecommendRootLayout.setVisibility(GONE);
                    }
                }
            }

            // The overload with a RequestVo has an empty body, so only the single-list callback
            // drives this view.
            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys, RequestVo requestVo) {

            }

            // Loader failure hides the recommendation block completely.
            @Override
            public void onRecommendJourneyFailed() {
                mLlRecommendRootLayout.setVisibility(GONE);
            }
        });
        // The request starts only after the listener is attached, so the success or failure
        // callback has a receiver when it fires.
        recommendJourneyLoader.getRecommendJourneys(countryCode, size);
    }

    /**
     * Only stores values for later clicks and sends no request. The id argument becomes productId,
     * and personcount becomes visaPersonCount for the insurance intent.
     */
    public void setOutTime(String time, String orderId, String countryCode, String id, int personcount) {
        this.outTime = time;
        this.orderId = orderId;
        this.countryCode = countryCode;
        this.productId = id;
        this.visaPersonCount = personcount;
    }


    /**
     * The request carries the logged-in user id, productId, orderId and type 2. The countryCode,
     * outTime and personcount arguments are not added to it. The reply reaches onResponse as a
     * HallPhotoResponseVo.
     */
    public void getHallPhoto(String productId, String orderId, final String countryCode, String outTime, int personcount) {
        HallPhotoRequestVo mHallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData mHallPhotoRequestData = new HallPhotoRequestData();
        mHallPhotoRequestData.setUid(LoginServer_U.getInstance(mContext).getUserId());
        mHallPhotoRequestData.setProduct_id(productId);
        mHallPhotoRequestData.setOrder_id(orderId);
        mHallPhotoRequestData.setType(2);
        mHallPhotoRequestVo.setData(mHallPhotoRequestData);

        // Builds the GET_HALL_PHOTO URL from the request object, with the app key added by URL_U.
        String url = URL_U.assemURLPlusStringAppKey(mContext, mHallPhotoRequestVo, Constants.GET_HALL_PHOTO);
        // The response class given here is what lets onResponse tell this reply from the
        // recommendation reply, since both use this view as the listener.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Stores the country code, name and id for later clicks and sets the strategy title to the
     * country name followed by a string resource. It then requests recommendations for the
     * sub-order. The request sends the user id, order id, country code and apply "2".
     */
    public void GetRecommendByCountry(String orderID, String countryName, String countryCode, String countryID) {
        mCountryName = countryName;
        mCountryCode = countryCode;
        mCountryId = countryID;
        mRecomendJourneyRoottitle.setText(mCountryName+getContext().getString(R.string.lvxinggonglue));
        OrderDetailListRequestVo mTimeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData mOrderDetailListRequestData = new OrderDetailListRequestData();
        mOrderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
        mOrderDetailListRequestData.sub_order_id = orderID;
        mOrderDetailListRequestData.countrycode = mCountryCode;
        mOrderDetailListRequestData.apply = "2";
        mTimeAxisInfoVo.data = mOrderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, mTimeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);

        // Registers NewVisaRoomRecommandResponseVo as the expected type, which selects the first
        // branch of onResponse.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, NewVisaRoomRecommandResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        // Dispatches by response class. Recommendation replies fill the guess-you-like strip, and
        // hall-photo replies fill the visa product rows.
        if (responseVo instanceof  NewVisaRoomRecommandResponseVo){
            if (responseVo != null) {
                NewVisaRoomRecommandResponseVo _vo = (NewVisaRoomRecommandResponseVo) responseVo;

                NewVisaRoomRecommandResponse data = _vo.getData();
                if (data != null){
                    ArrayList<NewVisaRoomRecommandInfo> recommand_list = data.getRecommand_list();
                    // A null or empty recommendation list hides the strip. A null data object
                    // leaves the views as they are.
                    if (recommand_list != null && recommand_list.size() > 0){
                        mLlGuessYouLikeLayout.setVisibility(VISIBLE);

                        NewVisaRoomRecommandInfo currentRecommandInfo = null;
                        // Picks the first group whose category id is "0". If no group matches, the
                        // strip stays visible and its rows keep whatever they already showed.
                        for (NewVisaRoomRecommandInfo recommandInfo: recommand_list){
                            if (String_U.equal("0", recommandInfo.getCategory_id())){
                                currentRecommandInfo = recommandInfo;
                                break;
                            }
                        }

                        if (currentRecommandInfo != null){

                            // "More" opens the destination commodity list with search type "1" and
                            // the stored country code and name. FLAG_ACTIVITY_NEW_TASK is added
                            // because mContext is used to start it.
                            mMoreTextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleGTM_U.sendV3event(
                                            "visahall_home new",
                                            "guess you like",
                                            "more", 0L);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("deatination_search_type", "1");
                                    intent.putExtra("deatination_code", mCountryCode);
                                    intent.putExtra("destination_name", mCountryName);
                                    intent.putExtra("intent_from_visa_more",true);
                                    mContext.startActivity(intent);
                                }
                            });
                            ArrayList<NewVisaRoomRecommandItemInfo> items = currentRecommandInfo.getItems();
                            if (items != null){
                                int listSize = items.size();
                                // Shows at most two items. For example, five items become two rows
                                // and one item becomes one row.
                                if(listSize>2){
                                    listSize = 2;
                                }
                                for ( int i = 0; i < listSize ; i++){
                                    // Reuses an existing child at the same index and inflates a
                                    // row only when none exists. Later responses therefore update
                                    // the first rows in place instead of appending new ones.
                                    View recommandView = mRecommendLinearlayout.getChildAt(i);
                                    if (recommandView == null){
                                        recommandView = mLayoutInflater.inflate(R.layout.item_visaroom_insurance,mRecommendLinearlayout,false);
                                        mRecommendLinearlayout.addView(recommandView);
                                    }

                                    ImageView insurance_imageview = (ImageView) recommandView.findViewById(R.id.insurance_imageview);
                                    TextView insurance_title_textview = (TextView) recommandView.findViewById(R.id.insurance_title_textview);
                                    TextView insurance_sub_title_textview = (TextView) recommandView.findViewById(R.id.insurance_sub_title_textview);
                                    TextView markTextView = (TextView) recommandView.findViewById(R.id.insurance_mark_textview);
                                    TextView insurance_money_textview = (TextView) recommandView.findViewById(R.id.insurance_money_textview);
                                    TextView tv_type = (TextView) recommandView.findViewById(R.id.tv_type);
                                    Button insurance_btn = (Button) recommandView.findViewById(R.id.insurance_btn);
                                    View ine_view = (View) recommandView.findViewById(R.id.line_view);

                                    final NewVisaRoomRecommandItemInfo recommandInfo = items.get(i);
                                    if (recommandInfo != null){

                                        // Each listed category id sets a fixed label text and
                                        // background color on tv_type. A null or unlisted id
                                        // leaves tv_type as it was.
                                        if (recommandInfo.getCategory_id() == null){
                                            // No category id: treated like an id that is not listed.
                                        }else  if (recommandInfo.getCategory_id().equals("29")){
                                            tv_type.setText("门票");
                                            tv_type.setBackgroundColor(Color.parseColor("#00DEBE"));
                                        }else  if (recommandInfo.getCategory_id().equals("50")){
                                            tv_type.setText("日游");
                                            tv_type.setBackgroundColor(Color.parseColor("#FF970F"));
                                        }else  if (recommandInfo.getCategory_id().equals("56")){//交通卡券
                                            tv_type.setText("交通卡券");
                                            tv_type.setBackgroundColor(Color.parseColor("#1C91E3"));
                                        }else  if (recommandInfo.getCategory_id().equals("27")){
                                            tv_type.setText("wifi");
                                            tv_type.setBackgroundColor(Color.parseColor("#FF970F"));
                                        }else  if (recommandInfo.getCategory_id().equals("2701")){
                                            tv_type.setText("电话卡");
                                            tv_type.setBackgroundColor(Color.parseColor("#BA78FF"));
                                        }
                                        else  if (recommandInfo.getCategory_id().equals("3")){
                                            tv_type.setText("自由行");
                                            tv_type.setBackgroundColor(Color.parseColor("#8BD945"));
                                        }else  if (recommandInfo.getCategory_id().equals("1")){
                                            tv_type.setText("签证");
                                            tv_type.setBackgroundColor(Color.parseColor("#7744CC"));
                                        }



                                        insurance_title_textview.setText(recommandInfo.getTitle());
                                        insurance_sub_title_textview.setText(recommandInfo.getSubtitle());
                                        insurance_money_textview.setText(recommandInfo.getPrice());
                                        // The shared row layout's button is hidden for these
                                        // commodity rows.
                                        insurance_btn.setVisibility(View.GONE);

                                        String imageUrl = recommandInfo.getImage();
                                        // A null image URL becomes an empty string, and other URLs
                                        // are trimmed. default_banner is the placeholder, cropped
                                        // to fill.
                                        mDataTransfer.requestImage(insurance_imageview, imageUrl == null ? "" : imageUrl.trim(),
                                                R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                                        recommandView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                GoogleGTM_U.sendV3event(
                                                        "visahall",
                                                        "traveler_list",
                                                        "shop", 0L);
                                                GoogleGTM_U.sendV3event(
                                                        "visahall_home new",
                                                        "guess you like",
                                                        "click", 0L);
                                                String category_id = recommandInfo.getCategory_id();
                                                if(TextUtils.isEmpty(category_id)){
                                                    category_id = recommandInfo.getCategory_id();
                                                }
                                                // Routes by category id. "70" opens the coupon
                                                // detail with skuId, "8" opens the ticket web
                                                // detail, and anything else, including null, opens
                                                // the general commodity detail with the category
                                                // passed as traveler_status. Calling equals on the
                                                // literal keeps a null id from throwing.
                                                if ("70".equals(category_id)){


                                                    Intent intent = new Intent(mContext, ShoppingCouponDetailActivity.class);//折扣卡券
                                                    intent.putExtra("skuId", recommandInfo.getItem_id());
                                                    mContext.startActivity(intent);

                                                } else if ("8".equals(category_id)){
                                                    Intent intent = TicketWebDetailActivity.createIntent(mContext, "", recommandInfo.getItem_id());

                                                    mContext.startActivity(intent);

                                                }
                                                else {
                                                    Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);//一般卡券
                                                    intent.putExtra("traveler_status",category_id);
                                                    intent.putExtra("item_id", recommandInfo.getItem_id());
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        });
                                    }

                                    // Hides the divider on the last shown row only. With two
                                    // items, row 1 loses its line and row 0 keeps it.
                                    if (i == listSize-1){
                                        ine_view.setVisibility(GONE);
                                    }
                                }
                            }

                        }



                    }else {
                        mLlGuessYouLikeLayout.setVisibility(GONE);
                    }
                }
            }
        }else if(responseVo instanceof HallPhotoResponseVo){
            HallPhotoResponseVo mHallPhotoResponseVo = (HallPhotoResponseVo) responseVo;
            // Only code 100000 is handled. Any other code leaves every view unchanged.
            if (mHallPhotoResponseVo.getCode() == 100000) {
                mDataBean = mHallPhotoResponseVo.getData();
                if (mDataBean != null && mDataBean.getProductlist() != null && mDataBean.getProductlist().size() > 0) {
                    // Clears earlier rows so each successful reply rebuilds this container instead
                    // of adding duplicates.
                    visa_application_linearlayout.removeAllViews();
                    // The first product of type 90 becomes one row, and the break stops after it.
                    // Its divider is hidden here, unlike in the type-21 row below.
                    for (final HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()) {
                        if (productlistBean.getType() == 90) {
                            View recommandView = mLayoutInflater.inflate(R.layout.item_visaroom_insurance, visa_application_linearlayout, false);
                            visa_application_linearlayout.addView(recommandView);

                            ImageView insurance_imageview = (ImageView) recommandView.findViewById(R.id.insurance_imageview);
                            TextView insurance_title_textview = (TextView) recommandView.findViewById(R.id.insurance_title_textview);
                            TextView insurance_sub_title_textview = (TextView) recommandView.findViewById(R.id.insurance_sub_title_textview);
                            TextView markTextView = (TextView) recommandView.findViewById(R.id.insurance_mark_textview);
                            TextView insurance_money_textview = (TextView) recommandView.findViewById(R.id.insurance_money_textview);
                            Button insurance_btn = (Button) recommandView.findViewById(R.id.insurance_btn);
                            View line_view = recommandView.findViewById(R.id.line_view);

                            insurance_title_textview.setText(productlistBean.getTitle());
                            insurance_sub_title_textview.setText(productlistBean.getSimpledesc());
                            insurance_money_textview.setText(productlistBean.getPrice());
                            insurance_btn.setVisibility(View.GONE);
                            line_view.setVisibility(GONE);

                            String imageUrl = "imageUrl.trim()";//todo:需要加载图片
                            mDataTransfer.requestImage(insurance_imageview, imageUrl.trim(),
                                    R.drawable.ic_identification_photo_print, ImageView.ScaleType.CENTER_CROP);
                            // The container becomes visible only once a matching row has been
                            // added, so a list with neither type 90 nor type 21 adds no rows here.
                            visa_application_linearlayout.setVisibility(VISIBLE);
                            recommandView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleGTM_U.sendV3event(
                                            "visahall_home new",
                                            "print a picture goods",
                                            "click", 0L);
                                    GoogleGTM_U.sendV3event("visahall", "traveler_list", "print", 0L);
                                    Intent intent = new Intent(mContext, PhotoOrderActivity.class);// 证件照
                                    // Sends the whole current mDataBean together with the orderId
                                    // and countryCode from setOutTime, and marks the source as
                                    // "visaroom".
                                    intent.putExtra("photo_info", mDataBean);
                                    intent.putExtra("sub_order_sn", orderId);
                                    intent.putExtra("from", "visaroom");
                                    intent.putExtra("country_code", VisaRoom3BottomView.this.countryCode);
                                    mContext.startActivity(intent);
                                }
                            });

                            break;
                        }
                    }
                    // A second pass adds the first type-21 product. Because the passes are
                    // separate, the type-90 row always comes first. For example, a list ordered
                    // [21, 90] still yields the photo row and then the insurance row.
                    for (final HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()) {
                        if (productlistBean.getType() == 21) {
                            View recommandView = mLayoutInflater.inflate(R.layout.item_visaroom_insurance, visa_application_linearlayout, false);

                            visa_application_linearlayout.addView(recommandView);

                            ImageView insurance_imageview = (ImageView) recommandView.findViewById(R.id.insurance_imageview);
                            TextView insurance_title_textview = (TextView) recommandView.findViewById(R.id.insurance_title_textview);
                            TextView insurance_sub_title_textview = (TextView) recommandView.findViewById(R.id.insurance_sub_title_textview);
                            TextView markTextView = (TextView) recommandView.findViewById(R.id.insurance_mark_textview);
                            TextView insurance_money_textview = (TextView) recommandView.findViewById(R.id.insurance_money_textview);
                            Button insurance_btn = (Button) recommandView.findViewById(R.id.insurance_btn);
                            View line_view = recommandView.findViewById(R.id.line_view);

                            insurance_title_textview.setText(productlistBean.getTitle());
                            insurance_sub_title_textview.setText(productlistBean.getSimpledesc());
                            insurance_money_textview.setText(productlistBean.getPrice());
                            insurance_btn.setVisibility(View.GONE);

                            String imageUrl = "imageUrl.trim()";//todo: 需要加载图片
                            mDataTransfer.requestImage(insurance_imageview, imageUrl.trim(),
                                    R.drawable.satp, ImageView.ScaleType.CENTER_INSIDE);
                            visa_application_linearlayout.setVisibility(VISIBLE);
                            recommandView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoogleGTM_U.sendV3event(
                                            "visahall_home new",
                                            "insurance goods",
                                            "click", 0L);
                                    GoogleGTM_U.sendV3event("visahall", "traveler_list", "insurance", 0L);
                                    Intent intent = new Intent(mContext, StarrInsuranceActivity.class);//保险
                                    // Passes the matching list entry itself. It also passes
                                    // orderId, outTime as travel_data, productId, countryCode and
                                    // visaPersonCount, all stored earlier by setOutTime, and tags
                                    // the caller as "visaRoom3".
                                    intent.putExtra("starr_info", productlistBean);
                                    intent.putExtra("sub_order_sn", orderId);
                                    intent.putExtra("travel_data", outTime);
                                    intent.putExtra("visa_products_id", productId);
                                    intent.putExtra("country_code", VisaRoom3BottomView.this.countryCode);
                                    intent.putExtra("person", visaPersonCount);
                                    intent.putExtra("fromActivity", "visaRoom3");
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    // A missing or empty product list hides the partner container rather than the
                    // application rows container.
                    ll_visa_partner.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        // Shared by both requests, so a failed hall-photo request also hides the guess-you-like
        // strip, and a failed recommendation request does not hide the product rows.
        mLlGuessYouLikeLayout.setVisibility(GONE);
    }


}
