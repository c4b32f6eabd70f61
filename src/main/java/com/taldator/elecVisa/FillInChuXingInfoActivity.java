/*
 * Collects the travel details for an electronic visa application order and submits the order: a
 * travel date, a contact phone or email, and a name plus occupation for each applicant.
 * createIntent packs the order data and visa details into an intent; onCreate reads them,
 * findViews binds the widgets, and initViews pre-fills the phone, starts a date-range lookup and
 * inflates one applicant row per passenger counted in the order. The lookup's response fills the
 * earliest-date and picker-limit fields that updateChuxingDate hands to VisaSelcetNewActivity,
 * whose pick returns through onActivityResult as request 103. On save, onClick validates the form,
 * copies the rows into mCustInfoLists by index and posts the order; onResponse tells the replies
 * apart by response class and, on success, opens ElecVisaHomeActivity and closes this screen.
 */
package com.taldator.elecVisa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.request.CreateApplyOrderRequestData;
import com.taldator.elecVisa.request.CreateApplyOrderRequestVo;
import com.taldator.elecVisa.response.CreateApplyOrderResponseVo;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespData;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ZuiZaoChuXingRequestVo;
import com.taldator.net.response.OrderUseDateResponseVo;
import com.taldator.net.response.ZuiZaoChuxingResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 填写出行信息
 */
public class FillInChuXingInfoActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {

    /**
     * Date taken from the incoming order data; it is passed to the picker as the current selection
     * and compared with the earliest date, but a date picked later only updates mTimeTxtv, which
     * is what save reads.
     */
    protected String useDate;
    /**
     * Earliest travel date as "yyyy-MM-dd", taken from the "minDate" extra or filled in by a
     * response; while it is empty the date picker cannot be opened.
     */
    protected String zuiZaoChuXing;
    /**
     * Null when createIntent was given an empty id, because the extra is then never put.
     */
    protected String orderId;
    protected LayoutInflater mInflater;
    /**
     * Holds one inflated applicant row per entry of mCustInfoLists, in the same order, so row i
     * and list entry i describe the same person.
     */
    protected LinearLayout mContent;
    protected CreateApplyOrderRequestData mApplyOrderData;
    /**
     * Built in initViews from the passenger counts and completed from the rows on save before it
     * is set as the order's list.
     */
    protected List<CreateApplyOrderRequestData.CustInfoList> mCustInfoLists;
    /**
     * Source of the occupation choices offered by getTravelerCardArray; null leaves the occupation
     * picker with nothing to show.
     */
    protected ElecGetVisaDetailRespData mElecVisaInfo;

    protected TextView mTimeTxtv;
    protected EditText mFillInPhone;
    protected View mFillInEmailLinear;
    protected EditText mFillInEmail;

    /**
     * Set by handleDateData on the thread started in getTravelTime; stays 0 until that thread has
     * run.
     */
    private int mNoHandleDays;// 不能选择日期
    /**
     * End of the selectable range; when still empty, updateChuxingDate falls back to 90 days after
     * the earliest date.
     */
    private String endDateStr;// 截止选择日期
    /**
     * Derived from an urgent time that getTravelTime always sets to 0, and clamped so it is never
     * negative.
     */
    private int mUrgentHanleDays;//加急可以办理日期

