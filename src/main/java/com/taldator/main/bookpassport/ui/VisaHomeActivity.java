/*
 * Shows the visa home screen: a three-column grid of hot countries, a visa person count and rate,
 * and entry points to country search, the country list, the visa hall and the user's visa orders.
 * On create it first paints cached country and count data from shared preferences. If the network
 * is up, it then fires three requests whose replies all come back through onResponse, which sorts
 * them by response type and refreshes the grid, the count texts or the order list. The order list
 * in visaOrderList is shared by the response handler, the popup's adapter and showSelectOrder,
 * which picks a hint dialog, a direct jump or the popup by its size. A broadcast receiver,
 * registered in initData and unregistered in onDestroy, refetches the orders when user data is
 * refreshed.
 */
package com.taldator.main.bookpassport.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.android.volley.VolleyError;
import com.taldator.adapter.VisaHomeAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DemoItem;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridView;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridViewAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.ui.XNActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetHotCountryResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.GetVisaCountAndHotBannersResponseVo;
import com.taldator.net.response.HotCountryData;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaCountAndHotBannersData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.BlurBuilder;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener and as the ResponseListener of every UpdateResponseImpl it
 * starts, so all network replies arrive in onResponse or onErrorResponse on this activity.
 */
public class VisaHomeActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
    private NoFadingScrollView visa_home_scrollView;

    /**
     * Running position handed to each DemoItem by getItems; it is never reset, so each later call
     * continues numbering from where the previous one stopped.
     */
    private int currentOffset = 0;
    /**
     * Adapter that receives the grid items: either the VisaHomeAdapter itself or the adapter it
     * wraps, as chosen in updateListView.
     */
    private AsymmetricGridViewAdapter<DemoItem> asymmetricAdapter;
    /**
     * Obtained in initData and passed to every VisaHomeAdapter, so it must be set before
     * updateListView runs.
     */
    private DataTransfer mDataTransfer;
    /**
     * Null until initReceiver registers it; onDestroy unregisters only when it is non-null.
     */
    private LoginBroadCastReceiver mLoginBroadCastReceiver;

    /**
     * Trades from the latest order reply; null until that reply arrives, and while null
     * showSelectOrder does nothing even when online.
     */
    private ArrayList<OrderData> visaOrderList;


    /**
     * Built once by initPopWindow and reused on every later call.
     */
    private PopupWindowsView popWindow;
    private NoFadingListView popListViewLayout;

    private TextView visa_people_num_textview;
    private TextView visa_success_rate_textview;
    /**
     * Taken from the launching intent's "isOnClick" extra (default false); onBackPressed uses it
     * to decide whether back goes to the main tab screen.
     */
    private boolean isOnClick;
    private AsymmetricGridView mAsymmetricGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view is built, so onBackPressed has the flag from the start.
        isOnClick = getIntent().getBooleanExtra("isOnClick",false);
        // initView must run before initData, because initData's cache paint writes to the text
        // views and grid looked up here.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen event every time the activity becomes visible, not only on creation.
        GoogleGTM_U.sendV3Screen("visa_home");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        setContentView(R.layout.activity_visa_home_layout);

        TopContent_U.setTopLeftImageView(VisaHomeActivity.this).setOnClickListener(this);
        // Sets the back icon on the left top image; its clicks reach onClick, where the back
        // button id calls onBackPressed.
        TopContent_U.setTopLeftImageViewByRes(VisaHomeActivity.this, R.drawable.back_white).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(VisaHomeActivity.this, R.drawable.tq_icon).setOnClickListener(this);
        TopContent_U.setTopTitleBackgroundColor(VisaHomeActivity.this, getResources().getColor(R.color.light_purple_color));
        TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(VisaHomeActivity.this, getString(R.string.visahomeactivity_visa_banli));

        topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));

        initSearchView();
        visa_people_num_textview = (TextView) findViewById(R.id.visa_people_num_textview);
        visa_success_rate_textview = (TextView) findViewById(R.id.visa_success_rate_textview);

        mAsymmetricGridView = (AsymmetricGridView) findViewById(R.id.listView);
        // Three columns; each country cell is built 1x1 by getItems, so countries fill rows three
        // at a time.
        mAsymmetricGridView.setRequestedColumnCount(3);
        mAsymmetricGridView.setRequestedHorizontalSpacing(Utils.dpToPx(this, 3));
        mAsymmetricGridView.setDebugging(false);
        // The clicked country is read from the tag the adapter puts on the cell's name text, not
        // looked up by position.
        mAsymmetricGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView hot_country_textView = (TextView) view.findViewById(R.id.visa_country_name);
                CountryInfo mCountryInfo = (CountryInfo) hot_country_textView.getTag();

                // A country with an empty name shows a failure toast instead of opening anything.
                if (!TextUtils.isEmpty(mCountryInfo.getCountry())) {
                    String[] locationProvince = Tools_U.getLocationAddress(VisaHomeActivity.this);
                    // Navigation happens only when the location lookup returns exactly two
                    // non-empty parts; in any other case the click does nothing.
                    if (locationProvince != null && locationProvince.length == 2 && !TextUtils.isEmpty(locationProvince[0]) && !TextUtils.isEmpty(locationProvince[1])) {
                        Intent intent = new Intent();

                        GoogleGTM_U.sendV3event("visa", "visa_home_country" ,mCountryInfo.getCountry() , 0L);

                        // Constants.isNewVisa chooses the web-based or the fragment-based
                        // selection screen; both receive the same country_code and country extras.
                        if(Constants.isNewVisa){
                            intent.setClass(VisaHomeActivity.this, VisaSelectWebActivity.class);
                        }else{
                            intent.setClass(VisaHomeActivity.this, VisaSelectFragmentActivity.class);
                        }
                        intent.putExtra("country_code", mCountryInfo.getCountry_code());
                        intent.putExtra("country", mCountryInfo.getCountry());

                        startActivity(intent);
                    }
                } else {
                    Toast_U.showToast(VisaHomeActivity.this, R.string.get_data_failed_str);
                }
            }
        });


        findViewById(R.id.enter_visa_service_button).setOnClickListener(this);

        visa_home_scrollView = (NoFadingScrollView) findViewById(R.id.visa_home_scrollView);

    }

    /**
     * Turns the top search box into a tap target: the cursor is hidden and the input type is
     * TYPE_NULL, so a tap goes to onClick and opens the country search instead of allowing typing.
     * The cancel button is relabelled to open the full country list.
     */
    private void initSearchView() {
        EditText top_search_editText = (EditText) findViewById(R.id.top_search_editText);
        top_search_editText.setOnClickListener(this);
        Button allButton = (Button) findViewById(R.id.top_search_cancel_button);
        top_search_editText.setHint(R.string.visahomeactivity_diqu);
        allButton.setText(R.string.visahomeactivity_all);
        Drawable drawable = getResources().getDrawable(R.drawable.next_purple_image_selector);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without this the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        allButton.setCompoundDrawables(null, null, drawable, null);
        allButton.setVisibility(View.VISIBLE);
        allButton.setOnClickListener(this);

        // The cast assumes the search box sits in a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) top_search_editText.getLayoutParams();
        mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        top_search_editText.setLayoutParams(mLayoutParams);
        top_search_editText.setCursorVisible(false);
        top_search_editText.setInputType(InputType.TYPE_NULL);
        LinearLayout top_search_linearLayout = (LinearLayout) findViewById(R.id.search_layout_include);
        top_search_linearLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        LinearLayout search_edit_linearLayout = (LinearLayout) findViewById(R.id.search_edit_linearLayout);
        search_edit_linearLayout.setBackgroundResource(R.drawable.item_round_white_no_stroke_selector);
        search_edit_linearLayout.setOnClickListener(this);
        findViewById(R.id.top_title_bottom_line).setVisibility(View.GONE);
    }

    /**
     * Order matters: the receiver is registered, mDataTransfer is set for updateListView, the
     * cached data is painted, and only then are requests sent.
     */
    private void initData() {
        initReceiver();

        mDataTransfer = DataTransfer.getDataTransferInstance(this);

        // Cached data is shown first, so the screen has content while requests run or when
        // offline.
        updateBannerView(getTitleCacheData());

        updateListView(getCacheData("hotcountry"));

        // When offline only the cached content is shown and a toast reports the network error; no
        // request is queued for later.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            getHotVisaCountry();
            getVisaCountAndHotBanners();
            getUserVisaOrder(false);
        }else{
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * The null check keeps a repeated call from registering a second receiver.
     */
    private void initReceiver() {
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }


    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                // Refetches orders with the loading dialog shown; the dialog is dismissed in
                // onResponse or onErrorResponse.
                getUserVisaOrder(true);
            }
        }

    }


    /**
     * 获取热门国家缓存。
     */
    private ArrayList<CountryInfo> getCacheData(String sharedPreKey) {
        // Parses the JSON stored under "Country_config" in the preference file named by
        // sharedPreKey; a null parse result makes this return null, which updateListView skips.
        HotCountryData hotCountryData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(this, sharedPreKey, Context.MODE_PRIVATE).getString("Country_config",""), HotCountryData.class);

        ArrayList<CountryInfo>  country_config = null;
        if (hotCountryData != null) {
            country_config = hotCountryData.getCountry_config();
        }
        return country_config;
    }

    /**
     * Reads the cached count data from "cache_home" under "visa_home_data_title"; the result may
     * be null, which updateBannerView tolerates.
     */
    private VisaCountAndHotBannersData getTitleCacheData() {
        VisaCountAndHotBannersData mVisaCountAndHotBannersData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(this, "cache_home", Context.MODE_PRIVATE).getString("visa_home_data_title",""), VisaCountAndHotBannersData.class);

        return mVisaCountAndHotBannersData;
    }

    /**
     * Sends an empty RequestVo; URL_U builds the URL with the app key for the count-and-banners
     * endpoint, and the reply is typed as GetVisaCountAndHotBannersResponseVo so onResponse can
     * route it.
     */
    private void getVisaCountAndHotBanners() {
        RequestVo mRequestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.GET_VISACOUNT_BANNER);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaCountAndHotBannersResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 获取热门国家数据。
     */
    private void getHotVisaCountry() {
        // Sends the md5 stored under "hotcountry" in "country_md5_value" with the request;
        // onResponse redraws only when the reply's is_update is "1".
        String strMd5sum = Sharedpreference_U.getInstance(this, "country_md5_value", Context.MODE_PRIVATE).getString("hotcountry","");
        HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
        HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
        mHotCountryRequestData.setMd5sum(strMd5sum);
        mHotCountryRequestData.setSource("app");
        mHotCountryRequestData.setCountry_count("");
        mHotCountryRequestVo.setData(mHotCountryRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, mHotCountryRequestVo, Constants.GETHOTCOUNTRYFOR152);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetHotCountryResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Does nothing when no user id is logged in; isShowDialog is true only for the receiver's
     * refresh, not for the first load.
     */
    private void getUserVisaOrder(boolean isShowDialog) {
        String userId = LoginServer_U.getInstance(this).getUserId();

        if(!TextUtils.isEmpty(userId)) {
            if(isShowDialog) showDialog();

            UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
            UserAccountRequestData data = new UserAccountRequestData();
            data.setAccount_id(userId);
            mUserAccountRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, mUserAccountRequestVo, Constants.GET_USER_VISA_ORDER_EXTEND);

            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetUserVisaOrderResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }


    /**
     * Takes the first min(maxLength, size) countries as 1x1 cells. Example: with currentOffset 0
     * and 10 countries, positions 0 to 9 are assigned and currentOffset becomes 10; a later call
     * with 5 countries assigns positions 10 to 14. A null list would throw, so callers pass only
     * non-null lists.
     */
    private List<DemoItem> getItems(int maxLength, ArrayList<CountryInfo> countryList) {
        List<DemoItem> items = new ArrayList<DemoItem>();
        int iSize = countryList.size();
        if(iSize < maxLength){
            maxLength = iSize;
        }
        for (int i = 0; i < maxLength; i++) {
             DemoItem item = new DemoItem(1, 1, currentOffset + i,countryList.get(i));
             items.add(item);
        }
        currentOffset += maxLength;
        return items;
    }

    /**
     * 处理弹出窗口模糊背景。
     *
     * @param dialog Dialog窗口。
     * @param gravity 窗口方向。
     */
    private void blurBackground(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        params.gravity = gravity;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // 背景模糊处理。
        BlurBuilder mBlurBuilder = new BlurBuilder(this);
        Bitmap image = mBlurBuilder.getScreenBlur(visa_home_scrollView.getRootView());
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), image));
    }

    /**
     * Inflates the popup and its list only once. The click listener on contentTextView is set on
     * every call, replacing the previous one, and it only dismisses the popup.
     */
    private void initPopWindow(){
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_visa_order_layout, null);
            popListViewLayout = (NoFadingListView) view.findViewById(R.id.common_listView);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
        }

        TextView contentTextView = (TextView) popWindow.findViewById(R.id.contentTextView);
        contentTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }


    /**
     * Centered hint dialog with a blurred background: the right button dismisses it and opens the
     * country list; the left button only dismisses.
     */
    private void showHintDialog(){
        MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.visahomeactivity_xiaobai_notice), getString(R.string.visahomeactivity_qin), getString(R.string.visahomeactivity_return), getString(R.string.visahomeactivity_buy_visa));
        blurBackground(dialog, Gravity.CENTER);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();

                Intent intent = new Intent(VisaHomeActivity.this, CountryListNewActivity.class);
                startActivity(intent);
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Routes by the number of orders: none shows the hint dialog, one opens that order directly,
     * and two or more show the blurred bottom popup list. Offline it shows a failure toast; with
     * no order reply yet (null list) it does nothing.
     */
    private void showSelectOrder() {
        if(NetWorkInfo_U.isNetworkAvailable(this)) {
        	if(visaOrderList != null){
        		if(visaOrderList.size() == 0){
        			showHintDialog();
        		}else if(visaOrderList.size() == 1){
        			intentToVisaRoom(visaOrderList.get(0));
                }else{
        			initPopWindow();
                    blurBackground(popWindow, Gravity.BOTTOM);
                    popWindow.show();
                }
        	}
        }else{
        	Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    /**
     * Keeps the popup list in step with visaOrderList: the first call creates the adapter, and
     * later calls swap the data into the existing one. Because of this the popup is ready before
     * showSelectOrder needs it.
     */
    private void updataVisaOrder() {
        if (visaOrderList != null) {
            initPopWindow();
            // The cast holds because popListViewLayout is only ever given a VisaOrderAdapter here.
            VisaOrderAdapter mVisaOrderAdapter = (VisaOrderAdapter) popListViewLayout.getAdapter();
            if (mVisaOrderAdapter == null) {
                popListViewLayout.setAdapter(new VisaOrderAdapter(this, visaOrderList));
            } else {
                mVisaOrderAdapter.updateAdapter(visaOrderList);
            }
        }
    }

    /**
     * Each call builds a new VisaHomeAdapter with an empty list and then appends all countries
     * through asymmetricAdapter. Unwrapping handles the case where VisaHomeAdapter wraps the real
     * AsymmetricGridViewAdapter. A null list leaves the current grid as it is.
     */
    private void updateListView(ArrayList<CountryInfo> countryList) {
        if (countryList != null) {
            VisaHomeAdapter adapter = new VisaHomeAdapter(this, mDataTransfer, mAsymmetricGridView, new ArrayList<DemoItem>());
            if (adapter instanceof WrapperListAdapter) {
                asymmetricAdapter = (AsymmetricGridViewAdapter<DemoItem>) ((WrapperListAdapter) adapter).getWrappedAdapter();
            } else {
                asymmetricAdapter = adapter;
            }
            asymmetricAdapter.appendItems(getItems(countryList.size(), countryList));
            mAsymmetricGridView.setAdapter(adapter);
            //更新scrollview的高度
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    visa_home_scrollView.setListViewHeightBasedOnChildren(mAsymmetricGridView);
                }
            },200);
        }
    }

    /**
     * Fills the person count and success rate texts from the data; null data leaves both texts
     * unchanged.
     */
    private void updateBannerView(VisaCountAndHotBannersData mVisaCountAndHotBannersData) {
        if (mVisaCountAndHotBannersData != null) {
            ArrayList<MainItemData> banners = mVisaCountAndHotBannersData.getBanners();
            MainItemData mBannerInfo = null;
            if (banners != null && banners.size() > 0) {
                mBannerInfo = banners.get(0);
                mBannerInfo.getImage();

            }
            visa_people_num_textview.setText(mVisaCountAndHotBannersData.getVisaPersonNum());
            visa_success_rate_textview.setText(mVisaCountAndHotBannersData.getVisaRate());
        }
    }

    /**
     * Opens the order's welcome screen with the trade id, the order id as "sub_order_sn" and the
     * country code.
     */
    private void intentToVisaRoom(OrderData orderData){
        Intent i = new Intent(VisaHomeActivity.this, VisaWelcomeActvity.class);
        i.putExtra("tradeId", orderData.getTrade_id());
        i.putExtra("sub_order_sn", orderData.getOrder_id());
        i.putExtra("country_code", orderData.getCountry_code());
        startActivity(i);
    }

    /**
     * Dismisses the popup first, then opens the order stored in the tag that getView set on the
     * row's name text.
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
            TextView visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);
            OrderData orderData = (OrderData) visa_order_name_textView.getTag();
           intentToVisaRoom(orderData);

        }
    };

    /**
     * The receiver is unregistered before super.onDestroy so no refresh broadcast reaches a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (mLoginBroadCastReceiver != null) {
            unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Lists visa orders in the popup. It holds the list it is given (mData = data), so it reads
     * whatever visaOrderList referenced when it was set or updated.
     */
    private class VisaOrderAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private ArrayList<OrderData> mData;

        public VisaOrderAdapter(Context mContext, ArrayList<OrderData> data) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(ArrayList<OrderData> data) {
            mData = data;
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
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_select_visa_order, parent, false);
                viewHolder.visa_order_status_textView = (TextView) convertView.findViewById(R.id.visa_order_status_textView);
                viewHolder.visa_order_name_textView = (TextView) convertView.findViewById(R.id.visa_order_name_textView);
                viewHolder.visa_order_price_textView = (TextView) convertView.findViewById(R.id.visa_order_price_textView);
                viewHolder.visa_order_time_textView = (TextView) convertView.findViewById(R.id.visa_order_time_textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OrderData mOrderData = mData.get(position);
            // The order is tagged on the name view so onPopListViewItemClick can get it back from
            // the clicked row.
            viewHolder.visa_order_name_textView.setTag(mOrderData);
            String status = mOrderData.getTrade_status();           
            // Status "1", "2" and "3" each set their own label and background; any other value
            // leaves the status view's text and background untouched.
            if (String_U.equal(status, "1")) {
                viewHolder.visa_order_status_textView.setText(R.string.visahomeactivity_weibanli);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, getResources().getDrawable(R.drawable.visa_status_waiting_deal));
            } else if (String_U.equal(status, "2")) {
                viewHolder.visa_order_status_textView.setText(R.string.visahomeactivity_banlizhong);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, getResources().getDrawable(R.drawable.visa_status_is_dealing));
            } else if (String_U.equal(status, "3")) {
                viewHolder.visa_order_status_textView.setText(R.string.visahomeactivity_finish);
                SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView, getResources().getDrawable(R.drawable.visa_status_complete));
            }
            viewHolder.visa_order_name_textView.setText(mOrderData.getTrade_name());
            // Joins the count label, the order's number, the order-id label and the trade id into
            // one line.
            viewHolder.visa_order_price_textView.setText(getString(R.string.visahomeactivity_count) + mOrderData.getNumber() + getString(R.string.visahomeactivity_orderid) + mOrderData.getTrade_id());
            viewHolder.visa_order_time_textView.setText(mOrderData.getCreate_time());
            return convertView;
        }

    }

    private class ViewHolder {
        private TextView visa_order_status_textView;
        private TextView visa_order_name_textView;
        private TextView visa_order_price_textView;
        private TextView visa_order_time_textView;
    }

    /**
     * Every reply first dismisses the loading dialog, even when none was shown, then is dispatched
     * by its response class.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetHotCountryResponseVo) {
            GetHotCountryResponseVo mHotCountryResponseVo = (GetHotCountryResponseVo) responseVo;
            // Only code 100000 leads to data handling; any other code goes to toastError.
            if (mHotCountryResponseVo.getCode() == 100000) {
                HotCountryData mHotCountryData = mHotCountryResponseVo.getData();
                if (mHotCountryData == null) {
                    Toast_U.showToast(this,  R.string.get_data_failed_str);
                } else {
                    ArrayList<CountryInfo> country_config = mHotCountryData.getCountry_config();
                    // The grid is refreshed and update(this, "NewMainActivity") is called only
                    // when is_update is "1"; otherwise the cached grid drawn in initData stays.
                    if (String_U.equal(mHotCountryData.getIs_update(), "1")) {
                        mHotCountryResponseVo.update(this, "NewMainActivity");
                        updateListView(country_config);
                    }

                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof GetVisaCountAndHotBannersResponseVo) {
            GetVisaCountAndHotBannersResponseVo mVisaCountAndHotBannersResponseVo = (GetVisaCountAndHotBannersResponseVo) responseVo;
            if (mVisaCountAndHotBannersResponseVo.getCode() == 100000) {
                VisaCountAndHotBannersData mVisaCountAndHotBannersData = mVisaCountAndHotBannersResponseVo.getData();
                // update is called whenever the code matches, before the null check on the data.
                mVisaCountAndHotBannersResponseVo.update(this);
                if (mVisaCountAndHotBannersData != null) {
                    updateBannerView(mVisaCountAndHotBannersData);
                } else {
                    Toast_U.showToast(this,  R.string.get_data_failed_str);
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof GetUserVisaOrderResponseVo) {
            GetUserVisaOrderResponseVo mVisaCountAndHotBannersResponseVo = (GetUserVisaOrderResponseVo) responseVo;
            if (mVisaCountAndHotBannersResponseVo.getCode() == 100000) {
                UserVisaOrderResponseData mVisaCountAndHotBannersData = mVisaCountAndHotBannersResponseVo.getData();
                if (mVisaCountAndHotBannersData == null) {
                    Toast_U.showToast(this,  R.string.get_data_failed_str);
                }else {
                    // Replaces visaOrderList with the new trades; if getTrades returns null,
                    // updataVisaOrder does nothing and showSelectOrder stays inert.
                    visaOrderList = mVisaCountAndHotBannersData.getTrades();
                	updataVisaOrder();
				}

            } else {
                toastError();
            }
        } else {
            Toast_U.showToast(this,  R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                startActivity(new Intent(VisaHomeActivity.this, XNActivity.class));
                break;
            // Opens the country list in search mode via the "is_search" extra after logging the
            // search event.
            case R.id.top_search_editText: {//搜索签证国家。
            	GoogleGTM_U.sendV3event("visa", "visa_home" ,"country_search" , 0L);
                Intent mIntent = new Intent(VisaHomeActivity.this, CountryListNewActivity.class);
                mIntent.putExtra("is_search", true);
                startActivity(mIntent);
                break;
            }
            case R.id.top_search_cancel_button://查看全部国家。
                startActivity(new Intent(VisaHomeActivity.this, CountryListNewActivity.class));
                break;
            case R.id.enter_visa_service_button:
            	GoogleGTM_U.sendV3event("visa", "visa_home" ,"visahall" , 0L);
                startActivity(new Intent(this, VisaRoomCollectFragmentActivity.class));
                break;
            default:
                break;
        }
    }

	@Override
	public void onBackPressed() {
		if(isOnClick){
			Intent intent = new Intent(this,NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick",true);
			startActivity(intent);
			this.finish();
		}else{
			super.onBackPressed();
		}
	}
}
