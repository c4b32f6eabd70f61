/*
 * Shows a visa sale hall for one country: a header with the user's greeting and avatar, a process
 * strip, and either the user's orders for that country or a product list filtered by a province
 * wheel. onCreate reads a CountryInfo extra and builds the views, then initData picks the content
 * from the login state and the order list carried in that extra. The product path sends two
 * requests whose replies come back through onResponse in either order. One reply groups products
 * by consular and builds the wheel; the other maps provinces to consulars, and the wheel joins the
 * two to pick the products to list. A registered broadcast receiver fetches the user's orders
 * again, keeps the ones for this country and rebuilds the page through initData.
 */
package com.taldator.visaroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaCountryProductsRequestData;
import com.taldator.net.request.GetVisaCountryProductsRequestVo;
import com.taldator.net.request.GetVisaProvinceRequestData;
import com.taldator.net.request.GetVisaProvinceRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetHallVisaCountryProductResponseData;
import com.taldator.net.response.GetHallVisaCountryProductResponseVo;
import com.taldator.net.response.GetHallVisaProvinceResponseData;
import com.taldator.net.response.GetHallVisaProvinceResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SaleHallProvince;
import com.taldator.net.response.SaleHallVisaProducts;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaProvinceConsular;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.view.wheelhorizontal.AbstractWheel;
import com.taldator.view.wheelhorizontal.ArrayWheelAdapter;
import com.taldator.view.wheelhorizontal.OnWheelChangedListener;
import com.taldator.views.CompanyListView;
import com.taldator.views.RoundImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Acts as its own click listener for the top bar and header views and as the response listener for
 * every request it starts, so onResponse has to tell the replies apart by their class.
 */
public class VisaRoomSaleHallActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {

    /**
     * Used only to load the avatar image into salehall_usericon.
     */
    private DataTransfer dataTransfer;
    /**
     * Created and registered once in initReceiver, and unregistered in onDestroy.
     */
    private LoginBroadCastReceiver mLoginBroadCastReceiver;

    /**
     * Container that initVisaProdData and initVisaOrder clear and refill, so it shows either the
     * product section or the order section, never both.
     */
    private LinearLayout salehall_contentlinearlayout;

    private LayoutInflater mInflater;

    private FrameLayout salehall_user_layout;
    private TextView sale_hall_username;
    private TextView sale_hall_note;
    private RoundImageView salehall_usericon;
    /**
     * Launching intent, kept so initView can read the CountryInfo extra.
     */
    private Intent intent;

    /**
     * Count of orders in countryData for a logged-in user; it stays 0 when logged out, and onClick
     * uses it to pick the chat parameters.
     */
    private int ordernum;

    private String countryName;
    private String countryCode;
    /**
     * Read from the "visa_order_data" extra; initData and getDisplayData use it without a null
     * check, so the page needs that extra.
     */
    private CountryInfo countryData;

    private LinearLayout salehall_prodlist_layout;

    private TextView salehall_handletype;
    private CompanyListView item_visa_salehall_prod_listview;
    /**
     * Created on a first load or a reload, and reused when the wheel changes province.
     */
    private VisaSaleHallProdAdapter mVisaSaleHallProdAdapter;
    /**
     * Shown only when the chosen consular group has more than three products; clicking it opens
     * the full visa selection page.
     */
    private LinearLayout salehall_more_layout;
    private LinearLayout salehall_visaprocess_layout;
    private LinearLayout no_product_layout;
    private LinearLayout salehall_location_layout;

    private TextView tv_salhall_more;

    private CompanyListView salehall_common_listView;
    /**
     * The order list taken from countryData; getDisplayData replaces it after a refresh.
     */
    private ArrayList<OrderData> visaorder;
    /**
     * Inflated product section; initWheelHorizontal looks up the wheel inside it, so it must exist
     * before the product reply arrives.
     */
    private View visaprodView;

    /**
     * Each row carries its OrderData as the tag of its name TextView, set in
     * VisaOrderAdapter.getView, and that tag is how a click finds its order.
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            TextView visa_order_name_textView = (TextView) arg1.findViewById(R.id.visa_order_name_textView);
            OrderData orderData = (OrderData) visa_order_name_textView.getTag();
            // Status "4" opens the order detail page with the trade type, trade id, sub-order id
            // and comment status; any other status goes to the visa room through intentToVisaRoom.
            if (orderData.getTrade_status().equals("4")) {
                Intent intent = new Intent(VisaRoomSaleHallActivity.this, OrderInfoDetailsNew2Activity.class);
                intent.setAction("visaRoomCollect");
                intent.putExtra("trade_type", orderData.getTrade_type());
                intent.putExtra("tradeId", orderData.getTrade_id());
                intent.putExtra("sub_order_sn", orderData.getOrder_id());
                intent.putExtra("comment_status", orderData.getComment_status());
                startActivity(intent);
            } else {
                intentToVisaRoom(orderData);
            }
        }
    };
    private HashMap<String, String> allTipsMap;
    /**
     * Holds the id and name of the province last chosen on the wheel; both entries stay null until
     * the wheel first changes, and intentToVisaCountry passes the array as it is.
     */
    private String[] loaction = new String[2];

