/*
 * Shows one store product's detail screen: on creation it builds a list header (banner, title,
 * prices, note, ticket info) and a footer with tabbed recommendation pages, then requests the
 * product detail using the intent's item_id. The network callback stores the detail, converts its
 * dates into dates_list, and fills the header and the list of description sections. The header
 * note and each description section cut long text down to a few lines and show an expand label,
 * and each section's state is kept in showMap. The next button opens the selection screen with the
 * detail, the traveler status and the converted dates, but only when dates_list has entries.
 */
package com.taldator.main.shopstore.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.webview.OnLineCustomerWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSingleCommodityDetailRequestVo;
import com.taldator.net.request.SingleCommodityDetailRequestData;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetSingleCommodityDetailResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.SingleCommodityDetailDesc;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the back, customer service and next views, and as the
 * ResponseListener that receives the product detail request's result.
 */
public class BackSingleCommodityDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {
    /**
     * The list that holds the inflated header, the description sections and the recommendation
     * footer.
     */
    private NoFadingListView ListView;
    private SingleCommpodityDetailsAdapter adapter;
    private LinearLayout bottomLinearLayout;

    private LinearLayout single_tickets_layout;

    private TextView product_title;
    private TextView product_sub_title;
    private TextView product_marmet_price;
    private TextView product_now_price;
    private ViewFlow viewflow;
    private CircleFlowIndicator flowindicator;
    private DataTransfer mDataTransfer;
    private TextView single_detaildata_note;

    private PagerSlidingTabStrip indicator;

    private ViewPager channel_order_viewpager;

    private View nextLinearLayout;
    private Intent intent;
    /**
     * Traveler status taken from the launching intent; the value "29" shows the ticket block, and
     * the value is passed on unchanged to the next screen.
     */
    private String type;
    private TextView tv_collpase;

    /**
     * Product detail from the last successful response; it stays null until onResponse gets code
     * 100000 with data.
     */
    private SingleCommodityDetailResponseData detailData;

    private View headerView;
    private View footerView;

    private ArrayList<String> imageString;

    private View tab_line_view;
    /**
     * Converted start dates that the next button requires; getTravelTime clears and refills it
     * from detailData.
     */
    private ArrayList<DatesArray> dates_list=new ArrayList<DatesArray>();
    private View ticketsView;

