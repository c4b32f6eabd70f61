/*
 * Shows a home-screen card that picks one destination country for the user and lists recommended
 * products for it in a horizontal strip. After init, the country comes from a chain of fallbacks:
 * the nearest upcoming order on the server, then the country of the user's most recent journey on
 * the server, then the last journey in the local database, and last the country with code TH.
 * Every branch that settles on a country goes through setDataDetails, which fills the header and
 * then asks the server for recommendations for that country. Replies arrive on two listener
 * interfaces: onResponse/onErrorResponse for the order and recommendation calls, and
 * onHttpSuccess/onHttpError for the recent-journey call. The fields mCountry, mMainOrders,
 * mLastOrder and requestCountryCode carry state from one step to the next.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.request.IntelligentRecommendRequestData;
import com.taldator.net.request.IntelligentRecommendRequestVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.IntelligentRecommendResponseData;
import com.taldator.net.response.IntelligentRecommendResponseVo;
import com.taldator.net.response.ThemeActiveRecommendationList;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.elverex.freetrip.core.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.CountryOfRecentJourneyRequestVo;
import com.up.freetrip.domain.param.response.CountryOfRecentJourneyResponseVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The view is its own listener for all three callback types, so each network call passes this
 * instance and the handlers tell the calls apart by the class of the response.
 */
public class HomeIntelligentRecommendView extends LinearLayout implements ResponseListener,View.OnClickListener,OnHttpFinishListener  {

    /**
     * Sub-order chosen by getLastOrder; while it is null, the order-list handler moves on to the
     * recent-journey request.
     */
    private ChannelSubOrder mLastOrder = null;

    protected View mView;
    protected LayoutInflater mInflater;
    private Context mContext;
    private Country mCountry; // 目的国

    protected View homeIntelligentTitle;
    protected RecyclerView homeIntelligentRecycle;
    protected TextView chufa;
    protected TextView mCountryNameTxtv;
    protected ImageView mCountryBg;
    protected RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * Main orders from the latest successful order-list reply, kept in a field so they stay
     * reachable after the handler returns.
     */
    protected ArrayList<ChannelMainOrder> mMainOrders;
    /**
     * Country code sent back in the recommendation reply, not the one that was sent; the adapter
     * compares it with TW to choose visa artwork.
     */
    protected String requestCountryCode;

    public HomeIntelligentRecommendView(Context context) {
        this(context,null);
    }

