/*
 * A collapsible LinearLayout that shows one stage of an electronic visa order: the stage's texts,
 * a list of travelers with their audit results, one action button, and sometimes a 30-minute
 * countdown. The caller passes data in through the setters, calling setDataNodes before
 * setDataClientInfo, because the countdown check reads the node status that setDataNodes stores.
 * The click handlers read the order ids and request data, so those must also be set before the
 * user taps. Submitting sends a commit-check request with this view as the response listener, and
 * success is broadcast on the event bus.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.FillInChuXingInfoActivity;
import com.taldator.elecVisa.VisaPersonInfoActivity;
import com.taldator.elecVisa.adapter.VisaClientInfoAdapter;
import com.taldator.elecVisa.request.CommitCheckRequestVo;
import com.taldator.elecVisa.request.CreateApplyOrderRequestData;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespData;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.SaveVisaInfoResponseVo;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VisaBanQianInfoView extends LinearLayout implements AdapterView.OnItemClickListener,OnResponseListener {

    protected Context mContext;
    private String mCountryCode;

    protected LayoutInflater mInflater;

    protected TextView mNodeName;
    protected TextView mNodeTitle;
    protected TextView mNodeMsg;

    /**
     * Status string of the last node given to setDataNodes. The value "2" keeps the details
     * expanded and is one of the conditions for showing the countdown.
     */
    protected String nodesObjStatus;

    protected View banqianLinear;
    protected ImageView banqianIconImg;

    protected ListViewNoScroll clientInfoListView;
    protected VisaClientInfoAdapter visaClientInfoAdapter;

    protected TextView mFillInBtn;

    protected BaseFragmentActivity mActivity;

    protected CreateApplyOrderRequestData mApplyOrderData;

    private ElecGetVisaDetailRespData mElecVisaInfo;

    /**
     * Only created in the branch of setDataClientInfo where every traveler is past submission.
     * onDetachedFromWindow cancels it and sets it to null.
     */
    private CountDownTimer mCountDownTimer;
    protected View mTimeLinear;
    protected TextView timeOne;
    protected TextView timeTwo;
    protected TextView timeThree;
    protected TextView timeFour;
    private List<ElecHallRespData.NodesObj> mNodeObjs;

    protected List<ElecHallRespData.VisaOrderClientInfoObj> visaOrderClientInfo;

    protected String mOrderId;
    protected String mTradeId;
    protected String mMinDate;
    private String mCurrentTime;

    /**
     * These codes summarize the whole traveler list. setDataClientInfo only ever overwrites
     * auditStatus and never resets it, so a later call keeps the previous value when no traveler
     * has result "0" or "3".
     */
    protected final int STATUS_SUBMIT = 1;
    protected final int STATUS_AUDIT_SUCCESS_OR_LOADING = 2;//审核通过/审核中
    protected final int STATUS_AUDIT_NO_PASS = 3;//审核不通过
    protected final int STATUS_AUDIT_NO_PASS_BTN = 4;//审核不通过
    protected int auditStatus = STATUS_AUDIT_SUCCESS_OR_LOADING;

    public VisaBanQianInfoView(Context context) {
        this(context, null);
    }

    public VisaBanQianInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation happens here, so every view field is ready before any setter runs.
     */
    public VisaBanQianInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initViews();
    }

    /**
     * The layout is attached to this view itself, and the countdown strip stays hidden until
     * setDataClientInfo decides to show it.
     */
    protected void initViews(){
        View view = mInflater.inflate(R.layout.layout_visa_ban_qian_view, this);
        mNodeName = (TextView) view.findViewById(R.id.banqianNodeName);
        mNodeTitle = (TextView) view.findViewById(R.id.banqianNodeTitle);
        mNodeMsg = (TextView) view.findViewById(R.id.banqianNodeMsg);
        banqianLinear = findViewById(R.id.banqianLinear);
        banqianIconImg = (ImageView) findViewById(R.id.banqianIconImg);
        clientInfoListView = (ListViewNoScroll) view.findViewById(R.id.clientInfoListView);
        visaClientInfoAdapter = new VisaClientInfoAdapter(mContext);
        clientInfoListView.setAdapter(visaClientInfoAdapter);
        clientInfoListView.setOnItemClickListener(this);
        mTimeLinear = view.findViewById(R.id.banqianTimeLinear);
        mTimeLinear.setVisibility(GONE);
        timeOne = (TextView) view.findViewById(R.id.bqTextTimeOne);
        timeTwo = (TextView) view.findViewById(R.id.bqTextTimeTwo);
        timeThree = (TextView) view.findViewById(R.id.bqTextTimeThree);
        timeFour = (TextView) view.findViewById(R.id.bqTextTimeFour);
        mFillInBtn = (TextView) view.findViewById(R.id.chuxingFillInBtn);
    }

    public void setActivity(BaseFragmentActivity activity){
        mActivity = activity;
    }

    /**
     * A null node leaves the view unchanged. Each of the three texts is hidden when it is empty,
     * so no blank rows remain.
     */
    public void setDataNodes(ElecHallRespData.NodesObj nodesObj){
        if (nodesObj != null) {
            String timeNodeName = nodesObj.getTimeNodeName();
            if (TextUtils.isEmpty(timeNodeName)){
                mNodeName.setVisibility(GONE);
            }else{
                mNodeName.setVisibility(VISIBLE);
                mNodeName.setText(timeNodeName);
            }

            String timeNodeTitle = nodesObj.getTimeNodeTitle();
            if (TextUtils.isEmpty(timeNodeTitle)){
                mNodeTitle.setVisibility(GONE);
            }else{
                mNodeTitle.setVisibility(VISIBLE);
                mNodeTitle.setText(timeNodeTitle);
            }

            String timeNodeMsg = nodesObj.getTimeNodeMsg();
            if (TextUtils.isEmpty(timeNodeMsg)){
                mNodeMsg.setVisibility(GONE);
            }else{
                mNodeMsg.setVisibility(VISIBLE);
                mNodeMsg.setText(timeNodeMsg);
            }

            nodesObjStatus = nodesObj.getStatus();
            // With status "2" the details are always shown and the toggle arrow is hidden. Any
            // other status makes the header a collapse/expand toggle, and its click listener is
            // only installed in that case.
            if ("2".equals(nodesObjStatus)){
                banqianLinear.setVisibility(View.VISIBLE);
                banqianIconImg.setVisibility(GONE);
            }else{
                banqianLinear.setVisibility(View.GONE);
                banqianIconImg.setVisibility(View.VISIBLE);
                findViewById(R.id.banqianNodeLinear).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The arrow image follows the new state: down when collapsing, up when
                        // expanding.
                        int visibility = banqianLinear.getVisibility();
                        if (visibility == VISIBLE){
                            banqianIconImg.setImageResource(R.drawable.ic_hotel_down);
                            banqianLinear.setVisibility(GONE);
                        }else{
                            banqianIconImg.setImageResource(R.drawable.ic_hotel_up);
                            banqianLinear.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only stores references. The fill-in button and list item clicks read these later, and an
     * item click dereferences applyOrderData and elecVisaInfo without a null check.
     */
    public void setApplyOrderRequestData(CreateApplyOrderRequestData applyOrderData,ElecGetVisaDetailRespData elecVisaInfo,List<ElecHallRespData.NodesObj> nodeObjs){
        mApplyOrderData = applyOrderData;
        mElecVisaInfo = elecVisaInfo;

        mNodeObjs = nodeObjs;
    }

    /**
     * Stores the ids and times used later by requests and intents. currentTime is parsed as
     * "yyyy-MM-dd HH:mm:ss" when the countdown is computed.
     */
    public void setOrderIdsAndTime(String orderId, String tradeId, String minDate, String currentTime, String countryCode) {
        mTradeId = tradeId;
        mOrderId = orderId;
        mMinDate = minDate;
        mCurrentTime = currentTime;
        mCountryCode = countryCode;
    }

    /**
     * Decides the button's role from the travelers' audit results. A null or empty list turns the
     * button into the trip-info fill-in entry instead.
     */
    public void setDataClientInfo(List<ElecHallRespData.VisaOrderClientInfoObj> visaOrderClientInfo){
        if (visaOrderClientInfo != null && visaOrderClientInfo.size() > 0){

            for (ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj : visaOrderClientInfo){
                if (visaOrderClientInfoObj != null){
                    String auditResult = visaOrderClientInfoObj.getAuditResult();
                    // A blank result is rewritten to "0" on the caller's own objects. The status
                    // loop and the adapter then treat that traveler as not yet submitted.
                    if (TextUtils.isEmpty(auditResult)){
                        visaOrderClientInfoObj.setAuditResult("0");
                    }
                }
            }

            this.visaOrderClientInfo = visaOrderClientInfo;
            visaClientInfoAdapter.setData(visaOrderClientInfo);
            // Later travelers override earlier ones. For example, results ["3", "0" with no commit
            // time] end as STATUS_SUBMIT: index 0 sets NO_PASS, then index 1 sets SUBMIT. Swapping
            // the order gives NO_PASS.
            for (int i = 0; i < visaOrderClientInfo.size(); i++){
                ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj = visaOrderClientInfo.get(i);
                String auditResult = visaOrderClientInfoObj.getAuditResult();
                if ("0".equals(auditResult)){
                    auditStatus = STATUS_SUBMIT;
                    String commitTime = visaOrderClientInfoObj.getCommitTime();
                    if (!TextUtils.isEmpty(commitTime)){
                        auditStatus = STATUS_AUDIT_NO_PASS_BTN;
                    }
                }

                if ("3".equals(auditResult)){
                    auditStatus = STATUS_AUDIT_NO_PASS;
                }
            }

            // SUBMIT and NO_PASS_BTN both attach submitAudit to the button. NO_PASS only gets a
            // grey background, and no listener is set in that branch.
            if (auditStatus==STATUS_SUBMIT){
                mFillInBtn.setVisibility(VISIBLE);
                mFillInBtn.setText(R.string.banqian_submit_shenhe);
                mFillInBtn.setBackgroundResource(R.drawable.shape_7744cc_conor5);
                mFillInBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAudit();
                    }
                });
            }else if (auditStatus==STATUS_AUDIT_NO_PASS){
                mFillInBtn.setVisibility(VISIBLE);
                mFillInBtn.setText(R.string.banqian_submit_update);
                mFillInBtn.setBackgroundResource(R.drawable.shape_e9e9e9_conor5);
            }else if (auditStatus==STATUS_AUDIT_NO_PASS_BTN){
                mFillInBtn.setVisibility(VISIBLE);
                mFillInBtn.setText(R.string.banqian_submit_update);
                mFillInBtn.setBackgroundResource(R.drawable.shape_7744cc_conor5);
                mFillInBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAudit();
                    }
                });
            }else{
                mFillInBtn.setVisibility(GONE);
                try {
                    // Finds the traveler with the latest commit time. For commit times 10:00:00
                    // and 10:05:00 it keeps the second. A null or unparsable time throws, and the
                    // catch skips the countdown.
                    ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj = visaOrderClientInfo.get(0);
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time = mSimpleDateFormat.parse(visaOrderClientInfoObj.getCommitTime()).getTime();
                    for (int i = 1; i < visaOrderClientInfo.size(); i++){
                        ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj1 = visaOrderClientInfo.get(i);
                        long time1 = mSimpleDateFormat.parse(visaOrderClientInfoObj1.getCommitTime()).getTime();
                        if (time1 > time){
                            time = time1;
                            visaOrderClientInfoObj = visaOrderClientInfoObj1;
                        }
                    }

                    String commitTimeIsWorkTime = visaOrderClientInfoObj.getCommitTimeIsWorkTime();
                    // The countdown needs three conditions together: the latest commit is flagged
                    // "1", the node status is "2", and the device's local hour is from 9 up to but
                    // not including 18.
                    if ("1".equals(commitTimeIsWorkTime) && "2".equals(nodesObjStatus) && getTimeIn9_18()){
                        if (time > 0 && !TextUtils.isEmpty(mCurrentTime)){
                            // The deadline is 30 minutes after the latest commit, measured against
                            // the given currentTime rather than the device clock. For a commit at
                            // 10:05:00 and a current time of 10:20:30, 1,800,000 plus 10:05:00
                            // minus 10:20:30 leaves 870,000 ms. Zero or negative remaining time
                            // shows nothing.
                            time += 30 * 60 * 1000;
                            long time2 = mSimpleDateFormat.parse(mCurrentTime).getTime();
                            time = time - time2;
                            if (time > 0){
                                mTimeLinear.setVisibility(View.VISIBLE);
                                final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                                mCountDownTimer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Characters 0 and 1 of the "mm:ss" text are the minute
                                        // digits and 3 and 4 are the second digits. Index 2 is the
                                        // colon, which is skipped.
                                        String timeStr = format.format(new Date(millisUntilFinished));
                                        timeOne.setText(String.valueOf(timeStr.charAt(0)));
                                        timeTwo.setText(String.valueOf(timeStr.charAt(1)));
                                        timeThree.setText(String.valueOf(timeStr.charAt(3)));
                                        timeFour.setText(String.valueOf(timeStr.charAt(4)));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Hides the strip once time runs out. The timer field
                                        // remains set until the view is detached.
                                        mTimeLinear.setVisibility(View.GONE);
                                        mCountDownTimer.cancel();
                                    }
                                };
                                mCountDownTimer.start();
                            }
                        }
                    }else{
                        mTimeLinear.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any parse or index error is only logged, and the view keeps whatever
                    // visibility it already had.
                    Log_U.print(e.getMessage());
                }
            }
        }else {
            // Button visibility is not changed here, so it stays as the layout or an earlier call
            // left it.
            mFillInBtn.setText(R.string.banqian_fill_in_tip);//行程信息填写
            mFillInBtn.setBackgroundResource(R.drawable.shape_7744cc_conor5);
            mFillInBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing until setApplyOrderRequestData has supplied non-null
                    // request data.
                    if (mApplyOrderData != null) {

                        Intent intent = FillInChuXingInfoActivity.createIntent(mContext,mApplyOrderData,mOrderId,mMinDate, mElecVisaInfo);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 是否位于当日的 9 时到 18 时之间
     *
     * @return true是，false否
     */
    protected boolean getTimeIn9_18(){
        // Uses the device's clock and default time zone, unlike the countdown itself, which
        // subtracts the given currentTime.
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 获取当前小时
        return hour >= 9 && hour < 18;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Does nothing when no traveler list has been set. Any traveler with result "3", or any upload
     * percent other than exactly "100" (null included), shows a tip and aborts before a request is
     * built.
     */
    protected void submitAudit(){
        if (visaOrderClientInfo != null){
            for (int i = 0; i < visaOrderClientInfo.size(); i++){
                ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj = visaOrderClientInfo.get(i);
                String auditResult = visaOrderClientInfoObj.getAuditResult();
                if ("3".equals(auditResult)){
                    Toast_U.showToast(mContext,mContext.getString(R.string.banqian_tip3));
                    return;
                }
            }

            for (int i = 0; i < visaOrderClientInfo.size(); i++) {
                String uploadPercent = visaOrderClientInfo.get(i).getUploadPercent();
                if (!"100".equals(uploadPercent)) {
                    Toast_U.showToast(mContext, mContext.getString(R.string.banqian_tip2));
                    return;
                }
            }

            // The progress dialog shown here is dismissed in onResponse or onErrorResponse,
            // whichever the network layer calls.
            if (mActivity != null){
                mActivity.showDialog();
            }

            CommitCheckRequestVo commitCheckRequestVo = new CommitCheckRequestVo();
            CommitCheckRequestVo.CommitCheckData commitCheckData = new CommitCheckRequestVo.CommitCheckData();
            commitCheckData.setOrderId(mOrderId);
            // The request carries only the order id and the logged-in user's id, not the traveler
            // list.
            commitCheckData.setMemberId(LoginServer_U.getInstance(mContext).getUserId());
            commitCheckRequestVo.setData(commitCheckData);

            String url = URL_U.assemURLPlusStringAppKey(mActivity,commitCheckRequestVo, Constants.elec_CommitCheck,2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, commitCheckRequestVo, SaveVisaInfoResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    /**
     * Result "5" only shows a tip dialog. Any other result opens the traveler's detail screen with
     * the order ids, country code, job types and the flag from isPointToNorveNia.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (visaOrderClientInfo != null){
            final ElecHallRespData.VisaOrderClientInfoObj visaOrderClientInfoObj = visaOrderClientInfo.get(position);
            String auditResult = visaOrderClientInfoObj.getAuditResult();
            if ("5".equals(auditResult)){
                Dialog_U.DialogTip(mContext,mContext.getString(R.string.banqian_tip1));
            }else{
                String webClientID = visaOrderClientInfoObj.getWebClientID();
                String trueName = visaOrderClientInfoObj.getTrueName();
                Intent intent = VisaPersonInfoActivity.createIntent(mContext,mOrderId,webClientID,auditResult,mTradeId,trueName,mApplyOrderData.getProductBaseId(), mCountryCode, mElecVisaInfo.getJobTypes(), isPointToNorveNia());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Returns true when any node with id "3" has a status other than "2", "3" or "4", including a
     * null status. For example, a node with status "1" gives true. With no nodes, or no node with
     * that id, it returns false.
     */
    private boolean isPointToNorveNia() {
        if (mNodeObjs != null && mNodeObjs.size() > 0) {
            for (ElecHallRespData.NodesObj nodesObj : mNodeObjs) {
                if (nodesObj != null && "3".equals(nodesObj.getTimeNodeID())) {
                    String status = nodesObj.getStatus();
                    if (!"2".equals(status) && !"4".equals(status) && !"3".equals(status)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if (mActivity != null){
            mActivity.dismissDialog();
        }
        if (responseVo instanceof SaveVisaInfoResponseVo){
            if (responseVo.getCode()== 100000){
                Toast_U.showToast(mContext,mContext.getString(R.string.banqian_submit_success));
                BusProvider.getInstance().post(new CommonEvent<>().setType(3));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        if (mActivity != null){
            mActivity.dismissDialog();
        }
        if (responseVo instanceof SaveVisaInfoResponseVo){
            Toast_U.showToast(mContext,mContext.getString(R.string.banqian_submit_faild));
        }
    }
}
