/*
 * A home-screen section that fetches a set of advert groups for one home position and shows each
 * group as a row of a vertical list, where every row is a horizontal strip of cards. setPosition
 * must run after construction: it stores the position, may change the header, and starts the
 * request whose reply reaches onResponse, which builds the row adapter. Each row gives its strip a
 * ProductItemAdapter that puts the group's own cover first and its items after it. Taps on a card
 * go through onProductItemLlick, which picks a detail screen by the item's model code; POI cards
 * first fetch the spot and open the screen from onHttpRequestSuccess. A shared scroll flag holds
 * back most image loads while a strip is moving.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.webview.HomeMainActivityWebViewActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.MobileHomeAdvertRequestData;
import com.taldator.net.request.MobileHomeAdvertRequestVo;
import com.taldator.net.response.MobileHomeAdvertItem;
import com.taldator.net.response.MobileHomeAdvertResponseData;
import com.taldator.net.response.MobileHomeAdvertResponseVo;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.shopping.CouponDetailActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the listener for three kinds of callback: the advert reply (onResponse and
 * onErrorResponse), its own clicks, and the HttpDataTask result of the POI lookup. Every
 * constructor chains into the three-argument one, so the layout is inflated before any caller can
 * reach setPosition.
 */
public class HomeMainHotProductView extends RelativeLayout implements OnResponseListener, View.OnClickListener, OnTaskFinishListener {

    /**
     * Used to inflate rows and cards and to start every detail activity opened from this section.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Each instance keeps its own value. The click handlers read it when tapped, not when bound,
     * so the last setPosition call on this instance decides which analytics event is sent.
     */
    private String position;

    /**
     * The vertical list with one row per advert group; onResponse gives it a new adapter on every
     * non-empty reply.
     */
    private CompanyListView lv_recommand;

    /**
     * Rebuilt from scratch on each non-empty reply rather than updated in place.
     */
    private HotProductAdapter listAdapter;

    /**
     * Shared instance that every card image request goes through.
     */
    private DataTransfer mDataTransfer;

    /**
     * Section header; only position "3" changes its text, and nothing resets it afterwards.
     */
    private TextView tv_hot_title;

    public HomeMainHotProductView(Context context) {
        this(context, null);
    }

