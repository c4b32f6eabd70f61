/*
 * Lets the user record a new expense or edit an existing one: pick a category from a paged grid, a
 * date, a currency and an amount. The amount is converted into the fixed target currency before it
 * is sent. onCreate binds views, reads intent extras (a ManagerNoteModel extra switches to edit
 * mode), adds listeners and builds the category pages. Exchange-rate replies arrive in onResponse,
 * which caches them and extends the currency list. The grid adapter writes the chosen category
 * into lastModel, which the add and update requests read; every request ends in onResponse or
 * onErrorResponse.
 */
package com.taldator.travelmanager;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AddManagerNoteRequestData;
import com.taldator.net.request.AddManagerNoteRequestVo;
import com.taldator.net.request.DelManagerNoteRequestData;
import com.taldator.net.request.DelManagerNoteRequestVo;
import com.taldator.net.request.GetExChangeRateRequestData;
import com.taldator.net.request.GetExChangeRateRequestVo;
import com.taldator.net.request.UpdateManagerNoteRequestData;
import com.taldator.net.request.UpdateManagerNoteRequestVo;
import com.taldator.net.response.GetExChangeRateResponseData;
import com.taldator.net.response.GetExChangeRateResponseVo;
import com.taldator.net.response.ManagerNoteModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.view.viewflow.ViewFlow.ViewSwitchListener;
import com.taldator.views.CompanyGridView;
import com.taldator.views.IconPagerAdapter;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 记一笔
 */
public class AccountBookActivity extends BaseActivity implements OnClickListener, ResponseListener {

    /**
     * tv_target_price shows the converted amount, and that text, not the raw input, is sent as the
     * money of an add or update request.
     */
    private TextView tv_date, tv_currency_type, tv_target_price;

    private EditText et_money, et_note;
    private Button btn_cancel, btn_ensure;
    private ViewFlow viewFlow;
    private CircleFlowIndicator indicator;
    /**
     * Number of categories on one grid page; with the 11 categories from getData the pager gets 3
     * pages.
     */
    private int PAGE_SIZE = 5;
    /**
     * Starts as an empty model whose typeName is null, so validation rejects the form until a grid
     * item is clicked or edit mode copies the bill's type into it.
     */
    private AccountBookModel lastModel = new AccountBookModel();
    /**
     * note_id is set only from an incoming bill; a non-empty note_id makes the ensure button
     * update instead of add, and lets the cancel button delete.
     */
    private String manager_id, note_id, scur, money, date, type, note_text;
    /**
     * Target currency code sent with every rate request.
     */
    private static final String tcur = "CN";// 结果货币
    /**
     * Multiplier used when the selected currency is renminbi, so the target price equals the typed
     * amount.
     */
    private static final String rate_CN = "1";
    /**
     * Cached rates, empty until a rate response arrives; which one is filled depends on the
     * currency name in the response.
     */
    private String rate_US, rate_scur;
    private String scur_name, tcur_name;
    private boolean isDeleteBill;
    /**
     * Names offered by the currency picker: two fixed entries plus any name returned by a rate
     * response that is not already listed.
     */
    private ArrayList<String> scurNameList = new ArrayList<String>();

