/*
 * Shows a visa applicant's online form as a three-column grid of step tiles and tracks which steps
 * are still incomplete. Loading runs in a fixed order: first a request for an encrypted cached
 * copy of saved step data, which is decrypted into stepDataList, then a request for the form
 * definition, so the completion checks can compare both. Drawing a tile also sets the step's
 * myStatus, and a tap uses that status to decide whether OnLineSheetFragmentActivity opens; the
 * response object reaches that activity through a static field. Each form load broadcasts the
 * indexes of incomplete steps and saves per-step JSON to the "step_info" preferences on a
 * background thread. The back actions warn while incomplete steps remain.
 */
package com.taldator.onlinesheet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.DESCoder;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OnLineSheetControlDatasRequestData;
import com.taldator.net.request.OnLineSheetControlRequestData;
import com.taldator.net.request.OnLineSheetControlSaveRequestVo;
import com.taldator.net.request.OnLineSheetControlStepRequestData;
import com.taldator.net.request.OnLineSheetRequestData;
import com.taldator.net.request.OnLineSheetRequestVo;
import com.taldator.net.response.OnLineSheetControlInfo;
import com.taldator.net.response.OnLineSheetResonse1Vo;
import com.taldator.net.response.OnLineSheetResonseVo;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.net.response.OnLineSheetUnitInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NewYearDialog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Both network requests report back to the same onResponse and onErrorResponse, which tell the
 * cache reply and the form reply apart by the response class that each request was built with.
 */
