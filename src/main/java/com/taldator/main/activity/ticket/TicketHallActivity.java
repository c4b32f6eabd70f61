/*
 * Shows a ticket-hall screen for one sub-order: a header with the user's avatar and name, the
 * product, SKU name and quantity, then one group view and its first child view per group, drawn
 * straight into a LinearLayout. Each resume runs initData, which clears three load flags and fires
 * four requests. onResponse routes each reply by its response class, stores the data and calls
 * generateGroupData, which does nothing until the log, order and template replies have all
 * succeeded. The list adapter reports date-pick events through onEvent; a confirmed date is
 * written into the order detail and the list is rebuilt.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.adapter.ticket.TicketHallExpandableListAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.object.CalendarData;
import com.taldator.main.object.TicketHallGroupData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.request.tickethall.GetLogListInfoRequestData;
import com.taldator.net.request.tickethall.GetLogListInfoRequestVo;
import com.taldator.net.request.tickethall.GetTemplateInfoRequestData;
import com.taldator.net.request.tickethall.GetTemplateInfoRequestVo;
import com.taldator.net.request.tickethall.GetTicketHallOrderDetailRequestData;
import com.taldator.net.request.tickethall.GetTicketHallOrderDetailRequestVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetLogListInfoResponseVo;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseVo;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener both for its own network requests and for click events from the adapter
 * it builds.
 */