    /**
     * Non-null only in edit mode; onResponse also checks it before labelling the currency.
     */
    private ManagerNoteModel billModel;//掌上助手：修改账单界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_book_activity_layout);
        // Views are bound before getIntentData because that method reads et_money and
        // tv_currency_type and may write them through fillView.
        initView();
        getIntentData();
        // Listeners are added after getIntentData, so the amount that fillView puts into et_money
        // does not fire the conversion watcher.
        setOnclick();
        ArrayList<AccountBookModel> arrayList = getData();
        updateAccountBook(arrayList);
    }

    private void getIntentData() {
        // 可选货币列表
        scurNameList.clear();
        scurNameList.add(getString(R.string.account_book_act_renminbi));
        scurNameList.add(getString(R.string.account_book_act_meiyuan));
        Intent intent = getIntent();
        manager_id = intent.getStringExtra("travel_manager_id");
        scur = intent.getStringExtra("country_code");
        // 当前货币与人民币、美元的兑换率
        if (TextUtils.isEmpty(rate_scur)) {
            getExChangeRate();
        }

        billModel = (ManagerNoteModel) intent.getSerializableExtra("billModel");
        if (billModel != null) {
            // The bill's category goes straight into lastModel so validation and the update
            // request see it even though no grid icon is highlighted.
            lastModel.typeName = billModel.getType();
            note_id = billModel.getNote_id();
            type = billModel.getType();
            date = billModel.getDate();
            money = billModel.getMoney();
            note_text = billModel.getText();
            fillView();
        }

    }

    private void fillView() {
        tv_date.setText(date);
        et_money.setText(money);
        // The stored money is shown as the target price unchanged, together with the renminbi
        // label, whose rate is 1.
        tv_target_price.setText(money);
        if (!TextUtils.isEmpty(note_text)) {
            et_note.setText(note_text);
        }
        tv_currency_type.setText(getString(R.string.account_book_act_renminbi));
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.account_book_act_jiyibi));
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        indicator = (CircleFlowIndicator) findViewById(R.id.indicator);
        viewFlow = (ViewFlow) findViewById(R.id.viewFlow);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_target_price = (TextView) findViewById(R.id.tv_target_price);
        tv_currency_type = (TextView) findViewById(R.id.tv_currency_type);
        et_money = (EditText) findViewById(R.id.et_money);
        et_note = (EditText) findViewById(R.id.et_note);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ensure = (Button) findViewById(R.id.btn_ensure);
    }

    // 货币兑换率
    private void getExChangeRate() {
        // The progress dialog is shown before the network check.
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetExChangeRateRequestVo netRequest = new GetExChangeRateRequestVo();
            GetExChangeRateRequestData dataRequest = new GetExChangeRateRequestData();
            // The price sent is the current input text; on the call from getIntentData the field
            // is still empty.
            String money = et_money.getText().toString();
            dataRequest.setPrice(money);
            dataRequest.setTcur(tcur);
            String moneyType = getCurrentMoneyType();
            // Renminbi is the target currency, so no request is made and only scur_name is set.
            if (String_U.equal(moneyType, getString(R.string.account_book_act_renminbi))) {
                scur_name = mActivity.getString(R.string.account_book_act_renminbi);
            } else {
                dataRequest.setScur(getCountryCode());
                netRequest.setData(dataRequest);
                String url = URL_U.assemURLPlusStringAppKey(this, netRequest, Constants.GET_EXCHANGE_RATE);
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetExChangeRateResponseVo.class);
                mGeneralResponseImpl.startNet(url);
            }
        }
    }

    private String getCountryCode() {
        // A US-dollar label maps to "US"; any other label, and an empty one, fall back to the
        // country_code extra.
        String country = getCurrentMoneyType();
        String countryCode;
        if (!TextUtils.isEmpty(country)) {
            if (String_U.equal(country, getString(R.string.account_book_act_meiyuan))) {
                countryCode = "US";
            } else {
                countryCode = scur;
            }
        } else {
            countryCode = scur;
        }
        return countryCode;
    }

    private String getCurrentMoneyType() {
        // Returns "" when the view is not bound yet, which every caller treats as no currency
        // chosen.
        if (tv_currency_type != null) {
            return tv_currency_type.getText().toString();
        }
        return "";
    }

    private void deleteManagerNote() {
        showDialog();
        // note_id comes only from an edited bill, and onClick calls this only when it is
        // non-empty; the reply is handled by the generic branch of onResponse.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            DelManagerNoteRequestVo netRequest = new DelManagerNoteRequestVo();
            DelManagerNoteRequestData dataRequest = new DelManagerNoteRequestData();
            dataRequest.setNote_id(note_id);
            netRequest.setData(dataRequest);
            String url = URL_U.assemURLPlusStringAppKey(this, netRequest, Constants.DELMANAGERNOTE);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    // 修改账单
    private void updateManagerNote() {
        showDialog();
        final MyDialog myDialog = getmMyDialog();
        // Returning true for the back key while the dialog shows keeps the progress dialog up
        // until onResponse or onErrorResponse dismisses it.
        myDialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean bl = false;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (null != myDialog && myDialog.isShowing()) {
                            bl = true;
                        }
                        break;
                    default:
                        break;
                }
                return bl;
            }
        });
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            UpdateManagerNoteRequestVo netRequest = new UpdateManagerNoteRequestVo();
            UpdateManagerNoteRequestData dataRequest = new UpdateManagerNoteRequestData();
            // The id comes from the original bill, while the type may be a category clicked on
            // this screen; money is the converted target price.
            dataRequest.setNote_id(billModel.getNote_id());
            dataRequest.setType(lastModel.typeName);
            dataRequest.setDate(tv_date.getText().toString());
            dataRequest.setMoney(tv_target_price.getText().toString());
            dataRequest.setText(et_note.getText().toString());
            netRequest.setData(dataRequest);
            String url = URL_U.assemURLPlusStringAppKey(this, netRequest, Constants.UPDATEMANAGERNOTE);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            // Without a network no request is made, so the dialog opened above is closed here.
            dismissDialog();
        }
    }

    private void setOnclick() {
        btn_ensure.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_currency_type.setOnClickListener(this);
        tv_date.setOnClickListener(this);

        viewFlow.setOnViewSwitchListener(new ViewSwitchListener() {

            @Override
            public void onSwitched(View view, int position) {
                // Page switches are only logged; selection and data do not depend on the current
                // page.
                Log.i("onSwitched", "view:" + view + "position:" + position);
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Chooses the rate by the currency label: renminbi uses 1, US dollar uses rate_US,
                // and any other name uses rate_scur; an empty label leaves the target price as it
                // is.
                String currentCountry = getCurrentMoneyType();
                if (!TextUtils.isEmpty(currentCountry)) {
                    if (String_U.equal(currentCountry, getString(R.string.account_book_act_renminbi))) {
                        setTargetPrice(rate_CN);
                    } else if (String_U.equal(currentCountry, getString(R.string.account_book_act_meiyuan))) {
                        if (!TextUtils.isEmpty(rate_US)) {
                            setTargetPrice(rate_US);
                        } else {
                            // With no cached rate a request is sent, and its response puts the
                            // server-computed price into tv_target_price instead of this method.
                            getExChangeRate();
                        }
                    } else {
                        if (!TextUtils.isEmpty(rate_scur)) {
                            setTargetPrice(rate_scur);
                        } else {
                            getExChangeRate();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置价格
     *
     * @param rate_CN2 兑换率
     */
    private void setTargetPrice(String rate_CN2) {
        String money = et_money.getText().toString();
        // Example: input "12.5" with rate "1" gives the product 12.5 formatted by
        // Utils.save2DecimalPoint; input "." fails parsing, getTargetPrice returns "" and "0.00"
        // is shown.
        String targetMoney = getTargetPrice(money, rate_CN2);
        if (TextUtils.isEmpty(targetMoney)) {
            targetMoney = "0.00";
        }
        tv_target_price.setText(targetMoney);
    }

    /**
     * 通过兑换率计算换算后的价格
     */
    private String getTargetPrice(String money2, String rate) {
        String price = money2;
        // An empty amount or rate returns the amount unchanged, so an empty field yields "" and
        // the caller decides the fallback.
        if (!TextUtils.isEmpty(money2) && !TextUtils.isEmpty(rate)) {
            try {
                Double price_D = Double.parseDouble(money2);
                Double rate_D = Double.parseDouble(rate);
                price = Utils.save2DecimalPoint(price_D * rate_D);
            } catch (NumberFormatException e) {
                // Any text Double cannot parse produces "" rather than an exception.
                price = "";
            }
        }
        return price;
    }

    /**
     * 更新记一笔界面
     */
    private void updateAccountBook(ArrayList<AccountBookModel> arrayList) {
        if (arrayList != null) {
            ViewFlowAdapter mAdapter = new ViewFlowAdapter(arrayList);
            viewFlow.setAdapter(mAdapter);
            final int totalCount = arrayList.size();
            // 当前总页数
            int pages = totalCount % PAGE_SIZE == 0 ? totalCount / PAGE_SIZE : totalCount / PAGE_SIZE + 1;
            viewFlow.setmSideBuffer(pages);
            // The dot indicator is attached only when there is more than one page; otherwise it is
            // hidden.
            if (pages > 1) {
                viewFlow.setFlowIndicator(indicator);
                indicator.requestLayout();
                viewFlow.setSelection(0);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // The picker opens on the current date from Utils, not on the date already shown.
                String date = Utils.getCurrentDate();
                selectBirthDate(date, tv_date, "");
                break;
            case R.id.tv_currency_type:
                int size = scurNameList.size();
                // Copied into an array so the picker's position maps straight to a currency name.
                final String[] arrName = new String[size];
                for (int i = 0; i < size; i++) {
                    arrName[i] = scurNameList.get(i);
                }
                PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.account_book_act_currency), arrName, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        String scurName = arrName[position];
                        tv_currency_type.setText(scurName);
                        String money = et_money.getText().toString();
                        if (String_U.equal(scurName, getString(R.string.account_book_act_renminbi))) {
                            // For renminbi, an empty amount leaves the previous target price on
                            // screen.
                            if (!TextUtils.isEmpty(money)) {
                                money = getTargetPrice(money, rate_CN);
                                tv_target_price.setText(money);
                            }
                        } else if (String_U.equal(scurName, getString(R.string.account_book_act_meiyuan))) {
                            if (!TextUtils.isEmpty(rate_US)) {
                                money = getTargetPrice(money, rate_US);
                                tv_target_price.setText(money);
                            } else {
                                // With no cached dollar rate the conversion comes later, from the
                                // rate response.
                                getExChangeRate();
                            }
                        } else {
                            if (!TextUtils.isEmpty(rate_scur)) {
                                money = getTargetPrice(money, rate_scur);
                                tv_target_price.setText(money);
                            } else {
                                getExChangeRate();
                            }
                        }
                    }
                });
                break;
            case R.id.btn_cancel:
                // Delete is only possible in edit mode; for a new entry the button does nothing
                // beyond setting the flag.
                isDeleteBill = true;
                if (!TextUtils.isEmpty(note_id)) {
                    deleteManagerNote();
                }
                break;
            case R.id.btn_ensure:
                isDeleteBill = false;
                // A non-empty note_id means an existing bill, so the update path and its own
                // validation are used.
                if (!TextUtils.isEmpty(note_id)) {// 修改账单
                    if (checkUpdateMangerInfo()) {
                        updateManagerNote();
                    }
                } else {
                    if (checkInfo()) {
                        addManagerNote();
                    }
                }
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    /**
     * 验证修改账单的数据
     */
    private boolean checkUpdateMangerInfo() {
        boolean bl = false;
        if (lastModel != null) {
            // Copies the current category into the type field before validating; in edit mode it
            // starts as the bill's type.
            type = lastModel.typeName;
        }
        String date = tv_date.getText().toString();
        // Validation checks the raw input, while the update sends the converted target price.
        String price = et_money.getText().toString();
        if (TextUtils.isEmpty(type)) {
            Toast_U.showToast(this, getString(R.string.account_book_act_type_not_null));
        } else if (TextUtils.isEmpty(date)) {
            Toast_U.showToast(this, getString(R.string.account_book_act_date_not_null));
        } else if (TextUtils.isEmpty(price)) {
            Toast_U.showToast(this, getString(R.string.account_book_act_price_not_null));
        } else {
            bl = true;
        }
        return bl;
    }

    /**
     * 选择日期
     */
    private void selectBirthDate(String defaultDateStr, final TextView tv_date, String title) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());

        // The year wheel runs from 1900 to ten years after the current year, and the popup takes
        // 40% of the screen height.
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, title);
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();
                // The three wheel strings are joined as shown, then dateFormateStr turns the year
                // and month markers into dashes and drops the day marker.
                String dateStr = year + month + date;
                dateStr = dateFormateStr(dateStr);
                tv_date.setText(dateStr);
                datePopWindow.dismiss();

            }
        });

        datePopWindow.show();
    }

    /**
     * 日期格式化
     */
    private String dateFormateStr(String datestr) {
        // Year and month markers become "-", and the day marker is removed; a null input gives "".
        if (datestr != null) {
            datestr = datestr.replace(getString(R.string.account_book_act_year), "-");
            if (!TextUtils.isEmpty(datestr)) {
                datestr = datestr.replace(getString(R.string.account_book_act_month), "-");
                if (!TextUtils.isEmpty(datestr)) {
                    return datestr.replace(getString(R.string.account_book_act_day), "");
                }
            }
        }
        return "";
    }

    /**
     * 添加账单
     */
    private void addManagerNote() {
        showDialog();
        final MyDialog myDialog = getmMyDialog();
        myDialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean bl = false;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (null != myDialog && myDialog.isShowing()) {
                            bl = true;
                        }
                        break;
                    default:
                        break;
                }
                return bl;
            }
        });
        // Unlike the update path there is no network check, so the request is always started.
        AddManagerNoteRequestVo netRequest = new AddManagerNoteRequestVo();
        AddManagerNoteRequestData dataRequest = new AddManagerNoteRequestData();
        dataRequest.setDate(tv_date.getText().toString());
        dataRequest.setManager_id(manager_id);
        // The money sent is the converted amount in the target currency.
        dataRequest.setMoney(tv_target_price.getText().toString());
        dataRequest.setText(et_note.getText().toString());
        dataRequest.setType(lastModel.typeName);
        netRequest.setData(dataRequest);
        String url = URL_U.assemURLPlusStringAppKey(this, netRequest, Constants.ADD_MANAGER_NOTE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private boolean checkInfo() {
        boolean bl = false;
        // Checks run in order (category, date, amount, currency label), and only the first failure
        // is shown as a toast.
        if (lastModel == null) {
            Toast_U.showToast(this, getString(R.string.account_book_act_type_not_null));
        } else {
            String type = lastModel.typeName;
            String date = tv_date.getText().toString();
            String price = et_money.getText().toString();
            String money_type = tv_currency_type.getText().toString();
            if (TextUtils.isEmpty(type)) {
                Toast_U.showToast(this, getString(R.string.account_book_act_type_not_null));
            } else if (TextUtils.isEmpty(date)) {
                Toast_U.showToast(this, getString(R.string.account_book_act_date_not_null));
            } else if (TextUtils.isEmpty(price)) {
                Toast_U.showToast(this, getString(R.string.account_book_act_price_not_null));
            } else if (TextUtils.isEmpty(money_type)) {
                Toast_U.showToast(this, getString(R.string.account_book_act_currency_select));
            } else if (TextUtils.isEmpty(manager_id)) {
                // An empty manager_id fails the check without a toast.
                bl = false;
            } else {
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public void onResponse(ResponseVo result) {
        // Every response closes the progress dialog first.
        dismissDialog();
        if (result instanceof GetExChangeRateResponseVo) {
            GetExChangeRateResponseVo data = (GetExChangeRateResponseVo) result;
            // Any code other than 100000 shows the generic error toast.
            if (data.getCode() == 100000) {
                GetExChangeRateResponseData data2 = data.getData();
                if (data2 != null) {
                    scur_name = data2.getScur_name();
                    if (!TextUtils.isEmpty(scur_name)) {
                        // The cache is chosen by the currency name in the response, so a dollar
                        // reply fills rate_US and any other name fills rate_scur.
                        if (String_U.equal(scur_name, getString(R.string.account_book_act_meiyuan))) {
                            rate_US = data2.getRate();
                        } else {
                            rate_scur = data2.getRate();
                        }
                        if (!scurNameList.contains(scur_name)) {
                            scurNameList.add(scur_name);
                        }
                    }
                    String moneyType = getCurrentMoneyType();
                    // On the first reply for a new entry the response's currency becomes the
                    // label; otherwise the server-computed price is shown unless it is "0".
                    if (TextUtils.isEmpty(moneyType) && (billModel == null)) {
                        tv_currency_type.setText(scur_name);
                    } else {
                        if (!String_U.equal("0", data2.getPrice())) {
                            String price = Utils.save2DecimalPoint(data2.getPrice());
                            tv_target_price.setText(price);
                        }
                    }
                }
            } else {
                toastError();
            }
        } else {
            // Any other response comes from an add, update or delete; on success the "refreshBill"
            // broadcast is sent, RESULT_OK is set and the screen closes.
            if (result.getCode() == 100000) {
                sendBroadcast(new Intent("refreshBill"));
                Toast_U.showToast(this, getString(R.string.account_book_act_success));
                setResult(RESULT_OK);
                finish();
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo result) {
        dismissDialog();
        toastError();
    }

    private ArrayList<AccountBookModel> getData() {
        // Eleven categories in a fixed order, each with a normal and a selected icon;
        // ViewFlowAdapter splits this order into pages.
        ArrayList<AccountBookModel> list = new ArrayList<AccountBookModel>();
        list.add(new AccountBookModel(getString(R.string.account_book_act_food), R.drawable.icon_eat_normal, R.drawable.icon_eat_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_visa), R.drawable.icon_visa_normal, R.drawable.icon_visa_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_shopping), R.drawable.icon_shop_normal, R.drawable.icon_shop_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_yule), R.drawable.icon_recreation_normal, R.drawable.icon_recreation_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_day_tour), R.drawable.icon_travel_nromal, R.drawable.icon_travel_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_insurance), R.drawable.icon_insurance_normal, R.drawable.icon_insurance_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_fligt), R.drawable.icon_air_ticket_normal, R.drawable.icon_air_ticket_selcted));
        list.add(new AccountBookModel(getString(R.string.account_book_act_ticket), R.drawable.icon_ticket_normal, R.drawable.icon_ticket_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_hotel), R.drawable.icon_hotel_normal, R.drawable.icon_hotel_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_pick_up), R.drawable.icon_air_pickup_normal, R.drawable.icon_airport_pickup_selected));
        list.add(new AccountBookModel(getString(R.string.account_book_act_other), R.drawable.icon_other_normal, R.drawable.icon_other_selected));
        return list;
    }

    /**
     * 记一笔数据类
     */
    class AccountBookModel {
        /**
         * typeName is what add and update send as the category; the two ids are drawable resources
         * for the unselected and selected looks.
         */
        private String typeName;// 类型
        private int normalIconID, selectedIconID;

        public AccountBookModel(String typeName, int normalIconID, int selectedIconID) {
            super();
            this.typeName = typeName;
            this.normalIconID = normalIconID;
            this.selectedIconID = selectedIconID;
        }

        /**
         * Used only for the initial lastModel, so its icon ids are 0 and its typeName is null.
         */
        public AccountBookModel() {
            super();
        }
    }

    /**
     * 记一笔Item
     */
    private class AccountBookAdapter extends BaseAdapter {
        /**
         * Adapter for one page of the grid; lastPosition, lastImageView and lastTextView belong to
         * this instance, while lastModel is the activity's field.
         */
        private ArrayList<AccountBookModel> list;// 每一页的数据集合
        private LayoutInflater inflater;
        private RoundImageView lastImageView;
        private TextView lastTextView;
        /**
         * -1 means nothing on this page has been selected yet.
         */
        private int lastPosition = -1;

        public AccountBookAdapter(ArrayList<AccountBookModel> list) {
            super();
            this.list = list;
            inflater = LayoutInflater.from(AccountBookActivity.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void updateData(ArrayList<AccountBookModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_account_book, null);
                holder.imageView_icon = (RoundImageView) convertView.findViewById(R.id.image_icon);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setId(position);
            final AccountBookModel cell_model = list.get(position);

            if (cell_model != null) {
                // A bound item always starts with its normal icon, even if it was the selected one
                // before its view was reused.
                holder.imageView_icon.setBackgroundResource(cell_model.normalIconID);
                holder.tv_name.setText(cell_model.typeName);
            }
            final ViewHolder finalHolder = holder;
            // A new listener is set on every bind, so it captures this row's position and model.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the already selected item does nothing.
                    if (position != lastPosition) {
                        // 还原上次选中的图标和文字
                        if (position != -1 && lastTextView != null && lastImageView != null && lastModel != null) {
                            // Restores the previous selection: normal color, normal icon of
                            // lastModel, a size of 27 dp and no fake bold.
                            lastTextView.setTextColor(getResources().getColor(R.color.text_middle_black_color));
                            lastImageView.setBackgroundResource(lastModel.normalIconID);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lastImageView.getLayoutParams();
                            int i = DensityUtils.dip2px(AccountBookActivity.this, 27.0f);
                            layoutParams.height = i;
                            layoutParams.width = i;
                            lastImageView.setLayoutParams(layoutParams);
                            lastTextView.getPaint().setFakeBoldText(false);
                        }
                        // Highlights the clicked item with its selected icon, black bold text and
                        // a size of 40 dp.
                        finalHolder.imageView_icon.setBackgroundResource(cell_model.selectedIconID);
                        finalHolder.tv_name.setTextColor(getResources().getColor(R.color.text_black_color));
                        finalHolder.tv_name.getPaint().setFakeBoldText(true);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.imageView_icon
                                .getLayoutParams();
                        int i2 = DensityUtils.dip2px(AccountBookActivity.this, 40.0f);
                        layoutParams.height = i2;
                        layoutParams.width = i2;
                        finalHolder.imageView_icon.setLayoutParams(layoutParams);
                        lastPosition = position;
                        lastImageView = finalHolder.imageView_icon;
                        lastTextView = finalHolder.tv_name;
                        // Writing the activity's lastModel is what makes this category the one
                        // sent by add or update.
                        lastModel = cell_model;
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private RoundImageView imageView_icon;
            private TextView tv_name;
        }
    }

    /**
     * viewFlow适配器
     */
    private class ViewFlowAdapter extends BaseAdapter implements OnItemClickListener, IconPagerAdapter {

        /**
         * One inner list per page, built by initList from the flat category list.
         */
        private ArrayList<ArrayList<AccountBookModel>> list;
        private LayoutInflater mInflater;

        public ViewFlowAdapter(ArrayList<AccountBookModel> list_accountBook) {
            super();
            list = new ArrayList<ArrayList<AccountBookModel>>();
            mInflater = LayoutInflater.from(AccountBookActivity.this);
            initList(list_accountBook);
            // One indicator icon per page, all using the same selector drawable.
            ICONS = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ICONS[i] = R.drawable.account_book_indicator_selector;
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        /**
         * 初始化全部数据
         */
        private void initList(ArrayList<AccountBookModel> list_accountBook) {
            if (list_accountBook != null) {// 初始化数据集合
                int totalCount = list_accountBook.size();
                // 当前总页数
                int pages = totalCount % PAGE_SIZE == 0 ? totalCount / PAGE_SIZE : totalCount / PAGE_SIZE + 1;
                for (int i = 1; i <= pages; i++) {// 第一页从1开始
                    list.add(getCurrentPageList(i, list_accountBook));
                }
            }
        }

        private ArrayList<AccountBookModel> getCurrentPageList(int page, ArrayList<AccountBookModel> memoBeanList) {
            ArrayList<AccountBookModel> cell_list = new ArrayList<AccountBookModel>();
            if (null != memoBeanList && memoBeanList.size() > 0) {
                // 获取当前数据总数
                int totalCount = memoBeanList.size();
                // 获取当前页下标最小数
                int start = (page - 1) * PAGE_SIZE;
                // 获取当前页标记最大数
                int end = start + PAGE_SIZE;
                // 如果最大值大于总数，将最大值赋值为总数
                end = end > totalCount ? totalCount : end;
                for (int i = start; i < end; i++) {
                    cell_list.add(memoBeanList.get(i));
                }
            }
            return cell_list;
        }

        class AccountBookViewHolder {
            private CompanyGridView gridView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountBookViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AccountBookViewHolder();
                convertView = mInflater.inflate(R.layout.item_account_book_gridview, null);
                viewHolder.gridView = (CompanyGridView) convertView.findViewById(R.id.gridView_account_book);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AccountBookViewHolder) convertView.getTag();
            }
            // Item clicks are routed here but the handler is empty; selection is handled by each
            // cell's own click listener.
            viewHolder.gridView.setOnItemClickListener(this);
            ArrayList<AccountBookModel> cell_list = list.get(position);
            // A reused page view keeps its grid adapter and only swaps the page data through
            // updateData.
            AccountBookAdapter adapter = (AccountBookAdapter) viewHolder.gridView.getAdapter();
            if (adapter == null) {
                AccountBookAdapter adapter1 = new AccountBookAdapter(cell_list);
                viewHolder.gridView.setAdapter(adapter1);
            } else {
                adapter.updateData(cell_list);
            }

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        }

        //图片选中
        private int[] ICONS;

        @Override
        public int getIconResId(int index) {
            // The index wraps around the page count; with 3 pages, index 4 returns ICONS[1].
            return ICONS[index % ICONS.length];
        }

        @Override
        public int getLayoutResId() {
            // This adapter supplies no layout, text or icon location, so these methods return 0.
            return 0;
        }

        @Override
        public int getTextResId() {
            return 0;
        }

        @Override
        public int getIconLocation() {
            return 0;
        }
    }
}