    public HomeIntelligentRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflates with attachToRoot set to true, so the returned mView is this view itself and every
     * findViewById below searches the inflated layout.
     */
    public HomeIntelligentRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.layout_home_intelligent_recomm, this, true);

        homeIntelligentTitle = (View)mView.findViewById(R.id.homeIntelligentTitle);
        chufa = (TextView) mView.findViewById(R.id.homeIntelligentText1);
        mCountryNameTxtv = (TextView) mView.findViewById(R.id.homeIntelligentTextName);
        mCountryBg = (ImageView) mView.findViewById(R.id.homeIntelligentCountryBg);
        mView.findViewById(R.id.btnStart).setOnClickListener(this);
        homeIntelligentRecycle=(RecyclerView)mView.findViewById(R.id.homeIntelligentRecycle);

        // A horizontal orientation makes the recommendation strip scroll sideways.
        FullyLinearLayoutManager fullyLinearLayoutManager=new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeIntelligentRecycle.setLayoutManager(fullyLinearLayoutManager);

        // One adapter serves the whole life of the view; its data arrives later through
        // setProductList.
        recommendGoodsAdapter=new RecommendGoodsAdapter();
        homeIntelligentRecycle.setAdapter(recommendGoodsAdapter);

    }

    /**
     * Entry point for callers. The title and the strip both start hidden and appear only once a
     * country or a non-empty product list arrives, so a second call clears what an earlier run
     * showed.
     */
    public void init(){
        homeIntelligentTitle.setVisibility(GONE);
        homeIntelligentRecycle.setVisibility(GONE);
        getOrderList();

    }

    /**
     * With no network or no logged-in user id, both server steps are skipped and the local journey
     * is used directly. Otherwise it asks for page 1 with up to 300 orders, so getLastOrder scans
     * at most that one page. The filter fields are fixed values passed as they are.
     */
    private void getOrderList() {
        String userId = LoginServer_U.getInstance(mContext).getUserId();
        if(!NetWorkInfo_U.isNetworkAvailable(mContext)||TextUtils.isEmpty(userId)){
            getLastJourney();
            return;
        }
        GetChannelOrderListRequestVo mGetChannelOrderListRequestVo=new GetChannelOrderListRequestVo();
        ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();
        mChannelOrderListRequestData.setUserType("");
        mChannelOrderListRequestData.setUsername("");
        mChannelOrderListRequestData.setUid(userId);
        mChannelOrderListRequestData.setPage(String.valueOf(1));
        mChannelOrderListRequestData.setStatus("0");
        mChannelOrderListRequestData.setSource("0");
        mChannelOrderListRequestData.setType("0");
        mChannelOrderListRequestData.setSearchValue("");
        mChannelOrderListRequestData.setNumPerPage(String.valueOf(300));
        // The version field is set only when the app's version code is 20 or higher; lower codes
        // send the request without it.
        if (PhoneInfo_U.getVersonCode(mContext)>=20){
            mChannelOrderListRequestData.setVersion("2.0.0");
        }
        mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);
        String url= URL_U.assemURLPlusStringAppKey(mContext, mGetChannelOrderListRequestVo, Constants.GET_CHANNEL_ORDER);
        // The reply comes back to onResponse or onErrorResponse as a
        // GetChannelOrderListResponseVo, and that class is how those handlers tell this call from
        // the recommendation call.
        UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mContext,this, GetChannelOrderListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Returns quietly when offline or when no country with a non-empty code has been chosen, which
     * leaves the product strip hidden.
     */
    private void getIntelligentRecommendationInfo(){
        if(!NetWorkInfo_U.isNetworkAvailable(mContext)||mCountry==null||TextUtils.isEmpty(mCountry.getCountryCode())){
            return;
        }
        IntelligentRecommendRequestVo requestVo=new IntelligentRecommendRequestVo();
        IntelligentRecommendRequestData requestData=new IntelligentRecommendRequestData();
        requestData.setCountryCode(mCountry.getCountryCode());
        requestVo.setData(requestData);
        String url= URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GET_INTELLIGEN_RECOMMEND);
        UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mContext,this, IntelligentRecommendResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * For the order list, the data is read only when the code is 100000. Any other code, missing
     * data, an empty list or no qualifying order leaves mLastOrder null and sends the chain on to
     * the recent-journey request.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        //获取订单
        if(responseVo instanceof GetChannelOrderListResponseVo){
            GetChannelOrderListResponseVo mGetChannelOrderListResponseVo=(GetChannelOrderListResponseVo)responseVo;
            if (mGetChannelOrderListResponseVo.getCode()==100000) {
                ChannelOrderListResponseData mChannelOrderListResponseData = mGetChannelOrderListResponseVo.getData();
                if (mChannelOrderListResponseData!=null){
                    mMainOrders = mChannelOrderListResponseData.getList();
                    if (mMainOrders!=null&&mMainOrders.size()>0){
                        mLastOrder=getLastOrder(mMainOrders);
                        if (mLastOrder!=null){
                            // When the chosen order's country is not found locally,
                            // initLastOrderView starts the recent-journey request itself. In that
                            // case mLastOrder is set, so the null check below does not start a
                            // second one.
                            initLastOrderView();
                        }
                    }
                }
            }

            //订单没有国家获取最近旅程
            if (mLastOrder==null){
                getCountryOfRecentJourney();
            }
        }else if(responseVo instanceof IntelligentRecommendResponseVo){
            // The saved code and the logo both come from the reply, and the logo replaces the
            // cover image that setDataDetails loaded. The strip is shown only for a non-empty
            // product list; an empty or failed reply leaves it hidden.
            if(responseVo.getCode()==100000) {
                IntelligentRecommendResponseVo recommendResponseVo = (IntelligentRecommendResponseVo) responseVo;
                if (recommendResponseVo != null) {
                    IntelligentRecommendResponseData data = recommendResponseVo.getData();
                    if (data != null) {
                        requestCountryCode = data.getCountryCode();
                        ImageLoader.getInstance().displayImage(data.getCountryLogo(), mCountryBg);

                        List<ThemeActiveRecommendationList> productList=data.getProductList();
                        if(productList!=null&&productList.size()>0){
                            homeIntelligentRecycle.setVisibility(VISIBLE);
                            recommendGoodsAdapter.setProductList(productList);
                        }
                    }
                }
            }
        }
    }

    private void removeRepeatVisa(List<ThemeActiveRecommendationList> productList){
        if(mMainOrders!=null&&mMainOrders.size()>0) {
            productLoop:
            for (Iterator<ThemeActiveRecommendationList> iterator = productList.iterator(); iterator.hasNext(); ) {
                ThemeActiveRecommendationList next = iterator.next();
                if (next != null) {
                    String productType = next.getProductMainClassic();
                    if("1".equals(productType)) {
                    for (int i = 0; i < mMainOrders.size(); i++) {
                        ChannelMainOrder channelMainOrder = mMainOrders.get(i);
                        if (channelMainOrder != null) {
                            ArrayList<ChannelSubOrder> list = channelMainOrder.getList();
                            if (list != null) {
                                for (int k = 0; k < list.size(); k++) {
                                    ChannelSubOrder channelSubOrder = list.get(k);
                                    String countryCode = channelSubOrder.getCountryCode();
                                    if (!TextUtils.isEmpty(countryCode)) {
                                        if (countryCode.equals(requestCountryCode)) {
                                            iterator.remove();
                                            continue productLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * Only an order-list failure moves the chain on. A failed recommendation call is ignored,
     * which leaves the header visible and the strip hidden.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        if(responseVo instanceof GetChannelOrderListResponseVo){
            getCountryOfRecentJourney();
        }
    }

    /**
     * Returns the sub-order with the earliest use day strictly after now. A candidate counts only
     * if its main order's status is neither "2" nor "6" and its country is a hot country; the
     * method returns null when none qualify. Use dates are read to the day, so a use date of today
     * parses to midnight, which is already before the current moment, and is skipped; the first
     * day that can qualify is tomorrow.
     */
    private ChannelSubOrder getLastOrder(ArrayList<ChannelMainOrder> mainOrders) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date dateNew=new Date();

        ChannelSubOrder lastSubOrder = null;
        for (ChannelMainOrder channelMainOrder : mainOrders) {
            if (channelMainOrder!=null){
                String orderStatus = channelMainOrder.getOrderStatus();
                if (!"2".equals(orderStatus)&&!"6".equals(orderStatus)){
                    String createTime = channelMainOrder.getCreateTime();
                    ArrayList<ChannelSubOrder> list = channelMainOrder.getList();
                    if (list != null && list.size() > 0){
                        for (ChannelSubOrder channelSubOrder : list) {
                            if (channelSubOrder!=null){
                                // The main order's create time is copied onto every sub-order,
                                // including those rejected later, because the tie-break below
                                // reads it from the sub-order.
                                channelSubOrder.setMainOrderCreateTime(createTime);

                                String useDate = channelSubOrder.getUseDate();
                                if (!TextUtils.isEmpty(useDate)) {
                                    // DateFormat.parse(String) reads only the leading yyyy-MM-dd
                                    // part and ignores trailing text, so any time after the date
                                    // has no effect on the comparison.
                                    useDate = useDate.replaceAll("T", " ");
                                    try {
                                        Date newDate = simpleDateFormat.parse(useDate);
                                        // All three must hold: the date parsed, it lies after the
                                        // current moment, and the local country table marks the
                                        // code as a hot country.
                                        if(newDate!=null&&dateNew.before(newDate)&&DBCountry.isHotCountry(channelSubOrder.getCountryCode())){
                                            if (lastSubOrder == null) {
                                                lastSubOrder = channelSubOrder;
                                            } else {
                                                String lastDate = lastSubOrder.getUseDate();
                                                if (!TextUtils.isEmpty(lastDate)) {
                                                    lastDate = lastDate.replaceAll("T", " ");
                                                    Date lastData = simpleDateFormat.parse(lastDate);
                                                    // On a tie in use day, the sub-order whose main
                                                    // order was created later wins, and continue skips
                                                    // the earlier-day check, which cannot match equal
                                                    // days. Example: two sub-orders used on the same
                                                    // future day, from main orders created at 09:00 and
                                                    // 15:00 on the same day; the 15:00 one is kept.
                                                    if(lastData!=null&&lastData.compareTo(newDate)==0){

                                                        String lastOrderCreateTime=lastSubOrder.getMainOrderCreateTime();
                                                        String newOrderCreateTime=channelSubOrder.getMainOrderCreateTime();
                                                        long lastCreateTime= TimeUtil.parseDate(lastOrderCreateTime,"yyyy-MM-dd HH:mm:ss");
                                                        long newCreateTime= TimeUtil.parseDate(newOrderCreateTime,"yyyy-MM-dd HH:mm:ss");
                                                        if (lastCreateTime<newCreateTime) {
                                                            lastSubOrder = channelSubOrder;
                                                        }

                                                        continue;
                                                    }
                                                    // A strictly earlier day replaces the current pick,
                                                    // so the loop ends holding the nearest upcoming day.
                                                    if(lastData!=null&&newDate.before(lastData)){
                                                        lastSubOrder = channelSubOrder;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return lastSubOrder;
    }

    /**
     * Takes the Country object from the local country table, not from the order. A missing code,
     * or a code the table does not return, falls through to the recent-journey request.
     */
    private void initLastOrderView(){
        String countryCode = mLastOrder.getCountryCode();
        if (!TextUtils.isEmpty(countryCode)){
            Country country = DBCountry.getCountry(countryCode);
            if (country!=null){
                mCountry = country;
                setDataDetails("即将前往");
            }else {
                getCountryOfRecentJourney();
            }
        }else {
            getCountryOfRecentJourney();
        }
    }

    //获取最近旅程目的国
    private void getCountryOfRecentJourney(){
        String userId = LoginServer_U.getInstance(mContext).getUserId();
        if(!NetWorkInfo_U.isNetworkAvailable(mContext)||TextUtils.isEmpty(userId)){
            getLastJourney();
            return;
        }
        CountryOfRecentJourneyRequestVo requestVo = null;
        try {
            requestVo = new CountryOfRecentJourneyRequestVo();
            CountryOfRecentJourneyRequestVo.CountryOfRecentJourneyRequestData requestData = new CountryOfRecentJourneyRequestVo.CountryOfRecentJourneyRequestData();
            requestData.uid = Long.parseLong(userId);
            requestVo.data = requestData;
            FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, CountryOfRecentJourneyResponseVo.class);
            // The reply arrives in onHttpSuccess or onHttpError, not in onResponse.
            impl.startNet(requestVo);
        } catch (Exception e) {
            getLastJourney();
        }
    }

    //从本地数据库获取上次旅行记录
    private void getLastJourney(){
        DBUserJourneyUtils instance = DBUserJourneyUtils.getInstance();
        Journey lastJourney = instance.getLastJourney();
        if (lastJourney==null){
            // If this lookup yields null, setDataDetails hides the title and sends no
            // recommendation request.
            mCountry = DBCountry.getCountry("TH");
            setDataDetails(getContext().getString(R.string.recomm_you));
        }else {
            City city = lastJourney.getCity();
            if (city==null){
                List<City> cities = lastJourney.getCities();
                if (cities!=null&&cities.size()>0){
                    city = cities.get(0);
                }
            }

            if (city==null){
                mCountry = DBCountry.getCountry("TH");
                setDataDetails(getContext().getString(R.string.recomm_));
            } else {
                Country country = city.getCountry();
                if (country!=null){
                    mCountry = country;
                    setDataDetails(getContext().getString(R.string.go));
                }else {
                    mCountry = DBCountry.getCountry("TH");
                    setDataDetails(getContext().getString(R.string.recomm3));
                }
            }
        }

    }


    /**
     * Every branch that picks a country ends here. With a country, it shows the title, the label,
     * the name (empty text when the name is missing) and the cover image, then fetches
     * recommendations. With a null country, it hides the title and the chain stops.
     */
    private void setDataDetails(String recommend) {
        if (mCountry!=null) {
            homeIntelligentTitle.setVisibility(VISIBLE);
            chufa.setText(recommend);
            String countryName = mCountry.getCountryName();
            if (!TextUtils.isEmpty(countryName)) {
                mCountryNameTxtv.setText(countryName);
            }else{
                mCountryNameTxtv.setText("");
            }
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mCountry.getCoverUrl()), mCountryBg);
            getIntelligentRecommendationInfo();
        }else{
            homeIntelligentTitle.setVisibility(GONE);
        }
    }

    /**
     * Sends an analytics event, then opens the country detail screen on tab index 1, passing the
     * chosen Country object whole as an extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnStart:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "smart_strategy", 0L);
                Intent intent=new Intent(mContext,CountryDetailActivity.class);
                intent.putExtra("keyCountry",mCountry);
                intent.putExtra("keyTabIndex",1);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any result other than a CountryOfRecentJourneyResponseVo with code 100000 and a non-null
     * country ends in the local journey. So this step always either shows a country or hands over
     * to getLastJourney.
     */
    @Override
    public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo responseVo, RequestVo requestVo) {
        if (responseVo instanceof CountryOfRecentJourneyResponseVo){
            if(responseVo.getCode()==100000) {
                CountryOfRecentJourneyResponseVo journeyResponseVo = (CountryOfRecentJourneyResponseVo) responseVo;
                if (journeyResponseVo != null) {
                    Country data = journeyResponseVo.getData();
                    if (data != null) {
                        mCountry = data;
                        setDataDetails(getContext().getString(R.string.go4));
                    } else {
                        getLastJourney();
                    }
                } else {
                    getLastJourney();
                }
            }else{
                getLastJourney();
            }
        }else {
            getLastJourney();
        }
    }

    /**
     * Only errors from the recent-journey request fall back to the local journey; any other error
     * is ignored.
     */
    @Override
    public void onHttpError(com.up.freetrip.domain.param.ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        if (responseVo instanceof CountryOfRecentJourneyResponseVo){
            getLastJourney();
        }
    }


    /**
     * Lists the recommended products followed by one extra "more" cell. The cells reuse the
     * enclosing view's inflater, context, mCountry and requestCountryCode.
     */
    class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.GoodsViewHolder>{

        private List<ThemeActiveRecommendationList> mProductList;

        /**
         * Stores the given list reference, not a copy, and redraws every cell.
         */
        public void setProductList(List<ThemeActiveRecommendationList> productList) {
            mProductList = productList;
            notifyDataSetChanged();
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item view is not attached here; the RecyclerView
            // attaches it later.
            View itemView = mInflater.inflate(R.layout.item_recommend_theme_view, null);
            GoodsViewHolder viewHolder = new GoodsViewHolder(itemView);
            return viewHolder;
        }

        /**
         * A position below the list size binds a product; the one position equal to the size is
         * the trailing more cell. Example: with 4 products, getItemCount returns 5, positions 0 to
         * 3 show products and position 4 shows the more button.
         */
        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {

            if (position < mProductList.size()) {
                holder.main_content_layout.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.GONE);

                ThemeActiveRecommendationList themeActiveRecommendation = mProductList.get(position);

                if (themeActiveRecommendation != null) {

                    String proType = themeActiveRecommendation.getProductType();
                    String proMainClassic = themeActiveRecommendation.getProductMainClassic();
                    String productId = themeActiveRecommendation.getProductId();
                    String title = themeActiveRecommendation.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        holder.tv_productTitle.setText("");
                    } else {
                        holder.tv_productTitle.setText(title);
                    }
                    String lowPrice = themeActiveRecommendation.getLowPrice();
                    if (TextUtils.isEmpty(lowPrice)) {
                        holder.tv_price.setText("");
                    } else {
                        holder.tv_price.setText(String_U.trunc(lowPrice));
                    }
                    // Visa products use built-in artwork chosen by product type, except that a
                    // recommendation for TW always uses the TW image. Other classes load the
                    // product logo over the network, with a default drawable in its place while it
                    // loads.
                    int resId;
                    if ("1".equals(proMainClassic)) {
                        if ("TW".equals(requestCountryCode)) {
                            resId = Tools_U.getVisaImageResource("TW");
                        }else{
                            resId = Tools_U.getVisaImageResource(proType);
                        }
                        holder.pro_image.setImageResource(resId);
                    } else {
                        String imageUrl = themeActiveRecommendation.getLogo();
                        if(TextUtils.isEmpty(imageUrl)){
                            imageUrl="http://a";
                        }
                        DataTransfer.getDataTransferInstance(mContext)
                                .requestImage(holder.pro_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
                    }

                    setProductType(holder,proMainClassic,proType,productId);
                }
            }else{
                holder.main_content_layout.setVisibility(View.GONE);
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setText(getContext().getString(R.string.more_product));
                // The listener is set again on each bind and reads mCountry only when tapped, so
                // it opens the product listing for whichever country is current at that moment,
                // with search type "1" and journey type "29".
                holder.more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "more", 0L);
                        Intent intent = new Intent();
                        intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                        intent.putExtra("deatination_search_type", "1");
                        intent.putExtra("deatination_code", mCountry.getCountryCode());
                        intent.putExtra("destination_name", mCountry.getCountryName());
                        intent.putExtra("JourneyType","29");
                        mContext.startActivity(intent);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Adds one for the trailing more cell only once a list is set. Before the first
            // non-empty recommendation reply, the strip has no items at all.
            return mProductList==null ? 0 : mProductList.size()+1;
        }

        /**
         * Sets the badge text and colour from the main class, and for class "51" from the product
         * type as well. Combinations not listed here leave the badge unchanged.
         */
        private void setProductType(GoodsViewHolder holder,String proMainClassic,String proType,String productId){
            switch (proMainClassic == null ? "" : proMainClassic){
                case "1"://签证
                    holder.pro_subTitle.setText(mContext.getResources().getString(R.string.visa_title));
                    holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_7744cc));
                    break;
                case "3"://自由行
                case "300"://DIY组合
                    holder.pro_subTitle.setText(mContext.getResources().getString(R.string.free_trip));
                    holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_8bd945));
                    break;
                case "51"://单品
                    switch (proType == null ? "" : proType){
                        case "50"://一日游
                            holder.pro_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
                            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
                            break;
                        case "56"://接送机
                            holder.pro_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
                            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_1c91e3));
                            break;
                        case "29"://景点门票
                            holder.pro_subTitle.setText(mContext.getResources().getString(R.string._ticket));
                            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
                            break;
                    }
                    break;
            }
        }

        /**
         * Only the product area gets this click listener; the more cell hides that area and uses
         * its own listener. A click handled here therefore comes from a product cell, whose
         * position indexes mProductList.
         */
        class GoodsViewHolder extends RecyclerView.ViewHolder implements OnClickListener{

            public LinearLayout main_content_layout;
            public TextView pro_subTitle;
            public ImageView pro_image;
            public TextView tv_productTitle;
            public TextView tv_price;
            public MoreFreeTripProViewTwo more;
            public GoodsViewHolder(View itemView) {
                super(itemView);

                main_content_layout = (LinearLayout) itemView.findViewById(R.id.main_content_layout);
                more=(MoreFreeTripProViewTwo)itemView.findViewById(R.id.more);
                pro_subTitle = (TextView) itemView.findViewById(R.id.pro_subTitle);
                tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                pro_image = (ImageView) itemView.findViewById(R.id.pro_image);
                pro_image.setScaleType(ImageView.ScaleType.FIT_XY);

                main_content_layout.setOnClickListener(this);

            }

            /**
             * Picks the detail screen from the product's main class and sends an analytics event
             * before starting it. For class "3" or "300", the flag
             * Constants.isNewHolidayGoodsDetail chooses between the native details screen and the
             * web page. Classes not listed open nothing.
             */
            @Override
            public void onClick(View v) {
                String proMainClassic;

                String productType;
                Intent intent;
                int index = getLayoutPosition();

                ThemeActiveRecommendationList product =  mProductList.get(index);

                if(product!=null){

                    proMainClassic = product.getProductMainClassic();
                    productType = product.getProductType();

                    switch (proMainClassic == null ? "" : proMainClassic){

                        case "1"://签证
                            GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "visa", 0L);
                            intent=new Intent();
                            intent.setClass(mContext, NewestVisaDetailWebActivity.class);
                            // The visa screen gets the package id from the product, but the
                            // country code and name from the chosen country.
                            intent.putExtra("pack_id", product.getProductId());
                            intent.putExtra("country_code", mCountry.getCountryCode());
                            intent.putExtra("country", mCountry.getCountryName());
                            mContext.startActivity(intent);
                            break;
                        case "3"://自由行
                        case "300"://DIY组合
                            GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "DIY_tour", 0L);
                            if (Constants.isNewHolidayGoodsDetail){
                                mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, product.getProductId(), true));
                            }else{
                                Intent intent_ticket = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                                intent_ticket.putExtra("productId", product.getProductId());
                                intent_ticket.putExtra("title", "");
                                mContext.startActivity(intent_ticket);
                            }
                            break;
                        case "51"://单品
                            switch (productType == null ? "" : productType){
                                case "29"://景点门票
                                    GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "ticket", 0L);

                                    break;
                                case "50"://一日游
                                    GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "daytrip", 0L);

                                    break;
                                case "56"://接送机
                                    GoogleGTM_U.sendV3event("home_chief", "home_chief_smart_recommend", "airtrans", 0L);

                                    break;

                            }

                            // Class "51" sends an event only for types "29", "50" and "56", but
                            // every type, listed or not, still goes on to
                            // intent2SingleCommodityDetailsActivity.
                            intent2SingleCommodityDetailsActivity(productType, product.getProductId());
                            break;
                    }
                }
            }

        }

        /**
         * Needs both values; a null type or a null id opens nothing. Type "29" opens the ticket
         * web page with an empty first argument. Any other type opens the single-item screen,
         * which gets the type as traveler_status and the id as item_id.
         */
        private void intent2SingleCommodityDetailsActivity(String proType, String productId) {

            if(proType==null||productId==null){
                return;
            }

            if("29".equals(proType)){//景点详情
                Intent intent = TicketWebDetailActivity.createIntent(mContext,"",productId);
                mContext.startActivity(intent);
            }else {
                Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
                intent_ticket.putExtra("traveler_status", proType);
                intent_ticket.putExtra("item_id", productId);
                mContext.startActivity(intent_ticket);
            }

        }
    }

}
