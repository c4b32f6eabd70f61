/*
 * Shows one country's visa presale hall: a pinned notice, the visa products for a chosen consular
 * district, the material-collection and handling timelines, and the user's pending orders.
 * onCreate reads a CountryInfo extra, registers a login-refresh receiver, builds the views and
 * fires up to six independent requests, all of which report back to the single onResponse, which
 * branches on the response class. Two pieces of shared state join the requests: consularMap
 * (province id to consular record, from the province response) and map (consular key to products,
 * from the product response). Province selection needs both to be filled. Products are shown three
 * at a time, and each press of "more" adds three rows to the visible list.
 */
package com.taldator.visaroom3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaCountryProductsRequestData;
import com.taldator.net.request.GetVisaCountryProductsRequestVo;
import com.taldator.net.request.GetVisaProvinceRequestData;
import com.taldator.net.request.GetVisaProvinceRequestVo;
import com.taldator.net.request.NoticeRequestData;
import com.taldator.net.request.NoticeVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetHallVisaCountryProductResponseData;
import com.taldator.net.response.GetHallVisaCountryProductResponseVo;
import com.taldator.net.response.GetHallVisaProvinceResponseData;
import com.taldator.net.response.GetHallVisaProvinceResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.NoticeResponseData;
import com.taldator.net.response.NoticeResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SaleHallProvince;
import com.taldator.net.response.SaleHallVisaProducts;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaProvinceConsular;
import com.taldator.net.response.VisaRoom3ProcessResponseVo;
import com.taldator.net.response.ZiLiaoShouJiDataTimeLines;
import com.taldator.net.response.ZiLiaoShouJiResponseData;
import com.taldator.net.response.ZiLiaoShouJiResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.CustomerSelect;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.VisaSaleHallProdAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener and its own ResponseListener. Every UpdateResponseImpl
 * below is given this as its listener, so all results meet in onResponse and onErrorResponse.
 */
