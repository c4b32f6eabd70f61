/*
 * Shows the detail screen of one transfer order, picked by the sub-order id and type passed in the
 * intent. create() builds the layout, title and user header, then starts four requests: avatar,
 * template, log list and order detail. Replies arrive in any order through onResponse, and three
 * flags record the template, log and order replies. Only when all three are set does
 * generateGroupData rebuild the content list and fill the voucher view. isCanEditInfo then decides
 * whether the order may still be edited, and that result makes onResume reload everything.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketActivityUtils;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.object.TransferRoomGroupData;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.airplanetransfer.AirplaneTransferCredenceDownloadButtonView;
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
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseVo;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransferRoomActivity extends BaseFragmentActivity implements ResponseListener, TransferRoomExpandableListAdapter.OnClickEventListener {

    /**
     * Action code that the adapter passes to onEvent; it triggers a full reload through create().
     */
    public static  final int   event_refresh =1;

    /**
     * Built by TransferRoomGroupData.generate only once both the log data and the order detail are
     * present; its size sets how many group and child view pairs are added.
     */
    private List<TransferRoomGroupData> mGroupDatas;

    /**
     * Inflated with no parent in initHeaderView and added to mLayoutContent by hand. It must be
     * added again after every removeAllViews.
     */
    private View                        mLayoutHeader;
    private RoundImageView              mHeaderImg;

    private LinearLayout                mLayoutContent;

    private DataTransfer                mDataTransfer;
    private LayoutInflater              mInflater;

    /**
     * Read from the "subOrderId" extra and sent as the order id in the template, log and order
     * detail requests.
     */
    private String                      mSubOrderId;

    private GetLogListInfoResponseData  mLogDetailInfo;
    private GetTransferRoomOrderDeTAIlResponseData mOrderDetailInfo;
    private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;

    private AirplaneTransferCredenceDownloadButtonView                               mCredenceView;


    /**
     * Read from the "type" extra: "1" and "2" pick their own titles, and "3" or any other value,
     * null included, gets the general title.
     */
    private String type;
    private String                      mVoucherType;
    /**
     * Result of isCanEditInfo at the last rebuild. While it is true, each onResume reloads the
     * whole screen, for example when coming back from an edit screen.
     */
    private boolean                     mCanEditInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first onResume after this call mCanEditInfo is still false, so the screen is not
        // loaded twice.
        create();
        new CouponPackageView(mActivity).getCouponPackage("8");

    }
    /**
     * Order matters: mInflater must exist before initHeaderView inflates with it, resolveIntent
     * must run before initView reads type, and initData must come after the views exist because
     * replies write into them. Calling this again sets a new content view, so every view field is
     * replaced.
     */
    private void  create(){
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_transfer_room);
        resolveIntent();
        initView();
        initData(true);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before create() so that resolveIntent reads the new extras and not
        // the ones from the first launch.
        setIntent(intent);
        create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, whether or not the screen reloads.
        TicketActivityUtils.getInstance().clearTravellerTicketInfo();
        if(mCanEditInfo){
           create();
        }
    }

    private void resolveIntent() {
        mSubOrderId = getIntent().getStringExtra("subOrderId");
        type = getIntent().getStringExtra("type");
    }

    /**
     * Builds the launch intent with the two extras that resolveIntent reads back.
     */
    public static Intent createIntent(Context context, String subOrderId, String type) {
        Intent intent = new Intent(context, TransferRoomActivity.class);
        intent.putExtra("subOrderId", subOrderId);
        intent.putExtra("type", type);
        return intent;
    }

    private void initView() {
        initHeaderView();

        mCredenceView = (AirplaneTransferCredenceDownloadButtonView) findViewById(R.id.transferRoomCredenceView);

        CustomerTitleView customerTitleView = (CustomerTitleView) findViewById(R.id.actTransferRoomTitleView);
        if("1".equals(type)){
            customerTitleView.setMiddleText(getString(R.string.transfer_pick_up_jie_room));
        }else if("2".equals(type)){
            customerTitleView.setMiddleText(getString(R.string.transfer_pick_up_song_room));
        }else if("3".equals(type)){
            customerTitleView.setMiddleText(getString(R.string.transfer_pick_up_room));
        }else{
            customerTitleView.setMiddleText(getString(R.string.transfer_pick_up_room));
        }
        customerTitleView.setRightImage(R.drawable.tq_icon);
        // The left button goes through onBackPressed, so it gets the same return-to-home handling
        // as the system back key.
        customerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
               nxTalker();
            }
        });

        mLayoutContent = (LinearLayout) findViewById(R.id.actTransferRoomListView);
        // Adds the header at once, so the user name shows while the requests are still loading.
        mLayoutContent.addView(mLayoutHeader);
    }
    /**
     * Logs an analytics event and sets the chat context, then opens chat through Utils when
     * Constants.ChatIsOpenLogin is set, or else starts ChatActivity directly.
     */
    private void nxTalker(){
        GoogleGTM_U.sendV3event("airtrans_hall", "home", "service", 0L);
        XNTalker_U.noProductParams(this,"shouhou","");

        if (Constants.ChatIsOpenLogin)
            Utils.startChatActivity(this);
        else {
            Intent intent = new Intent(this,ChatActivity.class);
            startActivity(intent);
        }
    }
    private void initHeaderView() {
        // Inflating with a null root means the layout parameters on the XML root are ignored when
        // the view is added to mLayoutContent.
        mLayoutHeader = mInflater.inflate(R.layout.ticket_hall_expandable_header, null);
        mHeaderImg = (RoundImageView) mLayoutHeader.findViewById(R.id.myHeaderImg);

        TextView textView = (TextView) mLayoutHeader.findViewById(R.id.myHeaderTextView);
        textView.setText(LoginServer_U.getInstance(this).getUserName());

        mLayoutHeader.findViewById(R.id.myHeaderBottomLayout).setVisibility(View.GONE);
    }

    /**
     * Completion flags for the three replies that rendering needs; the avatar reply has no flag,
     * so a failed avatar load never holds up the screen.
     */
    private boolean isOrderLoadFinish=false;
    private boolean isLogLoadFinish=false;
    private boolean isTemplateLoadFinish=false;
    /**
     * Clears the flags before sending requests, so a reload waits for fresh replies and does not
     * render on results left from the last load.
     */
    private void initData(boolean isShow) {
        if (isShow) {
            showDialog();
        }
        isOrderLoadFinish=false;
        isLogLoadFinish=false;
        isTemplateLoadFinish=false;

        getHeaderImg();
        getTemplateInfo();
        getLogList();
        getOrderDetail();

    }

    private void getOrderDetail() {

        GetTicketHallOrderDetailRequestVo orderDetailRequestVo = new GetTicketHallOrderDetailRequestVo();
        GetTicketHallOrderDetailRequestData ticketHallOrderDetailRequestData = new GetTicketHallOrderDetailRequestData();
        ticketHallOrderDetailRequestData.setOrder_id(mSubOrderId);
        ticketHallOrderDetailRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        orderDetailRequestVo.setData(ticketHallOrderDetailRequestData);

        // The activity is both the context and the listener; the reply is parsed into the given
        // class, and onResponse tells the replies apart by that class.
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetTransferRoomOrderDeTAIlResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailRequestVo, Constants.GET_ORDER_DETAIL_TRANSFER_ROOM);

        impl.startNet(url);
    }

    private void getLogList() {
        GetLogListInfoRequestVo getLogListInfoRequestVo = new GetLogListInfoRequestVo();
        // Only the order id is sent here; the log request carries no user id.
        GetLogListInfoRequestData getLogListInfoRequestData = new GetLogListInfoRequestData().setOrder_id(mSubOrderId);
        getLogListInfoRequestVo.setData(getLogListInfoRequestData);

        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetLogListInfoResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, getLogListInfoRequestVo, Constants.GET_LOG_LIST_INFO_TRANSFER_ROOM);

        impl.startNet(url);
    }

    /**
     * 获取模板信息
     **/
    public void getTemplateInfo() {
        GetTemplateInfoRequestVo templateInfoRequestVo = new GetTemplateInfoRequestVo();
        GetTemplateInfoRequestData templateInfoRequestData = new GetTemplateInfoRequestData()
                .setOrderID(mSubOrderId)
                .setUid(LoginServer_U.getInstance(this).getUserId());
        templateInfoRequestVo.setData(templateInfoRequestData);

        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, TemplateInfoBySkuIDResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, templateInfoRequestVo, Constants.GET_TEMPLATE_TRANSFER_ROOM);

        impl.startNet(url);
    }

    /**
     * Loads the user's avatar for the header. The update listener rebuilds the same URL from the
     * same request object whenever GeneralResponseImpl asks for it.
     */
    private void getHeaderImg() {
        UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
        UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
        userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
        userBaseDataRequestVo.setData(userBaseDataRequesData);

        String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_AVATAR);
        GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this,
                new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(TransferRoomActivity.this, userBaseDataRequestVo,
                                Constants.GET_AVATAR);
                    }
                }, UserBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof UserBaseDataResponseVo) {
            if (100000 == responseVo.getCode()) {
                UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;
                UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();
                if (userBaseDataResponse != null) {
                    // The drawable is the image requested along with the avatar URL.
                    mDataTransfer.requestImage(mHeaderImg, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
                }
            }
        } else if(responseVo instanceof TemplateInfoBySkuIDResponseVo){
            if (responseVo.getCode() == 100000) {
                // Set before generateGroupData so that this reply can be the last one that
                // completes the check.
                isTemplateLoadFinish=true;
                TemplateInfoBySkuIDResponseVo templateInfoVo = (TemplateInfoBySkuIDResponseVo) responseVo;
                mTemplateDetailInfo = templateInfoVo.getData();
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.raiders_load_failed));
            }
        }else if (responseVo instanceof GetLogListInfoResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetLogListInfoResponseVo getLogListInfoResponseVo = (GetLogListInfoResponseVo) responseVo;
                mLogDetailInfo = getLogListInfoResponseVo.getData();
                // generateData checks mLogDetailInfo rather than isLogLoadFinish, so it can build
                // the groups before the flag is set here.
                generateData();
                isLogLoadFinish = true;
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.raiders_load_failed));
            }
        } else if (responseVo instanceof GetTransferRoomOrderDeTAIlResponseVo) {
            if (responseVo.getCode() == 100000) {

                GetTransferRoomOrderDeTAIlResponseVo orderDeTAIlResponseVo = (GetTransferRoomOrderDeTAIlResponseVo) responseVo;
                mOrderDetailInfo = orderDeTAIlResponseVo.getData();
                if(mOrderDetailInfo!=null){
                    // Set only when the detail is non-null; with null data the flag stays false
                    // and the three-flag check cannot pass on this load.
                    isOrderLoadFinish = true;
                    if (mOrderDetailInfo != null)
                        mVoucherType = mOrderDetailInfo.getVoucher();
                    generateData();
                }
                generateGroupData();
            } else {
                ToastUtils.toastDetails(this, getString(R.string.raiders_load_failed));
            }
        }
    }

    /**
     * Called from both the log and the order branches, so whichever of the two arrives second
     * builds mGroupDatas.
     */
    private void generateData() {
        if (mLogDetailInfo != null && isOrderLoadFinish)
            mGroupDatas = TransferRoomGroupData.generate(mLogDetailInfo, mOrderDetailInfo);

    }

    /**
     * Renders only when all three flags are set. Editability must be computed before setDatas
     * because the adapter receives it.
     */
    private void generateGroupData() {

        if (isLogLoadFinish && isOrderLoadFinish&&isTemplateLoadFinish) {
            dismissDialog();
            mLayoutContent.removeAllViews();

            TransferRoomExpandableListAdapter adapter = new TransferRoomExpandableListAdapter(this, this);

            mCanEditInfo=isCanEditInfo();

            adapter.setDatas(mCanEditInfo,mOrderDetailInfo, mGroupDatas, mLogDetailInfo,mSubOrderId,mTemplateDetailInfo);

            mLayoutContent.addView(mLayoutHeader);
            // Each group gets a fresh group view and its child at position 1, both built with no
            // recycled view and no parent, then stacked under the header.
            for (int i = 0; i < mGroupDatas.size(); i++) {
                View groupView = adapter.getGroupView(i, false, null, null);
                View childView = adapter.getChildView(i, 1, false, null, null);

                mLayoutContent.addView(groupView);
                mLayoutContent.addView(childView);
            }

            // Stays empty when the log data has no voucher item.
            String status ="";
            GetLogListInfoResponseData.LogDataItem logDataItem=mLogDetailInfo.getVoucher();
            if(logDataItem!=null){
                status=logDataItem.getStatus();
            }
            mCredenceView.setData(this,"",status,mOrderDetailInfo.getVoucher(), mOrderDetailInfo.getModify_status(), mOrderDetailInfo.getView_pdf_type(), mOrderDetailInfo.getCretificate_filepath(), mSubOrderId, mOrderDetailInfo.getProduct_type());
        }
    }

    //是否给一定的时间去编辑
    private boolean isCanEditInfo(){
        // Editable by default; only receiving status "2" applies the time window.
        boolean isCanEditInfo =true;
        String receiving_status = mOrderDetailInfo.getReceiving_status();

        if(TextUtils.equals("2", receiving_status)){
            try{
                //返回天数
                String  update_time_frame =  TextUtils.isEmpty(mOrderDetailInfo.getUpdate_time_frame()) ? "0":mOrderDetailInfo.getUpdate_time_frame();

                // Number of days in the edit window, taken as 0 when the field is empty; a value
                // that is not a number lands in the catch and blocks editing.
                int dayNumber = Integer.parseInt(update_time_frame);
                SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM-dd");
                String  start_time = mOrderDetailInfo.getUse_date();
                long lt = sdf1.parse(start_time).getTime();//服务器时间点的时时间戳
                long lt2 = System.currentTimeMillis();//手机当前的时间戳
                Date date1=new Date(lt);
                Date date2=new Date(lt2);

                //两个日期相差的天数
                int twoDay = TimesUtils.daysOfTwo(date1, date2);


                // Example with a window of 2: a count of 3 or more allows editing, a count of 1
                // blocks it, and a count of exactly 2 falls to the clock-time check.
                if(twoDay >= dayNumber+1){
                    return true;
                }else if(twoDay ==dayNumber){
                    //判断时分已经过期没有
                    String time = mOrderDetailInfo.getUpdate_date_frame_i();
                    SimpleDateFormat sdf_new = new SimpleDateFormat("HH:mm");
                    long ts_temp = sdf_new.parse(time).getTime();

                    // Formatting the current time as HH:mm and parsing it back drops the date, so
                    // both values lie on the same base day and only the time of day is compared.
                    // Example: with a limit of "12:00", 14:30 blocks editing and 09:15 allows it.
                    String current_time = sdf_new.format(new Date(System.currentTimeMillis()));
                    long current_time_temp = sdf_new.parse(current_time).getTime();

                    if(current_time_temp >= ts_temp){
                        //时间大于设置的时间,表示已经过期了
                        isCanEditInfo =false;
                    }else {
                        isCanEditInfo =true;
                    }

                }else if(twoDay <dayNumber){
                    isCanEditInfo =false;
                }

            }catch (Exception e){
                e.printStackTrace();
                isCanEditInfo =false;
            }
        }
        return isCanEditInfo;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        if (!(responseVo instanceof UserBaseDataResponseVo)) {
            dismissDialog();
            ToastUtils.toastDetails(this, getString(R.string.raiders_load_failed));
        }
    }

    @Override
    public void onEvent(int action, String data) {
        if(action == event_refresh){
            create();
        }
    }

    @Override
    public void onBackPressed() {


        if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1")){//如果是通过个推推送的消息传入的标记，那么跳转到首页
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            // SINGLE_TOP reuses the main tab screen if it is already on top. super.onBackPressed
            // then still finishes this screen.
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }

        super.onBackPressed();
    }
}