    public HomeMainHotProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mInflater and mDataTransfer are set before initView because initView inflates with
     * mInflater.
     */
    public HomeMainHotProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
    }

    /**
     * Position must be non-null, because equals is called on it here and again inside the card
     * click handlers. Each call sends a new request, so calling it twice fetches twice.
     */
    public void setPosition(String position) {
        this.position = position;
        if(position.equals("3")){
            tv_hot_title.setText("会员享福利");
        }
        getDataFromServer();
    }

    /**
     * Builds the request from fixed device and channel values plus the current position. The URL
     * is assembled with the app key for the GET_HOME_MAIN_ADVERT endpoint, and passing this view
     * as the listener routes the reply to onResponse.
     */
    private void getDataFromServer() {
        MobileHomeAdvertRequestVo mobileHomeAdvertRequestVo = new MobileHomeAdvertRequestVo();
        MobileHomeAdvertRequestData data = new MobileHomeAdvertRequestData();
        data.setDevice("Android");
        data.setChannel("mobile");
        data.setPosition(position);
        mobileHomeAdvertRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mobileHomeAdvertRequestVo, Constants.GET_HOME_MAIN_ADVERT);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, mobileHomeAdvertRequestVo, MobileHomeAdvertResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    
    private void initView() {
        // With attachToRoot set to true, the layout is added under this view and the returned root
        // is this view, so the lookups below search its children.
        View rootView = mInflater.inflate(R.layout.home_main_hot_product_layout, this, true);
        lv_recommand  = (CompanyListView) rootView.findViewById(R.id.lv_recommand);
        tv_hot_title = (TextView) rootView.findViewById(R.id.tv_hot_title);

        dealClick();
    }

    private void dealClick() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Raw screen X of the last ACTION_DOWN; each ACTION_MOVE measures the horizontal distance from
     * this point.
     */
    private float mX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A move counts as horizontal when the X distance from the down point, after both values
        // are cut to int, is over 20 px. For example, a down at 100.0 and a move at 125.7 give 25,
        // so parents are asked not to intercept. A move to 118 gives 18, and nothing is requested.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://肯定会进去
                mX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                if (Math.abs((int) mX - (int) rawX) > 20) {//表示左右滑动而不是上下滑动，禁止listview相应事件
                    // requestDisallowInterceptTouchEvent passes the request up the parent chain,
                    // so enclosing scrolling views leave the rest of the gesture to the strips.
                    this.requestDisallowInterceptTouchEvent(true);
                }else{
                    super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Replies of any other type are ignored. Null or empty data leaves the list showing
        // whatever adapter it had before.
        if (responseVo instanceof MobileHomeAdvertResponseVo) {
            ArrayList<MobileHomeAdvertResponseData> data = ((MobileHomeAdvertResponseVo) responseVo).getData();
            if(data != null && data.size()>0){
                listAdapter = new HotProductAdapter(data);
                lv_recommand.setAdapter(listAdapter);
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

    }

    /**
     * Makes one row per advert group. Rows are recycled through a tagged ViewHolder, and each row
     * hosts a horizontal RecyclerView of cards.
     */
    private class HotProductAdapter extends BaseAdapter {

        /**
         * Holds the reply list by reference; getCount and getView read it directly.
         */
        private ArrayList<MobileHomeAdvertResponseData> mValues;

        public HotProductAdapter(ArrayList<MobileHomeAdvertResponseData> mValues) {
            this.mValues = mValues;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the row root's own layout params from the XML
                // are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_main_hot_product_list_layout, null);

                holder.rc_recommand = (RecyclerView) convertView.findViewById(R.id.rc_recommand);
                holder.v_line = convertView.findViewById(R.id.v_line);

                convertView.setTag(holder);
            } else {
                // A recycled row keeps its strip, so everything below must reset what the previous
                // group set on it.
                holder = (ViewHolder) convertView.getTag();
            }

            if(position == (getCount()-1)){
                holder.v_line.setVisibility(View.GONE);
            }else{
                holder.v_line.setVisibility(View.VISIBLE);
            }

            // A null group hides both the strip and the divider for that row.
            final MobileHomeAdvertResponseData mValue = mValues.get(position);
            if (mValue != null) {
                holder.rc_recommand.setVisibility(VISIBLE);
                holder.v_line.setVisibility(VISIBLE);
                // A fresh horizontal layout manager is set on every bind, replacing the one a
                // recycled row carried.
                FullyLinearLayoutManager nasseryPlaceLayoutManager = new FullyLinearLayoutManager(mContext);
                nasseryPlaceLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
                holder.rc_recommand.setLayoutManager(nasseryPlaceLayoutManager);
                holder.rc_recommand.setHasFixedSize(true);
                // Nested scrolling is turned off so the strip's scrolling is not handed to
                // enclosing scrolling parents.
                holder.rc_recommand.setNestedScrollingEnabled(false);
                // A group with null content gets no new card adapter on this bind.
                if(mValue.getContent() != null){
                    // The adapter field is overwritten on every bind, so it only refers to the
                    // card adapter created last. The scroll listener below reads the adapter from
                    // the strip itself instead.
                    adapter = new ProductItemAdapter(mValue.getContent(), mValue);
                    holder.rc_recommand.setAdapter(adapter);
                }
            } else {
                holder.rc_recommand.setVisibility(GONE);
                holder.v_line.setVisibility(GONE);
            }

            // One listener is kept per row strip. It drives the adapter currently set on that
            // strip.
            holder.rc_recommand.clearOnScrollListeners();
            holder.rc_recommand.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Idle sets the flag to false and rebinds every item. Any other state, such
                    // as dragging or settling, sets it to true without a rebind.
                    ProductItemAdapter adapter = (ProductItemAdapter) recyclerView.getAdapter();
                    if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.setScroll(false);
                        adapter.notifyDataSetChanged();
                    }else if (adapter != null)
                        adapter.setScroll(true);
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            return convertView;
        }

        /**
         * Caches the row's strip and divider so recycled rows skip the view lookups.
         */
        class ViewHolder {
            RecyclerView rc_recommand;
            View v_line;
        }
        
        ProductItemAdapter adapter;
    }

    /**
     * Card positions are offset by one: position 0 shows the group's cover from mainData, and
     * position n shows mValues[n - 1]. With three items, getItemCount returns 4, and the card at
     * position 2 shows mValues[1].
     */
    class ProductItemAdapter extends RecyclerView.Adapter<ProductItemHolder> {

        /**
         * The group's items, in the order the strip shows them after the cover card.
         */
        private ArrayList<MobileHomeAdvertItem> mValues;

        /**
         * The group itself; it supplies the cover image and URL for card 0.
         */
        private MobileHomeAdvertResponseData mainData;

        /**
         * While true, network images are skipped for bargain cards and for normal cards other than
         * model "1". The rebind that follows the idle state loads them. The cover card and model
         * "1" cards load their images whatever the flag is.
         */
        private boolean isScrooll = false;

        public ProductItemAdapter(ArrayList<MobileHomeAdvertItem> mValues, MobileHomeAdvertResponseData mainData) {
            this.mValues = mValues;
            this.mainData = mainData;
        }

        /**
         * Only stores the flag; the caller must trigger a rebind for it to change what the cards
         * show.
         */
        public void setScroll(boolean isSroll){
            this.isScrooll = isSroll;
        }

        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the card root's layout params from the XML are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_main_hot_product_item_layout, null);
            return new ProductItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductItemHolder holder, final int position) {

            // Holders are reused between cards, so these three overlays start hidden on each bind.
            // Only models "9" and "10" (text cover) and "14" (both images) turn them back on.
            holder.iv_gonglue.setVisibility(GONE);
            holder.tv_cover.setVisibility(GONE);
            holder.iv_gonglue_cover.setVisibility(GONE);

            // Card 0 is the group cover: the normal layout with no bottom text area and an image
            // from mainData.
            if(position == 0){
                holder.ll_bargin.setVisibility(GONE);
                holder.ll_normal.setVisibility(VISIBLE);

                mDataTransfer.requestImage(holder.iv_cover, mainData.getImage(), R.drawable.default_order_recommend, ImageView.ScaleType.FIT_XY);
                holder.rl_bottom.setVisibility(GONE);

                // The analytics event is picked from the outer position at tap time. A position
                // outside "1" to "4" sends no event but still opens the URL.
                holder.root_view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(HomeMainHotProductView.this.position.equals("1")){
                            GoogleGTM_U.sendV3event("chief_visa","chief_visa_popular_season","banner",0L);
                        }else if(HomeMainHotProductView.this.position.equals("2")){
                            GoogleGTM_U.sendV3event("chief_outbound","chief_outbound_popular_season","cover",0L);
                        }else if(HomeMainHotProductView.this.position.equals("3")){
                            GoogleGTM_U.sendV3event("chief_member","chief_member_popular_season","cover",0L);
                        }else if(HomeMainHotProductView.this.position.equals("4")){
                            GoogleGTM_U.sendV3event("shopping_cart","shopping_cart_popular_season","cover",0L);
                        }
                        // Nothing opens when the group URL is empty.
                        if(!TextUtils.isEmpty(mainData.getUrl())){
                            Intent intent = new Intent();
                            //活动页单独一个界面
                            if(mainData.getUrl().contains("html/page-activity")){
                                intent.setClass(mContext, HomeMainActivityWebViewActivity.class);
                                // String.replace swaps every "h5" in the URL, not only the first.
                                // For example, ".../h5/html/page-activity?id=1" becomes
                                // ".../app/html/page-activity?id=1".
                                intent.putExtra("web_url", mainData.getUrl().replace("h5","app"));
                            }else{
                                intent.setClass(mContext, HomeMainWebViewActivity.class);
                                intent.putExtra("web_url", mainData.getUrl());
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
            }else{

                // Shifts back by one to skip the cover card, so card 1 shows mValues[0].
                final MobileHomeAdvertItem mValue = mValues.get(position-1);

                // Model "16" switches the card to the bargain layout. The root click set further
                // down finds no "16" case in onProductItemLlick, so only the bargain button opens
                // a screen.
                if (mValue.getModel().equals("16")) {//砍价商品
                    holder.ll_bargin.setVisibility(VISIBLE);
                    holder.ll_normal.setVisibility(GONE);

                    // Skipped while the strip is moving; the idle rebind loads it.
                    if(!isScrooll)
                        mDataTransfer.requestImage(holder.iv_guoqi, mValue.getGuoQi(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);

                    // When the value is empty, the text view keeps whatever the previous card
                    // bound to this holder showed.
                    if(!TextUtils.isEmpty(mValue.getMaxBargainFavour()))
                        holder.tv_bargin_price.setText(String_U.trunc(mValue.getMaxBargainFavour()));

                    holder.tv_kanjia_title.setText(mValue.getProductName());
                    holder.tv_kanjia_price.setText(String_U.trunc(mValue.getPrice()));
                    holder.tv_kanjia_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加横线

                    // Sends an analytics event picked by the outer position, then opens the same
                    // screen with the same three extras that model "1" uses in onProductItemLlick.
                    holder.tv_begin_bargin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(HomeMainHotProductView.this.position.equals("1")){
                                GoogleGTM_U.sendV3event("chief_visa","chief_visa_hot","goods_" + position,0L);
                            }else if(HomeMainHotProductView.this.position.equals("2")){
                                GoogleGTM_U.sendV3event("chief_outbound","chief_outbound_popular_season","goods_" + position,0L);
                            }else if(HomeMainHotProductView.this.position.equals("3")){
                                GoogleGTM_U.sendV3event("chief_member","chief_member_popular_season","goods_" + position,0L);
                            }else if(HomeMainHotProductView.this.position.equals("4")){
                                GoogleGTM_U.sendV3event("chief_member","shopping_cart_popular_season","goods_" + position,0L);
                            }
                            Intent intent = new Intent(mContext, NewestVisaDetailWebActivity.class);
                            intent.putExtra("pack_id", mValue.getProductID());
                            intent.putExtra("pageTitle", mValue.getProductName());
                            intent.putExtra("country_code",mValue.getCountryCode());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.ll_bargin.setVisibility(GONE);
                    holder.ll_normal.setVisibility(VISIBLE);
                    // Every model that is not a bargain card uses the normal layout with the
                    // bottom text area shown.
                    holder.rl_bottom.setVisibility(VISIBLE);

                    if(mValue.getModel().equals("1")){
                        // Model "1" cards for country code TW show a bundled image. Other model
                        // "1" cards request their image even while scrolling.
                        if((String_U.equal(mValue.getCountryCode(), "TW"))){
                            holder.iv_cover.setImageResource(R.drawable.img_taiwan164);
                        }else
                            mDataTransfer.requestImage(holder.iv_cover, mValue.getImage(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
                    }else {
                        // All other models load their cover only when the strip is not scrolling.
                        if (!isScrooll) {
                            mDataTransfer.requestImage(holder.iv_cover, mValue.getImage(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    // Models "1" to "8" show a title and a price and hide the English-name and
                    // description areas.
                    if (mValue.getModel().equals("1") || mValue.getModel().equals("2")
                            || mValue.getModel().equals("3") || mValue.getModel().equals("4")
                            || mValue.getModel().equals("5") || mValue.getModel().equals("6")
                            || mValue.getModel().equals("7") || mValue.getModel().equals("8")) {//1-8 商品，8-保险
                        holder.ll_name_en.setVisibility(GONE);
                        holder.ll_description.setVisibility(GONE);
                        holder.ll_price.setVisibility(VISIBLE);

                        holder.tv_title.setText(mValue.getProductName());
                        holder.tv_price.setText(String_U.trunc(mValue.getPrice()));

                        //保险数据特殊处理
                        if (mValue.getModel().equals("8")) {
                            // Model "8" replaces the product name set just above with the item's
                            // remark.
                            holder.tv_title.setText(mValue.getRemark());
                        }
                    } else if(mValue.getModel().equals("9") || mValue.getModel().equals("10")){//9-目的地 10-城市
                            // Models "9" and "10" show a text overlay on the cover and only a
                            // title below it, using the description text.
                            holder.tv_cover.setVisibility(VISIBLE);
                            holder.ll_name_en.setVisibility(GONE);
                            holder.ll_description.setVisibility(GONE);
                            holder.ll_price.setVisibility(GONE);
                            holder.tv_title.setText(mValue.getDescription());
                            if(mValue.getModel().equals("9"))
                                holder.tv_cover.setText(mValue.getCountryNameCn());//目的地
                            else
                                holder.tv_cover.setText(mValue.getCityNameCn());//城市
                     } else if (mValue.getModel().equals("11")) {//POI

                        // POI cards show the English name above the Chinese name and a description
                        // joined from category and city, for example "Museum·Paris".
                        holder.ll_name_en.setVisibility(VISIBLE);
                        holder.ll_description.setVisibility(VISIBLE);
                        holder.ll_price.setVisibility(GONE);

                        holder.tv_name_en.setText(mValue.getPOINameEn());
                        holder.tv_title.setText(mValue.getPOINameCn());

                        holder.tv_description.setText(mValue.getCategoryName() + "·" + mValue.getCityNameCn());


                    } else {//自由行,限时优惠12//13，攻略 14,签证长飞 15
                        // The remaining models show a description and no price. Model "15" turns
                        // the price back on below, and for codes outside "12" to "15" only these
                        // visibilities are set.
                        holder.ll_name_en.setVisibility(GONE);
                        holder.ll_description.setVisibility(VISIBLE);
                        holder.ll_price.setVisibility(GONE);

                        if(mValue.getModel().equals("12")){//自由行
                            holder.tv_title.setText(mValue.getJourneyName());
                            // For example, dayCount 5 and nightCount 4 give "线路·5天4晚".
                            holder.tv_description.setText("线路·" + mValue.getDayCount() + "天" + mValue.getNightCount() + "晚");
                        } else if(mValue.getModel().equals("13")){//限时优惠
                            holder.tv_title.setText(mValue.getCouponName());
                            // Joins the coupon's type and brand with "·".
                            holder.tv_description.setText(mValue.getType() + "·" + mValue.getBrand());
                        } else if(mValue.getModel().equals("14")) {// 攻略 14
                            holder.iv_gonglue.setVisibility(VISIBLE);
                            holder.iv_gonglue_cover.setVisibility(VISIBLE);
                            holder.tv_title.setText(mValue.getTitle());
                            holder.tv_description.setText(mValue.getSubTitle());
                        } else if(mValue.getModel().equals("15")) {// 签证长飞 15
                            holder.ll_name_en.setVisibility(GONE);
                            holder.ll_description.setVisibility(GONE);
                            holder.ll_price.setVisibility(VISIBLE);

                            // The title is the country name followed by a fixed suffix, and the
                            // price comes from the item.
                            holder.tv_title.setText(mValue.getCountryNameCn() + "签证办理");

                            holder.tv_price.setText(String_U.trunc(mValue.getPrice()));
                        }
                    }
                }
                // Passes the card position, which includes the cover offset, together with the
                // item it shows.
                holder.root_view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProductItemLlick(position, mValue);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the cover card at position 0; mValues is non-null here because
            // getView only builds this adapter when the content is non-null.
            return mValues.size() + 1;
        }
    }

    /**
     * Looks up every card view once when the holder is created. findViewById returns null for an
     * id that is missing from the item layout, and binding would then fail on that view.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final LinearLayout root_view;
        private final LinearLayout ll_normal;
        private final LinearLayout ll_bargin;
        private final ImageView iv_gonglue;
        private final ImageView iv_cover;
        private final ImageView iv_gonglue_cover;

        private final TextView tv_cover;

        private final TextView tv_title;
        private final TextView tv_name_en;
        private final TextView tv_price;
        private final TextView tv_description;

        private final LinearLayout ll_name_en;
        private final LinearLayout ll_description;
        private final RelativeLayout rl_bottom;
        private final LinearLayout ll_price;

        private final TextView tv_kanjia_title;
        private final TextView tv_kanjia_price;
        private final TextView tv_bargin_price;
        private final TextView tv_begin_bargin;
        private final ImageView iv_guoqi;

        public ProductItemHolder(View itemView) {
            super(itemView);

            root_view = (LinearLayout) itemView.findViewById(R.id.ll_rootview);
            ll_normal = (LinearLayout) itemView.findViewById(R.id.ll_normal);
            ll_bargin= (LinearLayout) itemView.findViewById(R.id.ll_bargin);
            iv_gonglue = (ImageView) itemView.findViewById(R.id.iv_gonglue);
            iv_cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            iv_gonglue_cover = (ImageView)itemView.findViewById(R.id.iv_gonglue_cover);
            tv_cover = (TextView)itemView.findViewById(R.id.tv_cover);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_name_en = (TextView)itemView.findViewById(R.id.tv_name_en);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_description = (TextView)itemView.findViewById(R.id.tv_description);

            ll_name_en= (LinearLayout)itemView.findViewById(R.id.ll_name_en);
            ll_description= (LinearLayout)itemView.findViewById(R.id.ll_description);
            rl_bottom= (RelativeLayout)itemView.findViewById(R.id.rl_bottom);
            ll_price= (LinearLayout)itemView.findViewById(R.id.ll_price);
            tv_kanjia_title = (TextView) itemView.findViewById(R.id.tv_kanjia_title);
            tv_kanjia_price = (TextView)itemView.findViewById(R.id.tv_kanjia_price);
            tv_bargin_price = (TextView)itemView.findViewById(R.id.tv_bargin_price);
            tv_begin_bargin = (TextView)itemView.findViewById(R.id.tv_begin_bargin);
            iv_guoqi = (ImageView)itemView.findViewById(R.id.iv_guoqi);
        }
    }


    /**
     * The id must parse as a long, or Long.parseLong throws. For example, "42" sends spotIds=[42]
     * as JSON. The tag 1000 comes back as the flag so onHttpRequestSuccess can tell this reply
     * apart.
     */
    private void getSpotsbyId(String id) {
        List<Long> spotIds = new ArrayList<>();
        spotIds.add(Long.parseLong(id));
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/ids", mContext, 1000);
        task.setOnTaskFinishListener(this);
        task.addParam("spotIds", JsonUtils.bean2json(spotIds));
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        String msg = (String) message;
        if (((Integer) flag).intValue() == 1000) {
            if (!TextUtils.isEmpty(msg)) {
                Spot[] spots = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
                if (spots != null && spots.length > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("poiObj", spots[0]);
                    intent.setClass(mContext, POIDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

    /**
     * Chooses the screen by the item's model code. A switch on a String needs a non-null value.
     * Codes with no case, such as "16", start nothing.
     */
    public void onProductItemLlick(int position, MobileHomeAdvertItem mValue){
        Intent intent = new Intent();

        switch (mValue.getModel()){
            case "1"://签证详情
                intent.setClass(mContext, NewestVisaDetailWebActivity.class);
                intent.putExtra("pack_id", mValue.getProductID());
                intent.putExtra("pageTitle", mValue.getProductName());
                intent.putExtra("country_code",mValue.getCountryCode());
                mContext.startActivity(intent);
                break;
            case "2"://WiFi 详情
                // The last argument is false only when the item's type is exactly "200"; a null
                // type gives true.
                Intent mIntent = HolidayGoodsDetailsActivity.createIntent(mContext, mValue.getProductID(), !"200".equals(mValue.getType()));
                mContext.startActivity(mIntent);
                break;
            case "3"://手机 详情
                Intent sIntent = HolidayGoodsDetailsActivity.createIntent(mContext, mValue.getProductID(), !"200".equals(mValue.getType()));
                mContext.startActivity(sIntent);
                break;
            case "4"://租物 详情
                intent.setClass(mContext, SingleCommodityDetailsActivity.class);
                // Models "4" to "7" all open the same detail screen, passing the item's type as
                // traveler_status.
                intent.putExtra("traveler_status", mValue.getType());
                intent.putExtra("item_id", mValue.getProductID());
                mContext.startActivity(intent);
                break;
            case "5"://周边 详情
                intent.setClass(mContext, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", mValue.getType());
                intent.putExtra("item_id", mValue.getProductID());
                mContext.startActivity(intent);
                break;
            case "6"://购物 详情
                intent.setClass(mContext, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", mValue.getType());
                intent.putExtra("item_id", mValue.getProductID());
                mContext.startActivity(intent);
                break;
            case "7"://门票详情
                intent.setClass(mContext, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", mValue.getType());
                intent.putExtra("item_id", mValue.getProductID());
                mContext.startActivity(intent);
                break;
            case "8"://保险详情
                GetInsuranceListData data = new GetInsuranceListData();
                // Builds the insurance entry from the item's ID, plan ID and title.
                data.setId(mValue.getID());
                data.setPlan_id(mValue.getPlanID());
                data.setPlan_name(mValue.getTitle());
                NewInsuranceDetailWebActivity.launch(mContext, data);
                break;
            case "9"://国家  目的地
                intent.setClass(mContext, CountryDetailActivity.class);
                intent.putExtra("countryId",mValue.getCountryID());
                intent.putExtra("keyTabIndex", 1);//默认点完游
                mContext.startActivity(intent);
                break;
            case "10"://城市 poi 城市
                intent.setClass(mContext, CountryDetailActivity.class);
                intent.putExtra("cityId",mValue.getCityID());
                intent.putExtra("keyTabIndex", 1);//默认点完游
                mContext.startActivity(intent);
                break;
            case "11"://POI
                // Opening a POI needs the full spot, so the screen starts later from
                // onHttpRequestSuccess, once the spot has been fetched.
                getSpotsbyId(mValue.getPOIID());
                break;
            case "12"://自由行
                intent = new Intent();
                intent.setClass(mContext, JourneyAllActivity.class);
                Bundle b = new Bundle();
                b.putInt("journeyInType", 1);
                // A new random UUID is created on each tap, so two taps on the same journey pass
                // different values.
                b.putString("journey_Uuid", UUID.randomUUID().toString());
                // The journey ID must parse as a long, or this tap throws.
                b.putLong("journey_id", Long.parseLong(mValue.getJourneyID()));
                intent.putExtras(b);
                mContext.startActivity(intent);
                break;
            case "13"://限时优惠
                // Passes the coupon ID, type and POI ID straight to
                // CouponDetailActivity.createIntent.
                mContext.startActivity(CouponDetailActivity.createIntent(mContext,mValue.getCouponID(), mValue.getType(), mValue.getPOIID()));
                break;
            case "14"://攻略
                intent.setClass(mContext, HomeMainWebViewActivity.class);
                // The guide's title goes in "from" and its URL in "web_url".
                intent.putExtra("from", mValue.getTitle());
                String url = mValue.getUrl();
                intent.putExtra("web_url", url);
                mContext.startActivity(intent);
                break;
            case "15"://签证长飞
                // Passes the country code and the Chinese country name.
                Intent intent1 = new Intent(mContext, VisaSelectWebActivity.class);
                intent1.putExtra("country_code", mValue.getCountryCode());
                intent1.putExtra("country", mValue.getCountryNameCn());
                mContext.startActivity(intent1);
                break;
        }
    }
}