public class PreSaleRoom3Activity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Read from the "visa_order_data" extra. When the extra is absent, countryName and countryCode
     * stay null and every request then carries a null country code.
     */
    private CountryInfo countryData;
    /**
     * Sent with every request and used to filter orders in getDisplayData. The value "TW" switches
     * the screen to a separate set of title and tip strings.
     */
    private String countryCode;
    private String countryName;
    private TextView topTitle;
    private TextView topContent;
    private TextView selectTypeTextView;
    private TextView province_textView;
    private LinearLayout select_province_linearLayout;
    private CompanyListView products_listview;
    private CompanyListView datecollect_listview;
    private CompanyListView visaprocess_listview;
    private NoFadingScrollView myScrollView;
    /**
     * Province list from the product response. It stays null until that response arrives, and the
     * selection popup then receives null and shows no rows.
     */
    private ArrayList<SaleHallProvince> provinces;
    private VisaSaleHallProdAdapter mVisaSaleHallProdAdapter;
    /**
     * Consular key of the list shown last. The "more" button reloads this same key with isMoreList
     * true.
     */
    private String currentNowListId;
    private LinearLayout no_product_layout;
    private TextView more_visa_textview;
    /**
     * Province id to consular record, rebuilt on each province response. It is read only when a
     * province is picked in the popup.
     */
    private HashMap<String, VisaProvinceConsular> consularMap;
    /**
     * Consular key to that district's products, kept in server order. It is filled by
     * HashMapCollect and read by updateListView.
     */
    private HashMap<String, ArrayList<SaleHallVisaProducts>> map;

    private TextView collectDataTextView;
    private LinearLayout topLayout;
    private LinearLayout parent_linearlayout;
    private LinearLayout content_layout;
    private ImageView current_img_array;
    private View morelineview;
    private LinearLayout titleLayout;
    private ImageButton top_title_right1_imageButton;
    private LinearLayout popwindowlinearlayout;
    private NoFadingListView presalroom_pop_listview;
    private CompanyListView myorder_listview;
    private View myorderlineview;

    private TextView pre_saletitle_textview;
    private TextView procressTextview;
    private TextView subCollectTextView;
    private TextView contentPresTextView;
    /**
     * Adapter for the slide-down order panel, which shows every trade returned for the user.
     */
    private VisaOrderAdapter popWindowOrderVisaAdpater;
    /**
     * Adapter for the in-page order list, which only holds this country's orders with trade_status
     * "4".
     */
    private VisaOrderAdapter myorderVisaAdapter;
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    /**
     * Last full trade list received. onClick uses it to choose between opening the order panel and
     * showing a "no order" toast.
     */
    private ArrayList<OrderData> mTrades;
    private ProcessAdapter datecollect_adapter;
    private ProcessAdapter visaprocess_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be read before initView, because initView derives countryName and
        // countryCode from it.
        countryData = (CountryInfo) getIntent().getSerializableExtra("visa_order_data");
        setContentView(R.layout.activity_pre_sale_room3);
        // Order matters: the receiver is registered first, initView fires the notice request, and
        // initData fires the rest once the views those responses fill exist.
        initReceiver();
        initView();
        initData();

    }

    private void initView() {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);//top栏 返回按钮
        top_title_right1_imageButton = (ImageButton) findViewById(R.id.top_title_right1_imageButton);//用户已下的订单
        String mUserId = LoginServer_U.getInstance(this).getUserId();
        // The order button is hidden for anonymous users. LoginBroadCastReceiver makes it visible
        // again after a login refresh.
        if(TextUtils.isEmpty(mUserId)){
            top_title_right1_imageButton.setVisibility(View.GONE);
        }else{
            top_title_right1_imageButton.setVisibility(View.VISIBLE);
        }
        pre_saletitle_textview =(TextView)findViewById(R.id.pre_saletitle_textview);
        procressTextview = (TextView)findViewById(R.id.procressTextview);
        top_title_right1_imageButton.setOnClickListener(this);
        popwindowlinearlayout =(LinearLayout)findViewById(R.id.popwindowlinearlayout);
        presalroom_pop_listview = (NoFadingListView)findViewById(R.id.presalroom_pop_listview);
        contentPresTextView = (TextView)findViewById(R.id.contentPresTextView);

        more_visa_textview = (TextView) findViewById(R.id.more_visa_textview);
        more_visa_textview.setOnClickListener(this);

        // With no extra, both fields stay null and the non-TW branch below builds the title from a
        // null countryName.
        if (countryData != null) {
            countryName = countryData.getCountry();
            countryCode = countryData.getCountry_code();
        }

        // Only the exact code "TW" takes the first branch. Every other code uses the generic visa
        // strings with the country name as the title prefix.
        if (String_U.equal(countryCode,"TW")){
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.taiwan_dating));
            procressTextview.setText(R.string.rutaizheng_);
            pre_saletitle_textview.setText(R.string.goumai_rutaizheng);
            contentPresTextView.setText(R.string.rutaizheng_tips);
            more_visa_textview.setText(R.string.gengduo_rutaizheng);

        }else {
            TopContent_U.setTopCenterTitleTextView(this, countryName + getString(R.string.visa_hall));
            procressTextview.setText(R.string.visa_banli);
            pre_saletitle_textview.setText(R.string.goumai_visa);
            contentPresTextView.setText(R.string.visa_tops);
            more_visa_textview.setText(R.string.more_visa_);


        }


        // Sets up the header's right-hand slot as either a login text button or a chat icon,
        // depending on whether a user id exists.
        setRightLogin();//top栏 微语按钮
        select_province_linearLayout = (LinearLayout) findViewById(R.id.select_province_linearLayout);
        select_province_linearLayout.setOnClickListener(this);
        selectTypeTextView = (TextView) findViewById(R.id.selectTypeTextView);
        province_textView = (TextView) findViewById(R.id.province_textView);

        morelineview = findViewById(R.id.morelineview);
        myorderlineview = findViewById(R.id.myorderlineview);
        myorder_listview = (CompanyListView) findViewById(R.id.myorder_listview);
        products_listview = (CompanyListView) findViewById(R.id.products_listview);
        products_listview.setOnItemClickListener(mOnItemClickListener);
        datecollect_listview = (CompanyListView) findViewById(R.id.datecollect_listview);
        visaprocess_listview = (CompanyListView) findViewById(R.id.visaprocess_listview);
        // Installs an empty placeholder adapter. visaprocess_adapter is still null, so the first
        // timeline response builds a new adapter and replaces this one.
        ArrayList<ZiLiaoShouJiDataTimeLines> timelines = new ArrayList<>();
        ProcessAdapter adapter = new ProcessAdapter(this,timelines);
        visaprocess_listview.setAdapter(adapter);
        collectDataTextView = (TextView)findViewById(R.id.collectDataTextView);
        subCollectTextView =(TextView)findViewById(R.id.subCollectTextView);

        no_product_layout = (LinearLayout) findViewById(R.id.no_product_layout);
        parent_linearlayout = (LinearLayout) findViewById(R.id.parent_linearlayout);

        topTitle = (TextView) findViewById(R.id.top_title);
        topContent = (TextView) findViewById(R.id.top_content);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        current_img_array = (ImageView) findViewById(R.id.current_img_array);
        myScrollView = (NoFadingScrollView) findViewById(R.id.myscrollview);
        // Tapping the title bar folds or unfolds the notice content. The arrow rotates in the
        // matching direction each time.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content_layout.isShown()) {
                    content_layout.setVisibility(View.GONE);
                    current_img_array.startAnimation(Animation_U.create360ReverseRotationAnimation());
                } else {
                    content_layout.setVisibility(View.VISIBLE);
                    current_img_array.startAnimation(Animation_U.create180ReverseRotationAnimation());
                }
            }
        });

        // 拦截内容区域的触摸事件
        content_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return true;
            }
        });

        myScrollView.setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Scrolling down (y grows) hides the title bar. Scrolling up or a zero change
                // shows it again.
                if (y > oldy) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void scrollBottom(boolean isScroll) {

            }
        });

        // The notice request goes out from initView, before any request in initData.
        getNotice();
    }

    private void initReceiver() {

        // The null guard keeps the receiver from being registered twice. onDestroy unregisters it
        // under the same null check.
        if(mLoginBroadCastReceiver==null){
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Requests page 1 with page size 9999 so that all notices for the country arrive in one
     * response, which the NoticeResponseVo branch handles.
     */
    private void getNotice() {
        NoticeVo noticeVo = new NoticeVo();
        NoticeRequestData noticeRequestData = new NoticeRequestData();
        noticeRequestData.setCountrycode(countryCode);
        noticeRequestData.setPageindex("1");
        noticeRequestData.setPagesize("9999");
        noticeVo.setData(noticeRequestData);

        String url = URL_U.assemURLPlusStringAppKey(this, noticeVo, Constants.GETNOTICEDETAIL);
        // The response class passed here decides which instanceof branch of onResponse will handle
        // the result.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, NoticeResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Each branch treats code 100000 as success. Only the product and order branches call
        // dismissDialog; the province, timeline and notice branches leave any dialog for those
        // calls to close.
        if (response instanceof GetHallVisaProvinceResponseVo) {
            if (100000 == response.getCode()) {

                GetHallVisaProvinceResponseVo visaProvinceResponseVo = (GetHallVisaProvinceResponseVo) response;
                GetHallVisaProvinceResponseData visaProvinceResponseData = visaProvinceResponseVo.getData();
                if (visaProvinceResponseData != null) {
                    // The consular list is kept in a field so GetConsularHashMap can index it by
                    // province id.
                    visaConsularList = visaProvinceResponseData.getProvinces();//签证领区列表

                    GetConsularHashMap();//处理成map

                }
            } else {
                toastError();
            }
        } else if (response instanceof GetHallVisaCountryProductResponseVo) {
            // The dialog is closed before the code is checked, so it also closes when the product
            // request fails.
            dismissDialog();

            if (100000 == response.getCode()) {
                GetHallVisaCountryProductResponseVo countryProductsRespnoseVo = (GetHallVisaCountryProductResponseVo) response;
                GetHallVisaCountryProductResponseData countryProductsResponseData = countryProductsRespnoseVo.getData();//签证商品
                // A null data object is passed on, and initBaseData then does nothing.
                initBaseData(countryProductsResponseData);
            } else {
                toastError();
            }
        } else if(response instanceof  GetUserVisaOrderResponseVo){
            // Closes the dialog opened by getCountryProducesData or by the login receiver.
            dismissDialog();

            GetUserVisaOrderResponseVo mGetUserVisaOrderResponseVo = (GetUserVisaOrderResponseVo) response;
            if(mGetUserVisaOrderResponseVo.getCode()==100000){
                UserVisaOrderResponseData mVisaCountAndHotBannersData = mGetUserVisaOrderResponseVo.getData();
                if(mVisaCountAndHotBannersData!=null){
                    mTrades = mVisaCountAndHotBannersData.getTrades();
                    // The in-page list gets the filtered subset, while the panel below gets the
                    // unfiltered mTrades.
                    getDisplayData(mTrades);

                    // A non-empty result opens the order panel right away. A null or empty result
                    // hides it.
                    if(mTrades!=null&&mTrades.size()>0){
                        if(popWindowOrderVisaAdpater==null){
                            popWindowOrderVisaAdpater = new VisaOrderAdapter(this,mTrades);
                            presalroom_pop_listview.setAdapter(popWindowOrderVisaAdpater);
                        }else{
                            popWindowOrderVisaAdpater.updateAdapter(mTrades);
                        }
                        popwindowlinearlayout.setVisibility(View.VISIBLE);
                    }else{
                        popwindowlinearlayout.setVisibility(View.GONE);
                    }

                }
            }else{
                toastError();
            }
        }else if(response instanceof ZiLiaoShouJiResponseVo){
            // Unlike the branches above, a failure code here is ignored without a toast.
            if(response.getCode() ==100000){
                ZiLiaoShouJiResponseData ziLiaoShouJiResponseData = ((ZiLiaoShouJiResponseVo) response).getData();
                if(ziLiaoShouJiResponseData!=null){
                    // The countdown text fills the subtitle under the collection heading before
                    // the timeline rows are bound.
                    subCollectTextView.setText( ziLiaoShouJiResponseData.getCountdown());
                    ArrayList<ZiLiaoShouJiDataTimeLines> timeLines = ziLiaoShouJiResponseData.getTimeLine();
                    if(timeLines!=null){
                        initDataCollect(timeLines);
                    }
                }
            }
        }
        else if (response instanceof VisaRoom3ProcessResponseVo) {
            // Same data shape as the collection branch, but only the timeline is used, and it
            // fills the handling list.
            if (response.getCode() == 100000) {
                ZiLiaoShouJiResponseData ziLiaoShouJiResponseData = ((VisaRoom3ProcessResponseVo) response).getData();
                if (ziLiaoShouJiResponseData != null) {
                    ArrayList<ZiLiaoShouJiDataTimeLines> timeLines = ziLiaoShouJiResponseData.getTimeLine();
                    if (timeLines != null) {
                        initProcessData(timeLines);
                    }
                }
            }
        }
        else if (response instanceof NoticeResponseVo) {
            NoticeResponseVo noticeResponseVo = (NoticeResponseVo) response;

            // Any failure code, like an empty notice list, removes the outer margins around
            // parent_linearlayout.
            if (noticeResponseVo.getCode() == 100000) {

                NoticeResponseData noticeResponseData = noticeResponseVo.getData();

                if (noticeResponseData != null) {

                    if (noticeResponseData.getRecordlist() != null && noticeResponseData.getRecordlist().size() > 0) {

                        List<NoticeResponseData.RecordlistBean> recordlistBeen = new ArrayList<>();

                        // Non-pinned items (is_top != 1) are gathered into a second list first and
                        // removed afterwards, so the list is never changed while it is being
                        // iterated. After this only pinned notices remain.
                        for (NoticeResponseData.RecordlistBean item : noticeResponseData.getRecordlist()) {

                            if (item.getIs_top() != 1) {
                                recordlistBeen.add(item);
                            }
                        }

                        noticeResponseData.getRecordlist().removeAll(recordlistBeen);

                        // With no pinned notice the margins are zeroed and topLayout keeps the
                        // visibility it has in the layout.
                        if (noticeResponseData.getRecordlist().size() < 1) {
                            Utils.setMargins(parent_linearlayout, 0, 0, 0, 0);
                        } else {
                            // The comparator returns 1 when o1 is older, which puts newer
                            // updated_at values first.
                            Collections.sort(noticeResponseData.getRecordlist(), new Comparator<NoticeResponseData.RecordlistBean>() { //按更新时间降序

                                @Override
                                public int compare(NoticeResponseData.RecordlistBean o1, NoticeResponseData.RecordlistBean o2) {
                                    Date dt1 = getDate(o1.getUpdated_at());
                                    Date dt2 = getDate(o2.getUpdated_at());

                                    if (dt1.before(dt2)) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }
                                }
                            });
                            // After the sort, index 0 is the most recently updated pinned notice.
                            // It is the only one displayed.
                            NoticeResponseData.RecordlistBean recordlistBean = noticeResponseData.getRecordlist().get(0);
                            topLayout.setVisibility(View.VISIBLE);

                            topTitle.setText(recordlistBean.getTitle());
                            // The notice content is HTML, so it is converted to styled text before
                            // it is shown.
                            topContent.setText(Html.fromHtml(recordlistBean.getContent()));
                        }
                    } else
                        Utils.setMargins(parent_linearlayout, 0, 0, 0, 0);
                }

            }else {

                Utils.setMargins(parent_linearlayout, 0, 0, 0, 0);

            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss". A string that does not match prints the stack trace and makes
     * the method return null.
     */
    private Date getDate(String dateText) {

        SimpleDateFormat dm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        try {
            dt1 = dm.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dt1;
    }

    /**
     * The first response creates the adapter. Later responses swap the list in place and redraw.
     */
    private void initDataCollect(ArrayList<ZiLiaoShouJiDataTimeLines> timeLines) {
        if (datecollect_adapter == null) {
            datecollect_adapter = new ProcessAdapter(this,timeLines);
            datecollect_listview.setAdapter(datecollect_adapter);
        } else {
            datecollect_adapter.updateData(timeLines);
        }
    }

    /**
     * The placeholder adapter set in initView is not stored in visaprocess_adapter, so the first
     * call always takes the create branch.
     */
    private void initProcessData(ArrayList<ZiLiaoShouJiDataTimeLines> timeLines) {
        if (visaprocess_adapter == null) {
            visaprocess_adapter = new ProcessAdapter(this,timeLines);
            visaprocess_listview.setAdapter(visaprocess_adapter);
        } else {
            visaprocess_adapter.updateData(timeLines);
        }
    }
    /**
     * Keeps orders for this screen's country with trade_status "4". For example, three orders
     * where only one matches both tests give one row. A null or empty input changes nothing, so
     * the list keeps its earlier visibility.
     */
    private void getDisplayData(ArrayList<OrderData> visaOrderList) {
        if (visaOrderList != null && visaOrderList.size() > 0) {
            ArrayList<OrderData> orderDatas = new ArrayList<>();
            for (OrderData orderitem : visaOrderList) {
                if (orderitem != null && String_U.equal(orderitem.getCountry(), countryCode) && String_U.equal(orderitem.getTrade_status(), "4")) {
                    orderDatas.add(orderitem);
                }
            }

            // With no match, both the divider and the list are hidden rather than showing an empty
            // list.
            if(orderDatas.size()>0){
                if (myorderVisaAdapter == null) {
                    myorderVisaAdapter = new VisaOrderAdapter(this, orderDatas);
                    myorder_listview.setAdapter(myorderVisaAdapter);
                } else {
                    myorderVisaAdapter.updateAdapter(orderDatas);
                }
                myorderlineview.setVisibility(View.VISIBLE);
                myorder_listview.setVisibility(View.VISIBLE);
            }else{
                myorderlineview.setVisibility(View.GONE);
                myorder_listview.setVisibility(View.GONE);
            }



        }
    }


    /**
     * Toggles the order panel. The item listener is set again on each call, and tapping any row
     * only closes the panel.
     */
    private void showPopupWindowOfOrder(){
        if(popwindowlinearlayout.isShown()){
            popwindowlinearlayout.setVisibility(View.GONE);
        }else{
            popwindowlinearlayout.setVisibility(View.VISIBLE);
        }
        presalroom_pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popwindowlinearlayout.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Network failures close the progress dialog and show nothing else.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
    }

    /**
     * 设置右侧按钮
     */
    private void setRightLogin() {
        // The right title text is always set to the login string first. Logged-in users then get
        // that text hidden and the chat icon shown instead.
        String userid = LoginServer_U.getInstance(this).getUserId();
        TextView rightTextView = TopContent_U.setTopRightTitleTextView(this, getString(R.string.login));

        if (TextUtils.isEmpty(userid)) {
            rightTextView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rightTextView.setVisibility(View.VISIBLE);
            // Clicks go to onClick, whose top_title_right_textView case opens the login popup.
            rightTextView.setOnClickListener(this);
        } else {
            rightTextView.setVisibility(View.GONE);
            ImageButton rightImageBtn = TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black);
            rightImageBtn.setOnClickListener(this);
            rightImageBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These requests are independent and their responses can arrive in any order. Province
     * selection only works once both the province and the product responses have been handled.
     */
    private void initData() {
        initVisaProvice();
        getCountryProducesData();
        getUserVisaOrder();
        initDataConllect();
        initVisaHandle();
    }

    /**
     * 初始化资料搜集数据
     */
    private void initDataConllect() {
        // uid and orderId are sent as "0" with only the country code, so the request is for the
        // country rather than for a user's order.
        showDialog();
        OrderDetailListRequestVo orderDetailInfoRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.uid = "0";
        orderDetailListRequestData.orderId = "0";
        orderDetailListRequestData.countrycode = countryCode;
        orderDetailInfoRequestVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_ZILIAOSHOUJI, "3");

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ZiLiaoShouJiResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void initVisaHandle() {
        showDialog();
        OrderDetailListRequestVo orderDetailInfoRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.uid = "0";
        orderDetailListRequestData.orderId = "0";
        orderDetailListRequestData.countrycode = countryCode;
        orderDetailInfoRequestVo.data = orderDetailListRequestData;

        // Same payload as initDataConllect but a different endpoint, parsed as
        // VisaRoom3ProcessResponseVo for the handling list.
        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_TIMELINE, "3");

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaRoom3ProcessResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void initDataCollectionProcess() {

    }

    private void initDataVisaProcess() {
    }

    /**
     * 初始化用户签证列表
     */
    private void getUserVisaOrder() {
        // Anonymous users send no request, so mTrades stays null and the order button shows the
        // "no order" toast.
        String userid = LoginServer_U.getInstance(this).getUserId();
        if(!TextUtils.isEmpty(userid)){
            UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
            UserAccountRequestData mUserAccountRequestData = new UserAccountRequestData();
            mUserAccountRequestData.setAccount_id(userid);

            mUserAccountRequestVo.setData(mUserAccountRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, mUserAccountRequestVo, Constants.GET_USER_VISA_ORDERINFO_EXTEND);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetUserVisaOrderResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }

    }

    /**
     * 初始化签证领区信息
     */
    private void initVisaProvice() {
        // No dialog is shown for this request, and its branch in onResponse does not dismiss one.
        GetVisaProvinceRequestVo mGetVisaProvinceRequestVo = new GetVisaProvinceRequestVo();
        GetVisaProvinceRequestData mGetVisaProvinceRequestData = new GetVisaProvinceRequestData();
        mGetVisaProvinceRequestData.setCountrycode(countryCode);
        mGetVisaProvinceRequestVo.setData(mGetVisaProvinceRequestData);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetHallVisaProvinceResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetVisaProvinceRequestVo, Constants.GET_VISA_PRONVINCEANDCONSULAR_URL);
        mGeneralResponseImpl.startNet(url);
    }

    private void getCountryProducesData() {
        // The dialog is closed by the product branch of onResponse or by onErrorResponse.
        showDialog();
        GetVisaCountryProductsRequestVo mGetProductsRequestVo = new GetVisaCountryProductsRequestVo();
        GetVisaCountryProductsRequestData mGetProductsRequestData = new GetVisaCountryProductsRequestData();
        mGetProductsRequestData.setCountrycode(countryCode);
        mGetProductsRequestData.setProvinceid(0);
        mGetProductsRequestData.setVisatype(0);
        mGetProductsRequestData.setCountrypy("");
        mGetProductsRequestData.setPlatform("4");
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetHallVisaCountryProductResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.GET_VISA_COUNTRYPRODUCT_URL);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Filled by the province response and indexed by GetConsularHashMap.
     */
    private ArrayList<VisaProvinceConsular> visaConsularList;

    /**
     * Builds a fresh map keyed by each item's id, so a duplicate id keeps the later item. A null
     * list leaves the previous consularMap untouched.
     */
    private void GetConsularHashMap() {
        if (visaConsularList != null) {
            consularMap = new HashMap<>();
            for (VisaProvinceConsular item : visaConsularList) {
                consularMap.put(item.getId(), item);
            }
        }
    }

    /**
     * Shows the processing-time text, keeps the province list for the popup, groups the products,
     * and shows the group under key "2", the same default key the popup falls back to.
     */
    private void initBaseData(GetHallVisaCountryProductResponseData mResponseData) {
        if (mResponseData != null) {
            String handletype = mResponseData.getHandletype();//办签时效
            selectTypeTextView.setText(handletype);
            provinces = mResponseData.getProvinces();  //领区列表

            ArrayList<SaleHallVisaProducts> list = mResponseData.getVisaproducts();
            // The grouping must finish before updateListView, which reads map.
            HashMapCollect(list);//产品分拣
            updateListView("2", false);//更新产品列表中LISTVIEW
        }
    }

    /**
     * Groups products by consular key and keeps server order inside each group. For example,
     * A("2"), B("5"), C("2") gives {"2":[A,C], "5":[B]}. A null or empty list shows the empty
     * layout and keeps the old map.
     */
    private void HashMapCollect(ArrayList<SaleHallVisaProducts> list) {
        if (list != null && list.size() > 0) {
            // This dialog is closed by the dismissDialog at the start of updateListView, which
            // initBaseData calls next.
            showDialog();
            map = new HashMap<>();
            for (SaleHallVisaProducts item : list) {
                if (map.containsKey(item.getConsular())) {
                    ArrayList<SaleHallVisaProducts> productlist = map.get(item.getConsular());
                    productlist.add(item);
                } else {
                    ArrayList<SaleHallVisaProducts> productlist = new ArrayList<SaleHallVisaProducts>();
                    productlist.add(item);
                    map.put(item.getConsular(), productlist);
                }
            }
        } else {
            no_product_layout.setVisibility(View.VISIBLE);
            products_listview.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts ascending by refprice parsed as a float, for example "12.5" before "30". A price that
     * is not numeric throws NumberFormatException.
     */
    Comparator<SaleHallVisaProducts> comparator = new Comparator<SaleHallVisaProducts>() {
        @Override
        public int compare(SaleHallVisaProducts lhs, SaleHallVisaProducts rhs) {
            return Float.parseFloat(lhs.getRefprice()) < Float.parseFloat(rhs.getRefprice()) ? -1 :
                    (Float.parseFloat(lhs.getRefprice()) > Float.parseFloat(rhs.getRefprice()) ? 1 : 0);
        }
    };

    /**
     * Sorts ascending by type parsed as an int. A type that is not numeric throws
     * NumberFormatException.
     */
    Comparator<SaleHallVisaProducts> comparator_type = new Comparator<SaleHallVisaProducts>() {
        @Override
        public int compare(SaleHallVisaProducts lhs, SaleHallVisaProducts rhs) {
            return Integer.parseInt(lhs.getType()) < Integer.parseInt(rhs.getType()) ? -1 :
                    (Integer.parseInt(lhs.getType()) > Integer.parseInt(rhs.getType()) ? 1 : 0);
        }
    };

    /**
     * Shows a slice of one consular group. Take 8 products: the first call shows 3 with "more"
     * visible; "more" makes 3+3=6; the next gives 9, which is clamped to 8 and hides "more".
     * Because "more" hides only when the count goes past the size, 6 products show "more" after
     * the 6th row and hide it on the next press. Groups of 3 or fewer are shown whole.
     */
    private void updateListView(String ConsularKey, boolean isMoreList) {
        // The key is stored before any checks, so "more" reuses it even when the group turns out
        // to be empty.
        currentNowListId = ConsularKey;
        dismissDialog();
        ArrayList<SaleHallVisaProducts> mConsularList = new ArrayList<SaleHallVisaProducts>();
        if (map != null && map.size() > 0) {
            ArrayList<SaleHallVisaProducts> list = map.get(ConsularKey);

            if (list != null && list.size() != 0) {
                int totalCount;
                ArrayList<SaleHallVisaProducts> list2 = list;
                if (list2.size() > 3) {
                    // isMoreList grows from the current adapter count. Switching districts passes
                    // false so the count starts over at 3.
                    if (mVisaSaleHallProdAdapter != null && isMoreList)
                        totalCount = mVisaSaleHallProdAdapter.getCount() + 3;
                    else
                        totalCount = 3;

                    if (totalCount > list2.size()) {
                        totalCount = list2.size();
                        more_visa_textview.setVisibility(View.GONE);
                        morelineview.setVisibility(View.GONE);
                    }
                    else{
                        more_visa_textview.setVisibility(View.VISIBLE);
                        morelineview.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < totalCount; i++) {
                        mConsularList.add(list2.get(i));
                    }
                } else {
                    // The adapter gets the map's own list, not a copy.
                    mConsularList = list2;
                    more_visa_textview.setVisibility(View.GONE);
                    morelineview.setVisibility(View.GONE);
                }
                // The adapter is created once, and later calls hand it a new list.
                if (mVisaSaleHallProdAdapter == null) {
                    mVisaSaleHallProdAdapter = new VisaSaleHallProdAdapter(this, mConsularList,countryCode);
                    products_listview.setAdapter(mVisaSaleHallProdAdapter);
                } else {
                    mVisaSaleHallProdAdapter.updateAdapter(mConsularList,countryCode);
                }
                no_product_layout.setVisibility(View.GONE);
                products_listview.setVisibility(View.VISIBLE);
            } else {
                no_product_layout.setVisibility(View.VISIBLE);
                products_listview.setVisibility(View.GONE);
            }
        } else {
            no_product_layout.setVisibility(View.VISIBLE);
            products_listview.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the adapter's current item at the tapped position. Constants.isNewVisa picks the web or
     * the native detail screen, and both get pack_id, country_code and country.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VisaSaleHallProdAdapter adapter = (VisaSaleHallProdAdapter) products_listview.getAdapter();
            SaleHallVisaProducts productInfo = adapter.getItem(position);
            GoogleGTM_U.sendV3event("visahall","presell_live_city","buy",0L);
            Intent intent = new Intent();
            if(Constants.isNewVisa){
                intent.setClass(PreSaleRoom3Activity.this, NewestVisaDetailWebActivity.class);
            }else{
                intent.setClass(PreSaleRoom3Activity.this, NewestVisaDetailActivity.class);
            }
            intent.putExtra("pack_id", productInfo.getProdid());
            intent.putExtra("country_code", countryCode);
            intent.putExtra("country",countryName);
            startActivity(intent);
        }
    };


    /**
     * Lists province names for the district popup. A null list gives zero rows and a null item.
     */
    public class PopWindowListAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private ArrayList<SaleHallProvince> mPProvince;
        private Context mContext;

        public PopWindowListAdapter(Context mContext, ArrayList<SaleHallProvince> mProvinces) {
            this.mContext = mContext;
            this.mPProvince = mProvinces;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mPProvince != null ? mPProvince.size() : 0;
        }

        @Override
        public SaleHallProvince getItem(int position) {
            return mPProvince != null ? mPProvince.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.widget_single_select, parent, false);
                mHolder.tv_visa_people_select_info = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);
                mHolder.customerSelectId = (CustomerSelect) convertView.findViewById(R.id.customerSelectId);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // The row background is reset on every bind, whether the view is new or recycled.
            mHolder.customerSelectId.setBackgroundResource(R.drawable.item_top_round_no_stroke_rect_gray_shape);
            SaleHallProvince saleProvince = getItem(position);
            if (saleProvince != null) {
                mHolder.tv_visa_people_select_info.setText(saleProvince.getName());
            }

            return convertView;
        }

        private class ViewHolder {
            TextView tv_visa_people_select_info;
            CustomerSelect customerSelectId;
        }

    }

    /**
     * The popup height is 60% of the screen; a 2000px-tall screen gives 1200. A pick maps province
     * id through consularMap to a consular key. An unmapped province falls back to "2", and a null
     * consularMap only changes the label.
     */
    private void initOnLineSheetPopWindow(ArrayList<SaleHallProvince> mProvinces) {
        View contentView = View.inflate(this, R.layout.popwindow_select_onlinesheet_layout, null);
        final PopupWindowsView showPopuWindows = new PopupWindowsView(this, contentView, (int) (PhoneInfo_U.getScreenHeight(this) * 0.6f), true, R.style.full_height_dialog);
        NoFadingListView deliverListView = (NoFadingListView) contentView.findViewById(R.id.common_listView);
        final PopWindowListAdapter deliverAdapter = new PopWindowListAdapter(this, mProvinces);
        deliverListView.setAdapter(deliverAdapter);
        deliverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SaleHallProvince mProvinceItem = deliverAdapter.getItem(position);
                if (mProvinceItem != null) {

                    GoogleGTM_U.sendV3event("visahall","presell_live_city",mProvinceItem.getName(),0L);
                    province_textView.setText(mProvinceItem.getName());
                    if (consularMap != null) {
                        VisaProvinceConsular mconsular = consularMap.get(mProvinceItem.getId());
                        if (mconsular != null) {
                            updateListView(mconsular.getConsularid(), false);
                        } else {
                            updateListView("2", false);//默认全部
                        }
                    }
                }
                // The popup closes after every tap, including taps on rows whose item is null.
                showPopuWindows.dismiss();
            }
        });
        TopContent_U.setPopWindowTopLeftImageView(showPopuWindows).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopuWindows.dismiss();
            }
        });//top stub 返回按钮
        TopContent_U.setPopWindowTopRightImageView(showPopuWindows).setVisibility(View.GONE);
        // A tap on the content text also closes the popup, like the back image.
        TextView contentTextView = (TextView) showPopuWindows.findViewById(R.id.contentTextView);
        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopuWindows.dismiss();
            }
        });
        showPopuWindows.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                // The chat parameters are set first; the chat screen opens only when
                // Constants.ChatIsOpenLogin is true.
                XNTalker_U.noProductParams(this, "1", countryCode);
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(this);
                }
                break;

            case R.id.select_province_linearLayout:
                //签证领区 弹出领区选择框
                initOnLineSheetPopWindow(provinces);
                break;
            case R.id.more_visa_textview:
                GoogleGTM_U.sendV3event("visahall","presell","more",0L);
                //点击了更多
                updateListView(currentNowListId, true);
                break;
            case R.id.top_title_right_textView://右上方 登陆按钮
                GoogleGTM_U.sendV3event("visahall","presell","login",0L);
                NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                showLoginPopwindow.showLoginPopwindow();
                break;
            case  R.id.top_title_right1_imageButton:
                // mTrades is null or empty for anonymous users and for users with no orders.
                if(mTrades!=null&&mTrades.size()>0){
                    showPopupWindowOfOrder();
                }else{
                    Toast_U.showToast(this,getString(R.string.no_order_1));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the order panel when it is showing, and only then leaves the activity.
        if(popwindowlinearlayout.isShown()){
            popwindowlinearlayout.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    private void initDialog() {

    }

    /**
     * 订单汇总适配器--popwindow 订单汇总适配器--选择框 订单汇总适配器--主页面 订单汇总适配器
     */
    private class VisaOrderAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private ArrayList<OrderData> mData;

        /**
         * The list reference is stored as passed. Both callers pass non-null lists, which getCount
         * relies on.
         */
        public VisaOrderAdapter(Context mContext, ArrayList<OrderData> data) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mData = data;
        }

        /**
         * Replaces the list and redraws. The panel and the main list each call this on their own
         * adapter.
         */
        public void updateAdapter(ArrayList<OrderData> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public OrderData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_presale_visa_order, parent, false);
                mHolder.visa_order_number_textView = (TextView) convertView.findViewById(R.id.visa_order_number_textView);
                mHolder.visa_order_name_textView = (TextView) convertView.findViewById(R.id.visa_order_name_textView);
                mHolder.visa_order_price_textView = (TextView) convertView.findViewById(R.id.visa_order_price_textView);
                mHolder.visa_order_time_textView = (TextView) convertView.findViewById(R.id.visa_order_time_textView);
                mHolder.main_order_pay_button = (Button) convertView.findViewById(R.id.main_order_pay_button);
                convertView.setTag(mHolder);
            } else
                mHolder = (ViewHolder) convertView.getTag();

            final OrderData mOrderData = mData.get(position);

            // The order number label is built by prefixing the trade id with a localized string.
            mHolder.visa_order_number_textView.setText(getString(R.string.order_number)+mOrderData.getTrade_id());

            mHolder.visa_order_name_textView.setTag(mOrderData);
            mHolder.visa_order_name_textView.setText(mOrderData.getTrade_name());

            // Shows "￥0" when should_pay is null. Otherwise the amount goes through GetMoney,
            // which drops a zero fraction.
            String prod_money = "￥0";//默认显示0
            if (mOrderData.getShould_pay() != null) {
                prod_money = "￥" + GetMoney(mOrderData.getShould_pay());
            }

            mHolder.visa_order_price_textView.setText(prod_money);

            String status = mOrderData.getTrade_status();
            // Status "4" rows get a red "pay now" button that opens the order detail. Any other
            // status gets a "go to hall" button. The main list holds only "4" rows; the panel can
            // hold both.
            if (String_U.equal("4", status)) {
                mHolder.main_order_pay_button.setText(R.string.pay_now);
                mHolder.main_order_pay_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);
                // The listener is replaced on every bind so a recycled row never opens the
                // previous row's order.
                mHolder.main_order_pay_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PreSaleRoom3Activity.this, OrderInfoDetailsNew2Activity.class);
                        intent.putExtra("trade_type", mOrderData.getTrade_type());//交易类型
                        intent.putExtra("tradeId", mOrderData.getTrade_id());//总订单号
                        intent.putExtra("sub_order_sn", mOrderData.getOrder_id());//子订单号或产品ID
                        intent.putExtra("comment_status", mOrderData.getComment_status());
                        intent.putExtra("productId", mOrderData.getProductId());//商品ID
                        startActivity(intent);
                    }

                });
            } else {
                mHolder.main_order_pay_button.setText(R.string.go_hall);
                mHolder.main_order_pay_button.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius5_selector);
                mHolder.main_order_pay_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(PreSaleRoom3Activity.this, VisaWelcomeActvity.class);
                        intent.putExtra("tradeId", mOrderData.getTrade_id());//总订单号
                        intent.putExtra("sub_order_sn", mOrderData.getOrder_id());//子订单号
                        intent.putExtra("country_code", mOrderData.getCountry_code());//国家编号

                        startActivity(intent);
                    }
                });
            }

            mHolder.visa_order_time_textView.setText(getString(R.string.create_time)+mOrderData.getCreate_time());

            return convertView;

        }

        private class ViewHolder {
            TextView visa_order_number_textView;
            TextView visa_order_name_textView;
            TextView visa_order_price_textView;
            TextView visa_order_time_textView;
            Button main_order_pay_button;
        }

        /**
         * Drops a zero fraction: "120.00" gives index 3, fraction "00" parses to 0, and
         * round(120.0) returns "120". "99.50" has fraction 50 and is returned as is. Without a
         * dot, indexOf is -1 and the whole string is the fraction, so "120" stays "120". Null or
         * empty returns "0". Text that is not numeric throws NumberFormatException.
         */
        protected String GetMoney(String refPrice) {

            if (refPrice != null && !refPrice.isEmpty()) {

                double value = Double.parseDouble(refPrice);

                int index = refPrice.indexOf(".");
                String value_points = refPrice.substring(index + 1, refPrice.length());

                int value_point = Integer.parseInt(value_points);
                if (value_point == 0) {
                    long value_zhengshu = Math.round(value);
                    refPrice = value_zhengshu + "";
                }
            } else {
                refPrice = "0";
            }
            return refPrice;
        }
    }

    /**
     * Binds timeline steps for both the collection list and the handling list.
     */
    private class ProcessAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private ArrayList<ZiLiaoShouJiDataTimeLines> mtimeLines;
        private Context mContext;

        public ProcessAdapter(Context context, ArrayList<ZiLiaoShouJiDataTimeLines> timeLines) {
            this.mContext = context;
            this.mtimeLines = timeLines;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // Assumes a non-null list. initView passes an empty list and onResponse only passes
            // lists it has checked for null.
            return mtimeLines.size();
        }

        @Override
        public ZiLiaoShouJiDataTimeLines getItem(int position) {
            return mtimeLines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.activity_pre_sale_room3_process_item, parent, false);
                mHolder.item_lineView = convertView.findViewById(R.id.item_lineView);
                mHolder.item_imageview = (ImageView) convertView.findViewById(R.id.item_imageview);
                mHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
                mHolder.item_textview1_subtxt = (TextView) convertView.findViewById(R.id.item_textview1_subtxt);
                mHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);
                convertView.setTag(mHolder);
            } else
                mHolder = (ViewHolder) convertView.getTag();

            // The connector line is hidden on the last row, so the timeline ends at the final
            // step.
            if (position == getCount() - 1) {
                mHolder.item_lineView.setVisibility(View.GONE);
            } else {
                mHolder.item_lineView.setVisibility(View.VISIBLE);
            }

            final ZiLiaoShouJiDataTimeLines ziLiaoShouJiDataTimeLines = getItem(position);
            if(ziLiaoShouJiDataTimeLines!=null){
                mHolder.item_textview1.setText(ziLiaoShouJiDataTimeLines.getTitle());
                mHolder.item_textview1_subtxt.setText(ziLiaoShouJiDataTimeLines.getSubject());
                mHolder.item_textview2.setText(ziLiaoShouJiDataTimeLines.getContents());
            }
            String type = ziLiaoShouJiDataTimeLines.getType();

            // Types "1" and "2" override the server's contents with fixed tip strings.
            if(String_U.equal("1",type)){
                mHolder.item_textview2.setText(R.string.tips_1);
            }else if(String_U.equal("2",type)){
                mHolder.item_textview2.setText(R.string.tips_2_);
            }
            // Types 1, 2, 3, 10, 11 and 18 get the process icon, and every other type gets the
            // white icon.
            if(String_U.equal(type,"1")||String_U.equal(type,"2")||String_U.equal(type,"3")||String_U.equal("10",type)||String_U.equal("18",type)||String_U.equal("11",type)){
                mHolder.item_imageview.setImageResource(R.drawable.visaroom3_process_icon_default);
            }else{
                mHolder.item_imageview.setImageResource(R.drawable.visaroom3_icon_bai_default);
            }

            return convertView;
        }

        private void updateData( ArrayList<ZiLiaoShouJiDataTimeLines> timeLines) {
            // Swaps the list and redraws without creating a new adapter.
            this.mtimeLines = timeLines;
            notifyDataSetChanged();
        }

        private class ViewHolder {

            View item_lineView;
            ImageView item_imageview;
            TextView item_textview1;
            TextView item_textview1_subtxt;
            TextView item_textview2;
        }
    }

    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            // On a user-data refresh, shows the order button, rebuilds the header's right side and
            // reloads the orders. The order branch of onResponse closes the dialog shown here.
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                top_title_right1_imageButton.setVisibility(View.VISIBLE);
                setRightLogin();
                showDialog();
                getUserVisaOrder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check matches the lazy registration in initReceiver.
        if(mLoginBroadCastReceiver != null)
        {
            unregisterReceiver(mLoginBroadCastReceiver);
        }

        super.onDestroy();
    }

}
