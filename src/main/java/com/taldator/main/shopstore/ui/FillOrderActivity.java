/*
 * This screen lets the user pick a quantity for each SKU of one commodity on a chosen date, checks
 * stock, and then opens an order screen or adds the items to the cart. onCreate reads the
 * commodity, date and date list from the intent and requests the SKU list for that date. A
 * response that carries a non-empty SKU list rebuilds one row per SKU and recomputes the total.
 * The plus and minus buttons change the row counts, and setTotalPrice writes those counts back
 * into the shared SKU objects. The next button validates the input, then posts a stock check, and
 * a stock reply with no SKU list decides whether gotoCreateOrder runs.
 */
package com.taldator.main.shopstore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetStockInfoData;
import com.taldator.net.request.GetStockRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarAddBean;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestVo;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetStockResponseData;
import com.taldator.net.response.GetStockResponseVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarAddResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for its own views and as the callback for every network request it
 * starts, so onResponse must tell the replies apart by type and content.
 */
public class FillOrderActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private LayoutInflater mInflater;

    private RelativeLayout fillorder_timeLinearLayout;

    private LinearLayout parentfillorderLinearLayout;

    private TextView nextTextView;

    /**
     * Commodity passed in under "data_key"; each SKU-list reply replaces its SKU list,
     * setTotalPrice writes counts into those SKUs, and the whole object is passed on to the next
     * screen.
     */
    private SingleCommodityDetailResponseData singleCommodityDetailResponseData;

    /**
     * Trade type code from the commodity: "27" adds despPrice and a per-day price label, "22"
     * allows a count on only one row, and "50" routes to DayTourStarrActivity.
     */
    private String trade_type;

    /**
     * Passed through unchanged to the date picker.
     */
    private ArrayList<DatesArray> dates_list;

    /**
     * Chosen use date; it comes from the intent, is replaced in onActivityResult, and is sent with
     * every stock, SKU and cart request.
     */
    private String current_select_date;

    private float mTotalPrice;

    /**
     * Extra fee, parsed only for trade type "27"; it stays 0 when missing or unparsable, which
     * keeps it out of the total.
     */
    private float despPrice;

    /**
     * Same list object as the commodity's SKU list, so index i always matches child row i in
     * parentfillorderLinearLayout.
     */
    private ArrayList<SingleCommodityDetailSku> skuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into fillorder_time_txt, and getSkuList
        // needs the item id and date that initData reads.
        initView();
        initData();
        getSkuList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("mall_buy_fill");
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_fillorder_layout);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        // In cart mode the title and button text change, and the button's compound drawables are
        // removed.
        if (getIntent().getBooleanExtra("isShoppingCarOrder", false)) {
            TopContent_U
                    .setTopCenterTitleTextView(this,
                            "选择套餐");
            nextTextView.setText("确    定");
            nextTextView.setCompoundDrawables(null, null, null, null);
        } else {
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.store_tianxiedingdan));
        }

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        LinearLayout single_commodity_detail_next = (LinearLayout) findViewById(R.id.single_commodity_detail_next);
        single_commodity_detail_next.setOnClickListener(this);
        fillorder_timeLinearLayout = (RelativeLayout) findViewById(R.id.fillorder_timeLinearLayout);
        fillorder_timeLinearLayout.setOnClickListener(this);
        parentfillorderLinearLayout = (LinearLayout) findViewById(R.id.parentfillorderLinearLayout);
        ((TextView) findViewById(R.id.item_single_commodity_bootm_market_price)).setText(R.string.store_zongji);
    }

    private void initData() {
        singleCommodityDetailResponseData = (SingleCommodityDetailResponseData) getIntent().getSerializableExtra(
                "data_key");
        current_select_date = getIntent().getStringExtra("current_select_date");
        if (singleCommodityDetailResponseData != null) {
            trade_type = singleCommodityDetailResponseData.getTrade_type();
            String desPriceStr = singleCommodityDetailResponseData.getDespPrice();
            // The fee only matters for trade type "27"; a bad number is logged and despPrice stays
            // 0.
            if (!TextUtils.isEmpty(desPriceStr) && "27".equals(trade_type)) {
                try {
                    despPrice = Float.parseFloat(desPriceStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        dates_list = (ArrayList<DatesArray>) getIntent().getSerializableExtra("dates_array");
        ((TextView) findViewById(R.id.fillorder_time_txt)).setText(current_select_date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.fillorder_timeLinearLayout:
                GoogleGTM_U.sendV3event("mall_buy", "order_fill", "date", 0L);

                // Request code 102 pairs with the check in onActivityResult, which also expects
                // result code 102.
                Intent vintent = new Intent(FillOrderActivity.this, VisaSelcetNewActivity.class);
                vintent.setAction("fillorderActivity");
                vintent.putExtra("current_select_date", current_select_date);
                vintent.putExtra("dates_array", dates_list);
                startActivityForResult(vintent, 102);
                break;
            case R.id.single_commodity_detail_next:
                // Both checks run before the branch; getTravelInfoList also shows its own toast
                // when the date is empty.
                boolean isTravel = getTravelInfoList();
                boolean isNumber = getFillOrderNumberList();
                if (!isTravel) {
                    Toast_U.showToast(this, getString(R.string.store_choice_jouney_date));
                } else if (!isNumber) {
                    Toast_U.showToast(this, getString(R.string.store_input_amount));
                } else {
                    getStock();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a cart request with one entry per SKU whose count is above zero, each marked type "1"
     * with the chosen date. For example, counts "2", "0" and "1" give two entries. The request
     * goes out as a GET URL, and the reply is handled in the ShoppingCarAddResponseVo branch of
     * onResponse.
     */
    private void addShoppingCar() {
        if (TextUtils.isEmpty(current_select_date)) {
            Toast_U.showToast(FillOrderActivity.this, "请选择使用日期！");
        } else {
            ShoppingCarAddRequestVo requestVo = new ShoppingCarAddRequestVo();
            ShoppingCarAddRequestData data = new ShoppingCarAddRequestData();
            data.setPlatform("android");
            data.setProd_id(singleCommodityDetailResponseData.getItem_id());
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            ArrayList<ShoppingCarAddBean> list = new ArrayList<ShoppingCarAddBean>();
            for (int i = 0; i < singleCommodityDetailResponseData.getSku().size(); i++) {
                if (!TextUtils.isEmpty(singleCommodityDetailResponseData.getSku().get(i).getSku_count())
                        && Integer.parseInt(singleCommodityDetailResponseData.getSku().get(i).getSku_count()) > 0) {
                    ShoppingCarAddBean bean = new ShoppingCarAddBean();
                    bean.setSkuid(singleCommodityDetailResponseData.getSku().get(i).getSku_value());
                    bean.setSku_type("1");
                    bean.setUsedate(current_select_date);
                    bean.setCustcount(singleCommodityDetailResponseData.getSku().get(i).getSku_count());
                    list.add(bean);
                }
            }
            data.setSkuinfo(list);
            requestVo.setData(data);

            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_ADD);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarAddResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    /**
     * Posts a stock check for the chosen date that lists only the selected SKUs. The reply arrives
     * as a GetStockResponseVo; onResponse treats a reply without a SKU list as the stock answer.
     */
    private void getStock() {
        showDialog();
        GetStockRequestVo getStockRequestVo = new GetStockRequestVo();
        GetStockInfoData getStockInfoData = new GetStockInfoData();

        if (singleCommodityDetailResponseData != null) {
            getStockInfoData.trade_id = singleCommodityDetailResponseData.getItem_id();
        }
        getStockInfoData.travel_time = current_select_date;
        // skuList is set only once fillOrderPerson has built rows, so before the first SKU reply
        // no SKU array is sent.
        if(skuList != null) {
            getStockInfoData.setSkuArray(filterSelect(skuList));
        }
        getStockRequestVo.setData(getStockInfoData);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetStockResponseVo.class);

        HashMap<String, String> maps = URL_U.assemURLPlusStringAppKeyPostData(this, getStockRequestVo);
        mGeneralResponseImpl.startNetPost(Constants.GET_STOCKFORAPP, maps);
    }

    /**
     * Returns a new list holding the same SKU objects whose count is non-empty and above zero;
     * null entries and empty counts are skipped. For example, counts "0", "3" and "" keep only the
     * "3" SKU.
     */
    private ArrayList<SingleCommodityDetailSku> filterSelect(ArrayList<SingleCommodityDetailSku> skuList) {
        ArrayList<SingleCommodityDetailSku> skus = new ArrayList<>();

        if(skuList != null && skuList.size() > 0) {
            for(SingleCommodityDetailSku sku : skuList) {
                if(sku != null) {
                    String sku_count = sku.getSku_count();

                    if(!TextUtils.isEmpty(sku_count)) {
                        int count = Integer.parseInt(sku_count);

                        if(count > 0) {
                            skus.add(sku);
                        }
                    }
                }
            }
        }

        return skus;
    }

    /**
     * Sends only the trade id and date, as a GET URL to the SKU-list endpoint. It uses the same
     * response class as the stock check, and its non-empty SKU list makes onResponse rebuild the
     * rows, which resets every count to "0".
     */
    private void getSkuList() {
        showDialog();
        GetStockRequestVo getStockRequestVo = new GetStockRequestVo();
        GetStockInfoData getStockInfoData = new GetStockInfoData();

        if (singleCommodityDetailResponseData != null) {
            getStockInfoData.trade_id = singleCommodityDetailResponseData.getItem_id();
        }
        getStockInfoData.travel_time = current_select_date;
        getStockRequestVo.setData(getStockInfoData);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetStockResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, getStockRequestVo, Constants.SKULISTFORAPP150);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any other request or result code, so a cancelled picker leaves the date and rows
        // unchanged.
        if (requestCode == 102 && resultCode == 102) {
            if (data != null) {
                String result = data.getExtras().getString("current_select_date");
                current_select_date = result;
                ((TextView) findViewById(R.id.fillorder_time_txt)).setText(result);
                // The date changed, so the SKUs and prices are fetched again for it.
                getSkuList();
            }
        }

    }

    /**
     * Points skuList at the commodity's SKUs and replaces all rows with one freshly inflated row
     * per SKU. Every row starts at "0" with minus disabled, and each row's tag is its index.
     */
    private void fillOrderPerson() {
        if (singleCommodityDetailResponseData != null) {
            skuList = singleCommodityDetailResponseData.getSku();
            if (skuList != null) {
                parentfillorderLinearLayout.removeAllViews();
                for (int i = 0; i < skuList.size(); i++) {
                    final SingleCommodityDetailSku sku = skuList.get(i);
                    View view = mInflater.inflate(R.layout.activity_fillorder_item, null);
                    final TextView number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                    TextView personTxt = (TextView) view.findViewById(R.id.personTxt);
                    personTxt.setText(sku.getSku_desc());
                    TextView personValueTxt = (TextView) view.findViewById(R.id.personValueTxt);
                    final ImageView lessImage = (ImageView) view.findViewById(R.id.lessImage);
                    // For trade type "27" this label is overwritten with the store_tian suffix
                    // instead of store_fen.
                    personValueTxt.setText("¥" + sku.getSku_price() + getString(R.string.store_fen));
                    if ("27".equals(trade_type)) {
                        number_edit_text.setText("0");
                        personValueTxt.setText("¥" + sku.getSku_price() + getString(R.string.store_tian));
                    } else {
                        number_edit_text.setText("0");
                    }
                    lessImage.setEnabled(false);
                    final ImageView addImage = (ImageView) view.findViewById(R.id.addImage);
                    final int finalI = i;
                    lessImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // If the text cannot be parsed the count starts from 0; minus is
                            // disabled whenever the count is 0, so this path does not go below
                            // zero.
                            int number = 0;
                            try {
                                number = Integer.parseInt(number_edit_text.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            number--;
                            lessImage.setEnabled(number > 0);
                            // Plus is disabled once the count reaches unit_max. With unit_max "3",
                            // a count of 2 plus one gives 3 and disables plus, and minus then
                            // returns it to 2 and enables it again. Without unit_max there is no
                            // upper limit.
                            if (!TextUtils.isEmpty(sku.getUnit_max()))
                                addImage.setEnabled(!(number >= Integer.valueOf(sku.getUnit_max())));
                            number_edit_text.setText(String.valueOf(number));
                            // resetSkuList runs before setTotalPrice so the total and the SKU
                            // counts already reflect the other rows being zeroed.
                            resetSkuList(finalI);
                            setTotalPrice();
                        }
                    });
                    addImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            int number = 0;
                            try {
                                number = Integer.parseInt(number_edit_text.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            number++;
                            lessImage.setEnabled(number > 0);
                            if (!TextUtils.isEmpty(sku.getUnit_max()))
                                addImage.setEnabled(!(number >= Integer.valueOf(sku.getUnit_max())));
                            number_edit_text.setText(String.valueOf(number));
                            resetSkuList(finalI);
                            setTotalPrice();
                        }
                    });
                    // resetSkuList compares this index tag to find which row was just changed.
                    view.setTag(i);
                    parentfillorderLinearLayout.addView(view);
                }
            }
        }
    }

    // Trade type 22 keeps a count on only one SKU row at a time.
    private void resetSkuList(int tag) {
        // Other rows are set to "0" with minus disabled and plus enabled; their SKU objects are
        // updated by the setTotalPrice call that follows.
        if ("22".equals(trade_type)) {
            for (int i = 0; i < parentfillorderLinearLayout.getChildCount(); i++) {
                View childView = parentfillorderLinearLayout.getChildAt(i);
                if (childView != null && (Integer) childView.getTag() != tag) {
                    ((TextView) childView.findViewById(R.id.number_edit_text)).setText("0");
                    (childView.findViewById(R.id.lessImage)).setEnabled(false);
                    (childView.findViewById(R.id.addImage)).setEnabled(true);
                }
            }
        }
    }
    /**
     * Reads each row's count text, stores it into the SKU at the same index, and sums count times
     * price. filterSelect and addShoppingCar depend on these stored counts. For example, prices
     * 100 and 50 with counts 2 and 1 give 250.00, and for trade type "27" with despPrice 30 the
     * total becomes 280.00 and item_other_desc is shown.
     */
    private void setTotalPrice() {
        if (skuList != null) {
            float totalPrice = 0;
            int count = parentfillorderLinearLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                TextView numberEditText = (TextView) parentfillorderLinearLayout.getChildAt(i).findViewById(
                        R.id.number_edit_text);
                String numberStr = numberEditText.getText().toString();
                SingleCommodityDetailSku skuDetail = skuList.get(i);
                skuDetail.setSku_count(numberStr);
                if (skuDetail != null) {
                    float priceDouble = 0;
                    String skuPrice = skuDetail.getSku_price();
                    try {
                        // A price that cannot be parsed counts as 0, so that row adds nothing.
                        priceDouble = Float.valueOf(skuPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Defaults to 1 when the count text cannot be parsed.
                    int number = 1;
                    try {
                        number = Integer.parseInt(numberStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    totalPrice += number * priceDouble;
                }
            }
            mTotalPrice = totalPrice;
            // The fee is added only when something is selected, so an empty selection shows 0.00.
            if (mTotalPrice > 0 && despPrice > 0 && "27".equals(trade_type)) {
                mTotalPrice += despPrice;
                findViewById(R.id.item_other_desc).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.item_other_desc).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.item_single_commodity_bootm_now_price)).setText(String.format("%.2f",
                    mTotalPrice));
        }
    }
    /**
     * Checks the date text on screen rather than current_select_date; both are set together in
     * initData and onActivityResult.
     */
    private boolean getTravelInfoList() {
        boolean hasTravelTime = false;
        String travelTime = (String) ((TextView) findViewById(R.id.fillorder_time_txt)).getText();
        if (TextUtils.isEmpty(travelTime)) {
            Toast_U.showToast(this, getString(R.string.store_choiceJourneyDate));
        } else {
            hasTravelTime = true;
        }
        return hasTravelTime;
    }

    /**
     * True as soon as any row's text is not "0"; with no rows it returns false.
     */
    private boolean getFillOrderNumberList() {
        boolean isFlag = false;
        int count = parentfillorderLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView numberEditText = (TextView) parentfillorderLinearLayout.getChildAt(i).findViewById(
                    R.id.number_edit_text);
            String numberStr = numberEditText.getText().toString();
            if (!"0".equals(numberStr)) {
                isFlag = true;
                break;
            }

        }

        return isFlag;
    }

    /**
     * Only code 100000 is handled; replies with any other code close the dialog and do nothing
     * else.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo != null) {
            if (100000 == responseVo.getCode()) {
                if (responseVo instanceof GetStockResponseVo) {
                    GetStockResponseVo getStockResponseVo = (GetStockResponseVo) responseVo;
                    GetStockResponseData getStockResponseData = getStockResponseVo.getData();
                    if (getStockResponseData != null) {
                        ArrayList<SingleCommodityDetailSku> skuList = getStockResponseData.getSku();
                        String isStock = getStockResponseData.getIsStock();
                        // A non-empty SKU list marks a SKU-list reply; anything else is treated as
                        // the answer to the stock check.
                        if (skuList != null && skuList.size() != 0) {
                            if (singleCommodityDetailResponseData != null) {
                                singleCommodityDetailResponseData.setSku(skuList);
                                fillOrderPerson();
                                setTotalPrice();
                            }
                        } else {
                            // Both isStock and a message must be present; "1" shows the message,
                            // and any other value goes on to gotoCreateOrder.
                            if (!TextUtils.isEmpty(isStock) && !TextUtils.isEmpty(getStockResponseData.getMessage())) {
                                //0 有库存  1 无库存
                                if ("1".equals(isStock)) {
                                    Toast_U.showToast(this, getStockResponseData.getMessage());
                                } else {
                                    gotoCreateOrder();
                                }
                            }
                        }
                    }
                } else if (responseVo instanceof ShoppingCarAddResponseVo) {
                    ShoppingCarAddResponseVo shoppingCarResponseVo = (ShoppingCarAddResponseVo) responseVo;
                    if (shoppingCarResponseVo.getCode() == 100000) {
                        if (shoppingCarResponseVo.getData() != null
                                && shoppingCarResponseVo.getData().getShopingcartid() != null
                                && !shoppingCarResponseVo.getData().equals("")) {
                            Toast_U.showToast(mActivity, "加入购物车成功！");
                            // Opens the main tab screen on tab index 3.
                            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
                            intent.putExtra("keyTabIndex", 3);
                            startActivity(intent);
                        } else {
                            Toast_U.showToast(mActivity, "加入购物车失败！");
                        }
                    } else {
                        Toast_U.showToast(mActivity, shoppingCarResponseVo.getMessage());
                    }
                } else {
                    // Any other reply type with a success code shows a generic failure toast.
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }
        }

    }

    /**
     * Requires a logged-in user id and otherwise shows the login popup. Trade types "22" and "50"
     * in cart mode add to the cart, "50" otherwise opens DayTourStarrActivity, and every other
     * type opens ConfirmSingleCommodityContactActivity even in cart mode, with the cart flag
     * passed along.
     */
    private void gotoCreateOrder() {
        LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {

            Intent confirmSingleIntent = new Intent();
            if (trade_type.equals("22")&&
            getIntent().getBooleanExtra("isShoppingCarOrder", false)) {
                addShoppingCar();
            } else {
                if ("50".equals(trade_type)) {
                    if (getIntent().getBooleanExtra("isShoppingCarOrder", false)) {
                        addShoppingCar();
                        return;
                    } else
                        confirmSingleIntent.setClass(this, DayTourStarrActivity.class);
                } else {
                    confirmSingleIntent.setClass(this, ConfirmSingleCommodityContactActivity.class);
                }
                // The confirm screen receives the commodity with its updated SKU counts, the date,
                // the computed total, and two extras copied from this intent.
                if (singleCommodityDetailResponseData != null) {
                    confirmSingleIntent.putExtra("data_key", singleCommodityDetailResponseData);
                    confirmSingleIntent.putExtra("available_date", current_select_date);
                    confirmSingleIntent.putExtra("totalPrice", mTotalPrice);
                    confirmSingleIntent.putExtra("traveler_status", getIntent().getStringExtra("traveler_status"));
                    confirmSingleIntent.putExtra("countryid", getIntent().getStringExtra("countryid"));
                }
                confirmSingleIntent.putExtra("isShoppingCarOrder",
                        getIntent().getBooleanExtra("isShoppingCarOrder", false));
                startActivity(confirmSingleIntent);
            }
        } else {
            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
            showLoginPopwindow.showLoginPopwindow();
        }

    }

    /**
     * Closes the loading dialog on every error, but shows the error toast only when a response
     * object came back.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo != null) {
            toastError();
        }
    }
}