public class TicketHallActivity extends BaseFragmentActivity implements ResponseListener, TicketHallExpandableListAdapter.OnClickEventListener {
    private LinearLayout mContentLayout;
    private View mLayoutHeader;
    /**
     * Same object as this; handed to the adapter together with the context and listener arguments.
     */
    private TicketHallActivity mInstance;
    private LayoutInflater mInflater;
    private RoundImageView mHeaderImg;
    private TextView mTvTitle;
    private TextView mTvType;
    private TextView mTvDesc;
    private TextView mTvNumber;
    /**
     * Built by generateData once log data exists and the order flag is set; generateGroupData
     * renders one group view and one child view per entry.
     */
    private List<TicketHallGroupData> mGroupDatas;
    /**
     * Read from the launch intent in onCreate and sent with the log, order and template requests.
     */
    private String mSubOrderId;
    private GetLogListInfoResponseData mLogDetailInfo;
    private GetTicketHallOrderDeTAIlResponseData mOrderDetailInfo;
    /**
     * generateGroupData may insert a transfer_service group into this object's group list in
     * place, and that insertion survives later rebuilds.
     */
    private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;
    private DataTransfer dataTransfer;
    /**
     * True when the order detail arrived with an empty use date; passed to the adapter.
     */
    private boolean isupdateDate;
    /**
     * One flag per gated request. Each is set only by a successful reply and cleared by initData,
     * so a rebuild waits for a full set from the current load cycle.
     */
    private boolean isOrderLoadFinish = false;
    private boolean isLogLoadFinish = false;
    private boolean isTemplateLoadFinish = false;
    /**
     * Ticket type from the latest order detail, passed to TicketHallGroupData.generate.
     */
    private String ticketType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_hall_main_new);
        mInstance = this;
        // The no-argument overload resolves the order id and builds the views; no request is sent
        // until onResume.
        onCreate();
        // mActivity comes from BaseFragmentActivity; this coupon request runs apart from the
        // ticket-hall loading and its flags.
        CouponPackageView couponPackageView = new CouponPackageView(mActivity);
        couponPackageView.getCouponPackage("6");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return the new intent. mSubOrderId is read only during
        // onCreate, so the requests in onResume keep the id resolved then.
        setIntent(intent);

    }
    /**
     * Lets only the first onResume show the loading dialog; later resumes reload without it.
     */
    boolean isFirstIn = true;
    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面都重新加载数据，仅首次显示加载框
        initData(isFirstIn);
        isFirstIn = false;
        // Clears the traveller ticket info held by the TicketActivityUtils singleton on every
        // resume.
        TicketActivityUtils.getInstance(). clearTravellerTicketInfo() ;
    }

    private void onCreate() {

        dataTransfer = DataTransfer.getDataTransferInstance(this);
        mInflater = LayoutInflater.from(this);
        // Flags start false; initData clears them again before each round of requests.
        isOrderLoadFinish = false;
        isLogLoadFinish = false;
        isTemplateLoadFinish = false;
        // The id must be resolved before onResume builds the requests from it.
        resolveIntent();
        initView();
    }

    private void resolveIntent() {
        mSubOrderId = getIntent().getStringExtra("subOrderId");
    }

    /**
     * The extra key must match the one read in resolveIntent.
     */
    public static Intent createIntent(Context context, String mSubOrderId) {
        Intent intent = new Intent(context, TicketHallActivity.class);
        intent.putExtra("subOrderId", mSubOrderId);

        return intent;
    }

    private void initView() {
        initTitleView();
        mContentLayout = (LinearLayout) findViewById(R.id.actTicketHallListView);
        initHeaderView();
        // The header is inflated once and kept; generateGroupData clears the layout and re-adds
        // this same view ahead of the groups.
        mContentLayout.addView(mLayoutHeader);

    }

    private void initHeaderView() {
        // With a null root, the header's own layout_* attributes are not applied; the LinearLayout
        // gives it default layout params when it is added.
        mLayoutHeader = mInflater.inflate(R.layout.ticket_hall_expandable_header, null);
        mHeaderImg = (RoundImageView) mLayoutHeader.findViewById(R.id.myHeaderImg);
        TextView headerText = (TextView) mLayoutHeader.findViewById(R.id.myHeaderTextView);
        headerText.setText(LoginServer_U.getInstance(this).getUserName());
        mTvTitle = (TextView) mLayoutHeader.findViewById(R.id.mHeaderTicketTitle);
        mTvType = (TextView) mLayoutHeader.findViewById(R.id.mHeaderTicketType);
        mTvDesc = (TextView) mLayoutHeader.findViewById(R.id.mHeaderTicketDesc);
        mTvNumber = (TextView) mLayoutHeader.findViewById(R.id.mHeaderTicketNumber);
    }

    private void initTitleView() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.actTicketHallTitleView);
        titleView.setMiddleText(getString(R.string.ticket_hall));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }


    private void initData(boolean showDialog) {
        // Flags are cleared before the requests go out, so a cycle can finish only on replies to
        // its own requests.
        isLogLoadFinish = false;
        isOrderLoadFinish = false;
        isTemplateLoadFinish = false;
        if (showDialog)
            showDialog();
        // Not part of the gate: the avatar reply only loads the header image.
        getHeaderImg();
        getTemplateInfo();
        getOrderDetail();
        getLogList();
    }

    private void getHeaderImg() {
        UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
        UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
        userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
        userBaseDataRequestVo.setData(userBaseDataRequesData);


        String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_AVATAR);

        // The update-url listener rebuilds the address from the same request object with assemURL,
        // as the first call does, whenever GeneralResponseImpl asks for it.
        GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl()
            {
                return URL_U.assemURL(TicketHallActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
            }
        }, UserBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getLogList() {
        GetLogListInfoRequestVo vo = new GetLogListInfoRequestVo();
        GetLogListInfoRequestData data = new GetLogListInfoRequestData()
                .setOrder_id(mSubOrderId);
        vo.setData(data);
        // Log, order and template requests all use UpdateResponseImpl with the app-key URL
        // builder; each reply comes back to onResponse as its own response class.
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetLogListInfoResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.GET_LOG_LIST_INFO_TICKET_HALL);
        impl.startNet(url);
    }


    private void getOrderDetail() {
        GetTicketHallOrderDetailRequestVo vo = new GetTicketHallOrderDetailRequestVo();
        GetTicketHallOrderDetailRequestData data = new GetTicketHallOrderDetailRequestData();
        data.setOrder_id(mSubOrderId);
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetTicketHallOrderDeTAIlResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.GET_ORDER_DETAIL_TICKET_HALL);
        impl.startNet(url);
    }
    public void getTemplateInfo() {
        GetTemplateInfoRequestVo vo = new GetTemplateInfoRequestVo();
        GetTemplateInfoRequestData data = new GetTemplateInfoRequestData()
                .setOrderID(mSubOrderId)
                .setUid(LoginServer_U.getInstance(this).getUserId());
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, TemplateInfoBySkuIDResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.GET_TEMPLATE_TICKET_HALL);
        impl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetLogListInfoResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetLogListInfoResponseVo vo = (GetLogListInfoResponseVo) responseVo;
                mLogDetailInfo = vo.getData();
                // generateData runs before isLogLoadFinish is set, but it only needs
                // mLogDetailInfo and the order flag, so the group data is built by whichever of
                // the log and order replies lands second.
                generateData();
                isLogLoadFinish = true;
                // 当日志，日报模板，订单都加载完后，开始加载 列表页面
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.ticket_error));
                dismissDialog();
            }
        } else if (responseVo instanceof GetTicketHallOrderDeTAIlResponseVo) {
            if (responseVo.getCode() == 100000) {
                // The order flag is set before generateData, so if the log reply came first, this
                // call builds the group data.
                isOrderLoadFinish = true;
                GetTicketHallOrderDeTAIlResponseVo vo = (GetTicketHallOrderDeTAIlResponseVo) responseVo;
                mOrderDetailInfo = vo.getData();
                if (mOrderDetailInfo !=null) {
                    // edit_use_date keeps the server's use date. A date picked later replaces only
                    // use_date, so isCanEditInfo still judges by the loaded date.
                    mOrderDetailInfo.setOrder_id(mSubOrderId);
                    mOrderDetailInfo.setEdit_use_date(mOrderDetailInfo.getUse_date());
                    if (mOrderDetailInfo!= null) {
                        ticketType = mOrderDetailInfo.getTicket_type();
                    }
                    if (TextUtils.isEmpty(mOrderDetailInfo.getUse_date())){
                        isupdateDate=true;
                    }else {
                        isupdateDate=false;
                    }
                    generateData();
                }
                // These run even when the detail is null; both check for null themselves.
                setupOrderInfo();
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.ticket_error2));
                dismissDialog();
            }
        } else if (responseVo instanceof TemplateInfoBySkuIDResponseVo) {
            if (responseVo.getCode() == 100000) {
                isTemplateLoadFinish = true;
                TemplateInfoBySkuIDResponseVo vo = (TemplateInfoBySkuIDResponseVo) responseVo;
                mTemplateDetailInfo = vo.getData();
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.ticket_error3));
                dismissDialog();
            }
        }else if (responseVo instanceof UserBaseDataResponseVo){
            if (100000 == responseVo.getCode()){

                UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo)responseVo;

                UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();

                if (null != userBaseDataResponse){

                    // The image loads into the round header view, with mybyecity_headerimg passed
                    // as the default drawable.
                    dataTransfer.requestImage(mHeaderImg,userBaseDataResponse.getAvatar_url(),R.drawable.mybyecity_headerimg);
                }
            }
        }
    }

    private void generateData() {
        // Log data may be left over from an earlier cycle. When this check fails, the previous
        // mGroupDatas is kept.
        if (mLogDetailInfo != null) {
            if (isOrderLoadFinish) {
                mGroupDatas = TicketHallGroupData.generate(mOrderDetailInfo, mLogDetailInfo, ticketType);
            }
        }
    }

    private void setupOrderInfo() {
        if (mOrderDetailInfo != null) {
            mTvTitle.setText(mOrderDetailInfo.getProduct_name());
            String ticket_type = mOrderDetailInfo.getTicket_type();
            mTvType.setVisibility(View.INVISIBLE);
            if ("1".equals(ticket_type)) {// 实体票
                mTvType.setText(R.string.ticket_real);
            } else if ("2".equals(ticket_type)) {// 电子票
                mTvType.setText(R.string.ticket_visure);
            }

            List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> sku_info = mOrderDetailInfo.getSku_info();
            // Only the first SKU entry is shown; a null or empty list leaves the description and
            // count text unchanged.
            if (sku_info != null && sku_info.size() > 0) {
                GetTicketHallOrderDeTAIlResponseData.SkuInfo skuInfo = sku_info.get(0);
                if (skuInfo != null) {
                    String sku_name = skuInfo.getSku_name();
                    String sku_num = skuInfo.getSku_num();
                    mTvDesc.setText(sku_name);
                    mTvNumber.setText(getString(R.string.ticket_amount) + sku_num);
                }
            }
        }
    }

    /**
     * 当日志，日报模板，订单都加载完后，开始加载 列表页面
     */
    private void generateGroupData() {
        // Returns until the log, order and template responses have all succeeded in the current
        // load cycle. Each success handler sets its flag and then calls this method, so the list
        // is built exactly once, by whichever response arrives last, in any order. A response
        // whose code is not 100000 shows a toast, closes the dialog and leaves its flag false, so the list is
        // not rebuilt in that cycle.
        if (!isLogLoadFinish || !isOrderLoadFinish || !isTemplateLoadFinish) {
            return;
        }
        // The dialog closes once all three replies have succeeded, even when the order detail is
        // null.
        dismissDialog();
        if (mOrderDetailInfo == null) {
            return;
        }

        // 加载接送模板
        String is_shuttle = mOrderDetailInfo.getIs_shuttle();
        // With is_shuttle "1", a transfer_service group is placed first in the template groups; a
        // null list is replaced by a new one holding just that group.
        if ("1".equals(is_shuttle)) {// 订单包含 接送酒店模板
            List<GroupList> groupList = mTemplateDetailInfo.getGroupList();
            GroupList transfer = generateTransferTemplate();
            if (null == groupList) {
                groupList = new ArrayList<>();
            }
            // Matching on nameEn keeps repeated rebuilds, such as the one after a date pick, from
            // adding a second transfer group to the stored list.
            boolean isContainsTransfer = isContainsTransfer(groupList);

            if (!isContainsTransfer){
                groupList.add(0, transfer);
            }

            mTemplateDetailInfo.setGroupList(groupList);
        }
        // A new adapter is made on each rebuild and used only to produce views; it is never
        // attached to a list widget.
        TicketHallExpandableListAdapter mExpandableAdapter = new TicketHallExpandableListAdapter(this, null, mInstance, this);
        mExpandableAdapter.setDatas(mGroupDatas, mLogDetailInfo, mSubOrderId, mOrderDetailInfo, mTemplateDetailInfo, isCanEditInfo(),isupdateDate);
        // Clearing first keeps rebuilds from stacking groups; the kept header goes back on top.
        mContentLayout.removeAllViews();
        mContentLayout.addView(mLayoutHeader);
        for (int i = 0; i <mGroupDatas.size() ; i++) {
            View groupView = mExpandableAdapter.getGroupView(i, false, null, null);
            mContentLayout.addView(groupView);
            // Only child position 0 of each group is rendered.
            View childView = mExpandableAdapter.getChildView(i, 0, false, null, null);
            mContentLayout.addView(childView);
        }

    }

    /**
     * Linear scan that stops at the first group whose nameEn is transfer_service; an empty list
     * gives false.
     */
    private boolean isContainsTransfer(List<GroupList> groupLists) {
        boolean value = false;
        for (int i = 0; i < groupLists.size();i++){
            String nameEn = groupLists.get(i).getNameEn();
            if ("transfer_service".equals(nameEn)){
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * The group and its single field both use nameEn transfer_service, the key isContainsTransfer
     * matches. The field has type "2", source type "1" and five fixed choice strings as its
     * control values.
     */
    private GroupList generateTransferTemplate() {
        GroupList transfer = new GroupList();
        transfer.setNameEn("transfer_service");
        transfer.setNameCn(getString(R.string.ticket_jiesongfuwu));
        List<InfoList> infoLists = new ArrayList<>();
        InfoList infoList = new InfoList();
        infoList.setNameEn("transfer_service");
        infoList.setNameCn(getString(R.string.ticket_jiesongfuwu));
        infoList.setType("2");
        infoList.setTips(getString(R.string.ticket_chlice_));
        List<String> strings = new ArrayList<>();
        strings.add("自行往返");
        strings.add("只含接");
        strings.add("只含送");
        strings.add("含接送,往返酒店不同");
        strings.add("含接送,往返酒店相同");
        infoList.setControlValue(strings);
        infoList.setSourceType("1");
        infoLists.add(infoList);
        transfer.setList(infoLists);
        return transfer;
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }


    private GetLogListInfoResponseData getLogDetailInfo() {
        GetLogListInfoResponseData data = new GetLogListInfoResponseData();

        GetLogListInfoResponseData.LogDataItem fill = new GetLogListInfoResponseData.LogDataItem();
        fill.setStatus("1");
        List<GetLogListInfoResponseData.LogDataItemList> list = new ArrayList<>();
        GetLogListInfoResponseData.LogDataItemList list1 = new GetLogListInfoResponseData.LogDataItemList();
        list1.setStatus("1");
        list1.setLog_content("log content");
        list1.setTime("2016-12-23");
        list.add(list1);
        fill.setList(list);
        data.setFill(fill);

        GetLogListInfoResponseData.LogDataItem booking = new GetLogListInfoResponseData.LogDataItem();
        booking.setStatus("1");
        booking.setList(list);
        data.setBooking(booking);

        GetLogListInfoResponseData.LogDataItem ticket = new GetLogListInfoResponseData.LogDataItem();
        ticket.setStatus("1");
        ticket.setList(list);
        data.setTicket(ticket);


        GetLogListInfoResponseData.LogDataItem end = new GetLogListInfoResponseData.LogDataItem();
        end.setStatus("1");
        end.setList(list);
        data.setEnd(end);

        return data;
    }
    /**
     * Starts from true and also returns true when there is no order detail or no traveller ticket
     * info. is_update "1" applies the status and deadline rules below, "2" refuses, "3" refuses
     * only when receiving_status is "2", and any other value allows editing.
     */
    public boolean isCanEditInfo() {
        boolean mCanEditInfo=true;
        if (mOrderDetailInfo == null){
            return mCanEditInfo;
        }
        Map<String, List<Map<String, String>>> traveller_ticket_info = mOrderDetailInfo.getTraveller_ticket_info();
        if (traveller_ticket_info == null || traveller_ticket_info.size() == 0){
            return mCanEditInfo;
        }
        String is_update = mOrderDetailInfo.getIs_update();
        if ("1".equals(is_update)) {
            String out_status = mOrderDetailInfo.getOut_status();
            // Editable outright unless out_status is "2" or receiving_status is "1"; only then do
            // the deadline rules apply.
            if (!"2".equals(out_status) && !"1".equals(mOrderDetailInfo.getReceiving_status())){
                mCanEditInfo=true;
            }else {// 按使用日期和截止时间判断是否可修改
                try {
                    // An empty update_time_frame counts as 0 days. A deadline time of "0:0" adds
                    // one day: with a frame of 2, dayNumber becomes 3.
                    int dayNumber = Integer.parseInt(TextUtils.isEmpty(mOrderDetailInfo.getUpdate_time_frame()) ? "0":mOrderDetailInfo.getUpdate_time_frame());
                    if (mOrderDetailInfo.getUpdate_date_frame_i().equals("0:0")) {// 在天数上加1
                        dayNumber++;
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String useDate = mOrderDetailInfo.getEdit_use_date();
                    // The use date parses to local midnight, so once that day has begun, useTime <
                    // curTime and editing is refused.
                    long useTime = format.parse(useDate).getTime();
                    long curTime = System.currentTimeMillis();
                    if (useTime >= curTime) {
                        // With dayNumber 2 and deadline "18:00": i of 3 or more allows editing, i
                        // of 2 allows it only before 18:00, and i of 1 refuses.
                        int i = TimesUtils.daysOfTwo(new Date(useTime), new Date(curTime)); // i 为相差天数
                        if (i >= dayNumber + 1) {
                            mCanEditInfo = true;
                        } else if (i == dayNumber) {// 截止当天，比较时刻
                            String update_date_frame_i = mOrderDetailInfo.getUpdate_date_frame_i();
                            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
                            // Both times are parsed from HH:mm strings, so they compare as clock
                            // times within a single day. A "0:0" deadline parses to 00:00, which
                            // no current time is below, so the deadline day itself is refused.
                            long setTime = formatTime.parse(update_date_frame_i).getTime();

                            //比较当前时间
                            String format1 = formatTime.format(new Date(System.currentTimeMillis()));
                            long timeTem = formatTime.parse(format1).getTime();
                            if (timeTem < setTime) {// 允许修改
                                mCanEditInfo = true;
                            } else {// 不允许修改
                                mCanEditInfo = false;
                            }
                        } else { // 不允许修改
                            mCanEditInfo = false;
                        }
                    } else {// 不让改
                        mCanEditInfo = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("2".equals(is_update)) {
            mCanEditInfo = false;
        } else if ("3".equals(is_update)) {
            String receiving_status = mOrderDetailInfo.getReceiving_status();
            if ("2".equals(receiving_status)){
                mCanEditInfo = false;
            }
        }
        return mCanEditInfo;
    }
    
    /**
     * Opens a year, month and day wheel picker spanning 1900 to 2048 at 40% of the screen height.
     * Confirming checks the picked date against an earliest allowed day, then stores it and
     * rebuilds the list. A rejected date shows a toast and leaves the picker open.
     */
    private void createCommonSelectDate(String str,final String deadLine) {
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, str, 1900, 2048, (int)(PhoneInfo_U.getScreenHeight(this) *
                0.4f));
        final WheelView year_wheelview = (WheelView)datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView)datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView)datePopWindow.findViewById(R.id.date_district_wheelview);
        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, getString(R.string.ticket_choice_date));
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        datePopWindow.dismiss();
                    }
                });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String year = year_wheelview.getCurrentItemString();
                        String month = month_wheelview.getCurrentItemString();
                        String date = date_wheelview.getCurrentItemString();

                        // The wheel item strings are joined, then 年 and 月 become '-' and 日 is
                        // dropped, giving the yyyy-MM-dd form the check parses.
                        String dateStr = year + month + date;
                        String useDateStr = dateStr.replace("年", "-");
                        useDateStr = useDateStr.replace("月", "-");
                        useDateStr = useDateStr.replace("日", "");

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            int frame ;
                            if (deadLine!=null){
                                // The adapter-supplied deadline, when present, overrides the
                                // order's use_date_frame.
                                frame=Integer.parseInt(deadLine);
                                long selectTime = format.parse(useDateStr).getTime();
                                // The picked date's midnight must not fall before now + (frame -
                                // 1) days. With frame 1 the bound is now, so today is rejected and
                                // tomorrow accepted; with frame 0 the bound is this time
                                // yesterday, so today passes.
                                long nowTime = System.currentTimeMillis() + 24L * 60 * 60 * 1000 * (frame - 1);
                                if (selectTime < nowTime) {
                                    ToastUtils.toastDetails(TicketHallActivity.this, "请选择" + format.format(new Date(nowTime)) + "以后的日期");
                                    return;
                                }
                            }else {
                                // An empty use_date_frame counts as 0, which lets today pass.
                                frame= Integer.parseInt(TextUtils.isEmpty(mOrderDetailInfo.getUse_date_frame()) ? "0" : mOrderDetailInfo.getUse_date_frame());
                                long selectTime = format.parse(useDateStr).getTime();
                                long nowTime = System.currentTimeMillis() + 24L * 60 * 60 * 1000 * (frame - 1);
                                if (selectTime < nowTime) {
                                    ToastUtils.toastDetails(TicketHallActivity.this, "请选择" + format.format(new Date(nowTime)) + "以后的日期");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // After a parse or number-format failure, execution falls through and
                            // the date is still applied.
                            e.printStackTrace();
                        }

                        String dateStrs = year + month + date;
                        if (mOrderDetailInfo != null) {
                            // The list is rebuilt with the new use date. generateGroupData returns
                            // early if this cycle's three replies have not all succeeded.
                            mOrderDetailInfo.setUse_date(dateFormateSt(dateStrs));
                            generateGroupData();
                        }
                        // Reached only when the date is accepted; the return statements above skip
                        // it.
                        datePopWindow.dismiss();
                    }
                });
        datePopWindow.show();
    }

    private String dateFormateSt(String datestr) {
        // Same marker-to-dash conversion as the picker's inline one, but the three markers come
        // from string resources.
        datestr  = datestr.replace(getString(R.string.ticket_year),"-").replace(getString(R.string.ticket_yye), "-").replace(getString(R.string.ticket_day),"");
        return  datestr;
    }

    @Override
    public void onEvent(int event, String date,String deadLine) {
        // Only event 1 opens the picker; other event codes are ignored.
        if (event == 1) {
            createCommonSelectDate(date,deadLine);
        }
    }

    /**
     * Shifts today by i days and returns true when that day is on or before the selected date. The
     * year, month and day strings are joined without separators and parsed with the pattern
     * "yyyy年MM月dd".
     */
    public boolean comparpeToDate(String startYear, String startMonth, String startDay, int i) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd");
    CalendarData todayFormat2 = CalendarUtils.getTodayFormat(System.currentTimeMillis() + i * 24L * 3600 * 1000);
    boolean boo;
    try {
        // A one-character month or day is zero-padded to two digits, for example "5" to "05".
        if (!TextUtils.isEmpty(startMonth) && startMonth.length() == 1) {
            startMonth = "0" + startMonth;
        }
        if (!TextUtils.isEmpty(startDay) && startDay.length() == 1) {
            startDay = "0" + startDay;
        }
        Date dateNow = formatter.parse(todayFormat2.getYear() + "-" + todayFormat2.getMonth() + "-" + todayFormat2.getDay());
        Date dateSelect = formatter1.parse(startYear + startMonth+ startDay);

        boo = dateNow.compareTo(dateSelect) != 1;// dateNow<=dateSelect 时为 true
    } catch (ParseException e) {
        // Any parse failure, of either the shifted date or the selected one, returns false.
        boo = false;
        e.printStackTrace();
    }

        return boo;

    }
}
