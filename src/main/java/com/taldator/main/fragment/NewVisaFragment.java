/*
 * Builds the visa home tab, which has a four-column grid of popular countries, a vertical list of
 * discounted visa products, a header that changes style as the page scrolls, and shortcut buttons
 * that open other screens. On the first view creation it inflates the layout and sets up both
 * RecyclerViews and their adapters. It then starts two network requests; both results arrive in
 * onResponse, which tells them apart by response class. Each adapter reports one item more than
 * its data holds, and that last position shows a different layout. Clicks are logged as analytics
 * events before the target activity starts.
 */
package com.taldator.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.countriesstrategy.CountriesListActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.webview.PhotoPrintWebViewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.NewVisaData;
import com.taldator.net.response.NewVisaResponseVo;
import com.taldator.net.response.PremiumDiscountRecommendationData;
import com.taldator.net.response.PremiumDiscountRecommendationVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;
import com.allezo.BaseAdapterHelper;
import com.allezo.MultiItemTypeSupport;
import com.allezo.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewVisaFragment extends Fragment implements ResponseListener, View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls, so the views, adapters and requests are
     * set up only the first time.
     */
    private View rootView;
    /**
     * Set in onAttach from the attaching context, and used for every intent, toast, resource and
     * color lookup.
     */
    private Activity mActivity;
    private ScrollViewScrollListener mScrollView;
    private ViewPager carouselimageViewpager;
    /**
     * Backs visaAdapter; onResponse swaps this reference for the server's list and passes it to
     * replaceAll.
     */
    private List<NewVisaData> mVisaDataList;
    private List<PremiumDiscountRecommendationData> mPremiumDiscountRecommendationDataList;
    private LinearLayout searchMain;
    private LinearLayout search;
    private ImageView customerService;
    /**
     * Shared loader obtained in onAttach and used by both adapters to fetch row images with a
     * placeholder.
     */
    private DataTransfer mDataTransfer;
    private RecyclerView visaRecyclerView;
    private RecyclerView recommendRecyclerView;
    private QuickAdapter<NewVisaData> visaAdapter;
    private QuickAdapter<PremiumDiscountRecommendationData> recommendAdapter;
    /**
     * Four columns; its span lookup reads visaAdapter, which is created later in setupViews,
     * before any layout pass.
     */
    private GridLayoutManager mGridLayoutManager;
    private MultiItemTypeSupport<NewVisaData> mMultiItemTypeSupport;
    private MultiItemTypeSupport<PremiumDiscountRecommendationData> mRecommendItemTypeSupport;
    /**
     * View type for a normal data row; every position before the adapter's last one gets this
     * type.
     */
    private final int TYPE_ITEM = 1;
    /**
     * View type for the extra trailing position, which has no data row of its own.
     */
    private final int TYPE_OTHER = 0;
    private View topLine;
    /**
     * Supplied by the host through setOnTabChange and used only when the visa hall returns its
     * result.
     */
    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;
    /**
     * Extra keys read by the photo-print screen for its title and page address.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context, so this fragment can only be attached to an Activity.
        this.mActivity = (Activity) context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        GoogleGTM_U.sendV3Screen("visa_home");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The rootView check stops a recreated view hierarchy from repeating setupViews and the
        // two requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_visa, container, false);
            setupViews();
        }
        // Runs on every onCreateView, unlike the setup above, so the coupon request is made each
        // time the view is created.
        CouponPackageView couponPackageView = new CouponPackageView(getActivity());
        couponPackageView.getCouponPackage("2");
        return rootView;
    }

    private void setupViews() {

        rootView.findViewById(R.id.enter_visa_service_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("visa_home", "visa_home_visahall", "visahall", 0);
                // Request code 101 is matched in onActivityResult, where a result code of 101
                // switches the bottom tab.
                startActivityForResult(new Intent(mActivity, VisaRoomCollectFragmentActivity.class), 101);
            }
        });

        visaRecyclerView = (RecyclerView) rootView.findViewById(R.id.visa_recycler_view);
        recommendRecyclerView = (RecyclerView) rootView.findViewById(R.id.recommend_recycler_view);

        // Vertical scrolling is turned off in the grid, so it does not scroll its own rows.
        mGridLayoutManager = new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only the last position, the extra 'more' cell, takes all four columns. With 7
                // countries the count is 8: positions 0 to 6 fill one row of four and one of
                // three, and position 7 needs four spans, so it wraps onto its own row.
                return position == visaAdapter.getItemCount() - 1 ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        visaRecyclerView.setLayoutManager(mGridLayoutManager);

        mVisaDataList = new ArrayList<>();
        mPremiumDiscountRecommendationDataList = new ArrayList<>();

        mMultiItemTypeSupport = new MultiItemTypeSupport<NewVisaData>() {
            @Override
            public int getLayoutId(int viewType) {
                return viewType == TYPE_ITEM ? R.layout.item_new_visa : R.layout.item_new_visa_more;
            }

            @Override
            public int getItemViewType(int position, NewVisaData mData) {
                // Compares against the overridden count, which already includes the extra cell.
                // With an empty list the count is 1, so position 0 is TYPE_OTHER and only the
                // 'more' cell is shown.
                return position < visaAdapter.getItemCount() - 1 ? TYPE_ITEM : TYPE_OTHER;
            }
        };
        visaAdapter = new QuickAdapter<NewVisaData>(mActivity, mMultiItemTypeSupport, mVisaDataList) {
            @Override
            protected void onBindViewHolder(final BaseAdapterHelper baseAdapterHelper, final NewVisaData data, final int position) {
                // Only real country rows get a name, a price and a logo; the 'more' layout is left
                // as inflated.
                if (getItemViewType(position) == TYPE_ITEM) {
                    baseAdapterHelper.setText(R.id.country_name, data.getCountryName());
                    baseAdapterHelper.setText(R.id.country_price, String_U.trunc(data.getLowPrice()));
                    mDataTransfer.requestImage(baseAdapterHelper.getImageView(R.id.country_img), data.getCountryLogo(), R.drawable.ic_loading);
                }

                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener checks the type again at click time, using the position
                        // captured at bind.
                        if (getItemViewType(position) == TYPE_ITEM) {
                            GoogleGTM_U.sendV3event("visa_home", "visa_home_popular", "popular_country", 0);
                            if (!TextUtils.isEmpty(data.getCountryName())) {
                                String[] locationArr = Tools_U.getLocationAddress(getActivity());
                                // Opening a country needs a location array of exactly two
                                // non-empty entries from Tools_U; anything else, including null,
                                // only shows a toast.
                                if (locationArr != null && locationArr.length == 2 && !TextUtils.isEmpty(locationArr[0]) && !TextUtils.isEmpty(locationArr[1])) {
                                    Intent intent = new Intent(mActivity, VisaSelectWebActivity.class);
                                    // The country code and name from the bound row travel as
                                    // extras to the selection screen.
                                    intent.putExtra("country_code", data.getCountryCode());
                                    intent.putExtra("country", data.getCountryName());
                                    mActivity.startActivity(intent);
                                } else {
                                    Toast_U.showToast(mActivity, R.string.get_position_failed_str);
                                }
                            } else {
                                Toast_U.showToast(mActivity, R.string.get_data_failed_str);
                            }
                        } else {
                            GoogleGTM_U.sendV3event("visa_home", "visa_home_popular", "popular_more", 0);
                            // The 'more' cell opens the full country list without the is_search
                            // flag that the header search sets.
                            startActivity(new Intent(mActivity, CountryListNewActivity.class));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Adds the trailing cell; both the span lookup and getItemViewType rely on this
                // extra count.
                return super.getItemCount() + 1;
            }
        };
        visaRecyclerView.setAdapter(visaAdapter);

        mRecommendItemTypeSupport = new MultiItemTypeSupport<PremiumDiscountRecommendationData>() {
            @Override
            public int getLayoutId(int viewType) {
                return viewType == TYPE_ITEM ? R.layout.item_recommend_pay : R.layout.item_recommend_operate;
            }

            @Override
            public int getItemViewType(int position, PremiumDiscountRecommendationData mData) {
                // Same trailing-position rule as the grid. Every product row uses the pay layout,
                // and the final extra row uses the operate layout.
                return position < recommendAdapter.getItemCount() - 1 ? TYPE_ITEM : TYPE_OTHER;
            }
        };

        recommendAdapter = new QuickAdapter<PremiumDiscountRecommendationData>(mActivity, mRecommendItemTypeSupport, mPremiumDiscountRecommendationDataList) {
            @Override
            protected void onBindViewHolder(final BaseAdapterHelper baseAdapterHelper, final PremiumDiscountRecommendationData data, int position) {

                if (getItemViewType(position) == TYPE_ITEM) {
                    baseAdapterHelper.setText(R.id.visa_name, data.getTitle());
                    // The current price is shown with the yuan sign and a trailing suffix; the
                    // market price below it has only the sign.
                    baseAdapterHelper.setText(R.id.price, "¥" + String_U.trunc(data.getPrice()) + "起");
                    baseAdapterHelper.setText(R.id.market_price, "¥" + String_U.trunc(data.getMarketPrice()));

                    // The placeholder image is chosen from the product's visa type, so rows of
                    // different types can show different placeholders while the logo loads.
                    int defaultImgID = Tools_U.getVisaDeDrawable(data.getVisa_type());
                    mDataTransfer.requestImage(baseAdapterHelper.getImageView(R.id.visa_img), data.getLogo(), defaultImgID);

                    baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoogleGTM_U.sendV3event("visa_home", "visa_home_sale", "sale_goods", 0);
                            // Without a product id the detail screen cannot be opened, so a
                            // data-failure toast is shown instead.
                            if (data != null && !TextUtils.isEmpty(data.getProductId())) {
                                Intent intent = new Intent();
                                // Constants.isNewVisa picks between the web-based and the native
                                // detail screen; both receive the same three extras.
                                if (Constants.isNewVisa)
                                    intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
                                else
                                    intent.setClass(mActivity, NewestVisaDetailActivity.class);
                                intent.putExtra("pack_id", data.getProductId());
                                intent.putExtra("country_code", data.getCountryCode());
                                intent.putExtra("country", data.getTitle());
                                mActivity.startActivity(intent);
                            } else {
                                Toast_U.showToast(mActivity, R.string.get_data_failed_str);
                            }
                        }
                    });
                } else {
                    // One listener is shared by the four service buttons inside the trailing row
                    // and branches on the clicked view's id.
                    View.OnClickListener mOnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            switch (v.getId()) {
                                case R.id.visa_photo_print://照片打印
                                    GoogleGTM_U.sendV3event("visa_home", "visa_home_related", "photo_print", 0);
                                    intent.setClass(mActivity, PhotoPrintWebViewActivity.class);
                                    intent.putExtra(KEY_URL, Constants.PRINTPHOTO);
                                    intent.putExtra(KEY_TITLE, mActivity.getResources().getString(R.string.photo_print_service));
                                    break;
                                case R.id.visa_question://白问答
                                    GoogleGTM_U.sendV3event("visa_home", "visa_home_related", "visa_ask", 0);
                                    intent.setClass(mActivity, BaiWenDaActivity.class);
                                    break;
                                case R.id.insurance://保险
                                    GoogleGTM_U.sendV3event("visa_home", "visa_home_related", "insurance", 0);
                                    // Constants.insuranceList selects which insurance screen
                                    // opens; the Chaneiterm extra is added in both cases.
                                    if (Constants.insuranceList) {
                                        intent.setClass(mActivity, InsuranceHomeActivity.class);
                                    } else {
                                        intent.setClass(mActivity, InsuranceListsActivity.class);
                                    }
                                    intent.putExtra("Chaneiterm", "thelist");
                                    break;
                                case R.id.visa_notarization://签证公证
                                    GoogleGTM_U.sendV3event("visa_home", "visa_home_related", "visa_fair", 0);
                                    final String VISA_NOTARIZATION_URL = "http://zt.travel.example/daibangongzheng/moblie/index.html";
                                    // This case replaces the blank intent with one built by
                                    // HotelDescribActivity for a fixed page address and title.
                                    intent = HotelDescribActivity.createIntent(getActivity(), VISA_NOTARIZATION_URL, "签证公证服务");
                                    break;
                            }
                            // One startActivity call covers all four cases, so each case only
                            // prepares the intent.
                            mActivity.startActivity(intent);
                        }
                    };

                    baseAdapterHelper.setOnClickListener(R.id.visa_photo_print, mOnClickListener);
                    baseAdapterHelper.setOnClickListener(R.id.visa_question, mOnClickListener);
                    baseAdapterHelper.setOnClickListener(R.id.insurance, mOnClickListener);
                    baseAdapterHelper.setOnClickListener(R.id.visa_notarization, mOnClickListener);
                }
            }

            @Override
            public int getItemCount() {
                // The extra position holds the service-button panel after all products, and it
                // shows even when the product list is empty.
                return super.getItemCount() + 1;
            }
        };

        // As with the grid, the list does not scroll vertically on its own.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Draws a divider between vertical rows using the visa-specific drawable instead of the
        // default one.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider_visa));
        recommendRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapters are built before the requests start, so onResponse always has adapters to
        // fill.
        initTop();
        initBottomService();
        getVisaData();
        getPremiumDiscountRecommendationData();
    }

    private void initTop() {
        rootView.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the country list in search mode by way of the is_search extra.
        rootView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("visa_home", "visa_home_country_search", "country_search", 0);
                Intent mIntent = new Intent(mActivity, CountryListNewActivity.class);
                mIntent.putExtra("is_search", true);
                startActivity(mIntent);
            }
        });

        customerService = (ImageView) rootView.findViewById(R.id.customer_service);
        // Handled by the fragment-level onClick, together with the four bottom service buttons.
        customerService.setOnClickListener(this);

        mScrollView = (ScrollViewScrollListener) rootView.findViewById(R.id.scroll_view);

        searchMain = (LinearLayout) rootView.findViewById(R.id.search_main);

        search = (LinearLayout) rootView.findViewById(R.id.search);

        carouselimageViewpager = (ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);

        topLine = rootView.findViewById(R.id.top_title_bottom_line);
        // The header starts with a transparent divider, matching the scrolled-to-top state below.
        topLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));

        mScrollView.setScrollViewListener(new ScrollViewScrollListener.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewScrollListener scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is the carousel height minus the header bar height, which is the
                // scroll offset at which the bar starts to cover content below the carousel. For a
                // carousel 600 px tall and a bar 120 px tall, any y above 480 switches to the
                // opaque style.
                int screenWidth = carouselimageViewpager.getHeight() - searchMain.getHeight();//图片偏移距离
                if (y > screenWidth) {
                    // Past the threshold the divider, bar background, search box shape and service
                    // icon all switch together, and they switch back together below it.
                    topLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.divide_line_color));
                    searchMain.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white_transparent_white));
                    search.setBackgroundResource(R.drawable.item_round_rect_purple_shape_2);
                    customerService.setImageResource(R.drawable.icon_service1);
                } else {
                    topLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                    searchMain.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                    search.setBackgroundResource(R.drawable.item_round_rect_purple_shape_1);
                    customerService.setImageResource(R.drawable.icon_service);
                }
            }

            @Override
            public void fling(int v) {
            }
        });
    }

    private void initBottomService() {
        // All four buttons share the fragment's onClick, which branches on view id.
        rootView.findViewById(R.id.custom_group).setOnClickListener(this);
        rootView.findViewById(R.id.hotel).setOnClickListener(this);
        rootView.findViewById(R.id.smart_strategy).setOnClickListener(this);
        rootView.findViewById(R.id.assistant).setOnClickListener(this);
    }


    private void getVisaData() {
        RequestVo mRequestVo = new RequestVo();
        // The app key is added to the URL built from an empty RequestVo, so the request carries no
        // extra parameters.
        String url = URL_U.assemURLPlusStringAppKey(mActivity, mRequestVo, Constants.GETHOTVISALIST);
        // Passing NewVisaResponseVo.class sets the response type, which onResponse later checks
        // with instanceof; this fragment receives both success and error callbacks.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, NewVisaResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getPremiumDiscountRecommendationData() {
        RequestVo mRequestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(mActivity, mRequestVo, Constants.GETPREMIUMDISCOUNTRECOMMENDATION);
        // Uses the same path as getVisaData but a different response class, so both replies can
        // share one onResponse.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, PremiumDiscountRecommendationVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener) {
        // Must be called before the visa hall returns with result 101, because onActivityResult
        // calls this listener without a null check.
        this.mOnBottomTabChangeListener = mOnBottomTabChangeListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101; any other combination, including
        // a cancelled return, leaves the tab unchanged.
        if (requestCode == 101 && resultCode == 101) {
            mOnBottomTabChangeListener.setOnTabChange(3);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        // Only a code of 100000 updates a list; any other code shows a generic error and keeps the
        // current rows.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof NewVisaResponseVo) {
                // The field is replaced with the server's list, and replaceAll refreshes the grid,
                // whose count becomes that list's size plus one.
                mVisaDataList = ((NewVisaResponseVo) responseVo).getData().getProductList();
                visaAdapter.replaceAll(mVisaDataList);
            } else if (responseVo instanceof PremiumDiscountRecommendationVo) {
                mPremiumDiscountRecommendationDataList = ((PremiumDiscountRecommendationVo) responseVo).getData().getProductList();
                recommendAdapter.replaceAll(mPremiumDiscountRecommendationDataList);
            }
        } else {
            // Covers a non-matching code from either request, since both share this callback.
            ToastUtils.toastError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Called for transport failures of either request; the lists keep whatever they last
        // showed.
        Toast_U.showToast(mActivity, R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        // Cases that use a createIntent factory or the customer-service constructor replace this
        // blank intent, and the others only set its target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.customer_service:
                GoogleGTM_U.sendV3event("visa_home", "visa_home_inquire", "inquire", 0);
                intent = new Intent(getActivity(), XNActivity.class);
                // Marks the customer-service screen as opened from the visa page.
                intent.putExtra("from", "visa");
                break;
            case R.id.custom_group:
                GoogleGTM_U.sendV3event("visa_home", "visa_home_service", "private", 0);
                intent.setClass(mActivity, TravelCustomServiceActivity.class);
                // The custom travel screen receives an entry type of 1 from this page.
                intent.putExtra("inType", 1);
                break;
            case R.id.hotel:
                GoogleGTM_U.sendV3event("visa_home", "visa_home_service", "hotel", 0);
                intent.setClass(mActivity, HotelMainActivity.class);
                break;
            case R.id.smart_strategy://巧用攻略
                GoogleGTM_U.sendV3event("visa_home", "visa_home_service", "smart_strategy", 0);
                intent = CountriesListActivity.createIntent(mActivity);
                break;
            case R.id.assistant://旅行助手
                GoogleGTM_U.sendV3event("visa_home", "visa_home_service", "journey_assistant", 0);
                // The assistant's country chooser is built with a null second argument.
                intent = CountryChoiceActivity.createIntent(getActivity(), null);
                break;
        }
        // One launch point serves every handled id, after the switch has prepared the intent.
        mActivity.startActivity(intent);
    }
}
