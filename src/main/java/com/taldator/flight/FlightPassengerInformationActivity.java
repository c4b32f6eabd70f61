/*
 * Shows the signed-in user's saved travellers so one can be picked for a flight booking. The list
 * is fetched from the server, and tapping a row opens AddFlightPersonActivity with a
 * FlightPassenagerData built from that row. Edit mode shows a delete button, and deletion sends
 * one request per checked row. Fetch and delete results both come back to this activity's
 * onResponse and onErrorResponse, which tell them apart by response type. Those handlers refresh
 * the list through shippingAddressList, the edit flag and the list's adapter. The list is
 * refetched when the activity returns with result code 9.
 */
package com.taldator.flight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.MainApp;
import com.taldator.main.view.observableview.XListView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DelPassengerInfRequestData;
import com.taldator.net.request.DelPassengerInfRequestVo;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.request.Travelers;
import com.taldator.net.response.GetDelPasesengerInfResponseVo;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.OrderServiceDetailTradesTraveler;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener and network listener. Every GeneralResponseImpl created here is
 * given this instance, so the list-fetch and delete callbacks share onResponse and
 * onErrorResponse.
 */
@SuppressLint("UseSparseArrays")
public class FlightPassengerInformationActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    /**
     * Log tag used by the Log_U calls in this class.
     */
    private String                           tag                  = "PassengerInformationActivity";

    private ImageButton                      backImgBtn;
    private Button                           bottom_button;
    /**
     * Holds the wrapped header with the "add traveller" row, the passenger rows from
     * ShippingAddressAdapter, and a spacer footer.
     */
    private NoFadingListView shipping_address_listview;
    /**
     * Passenger records from the last fetch whose response data was non-null, replaced on each
     * such fetch. While this is still null, updateListView creates no adapter.
     */
    private ArrayList<PassengerInfData> shippingAddressList;
    private View                             headerView, footerView;
    /**
     * Switches the screen between browse mode and edit mode. Browse mode shows the header and
     * right title, and rows open the editor. Edit mode shows the delete button and footer, shows
     * row select layouts and ignores row taps. It is reset to false after the last delete response
     * succeeds.
     */
    private boolean isEdit = false;
    /**
     * Read from the "isSelect" extra. onActivityResult can overwrite it with the returned intent's
     * extra.
     */
    private boolean                          isSelect             = false;
    /**
     * When non-null, the add row is left out of the header and each newly inflated row hides its
     * select layout.
     */
    private String                           isSelected_Traveler_Id;                                  //已经选中的传过来的旅客Id
    /**
     * Keyed by adapter position and refilled on every list update, so a position from an older
     * list is overwritten by the new one.
     */
    private Map<Integer, Boolean>            isSelected;                                               //是否已选中
    /**
     * True only while the list's scroll state is 0; any other state sets it false.
     */
    private boolean                          isScrool             = true;
    /**
     * Read from the "hashMap" extra, and only when isSelect is true.
     */
    private HashMap<Integer, OrderServiceDetailTradesTraveler> travelerMap;                                      //旅客散列
    private ArrayList<Travelers>             travelerslist;
    private TextView                         titleLeftTextView;
    private TextView                         titleRightTextView;

    /**
     * Passenger passed in under "flight_passenger". It is forwarded unchanged to the add screen,
     * and its age type is copied when a saved row is tapped.
     */
    private FlightPassenagerData             mFlight;
    /**
     * Rebuilt from scratch on every row tap, so no fields carry over from a previous tap.
     */
    private FlightPassenagerData             mFlightPassengerData;
    //为机票准备
    private String[] IDCardArray={MainApp.getInstance().getString(R.string.addflightpersonactivity_passport)};
    /**
     * Order matters: getCardType maps id n to index n - 1. Id 1 gives the first entry and id 5 the
     * last; any other id gives null.
     */
    private final String[]                        CardArray            = {FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_shenfen_card),
            FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_passport), FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_gangaotai),
            FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_taiwan), FreeTripApp.getInstance().getString(R.string.passengerinformationactivity_other)};

    /**
     * Search conditions from the "searchCondition_data" extra. Only the destination city is read
     * here.
     */
    private GetFlightSearchRequestData       search_condtion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because updateEditStatus in initData uses the views
        // and the header and footer created in initView.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name on every start, so returning from the add screen reports it
        // again.
        GoogleGTM_U.sendV3Screen("common_traveller");
    }

    /**
     * Builds the title bar, the list with its header and footer, and the hidden delete button, and
     * reads the selection extras first because the header depends on them.
     */
    private void initView() {
        setContentView(R.layout.activity_user_data_list);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect) {
            // Both branches load the same map. They differ only in whether a preselected traveller
            // id is kept; an empty or missing id becomes null.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("traveler_id"))) {
                isSelected_Traveler_Id = getIntent().getStringExtra("traveler_id");
                travelerMap = (HashMap<Integer, OrderServiceDetailTradesTraveler>) getIntent().getSerializableExtra("hashMap");
            } else {
                isSelected_Traveler_Id = null;
                travelerMap = (HashMap<Integer, OrderServiceDetailTradesTraveler>) getIntent().getSerializableExtra("hashMap");
            }
        }
        // This center title is replaced further down by the select-traveller title, so only the
        // second text is shown.
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.passengerinformationactivity_lvkexinxi));
        // The left text view is created and given the click listener, but setTitleDrawable hides
        // it right away.
        titleLeftTextView = TopContent_U.setTopLeftTitleTextView(this, getString(R.string.passengerinformationactivity_cancle));
        titleLeftTextView.setOnClickListener(this);
        backImgBtn = TopContent_U.setTopLeftImageView(this);
        backImgBtn.setOnClickListener(this);

        shipping_address_listview = (NoFadingListView) findViewById(R.id.user_data_list_listview);
        // Of the three callbacks, only the state change is used, to track whether the list is
        // idle.
        shipping_address_listview.setOnScrollListener(new XListView.OnXScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is AbsListView.SCROLL_STATE_IDLE; flinging and touch scrolling both clear the
                // flag.
                if (scrollState == 0) {
                    isScrool = true;
                } else {
                    isScrool = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onXScrolling(View view) {

            }

        });

        // Shows the back image button and hides the left text, whatever the argument.
        setTitleDrawable(true);
        // The header is inflated with no parent, so its layout params are set explicitly below.
        headerView = LayoutInflater.from(this).inflate(R.layout.custom_add_contact_linearlayout, null);
        LinearLayout addvisapersonRelativelayout = (LinearLayout) headerView.findViewById(R.id.addvisapersonRelativelayout);
        TextView addvisapersonText = (TextView) headerView.findViewById(R.id.addvisapersonText);
        addvisapersonText.setText(R.string.passengerinformationactivity_add_chuxingren);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.passengerinformationactivity_select_chuxingren));
        // Created with empty text. updateEditStatus only toggles its visibility.
        titleRightTextView = TopContent_U.setTopRightTitleTextView(this, "");
        addvisapersonRelativelayout.setOnClickListener(this);
        // headerView goes inside a wrapper, and the wrapper is added as the header even when
        // headerView is left out. The list therefore always has one header view.
        LinearLayout headerLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lpHeader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int iPadding = (int) this.getResources().getDimension(R.dimen.menu_item_padding);
        lpHeader.topMargin = iPadding;
        headerLinearLayout.setPadding(0, 0, 0, iPadding);
        headerView.setLayoutParams(lpHeader);
        // The add row is left out only in select mode with a preselected traveller. For example,
        // isSelect true with traveler_id "12" gives an empty wrapper.
        if (isSelect) {
            if (isSelected_Traveler_Id == null) {
                headerLinearLayout.addView(headerView);
            }
        } else {
            headerLinearLayout.addView(headerView);
        }
        // The header and footer are added here, before updateListView sets the adapter; older
        // ListView versions accept addHeaderView only before setAdapter.
        shipping_address_listview.addHeaderView(headerLinearLayout);
        bottom_button = (Button) findViewById(R.id.bottom_button);

        bottom_button.setBackgroundResource(R.drawable.button_red_selector);

        bottom_button.setTextColor(getResources().getColor(android.R.color.white));
        LinearLayout order_deal_check_detatil_linearLayout = (LinearLayout) findViewById(R.id.order_deal_check_detatil_linearLayout);
        // Measuring with unspecified specs (0) gives the bottom bar's natural height before layout
        // has run.
        order_deal_check_detatil_linearLayout.measure(0, 0);
        footerView = new View(this);
        LinearLayout footerLineraLayout = new LinearLayout(this);
        // The footer is as tall as the bottom bar, which gives the list that much extra scroll
        // room at its end.
        LinearLayout.LayoutParams lpFooter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, order_deal_check_detatil_linearLayout.getMeasuredHeight());
        footerLineraLayout.setPadding(0, 0, 0, iPadding);
        footerView.setLayoutParams(lpFooter);
        footerLineraLayout.addView(footerView);
        shipping_address_listview.addFooterView(footerLineraLayout);
        // The delete button starts hidden; updateEditStatus shows it only in edit mode.
        bottom_button.setText(R.string.passengerinformationactivity_del);
        bottom_button.setOnClickListener(this);
        bottom_button.setVisibility(View.GONE);
    }

    /**
     * Reads the booking extras, picks the ID document choices, sets browse or edit mode, then
     * starts the first fetch.
     */
    private void initData() {
        search_condtion = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");
        mFlight = (FlightPassenagerData) getIntent().getSerializableExtra("flight_passenger");
        if (search_condtion != null) {
            String departureCode;
            departureCode = search_condtion.getToCity();
            // TextUtils.isEmpty also covers null, so the first check adds nothing.
            if (departureCode != null && !TextUtils.isEmpty(departureCode)) {

                // Only when the destination code equals one of these three string resources is the
                // single-entry document list widened to three entries.
                if (departureCode.equals(getString(R.string.addflightpersonactivity_tpe)) || departureCode.equals(getString(R.string.addflightpersonactivity_mfm))
                        || departureCode.equals(getString(R.string.addflightpersonactivity_hkg))) {
                    IDCardArray = new String[]{getString(R.string.addflightpersonactivity_passport), getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer), getString(R.string.addflightpersonactivity_taiwan_passer)};
                }

            }
        }

        // Runs before the fetch, so the screen already shows the right mode while the loading
        // dialog is up.
        updateEditStatus();
        getPassengerInf();
    }

    /**
     * Calls with true and with false leave the same state: back image visible, left text hidden.
     */
    private void setTitleDrawable(boolean isShowDrawable) {
        backImgBtn.setVisibility(View.VISIBLE);
        titleLeftTextView.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog and sends the current user id to the passenger-list endpoint. The
     * reply reaches onResponse as a GetPassenegerInfResponseVo; that handler and onErrorResponse
     * dismiss the dialog.
     */
    private void getPassengerInf() {
        showDialog();

        final GetPassengerInfRequestVo getPassengerInfRequestVo = new GetPassengerInfRequestVo();
        Passengerinf passengerinf = new Passengerinf();
        passengerinf.setUid(LoginServer_U.getInstance(FlightPassengerInformationActivity.this).getUserId());
        getPassengerInfRequestVo.setData(passengerinf);

        // URL_U.assemURL builds the URL from the request object. The same call is repeated inside
        // onUpdateUrl so GeneralResponseImpl can rebuild it from that request on demand.
        String url = URL_U.assemURL(FlightPassengerInformationActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);

        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, getPassengerInfRequestVo,
                new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(FlightPassengerInformationActivity.this, getPassengerInfRequestVo, Constants.GET_PASSENGER_INFORMATION);
                    }
                }, GetPassenegerInfResponseVo.class);

        mMemberResponseImpl.startNet(url);
    }

    /**
     * Deletes each row checked in the adapter, one request per row, after the user confirms in
     * tipDelete. If nothing is checked, only a toast is shown and no request is sent.
     */
    private void deletePassengerInf() {
        ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
        ArrayList<PassengerInfData> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();

        int iSize = arrShippingAddress.size();
        if (iSize < 1) {
            Toast_U.showToast(FlightPassengerInformationActivity.this, getString(R.string.passengerinformationactivity_select_del));
        } else {
            // One dialog covers the whole batch. Each response dismisses it, so it closes after
            // the first reply.
            showDialog();

            for (int i = 0; i < iSize; i++) {
                final DelPassengerInfRequestVo delPassengerInfRequestVo = new DelPassengerInfRequestVo();
                DelPassengerInfRequestData delAddressRequestData = new DelPassengerInfRequestData();
                // The index is the row's position within the checked list, not within the full
                // list. The response handlers use it to detect the last request.
                delAddressRequestData.setIndex(i);
                delAddressRequestData.setPassengerId(arrShippingAddress.get(i).getId());
                Log_U.Log_i(tag, "arrShippingAddress.get(i).getId():" + arrShippingAddress.get(i).getId());
                // Each request carries the user id alongside the passenger id.
                delAddressRequestData.setUid(LoginServer_U.getInstance(FlightPassengerInformationActivity.this).getUserId());
                delPassengerInfRequestVo.setData(delAddressRequestData);

                String url = URL_U.assemURL(FlightPassengerInformationActivity.this, delPassengerInfRequestVo, Constants.GET_DELETE_PASSENGER_INF);

                GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, delPassengerInfRequestVo,
                        new OnUpdateUrlListener() {
                            @Override
                            public String onUpdateUrl() {
                                return URL_U.assemURL(FlightPassengerInformationActivity.this, delPassengerInfRequestVo, Constants.GET_DELETE_PASSENGER_INF);
                            }
                        }, GetDelPasesengerInfResponseVo.class);

                mMemberResponseImpl.startNet(url);
            }
        }
    }

    /**
     * Shows the controls of the current mode. The header and right title are shown only in browse
     * mode, the delete button and spacer footer only in edit mode.
     */
    private void updateEditStatus() {
        if (isEdit) {
            titleRightTextView.setVisibility(View.GONE);
            setTitleDrawable(false);
            bottom_button.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
        } else {
            titleRightTextView.setVisibility(View.VISIBLE);
            setTitleDrawable(true);
            bottom_button.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the mode controls, then either creates the adapter on the first call or hands it the
     * new list. In select mode it first refills isSelected.
     */
    private void updateListView() {
        updateEditStatus();
        if (shippingAddressList != null) {
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();

            if (mShippingAddressAdapter == null) {
                // The map marks only the row whose id equals the preselected id. For example, ids
                // ["a","b","c"] with "b" preselected give {0:false, 1:true, 2:false}, and with no
                // preselected id every entry is false.
                if (isSelect) {
                    if (isSelected == null) {
                        isSelected = new HashMap<Integer, Boolean>();
                    }
                    for (int i = 0; i < shippingAddressList.size(); i++) {
                        if (isSelected_Traveler_Id != null) {
                            if (isSelected_Traveler_Id.equals(shippingAddressList.get(i).getId())) {
                                isSelected.put(i, true);
                            } else {
                                isSelected.put(i, false);
                            }
                        } else {
                            isSelected.put(i, false);
                        }
                    }
                }
                // The adapter keeps a reference to shippingAddressList itself, not a copy.
                shipping_address_listview.setAdapter(new ShippingAddressAdapter(this, shippingAddressList, isEdit));
            } else {
                if (isSelect) {
                    if (isSelected == null) {
                        isSelected = new HashMap<Integer, Boolean>();
                    }
                    for (int i = 0; i < shippingAddressList.size(); i++) {
                        if (isSelected_Traveler_Id != null) {
                            if (isSelected_Traveler_Id.equals(shippingAddressList.get(i).getId())) {
                                isSelected.put(i, true);
                            } else {
                                isSelected.put(i, false);
                            }
                        } else {
                            isSelected.put(i, false);
                        }
                    }
                }
                // updateAdapter also clears every checked flag, because old positions may point to
                // different passengers in the new list.
                mShippingAddressAdapter.updateAdapter(shippingAddressList, isEdit);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 triggers a refetch, whatever the request code, so both launches with
        // 101 are handled the same way. data must be non-null here.
        if (resultCode == 9) {
            isSelect = data.getBooleanExtra("isSelect", false);
            getPassengerInf();
            Log_U.Log_i(tag, "resultCode" + data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bottom_button:
                // The delete button only sends an analytics event and opens the confirmation
                // dialog; deletion waits for the confirm button.
                GoogleGTM_U.sendV3event("user_center","traveler","delete", 0L);
                tipDelete();
                break;
            case R.id.top_title_back_left_imageButton:
            case R.id.top_title_left_textView:
                onBackPressed();
                break;
            case R.id.addvisapersonRelativelayout:
                GoogleGTM_U.sendV3event("user_center","traveler","add", 0L);
                // The extra defaults to -1 when the caller did not send it, and is forwarded
                // unchanged.
                int intValue = getIntent().getIntExtra("position_travel", -1);

                // This reads the same "searchCondition_data" extra that initData stored in
                // search_condtion.
                GetFlightSearchRequestData search_condition = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");
                intent = new Intent(FlightPassengerInformationActivity.this, AddFlightPersonActivity.class);
                intent.putExtra("flight_passenger", mFlight);
                intent.putExtra("searchCondition_data", search_condition);
                intent.putExtra("position_travel", intValue);

                // The result of this launch comes back through onActivityResult, which refetches
                // only on result code 9.
                startActivityForResult(intent, 101);
                break;
            default:
                break;
        }
    }

    /**
     * A toast is shown only when a response object exists, but the dialog is always dismissed. For
     * a failed delete, the list is refetched when the failing request's index equals the last
     * position of the full passenger list.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        if (responseVo != null) {
            toastError();
        }
        dismissDialog();
        if (responseVo instanceof GetDelPasesengerInfResponseVo) {
            // Delete responses are only produced by requests built in deletePassengerInf, so the
            // cast matches the request type.
            DelPassengerInfRequestVo mDelAddressRequestVo = (DelPassengerInfRequestVo) requestVo;
            DelPassengerInfRequestData data = mDelAddressRequestVo.getData();
            Log_U.Log_i("onErrorResponse ", "GetDelAddressResponseVo-->> index=" + data.getIndex());
            if (data.getIndex() == shippingAddressList.size() - 1) {
                getPassengerInf();
            }
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Dismisses the loading dialog before the response type is checked, so it closes for every
        // successful response.
        dismissDialog();
        if (responseVo instanceof GetPassenegerInfResponseVo) {
            GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;

            // Data is read only when the code is 100000; any other code gives the generic error
            // toast.
            if (getPassenegerInfResponseVo.getCode() == 100000) {
                PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();

                if (passengerResponseInfData != null) {
                    // Replaces the whole list, so rows deleted on the server disappear after this
                    // refresh.
                    shippingAddressList = passengerResponseInfData.getList();

                    updateListView();
                } else {
                    // A response with code 100000 but no data leaves the current list unchanged.
                    Toast_U.showToast(FlightPassengerInformationActivity.this, R.string.get_data_failed_str);
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof GetDelPasesengerInfResponseVo) {
            GetDelPasesengerInfResponseVo getDelPasesengerInfResponseVo = (GetDelPasesengerInfResponseVo) responseVo;

            if (getDelPasesengerInfResponseVo.getCode() == 100000) {
                DelPassengerInfRequestVo mDelAddressRequestVo = (DelPassengerInfRequestVo) requestVo;
                DelPassengerInfRequestData data = mDelAddressRequestVo.getData();
                Log_U.Log_v("onResponse", "GetDelAddressResponseVo-->> index=" + data.getIndex());
                // The checked items are read again to find the size of the delete batch. For
                // example, three checked rows send indices 0, 1 and 2, and only the reply for
                // index 2 triggers the refresh.
                ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
                ArrayList<PassengerInfData> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();
                int iSize = arrShippingAddress.size();
                Log_U.Log_v("del", "GetDelAddressResponseVo-->> del iSize=" + iSize);
                if (data.getIndex() == iSize - 1) {
                    // Cleared before the refetch so that updateListView, run from the next
                    // successful fetch, returns the screen to browse mode.
                    isEdit = false;
                    getPassengerInf();
                }
            }

        } else {
            // Any other response type only shows the generic failure toast.
            Toast_U.showToast(FlightPassengerInformationActivity.this, R.string.get_data_failed_str);
        }

    }

    /**
     * Inner adapter for passenger rows. It reads the activity's preselected id, card names and
     * mFlight, and keeps per-position checked flags that last until the next updateAdapter.
     */
    private class ShippingAddressAdapter extends BaseAdapter {
        private LayoutInflater              mLayoutInflater;
        private ArrayList<PassengerInfData> mData;
        private SparseBooleanArray mSparseBooleanArray;
        boolean                             isEdit               = false;

        /**
         * The checkbox tag must hold the row position as an Integer; a null tag would throw when
         * unboxed. The position is the key into the checked flags read by getCheckedItems.
         */
        private CompoundButton.OnCheckedChangeListener mCheckedChangeListener   = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log_U.Log_d("tagtag", String.valueOf(buttonView.getTag()));
                mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
            }
        };

        public ShippingAddressAdapter(Context context, ArrayList<PassengerInfData> shippingAddressList, boolean isEdit) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = shippingAddressList;

            this.isEdit = isEdit;
        }

        /**
         * Clears the checked flags before swapping data, so a checked position from the old list
         * never selects a passenger in the new one.
         */
        public void updateAdapter(ArrayList<PassengerInfData> data, boolean isEdit) {
            mSparseBooleanArray.clear();
            mData = data;
            this.isEdit = isEdit;
            notifyDataSetChanged();
        }

        /**
         * Collects the rows whose position is flagged true, in list order. SparseBooleanArray.get
         * returns false for positions never set, so with flags {1:true, 3:false} over four rows
         * only row 1 is returned.
         */
        public ArrayList<PassengerInfData> getCheckedItems() {
            ArrayList<PassengerInfData> mTempArry = new ArrayList<PassengerInfData>();

            for (int i = 0; i < mData.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mData.get(i));
                }
            }

            return mTempArry;
        }

        @Override
        public int getCount() {
            // mData must be non-null; initial creation happens only after updateListView has
            // checked the list for null.
            return mData.size();
        }

        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across list updates.
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShippingAddressViewHolder viewHolder;
            // The view holder is created only for new views. The select layout is hidden at
            // inflation when a traveller was preselected, and reused views keep that state.
            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flight_edit_passenger_inf_list, parent, false);
                viewHolder.select_LinearLayout = (LinearLayout) convertView.findViewById(R.id.select_LinearLayout);
                if (isSelected_Traveler_Id != null) {
                    viewHolder.select_LinearLayout.setVisibility(View.GONE);
                }
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.item_passenger_sex = (TextView) convertView.findViewById(R.id.item_passenger_sex);
                viewHolder.item_passenegr_card_num = (TextView) convertView.findViewById(R.id.item_passenegr_card_num);
                viewHolder.item_passenegr_card_type = (TextView) convertView.findViewById(R.id.item_passenegr_card_type);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }

            final PassengerInfData mShippingAddressInfo = getItem(position);
            if (null != mShippingAddressInfo) {
                // Shows the surname field, a space, then the given-name field.
                viewHolder.name_textview.setText(mShippingAddressInfo.getE_xing() + " " + mShippingAddressInfo.getE_name());
                // getSex() must be non-null. "1" shows 男 (male) and any other value shows 女
                // (female).
                if (mShippingAddressInfo.getSex().equals("1")) {
                    viewHolder.item_passenger_sex.setText("男");
                } else {
                    viewHolder.item_passenger_sex.setText("女");
                }
                // The document shown is picked in order: a non-empty passport number shows 护照
                // (passport) with that number; otherwise the first certificate; with neither, both
                // fields are hidden.
                if(mShippingAddressInfo.getPassport_no()!=null&&!mShippingAddressInfo.getPassport_no().equals("")){
                    viewHolder.item_passenegr_card_type.setVisibility(View.VISIBLE);
                    viewHolder.item_passenegr_card_num.setVisibility(View.VISIBLE);
                    viewHolder.item_passenegr_card_type.setText("护照");
                    viewHolder.item_passenegr_card_num.setText(mShippingAddressInfo.getPassport_no());
                }else if(mShippingAddressInfo.getCertificates()!=null&&mShippingAddressInfo.getCertificates().size()>0){
                    viewHolder.item_passenegr_card_type.setVisibility(View.VISIBLE);
                    viewHolder.item_passenegr_card_num.setVisibility(View.VISIBLE);
                    // id_type must be numeric, or parseInt throws. It maps through CardArray, so
                    // "2" shows the second entry, and a value outside 1 to 5 gives null text.
                    viewHolder.item_passenegr_card_type.setText(getCardType(Integer.parseInt(mShippingAddressInfo.getCertificates().get(0).getId_type()),CardArray));
                    viewHolder.item_passenegr_card_num.setText(mShippingAddressInfo.getCertificates().get(0).getId_num());
                }else {
                    viewHolder.item_passenegr_card_type.setVisibility(View.GONE);
                    viewHolder.item_passenegr_card_num.setVisibility(View.GONE);
                }
            }

            // Edit mode shows the select layout, hides the arrow and disables the row. These
            // changes are not undone when the view is later bound in browse mode.
            if (isEdit) {
                viewHolder.select_LinearLayout.setVisibility(View.VISIBLE);

                viewHolder.next_imageView.setVisibility(View.GONE);

                convertView.setEnabled(false);
            }

            // A new listener is attached on every bind. Its closure holds this position's record,
            // so a reused view always opens the row it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(FlightPassengerInformationActivity.this, AddFlightPersonActivity.class);
                        mFlightPassengerData = new FlightPassenagerData();
                        // Both name parts are uppercased and joined with a slash, so "li" and
                        // "lei" become "LI/LEI". Either part being null would throw here.
                        String name = mShippingAddressInfo.getE_xing().toUpperCase() + '/' + mShippingAddressInfo.getE_name().toUpperCase();
                        mFlightPassengerData.setName(name);
                        // mFlight must be non-null here, which means the caller sent
                        // "flight_passenger".
                        mFlightPassengerData.setAgeType(mFlight.getAgeType());
                        mFlightPassengerData.setBirthday(mShippingAddressInfo.getBirthday());
                        //设置国籍名、签发地
                        mFlightPassengerData.setNationality_name(mShippingAddressInfo.getNationality_name());
                        mFlightPassengerData.setCarplace_name(mShippingAddressInfo.getSign_country_name());
                        mFlightPassengerData.setCardIssuePlace(mShippingAddressInfo.getSign_country());
                        mFlightPassengerData.setName_cn(mShippingAddressInfo.getName());
                        mFlightPassengerData.setEmail(mShippingAddressInfo.getEmail());
                        // Starts with the literal "PP", which stays when the card type is set but
                        // is not PP, GA or TW, or when neither card type nor passport number is
                        // present.
                        mFlightPassengerData.setCardType("PP");
                        if(!TextUtils.isEmpty(mShippingAddressInfo.getCardType())){
                            // For "PP", the expiry date and number come from the record's passport
                            // fields and the PP string resource is used.
                            if (mShippingAddressInfo.getCardType().equalsIgnoreCase("PP")) {
                                mFlightPassengerData.setCardExpired(mShippingAddressInfo.getExpire_date());
                                mFlightPassengerData.setCardNum(mShippingAddressInfo.getPassport_no());
                                mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_pp));
                            } else if (mShippingAddressInfo.getCardType().equalsIgnoreCase("GA")) {
                                if (mShippingAddressInfo.getCertificates() != null) {
                                    for (int i = 0; i < mShippingAddressInfo.getCertificates().size(); i++) {
                                        // Only certificates with id_type "3" are copied. When
                                        // several match, the last one wins because each match
                                        // overwrites the card fields and the card_id extra.
                                        if (mShippingAddressInfo.getCertificates().get(i).getId_type().equalsIgnoreCase("3")) {
                                            mFlightPassengerData.setCardExpired(mShippingAddressInfo.getCertificates().get(i).getExpiredate());
                                            mFlightPassengerData.setCardNum(mShippingAddressInfo.getCertificates().get(i).getId_num());
                                            intent.putExtra("card_id", mShippingAddressInfo.getCertificates().get(i).getId());
                                        }
                                    }
                                }
                                mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_ga));
                            } else if (mShippingAddressInfo.getCardType().equalsIgnoreCase("TW")) {
                                if (mShippingAddressInfo.getCertificates() != null) {
                                    for (int i = 0; i < mShippingAddressInfo.getCertificates().size(); i++) {
                                        // The same scan as above for id_type "4": the last
                                        // matching certificate supplies the expiry, number and
                                        // card_id.
                                        if (mShippingAddressInfo.getCertificates().get(i).getId_type().equalsIgnoreCase("4")) {
                                            mFlightPassengerData.setCardExpired(mShippingAddressInfo.getCertificates().get(i).getExpiredate());
                                            mFlightPassengerData.setCardNum(mShippingAddressInfo.getCertificates().get(i).getId_num());
                                            intent.putExtra("card_id", mShippingAddressInfo.getCertificates().get(i).getId());
                                        }
                                    }
                                }
                                mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_tw));
                            }
                        }else if(!TextUtils.isEmpty(mShippingAddressInfo.getPassport_no())){

                            mFlightPassengerData.setCardExpired(mShippingAddressInfo.getExpire_date());
                            mFlightPassengerData.setCardNum(mShippingAddressInfo.getPassport_no());
                            mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_pp));
                        }


                        // Same sex rule as the row text: "1" maps to one string resource and
                        // anything else to the other.
                        if (mShippingAddressInfo.getSex().equals("1")) {
                            mFlightPassengerData.setGender(getString(R.string.addflightpersonactivity_m));
                        } else {
                            mFlightPassengerData.setGender(getString(R.string.addflightpersonactivity_f));
                        }
                        mFlightPassengerData.setNationality(mShippingAddressInfo.getNationality());
                        mFlightPassengerData.setPassengerMobile(mShippingAddressInfo.getMobile());
                        // The editor receives the built passenger, the original search condition
                        // and position extras, and the raw record under "passengerInfo".
                        intent.putExtra("flight_passenger", mFlightPassengerData);
                        intent.putExtra("searchCondition_data", (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data"));
                        intent.putExtra("position_travel", getIntent().getIntExtra("position_travel", -1));
                        intent.putExtra("passengerInfo", mShippingAddressInfo);
                        startActivityForResult(intent, 101);
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Static holder for one row's views, cached on the row through setTag so reused rows skip
     * findViewById.
     */
    private static class ShippingAddressViewHolder {
        public TextView   name_textview;
        public TextView   item_passenger_sex;
        public TextView item_passenegr_card_num,item_passenegr_card_type;

        public ImageView  next_imageView;

        public LinearLayout select_LinearLayout;
        public CheckBox   select_checkBox;
    }

    /**
     * Shows a two-button confirmation. The right button runs the delete and then closes the
     * dialog; the left button only closes it.
     */
    private void tipDelete() {
        String title = getString(R.string.passengerinformationactivity_xiaobai_notice);
        String message = getString(R.string.passengerinformationactivity_sure_del);
        String button_left = getString(R.string.passengerinformationactivity_canclle);
        String button_right = getString(R.string.passengerinformationactivity_sure);

        MyDialog dialog = Dialog_U.showHintDialog(FlightPassengerInformationActivity.this, title, message, button_left, button_right);
        dialog.show();
        // The click listener is attached after show(), so it is in place only once the dialog is
        // already visible.
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                deletePassengerInf();
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds "<card type> <masked number>" from the first card, or returns null for a null or
     * empty list. For example, "123456789" becomes "123***********789", and an empty number leaves
     * only the type and a space.
     */
    private String getCardnum(ArrayList<PassengerInfDataCards> cardlist) {
        if (cardlist != null && cardlist.size() > 0) {
            String num = cardlist.get(0).getId_num();
            //长度不足6的证件号全部隐藏，否则只保留首尾各3位
            int length = num.length();
            StringBuilder sb = new StringBuilder();
            if (length >= 6) {
                sb.append(num.substring(0, 3)).append("***********").append(num.substring(length - 3, length));
            } else if (length > 0 && length < 6) {
                sb.append("***********");
            }
            // Integer.valueOf throws on a non-numeric id_type. A type outside 1 to 5 makes
            // getCardType return null, which concatenates as the text "null".
            String type = getCardType(Integer.valueOf(cardlist.get(0).getId_type()), CardArray);
            return type + " " + sb.toString();
        } else {
            return null;
        }
    }

    /**
     * 获取证件类型
     *
     * @param id
     * @param cardArray
     * @return
     */
    private String getCardType(int id, String[] cardArray) {
        // Same as cardArray[id - 1] for ids 1 through cardArray.length. Zero, negative or larger
        // ids fall through to null.
        for (int i = 0; i < cardArray.length; i++) {
            if (id == i + 1) {
                return cardArray[i];
            }
        }
        return null;
    }
}
