/*
 * Shows one store product: at start it reads item_id and traveler_status from the launch intent
 * and requests the product details over the network, with this activity as the response listener.
 * A successful reply is stored in detailData. It then drives two paths: getTravelTime rebuilds
 * dates_list from the reply's dates_array, and upListViewData fills a list with an image banner
 * header, title, subtitle, prices and collapsible description rows. showMap is shared between the
 * activity and the row adapter and holds each row's expanded state. The next button hands
 * detailData, the type, the country id and dates_list to VisaSelcetNewActivity, or shows an
 * out-of-stock toast when dates_list is empty.
 */
package com.taldator.main.shopstore.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.webview.OnLineCustomerWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSingleCommodityDetailRequestVo;
import com.taldator.net.request.SingleCommodityDetailRequestData;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetSingleCommodityDetailResponseVo;
import com.taldator.net.response.SingleCommodityDetailDesc;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 */
@SuppressLint({ "HandlerLeak", "CutPasteId", "UseSparseArrays" })
public class OldSingleCommodityDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    // Inflated once in initView and holding the banner, indicator, title and subtitle views;
    // upListViewData adds it to the list as a header.
    private View headerView;

    private TextView product_title;
    private TextView product_sub_title;
    private TextView product_marmet_price;
    private TextView product_now_price;
    private TextView bootm_market_price;
    private TextView bootm_now_price;
    // Hosts the header, one row per description entry and a blank footer sized to the bottom bar.
    private NoFadingListView ListView;
    private SingleCommpodityDetailsAdapter adapter;
    private View bootmView;
    private LinearLayout bottomLinearLayout;
    // Read from the traveler_status extra; used for the top title and forwarded unchanged when
    // moving on to the next screen.
    private String type; // 商品的大类型
    private TextView textview;
    private String tag = "SingleCommodityDetailsActivity";

    private View nextLinearLayout;
    private TextView nextTextView;
    private TextView bootm_yuan_symbol;

    private ViewFlow viewflow;
    private CircleFlowIndicator flowindicator;

    // Kept so getSingleCommpodityDetails can read the item_id extra after initView has run.
    private Intent intent;
    private View viewlayout;
    private boolean showeDtailContent = false;

    // Stays null until a reply arrives with code 100000 and non-null data; the next-button handler
    // checks it before reading the country id.
    private SingleCommodityDetailResponseData detailData;
    // Keyed by adapter row position, true meaning expanded; built in upListViewData before the
    // adapter exists, then read and flipped by the adapter's rows. Row 0 starts expanded and all
    // others collapsed.
    private Map<Integer, Boolean> showMap;
    // Starts empty, so tapping next before any dates are converted shows the out-of-stock toast;
    // getTravelTime refills it.
    private ArrayList<DatesArray> dates_list = new ArrayList<>();
    // Rebuilt on every upListViewData call and passed to the banner as its source list.
    private ArrayList<String> imageString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_commodity_details);
        initView();
        initData();
        setEnableGesture(false);
    }

    @SuppressLint("CutPasteId")
    private void initView() {
        intent = getIntent();
        type = intent.getStringExtra("traveler_status");
        TopContent_U.setTopCenterTitleTextView(this, Tools_U.getTradeType(type));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);

        // Header views are found through headerView, while the bottom-bar views are found in the
        // activity's own layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_singlecommodity_listview_healder, null);
        product_title = (TextView) headerView.findViewById(R.id.single_commodity_listhealder_title);
        product_sub_title = (TextView) headerView.findViewById(R.id.single_commodity_listhealder_subtitle);
        bootm_market_price = (TextView) findViewById(R.id.item_single_commodity_bootm_market_price);
        bootm_now_price = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);
        // Adds the paint flag that draws the market price struck through.
        bootm_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewflow = (ViewFlow) headerView.findViewById(R.id.viewflow);
        flowindicator = (CircleFlowIndicator) headerView.findViewById(R.id.viewflowindic);
        nextLinearLayout = findViewById(R.id.single_commodity_detail_next);
        nextLinearLayout.setOnClickListener(this);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        bootm_yuan_symbol = (TextView) findViewById(R.id.item_single_commodity_bootm_yuan_symbol);
        bootm_yuan_symbol.setText(R.string.store_qi);
        nextTextView.setText(R.string.store_liji);
        product_marmet_price = (TextView) findViewById(R.id.item_single_commodity_bootm_market_price);
        product_now_price = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);

        ListView = (NoFadingListView) findViewById(R.id.single_commodity_details_list_listview);
        bottomLinearLayout = (LinearLayout) findViewById(R.id.item_single_commodity_bootm);
        // The bottom bar stays hidden until upListViewData has data and makes it visible.
        bottomLinearLayout.setVisibility(View.GONE);
    }

    private void initData() {
        getSingleCommpodityDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                Intent intentTQ = new Intent(this, OnLineCustomerWebViewActivity.class);
                startActivity(intentTQ);
                break;
            // Proceeds only when dates_list is non-null and holds at least one entry; otherwise it
            // shows the no-stock toast and returns.
            case R.id.single_commodity_detail_next:
                if (dates_list != null && (dates_list == null || dates_list.size() != 0)) {
                    Intent i = new Intent(this, VisaSelcetNewActivity.class);
                    i.setAction("SingleCommodityDetailsActivity");
                    i.putExtra("data_key", detailData);
                    i.putExtra("traveler_status", type);
                    if (detailData != null) {
                        // The country id is added only when detailData exists; the other extras
                        // are always put.
                        i.putExtra("countryid", detailData.getCountryid());
                    }
                    i.putExtra("dates_array", dates_list);
                    startActivity(i);
                } else {
                    Toast_U.showToast(OldSingleCommodityDetailsActivity.this, getString(R.string.store_no_stock2));
                    return;
                }
                break;
        }

    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        dismissDialog();
        if (responseVo instanceof GetSingleCommodityDetailResponseVo) {
            GetSingleCommodityDetailResponseVo getSingleCommodityDetailResponseVo = (GetSingleCommodityDetailResponseVo) responseVo;
            int code = getSingleCommodityDetailResponseVo.getCode();
            if (code == 100000) {
                if (getSingleCommodityDetailResponseVo.getData() != null) {
                    detailData = getSingleCommodityDetailResponseVo.getData();
                    // getTravelTime only starts its task and returns, so the date conversion runs
                    // alongside the list filling that follows.
                    getTravelTime();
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

    private void getSingleCommpodityDetails() {
        // When offline it only toasts and shows no dialog. Otherwise it shows the dialog, builds a
        // request carrying the intent's item_id, and builds the URL from it and the detail
        // endpoint constant. The reply is parsed as GetSingleCommodityDetailResponseVo and
        // delivered to onResponse or onErrorResponse.
        boolean isOpenNetwork = NetWorkInfo_U.isNetworkAvailable(this);
        if (isOpenNetwork) {
            showDialog();
            GetSingleCommodityDetailRequestVo getAllGoodsListRequestVo = new GetSingleCommodityDetailRequestVo();
            SingleCommodityDetailRequestData singleCommodityDetailRequestData = new SingleCommodityDetailRequestData();
            singleCommodityDetailRequestData.setItem_id(intent.getStringExtra("item_id"));
            getAllGoodsListRequestVo.setData(singleCommodityDetailRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this,
                    getAllGoodsListRequestVo, Constants.GET_NEW_SINGLE_PRODUCT_DETAILS);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(
                    this, this, GetSingleCommodityDetailResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }

    }

    private void upListViewData() {
        // Expects detailData to be non-null, which onResponse checks before calling. A fresh
        // adapter is built only on the first call; later calls take the one already attached to
        // the list.
        imageString = new ArrayList<>();
        if (adapter == null) {
            // Keeps only description entries whose detail is non-blank after trimming. For
            // example, details "A", " ", null, "B" leave two entries, and showMap becomes {0:true,
            // 1:false}.
            if (detailData.getDesc() != null && detailData.getDesc().size() != 0) {
                ArrayList<SingleCommodityDetailDesc> lsit = new ArrayList<SingleCommodityDetailDesc>();
                for (int i = 0; i < detailData.getDesc().size(); i++) {
                    String s = detailData.getDesc().get(i).getDetail();
                    if (s != null && !TextUtils.isEmpty(s.trim())) {
                        lsit.add(detailData.getDesc().get(i));
                    }
                }
                showMap = new HashMap<Integer, Boolean>();
                // The adapter is created only when at least one entry survives; otherwise it stays
                // null and an empty adapter is made just before setAdapter.
                if (lsit.size() > 0) {
                    showMap.put(0, true);
                    for (int i = 1; i < lsit.size(); i++) {
                        showMap.put(i, false);
                    }
                    adapter = new SingleCommpodityDetailsAdapter(OldSingleCommodityDetailsActivity.this,
                            lsit);
                }
            }
        } else {
            adapter = (SingleCommpodityDetailsAdapter) ListView.getAdapter();
        }

        String[] images = detailData.getImage();
        // A null image array is replaced by a two-element array, so the banner takes its
        // multi-image path.
        if (images == null) {
            images = new String[]{"", ""};
        }
        for (int i = 0; i < images.length; i++) {
            String s = images[i];
            imageString.add(s);
        }
        // Both branches do the same thing: the header, which also holds the title and subtitle, is
        // added whenever there is at least one image. A zero-length array leaves it out.
        if (images.length > 1) {
            updateBanner(imageString);
            ListView.addHeaderView(headerView);
        } else if (images.length == 1) {
            updateBanner(imageString);
            ListView.addHeaderView(headerView);
        }
        if (!TextUtils.isEmpty(detailData.getTitle())) {
            product_title.setText(detailData.getTitle());
        }

        if (!TextUtils.isEmpty(detailData.getSubtitle())) {
            product_sub_title.setText(detailData.getSubtitle());
        }

        if (!TextUtils.isEmpty(detailData.getMarket_price())) {
            product_marmet_price.setText(getString(R.string.store_shichangjia3) + detailData.getMarket_price());
        }
        if (!TextUtils.isEmpty(detailData.getPrice())) {
            product_now_price.setText(detailData.getPrice());
        }
        LinearLayout mlayout = (LinearLayout) findViewById(R.id.item_single_commodity_bootm);
        // measure(0, 0) passes unspecified measure specs, so the bar reports its natural height
        // before layout. The blank footer takes that height, which puts an equal amount of empty
        // space at the end of the list.
        mlayout.measure(0, 0);
        View footerView = new View(this);
        LinearLayout footerLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lpFooter = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mlayout.getMeasuredHeight());
        footerView.setLayoutParams(lpFooter);
        footerLinearLayout.addView(footerView);
        ListView.addFooterView(footerLinearLayout);
        mlayout.setVisibility(View.VISIBLE);


        if (adapter == null) {
            adapter = new SingleCommpodityDetailsAdapter(OldSingleCommodityDetailsActivity.this,
                    new ArrayList<SingleCommodityDetailDesc>());
        }
        // Headers and footers are added before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set.
        ListView.setAdapter(adapter);
    }

    private void updateBanner(ArrayList<String> mBanners) {

        if (mBanners != null) {
            ImageAdapter mAdapter = new ImageAdapter(OldSingleCommodityDetailsActivity.this, mBanners);
            viewflow.setAdapter(mAdapter);
            viewflow.setmSideBuffer(mBanners.size()); // 实际图片张数

            if (mBanners.size() > 1) {
                viewflow.setFlowIndicator(flowindicator);
                viewflow.setTimeSpan(3000);
                viewflow.setViewGroup(ListView);
                // The adapter wraps positions by modulo, so a start far from zero leaves room to
                // swipe backwards. With 3 images, 3000 % 3 = 0 shows the first image.
                viewflow.setSelection(3000 * 1); // 设置初始位置
                viewflow.startAutoFlowTimer(); // 启动自动播放
            } else {
                // A single image gets no indicator and no auto-play timer.
                flowindicator.setVisibility(View.GONE);
            }

        }
    }

    // Binds each kept description entry to a row with a tappable title bar and a content area that
    // is shown or hidden according to showMap.
    public class SingleCommpodityDetailsAdapter extends BaseAdapter {
        ArrayList<SingleCommodityDetailDesc> data;
        Context context;
        private LayoutInflater mLayoutInflater;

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
        public Object getItem(int i) {
            return data.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            OverseaServiceViewHolder viewHolder;
            if (view == null) {
                viewHolder = new OverseaServiceViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_singlecommidity_details_layout, null);
                // Each new inflation also overwrites the activity's textview and viewlayout
                // fields, so those fields hold the most recently inflated row's views.
                textview = (TextView) view.findViewById(R.id.singlecommodity_detail_title);
                viewHolder.singlecommodity_detail_title = textview;
                viewHolder.singlecommodity_detail_content = (TextView) view.findViewById(R.id.singlecommodity_detail_content);
                viewHolder.singlecommodity_detail_tip_title = (TextView) view.findViewById(R.id.singlecommodity_detail_tip_title);
                viewHolder.singlecommodity_detail_tip_content = (TextView) view.findViewById(R.id.singlecommodity_detail_tip_content);
                viewHolder.singlecommodity_detail_title_layout = view.findViewById(R.id.singlecommodity_detail_title_layout);
                viewlayout = view.findViewById(R.id.singlecommodity_detail_content_layout);
                viewHolder.singlecommodity_detail_content_layout = viewlayout;
                view.setTag(viewHolder);
            } else {
                viewHolder = (OverseaServiceViewHolder) view.getTag();
            }
            SingleCommodityDetailDesc temp = data.get(position);
            if (temp != null) {
                viewHolder.singlecommodity_detail_title.setText(temp.getTitle());
                viewHolder.singlecommodity_detail_content.setText(temp.getDetail());
                view.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled row toggles its current
                // position rather than the one it was first built for.
                viewHolder.singlecommodity_detail_title_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        boolean isShowFlag = false;
                        // Relies on showMap having a key for every position; the adapter built
                        // from lsit matches those keys one to one. notifyDataSetChanged then
                        // rebinds the rows so the arrow and content follow the new flag.
                        isShowFlag = showMap.get(position);
                        isShowFlag = !isShowFlag;
                        showMap.put(position, isShowFlag);
                        notifyDataSetChanged();
                    }
                });
                if (showMap.get(position)) {
                    /**
                     * 处理箭头向上的情况
                     */
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_up);
                    // setCompoundDrawables does not size the drawable, so bounds are set from its
                    // minimum size first or it would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.singlecommodity_detail_title.setCompoundDrawables(null, null, drawable, null);
                    viewHolder.singlecommodity_detail_content_layout.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.singlecommodity_detail_title.setCompoundDrawables(null, null, drawable, null);
                    viewHolder.singlecommodity_detail_content_layout.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }

    // Makes a looping banner: with more than one image the count is huge and getItem wraps the
    // position. For example, with 3 images position 3001 maps to 3001 % 3 = 1, the second image.
    public class ImageAdapter extends BaseAdapter {

        private DataTransfer mDataTransfer;
        private ArrayList<String> mItemDataList;
        private LayoutInflater mInflater;

        public ImageAdapter(Context context, ArrayList<String> data) {
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemDataList = data;

        }

        @Override
        public int getCount() {
            // 如果只有一个item不进行滑动返回1，出现多个item进行滑动返回Integer.MAX_VALUE
            return mItemDataList.size() > 1 ? Integer.MAX_VALUE : mItemDataList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when given and inflates the banner item layout only when
            // there is none.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.item_banner, null);

            ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);
            String imageUrl = getItem(position);

            // A blank URL is replaced by a fixed non-empty string before the image request is
            // made.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }

            mDataTransfer.requestImage(item_banner_imageview, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);


            return convertView;
        }

        @Override
        public String getItem(int position) {
            // Maps any position onto the real list by modulo; an empty list would make this a
            // division by zero, so callers pass at least one entry.
            return mItemDataList.get(position % mItemDataList.size());
        }

    }

    // Holds a row's views in the row tag so recycled rows can skip findViewById.
    private static class OverseaServiceViewHolder {
        public TextView singlecommodity_detail_title;
        public TextView singlecommodity_detail_content;
        public TextView singlecommodity_detail_tip_title;
        public TextView singlecommodity_detail_tip_content;
        public View singlecommodity_detail_title_layout;
        public View singlecommodity_detail_content_layout;
        public View singlecommodity_detail_tip_layout;

    }

    /**
     * 获得所选的商品可以行程的时间
     */
    private void getTravelTime() {
        // The work runs in the task's onThreadStart once start is called. It clears dates_list and
        // adds one new DatesArray for each dates_array entry: start_date is parsed as a long,
        // passed to Date_U.getEndDate, and the returned string becomes the new start_date.
        Thread_U mThread_u = new Thread_U();
        mThread_u.setOnThreadTask(new ThreadTask() {
            @Override
            public void onThreadStart() {
                long stamp = 0;
                if (detailData != null) {
                    ArrayList<DatesArray> list_temp = detailData.getDates_array();
                    if (list_temp != null) {
                        // Clearing first keeps repeated replies from piling duplicate dates onto
                        // the list.
                        dates_list.clear();
                        for (int i = 0, size = list_temp.size(); i < size; i++) {
                            DatesArray date = list_temp.get(i);
                            try {
                                stamp = Long.parseLong(date.getStart_date());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String currentTime = Date_U.getEndDate(stamp);
                            DatesArray datesArray = new DatesArray();
                            datesArray.setStart_date(currentTime);
                            dates_list.add(datesArray);

                        }
                    }
                }
            }
        });
        // The method returns right after starting, without waiting for dates_list to be filled.
        mThread_u.start();
    }

}