    private TextView single_tickets_opentime;
    private TextView single_tickets_validate;
    private TextView single_tickets_address;
    /**
     * Expand state per kept description section, keyed by its position in the filtered list; true
     * means the text is cut to the adapter's line limit and the expand label is shown.
     */
    private Map<Integer, Boolean> showMap;
    /**
     * When true and the header note has more than six lines, the note is cut to six lines and the
     * expand label is shown; tapping that label sets it back to false.
     */
    public boolean iFcouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views in it.
        this.setContentView(R.layout.activity_new_singlecommodity_details);
        // Shared loader for the banner and section images; the adapters below load their images
        // through it.
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        // initView must run before initData, because the response handlers write into the header
        // and footer views it creates.
        initView();
        initData();

    }

    /**
     * Reads the intent extras, inflates the header and footer separately from the content view,
     * and wires the click targets; the list itself only receives them later in upListViewData.
     */
    private void initView() {
        intent = getIntent();
        type = intent.getStringExtra("traveler_status");
        LinearLayout tv_tq = (LinearLayout) findViewById(R.id.item_single_commodity_bootm_tq);
        tv_tq.setOnClickListener(this);
        // Inflated with no parent, so the header's views can be found and filled here before it is
        // attached to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_new_singlecommodity_healder, null);
        product_title = (TextView) headerView.findViewById(R.id.single_commodity_title);
        product_sub_title = (TextView) headerView.findViewById(R.id.single_commodity_subtitle);
        product_marmet_price = (TextView) headerView.findViewById(R.id.single_commodity_maketprice);
        product_now_price = (TextView) headerView.findViewById(R.id.single_commodity_price);
        viewflow = (ViewFlow) headerView.findViewById(R.id.viewflow);
        flowindicator = (CircleFlowIndicator) headerView.findViewById(R.id.viewflowindic);
        ImageButton imageButton = (ImageButton) headerView.findViewById(R.id.top_title_back_left_imageButton);
        imageButton.setOnClickListener(this);

        single_tickets_layout = (LinearLayout) headerView.findViewById(R.id.single_tickets_layout);
        single_detaildata_note = (TextView) headerView.findViewById(R.id.single_detaildata_note);
        tv_collpase = (TextView) headerView.findViewById(R.id.tv_collpase);

        // The check is posted so that it runs after a layout pass, when getLineCount reflects the
        // rendered text; before layout it would report 0.
        single_detaildata_note.post(new Runnable() {
            public void run() {
                if (single_detaildata_note.getLineCount() > 6) {
                    if (iFcouse) {
                        single_detaildata_note.setMaxLines(6);
                        tv_collpase.setVisibility(View.VISIBLE);
                    } else {
                        tv_collpase.setVisibility(View.GONE);
                    }
                    tv_collpase.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Sets the max lines to the full line count, which expands the note
                            // completely and hides the label.
                            single_detaildata_note.setMaxLines(single_detaildata_note.getLineCount());
                            tv_collpase.setVisibility(View.GONE);
                            iFcouse = false;
                        }
                    });

                }else {
                    tv_collpase.setVisibility(View.GONE);
                }
            }
        });

        single_tickets_opentime = (TextView) headerView.findViewById(R.id.single_tickets_opentime);
        single_tickets_validate = (TextView) headerView.findViewById(R.id.single_tickets_validate);
        single_tickets_address = (TextView) headerView.findViewById(R.id.single_tickets_address);

        // "29" is compared from the constant side, so a missing traveler_status extra just hides
        // the ticket block.
        if ("29".equals(type)) {
            single_tickets_layout.setVisibility(View.VISIBLE);
        } else {
            single_tickets_layout.setVisibility(View.GONE);
        }

        // The footer holds the tab strip and the pager for the recommendation fragments, and it is
        // appended below the description sections.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_new_single_recommandprod_bottom, null);
        initBottomData(footerView);
        nextLinearLayout = findViewById(R.id.new_single_commodity_detail_next);
        nextLinearLayout.setOnClickListener(this);

        ListView = (NoFadingListView) findViewById(R.id.new_single_commodity_details_list_listview);

    }

    /**
     * Looks up the tab strip, the pager and the divider line in the footer, then styles the strip;
     * the strip and the divider are made visible only later, when there is more than one tag.
     */
    private void initBottomData(View footerView) {
        indicator = (PagerSlidingTabStrip) footerView.findViewById(R.id.channel_order_indicator);
        channel_order_viewpager = (ViewPager) footerView.findViewById(R.id.channel_order_viewpager);
        tab_line_view = footerView.findViewById(R.id.tab_line_view);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Keeps up to three pages on each side of the current one alive, so switching between the
        // tags' fragments does not recreate them.
        channel_order_viewpager.setOffscreenPageLimit(3);
        channel_order_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        setTabsValue();
    }

    /**
     * Starts the detail request and fills the footer tabs at the same time; the tabs do not depend
     * on the response.
     */
    private void initData() {
        getSingleCommpodityDetails();
        getCommodityTypeTag();
    }

    /**
     * Builds three tag items locally, each with a fixed label plus its index and trade types "21",
     * "22" and "23", then turns them into tabs.
     */
    private void getCommodityTypeTag() {
        ArrayList<CommodityTypeTagItem> arr=new ArrayList<CommodityTypeTagItem>();
        for (int i = 0; i <3; i++) {
            CommodityTypeTagItem item= new CommodityTypeTagItem();
            item.setTrade_name("推荐接送机"+i);
            item.setTrade_type(""+(i+21));
            arr.add(item);
        }
        updateCommodityTypeTag(arr);


    }

    /**
     * Builds one tab per recommendation, using its category name as the title and passing the item
     * to the fragment under "single_recommand_prod"; a null list shows a failure toast and an
     * empty list shows a no-category toast.
     */
    private void updateCommodityTypeTag(ArrayList<NewVisaRoomRecommandInfo> recommand_list, boolean isrefresh) {
        if (recommand_list == null) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        } else if (recommand_list.size() == 0) {
            Toast_U.showToast(this, getString(R.string.store_no_category));
        } else {
            int count = recommand_list.size();
            if (count > 1) {
                indicator.setVisibility(View.VISIBLE);
                tab_line_view.setVisibility(View.VISIBLE);
            }
            String[] text = new String[count];
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();

            for (int i = 0; i < count; i++) {
                NewVisaRoomRecommandInfo visaRoomRecommandInfo = recommand_list.get(i);
                text[i] = visaRoomRecommandInfo.getCategory_name();
                Bundle args = new Bundle();
                args.putSerializable("single_recommand_prod", visaRoomRecommandInfo);

                Fragment recommendFragment = new SingleRecommandBottomFragment();

                recommendFragment.setArguments(args);

                fragments.add(recommendFragment);

            }

            TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 1);

            channel_order_viewpager.setAdapter(madapter);
            indicator.setViewPager(channel_order_viewpager);
            indicator.setCurrentItem(0);
        }
    }

    /**
     * Builds one SingleRecommandBottomFragment per tag item, each receiving its item under
     * "commodity_type_tag", with the item's trade name as the tab title; null and empty lists show
     * a toast and return early.
     */
    private void updateCommodityTypeTag(ArrayList<CommodityTypeTagItem> arrayList) {
        if (arrayList == null) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
            return;
        } else if (arrayList.size() == 0) {
            Toast_U.showToast(this, getString(R.string.store_nocategory));
            return;
        }

        int iSize = arrayList.size();

        // With a single tag the strip and the divider stay in their layout state, so one page is
        // shown without a tab bar.
        if (iSize > 1) {
            indicator.setVisibility(View.VISIBLE);
            tab_line_view.setVisibility(View.VISIBLE);
        }

        CommodityTypeTagItem mCommodityTypeTagItem;

        String[] text = new String[iSize];

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        for (int i = 0; i < iSize; i++) {

            mCommodityTypeTagItem = arrayList.get(i);

            Fragment mBespeakFragment = new SingleRecommandBottomFragment();

            Bundle args = new Bundle();
            args.putSerializable("commodity_type_tag", mCommodityTypeTagItem);
            mBespeakFragment.setArguments(args);

            fragments.add(mBespeakFragment);

            text[i] = mCommodityTypeTagItem.getTrade_name();
        }

        // The titles array and the fragment list are filled in the same order, so tab i is labeled
        // with the trade name of fragment i.
        TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 1);

        channel_order_viewpager.setAdapter(madapter);
        // The pager gets its adapter before the strip is bound to it, so the strip can read the
        // page count and the titles.
        indicator.setViewPager(channel_order_viewpager);

        indicator.setCurrentItem(0);
    }

    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {
        // Display metrics turn the dp and sp sizes below into pixels; for example, at density 3
        // the 2 dp indicator height becomes 6 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 让Tab平分宽度
        indicator.setShouldExpand(true);

        // 设置Tab分隔线的颜色
        indicator.setDividerColor(getResources().getColor(android.R.color.transparent));

        // 设置TAB底部分隔线的高度
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));

        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));

        // 设置文字的样式
        indicator.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), 1);

        // 设置Tab文字的颜色
        indicator.setTextColor(R.color.indicator_tab_single_red_text_color);

        // 设置底部Indicator的颜色
        indicator.setIndicatorColor(getResources().getColor(R.color.welcome_visahome_red));

        // 设置Tab标题的左右padding
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));

        // Insets the selected-tab indicator line by 7 dp on each side.
        indicator.setLinePaddingLeft((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        indicator.setLinePaddingRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the three views registered in initView reach
        // this method.
        switch (v.getId()) {

            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.item_single_commodity_bootm_tq:
                Intent intentTQ = new Intent(this, OnLineCustomerWebViewActivity.class);
                startActivity(intentTQ);
                break;
            case R.id.new_single_commodity_detail_next:
                // Without converted dates there is nothing to choose from, so the no-stock toast
                // is shown and no navigation happens.
                if (dates_list == null || (dates_list != null && dates_list.size() == 0)) {
                    Toast_U.showToast(this, getString(R.string.store_no_stock));
                } else {
                    Intent intent = new Intent(this, VisaSelcetNewActivity.class);
                    intent.setAction("SingleCommodityDetailsActivity");
                    intent.putExtra("data_key", detailData);
                    intent.putExtra("traveler_status", type);
                    // detailData can still be null here if dates_list was filled earlier, so the
                    // country id is added only when it exists.
                    if (detailData != null)
                        intent.putExtra("countryid", detailData.getCountryid());
                    intent.putExtra("dates_array", dates_list);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetSingleCommodityDetailResponseVo) {
            GetSingleCommodityDetailResponseVo getSingleCommodityDetailResponseVo = (GetSingleCommodityDetailResponseVo) responseVo;

            if (getSingleCommodityDetailResponseVo.getCode() == 100000) {
                if (getSingleCommodityDetailResponseVo.getData() != null) {
                    detailData = getSingleCommodityDetailResponseVo.getData();
                    // Date conversion starts before the list is built, because the next button
                    // only reads dates_list and does not depend on the list view.
                    getTravelTime();
                    // A success code with null data leaves the screen unfilled and shows no toast.
                    upListViewData();
                }
            } else {
                toastError();
            }
        } else {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * Only sends the request when a network is available; otherwise it shows a toast, and no
     * dialog is opened.
     */
    private void getSingleCommpodityDetails() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetSingleCommodityDetailRequestVo getAllGoodsListRequestVo = new GetSingleCommodityDetailRequestVo();
            SingleCommodityDetailRequestData singleCommodityDetailRequestData = new SingleCommodityDetailRequestData();
            // The item_id extra from the launching intent is the only request field set.
            singleCommodityDetailRequestData.setItem_id(intent.getStringExtra("item_id"));
            getAllGoodsListRequestVo.setData(singleCommodityDetailRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, getAllGoodsListRequestVo, Constants.GET_NEW_SINGLE_PRODUCT_DETAILS);
            // Registers this activity as the listener, so the parsed
            // GetSingleCommodityDetailResponseVo comes back through onResponse or onErrorResponse.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSingleCommodityDetailResponseVo.class);
            mGeneralResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Fills the header from detailData, attaches the header and footer, and sets the description
     * adapter; a header field keeps its layout text when its value is empty.
     */
    private void upListViewData() {
        imageString = new ArrayList<String>();

        if (adapter == null) {
            // Only runs on the first build; sections are copied into a new list, so positions in
            // showMap refer to the filtered list and not to detailData's list.
            if (detailData.getDesc() == null || detailData.getDesc().size() == 0) {

            } else {
                ArrayList<SingleCommodityDetailDesc> lsit = new ArrayList<SingleCommodityDetailDesc>();
                int size = detailData.getDesc().size();
                for (int i = 0; i < size; i++) {
                    // Sections whose detail is null or blank after trimming are dropped.
                    if (detailData.getDesc().get(i).getDetail() != null && !TextUtils.isEmpty(detailData.getDesc().get(i).getDetail().trim())) {
                        lsit.add(detailData.getDesc().get(i));
                    }
                }
                showMap = new HashMap<>();
                if (lsit.size() > 0) {
                    // Every kept section starts collapsed; for example, with three kept sections
                    // showMap becomes {0: true, 1: true, 2: true}.
                    showMap.put(0, true);
                    for (int i = 1; i < lsit.size(); i++) {
                        showMap.put(i, true);
                    }
                    adapter = new SingleCommpodityDetailsAdapter(this, lsit);
                }
            }
        } else {
            // On later calls the adapter already attached to the list is reused.
            adapter = (SingleCommpodityDetailsAdapter) ListView.getAdapter();
        }

        String[] images = detailData.getImage();

        if (images == null) {
            // Without images the banner still gets two empty entries; ImageAdapter loads those
            // with its default image.
            images = new String[]{"", ""};
        }

        for (int i = 0; i < images.length; i++) {
            imageString.add(images[i]);
        }

        // Both branches do the same thing, so the header is attached whenever at least one image
        // entry exists; an empty image array leaves the list with no header.
        if (images.length > 1) {
            updateBanner(imageString);
            ListView.addHeaderView(headerView);
        } else if (images.length == 1) {
            updateBanner(imageString);
            ListView.addHeaderView(headerView);
        }

        // Header and footer are added before setAdapter, which older ListView versions require.
        ListView.addFooterView(footerView);

        if (!TextUtils.isEmpty(detailData.getTitle())) {
            product_title.setText(detailData.getTitle());
        }
        if (!TextUtils.isEmpty(detailData.getSubtitle())) {
            product_sub_title.setText(detailData.getSubtitle());
        }
        if (!TextUtils.isEmpty(detailData.getMarket_price())) {
            // The market price gets a currency prefix and a strike-through drawn through its
            // paint, so it reads as the old price next to the current one.
            product_marmet_price.setText("￥" + detailData.getMarket_price());
            product_marmet_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (!TextUtils.isEmpty(detailData.getPrice())) {
            product_now_price.setText(detailData.getPrice());
        }
        if (!TextUtils.isEmpty(detailData.getOperate_data())) {
            single_detaildata_note.setText(detailData.getOperate_data());
        }
        if (!TextUtils.isEmpty(detailData.getOpen_time())) {
            single_tickets_opentime.setText(detailData.getOpen_time());
        }
        if (!TextUtils.isEmpty(detailData.getActived())) {
            single_tickets_validate.setText(detailData.getActived());
        }
        if (!TextUtils.isEmpty(detailData.getChinese_address())) {
            single_tickets_address.setText(detailData.getChinese_address());
        }
        // If no section survived filtering, an empty adapter is still set, so the header and
        // footer are shown.
        if (adapter == null) {
            adapter = new SingleCommpodityDetailsAdapter(this, new ArrayList<SingleCommodityDetailDesc>());
        }
        ListView.setAdapter(adapter);

    }

    /**
     * Gives the banner an ImageAdapter and sets the side buffer to the real image count;
     * auto-scroll and the dot indicator are used only when there is more than one image.
     */
    private void updateBanner(ArrayList<String> mBanners) {
        if (mBanners != null) {
            ImageAdapter mAdapter = new ImageAdapter(this, mBanners);
            viewflow.setAdapter(mAdapter);
            viewflow.setmSideBuffer(mBanners.size());// 实际图片张数
            if (mBanners.size() > 1) {
                viewflow.setFlowIndicator(flowindicator);
                viewflow.setTimeSpan(3000);
                // Starting at position 3000 of the very long virtual range lets the user swipe
                // backward as well; with 3 images, 3000 % 3 = 0, so the first image is shown
                // first.
                viewflow.setSelection(3000);
                viewflow.startAutoFlowTimer(); // 启动自动播放
            } else {
                flowindicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter for the banner; with more than one image it reports Integer.MAX_VALUE items and
     * wraps positions onto the real list, so the banner loops.
     */
    public class ImageAdapter extends BaseAdapter {
        private ArrayList<String> mItemDataList;
        private LayoutInflater mInflater;
        private DataTransfer mDataTransfer;

        public ImageAdapter(Context context, ArrayList<String> data) {
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemDataList = data;
        }

        @Override
        public int getCount() {
            // One image gives a count of 1, so no looping or auto-scroll happens.
            return mItemDataList.size() > 1 ? Integer.MAX_VALUE : mItemDataList.size();
        }

        @Override
        public String getItem(int position) {
            // Wraps the position onto the real list; with 3 images, position 3004 gives index 1.
            return mItemDataList.get(position % mItemDataList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_banner, null);
            }

            ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);

            String imageUrl = getItem(position);

            // Empty URLs are replaced before the request, so the default image is shown in their
            // place.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }

            mDataTransfer.requestImage(item_banner_imageview, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);

            return convertView;
        }

    }

    /**
     * Adapter for the description sections; each row shows a title, an optional image and a detail
     * text that is cut to lineCount lines, with an expand label.
     */
    public class SingleCommpodityDetailsAdapter extends BaseAdapter {
        ArrayList<SingleCommodityDetailDesc> data;

        Context context;

        private LayoutInflater mLayoutInflater;

        /**
         * Lines shown before a section's text is cut; getView resets it to 3 for each newly
         * inflated row.
         */
        int lineCount=3;
        public SingleCommpodityDetailsAdapter(Context context, ArrayList<SingleCommodityDetailDesc> data) {
            this.data = data;
            this.context = context;
            mLayoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.size();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The kept sections are non-null in practice, because upListViewData already called
            // getDetail on each of them while filtering.
            SingleCommodityDetailDesc detailDesc = data.get(position);
            final TextView tv_text;
            final TextView tv_collapse;
            final OverseaServiceViewHolder viewHolder;

            // Rows are recycled through the view holder, so every view field set below must be set
            // again for each position.
            if (null == convertView) {
                viewHolder = new OverseaServiceViewHolder();
                lineCount=3;
                convertView = mLayoutInflater.inflate(R.layout.item_single_costinoutandtip_layout, null);

                viewHolder.single_detaildata_image = (ImageView) convertView.findViewById(R.id.single_cost_image);

                viewHolder.single_detaildata_title = (TextView) convertView.findViewById(R.id.single_cost_name);

                viewHolder.expand_text = (TextView) convertView.findViewById(R.id.expandable_text);

                viewHolder.expand_collapse = (TextView) convertView.findViewById(R.id.expand_collapse);

                viewHolder.single_detaildata_content_layout = (LinearLayout) convertView.findViewById(R.id.single_detaildata_content_layout);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OverseaServiceViewHolder) convertView.getTag();
            }


            if (detailDesc != null) {
                viewHolder.single_detaildata_title.setText(detailDesc.getTitle());

                String imageUrl = detailDesc.getImage();

                // Sections without an image URL hide the image view, so a recycled row does not
                // show a previous section's picture.
                if (TextUtils.isEmpty(imageUrl) || imageUrl == null) {
                    viewHolder.single_detaildata_image.setVisibility(View.GONE);
                } else {

                    viewHolder.single_detaildata_image.setVisibility(View.VISIBLE);
                    mDataTransfer.requestImage(viewHolder.single_detaildata_image, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
                }

                tv_text = viewHolder.expand_text;
                tv_collapse = viewHolder.expand_collapse;

                // The limit is copied into a final local so the posted Runnable can read it.
                final int MaxLineCount = lineCount;
                viewHolder.single_detaildata_content_layout.setId(position);
                viewHolder.expand_text.setText(detailDesc.getDetail());
                // Removes any limit left on a recycled row, so the line count measured in the post
                // reflects the full text.
                viewHolder.expand_text.setMaxLines(Integer.MAX_VALUE);


              // Posted so that getLineCount is measured after layout; the decision uses this
              // position's showMap flag, not the state of the recycled view.
              viewHolder.expand_text.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // For example, a text that lays out to 5 lines with flag true is cut to 3
                        // lines and shows the label; with flag false it stays at 5 lines and the
                        // label is hidden.
                        if (tv_text.getLineCount() > MaxLineCount) {
                            if (showMap.get(position)) {
                                tv_text.setMaxLines(MaxLineCount);
                                tv_collapse.setVisibility(View.VISIBLE);
                            }else{
                                tv_collapse.setVisibility(View.GONE);
                            }
                            tv_collapse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv_text.setMaxLines(tv_text.getLineCount());
                                    tv_collapse.setVisibility(View.GONE);
                                    // Flips the flag stored for this position, normally from true
                                    // to false, so later getView calls keep the section expanded.
                                    boolean current = !showMap.get(position);
                                    showMap.put(position, current);
                                }
                            });
                        } else {                           
                            tv_collapse.setVisibility(View.GONE);                           
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById calls.
     */
    private static class OverseaServiceViewHolder {
        public ImageView single_detaildata_image;
        public TextView single_detaildata_title;
        public TextView expand_text;
        public TextView expand_collapse;
        public LinearLayout single_detaildata_content_layout;
    }

    /**
     * Rebuilds dates_list from detailData's dates_array inside a ThreadTask: each start date
     * string is parsed as a long and formatted with Date_U.getEndDate into a new DatesArray that
     * carries only the start date.
     */
    private void getTravelTime() {

        Thread_U thread = new Thread_U();
        thread.setOnThreadTask(new ThreadTask() {

            @Override
            public void onThreadStart() {
                // keeps the last parsed date when a start date cannot be parsed
                long startDateLong = 0;

                if (detailData != null) {
                    ArrayList<DatesArray> dates_array = detailData.getDates_array();
                    if (dates_array != null) {
                        // Clearing first makes a repeated response replace the old dates instead
                        // of appending to them.
                        dates_list.clear();
                        int size = dates_array.size();
                        for (int i = 0; i < size; i++) {
                            DatesArray datesArray = dates_array.get(i);
                            String startDateStr;
                            try {
                                // If the very first entry fails to parse, the value 0 is formatted
                                // for it.
                                startDateLong = Long.parseLong(datesArray.getStart_date());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startDateStr = Date_U.getEndDate(startDateLong);
                            DatesArray newDatesArray = new DatesArray();
                            newDatesArray.setStart_date(startDateStr);
                            dates_list.add(newDatesArray);

                        }
                    }
                }
            }
        });
        // The date list is empty until this task has run, and the next button checks it at click
        // time.
        thread.start();
    }
}