public class OnLineSheetActivity extends BaseActivity implements ResponseListener, View.OnClickListener, AdapterView.OnItemClickListener {
    protected CompanyListView onlinesheetVisaGridView;
    protected CompanyGridView onlinesheetUploadGridView;
    protected VisaOnLineSheetAdapter visaOnLineSheetAdapter;
    /**
     * Latest form definition, set in intOnLineView. The adapter, the completion checks and the
     * background save all read it, and it is handed on to the next activity when a tile is tapped.
     */
    protected OnLineSheetResponseData myOnLineSheetResponsData;
    protected View onlinesheetVisible;
    /**
     * These identity fields are copied from intent extras in onCreate and sent with the form
     * request; client_id also builds the cache key and the preference keys.
     */
    protected String product_id;
    protected String client_name;
    protected String custcode;
    protected String client_id;
    protected String audit_result;
    protected String countryCode;
    protected TextView backMytextview;
    protected String trade_id;
    protected String orderbaseid;
    /**
     * Private "step_info" preferences. updateMyProcessData writes one JSON string per step under
     * the client id followed by the 1-based step number.
     */
    protected Sharedpreference_U stepInfoShareFerences_u;
    /**
     * Per-step saved control values decoded from the cache reply. It stays null when the cache is
     * empty or fails to decrypt or parse, and then every step after the first draws as locked
     * while processID is empty.
     */
    protected ArrayList<OnLineSheetControlStepRequestData> stepDataList;
    protected VisaOnLineSheetAdapter uploadOnlineSheetAdapter;
    /**
     * Four parallel arrays of ten tile images each, indexed by adapter position: normal, finished,
     * locked (enable) and returned (red). A form with more than ten steps would index past their
     * end.
     */
    protected int[] stepDrawables = new int[]{R.drawable.onlinesheet_step1, R.drawable.onlinesheet_step2, R.drawable.onlinesheet_step3,
            R.drawable.onlinesheet_step4, R.drawable.onlinesheet_step5, R.drawable.onlinesheet_step6, R.drawable.onlinesheet_step7,
            R.drawable.onlinesheet_step8, R.drawable.onlinesheet_step9, R.drawable.onlinesheet_step10};
    protected int[] stepFinishDrawables = new int[]{R.drawable.onlinesheet_stepfinish1, R.drawable.onlinesheet_stepfinish2, R.drawable.onlinesheet_stepfinish3,
            R.drawable.onlinesheet_stepfinish4, R.drawable.onlinesheet_stepfinish5, R.drawable.onlinesheet_stepfinish6, R.drawable.onlinesheet_stepfinish7,
            R.drawable.onlinesheet_stepfinish8, R.drawable.onlinesheet_stepfinish9, R.drawable.onlinesheet_stepfinish10};
    protected int[] stepEnableDrawables = new int[]{R.drawable.onlinesheet_step_enable1, R.drawable.onlinesheet_step_enable2, R.drawable.onlinesheet_step_enable3,
            R.drawable.onlinesheet_step_enable4, R.drawable.onlinesheet_step_enable5, R.drawable.onlinesheet_step_enable6, R.drawable.onlinesheet_step_enable7,
            R.drawable.onlinesheet_step_enable8, R.drawable.onlinesheet_step_enable9, R.drawable.onlinesheet_step_enable10};
    protected int[] stepRedDrawables = new int[]{R.drawable.onlinesheet_stepred1, R.drawable.onlinesheet_stepred2, R.drawable.onlinesheet_stepred3,
            R.drawable.onlinesheet_stepred4, R.drawable.onlinesheet_stepred5, R.drawable.onlinesheet_stepred6, R.drawable.onlinesheet_stepred7,
            R.drawable.onlinesheet_stepred8, R.drawable.onlinesheet_stepred9, R.drawable.onlinesheet_stepred10};
    /**
     * On "refreshOnLine" the whole chain restarts from the cache request, so both stepDataList and
     * the form definition are fetched again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData(client_id);
        }
    };
    /**
     * On "refreshRason" the tiles are redrawn from the response already held, with no network
     * call, and the incomplete steps are recomputed. Nothing happens before the first form
     * response has arrived.
     */
    private BroadcastReceiver refreshRasonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (myOnLineSheetResponsData != null) {
                intOnLineView(myOnLineSheetResponsData);
                // 刷新完成信息
                ArrayList<Integer> stepPositionList = isFillCommept();
                emptyList = stepPositionList;
                // Same broadcast as after a network load, so listeners get the list either way.
                // The extra is null when the response carries no step list.
                Intent onLineComplete = new Intent("refreshOnLineComplete");
                onLineComplete.putIntegerArrayListExtra("onLineSheetList", stepPositionList);
                sendBroadcast(onLineComplete);
            }
        }
    };
    /**
     * Scratch result shared by the recursive calls of getOnlineType. getView presets it to "2"
     * before the call and reads the field afterwards rather than the return value.
     */
    private String myNoStatus;
    /**
     * Indexes of incomplete steps from the latest isFillCommept call; backMyDialog uses its size
     * in the warning.
     */
    private ArrayList<Integer> emptyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request starts, because updateMyProcessData writes to it as soon as
        // the first form response is shown.
        stepInfoShareFerences_u = Sharedpreference_U.newInstance(this, "step_info", Context.MODE_PRIVATE);
        setContentView(R.layout.onlinesheet_layout);
        // Both receivers are unregistered in onDestroy, so this pairing must be kept:
        // unregistering a receiver that was never registered throws.
        initReceiver();
        initView();
        Intent intent = getIntent();
        countryCode = intent.getStringExtra("countryCode");
        client_id = intent.getStringExtra("visa_person_id");
        product_id = intent.getStringExtra("pack_id");
        client_name = intent.getStringExtra("client_name");
        // custcode is the logged-in user's id, not an intent extra.
        custcode = LoginServer_U.getInstance(this).getUserId();
        trade_id = intent.getStringExtra("tradeId");
        orderbaseid = intent.getStringExtra("sub_order_id");
        audit_result = intent.getStringExtra("visa_person_status");
        // The load starts with the cache request; the form request is sent only from its reply or
        // its error, which fixes the order of the two calls.
        initData(client_id);
    }

    private void initReceiver() {
        IntentFilter homeFilter = new IntentFilter("refreshOnLine");
        registerReceiver(receiver, homeFilter);
        IntentFilter refreshRasonFilter = new IntentFilter("refreshRason");
        registerReceiver(refreshRasonReceiver, refreshRasonFilter);
    }

    /**
     * Builds the top bar. The back image and backMytextview both lead to backMyDialog, and the
     * right-hand text opens the dialog from Dialog_U.onsheetDialog.
     */
    private void initView() {
        //|*******顶部
        ImageView backImage = TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white);
        backImage.setOnClickListener(this);
        TextView right = TopContent_U.setTopRightTitleTextView(this, getString(R.string.onlineseet_fill_now));
        // setPadding takes raw pixels, while the text size below is set in sp.
        right.setPadding(15, 10, 15, 10);
        right.setBackgroundResource(R.drawable.item_round_trans_white_stroke_selector);
        right.setTextColor(getResources().getColor(android.R.color.white));
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        right.setOnClickListener(this);
        TopContent_U.setTopTitleBackGround(this, R.color.light_purple_color);
        TextView center = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.onlinesheet_person_table));
        center.setTextColor(getResources().getColor(android.R.color.white));

        backMytextview = (TextView) findViewById(R.id.backMytextview);
        backMytextview.setOnClickListener(this);

        onlinesheetVisaGridView = (CompanyListView) findViewById(R.id.onlinesheetVisaGridView);
        onlinesheetUploadGridView = (CompanyGridView) findViewById(R.id.onlinesheetUploadGridView);
        onlinesheetVisible = findViewById(R.id.onlinesheetVisible);
        // The onlinesheetVisible view starts out hidden.
        onlinesheetVisible.setVisibility(View.GONE);
    }

    /**
     * Requests the form definition using the identity from the intent. The reply is parsed as
     * OnLineSheetResonseVo, which sends it to the drawing branch of onResponse. The progress
     * dialog shown here is closed in onResponse or onErrorResponse.
     */
    private void initData() {
        showDialog();

        OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
        OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
        onLineSheetRequestData.setClient_id(client_id);
        onLineSheetRequestData.setProduct_id(product_id);
        onLineSheetRequestData.setClient_name(client_name);
        onLineSheetRequestData.setCustcode(custcode);
        onLineSheetRequestData.setTrade_id(trade_id);
        onLineSheetRequestData.setOrderbaseid(orderbaseid);
        onLineSheetRequestVo.setData(onLineSheetRequestData);
        String postParams = URL_U.assemURLPlusStringAppKey(this, onLineSheetRequestVo, Constants.AUTOFill_BUILDAUTOINPUTSURFACE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OnLineSheetResonseVo.class);
        mGeneralResponseImpl.startNet(postParams);
    }

    /**
     * 从缓存获取已保存的数据
     *
     * @param clientId
     */
    private void initData(String clientId) {
        // Asks the server cache for the entry keyed "autofill_data_" followed by the client id;
        // for client "C7" the key is "autofill_data_C7". The reply is parsed as
        // OnLineSheetResonse1Vo, which is how onResponse recognises it as the cache reply.
        showDialog();
        OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
        OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
        onLineSheetRequestData.setKey("autofill_data_" + clientId);
        onLineSheetRequestVo.setData(onLineSheetRequestData);
        String postParams = URL_U.assemURLPlusStringAppKey(this, onLineSheetRequestVo, Constants.AUTOFILL_GETDATAFROMCACHE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OnLineSheetResonse1Vo.class);
        mGeneralResponseImpl.startNet(postParams);
    }


    /**
     * The form reply is used only with code 100000; any other code just closes the progress dialog
     * and leaves the screen as it was.
     */
    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();
        if (response instanceof OnLineSheetResonseVo) {
            if (response.getCode() == 100000) {
                backMytextview.setVisibility(View.VISIBLE);
                OnLineSheetResonseVo onLineSheetResponseVo = (OnLineSheetResonseVo) response;
                OnLineSheetResponseData onLineSheetResponsData = onLineSheetResponseVo.getData();
                intOnLineView(onLineSheetResponsData);

                // 刷新完成信息
                ArrayList<Integer> stepPositionList = isFillCommept();
                emptyList = stepPositionList;
                Intent onLineComplete = new Intent("refreshOnLineComplete");
                onLineComplete.putIntegerArrayListExtra("onLineSheetList", stepPositionList);
                sendBroadcast(onLineComplete);
            }
        } else if (response instanceof OnLineSheetResonse1Vo) {
            // A failure here (another code, an empty value, a decrypt or parse exception) leaves
            // stepDataList as it was, and the form is still requested afterwards.
            if (response.getCode() == 100000) {
                OnLineSheetResonse1Vo onLineSheetResponseVo = (OnLineSheetResonse1Vo) response;
                OnLineSheetResponseData onLineSheetResponseData = onLineSheetResponseVo.getData();
                if (onLineSheetResponseData != null) {
                    String responseValue = onLineSheetResponseData.getValue();
                    if (!TextUtils.isEmpty(responseValue)) {
                        try {
                            // The cached value is decrypted with DESCoder using "autofill". The
                            // resulting JSON is read as a save request whose StepData holds the
                            // saved steps.
                            String resultStr = DESCoder.decrypt(responseValue, "autofill");
                            Log_U.SystemOut(resultStr);
                            OnLineSheetControlSaveRequestVo controlSaveReqeustVo = Json_U.parseJsonToObj(resultStr, OnLineSheetControlSaveRequestVo.class);
                            if (controlSaveReqeustVo != null) {
                                OnLineSheetControlRequestData onLineSheetControlData = controlSaveReqeustVo.getData();
                                if (onLineSheetControlData != null) {
                                    stepDataList = onLineSheetControlData.StepData;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs for every cache reply whatever its code, so the form load always follows the
            // cache step.
            initData();
        }
    }

    /**
     * Null data is ignored. The response is stored and the background save started before the
     * adapter is touched. The adapter and its click listener are created only once; later calls
     * swap the list and redraw, and the listener keeps working because it reads the same adapter.
     */
    protected void intOnLineView(OnLineSheetResponseData onLineSheetResponsData) {
        if (onLineSheetResponsData != null) {
            myOnLineSheetResponsData = onLineSheetResponsData;
            updateMyProcessData();
            ArrayList<OnLineSheetStepInfo> StepInfoList = onLineSheetResponsData.getStepInfo();
            if (StepInfoList != null) {
                if (visaOnLineSheetAdapter == null) {
                    visaOnLineSheetAdapter = new VisaOnLineSheetAdapter(this, StepInfoList);
                    GridAdapter<VisaOnLineSheetAdapter> adapterGrid = new GridAdapter<VisaOnLineSheetAdapter>(this, visaOnLineSheetAdapter);
                    // GridAdapter lays the steps out three per row; the click callback uses
                    // realPosition as the step index.
                    adapterGrid.setNumColumns(3);
                    onlinesheetVisaGridView.setAdapter(adapterGrid);
                    adapterGrid.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
                        @Override
                        public void onItemClick(int position, int realPosition, View v) {
                            OnLineSheetStepInfo onLineSheetStepInfo = visaOnLineSheetAdapter.getItem(realPosition);
                            if (onLineSheetStepInfo != null) {
                                String myStatus = onLineSheetStepInfo.getMyStatus();
                                // "0" is the status getView gives a locked step, whose previous
                                // step is incomplete, so tapping it does nothing.
                                if (!String_U.equal("0", myStatus)) {
                                    Intent intent = new Intent(OnLineSheetActivity.this, OnLineSheetFragmentActivity.class);
                                    intent.putExtra("itemPosition", realPosition);
                                    // Audit results "2" and "4" swap the status passed on: "2"
                                    // opens the step with myStatus "4" and "4" with "2". For
                                    // example, audit "2" on a tile with status "1" sends "4". Any
                                    // other audit result passes the tile's own status.
                                    if (String_U.equal("2", audit_result)) {
                                        myStatus = "4";
                                    } else if (String_U.equal("4", audit_result)) {
                                        myStatus = "2";
                                    }
                                    intent.putExtra("visa_person_status", audit_result);
                                    intent.putExtra("myStatus", myStatus);
                                    intent.putExtra("countryCode", countryCode);
                                    // Copies the identity and the cached step data onto the shared
                                    // response so the next activity can read them from that one
                                    // object.
                                    if (myOnLineSheetResponsData != null) {
                                        myOnLineSheetResponsData.setClientId(client_id);
                                        myOnLineSheetResponsData.setClient_name(client_name);
                                        myOnLineSheetResponsData.setCustcode(custcode);
                                        myOnLineSheetResponsData.setTrade_id(trade_id);
                                        myOnLineSheetResponsData.setOrderbaseid(orderbaseid);
                                        myOnLineSheetResponsData.setStepDataList(stepDataList);
                                    }
                                    // The response object goes through a static field rather than
                                    // the intent. It is set before startActivity so it is already
                                    // in place when the next activity starts.
                                    OnLineSheetFragmentActivity.myOnLineSheetResponsData = myOnLineSheetResponsData;
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                } else {
                    // Later loads reuse the adapter with the new step list. Steps that arrive
                    // without a status get one again when they are redrawn.
                    visaOnLineSheetAdapter.updateOnLineSheetData(StepInfoList);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
        if (response instanceof OnLineSheetResonse1Vo) {
            initData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // The top back arrow and backMytextview share one action; the right title text shows its
        // own dialog.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
            case R.id.backMytextview:
                backMyDialog();
                break;
            case R.id.top_title_right_textView:
                NewYearDialog dialog = Dialog_U.onsheetDialog(this);
                dialog.show();
                break;
        }
    }


    /**
     * Leaves at once when audit_result is "2" or "4" or the intent extra visa_aduitstatus is "3".
     * Otherwise it warns with the number of incomplete steps; for example emptyList [1, 3] puts 2
     * in the message. A null or empty list leaves without a prompt.
     */
    private void backMyDialog() {
        String visa_aduitstatus = getIntent().getStringExtra("visa_aduitstatus");
        if (String_U.equal("2", audit_result) || String_U.equal("4", audit_result) || String_U.equal("3", getIntent().getStringExtra("visa_aduitstatus"))) {
            onBackPressed();
        } else {
            int sizeStep = 0;
            if (emptyList != null) {
                sizeStep = emptyList.size();
            }
            if (sizeStep > 0) {
                MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.xiaobaitishi), getString(R.string.onlinesheet_also_have) + sizeStep + getString(R.string.onlinesheet_please_fill), getString(R.string.return_back), getString(R.string.continue_fill));
                myDialog.show();
                myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * 按控件ID在本步骤中查找控件信息
     *
     * @param controlID      控件ID
     * @param onLineStepInfo 本步骤的信息
     * @return
     */
    private OnLineSheetControlInfo getControlInfo(String controlID, OnLineSheetStepInfo onLineStepInfo) {
        // Linear search that returns the first control whose ID matches. It looks only at the
        // controls directly under each unit and never at a control's nested unit info. It returns
        // null when the step is null, has no units, or has no match.
        if (onLineStepInfo != null) {
            ArrayList<OnLineSheetUnitInfo> UnitInfo = onLineStepInfo.getUnitInfo();
            if (UnitInfo != null) {
                for (Iterator<OnLineSheetUnitInfo> iterator_step = UnitInfo.iterator(); iterator_step.hasNext(); ) {
                    OnLineSheetUnitInfo onLineSheetUnitInfo = iterator_step.next();
                    ArrayList<OnLineSheetControlInfo> ControlInfoList = onLineSheetUnitInfo.getControlInfo();
                    for (Iterator<OnLineSheetControlInfo> iterator_cotrol = ControlInfoList.iterator(); iterator_cotrol.hasNext(); ) {
                        OnLineSheetControlInfo controlInfo = iterator_cotrol.next();
                        if (String_U.equal(controlID, controlInfo.getControlID())) {
                            return controlInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取填充不完整的模块 数组
     */
    private ArrayList<Integer> isFillCommept() {
        // Collects, in order, the positions of steps that fail getMyStepRequestData. With four
        // steps where steps 0 and 2 are complete, the result is [1, 3]. It returns an empty list
        // when all steps are complete and null when there is no data or no step list.
        if (myOnLineSheetResponsData != null) {
            ArrayList<OnLineSheetStepInfo> StepInfoList = myOnLineSheetResponsData.getStepInfo();
            if (StepInfoList != null) {
                ArrayList<Integer> list = new ArrayList<>();
                int size = StepInfoList.size();
                for (int i = 0; i < size; i++) {
                    OnLineSheetStepInfo onLineSheetStepInfo = StepInfoList.get(i);
                    boolean result = getMyStepRequestData(onLineSheetStepInfo.getStepID(), myOnLineSheetResponsData.getProcessID(), onLineSheetStepInfo);
                    if (!result) {
                        list.add(i);
                    }
                }
                return list;
            }
        }
        return null;
    }


    /**
     * 获取填充数据
     *
     * @param stepId
     * @param processID
     * @return
     */
    private boolean getMyStepRequestData(String stepId, String processID, OnLineSheetStepInfo onLineSheetStepInfo) {
        // The source depends on processID. When it is empty, the cached stepDataList decides and
        // only stepId is used. Otherwise the values held in the form definition decide and only
        // onLineSheetStepInfo is used.
        if (TextUtils.isEmpty(processID)) {// 本地存储或者为空（需要去查询数据后操作）
            if (stepDataList != null) {// 从缓存返回的数据中获取
                OnLineSheetControlStepRequestData myStepData = null;
                int size = stepDataList.size();
                for (int i = 0; i < size; i++) {
                    OnLineSheetControlStepRequestData stepData = stepDataList.get(i);
                    // The first cached entry with a matching StepID is used.
                    if (String_U.equal(stepId, stepData.StepID)) {
                        myStepData = stepData;
                        break;
                    }
                }
                if (myStepData != null) {
                    String isFinish = myStepData.IsFinish;
                    ArrayList<OnLineSheetControlDatasRequestData> ControlDatas = myStepData.ControlDatas;
                    if (ControlDatas != null) {
                        for (Iterator<OnLineSheetControlDatasRequestData> iterator_step = ControlDatas.iterator(); iterator_step.hasNext(); ) {
                            OnLineSheetControlDatasRequestData controlData = iterator_step.next();
                            // A cached control flagged isRequrid with an empty value makes the
                            // step incomplete; optional empty controls pass. A missing cache list,
                            // a missing step or null ControlDatas all count as incomplete, so with
                            // an empty processID and no cache every step is reported.
                            if (TextUtils.isEmpty(controlData.Value)) {
                                if (controlData.isRequrid) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } else {// 从当前类去获取
            // A control is required when getRequired is "1". Units whose control list is null are
            // skipped, and a null unit list counts as incomplete. Only direct controls are
            // checked. For example, value "" with required "1" gives false, and value "" with
            // required "0" still gives true.
            ArrayList<OnLineSheetUnitInfo> UnitInfoList = onLineSheetStepInfo.getUnitInfo();
            if (UnitInfoList != null) {
                for (Iterator<OnLineSheetUnitInfo> iterator_step = UnitInfoList.iterator(); iterator_step.hasNext(); ) {
                    OnLineSheetUnitInfo onLineSheetUnitInfo = iterator_step.next();
                    ArrayList<OnLineSheetControlInfo> ControlInfoList = onLineSheetUnitInfo.getControlInfo();
                    if (ControlInfoList == null) {
                        continue;
                    }
                    for (Iterator<OnLineSheetControlInfo> iterator_cotrol = ControlInfoList.iterator(); iterator_cotrol.hasNext(); ) {
                        OnLineSheetControlInfo onLineSheetControlInfo = iterator_cotrol.next();
                        if (TextUtils.isEmpty(onLineSheetControlInfo.getValue())) {
                            if (String_U.equal("1", onLineSheetControlInfo.getRequired())) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Inner, not static, so it reads the activity's response data, client_id, stepDataList,
     * drawable arrays and myNoStatus. getView also writes each step's myStatus, which the tile
     * click depends on.
     */
    public class VisaOnLineSheetAdapter extends BaseAdapter {
        private ArrayList<OnLineSheetStepInfo> StepInfoList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        /**
         * The inflater comes from the enclosing activity. The list must be non-null because
         * getCount does not check it; intOnLineView builds the adapter only with a non-null list.
         */
        public VisaOnLineSheetAdapter(Context context, ArrayList<OnLineSheetStepInfo> StepInfo) {
            this.mContext = context;
            mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            this.StepInfoList = StepInfo;
        }

        @Override
        public int getCount() {
            return StepInfoList.size();
        }

        @Override
        public OnLineSheetStepInfo getItem(int position) {
            return StepInfoList == null ? null : StepInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given; otherwise the ViewHolder
            // stored in the tag supplies the child views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.onlinesheet_step_layout, parent, false);
                viewHolder.img_info = (ImageView) convertView.findViewById(R.id.img_info);
                viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Default image. Any branch below that sets no image keeps it, for example a step that
            // already has status "1" when processId is set.
            viewHolder.img_info.setImageResource(stepDrawables[position]);
            OnLineSheetStepInfo onLineSheetStepInfo = getItem(position);
            if (onLineSheetStepInfo != null) {
                viewHolder.tv_info.setText(onLineSheetStepInfo.getTitle());
                // The response must already be stored before any row is drawn; intOnLineView
                // stores it before it creates the adapter.
                String processId = myOnLineSheetResponsData.getProcessID();
                Log.v("myTaldator", "===processId===" + processId + "====clientId=" + client_id);
                // First fill: step 0 is always open. Each later step opens only when the previous
                // step's cached data passes isProcessFinish, and otherwise it is locked as "0"
                // with the enable image. For example, if step 0's cached required values are all
                // filled, step 1 becomes "1"; if step 1 has no cached entry, step 2 becomes "0".
                // Only the step directly before is checked.
                if (TextUtils.isEmpty(processId)) {// 第一次填写（存储为空）
                    viewHolder.left_image.setVisibility(View.GONE);
                    if (position == 0) {
                        onLineSheetStepInfo.setMyStatus("1");
                        viewHolder.img_info.setImageResource(stepDrawables[position]);
                    } else {
                        int pressPosition = 0;
                        // Position is never 0 in this branch, so pressPosition is always the
                        // previous step.
                        if (position != 0) {
                            pressPosition = position - 1;
                        }
                        OnLineSheetStepInfo onLineStepInfo = StepInfoList.get(pressPosition);
                        boolean isFinish = isProcessFinish(onLineStepInfo.getStepID(), onLineStepInfo);
                        if (isFinish) {
                            onLineSheetStepInfo.setMyStatus("1");
                            viewHolder.img_info.setImageResource(stepDrawables[position]);
                        } else {
                            onLineSheetStepInfo.setMyStatus("0");
                            viewHolder.img_info.setImageResource(stepEnableDrawables[position]);
                        }
                    }
                } else {
                    viewHolder.left_image.setVisibility(View.GONE);
                    // An overall record status of "2", "3" or "4" marks every tile finished ("2")
                    // whatever its controls hold.
                    if (String_U.equal(myOnLineSheetResponsData.getStatus(), "2") || String_U.equal(myOnLineSheetResponsData.getStatus(), "3") || String_U.equal(myOnLineSheetResponsData.getStatus(), "4")) {
                        onLineSheetStepInfo.setMyStatus("2");
                        viewHolder.img_info.setImageResource(stepFinishDrawables[position]);
                    } else {
                        // A status is worked out only when the step has none. Once set on the step
                        // object it is reused on every redraw until intOnLineView supplies new
                        // step objects. The preset "2" is needed because getOnlineType returns the
                        // field unchanged for a null unit list.
                        if (TextUtils.isEmpty(onLineSheetStepInfo.getMyStatus())) {
                            myNoStatus = "2";
                            getOnlineType(onLineSheetStepInfo.getUnitInfo());// 等于2 已填完 等于3 退回  等于1 未写完
                            String onLineType = myNoStatus;
                            // "3" means returned: red image and the left marker shown. "2" means
                            // finished. Any other result is stored as "1" with the normal image.
                            if (String_U.equal(onLineType, "3")) {
                                onLineSheetStepInfo.setMyStatus("3");
                                viewHolder.left_image.setVisibility(View.VISIBLE);
                                viewHolder.img_info.setImageResource(stepRedDrawables[position]);
                            } else if (String_U.equal(onLineType, "2")) {
                                onLineSheetStepInfo.setMyStatus("2");
                                viewHolder.img_info.setImageResource(stepFinishDrawables[position]);
                            } else {
                                onLineSheetStepInfo.setMyStatus("1");
                                viewHolder.img_info.setImageResource(stepDrawables[position]);
                            }
                        } else if (String_U.equal("1000000001", onLineSheetStepInfo.getMyStatus())) {
                            viewHolder.img_info.setImageResource(stepDrawables[position]);
                        } else if (String_U.equal("2", onLineSheetStepInfo.getMyStatus())) {
                            viewHolder.img_info.setImageResource(stepFinishDrawables[position]);
                        } else if (String_U.equal("3", onLineSheetStepInfo.getMyStatus())) {
                            viewHolder.img_info.setImageResource(stepRedDrawables[position]);
                            viewHolder.left_image.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            return convertView;
        }

        /**
         * Swaps in the caller's list reference and redraws the rows, which works out statuses
         * again for steps that have none.
         */
        public void updateOnLineSheetData(ArrayList<OnLineSheetStepInfo> StepInfo) {
            StepInfoList = StepInfo;
            notifyDataSetChanged();
        }

        /**
         * 判断当前模块是否全部填写完成
         *
         * @param stepId         当前模块的ID
         * @param onLineStepInfo 当前模块的内容
         * @return
         */
        private boolean isProcessFinish(String stepId, OnLineSheetStepInfo onLineStepInfo) {
            // Walks the cached control data for the step and looks up each control's definition in
            // the form. Cached controls with no definition are ignored. An empty cached value on a
            // control defined as required ("1") returns false. Unlike getMyStepRequestData, being
            // required comes from the form, not from the cached flag. For example, with cached
            // values A "" and B "x", the result is false if A is required and true if A is
            // optional. With no cache, no matching step or null ControlDatas the result is false.
            boolean isFlag = false;
            if (stepDataList != null) {// 只用判断是必填的内容是否为空
                OnLineSheetControlStepRequestData nowStepData = null;
                for (Iterator<OnLineSheetControlStepRequestData> iterator = stepDataList.iterator(); iterator.hasNext(); ) {
                    OnLineSheetControlStepRequestData stepData = iterator.next();
                    if (String_U.equal(stepId, stepData.StepID)) {
                        nowStepData = stepData;
                        break;
                    }
                }
                if (nowStepData != null) {
                    ArrayList<OnLineSheetControlDatasRequestData> ControlDatas = nowStepData.ControlDatas;
                    if (ControlDatas != null) {
                        isFlag = true;
                        for (Iterator<OnLineSheetControlDatasRequestData> iterator_data = ControlDatas.iterator(); iterator_data.hasNext(); ) {
                            OnLineSheetControlDatasRequestData controlData = iterator_data.next();
                            OnLineSheetControlInfo onLineSheetControlInfo = getControlInfo(controlData.ControlID, onLineStepInfo);
                            if (onLineSheetControlInfo == null) {
                                isFlag = true;
                            } else {
                                if (TextUtils.isEmpty(controlData.Value)) {
                                    if (String_U.equal("1", onLineSheetControlInfo.getRequired())) {
                                        return false;
                                    }
                                }
                            }
                        }
                        return isFlag;
                    }
                }
            }
            return isFlag;
        }


        /**
         * Holds the row's tile image, title text and left marker so recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            public ImageView img_info, left_image;
            public TextView tv_info;
        }
    }

    /**
     * 获取在线填单的状态
     */
    private String getOnlineType(ArrayList<OnLineSheetUnitInfo> UnitInfoList) {
        // Reduces a unit tree to one status in myNoStatus: "3" if a returned control is found, "1"
        // if an unfinished one is found, and "2" otherwise. The walk stops at the first "3" or
        // "1". For example, controls with statuses "2", "" and "3" give "3", and controls "2" and
        // "1" give "1".
        if (UnitInfoList != null) {
            for (Iterator<OnLineSheetUnitInfo> iterator = UnitInfoList.iterator(); iterator.hasNext(); ) {
                OnLineSheetUnitInfo onLineSheetUnitInfo = iterator.next();
                ArrayList<OnLineSheetControlInfo> allControlInfoList = onLineSheetUnitInfo.getControlInfo();
                if (allControlInfoList != null) {
                    if (allControlInfoList.size() > 0) {
                        for (Iterator<OnLineSheetControlInfo> iterator_control = allControlInfoList.iterator(); iterator_control.hasNext(); ) {
                            OnLineSheetControlInfo onLineSheetControl = iterator_control.next();
                            String status = onLineSheetControl.getStatus();
                            String value = onLineSheetControl.getValue();
                            // Order of checks: "3" wins at once. Any other non-empty status except
                            // "2" means unfinished. A status of "2" or an empty status makes the
                            // walk go down into the control's nested units.
                            if ("3".equals(status) && !TextUtils.isEmpty(status)) {
                                myNoStatus = "3";
                                break;
                            } else if (!String_U.equal("2", status) && !TextUtils.isEmpty(status)) {
                                myNoStatus = "1";
                                break;
                            } else {
                                // A nested null unit list returns the field unchanged. At this
                                // point that is always "2", because any "1" or "3" would already
                                // have broken out of the loop, so a control with no nested units
                                // counts as filled.
                                String myStatus = getOnlineType(onLineSheetControl.getUnitInfo());
                                if (String_U.equal("3", myStatus)) {
                                    myNoStatus = "3";
                                    break;
                                } else if (!String_U.equal("2", myStatus)) {
                                    myNoStatus = "1";
                                    break;
                                } else {
                                    myNoStatus = "2";
                                }
                            }
                        }
                        // The unit loop stops at the first unit that yields "1" or "3". Otherwise
                        // the result is reset to "2" and the next unit is checked; for example,
                        // units holding {"2", "2"} then {"1"} end as "1".
                        if (String_U.equal("1", myNoStatus) || String_U.equal("3", myNoStatus)) {
                            break;
                        } else {
                            myNoStatus = "2";
                        }
                    } else {
                        // Units whose control list is empty or null count as finished.
                        myNoStatus = "2";
                    }
                } else {
                    myNoStatus = "2";
                }
            }
        }
        return myNoStatus;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations made in initReceiver from onCreate.
        unregisterReceiver(receiver);
        unregisterReceiver(refreshRasonReceiver);
    }

    /**
     * 更新本地存储的处理表
     */
    private void updateMyProcessData() {
        // Runs on each form load and writes from new threads, so the writes finish after this
        // method returns. With an empty processID the cached steps are saved as they are. The key
        // is the client id from the response object followed by the 1-based step number; for
        // client "C7", index 1 gives "C72".
        if (TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (stepDataList != null) {
                        int size = stepDataList.size();
                        for (int i = 0; i < size; i++) {
                            OnLineSheetControlStepRequestData fromServerSheetStepInfo = stepDataList.get(i);
                            if (fromServerSheetStepInfo != null) {
                                ArrayList<OnLineSheetControlDatasRequestData> list = fromServerSheetStepInfo.ControlDatas;
                                String jsonStepStr = Json_U.objToJsonStr(fromServerSheetStepInfo);
                                stepInfoShareFerences_u.putString(myOnLineSheetResponsData.getClientId() + String.valueOf(i + 1), jsonStepStr);
                            }
                        }
                    }
                }
            }.start();

        } else {
            // Otherwise each step is rebuilt from the form definition and saved under client_id
            // plus the step number. Steps whose status is "1000000001" are skipped.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (myOnLineSheetResponsData != null) {
                        ArrayList<OnLineSheetStepInfo> onLineSheetStepInfos = myOnLineSheetResponsData.getStepInfo();
                        int size = onLineSheetStepInfos.size();
                        for (int i = 0; i < size; i++) {
                            OnLineSheetStepInfo onLineSheetStepInfo = onLineSheetStepInfos.get(i);
                            if (onLineSheetStepInfo != null) {
                                String myStatus = onLineSheetStepInfo.getMyStatus();
                                if (!String_U.equal("1000000001", myStatus)) {
                                    OnLineSheetControlStepRequestData stempData = new OnLineSheetControlStepRequestData();
                                    stempData.StepID = onLineSheetStepInfo.getStepID();
                                    // Every rebuilt step is saved with IsFinish "1", whatever its
                                    // control values are.
                                    stempData.IsFinish = "1";
                                    ArrayList<OnLineSheetControlInfo> myAllOnLineSheetControlList = new ArrayList<OnLineSheetControlInfo>();
                                    // Only controls with a value are stored, nested ones included,
                                    // in the order getAllControlByStep visits them.
                                    getAllControlByStep(onLineSheetStepInfo.getUnitInfo(), myAllOnLineSheetControlList);
                                    ArrayList<OnLineSheetControlDatasRequestData> ControlDatasList = new ArrayList<OnLineSheetControlDatasRequestData>();
                                    for (Iterator<OnLineSheetControlInfo> iterator_control = myAllOnLineSheetControlList.iterator(); iterator_control.hasNext(); ) {
                                        OnLineSheetControlInfo onLineSheetControlInfo = iterator_control.next();
                                        OnLineSheetControlDatasRequestData controlDatasData = new OnLineSheetControlDatasRequestData();
                                        // An empty Status or Reason is stored as "1". Every
                                        // control gets the response's version.
                                        controlDatasData.Status = TextUtils.isEmpty(onLineSheetControlInfo.getStatus()) ? "1" : onLineSheetControlInfo.getStatus();
                                        controlDatasData.Reason = TextUtils.isEmpty(onLineSheetControlInfo.getReason()) ? "1" : onLineSheetControlInfo.getReason();
                                        controlDatasData.Value = onLineSheetControlInfo.getValue();
                                        controlDatasData.ValueCount = onLineSheetControlInfo.getValueCount();
                                        controlDatasData.UnitID = onLineSheetControlInfo.getUnitID();
                                        controlDatasData.ControlID = onLineSheetControlInfo.getControlID();
                                        controlDatasData.ControlName = onLineSheetControlInfo.getName();
                                        controlDatasData.Version = myOnLineSheetResponsData.getVersion();
                                        ControlDatasList.add(controlDatasData);
                                    }
                                    stempData.ControlDatas = ControlDatasList;
                                    String jsonStepStr = Json_U.objToJsonStr(stempData);
                                    stepInfoShareFerences_u.putString(client_id + String.valueOf(i + 1), jsonStepStr);
                                }
                            }
                        }
                    }
                }
            }.start();
        }
    }


    /**
     * 获取所有做本地存储
     *
     * @param unitInfoList
     * @param myAllOnLineSheetControlList
     */
    private void getAllControlByStep(ArrayList<OnLineSheetUnitInfo> unitInfoList, ArrayList<OnLineSheetControlInfo> myAllOnLineSheetControlList) {
        // Depth-first walk that appends to the list the caller passes in. A control is added
        // before its nested controls, and only when its value is non-empty. Nested units are
        // walked even when the parent control's value is empty, so filled children of empty
        // parents are still collected.
        if (unitInfoList != null) {
            int size = unitInfoList.size();
            for (int j = 0; j < size; j++) {
                OnLineSheetUnitInfo unitInfo = unitInfoList.get(j);
                if (unitInfo != null) {
                    ArrayList<OnLineSheetControlInfo> ControlInfos = unitInfo.getControlInfo();
                    if (ControlInfos != null) {
                        for (Iterator<OnLineSheetControlInfo> iterator1 = ControlInfos.iterator(); iterator1.hasNext(); ) {
                            OnLineSheetControlInfo controlInfo = iterator1.next();
                            if (controlInfo != null) {
                                if (!TextUtils.isEmpty(controlInfo.getValue())) {
                                    myAllOnLineSheetControlList.add(controlInfo);
                                }
                            }
                            if (controlInfo != null) {
                                getAllControlByStep(controlInfo.getUnitInfo(), myAllOnLineSheetControlList);
                            }
                        }
                    }
                }
            }
        }
    }
}