    //region 销售大厅页面响应逻辑
    private ArrayList<SaleHallProvince>   provinces;
    /**
     * Maps a province id to its consular record; GetConsularHashMap builds it from the province
     * reply, and it stays null until that reply arrives.
     */
    private HashMap<String,VisaProvinceConsular> consularMap;

    private ArrayList<SaleHallVisaProducts> visaProductList;
    /**
     * Products grouped by their consular key, built by HashMapCollect; updateListView reads one
     * group at a time.
     */
    private HashMap<String,ArrayList<SaleHallVisaProducts>> map;
    /**
     * Raw province-to-consular list from the province reply.
     */
    private ArrayList<VisaProvinceConsular> visaConsularList;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataTransfer = DataTransfer.getDataTransferInstance(VisaRoomSaleHallActivity.this);//图片下载工具
        allTipsMap = Tools_U.getAllTips(this);
        initReceiver();
        // Order matters: initView sets countryData and the view fields that initData reads.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen view on every start, so coming back to the page counts again.
        GoogleGTM_U.sendV3Screen("visahall_presell");
    }

    private void initView() {
        mInflater = LayoutInflater.from(VisaRoomSaleHallActivity.this);
        setContentView(R.layout.activity_visahall_salehall_layout);
        intent = getIntent();
        // Every view lookup below depends on this extra; without it the title, header and
        // containers stay unset.
        countryData = (CountryInfo) intent.getSerializableExtra("visa_order_data");
        if (countryData != null) {
            countryName = countryData.getCountry();// 国家名称
            countryCode = countryData.getCountry_code();

            // The code "TW" gets its own title string; any other country gets its name followed by
            // the hall suffix.
            if (String_U.equal(countryCode, "TW")) {
                TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(VisaRoomSaleHallActivity.this, getString(R.string.visaroomsalehallactivity_taiwan_hall));
                topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(VisaRoomSaleHallActivity.this, countryName + getString(R.string.visaroomsalehallactivity_visa_hall));
                topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));
            }
            TopContent_U.setTopTitleBackgroundColor(VisaRoomSaleHallActivity.this, getResources().getColor(R.color.light_purple_color));
            // Both top icons route to onClick, which tells them apart by view id.
            TopContent_U.setTopLeftImageViewByRes(VisaRoomSaleHallActivity.this, R.drawable.back_white).setOnClickListener(VisaRoomSaleHallActivity.this);
            TopContent_U.setTopRightImageViewByRes(VisaRoomSaleHallActivity.this, R.drawable.tq_icon).setOnClickListener(VisaRoomSaleHallActivity.this);

            salehall_user_layout = (FrameLayout) findViewById(R.id.salehall_user_layout);
            // A header click opens the login popup only when no user is logged in; see onClick.
            salehall_user_layout.setOnClickListener(this);
            sale_hall_username = (TextView) findViewById(R.id.sale_hall_username);
            sale_hall_note = (TextView) findViewById(R.id.sale_hall_note);
            salehall_usericon = (RoundImageView) findViewById(R.id.salehall_usericon);
            salehall_contentlinearlayout = (LinearLayout) findViewById(R.id.salehall_contentlinearlayout);
            salehall_visaprocess_layout = (LinearLayout) findViewById(R.id.salehall_visaprocess_layout);
        }
    }

    //region 初始化
    private void initData() {
        // Picks the header text and the content from two facts: whether a user id is stored and
        // how many orders countryData carries. getDisplayData runs it again after an order
        // refresh, so every builder it calls clears its container before adding views.
        String userId = LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserId();
        visaorder = countryData.getOrderData();
        // The process strip depends only on the country, so it is drawn before the login branch.
        initVisaProcess();

        // Logged out: no avatar request, a prompt chosen by country, and the product list.
        if (TextUtils.isEmpty(userId)) {
            if (String_U.equal(countryCode, "TW")) {
                sale_hall_note.setText(R.string.visaroomsalehallactivity_login_kuaisu);
            } else {
                sale_hall_note.setText(R.string.visaroomsalehallactivity_login_wuyou);
            }
            sale_hall_username.setVisibility(View.GONE);
            initVisaProdData();
        } else {
            // Logged in: fetch the avatar, then choose between products and orders by the order
            // count.
            getHeaderImg();
            if (visaorder == null) {
                ordernum = 0;
            } else {
                ordernum = visaorder.size();
            }

            sale_hall_username.setVisibility(View.VISIBLE);
            sale_hall_username.setText(getString(R.string.visaroomsalehallactivity_welcome) + LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserName());

            // No orders: the product list fills the content, with a purchase prompt.
            if (ordernum == 0) {
                initVisaProdData();
                if (String_U.equal(countryCode, "TW")) {
                    sale_hall_note.setText(getString(R.string.visaroomsalehallactivity_login_kuaisu));
                } else {
                    sale_hall_note.setText(getString(R.string.visaroomsalehallactivity_buy) + countryName + getString(R.string.visaroomsalehallactivity_login_wuyou));
                }
            } else {
                initVisaOrder(visaorder);
                // Counts orders with status "4". Example: three orders with one "4" give 1 < 3 and
                // the continue-processing text; two orders that are both "4" give 2 == 2 and the
                // other text.
                int noPaidCount = 0;

                for (OrderData item : visaorder) {
                    if (String_U.equal(item.getTrade_status(), "4")) {
                        noPaidCount++;
                    }
                }
                if (noPaidCount < visaorder.size()) {
                    if (String_U.equal(countryCode, "TW")) {
                        sale_hall_note.setText(R.string.visaroomsalehallactivity_rutaizheng);
                    } else {
                        sale_hall_note.setText(getString(R.string.visaroomsalehallactivity_already_buy) + countryName + getString(R.string.visaroomsalehallactivity_jixubanli));
                    }
                } else {
                    if (String_U.equal(countryCode, "TW")) {
                        sale_hall_note.setText(R.string.visaroomsalehallactivity_weizhifu);
                    } else {
                        sale_hall_note.setText(getString(R.string.visaroomsalehallactivity_goumaide) + countryName + getString(R.string.visaroomsalehallactivity_fukuan));
                    }
                }
            }
        }
    }

    //endregion

    //region 签证流程
    private void initVisaProcess() {
        // Clearing first stops a second run of initData from stacking another process view.
        salehall_visaprocess_layout.removeAllViews();
        if (String_U.equal(countryCode, "TW")) {
            // Inflating against the container without attaching gives the child the container's
            // layout params before addView.
            View visaprocessView = mInflater.inflate(R.layout.item_visa_salehall_process_taiwan_layout, salehall_visaprocess_layout, false);
            salehall_visaprocess_layout.addView(visaprocessView);
        } else {
            View visaprocessView = mInflater.inflate(R.layout.item_visa_salehall_process_normal_layout, salehall_visaprocess_layout, false);
            salehall_visaprocess_layout.addView(visaprocessView);
        }
    }
    //endregion

    //region 区域签证信息获取
    private void initVisaProdData() {

        // Replaces whatever the container held, for example the order section, with a fresh
        // product section; the fields below then point into this new section.
        salehall_contentlinearlayout.removeAllViews();
        visaprodView = mInflater.inflate(R.layout.item_visa_salehall_product_layout, salehall_contentlinearlayout, false);
        salehall_contentlinearlayout.addView(visaprodView);

        tv_salhall_more = (TextView) visaprodView.findViewById(R.id.tv_salhall_more);
        salehall_more_layout = (LinearLayout) visaprodView.findViewById(R.id.salehall_more_layout);
        salehall_more_layout.setOnClickListener(this);
        salehall_location_name = (TextView) visaprodView.findViewById(R.id.salehall_location_name);
        salehall_handletype = (TextView) visaprodView.findViewById(R.id.salehall_handletype);
        item_visa_salehall_prod_listview = (CompanyListView) visaprodView.findViewById(R.id.item_visa_salehall_prod_listview);
        item_visa_salehall_prod_listview.setOnItemClickListener(mOnItemClickListener);
        no_product_layout = (LinearLayout) visaprodView.findViewById(R.id.no_product_layout);
        salehall_prodlist_layout = (LinearLayout) visaprodView.findViewById(R.id.salehall_prodlist_layout);
        salehall_location_layout = (LinearLayout) visaprodView.findViewById(R.id.salehall_location_layout);

        // This default label shows until the wheel changes, while the first list is drawn from key
        // "2".
        salehall_location_name.setText(R.string.visaroomsalehallactivity_beijing_lingqu);
        // Both requests go out together and their replies may arrive in either order; the wheel
        // listener copes with a missing province map.
        getCountryProducesData(countryCode);
        getVisaProvinceRelationConsular(countryCode);
    }

    /**
     * Builds the province wheel only for a country other than "TW" that has at least one province;
     * otherwise it hides the location row.
     */
    private void initWheelHorizontal(View view,final ArrayList<SaleHallProvince>  arr){

        if(arr!=null&&arr.size()>0){
            if (String_U.equal(countryCode, "TW")) {
                salehall_location_layout.setVisibility(View.GONE);
            } else {
                salehall_location_layout.setVisibility(View.VISIBLE);
                AbstractWheel wheelView = (AbstractWheel) view.findViewById(R.id.wheelhorizontalview);
                ArrayWheelAdapter<ArrayList<SaleHallProvince>> ampmAdapter = new ArrayWheelAdapter<>(this, arr);
                ampmAdapter.setItemResource(R.layout.wheel_text_centered_dark_back);
                ampmAdapter.setItemTextResource(R.id.wheel_centered_text);
                wheelView.setViewAdapter(ampmAdapter);

                // Starts deep in the index range at a multiple of the list size, so newValue %
                // size maps back to the first province. Example: 5 provinces start at 10000, and
                // 10000 % 5 = 0; a later value of 10003 gives position 3.
                wheelView.setCurrentItem(arr.size() * 2000);

                wheelView.addChangingListener(new OnWheelChangedListener() {

                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        int position = newValue % arr.size();

                        SaleHallProvince item = arr.get(position);
                        // Stored for intentToVisaCountry so the selection page opens with this
                        // province.
                        loaction[0] = item.getId();
                        loaction[1] = item.getName();
                        // 领区数据可能尚未返回
                        VisaProvinceConsular mconsular = consularMap != null ? consularMap.get(item.getId()) : null;
                        // With a consular record, the list switches to that consular's products
                        // and the label shows its name; without one, it falls back to key "2" and
                        // the default label.
                        if(mconsular != null){
                            updateListView(mconsular.getConsularid(),false);
                            String consularName = mconsular.getConsularname();
                            salehall_location_name.setText("[" + consularName + "]");
                        } else {
                            updateListView("2",false);
                            String consularName = getString(R.string.visaroomsalehallactivity_beijing_lingqu);
                            salehall_location_name.setText("[" + consularName + "]");
                        }

                        // Logs the chosen province name on every change.
                        GoogleGTM_U.sendV3event("visahall", "presell_live_city", item.getName(), 0L);
                    }
                });
            }
        } else {
            salehall_location_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Requests every product for the country: province and visa type go out as 0, pinyin as empty,
     * with a fixed platform value. Without a network it only shows a toast, so the product section
     * keeps its empty inflated state.
     */
    private void getCountryProducesData(String country_code) {

        if (!NetWorkInfo_U.isNetworkAvailable(VisaRoomSaleHallActivity.this)) {
            Toast_U.showToast(VisaRoomSaleHallActivity.this, R.string.net_work_error_str);
        } else {
            showDialog();
            GetVisaCountryProductsRequestVo mGetProductsRequestVo = new GetVisaCountryProductsRequestVo();
            GetVisaCountryProductsRequestData mGetProductsRequestData = new GetVisaCountryProductsRequestData();
            mGetProductsRequestData.setCountrycode(country_code);
            mGetProductsRequestData.setProvinceid(0);
            mGetProductsRequestData.setVisatype(0);
            mGetProductsRequestData.setCountrypy("");
            mGetProductsRequestData.setPlatform("4");
            mGetProductsRequestVo.setData(mGetProductsRequestData);

            // The reply comes back to onResponse as a GetHallVisaCountryProductResponseVo, which
            // passes its payload to initBaseData.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(VisaRoomSaleHallActivity.this, VisaRoomSaleHallActivity.this, GetHallVisaCountryProductResponseVo.class);
            String url = URL_U.assemURLPlusStringAppKey(VisaRoomSaleHallActivity.this, mGetProductsRequestVo, Constants.GET_VISA_COUNTRYPRODUCT_URL);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * Fetches the province-to-consular list for the country; its reply fills visaConsularList and
     * consularMap and draws nothing by itself.
     */
    private void getVisaProvinceRelationConsular(String country_code) {

        if (!NetWorkInfo_U.isNetworkAvailable(VisaRoomSaleHallActivity.this)) {
            Toast_U.showToast(VisaRoomSaleHallActivity.this, R.string.net_work_error_str);
        } else {
            showDialog();

            GetVisaProvinceRequestVo mGetVisaProvinceRequestVo = new GetVisaProvinceRequestVo();
            GetVisaProvinceRequestData mGetVisaProvinceRequestData = new GetVisaProvinceRequestData();
            mGetVisaProvinceRequestData.setCountrycode(country_code);
            mGetVisaProvinceRequestVo.setData(mGetVisaProvinceRequestData);

            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(VisaRoomSaleHallActivity.this, VisaRoomSaleHallActivity.this, GetHallVisaProvinceResponseVo.class);
            String url = URL_U.assemURLPlusStringAppKey(VisaRoomSaleHallActivity.this, mGetVisaProvinceRequestVo, Constants.GET_VISA_PRONVINCEANDCONSULAR_URL);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * Handles the product reply. A null payload hides the picker and shows the empty state;
     * otherwise it sets the handling type, builds the wheel, groups the products and draws the
     * first list.
     */
    private void initBaseData(GetHallVisaCountryProductResponseData data){
        if(data == null){
            dismissDialog();
            salehall_location_layout.setVisibility(View.GONE);
            no_product_layout.setVisibility(View.VISIBLE);
            salehall_prodlist_layout.setVisibility(View.GONE);
        } else {
            showDialog();
            salehall_handletype.setText(data.getHandletype());
            provinces = data.getProvinces();
            initWheelHorizontal(visaprodView,provinces);
            HashMapCollect(data.getVisaproducts());
            // flag true forces key "2" and a new adapter, so a reload replaces any earlier
            // adapter.
            updateListView("2",true);
        }
    }

    /**
     * Groups products by consular into a new map and appends to an existing group when a key
     * repeats, so duplicates are kept. Example: consulars "2", "5", "2" give key "2" with two
     * items and "5" with one. A null or empty list leaves map as it was and shows the empty state.
     */
    private void HashMapCollect(ArrayList<SaleHallVisaProducts> list){
        if(list!=null&&list.size()>0){
            showDialog();
            map = new HashMap<>();
            for(SaleHallVisaProducts item : list){
                if(map.containsKey(item.getConsular())){
                    ArrayList<SaleHallVisaProducts> productlist = map.get(item.getConsular());
                    productlist.add(item);
                }else{
                    ArrayList<SaleHallVisaProducts> productlist = new ArrayList<>();
                    productlist.add(item);
                    map.put(item.getConsular() , productlist);
                }
            }
        }else{
            no_product_layout.setVisibility(View.VISIBLE);
            salehall_prodlist_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Keys each record by its id, so a later record with the same id replaces the earlier one.
     * Does nothing while the list is null.
     */
    private void GetConsularHashMap(){
        if(visaConsularList!=null){
            consularMap = new HashMap<>();
            for(VisaProvinceConsular item : visaConsularList){
                consularMap.put(item.getId() , item);
            }
        }
    }

    /**
     * Shows up to three products from one consular group. With flag true the group is always key
     * "2" and consularId is ignored.
     */
    private void updateListView(String consularId , boolean flag){

        // Closes the dialog that the product request path opened, before drawing.
        dismissDialog();

        ArrayList<SaleHallVisaProducts> lastList ;
        ArrayList<SaleHallVisaProducts> list ;
        lastList = new ArrayList<>();
        if(map!=null&&map.size()>0){
            if(flag){
                list = map.get("2");
            }else{
                list = map.get(consularId);
            }

            if(list!=null&&list.size()!=0){
                // Sorts the whole group by price, lowest first, then keeps the three cheapest.
                // Example: prices 300, 100, 200, 500 sort to 100, 200, 300, 500; the first three
                // are kept and the more row is shown.
                Collections.sort(list,comparator);
                if(list.size()>3){
                    for(int i = 0 ; i < 3 ; i++){
                        lastList.add(list.get(i));
                    }
                    salehall_more_layout.setVisibility(View.VISIBLE);
                }else{
                    // With three or fewer products, lastList is the map's own list, so the type
                    // sort below reorders that group in place; the next call sorts it by price
                    // again first.
                    lastList = list;
                    salehall_more_layout.setVisibility(View.GONE);
                }

                // The kept products are then shown in ascending type order.
                Collections.sort(lastList,comparator_type);

                no_product_layout.setVisibility(View.GONE);
                salehall_prodlist_layout.setVisibility(View.VISIBLE);
                // Reuse the adapter only for a wheel change; a first load or reload builds a new
                // one and sets it on the list.
                if(mVisaSaleHallProdAdapter!=null&&!flag){
                    mVisaSaleHallProdAdapter.updateAdapter(lastList,countryCode);
                }else{
                    mVisaSaleHallProdAdapter = new VisaSaleHallProdAdapter(VisaRoomSaleHallActivity.this ,lastList, countryCode);
                    item_visa_salehall_prod_listview.setAdapter(mVisaSaleHallProdAdapter);
                }
               }else{
                no_product_layout.setVisibility(View.VISIBLE);
                salehall_prodlist_layout.setVisibility(View.GONE);
            }
        } else {
            no_product_layout.setVisibility(View.VISIBLE);
            salehall_prodlist_layout.setVisibility(View.GONE);
        }

    }
    //endregion

    /**
     * 获取用户签证信息
     */
    private void getUserVisaOrder() {

        // Fetches the user's orders with the stored user id; the login receiver calls it, and its
        // reply goes to getDisplayData. It does not check the network first.
        showDialog();

        String userId = LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserId();
        UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
        UserAccountRequestData data = new UserAccountRequestData();
        data.setAccount_id(userId);
        mUserAccountRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(VisaRoomSaleHallActivity.this, mUserAccountRequestVo, Constants.GET_USER_VISA_ORDERINFO_EXTEND);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(VisaRoomSaleHallActivity.this, VisaRoomSaleHallActivity.this, GetUserVisaOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Requests the user's avatar; a successful reply loads it into the header icon. The dialog
     * opens before the network check, so the offline branch closes it again.
     */
    private void getHeaderImg() {
        showDialog();

        if (NetWorkInfo_U.isNetworkAvailable(VisaRoomSaleHallActivity.this)) {

            final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
            UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
            userBaseDataRequesData.setUid(LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserId());
            userBaseDataRequestVo.setData(userBaseDataRequesData);
            String url = URL_U.assemURL(VisaRoomSaleHallActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
            // The listener returns a URL rebuilt from the same request object whenever the
            // response handler asks for one.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(VisaRoomSaleHallActivity.this, VisaRoomSaleHallActivity.this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(VisaRoomSaleHallActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
                }
            }, UserBaseDataResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            dismissDialog();
            Toast_U.showToast(VisaRoomSaleHallActivity.this, R.string.net_work_error_str);
        }
    }

    /**
     * Replaces the content container with the order list; a null list leaves the container as it
     * was.
     */
    private void initVisaOrder(ArrayList<OrderData> orderData) {
        if (orderData != null) {
            salehall_contentlinearlayout.removeAllViews();
            View visaorderView = mInflater.inflate(R.layout.item_visa_salehall_order_layout, salehall_contentlinearlayout, false);
            salehall_contentlinearlayout.addView(visaorderView);
            salehall_common_listView = (CompanyListView) visaorderView.findViewById(R.id.salehall_common_listView);
            VisaOrderAdapter mVisaOrderAdapter = (VisaOrderAdapter) salehall_common_listView.getAdapter();
            salehall_common_listView.setOnItemClickListener(onPopListViewItemClick);
            if (mVisaOrderAdapter == null) {
                salehall_common_listView.setAdapter(new VisaOrderAdapter(VisaRoomSaleHallActivity.this, orderData));
            } else {
                mVisaOrderAdapter.updateAdapter(orderData);
            }
        }
    }

    /**
     * Adapter over the order list; getItemId returns the position.
     */
    private class VisaOrderAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private ArrayList<OrderData> mData;

        public VisaOrderAdapter(Context mContext, ArrayList<OrderData> data) {
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mData = data;
        }

        /**
         * Swaps in the new list by reference and redraws.
         */
        public void updateAdapter(ArrayList<OrderData> data) {
            this.mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.mData.size();
        }

        @Override
        public OrderData getItem(int arg0) {
            return this.mData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Reuses the row's ViewHolder from its tag; the name view also carries the OrderData
            // so the row click listener can read it.
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_salehall_visa_order, parent, false);
                viewHolder.visa_order_status_textView = (TextView) view.findViewById(R.id.visa_order_status_textView);
                viewHolder.visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);
                viewHolder.visa_order_price_textView = (TextView) view.findViewById(R.id.visa_order_price_textView);
                viewHolder.visa_order_time_textView = (TextView) view.findViewById(R.id.visa_order_time_textView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            OrderData mOrderData = this.mData.get(position);
            viewHolder.visa_order_name_textView.setTag(mOrderData);
            String status = mOrderData.getTrade_status();

            // Statuses "1" and "2" share the same text and background.
            if (String_U.equal(status, "1")) {
                viewHolder.visa_order_status_textView.setText(R.string.visaroomsalehallactivity_banlizhong);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, VisaRoomSaleHallActivity.this.getResources().getDrawable(R.drawable.visa_status_is_dealing));
            } else if (String_U.equal(status, "2")) {
                viewHolder.visa_order_status_textView.setText(R.string.visaroomsalehallactivity_banlizhong);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, VisaRoomSaleHallActivity.this.getResources().getDrawable(R.drawable.visa_status_is_dealing));
            } else if (String_U.equal(status, "3")) {
                viewHolder.visa_order_status_textView.setText(R.string.visaroomsalehallactivity_finish);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, VisaRoomSaleHallActivity.this.getResources().getDrawable(R.drawable.visa_status_complete));
            } else if (String_U.equal(status, "4")) {
                viewHolder.visa_order_status_textView.setText(R.string.visaroomsalehallactivity_daifukuan);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, VisaRoomSaleHallActivity.this.getResources().getDrawable(R.drawable.visa_status_nopaid));
            }

            viewHolder.visa_order_name_textView.setText(mOrderData.getTrade_name());

            // Falls back to the prefix followed by 0 when should_pay is null; otherwise GetMoney
            // drops a zero fraction.
            String prod_money = "\uffe50";
            if (mOrderData.getShould_pay() != null) {
                prod_money = "\uffe5" + GetMoney(mOrderData.getShould_pay());
            }
            viewHolder.visa_order_price_textView.setText(getString(R.string.visaroomsalehallactivity_all) + prod_money + getString(R.string.visaroomsalehallactivity_order_id) + mOrderData.getTrade_id());
            viewHolder.visa_order_time_textView.setText(getString(R.string.visaroomsalehallactivity_create_time) + mOrderData.getCreate_time());

            return view;
        }

    }

    private class ViewHolder {
        private TextView visa_order_status_textView;
        private TextView visa_order_name_textView;
        private TextView visa_order_price_textView;
        private TextView visa_order_time_textView;
    }

    /**
     * Receives the refresh broadcast registered in initReceiver.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            // Only this action triggers a refresh; any other action is logged and ignored.
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                getUserVisaOrder();
            }
        }
    }

    /**
     * Opens the visa welcome page for one order, passing its trade id, sub-order id and country
     * code.
     */
    private void intentToVisaRoom(OrderData orderData) {
        Intent intent = new Intent(VisaRoomSaleHallActivity.this, VisaWelcomeActvity.class);
        intent.putExtra("tradeId", orderData.getTrade_id());
        intent.putExtra("sub_order_sn", orderData.getOrder_id());
        intent.putExtra("country_code", orderData.getCountry_code());
        startActivity(intent);
    }

    /**
     * Opens the visa selection page, chosen by Constants.isNewVisa, with the country and the last
     * wheel choice held in loaction.
     */
    private void intentToVisaCountry(CountryInfo data) {
        Intent intent  = new Intent();
        if (Constants.isNewVisa) {
            intent.setClass(this, VisaSelectWebActivity.class);
        } else {
            intent.setClass(this, VisaSelectFragmentActivity.class);
        }
        intent.putExtra("country_code", data.getCountry_code());
        intent.putExtra("country", data.getCountry());
        intent.putExtra("intent_visa_location",loaction);
        startActivity(intent);
    }

    /**
     * The null check stops a repeated call from registering twice; onDestroy unregisters this same
     * instance.
     */
    private void initReceiver() {
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Keeps the trades whose country value equals this page's country code, treating a null
     * country as an empty string, stores them on countryData and rebuilds through initData.
     * Example: trades for two countries with one match give a one-item list.
     */
    private void getDisplayData(ArrayList<OrderData> orderlist) {
        ArrayList<OrderData> list = new ArrayList<OrderData>();
        if (orderlist != null && orderlist.size() > 0) {
            for (OrderData orderitem : orderlist) {
                String countryCode = "";
                if (orderitem.getCountry() != null) {
                    countryCode = orderitem.getCountry();
                }
                if (countryCode.equals(countryData.getCountry_code())) {
                    list.add(orderitem);
                }
            }
        } else {
            countryData.setOrderData(null);
        }
        countryData.setOrderData(list);
        // When exactly one order matches and its status is not "4", the page also opens that
        // order's visa room straight away.
        if(list==null||list.size()!=1||list.get(0).getTrade_status().equals("4")){
            initData();
        }else{
            initData();
            intentToVisaRoom(list.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                VisaRoomSaleHallActivity.this.onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                // The chat parameters depend on state: logged out or no orders sends "1" with the
                // country code, and having orders sends "shouhou" with an empty code.
                // Constants.ChatIsOpenLogin then chooses Utils.startChatActivity or a direct
                // ChatActivity start.
                String userId = LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserId();
                if (TextUtils.isEmpty(userId)) {
                    XNTalker_U.noProductParams(VisaRoomSaleHallActivity.this, "1", countryCode);
                    if (Constants.ChatIsOpenLogin) {
                        Utils.startChatActivity(VisaRoomSaleHallActivity.this);
                    } else {
                        intent = new Intent(VisaRoomSaleHallActivity.this, ChatActivity.class);
                        startActivity(intent);
                    }
                } else if (ordernum == 0) {
                    XNTalker_U.noProductParams(VisaRoomSaleHallActivity.this, "1", countryCode);
                    if (Constants.ChatIsOpenLogin) {
                        Utils.startChatActivity(VisaRoomSaleHallActivity.this);
                    } else {
                        intent = new Intent(VisaRoomSaleHallActivity.this, ChatActivity.class);
                        startActivity(intent);
                    }
                } else {//用户有订单
                    XNTalker_U.noProductParams(VisaRoomSaleHallActivity.this, "shouhou", "");
                    if (Constants.ChatIsOpenLogin) {
                        Utils.startChatActivity(VisaRoomSaleHallActivity.this);
                    } else {
                        intent = new Intent(VisaRoomSaleHallActivity.this, ChatActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.salehall_user_layout:
                // Acts only when no user id is stored; a logged-in tap does nothing.
                String userId1 = LoginServer_U.getInstance(VisaRoomSaleHallActivity.this).getUserId();
                if (TextUtils.isEmpty(userId1)) {
                    GoogleGTM_U.sendV3event("visahall", "presell", "login", 0L);
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }
                break;
            case R.id.salehall_more_layout:
                // Logs the tap, then opens the selection page with the current wheel choice.
                GoogleGTM_U.sendV3event("visahall", "presell", "more", 0L);
                intentToVisaCountry(countryData);
                break;
        }
    }

    //region 网络回调
    @Override
    public void onResponse(ResponseVo responseVo) {

        // Dispatches by reply class, since every request shares this listener.
        if (responseVo instanceof UserBaseDataResponseVo) {
            dismissDialog();
            // Loads the avatar only on code 100000 with a payload; a failure keeps the default
            // header image.
            if (100000 == responseVo.getCode()) {// 成功
                UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;
                UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();
                if (userBaseDataResponse != null) {
                    dataTransfer.requestImage(salehall_usericon, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
                }
            }
        } else if (responseVo instanceof GetUserVisaOrderResponseVo) {
            dismissDialog();
            GetUserVisaOrderResponseVo mGetUserVisaOrderResponseVo = (GetUserVisaOrderResponseVo) responseVo;
            if (mGetUserVisaOrderResponseVo.getCode() == 100000) {
                UserVisaOrderResponseData mVisaCountAndHotBannersData = mGetUserVisaOrderResponseVo.getData();
                if (mVisaCountAndHotBannersData == null) {
                    Toast_U.showToast(VisaRoomSaleHallActivity.this, R.string.get_data_failed_str);
                } else {
                    getDisplayData(mVisaCountAndHotBannersData.getTrades());
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof GetHallVisaCountryProductResponseVo) {
            // Product and province replies skip the code check and pass the payload straight on.
            GetHallVisaCountryProductResponseVo countryProductsRespnoseVo = (GetHallVisaCountryProductResponseVo) responseVo;
            final GetHallVisaCountryProductResponseData countryProductsResponseData = countryProductsRespnoseVo.getData();
            initBaseData(countryProductsResponseData);
        } else if (responseVo instanceof GetHallVisaProvinceResponseVo) {
            GetHallVisaProvinceResponseVo visaProvinceResponseVo = (GetHallVisaProvinceResponseVo) responseVo;
            GetHallVisaProvinceResponseData visaProvinceResponseData = visaProvinceResponseVo.getData();
            // A null payload leaves any earlier consular map in place.
            if(visaProvinceResponseData!=null){
                visaConsularList = visaProvinceResponseData.getProvinces();
                GetConsularHashMap();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error,ResponseVo errorVo) {
        // Every failed request ends here, so one toast covers all of them.
        dismissDialog();
        Toast_U.showToast(VisaRoomSaleHallActivity.this, R.string.get_data_failed_str);
    }

    @Override
    protected void onDestroy() {
        // Matches the single registration done in initReceiver.
        if (mLoginBroadCastReceiver != null) {
            unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
    }
    //endregion

    protected String GetMoney(String refPrice) {

        // Drops a zero fraction. Example: "12.00" has fraction "00", which parses to 0, so the
        // value rounds to "12"; "12.50" has fraction 50 and comes back unchanged. With no dot,
        // indexOf gives -1 and the whole string is the fraction, so "12" comes back as it is. Null
        // or empty gives "0". refPrice has to be numeric.
        if (refPrice != null && !refPrice.isEmpty()) {
            double a = Double.parseDouble(refPrice);
            int index = refPrice.indexOf(".");
            String s = refPrice.substring(index + 1, refPrice.length());

            int in = Integer.parseInt(s);
            if (in == 0) {
                long result = Math.round(a);
                refPrice = result + "";
            }
        }else {
            refPrice = "0";
        }

        return refPrice;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(final AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Reads the product at the clicked position from the list's adapter;
            // Constants.isNewVisa chooses the detail page, which gets the product id, country code
            // and country name.
            SaleHallVisaProducts productInfo = ((VisaSaleHallProdAdapter) item_visa_salehall_prod_listview.getAdapter()).getItem(position);
            Intent intent = new Intent();
            if(Constants.isNewVisa){
                intent.setClass(VisaRoomSaleHallActivity.this, NewestVisaDetailWebActivity.class);
            }else{
                intent.setClass(VisaRoomSaleHallActivity.this, NewestVisaDetailActivity.class);
            }
            intent.putExtra("pack_id", productInfo.getProdid());
            intent.putExtra("country_code", countryCode);
            intent.putExtra("country", countryName);
            startActivity(intent);
        }
    };

    /**
     * Assigned in initVisaProdData and updated by the wheel listener.
     */
    private TextView salehall_location_name;

    //region 签证产品排序
    Comparator<SaleHallVisaProducts> comparator = new Comparator<SaleHallVisaProducts>() {
        @Override
        public int compare(SaleHallVisaProducts s1, SaleHallVisaProducts s2) {
            // Orders products by refprice parsed as a float, lowest first, with equal prices
            // returning 0.
            return Float.parseFloat(s1.getRefprice()) < Float.parseFloat(s2.getRefprice()) ? -1:
                    Float.parseFloat(s1.getRefprice()) > Float.parseFloat(s2.getRefprice()) ? 1:0;
        }
    };

    Comparator<SaleHallVisaProducts> comparator_type = new Comparator<SaleHallVisaProducts>() {
        @Override
        public int compare(SaleHallVisaProducts s1, SaleHallVisaProducts s2) {
            // Orders products by type parsed as an int, lowest first, with equal types returning
            // 0.
            return Integer.parseInt(s1.getType()) < Integer.parseInt(s2.getType()) ? -1:
                    Integer.parseInt(s1.getType()) > Integer.parseInt(s2.getType()) ? 1:0;
        }
    };
    //endregion
}