    /**
     * @param data    参数
     * @param date    最早出行日期
     */
    public static Intent createIntent(Context context, CreateApplyOrderRequestData data, String id, String date, ElecGetVisaDetailRespData mElecVisaInfo) {
        // The keys used here must match those read in onCreate; id and date are put only when
        // non-empty, so the receiver gets null for them otherwise, and data and visa info travel
        // as Serializable extras.
        Intent intent = new Intent(context, FillInChuXingInfoActivity.class);
        intent.putExtra("data", data);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("orderId", id);
        }
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra("minDate", date);
        }
        intent.putExtra("mElecVisaInfo", mElecVisaInfo);
        return intent;
    }

    /**
     * Extras are read before findViews and initViews because initViews needs mApplyOrderData and
     * the row pickers need mElecVisaInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_chuxing_info);
        Intent intent = getIntent();
        mApplyOrderData = (CreateApplyOrderRequestData) intent.getSerializableExtra("data");
        orderId = intent.getStringExtra("orderId");
        zuiZaoChuXing = intent.getStringExtra("minDate");
        mElecVisaInfo = (ElecGetVisaDetailRespData) intent.getSerializableExtra("mElecVisaInfo");

        findViews();
        initViews();
    }

    protected void findViews() {
        // The header's left action behaves like the back key and its right icon launches
        // XNActivity.
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.fillInTitleView);
        titleView.setMiddleText("填写出行信息");
        titleView.setRightImage(R.drawable.btn_customer_service_gray);
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                startActivity(new Intent(mActivity, XNActivity.class));
            }
        });

        findViewById(R.id.fillInChangeTime).setOnClickListener(this);
        findViewById(R.id.fillInSaveNext).setOnClickListener(this);

        mTimeTxtv = (TextView) findViewById(R.id.fillInChuxingTimeTxtv);
        mFillInPhone = (EditText) findViewById(R.id.fillInChuxingPhone);
        mFillInEmailLinear = findViewById(R.id.fillInEmailLinear);
        mFillInEmail = (EditText) findViewById(R.id.fillInChuxingEmail);

        mContent = (LinearLayout) findViewById(R.id.fillInChuxingPersonLinear);
        // Clearing the container first means only the rows inflated in initViews exist, which
        // keeps row indexes aligned with mCustInfoLists.
        mContent.removeAllViews();
        mInflater = LayoutInflater.from(this);
    }

    protected void initViews() {
        // Without order data there is nothing to build, so the screen shows an error and leaves
        // every field empty.
        if (mApplyOrderData == null) {
            toastError();
            return;
        }

        String num = LoginServer_U.getInstance(mActivity).getUserMobile();
        if (!TextUtils.isEmpty(num)) {
            mFillInPhone.setText(num);
            mFillInPhone.setSelection(num.length());
        }

        // Email is only collected for an order that already has a trade ID; the save checks below
        // use the same rule.
        if (TextUtils.isEmpty(mApplyOrderData.getTradeID())) {
            mFillInEmailLinear.setVisibility(View.GONE);
        }

        // The lookup runs asynchronously; its result arrives in onResponse and does not block the
        // rows built below.
        getZuiZaoChuXingRiQi();
        useDate = mApplyOrderData.getUseDate();
        if (!TextUtils.isEmpty(useDate)) {
            // The order may carry a time part after a space, which calDate strips so only the day
            // is shown.
            mTimeTxtv.setText(calDate(useDate));
        }

        String adultQty = mApplyOrderData.getAdultQty();
        String childrenQty = mApplyOrderData.getChildrenQty();
        String olderQty = mApplyOrderData.getOlderQty();
        String babyQty = mApplyOrderData.getBadyCount();

        // Entries are added in the fixed order adults (type "1"), older (type "2"), children (type
        // "3"), babies (type "4"), all with source "1"; counts 2, 0, 1, 0 give types 1, 1, 3 and
        // rows labelled 1 to 3.
        mCustInfoLists = new ArrayList<>();

        // A count that is not a number throws here; the catch only logs it, so entries already
        // added stay in the list but no rows are inflated, since inflation comes after all four
        // loops.
        try {
            if (!TextUtils.isEmpty(adultQty)) {
                int count = Integer.parseInt(adultQty);
                for (int i = 0; i < count; i++) {
                    CreateApplyOrderRequestData.CustInfoList infoList = new CreateApplyOrderRequestData.CustInfoList();
                    infoList.setCustType("1");
                    infoList.setCustSource("1");
                    mCustInfoLists.add(infoList);
                }
            }
            if (!TextUtils.isEmpty(olderQty)) {
                int count = Integer.parseInt(olderQty);
                for (int i = 0; i < count; i++) {
                    CreateApplyOrderRequestData.CustInfoList infoList = new CreateApplyOrderRequestData.CustInfoList();
                    infoList.setCustType("2");
                    infoList.setCustSource("1");
                    mCustInfoLists.add(infoList);
                }
            }
            if (!TextUtils.isEmpty(childrenQty)) {
                int count = Integer.parseInt(childrenQty);
                for (int i = 0; i < count; i++) {
                    CreateApplyOrderRequestData.CustInfoList infoList = new CreateApplyOrderRequestData.CustInfoList();
                    infoList.setCustType("3");
                    infoList.setCustSource("1");
                    mCustInfoLists.add(infoList);
                }
            }
            if (!TextUtils.isEmpty(babyQty)) {
                int count = Integer.parseInt(babyQty);
                for (int i = 0; i < count; i++) {
                    CreateApplyOrderRequestData.CustInfoList infoList = new CreateApplyOrderRequestData.CustInfoList();
                    infoList.setCustType("4");
                    infoList.setCustSource("1");
                    mCustInfoLists.add(infoList);
                }
            }

            for (int i = 0; i < mCustInfoLists.size(); i++) {
                // Inflating with the container as parent but attachToRoot false keeps its layout
                // params; the view is attached explicitly by addView below.
                View view = mInflater.inflate(R.layout.layout_fill_in_chuxing_info, mContent, false);
                TextView textView = (TextView) view.findViewById(R.id.fillInTextView);
                textView.setText("办理人" + (i + 1));
                // Final so the click listener updates the occupation label of this row and not of
                // another one.
                final TextView fillInTravelerCard = (TextView) view.findViewById(R.id.fillInTravelerCard);
                fillInTravelerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCardType(fillInTravelerCard);
                    }
                });
                mContent.addView(view);
            }
        } catch (Exception e) {
            LogUtils.Debug(e.getMessage());
        }
    }

    /**
     * Shows a popup of occupation names and writes the chosen name into the given row's label;
     * when there are no names, nothing is shown and the label stays empty, which later stops the
     * save in checkFillIn.
     */
    private void selectCardType(final TextView textView) {
        final String[] travelerCardArray = getTravelerCardArray();
        if (travelerCardArray != null && travelerCardArray.length > 0) {
            PopWindowDailog_U.showPersonSelectPrice(this, "选择人群类型", travelerCardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                @Override
                public void onItem(int position) {
                    textView.setText(travelerCardArray[position]);
                }
            });
        }
    }

    /**
     * Maps each job-type code of the visa details to its display name with Tools_U, skipping codes
     * that map to an empty name; returns null when the details or their job types are missing, and
     * may return an empty array when no code maps.
     */
    protected String[] getTravelerCardArray() {
        String[] cardArray = null;
        if (mElecVisaInfo == null) {
            return cardArray;
        }

        List<String> jobTypes = mElecVisaInfo.getJobTypes();
        if (jobTypes == null || jobTypes.size() <= 0) {
            return cardArray;
        }

        List<String> cards = new ArrayList<>();
        for (int i = 0; i < jobTypes.size(); i++) {
            String value = jobTypes.get(i);
            String visastrategyType = Tools_U.getVisastrategyType_Name(value);
            if (!TextUtils.isEmpty(visastrategyType)) {
                cards.add(visastrategyType);
            }
        }

        cardArray = cards.toArray(new String[cards.size()]);

        return cardArray;
    }

    /**
     * Requests the order's usable date range for the product base id; the reply is parsed as
     * OrderUseDateResponseVo and handled in onResponse, and no progress dialog is shown for it.
     */
    private void getZuiZaoChuXingRiQi() {
        ZuiZaoChuXingRequestVo zuiZaoChuXingRequestVo = new ZuiZaoChuXingRequestVo();
        ZuiZaoChuXingRequestVo.ZuiZaoBean zuiZaoBean = new ZuiZaoChuXingRequestVo.ZuiZaoBean();
        zuiZaoBean.setBaseid(mApplyOrderData.getProductBaseId());
        zuiZaoChuXingRequestVo.setData(zuiZaoBean);
        // "3" and the response class below are the arguments the URL helper and response handler
        // take for this call; submitCreateApplyOrder passes the integer 2 instead.
        String orderBaseInfoUrl = URL_U.assemURLPlusStringAppKey(this, zuiZaoChuXingRequestVo, Constants.HALL_GETORDERUSEDATE, "3");
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, OrderUseDateResponseVo.class);
        mUpdateResponseImpl.startNet(orderBaseInfoUrl);
    }

    /**
     * Handles the change-date button and the save button; save runs every check first and posts
     * the order only when all pass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fillInChangeTime:
                updateChuxingDate();
                break;
            case R.id.fillInSaveNext:// 保存，下一步
                String time = mTimeTxtv.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    Toast_U.showToast(mActivity, "请选择出行日期");
                    return;
                }
                // The date is written into the order before the contact checks, so it stays set
                // even if a later check stops the save.
                mApplyOrderData.setUseDate(time);

                String tradeID = mApplyOrderData.getTradeID();
                String phone = mFillInPhone.getText().toString();
                // A phone is required only when there is no trade ID; when one is given it must
                // also pass StringUtils.isLegalNum.
                if (TextUtils.isEmpty(tradeID) && TextUtils.isEmpty(phone)) {
                    Toast_U.showToast(mActivity, "请填写手机号");
                    return;
                }

                if (!TextUtils.isEmpty(phone)) {
                    boolean isLegalNum = StringUtils.isLegalNum(phone);
                    if (!isLegalNum) {
                        Toast_U.showToast(mActivity, "请正确填写手机号");
                        return;
                    }
                }
                mApplyOrderData.setMobile(phone);

                String email = mFillInEmail.getText().toString();
                // Mirrors the phone rule: with a trade ID the email becomes required, and any
                // email given must pass String_U.isEmail.
                if (!TextUtils.isEmpty(tradeID) && TextUtils.isEmpty(email)) {
                    Toast_U.showToast(mActivity, "请填写邮箱");
                    return;
                }

                if (!TextUtils.isEmpty(email)) {
                    boolean isLegalEmail = String_U.isEmail(email);
                    if (!isLegalEmail) {
                        Toast_U.showToast(mActivity, "请正确填写邮箱");
                        return;
                    }
                }
                mApplyOrderData.setEmail(email);

                int childCount = mContent.getChildCount();
                // checkFillIn returns true when something is missing, so true means stop here; it
                // has already shown the toast.
                boolean b = checkFillIn(childCount);
                if (b) {
                    return;
                }

                // Stops at whichever is shorter, the rows or the list, so a mismatch never indexes
                // past the end of mCustInfoLists.
                for (int i = 0; i < childCount; i++) {
                    if (i >= mCustInfoLists.size()) {
                        break;
                    }
                    View childAt = mContent.getChildAt(i);
                    CreateApplyOrderRequestData.CustInfoList custInfoList = mCustInfoLists.get(i);

                    EditText editText = (EditText) childAt.findViewById(R.id.fillInEditText);
                    String s = editText.getText().toString();
                    custInfoList.setTrueName(s);

                    TextView fillInTravelerCard = (TextView) childAt.findViewById(R.id.fillInTravelerCard);
                    String s1 = fillInTravelerCard.getText().toString();
                    // Converts the shown occupation name back to its code, the reverse of the name
                    // lookup in getTravelerCardArray, and stores it as the person's source in
                    // place of the "1" set in initViews.
                    String visastrategyType = Tools_U.getVisastrategyType(s1);
                    custInfoList.setCustSource(visastrategyType);
                }
                mApplyOrderData.setSkuID("0");
                mApplyOrderData.setList(mCustInfoLists);

                submitCreateApplyOrder();
                break;
        }
    }

    // 检查回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 103 is the date picker started by updateChuxingDate; its chosen day goes to the
        // text view, with any time part dropped.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                if (data != null) {
                    String result = data.getExtras().getString("current_select_date");
                    if (result != null) {
                        mTimeTxtv.setText(calDate(result));
                    }
                }
                break;
        }

    }

    /**
     * Keeps the text before the first space, so a value of the form "yyyy-MM-dd HH:mm:ss" becomes
     * "yyyy-MM-dd"; empty or space-free input is returned unchanged.
     */
    private String calDate(String date) {
        try {
            if (!TextUtils.isEmpty(date)) {
                String[] split = date.split(" ");
                if (split != null && split.length > 0) {
                    date = split[0];
                }
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Returns true only when the picker was started; with no earliest date known it re-requests
     * the range instead and returns false, which DialogTip uses to decide whether to close.
     */
    private boolean updateChuxingDate() {
        boolean result = false;
        if (TextUtils.isEmpty(zuiZaoChuXing)) {
            getZuiZaoChuXingRiQi();
        } else {
            Intent vintent = new Intent(mActivity, VisaSelcetNewActivity.class);
            // Negative day counts are passed as 0, so the picker never receives a negative value.
            vintent.putExtra("no_handle_days", mNoHandleDays > 0 ? mNoHandleDays : 0);
            vintent.putExtra("urgent_handle_days", mUrgentHanleDays > 0 ? mUrgentHanleDays : 0);
            vintent.putExtra("current_select_date", useDate);
            // Falls back to 90 days after the earliest date when the range lookup has not yet
            // supplied an end date.
            vintent.putExtra("endDateStr", TextUtils.isEmpty(endDateStr) ? getEndDate(zuiZaoChuXing) : endDateStr);
            startActivityForResult(vintent, 103);
            result = true;
        }
        return result;
    }

    /**
     * Posts the completed order; the progress dialog shown here is closed in onResponse or
     * onErrorResponse, and without a network only a toast is shown.
     */
    protected void submitCreateApplyOrder() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            CreateApplyOrderRequestVo createApplyOrderRequestVo = new CreateApplyOrderRequestVo();
            createApplyOrderRequestVo.setData(mApplyOrderData);
            String orderBaseInfoUrl = URL_U.assemURLPlusStringAppKey(this, createApplyOrderRequestVo, Constants.CreateApplyOrder, 2);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, CreateApplyOrderResponseVo.class, 2);
            mUpdateResponseImpl.startNet(orderBaseInfoUrl);
        } else {
            Toast_U.showToast(mActivity, getString(R.string.network_bad));
        }
    }

    // 给定日期后90天，解析失败返回空串
    private String getEndDate(String strDate) {
        // Adds 90 days to a "yyyy-MM-dd" date; Calendar.add carries over months and years, so a
        // late-December start lands in the following March, and an unparsable date gives an empty
        // string.
        String nextMonth = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(sdf.parse(strDate));
            calendar.add(Calendar.DAY_OF_MONTH, 90);
            nextMonth = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return nextMonth;
    }

    /**
     * Checks the rows in order and stops at the first one whose name or occupation is empty,
     * showing which applicant is missing; returns true when the save must not continue.
     */
    private boolean checkFillIn(int childCount) {
        for (int i = 0; i < childCount; i++) {
            View childAt = mContent.getChildAt(i);
            EditText editText = (EditText) childAt.findViewById(R.id.fillInEditText);
            String s = editText.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.toastDetails(mActivity, "请填写办理人" + (i + 1));
                return true;
            }
            TextView fillInTravelerCard = (TextView) childAt.findViewById(R.id.fillInTravelerCard);
            String s1 = fillInTravelerCard.getText().toString();
            if (TextUtils.isEmpty(s1)) {
                ToastUtils.toastDetails(mActivity, "请填写办理人职业");
                return true;
            }
        }
        return false;
    }

    /**
     * The progress dialog is dismissed for every reply first, then the reply is routed by its
     * class.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof ZuiZaoChuxingResponseVo) {
            ZuiZaoChuxingResponseVo zuiZaoChuxingResponseVo = (ZuiZaoChuxingResponseVo) responseVo;
            if (zuiZaoChuxingResponseVo.getCode() == 100000) {
                zuiZaoChuXing = zuiZaoChuxingResponseVo.getData();
                // Shows the change-date tip when the earliest date is strictly before the stored
                // use date; equal days do not trigger it.
                if (!TextUtils.isEmpty(zuiZaoChuXing) && !TextUtils.isEmpty(useDate)) {
                    boolean b = beforeDate(zuiZaoChuXing, useDate);
                    if (b) {
                        DialogTip();
                    }
                }
            }
        } else if (responseVo instanceof CreateApplyOrderResponseVo) {
            if (responseVo.getCode() == 100000) {
                // The bus event is posted on any successful code, even when the reply carries no
                // data and the screen stays open.
                BusProvider.getInstance().post(new CommonEvent().setType(4));
                CreateApplyOrderResponseVo vo = (CreateApplyOrderResponseVo) responseVo;
                CreateApplyOrderResponseVo.CreateApplyOrderResponseData data = vo.getData();
                if (data != null) {
                    Intent intent = ElecVisaHomeActivity.createIntent(mActivity, data.getTradeID(), data.getOrderID(), mApplyOrderData.getProductBaseId(), "3");
                    startActivity(intent);
                    finish();
                }
            }
        } else if (responseVo instanceof OrderUseDateResponseVo) {
            OrderUseDateResponseVo orderUseDateResponseVo = (OrderUseDateResponseVo) responseVo;
            if (orderUseDateResponseVo.getCode() == 100000) {
                OrderUseDateResponseVo.DataBean mDateBean = orderUseDateResponseVo.getData();
                // An earliest date already set by the intent or another reply is kept; otherwise
                // the minimum date is taken with "/" turned into "-" so the "yyyy-MM-dd" parser
                // elsewhere accepts it.
                if (TextUtils.isEmpty(zuiZaoChuXing) && mDateBean != null && !TextUtils.isEmpty(mDateBean.getMinDate())) {
                    zuiZaoChuXing = mDateBean.getMinDate().replaceAll("/", "-");
                }
                getTravelTime(mDateBean);
            } else {
                toastError();
            }
        }
    }

    /**
     * Only a failed order submission is reported to the user; a failed date-range lookup passes
     * silently and leaves the earliest date as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof CreateApplyOrderResponseVo) {
            toastError();
        }
    }

    /**
     * Parses the range's minimum and maximum dates into milliseconds on the thread started by
     * Thread_U, so the picker limits are set asynchronously; a picker opened before it finishes
     * gets the default zeros and the fallback end date.
     */
    private void getTravelTime(final OrderUseDateResponseVo.DataBean mDateBean) {
        Thread_U thread_u = new Thread_U();
        thread_u.setOnThreadTask(new ThreadTask() {
            @Override
            public void onThreadStart() {
                // Index 0 holds the minimum date, 1 the urgent time and 2 the maximum date; a
                // parse failure leaves that slot and the ones after it at 0, and they are still
                // passed on.
                long[] strategyData = {0, 0, 0};

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (mDateBean != null) {
                    try {
                        strategyData[0] = sdf.parse(mDateBean.getMinDate().replaceAll("/", "-")).getTime();
                        strategyData[1] = 0;
                        strategyData[2] = sdf.parse(mDateBean.getMaxDate().replaceAll("/", "-")).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (strategyData != null) {
                        handleDateData(strategyData);
                    }

                } else {
                    Toast_U.showToast(mActivity, R.string.get_data_failed_str);
                }
            }
        });
        thread_u.start();
    }

    /**
     * Turns the millisecond range into the picker inputs: one more than Date_U.getTodayDays of the
     * minimum date, Date_U's end-date string for the maximum, and the urgent day count clamped at
     * 0.
     */
    private void handleDateData(long[] strDatas) {
        mNoHandleDays = Date_U.getTodayDays(strDatas[0]) + 1;

        endDateStr = Date_U.getEndDate(strDatas[2]);

        long urgent_time = strDatas[1];

        mUrgentHanleDays = Date_U.getDays(urgent_time);

        if (mUrgentHanleDays < 0) {
            mUrgentHanleDays = 0;
        }
    }

    /**
     * Asks the user to pick another travel date; one button only dismisses, the other tries to
     * open the picker and keeps the dialog up when updateChuxingDate could not open it.
     */
    private void DialogTip() {
        String tip = "您的办理时间不足，请更改出行日期";

        final MyDialog mDialog = Dialog_U.showHintDialog(FillInChuXingInfoActivity.this, getString(R.string.holiday_act_xiaobaitishi),
                tip, getString(R.string.nt_layout_travel_date_dialog_view2_change_chuxingdate), "");

        mDialog.show();
        mDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog mDialog) {
                mDialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog mDialog) {
                boolean b = updateChuxingDate();
                if (b) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only when the first "yyyy-MM-dd" date is strictly earlier than the second;
     * DateFormat.parse reads from the start of the string, so a trailing time part is ignored.
     */
    private boolean beforeDate(String dateStr, String dateStr2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date date2 = null;
        try {
            date = sdf.parse(dateStr);
            date2 = sdf.parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTime(date);
        c2.setTime(date2);
        boolean before = c1.before(c2);
        return before;
    }
}
