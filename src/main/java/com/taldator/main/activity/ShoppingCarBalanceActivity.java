/*
 * Runs the checkout step for a shopping cart. It takes the user's selected cart items from a
 * shared holder and shows them read-only. It lets the user pick a contact, builds delivery options
 * for each item from that contact's province and city, and recomputes the totals. It then asks the
 * server to check stock, submits the order and opens the payment screen. Control goes onCreate →
 * initData (collect items and start one express-list load per branch) → initView. A picked contact
 * goes to matchExpress → the five-argument onActivityResult → settlePrice. The settle button goes
 * to validateShoppingCar → onResponse → commitShoppingCar → onResponse → payment. The cart list,
 * expressMap, deliveryMap and the two money fields are shared by all of these steps.
 */
package com.taldator.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.diffExpress.GetDiffExpressListLoader;
import com.taldator.diffExpress.GetDiffExpressListResponseData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ShippingAddressRequestVo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarCommitRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarUnionPayRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarValidateRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarValidateRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarValidateSku;
import com.taldator.net.request.shoppingcar.ShoppingCarVisaTypeData;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.GetBranchIdResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCommitResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarValidateResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom3.DataHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is itself the click listener, the network ResponseListener and the express-list
 * callback. Every request started here therefore reports back to onResponse, onErrorResponse or
 * onDiffExpressLoadFinish. onResponse tells replies apart only by the concrete ResponseVo subclass
 * that was passed to UpdateResponseImpl when the request was made.
 */
public class ShoppingCarBalanceActivity extends BaseActivity implements View.OnClickListener, ResponseListener,GetDiffExpressListLoader.OnDiffExpressLoadFinishListener {
    private TextView tv_shouldPay_price;
    private TextView tv_total_price;
    private TextView tv_favor_money;
    private TextView tv_settle;
    private RecyclerView rc_goods;
    /**
     * Order total before the discount. It starts as the intent extra. settlePrice then resets it
     * to 0 and rebuilds it from the items each time a contact or a delivery option changes. The
     * amount submitted as should-pay is this value minus favorMoney.
     */
    private float totalPrice;
    private String isEmbassyExpress;
    private String isPostFree;
    /**
     * Scratch list, replaced by a new list on every matching call.
     */
    private List<DeliveryInfo> deliveryList = new ArrayList<DeliveryInfo>();
    private PopupWindowsView getvisa_typePopWindowView;
    private WheelView getvisa_typeWheelView;
    /**
     * Pairs the contacts-picker launch in onClick with the matching branch in onActivityResult. A
     * result that comes back with any other request code is ignored here.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    private DataTransfer mDataTransfer;
    /**
     * Holds the delivery option most recently picked by the option builder, across all items.
     * showGetTypePopView reads it to build the picker's preselected label, so that label follows
     * whichever item was processed last.
     */
    private DeliveryInfo mDeliveryInfo;
    /**
     * Discount amount taken from the intent; nothing in this class recalculates it. It is
     * subtracted from totalPrice for the should-pay label and for shouldpay_all in the order
     * request.
     */
    private float favorMoney;
    private TextView item_data_num_textView;
    //选择联系人父布局
    private LinearLayout item_user_type_main_linearLayout;
    /**
     * Stays null until a contact comes back from the picker. The settle button refuses to go on
     * while it is null. commitShoppingCar reads the name, address parts, mobile, email and id from
     * it.
     */
    private OrderContactInfo mOrderContactInfo;
    private ShoppingCarAdapter adapter;
    private List<GetDiffExpressListResponseData> mDiffExpressList;
    /**
     * Keys are the branch ids of selected items that may need express delivery. A value is null
     * until the express-list loader for that branch reports back. The option builder treats a null
     * or empty list as "no express options", so it then offers only the fixed choices.
     */
    private Map<String, List<GetDiffExpressListResponseData>> expressMap;
    private String contact_id;
    /**
     * Delivery option lists that back the picker. Visa items are stored under their branch id and
     * wifi items under their shopping-cart id. The adapter's change links look the lists up with
     * the same two kinds of key, so both places must change together.
     */
    private Map<String, List<DeliveryInfo>> deliveryMap;
    private String mProvince;
    private String mCity;
    /**
     * Built in initData and holds only the selected items. Its list object is the one the adapter
     * shows, so changes to the beans show up after notifyDataSetChanged without rebuilding the
     * adapter.
     */
    ShoppingCarResponseVo.DataBean shoppingCarData;
    /**
     * Taken from the DataHolder singleton, where the launching screen must have stored it before
     * this activity starts; initData uses it at once with no null check.
     */
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    ShoppingCarCouponResponseVo.DataBean couponData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcar_balance_activity_layout);
        // initData must run before initView, because the adapter made in initView wraps the list
        // that initData builds.
        initData();
        // The transfer helper has to exist before initView attaches the adapter, because binding a
        // row asks it to load the product image.
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        initView();

    }

    /**
     * Turns the grouped cart data into one flat list of selected items. On the way it copies a
     * group's coupon onto the products in that group that qualify. It also records which branches
     * need an express-price list and starts one load per branch.
     */
    private void initData() {
        // Bundle.getFloat returns 0 for a missing key, so a caller that leaves out totalPrice or
        // favorMoney gets zeros. The extras bundle itself must not be null.
        Bundle bundle = getIntent().getExtras();
        couponRelationShip = DataHolder.getInstance().getDataBean();
        totalPrice = bundle.getFloat("totalPrice");
        favorMoney = bundle.getFloat("favorMoney");
        shoppingCarData = new ShoppingCarResponseVo.DataBean();
        expressMap = new HashMap<>();
        deliveryMap = new HashMap<>();

        List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean> list = new ArrayList<>();
        // Outer loop over coupon groups, inner loop over each group's products. A coupon is copied
        // onto every product of its group when the group price reaches the coupon's lower limit.
        // For example, a group price of 300 with a lower limit of 200 attaches it, while 150 does
        // not. This happens before the selected check, so unselected products can carry a coupon
        // too.
        for (int i = 0; i < couponRelationShip.getList().size(); i++) {
            for (int j = 0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                if (couponRelationShip.getList().get(i).getCouponData() != null&&couponRelationShip.getList().get(i).getGroupPrice()>=couponRelationShip.getList().get(i).getCouponData().getLowerLimit()) {
                    couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().setCoupon(couponRelationShip.getList().get(i).getCouponData());
                }
                // Only selected products reach the checkout list. Their order in the list follows
                // group order, then product order within the group.
                if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().isSelected()) {
                    list.add(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData());
                    // A product whose embassy-express flag is null or "2" needs a branch express
                    // list. Using the branch id as a map key means two products from the same
                    // branch cause only one load.
                    if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getIsEmbassyExpress() == null || couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getIsEmbassyExpress().equals("2")) {
                        expressMap.put(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getBranchid(), null);
                    }
                }
            }
        }
        shoppingCarData.setShopingcart_info(list);

        // Loops over the distinct branch keys collected above.
        Iterator<String> iterator = expressMap.keySet().iterator();
        while (iterator.hasNext()){
            String branchID = iterator.next();
            // Each load gets a new loader with this activity as its listener. The result comes
            // back to onDiffExpressLoadFinish tagged with the branch id, which fills in the null
            // placeholder.
            new GetDiffExpressListLoader(this).load(ShoppingCarBalanceActivity.this, "1", branchID);
        }

    }

    /**
     * Finds the views, wires the contact row and the settle button, and fills the labels from the
     * intent amounts before any delivery fee is known.
     */
    private void initView() {
        item_data_num_textView = (TextView) findViewById(R.id.item_data_num_textView);
        rc_goods = (RecyclerView) findViewById(R.id.rc_goods);

        tv_shouldPay_price = (TextView) findViewById(R.id.tv_shouldPay_price);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_favor_money = (TextView) findViewById(R.id.tv_favor_money);
        item_user_type_main_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
        tv_settle = (TextView) findViewById(R.id.tv_settle);
        tv_settle.setOnClickListener(this);
        item_user_type_main_linearLayout.setOnClickListener(this);
        // The adapter keeps the same list reference as shoppingCarData, so later changes to items
        // need only a notify call.
        adapter = new ShoppingCarAdapter(shoppingCarData.getShopingcart_info());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rc_goods.setLayoutManager(linearLayoutManager);
        rc_goods.setAdapter(adapter);

        tv_total_price.setText(String.valueOf(totalPrice));
        // The first should-pay figure is a plain float subtraction. For example, 500 and 50 show
        // "450.0". Once settlePrice runs, these labels are rewritten from the recomputed totals.
        tv_shouldPay_price.setText(String.valueOf(totalPrice - favorMoney));
        tv_favor_money.setText(String.valueOf(favorMoney));
    }

    @Override
    public void onClick(View v) {
        // Two targets. The contact row opens the contacts picker after a login check. The settle
        // button starts the validate-then-commit chain.
        switch (v.getId()) {
            case R.id.item_user_type_main_linearLayout:
                String strUserId = LoginServer_U.getInstance(this).getUserId();
                // An empty user id means the user is not logged in. The login popup is shown
                // instead, and the picker is not opened.
                if (TextUtils.isEmpty(strUserId)) {
                    final NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                    // Extra "contact_tag" = 2 is passed to the picker, which is started for a
                    // result under REQUEST_CODE_SELECT_CONTACT.
                    contactsintent.putExtra("contact_tag", 2);
                    startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                }
                break;
            case R.id.tv_settle:
                // A contact is required before validation, because delivery options and the
                // order's contact fields both come from it.
                if (mOrderContactInfo == null) {
                    Toast_U.showToast(mActivity, "请选择联系人！");
                    return;
                }
                validateShoppingCar();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick with a non-null "contact_select" extra changes anything.
        // A cancelled pick keeps the previous contact and the delivery options already built.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CONTACT:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                    if (mOrderContactInfo != null) {
                        this.mOrderContactInfo = mOrderContactInfo;
                        contact_id = mOrderContactInfo.getId();
                        item_data_num_textView.setText(mOrderContactInfo.getName());
                        String province = mOrderContactInfo.getProvince();
                        String city = mOrderContactInfo.getCity();
                        // Each new contact rebuilds the delivery options for every eligible item,
                        // because express prices depend on the contact's province and city.
                        matchExpress(province, city);
                    }
                }
                break;
        }
    }

    /**
     * Builds delivery options for each item that has them. Visa items (prod_type "1") get the visa
     * path. Type 51, class 27, partition 3 items get the fixed two-option path. Other items keep
     * their current delivery. The list is then redrawn and the totals recomputed so the new fees
     * are counted.
     */
    private void matchExpress(String province, String city) {
        for (int i = 0; i < shoppingCarData.getShopingcart_info().size(); i++) {
            String branchId = shoppingCarData.getShopingcart_info().get(i).getBranchid();
            // getProd_type, getProd_classid and getProd_partitionid are compared with equals on
            // the returned value, so each must be non-null for items in this list.
            if (shoppingCarData.getShopingcart_info().get(i).getProd_type().equals("1")) {
                onActivityResult(branchId, province, city, i, "1");
            }
            if (shoppingCarData.getShopingcart_info().get(i).getProd_type().equals("51")
                    && shoppingCarData.getShopingcart_info().get(i).getProd_classid().equals("27")
                    && shoppingCarData.getShopingcart_info().get(i).getProd_partitionid().equals("3")) {
                onActivityResult(branchId, province, city, i, "51");
            }
        }
        // Redraw before recomputing, because settlePrice only rewrites the header labels; the
        // per-item express rows come from the adapter.
        adapter.notifyDataSetChanged();

        settlePrice();
    }

    /**
     * Opens a wheel picker over one item's delivery options and, on confirm, stores the chosen
     * option on that item. With null or at most one option there is nothing to choose, so no
     * picker appears.
     */
    private void showGetTypePopView(final List<DeliveryInfo> deliveryList, final int position) {
        if (deliveryList == null || deliveryList.size() <= 1)
            return;

        // One label per option, in list order, so the wheel index maps straight back to
        // deliveryList.
        String[] strArrStrategy_des = new String[deliveryList.size()];
        for (int i = 0; i < strArrStrategy_des.length; i++) {
            DeliveryInfo mDeliveryInfo = deliveryList.get(i);
            String price = "0";
            if (!TextUtils.isEmpty(mDeliveryInfo.getStrategy_value())) {
                price = mDeliveryInfo.getStrategy_value();
            }
            String item = mDeliveryInfo.getStrategy_des();
            // For express keys "2" and "14", and only when the global diff-express switch is on,
            // the label gains the price and the template text. For example, description "Express
            // A", value "18" and template "2-3" give "Express A(¥18) 2-3天". A value of "0" or an
            // empty value adds no price part.
            if ("2".equals(mDeliveryInfo.getStrategy_key()) && Constants.isDiffExpress) {
                if (!price.equals("0")) {
                    item = item + "(¥" + price + ") ";
                }
                if (mDeliveryInfo.getTemplateDesc() != null) {
                    item = item + mDeliveryInfo.getTemplateDesc() + "天";
                }
            }
            // Same decoration for key "14", the key the builder gives every per-branch express
            // option.
            if ("14".equals(mDeliveryInfo.getStrategy_key()) && Constants.isDiffExpress) {
                if (!price.equals("0")) {
                    item = item + "(¥" + price + ") ";
                }
                if (mDeliveryInfo.getTemplateDesc() != null) {
                    item = item + mDeliveryInfo.getTemplateDesc() + "天";
                }
            }
            strArrStrategy_des[i] = item;
        }

        // The preselected label is built from the mDeliveryInfo field, not from this item's own
        // delivery. It gets the price suffix only when that price is not "0". If the label does
        // not match any entry, the helper picks what to show.
        String def = "";//默认值
        if (mDeliveryInfo != null) {
            String price = "0";
            if (!TextUtils.isEmpty(mDeliveryInfo.getStrategy_value())) {
                price = mDeliveryInfo.getStrategy_value();
            }
            def = mDeliveryInfo.getStrategy_des();
            if (!price.equals("0")) {
                def = def + "(¥" + price + ") ";
            }
        }

        // The picker is given 35% of the screen height. For example, a 1920-pixel-tall screen
        // gives a 672-pixel picker.
        getvisa_typePopWindowView = WheelView_U.singleConditionPicker(this, def, strArrStrategy_des, (int) (PhoneInfo_U.getScreenHeight(this) * 0.35f));
        getvisa_typeWheelView = (WheelView) getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
        // Confirm button. It reads the wheel's current index and stores that option on the item at
        // the bound position. Because the list was captured when the picker opened, the index
        // always refers to that same list. It then redraws the rows and recomputes totals so the
        // fee change appears.
        TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getvisa_typePopWindowView != null && getvisa_typePopWindowView.isShowing()) {
                    getvisa_typePopWindowView.dismiss();
                    Log_U.Log_v("", "deliveryList=" + deliveryList);
                    shoppingCarData.getShopingcart_info().get(position).setDeliveryInfo(deliveryList.get(getvisa_typeWheelView.getCurrentItemIndex()));
                    adapter.notifyDataSetChanged();
                    settlePrice();
                }
            }
        });
        // Cancel button: it only dismisses, leaving the item's delivery and the totals unchanged.
        TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getvisa_typePopWindowView != null && getvisa_typePopWindowView.isShowing()) {
                    getvisa_typePopWindowView.dismiss();
                }
            }
        });
        getvisa_typePopWindowView.show();
    }

    /**
     * Builds a branch-id lookup request from the "visa_products_id" intent extra and starts it as
     * a GET with a URL built by URL_U. The reply is delivered to this activity's onResponse as a
     * GetBranchIdResponseVo.
     */
    private void getBranchIdByBaseId() {
        ShippingAddressRequestVo requestVo = new ShippingAddressRequestVo();
        UserIdentityRequestData requestData = new UserIdentityRequestData();
        requestData.setBaseid(getIntent().getStringExtra("visa_products_id"));
        requestVo.setData(requestData);
        String strUrl_1 = URL_U.assemURLPlusStringAppKey(ShoppingCarBalanceActivity.this, requestVo, Constants.GET_BRANCHIDBYBASEID);
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(ShoppingCarBalanceActivity.this, this, GetBranchIdResponseVo.class);
        updateResponseImpl.startNet(strUrl_1);
    }

    /**
     * Stores the express list for one branch, replacing its null placeholder. Options already
     * built from the old value are not rebuilt here; they change only at the next contact pick.
     * The mDiffExpressList field ends up holding whichever branch reported last.
     */
    @Override
    public void onDiffExpressLoadFinish(List<GetDiffExpressListResponseData> data,String branchID) {
        dismissDialog();
        mDiffExpressList = data;
        expressMap.put(branchID,mDiffExpressList);
    }

    /**
     * Builds and preselects the delivery options for one item. This private overload only shares
     * its name with the lifecycle callback; the parameter lists differ. For proType "1" (visa) it
     * works only when the diff-express switch is on; when the switch is off the item's delivery is
     * left as it was. Any other proType gets two fixed zero-cost options.
     */
    private void onActivityResult(String branchId, String province, String city, int position, String proType) {
        if (proType.equals("1")) {
            String isPostFree = shoppingCarData.getShopingcart_info().get(position).getFreePost();
            String isEmbassyExpress = shoppingCarData.getShopingcart_info().get(position).getIsEmbassyExpress();
            String isPaperVisa = shoppingCarData.getShopingcart_info().get(position).getPaper_visa();
            // Records the latest contact location on fields; the option building below uses the
            // parameters.
            mProvince = province;
            mCity = city;
            if (Constants.isDiffExpress) {
                //匹配差异化快递
                deliveryList = new ArrayList<DeliveryInfo>();
                List<GetDiffExpressListResponseData> mDiffExpressList = expressMap.get(branchId);
                // When the item's free-post flag is "1", express options are skipped entirely. The
                // item then gets only self-pickup plus the free-shipping entry added further down.
                if (!TextUtils.equals("1", isPostFree)) {
                    //不是百程包邮
                    if (mDiffExpressList != null && mDiffExpressList.size() > 0) {
                        // City pricing needs both province and city. Each express entry becomes a
                        // key "14" option at its default price. That price is overridden when a
                        // city entry matches both names exactly. For example, default "20" with a
                        // matching entry priced "15" gives value "15" and that city's id.
                        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                            for (GetDiffExpressListResponseData data : mDiffExpressList) {
                                DeliveryInfo deliveryInfo = new DeliveryInfo();
                                deliveryInfo.setStrategy_key("14");
                                deliveryInfo.setStrategy_des(data.getName());
                                deliveryInfo.setStrategy_value(data.getDefaultPrice());
                                deliveryInfo.setLogisticsTypeID(data.getLogisticsTypeID());
                                deliveryInfo.setExpressNewID(data.getID());
                                deliveryInfo.setTemplateID(data.getTemplateID());
                                deliveryInfo.setTemplateDesc(data.getTemplateDesc());
                                deliveryInfo.setBeShunFeng(data.getBeShunFeng());
                                if (data != null) {
                                    List<GetDiffExpressListResponseData.ToCityPriceItem> toCityPrice = data.getToCityPrice();
                                    if (toCityPrice != null && toCityPrice.size() > 0) {
                                        for (GetDiffExpressListResponseData.ToCityPriceItem item : toCityPrice) {
                                            if (item != null) {
                                                List<GetDiffExpressListResponseData.CityInfo> infos = item.getCityInfo();
                                                // Every city entry is checked, so if more than one
                                                // matches, the last match sets the price and city
                                                // id.
                                                for (GetDiffExpressListResponseData.CityInfo info : infos) {
                                                    String provinceName = info.getProvinceName();
                                                    String cityName = info.getCityName();
                                                    if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                                                        if (province.equals(provinceName) && city.equals(cityName)) {
                                                            deliveryInfo.setStrategy_value(item.getPrice());
                                                            deliveryInfo.setCityId(info.getCityID());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                deliveryList.add(deliveryInfo);
                            }
                        }
                        // Fallback when the contact has no province or city: the same options at
                        // the branch default prices, with an empty city id.
                        if (deliveryList == null || deliveryList.size() == 0) {
                            for (GetDiffExpressListResponseData data : mDiffExpressList) {
                                DeliveryInfo deliveryInfo = new DeliveryInfo();
                                deliveryInfo.setStrategy_key("14");
                                deliveryInfo.setStrategy_des(data.getName());
                                deliveryInfo.setStrategy_value(data.getDefaultPrice());
                                deliveryInfo.setLogisticsTypeID(data.getLogisticsTypeID());
                                deliveryInfo.setExpressNewID(data.getID());
                                deliveryInfo.setCityId("");
                                deliveryInfo.setTemplateID(data.getTemplateID());
                                deliveryInfo.setTemplateDesc(data.getTemplateDesc());
                                deliveryInfo.setBeShunFeng(data.getBeShunFeng());
                                deliveryList.add(deliveryInfo);
                            }
                        }
                    }
                }
                // DeliveryInfo.sort reorders only the express options. It runs before the fixed
                // options are added, so self-pickup always ends up last and the free-shipping
                // entry, when present, always first.
                if (deliveryList != null && deliveryList.size() > 0) {
                    deliveryList = DeliveryInfo.sort(deliveryList);
                }

                // Always true inside this branch, so the list always holds at least the
                // self-pickup option and get(0) below cannot fail.
                if (proType.equals("1")) {
                    DeliveryInfo mDeliveryInfo = new DeliveryInfo();
                    mDeliveryInfo.setStrategy_key("1");
                    mDeliveryInfo.setStrategy_des("上门自取");
                    mDeliveryInfo.setStrategy_address("示例城示例街100栋");
                    mDeliveryInfo.setStrategy_value("0");
                    // Self-pickup costs nothing and carries a fixed address shown in the item's
                    // express row.
                    deliveryList.add(mDeliveryInfo);

                    if (TextUtils.equals("1", isPostFree)) {
                        DeliveryInfo mDeliveryInfo1 = new DeliveryInfo();
                        mDeliveryInfo1.setStrategy_key("2");
                        mDeliveryInfo1.setStrategy_des("百程包邮");
                        mDeliveryInfo1.setStrategy_value("0");
                        // Inserted at index 0, so a free-post item preselects free shipping.
                        deliveryList.add(0, mDeliveryInfo1);
                    }
                }
                // Default selection order: an embassy-express item gets a bare key "21" option;
                // otherwise a paper-visa flag of "2" gets a bare key "3" option; otherwise the
                // first list entry is used. That first entry is free shipping when free-post is
                // "1", else the first sorted express option, else self-pickup.
                if (isEmbassyExpress != null && isEmbassyExpress.equals("1")) {
                    mDeliveryInfo = new DeliveryInfo();
                    mDeliveryInfo.setStrategy_key("21");
                } else if (isPaperVisa != null && isPaperVisa.equals("2")) {
                    mDeliveryInfo = new DeliveryInfo();
                    mDeliveryInfo.setStrategy_key("3");
                } else {
                    mDeliveryInfo = deliveryList.get(0);
                }
                // The item owns its chosen option; settlePrice and commitShoppingCar both read it
                // from the item.
                shoppingCarData.getShopingcart_info().get(position).setDeliveryInfo(mDeliveryInfo);

                List<DeliveryInfo> mDeliveryList = new ArrayList<>();

                // Stored under the branch id, so items from the same branch share one entry and
                // the last item processed wins.
                deliveryMap.put(branchId, deliveryList);
            }
        } else {
            // Fixed two-option list for the wifi-delivery item. Both options cost 0 and the first
            // is preselected. It is stored under the item's shopping-cart id, which is the key its
            // change link uses.
            deliveryList = new ArrayList<DeliveryInfo>();
            DeliveryInfo deliveryInfo = new DeliveryInfo();
            deliveryInfo.setStrategy_key("1");
            deliveryInfo.setStrategy_des("顺丰到付");
            deliveryInfo.setStrategy_value("0");
            deliveryList.add(deliveryInfo);

            DeliveryInfo deliveryInfo1 = new DeliveryInfo();
            deliveryInfo1.setStrategy_key("2");
            deliveryInfo1.setStrategy_des("普通快递包邮");
            deliveryInfo1.setStrategy_value("0");
            deliveryList.add(deliveryInfo1);

            mDeliveryInfo = deliveryList.get(0);
            shoppingCarData.getShopingcart_info().get(position).setDeliveryInfo(mDeliveryInfo);

            deliveryMap.put(shoppingCarData.getShopingcart_info().get(position).getShopingcartid(), deliveryList);
        }
    }

    /**
     * Read-only list of one visa item's package types, with their price and count. parentposition
     * records the owning row.
     */
    private class VisaNumberAdapter extends BaseAdapter {
        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> mSkuInfoList;
        int parentposition;

        public VisaNumberAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuInfoList, int parentposition) {
            mSkuInfoList = skuInfoList;
            this.parentposition = parentposition;
        }

        @Override
        public int getCount() {
            return mSkuInfoList.size();
        }

        @Override
        public ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean getItem(int position) {
            return mSkuInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Standard convertView reuse: the holder is built once per inflated row, stored as the
         * view tag, and reused for recycled rows.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_shoppingcar_sku_layout, parent, false);
                viewHolder.priceText = (TextView) view.findViewById(R.id.personTxt);
                viewHolder.number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                viewHolder.lessImage = (ImageView) view.findViewById(R.id.lessImage);
                viewHolder.addImage = (ImageView) view.findViewById(R.id.addImage);
                viewHolder.packageDetail = (TextView) view.findViewById(R.id.packageDetail);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean skuInfo = getItem(position);

            if (skuInfo != null) {
                viewHolder.packageDetail.setText(skuInfo.getPackagetypename());

                // The limit price is shown when present, otherwise the app price;
                // String_U.cutLitle formats the value. For example, limitprice "199" shows "  ￥"
                // plus its formatted form plus the per-person suffix, and the app price is then
                // ignored.
                if (!TextUtils.isEmpty(skuInfo.getLimitprice())) {
                    viewHolder.priceText.setText("  ￥" + (!TextUtils.isEmpty(skuInfo.getLimitprice()) ? String_U.cutLitle(skuInfo.getLimitprice()) : "") + getString(R.string.newfillvisaorderactivity_per_people));
                } else {
                    viewHolder.priceText.setText("  ￥" + (!TextUtils.isEmpty(skuInfo.getPackagetypeprice_app()) ? String_U.cutLitle(skuInfo.getPackagetypeprice_app()) : "") + getString(R.string.newfillvisaorderactivity_per_people));
                }

                // Shows the count with the "份" unit, for example "2份".
                viewHolder.number_edit_text.setText(skuInfo.getCount() + "份");
                // Writes packageDetail a second time, so the package name shown here replaces the
                // type name set above.
                viewHolder.packageDetail.setText(skuInfo.getPackagename());
                skuInfo.getIslimitnum();

                // Steppers are hidden because counts cannot be edited at checkout.
                viewHolder.lessImage.setVisibility(View.GONE);
                viewHolder.addImage.setVisibility(View.GONE);

            }
            return view;
        }

        private class ViewHolder {
            private TextView priceText;
            private TextView number_edit_text;
            private ImageView lessImage;
            private ImageView addImage;
            private TextView packageDetail;
        }
    }

    /**
     * Builds the stock-check request from the checkout list and posts it. The reply goes to
     * onResponse, which starts commitShoppingCar only if every line passes.
     */
    private void validateShoppingCar() {
        showDialog();
        ShoppingCarValidateRequestVo requestVo = new ShoppingCarValidateRequestVo();
        ShoppingCarValidateRequestData data = new ShoppingCarValidateRequestData();
        ArrayList<ShoppingCarValidateSku> skulist = new ArrayList<>();

        // A visa item gives one sku. Its use date and sku id come from its first visa type, and it
        // carries only the types with a positive count. For example, counts "2", "0" and "" keep
        // just the first type.
        for (int i = 0; i < shoppingCarData.getShopingcart_info().size(); i++) {
            if (shoppingCarData.getShopingcart_info().get(i).getProd_type().equals("1")) {
                ShoppingCarValidateSku sku = new ShoppingCarValidateSku();
                ArrayList<ShoppingCarVisaTypeData> typeList = new ArrayList<>();
                sku.setChn("2");
                sku.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                sku.setUsedate(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(0).getUsedate());
                sku.setSkuid(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(0).getPackageid());
                sku.setShoppingcart_id(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());

                for (int m = 0; m < shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().size(); m++) {
                    // The empty check comes first because Integer.parseInt throws
                    // NumberFormatException on an empty string; any other value must still be
                    // numeric.
                    if (!TextUtils.isEmpty(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(m).getCount()) && Integer.parseInt(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(m).getCount()) > 0) {
                        ShoppingCarVisaTypeData typeData = new ShoppingCarVisaTypeData();
                        typeData.setPackagetypeid(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(m).getPackagetypeid());
                        typeData.setCount(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(m).getCount());
                        typeData.setPrice(shoppingCarData.getShopingcart_info().get(i).getVisatypeinfo().get(m).getPackagetypeprice_app());
                        typeList.add(typeData);
                    }
                }
                sku.setVisatypeinfo(typeList);
                skulist.add(sku);
            } else {
                // A non-visa item gives one sku per sku entry with a positive custcount, and only
                // when the item is selected; the selected flag is checked again on each pass.
                for (int j = 0; j < shoppingCarData.getShopingcart_info().get(i).getSkuinfo().size(); j++) {
                    if (shoppingCarData.getShopingcart_info().get(i).isSelected()) {
                        if (!TextUtils.isEmpty(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getCustcount()) && Integer.parseInt(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getCustcount()) > 0) {
                            ShoppingCarValidateSku sku = new ShoppingCarValidateSku();
                            sku.setChn("2");
                            sku.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                            sku.setUsedate(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getUsedate());
                            sku.setSkuid(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getSkuid());
                            sku.setCustcount(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getCustcount());
                            // Adult and child counts come from the item, not from the sku entry,
                            // so each sku of one item repeats the same values.
                            sku.setAdultcount(shoppingCarData.getShopingcart_info().get(i).getAdultcount());
                            sku.setChildcount(shoppingCarData.getShopingcart_info().get(i).getChildcount());
                            sku.setShoppingcart_id(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                            sku.setPrice(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getPrice());
                            sku.setSku_type(shoppingCarData.getShopingcart_info().get(i).getSkuinfo().get(j).getSku_type());
                            skulist.add(sku);
                        }
                    }
                }
            }
        }
        data.setSkuinfo(skulist);
        requestVo.setData(data);

        URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_VALISATE);
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarValidateResponseVo.class);

        // The request is posted as a form map built with mode 2. The ShoppingCarValidateResponseVo
        // class passed above tells onResponse which reply this is.
        HashMap<String, String> mHashMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo, 2);
        updateResponseImpl.startNetPost(Constants.SHOPPINGCAR_VALISATE, mHashMap);
    }

    /**
     * Builds the order request from the contact, the totals and each item's skus, delivery,
     * recommendations, limited-time activity and coupon, then posts it. It runs only from
     * onResponse after validation passes, so mOrderContactInfo is non-null here.
     */
    private void commitShoppingCar() {
        showDialog();
        ShoppingCarCommitRequestVo requestVo = new ShoppingCarCommitRequestVo();
        ShoppingCarCommitRequestVo.DataBean data = new ShoppingCarCommitRequestVo.DataBean();
        // Fixed source and order-origin codes sent with every order from this screen.
        data.setUtm_source("834");
        data.setUtm_term("");
        data.setOrderfrom("12");
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        data.setContactman(mOrderContactInfo.getName());
        // The address is the four contact parts joined with no separator. A null part becomes the
        // text "null" through string concatenation.
        data.setContactaddr(mOrderContactInfo.getProvince() + mOrderContactInfo.getCity() + mOrderContactInfo.getCounty() + mOrderContactInfo.getAddr_info());
        data.setMobile(mOrderContactInfo.getMobile());
        data.setEmail(mOrderContactInfo.getEmail());
        data.setContactid(mOrderContactInfo.getId());
        // Should-pay is a plain float subtraction. For example, 500.0 and 50.5 give "449.5". The
        // per-item figures come from settlePrice.
        data.setShouldpay_all(String.valueOf(totalPrice - favorMoney));
        data.setFavormoney_all(String.valueOf(favorMoney));
        ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean> productList = new ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean>();
        for (int i = 0; i < shoppingCarData.getShopingcart_info().size(); i++) {
            ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = shoppingCarData.getShopingcart_info().get(i);
            ShoppingCarCommitRequestVo.DataBean.ProductinfoBean productinfoBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean();

            productinfoBean.setShopingcartid(shopingcartInfoBean.getShopingcartid());
            productinfoBean.setProd_id(shopingcartInfoBean.getProd_id());

            productinfoBean.setAdultcount(shopingcartInfoBean.getAdultcount());
            productinfoBean.setBranchid(shopingcartInfoBean.getBranchid());
            productinfoBean.setChildcount(shopingcartInfoBean.getChildcount());
            // mainPrice was set by settlePrice during matchExpress. Because a contact pick always
            // runs that first, each item carries its skus-only price here.
            productinfoBean.setProd_shouldpay(String.valueOf(shopingcartInfoBean.getMainPrice()));
            // The use date comes from the first sku entry when there are any, otherwise from the
            // first visa type; one of the two lists must be non-empty.
            if (shopingcartInfoBean.getSkuinfo() != null && shopingcartInfoBean.getSkuinfo().size() > 0) {
                productinfoBean.setProd_usedate(shopingcartInfoBean.getSkuinfo().get(0).getUsedate());
            } else {
                productinfoBean.setProd_usedate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
            }
            // Visa items send their chosen delivery: city id, description, express id, key, fee
            // and template id, all from the DeliveryInfo built by the option builder.
            if (shopingcartInfoBean.getProd_type().equals("1") && shopingcartInfoBean.getDeliveryInfo() != null) {
                ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressVisaBean expressVisaBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressVisaBean();
                expressVisaBean.setCity_id(shopingcartInfoBean.getDeliveryInfo().getCityId());
                expressVisaBean.setExpress_company(shopingcartInfoBean.getDeliveryInfo().getStrategy_des());
                expressVisaBean.setExpress_id(shopingcartInfoBean.getDeliveryInfo().getExpressNewID());
                expressVisaBean.setPost_type(shopingcartInfoBean.getDeliveryInfo().getStrategy_key());
                expressVisaBean.setPostFee(shopingcartInfoBean.getDeliveryInfo().getStrategy_value());
                expressVisaBean.setTemplate_id(shopingcartInfoBean.getDeliveryInfo().getTemplateID());
                productinfoBean.setExpress_visa(expressVisaBean);
            }
            // Wifi partition "9" always sends express type "1" with the pickup and return
            // addresses of its first sku. Partition "3" with a delivery sends type "2", using the
            // chosen option key and the contact's street address for both legs.
            if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid().equals("27") && shopingcartInfoBean.getProd_partitionid().equals("9")) {
                ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressWifiBean expressWifiBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressWifiBean();
                expressWifiBean.setExpressType("1");
                expressWifiBean.setSendback_type("1");
                expressWifiBean.setTakeup_type("1");
                expressWifiBean.setSendback_address(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address());
                expressWifiBean.setTakeup_address(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                productinfoBean.setExpress_wifi(expressWifiBean);
            } else {
                if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid().equals("27") && shopingcartInfoBean.getProd_partitionid().equals("3") && shopingcartInfoBean.getDeliveryInfo() != null) {
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressWifiBean expressWifiBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.ExpressWifiBean();
                    expressWifiBean.setExpressType("2");
                    expressWifiBean.setSendback_type(shopingcartInfoBean.getDeliveryInfo().getStrategy_key());
                    expressWifiBean.setTakeup_type(shopingcartInfoBean.getDeliveryInfo().getStrategy_key());
                    expressWifiBean.setSendback_address(mOrderContactInfo.getAddr_info());
                    expressWifiBean.setTakeup_address(mOrderContactInfo.getAddr_info());
                    productinfoBean.setExpress_wifi(expressWifiBean);
                }
            }
            // Each sku with a positive custcount becomes an order sku carrying the item's full
            // visa-type list. custcount must be numeric here, because no empty check comes before
            // parseInt.
            if (shopingcartInfoBean.getSkuinfo() != null && shopingcartInfoBean.getSkuinfo().size() > 0) {
                ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX> skuInfoList = new ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX>();
                for (int m = 0; m < shopingcartInfoBean.getSkuinfo().size(); m++) {
                    if (Integer.parseInt(shopingcartInfoBean.getSkuinfo().get(m).getCustcount()) > 0) {
                        ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX skuinfoBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX();
                        skuinfoBean.setSkuid(shopingcartInfoBean.getSkuinfo().get(m).getSkuid());
                        skuinfoBean.setSku_type(shopingcartInfoBean.getSkuinfo().get(m).getSku_type());
                        skuinfoBean.setUseday(shopingcartInfoBean.getSkuinfo().get(m).getUseday());
                        skuinfoBean.setSku_usedate(shopingcartInfoBean.getSkuinfo().get(m).getUsedate());
                        skuinfoBean.setReturndate(TextUtils.isEmpty(shopingcartInfoBean.getSkuinfo().get(m).getReturndate()) ? null : shopingcartInfoBean.getSkuinfo().get(m).getReturndate());
                        skuinfoBean.setCustcount(shopingcartInfoBean.getSkuinfo().get(m).getCustcount());
                        ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean> visaTypeList = new ArrayList<>();
                        for (int n = 0; n < shopingcartInfoBean.getVisatypeinfo().size(); n++) {
                            ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean bean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean();
                            bean.setCount(shopingcartInfoBean.getVisatypeinfo().get(n).getCount());
                            bean.setPackagetypeid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackagetypeid());
                            visaTypeList.add(bean);
                        }
                        skuinfoBean.setVisatypeinfo(visaTypeList);
                        skuInfoList.add(skuinfoBean);
                    }
                }
                productinfoBean.setSkuinfo(skuInfoList);
                // Insurance is sent only when a selected id is set and matches an offered
                // insurance; its start date is the first visa type's use date. The photo add-on is
                // sent when a photo id is selected.
                if (shopingcartInfoBean.getRecommendations() != null) {
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean recommendationsBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean();
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.InsInfoBean insBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.InsInfoBean();
                    if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                        for (int m = 0; m < shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().size(); m++) {
                            if (shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id().equals(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                                insBean.setIns_id(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id());
                                insBean.setIns_buy_count(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_count());
                                insBean.setIns_buy_day(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_days());
                                insBean.setIns_start_date(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                                insBean.setIns_name(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_name());
                            }
                            recommendationsBean.setIns_info(insBean);
                        }
                    }

                    ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean> otherskuList = new ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean>();
                    if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id())) {
                        ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean otherskuInfoBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean();
                        otherskuInfoBean.setRec_count(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_count());
                        otherskuInfoBean.setRec_pid(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id());
                        otherskuList.add(otherskuInfoBean);
                        recommendationsBean.setOthersku_info(otherskuList);
                    }
                    productinfoBean.setRecommendations(recommendationsBean);
                }
            }

            // The activity id is attached when the item is a limited-time offer and one of the
            // activity's packets matches the first visa type's package id.
            if (shopingcartInfoBean.getActivityinfo() != null && shopingcartInfoBean.getActivityinfo().getIsLimitTimeOfferProduct().equals("1")) {
                for (int l = 0; l < shopingcartInfoBean.getActivityinfo().getActivityPacket().size(); l++) {
                    if (shopingcartInfoBean.getActivityinfo().getActivityPacket().get(l).getPacketID().equals(shopingcartInfoBean.getVisatypeinfo().get(0).getPackageid())) {
                        productinfoBean.setActivityId(shopingcartInfoBean.getActivityinfo().getActivityId());
                    }
                }
            }
            // Visa-type block. When an item has both sku entries and visa types, setSkuinfo and
            // setRecommendations here replace what the sku block above set, so the item ends up
            // with one sku built from its first visa type.
            if (shopingcartInfoBean.getVisatypeinfo() != null && shopingcartInfoBean.getVisatypeinfo().size() > 0) {
                ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX> skuInfoList = new ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX>();
                ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX skuinfoBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX();
                skuinfoBean.setSkuid(shopingcartInfoBean.getVisatypeinfo().get(0).getPackageid());
                skuinfoBean.setUseday(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                skuinfoBean.setSku_usedate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                // The sku count is the item's total visa count, not a single type's count.
                skuinfoBean.setCustcount(String.valueOf(shopingcartInfoBean.getVisaCount()));
                skuinfoBean.setPacktype(shopingcartInfoBean.getVisatypeinfo().get(0).getPackagetypetype());
                ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean> visaTypeList = new ArrayList<>();
                for (int n = 0; n < shopingcartInfoBean.getVisatypeinfo().size(); n++) {
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean bean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.SkuinfoBeanX.VisatypeinfoBean();
                    bean.setCount(shopingcartInfoBean.getVisatypeinfo().get(n).getCount());
                    bean.setPackagetypeid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackagetypeid());
                    visaTypeList.add(bean);
                }
                skuinfoBean.setVisatypeinfo(visaTypeList);
                skuInfoList.add(skuinfoBean);
                productinfoBean.setSkuinfo(skuInfoList);


                if (shopingcartInfoBean.getRecommendations() != null) {
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean recommendationsBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean();
                    ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.InsInfoBean insBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.InsInfoBean();
                    if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                        for (int m = 0; m < shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().size(); m++) {
                            if (shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id().equals(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                                insBean.setIns_id(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id());
                                insBean.setIns_buy_count(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_count());
                                insBean.setIns_buy_day(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_days());
                                insBean.setIns_start_date(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                                insBean.setIns_name(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_name());
                            }
                        }
                        recommendationsBean.setIns_info(insBean);
                    }
                    ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean> otherskuList = new ArrayList<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean>();
                    if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id())) {
                        ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean otherskuInfoBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.RecommendationsBean.OtherskuInfoBean();
                        otherskuInfoBean.setRec_count(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_count());
                        otherskuInfoBean.setRec_pid(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id());
                        otherskuList.add(otherskuInfoBean);
                        recommendationsBean.setOthersku_info(otherskuList);
                    }
                    productinfoBean.setRecommendations(recommendationsBean);
                }
            }
            // Sends the coupon attached in initData as a one-element list with its code, id and
            // amount.
            if (shopingcartInfoBean.getCoupon()!=null){
                List<ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.CouponinfoBean> couponList = new ArrayList<>();
                ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.CouponinfoBean couponUnionBean = new ShoppingCarCommitRequestVo.DataBean.ProductinfoBean.CouponinfoBean();
                couponUnionBean.setCouponcode(shopingcartInfoBean.getCoupon().getCouponCode());
                couponUnionBean.setCouponid(shopingcartInfoBean.getCoupon().getCouponID());
                couponUnionBean.setFavormoney(shopingcartInfoBean.getCoupon().getMoney());
                couponList.add(couponUnionBean);
                productinfoBean.setCouponinfo(couponList);
            }
            productList.add(productinfoBean);
        }
        data.setProductinfo(productList);
        requestVo.setData(data);

        // Posted the same way as validation. The ShoppingCarCommitResponseVo class routes the
        // reply to the commit branch of onResponse.
        URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_CREATE_ORDER);
        UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarCommitResponseVo.class);

        HashMap<String, String> mHashMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo, 2);
        updateResponseImpl.startNetPost(Constants.SHOPPINGCAR_CREATE_ORDER, mHashMap);
    }

    /**
     * 联网获取获取信息
     */
    private void getData(String orderID, String Unoin_Order_id) {
        // Fetches union-payment info for an order and union order id. The dialog appears before
        // the network check. The request starts only when a network is available; the reply comes
        // back as ShoppingCarUnionPayResponseVo.
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            ShoppingCarUnionPayRequestVo requestvo = new ShoppingCarUnionPayRequestVo();
            ShoppingCarUnionPayRequestVo.DataBean data = new ShoppingCarUnionPayRequestVo.DataBean();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setTradeorderid(orderID);
            data.setUnion_order_id(Unoin_Order_id);
            requestvo.setData(data);
            String strUrl = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.GET_SHOPPINGCAR_UNION_INFO);
            UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarUnionPayResponseVo.class);
            updateResponseImpl.startNet(strUrl);
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every reply first closes the progress dialog opened when its request started.
        dismissDialog();
        if (responseVo instanceof ShoppingCarValidateResponseVo) {
            // 100000 is the success code these replies are checked against. Any other code on a
            // validation reply just ends with the dialog closed, and nothing is committed.
            if (100000 == responseVo.getCode()) {
                ShoppingCarValidateResponseVo validateResponseVo = (ShoppingCarValidateResponseVo) responseVo;
                ShoppingCarValidateResponseVo.DataBean data = validateResponseVo.getData();
                if (data != null && data.getSkuinfo() != null) {
                    boolean canSubmit = true;
                    for (int i = 0; i < data.getSkuinfo().size(); i++) {
                        // A sku marked isok "0" blocks the order. The first cart item whose
                        // shopping-cart id matches gets an out-of-stock toast naming it, and the
                        // method returns. If no item matches, there is no toast, but canSubmit
                        // stays false.
                        if (data.getSkuinfo().get(i).getIsok() != null && data.getSkuinfo().get(i).getIsok().equals("0")) {
                            canSubmit = false;
                            for (int j = 0; j < shoppingCarData.getShopingcart_info().size(); j++) {
                                if (shoppingCarData.getShopingcart_info().get(j).getShopingcartid().equals(data.getSkuinfo().get(i).getShoppingcart_id())) {
                                    Toast_U.showToast(mActivity, "购物车商品" + shoppingCarData.getShopingcart_info().get(j).getProd_name() + "库存不足，请重新选择！");
                                    return;
                                }
                            }
                        }
                        // The same check per visa type inside the sku, so one out-of-stock type
                        // also blocks the whole order.
                        if (data.getSkuinfo().get(i).getVisatypeinfo() != null) {
                            for (int m = 0; m < data.getSkuinfo().get(i).getVisatypeinfo().size(); m++) {
                                if (data.getSkuinfo().get(i).getVisatypeinfo().get(m).getIsok() != null && data.getSkuinfo().get(i).getVisatypeinfo().get(m).getIsok().equals("0")) {
                                    canSubmit = false;
                                    for (int j = 0; j < shoppingCarData.getShopingcart_info().size(); j++) {
                                        if (shoppingCarData.getShopingcart_info().get(j).getShopingcartid().equals(data.getSkuinfo().get(i).getShoppingcart_id())) {
                                            Toast_U.showToast(mActivity, "购物车商品" + shoppingCarData.getShopingcart_info().get(j).getProd_name() + "库存不足，请重新选择！");
                                            return;
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // The commit starts only when no sku or visa type was marked "0".
                    if (canSubmit) {
                        commitShoppingCar();
                    }
                }

            }
        } else if (responseVo instanceof ShoppingCarCommitResponseVo) {
            // On success the payment screen opens. On failure the server message is shown as a
            // toast and the user stays on checkout.
            if (100000 == responseVo.getCode()) {
                ShoppingCarCommitResponseVo commitResponseVo = (ShoppingCarCommitResponseVo) responseVo;
                ShoppingCarCommitResponseVo.DataBean dataBean = commitResponseVo.getData();
                if (dataBean != null) {
                    Intent intent = new Intent(this, ShoppingCarUnionPayActivity.class);
                    // The payment screen gets the first trade order id as "order_sn" and the union
                    // order number under the "is_shoppingcar" key.
                    intent.putExtra("order_sn", dataBean.getTradeorders().get(0).getTradeorderid());
                    intent.putExtra("is_shoppingcar", dataBean.getUnion_order_no());
                    intent.putExtra("photofileTitle", "支付");
                    intent.putExtra("from", "commitOrder");
                    startActivity(intent);
                    // Finishing removes checkout from the back stack, so going back from payment
                    // does not resubmit.
                    finish();
                }

            } else {

                Toast_U.showToast(mActivity, responseVo.getMessage());

            }
        } else if (responseVo instanceof ShoppingCarUnionPayResponseVo) {
            // A successful union-pay reply only reads its data. A failed one returns to the main
            // tab with the ORDER action; CLEAR_TOP with SINGLE_TOP reuses an existing main
            // instance and closes the screens above it.
            if (100000 == responseVo.getCode()) {

                ShoppingCarUnionPayResponseVo unionPayResponseVo = (ShoppingCarUnionPayResponseVo) responseVo;
                unionPayResponseVo.getData();

            } else {
                Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
                iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                iBackMain.setAction("com.taldator.main.ORDER");
                startActivity(iBackMain);
                finish();
            }
        }


    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Shows the shared error toast. For a failed union-pay request it also opens the order
        // list, so the user can find the order that was already created.
        toastError();
        if (responseVo instanceof ShoppingCarUnionPayResponseVo) {
            Intent iOrderHistoryActivity = new Intent(mActivity, ChannelOrderListFragmentActivity.class);
            mActivity.startActivity(iOrderHistoryActivity);
        }
    }

    /**
     * Read-only rows for the checkout items, one per cart item. Visa items show their package
     * types, recommendations and delivery choice. Other items show their skus and, for wifi
     * products, delivery or pickup details.
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {
        List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean> mValues;
        PackageAdapter packageAdapter;
        VisaNumberAdapter visaNumberAdapter;

        public ShoppingCarAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean> mValues) {
            this.mValues = mValues;
        }

        /**
         * Replaces the backing list and redraws one row with payload 10000. The two-argument
         * onBindViewHolder below ignores payloads, so the row is fully rebound.
         */
        public void changeItem(int position, List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean> mValues) {
            this.mValues = mValues;
            notifyItemChanged(position, 10000);
        }

        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoppingcar_balance_main_layout, null);
            ProductItemHolder holder = new ProductItemHolder(view);
            return holder;
        }

        /**
         * Binds one item. All branches set every visibility they touch so that recycled rows do
         * not keep state from another product type.
         */
        @Override
        public void onBindViewHolder(ProductItemHolder holder, final int position) {
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = mValues.get(position);
            mDataTransfer.requestImage(holder.iv_title_image, shopingcartInfoBean.getProd_image(), R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
            holder.tv_goods_title.setText(shopingcartInfoBean.getProd_name());
            holder.cb_select.setVisibility(View.GONE);
            // Visa branch: shows the package-type list and the first visa type's name and date,
            // and hides the sku list.
            if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("1")) {
                holder.ll_package_visa.setVisibility(View.VISIBLE);
                holder.lv_package.setVisibility(View.GONE);
                holder.fill_visa_listview.setVisibility(View.VISIBLE);
                holder.tv_package_type.setText(shopingcartInfoBean.getVisatypeinfo().get(0).getPackagetypename());
                holder.tv_leave_time.setText(formformateDate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate()));
                visaNumberAdapter = new VisaNumberAdapter(shopingcartInfoBean.getVisatypeinfo(), position);
                holder.fill_visa_listview.setAdapter(visaNumberAdapter);

                holder.tv_recommend_title.setText("");
                holder.ll_visa_recommend.setVisibility(View.GONE);
                // Recommendations show only when a selected photo or insurance id is set. Their
                // checkboxes are disabled and the photo steppers hidden, because changes are not
                // allowed at checkout.
                if (shopingcartInfoBean.getRecommendations() != null) {

                    ShoppingCarREcommendBean recommendations = shopingcartInfoBean.getRecommendations();
                    if (recommendations.getPhotoinfo() != null && recommendations.getPhotoinfo().getSelected_photo_id() != null) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);
                        holder.rl_photo_recommend.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        for (int i = 0; i < recommendations.getPhotoinfo().getPhotolist().size(); i++) {
                            if (recommendations.getPhotoinfo().getSelected_photo_id().equals(recommendations.getPhotoinfo().getPhotolist().get(i).getId())) {
                                holder.tv_photo_title.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle());
                                holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count() + "份");
                                holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getPrice() + "/份");
                                holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getSimpledesc());
                                holder.cb_select_photo.setEnabled(false);
                                holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle_boss());
                                holder.iv_photo_add.setVisibility(View.GONE);
                                holder.iv_photo_reduce.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.rl_photo_recommend.setVisibility(View.GONE);
                    }

                    if (recommendations.getIns_info() != null && recommendations.getIns_info().getSelected_ins_id() != null) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);
                        holder.ll_insurance_recommend.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        for (int i = 0; i < recommendations.getIns_info().getInsurances().size(); i++) {
                            if (recommendations.getIns_info().getSelected_ins_id().equals(recommendations.getIns_info().getInsurances().get(i).getIns_id())) {
                                holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(i).getIns_name());
                                holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(i).getIns_price() + "/份");
                                holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count() + "份");
                                holder.cb_select_insurance.setEnabled(false);
                            }
                        }
                    } else {
                        holder.ll_insurance_recommend.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_visa_recommend.setVisibility(View.GONE);
                }

                // The express row shows only for paper visas (flag "1") that already have a
                // delivery choice. Embassy-express items get a fixed label and no change link.
                if (shopingcartInfoBean.getDeliveryInfo() != null && "1".equals(shopingcartInfoBean.getPaper_visa())) {
                    holder.rl_express.setVisibility(View.VISIBLE);
                    if ("1".equals(shopingcartInfoBean.getIsEmbassyExpress())) {
                        holder.tv_express_type.setText("使馆快递资料给用户");
                        holder.tv_express_change.setVisibility(View.GONE);
                    } else {
                        if (shopingcartInfoBean.getDeliveryInfo() != null) {
                            holder.tv_express_change.setVisibility(View.VISIBLE);
                            holder.tv_express_type.setText(shopingcartInfoBean.getDeliveryInfo().getStrategy_des());
                            // A fee of "0" shows no price, so free options appear without "￥ 0".
                            if (shopingcartInfoBean.getDeliveryInfo().getStrategy_value().equals("0")) {
                                holder.tv_express_price.setText("");
                            } else {
                                holder.tv_express_price.setText(" ￥ " + shopingcartInfoBean.getDeliveryInfo().getStrategy_value());
                            }
                            holder.tv_express_address.setText(shopingcartInfoBean.getDeliveryInfo().getStrategy_address());
                        } else {
                            List<DeliveryInfo> deliveryList = deliveryMap.get(shopingcartInfoBean.getBranchid());
                            if (deliveryList != null && deliveryList.size() != 0) {
                                holder.tv_express_change.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_express_change.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The change link opens the picker with the list stored under the item's
                    // branch id, matching the key the visa option builder used.
                    holder.tv_express_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showGetTypePopView(deliveryMap.get(shopingcartInfoBean.getBranchid()), position);
                        }
                    });
                } else {
                    holder.rl_express.setVisibility(View.GONE);
                }
                holder.ll_wifi_address.setVisibility(View.GONE);
            } else {
                // Non-visa branch: shows the sku list and hides the visa-only parts.
                holder.ll_package_visa.setVisibility(View.GONE);
                holder.lv_package.setVisibility(View.VISIBLE);
                holder.fill_visa_listview.setVisibility(View.GONE);
                holder.ll_visa_recommend.setVisibility(View.GONE);
                holder.rl_express.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(shopingcartInfoBean.getSkuinfo(), shopingcartInfoBean);
                holder.lv_package.setAdapter(packageAdapter);

                // Wifi partition "3" items show their delivery choice the same way visa items do.
                if (shopingcartInfoBean.getDeliveryInfo() != null && shopingcartInfoBean.getProd_type().equalsIgnoreCase("51") && shopingcartInfoBean.getProd_classid().equalsIgnoreCase("27") && shopingcartInfoBean.getProd_partitionid().equalsIgnoreCase("3")) {
                    holder.rl_express.setVisibility(View.VISIBLE);
                    if (shopingcartInfoBean.getDeliveryInfo() != null) {
                        holder.tv_express_change.setVisibility(View.VISIBLE);
                        holder.tv_express_type.setText(shopingcartInfoBean.getDeliveryInfo().getStrategy_des());
                        if (shopingcartInfoBean.getDeliveryInfo().getStrategy_value().equals("0")) {
                            holder.tv_express_price.setText("");
                        } else {
                            holder.tv_express_price.setText(" ￥ " + shopingcartInfoBean.getDeliveryInfo().getStrategy_value());
                        }
                        holder.tv_express_address.setText(shopingcartInfoBean.getDeliveryInfo().getStrategy_address());
                    } else {
                        List<DeliveryInfo> deliveryList = deliveryMap.get(shopingcartInfoBean.getBranchid());
                        if (deliveryList != null && deliveryList.size() != 0) {
                            holder.tv_express_change.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_express_change.setVisibility(View.GONE);
                        }
                    }
                    holder.tv_express_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looks the list up by shopping-cart id, matching the key of the fixed
                            // two-option wifi list.
                            showGetTypePopView(deliveryMap.get(shopingcartInfoBean.getShopingcartid()), position);
                        }
                    });
                } else {
                    holder.rl_express.setVisibility(View.GONE);
                }
                // Wifi partition "9" items show the pickup and return addresses of their first
                // sku, behind a toggle.
                if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("51") && shopingcartInfoBean.getProd_classid().equalsIgnoreCase("27") && shopingcartInfoBean.getProd_partitionid().equalsIgnoreCase("9")) {
                    holder.ll_wifi_address.setVisibility(View.VISIBLE);
                    holder.tv_wifi_get_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    holder.tv_wifi_return_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address());
                    if (mValues.get(position).isShowAddress) {
                        holder.tv_show_address.setText("收起");
                        holder.ll_address.setVisibility(View.VISIBLE);
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_up);
                    } else {
                        holder.ll_address.setVisibility(View.GONE);
                        holder.tv_show_address.setText("展开");
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_down);
                    }
                    holder.tv_show_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expanded flag lives on the cart bean, not the holder, so it
                            // survives view recycling. Rebinding the one row flips the text, the
                            // arrow and the visibility.
                            mValues.get(position).isShowAddress = !mValues.get(position).isShowAddress;
                            notifyItemChanged(position, 10000);
                        }
                    });
                } else {
                    holder.ll_wifi_address.setVisibility(View.GONE);
                }
            }
            // Status "2" shows the lose-efficacy overlay on the row.
            if (shopingcartInfoBean.getStatus().equalsIgnoreCase("2")) {
                holder.ll_lose_efficacy.setVisibility(View.VISIBLE);
            } else {
                holder.ll_lose_efficacy.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    /**
     * Subtracts two decimal strings with BigDecimal, rounds to two places with DecimalFormat's
     * default half-even rule, and parses the result back to float. For example, "372.0" minus
     * "20.5" gives "351.50", which returns 351.5. BigDecimal also accepts the exponent form, such
     * as "1.0E7", that String.valueOf(float) produces for large values.
     */
    private float reduce(String s1,String s2){
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        // Float.parseFloat accepts only '.' as the decimal separator, so the format uses '.'
        // whatever the default locale.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.subtract(df2)));
    }

    /**
     * Adds two decimal strings the same way as reduce. settlePrice uses it to build the running
     * total, so each step is rounded to two places.
     */
    private float add(String s1,String s2){
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.add(df2)));
    }

    /**
     * Multiplies two decimal strings. With the "###.00" pattern, values below 1 format without a
     * leading zero, such as ".25", which Float.parseFloat still reads. Half-even rounding turns
     * 0.125 into 0.12. A null or non-numeric argument throws from the BigDecimal constructor.
     */
    private float multiplay(String s1,String s2){
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.multiply(df2)));
    }

    /**
     * Three-factor product, used for wifi rental as count × daily price × days. For example, 2 ×
     * 30 × 5 gives 300.0.
     */
    private float multiplay(String s1,String s2,String s3){
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        BigDecimal df3 = new BigDecimal(s3);
        DecimalFormat format = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format(df1.multiply(df2).multiply(df3)));
    }

    /**
     * Recomputes every item's price and the header totals from the cart data. price includes
     * add-ons and the delivery fee. mainproductPrice includes only the product lines and is stored
     * on the item for the order request. For example, a visa type at 150 × 2, insurance at 30 × 2
     * and a fee of "12" give price 372 and mainPrice 300.
     */
    private void settlePrice() {
        float price;
        // Starts from zero so that repeated calls after each delivery change never double-count.
        totalPrice = 0;
        float mainproductPrice ;
        for (int n = 0; n < shoppingCarData.getShopingcart_info().size(); n++) {
            price = 0;
            mainproductPrice = 0;
            if (shoppingCarData.getShopingcart_info().get(n).getProd_type().equals("1")) {
                List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuinfoBeanX = shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo();
                if (skuinfoBeanX != null && skuinfoBeanX.size() > 0) {
                    for (int j = 0; j < skuinfoBeanX.size(); j++) {

                        // A limit price takes precedence over the app price. When islimitcount is
                        // "1", the count is treated as 1 whatever the stored count says. Otherwise
                        // price × count is used. Both sums get the same product-line amount.
                        if (!TextUtils.isEmpty(skuinfoBeanX.get(j).getLimitprice())) {
                            if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {
                                price += multiplay(skuinfoBeanX.get(j).getLimitprice(),"1");
                                mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(),"1");
                            } else {
                                price += multiplay(skuinfoBeanX.get(j).getLimitprice(),skuinfoBeanX.get(j).getCount());
                                mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(),skuinfoBeanX.get(j).getCount());
                            }
                        } else if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {
                            price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(),"1");
                            mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(),"1");
                        } else {
                            price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(),skuinfoBeanX.get(j).getCount());
                            mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(),skuinfoBeanX.get(j).getCount());
                        }
                    }
                }

                // Add-ons raise only price, not mainproductPrice. The selected insurance and photo
                // are found by id and multiplied by their selected counts.
                if (shoppingCarData.getShopingcart_info().get(n).getRecommendations() != null) {
                    ShoppingCarREcommendBean recommendationsBean = shoppingCarData.getShopingcart_info().get(n).getRecommendations();
                    if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null&&recommendationsBean.getIns_info().getSelected_ins_id()!=null) {
                        for (int i = 0; i < recommendationsBean.getIns_info().getInsurances().size(); i++) {
                            if (recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id())) {
                                price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(),recommendationsBean.getIns_info().getSelected_ins_count());
                            }
                        }
                    }
                    // getPhotolist() must be non-null whenever photo info is present, because its
                    // size is read before the selected id is checked.
                    if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0) {
                        if (recommendationsBean.getPhotoinfo().getSelected_photo_id() != null) {
                            for (int i = 0; i < recommendationsBean.getPhotoinfo().getPhotolist().size(); i++) {
                                ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                if (otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id())) {
                                    price += multiplay(otherskuInfoBean.getPrice(),recommendationsBean.getPhotoinfo().getSelected_photo_count());
                                }
                            }
                        }
                    }
                }
            } else {

                // Non-visa skus: wifi partition "9" is priced as count × price × days, everything
                // else as count × price.
                for (int i = 0; i < shoppingCarData.getShopingcart_info().get(n).getSkuinfo().size(); i++) {
                    if (shoppingCarData.getShopingcart_info().get(n).getProd_type().equalsIgnoreCase("51") && shoppingCarData.getShopingcart_info().get(n).getProd_classid().equalsIgnoreCase("27") && shoppingCarData.getShopingcart_info().get(n).getProd_partitionid().equalsIgnoreCase("9")) {
                        price += multiplay(shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getCustcount(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getPrice(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getUseday());
                        mainproductPrice += multiplay(shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getCustcount(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getPrice(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getUseday());
                    } else {
                        price += multiplay(shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getCustcount(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getPrice());
                        mainproductPrice += multiplay(shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getCustcount(),shoppingCarData.getShopingcart_info().get(n).getSkuinfo().get(i).getPrice());
                    }
                }

                if (shoppingCarData.getShopingcart_info().get(n).getRecommendations() != null) {
                    ShoppingCarREcommendBean recommendationsBean = shoppingCarData.getShopingcart_info().get(n).getRecommendations();


                    if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null&&recommendationsBean.getIns_info().getSelected_ins_id()!=null) {
                        for (int i = 0; i < recommendationsBean.getIns_info().getInsurances().size(); i++) {
                            if (recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id())) {
                                price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(),recommendationsBean.getIns_info().getSelected_ins_count());
                            }
                        }
                    }

                    if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0) {
                        if (recommendationsBean.getPhotoinfo().getSelected_photo_id() != null) {
                            for (int i = 0; i < recommendationsBean.getPhotoinfo().getPhotolist().size(); i++) {
                                ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                if (otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id())) {
                                    price += multiplay(otherskuInfoBean.getPrice(),recommendationsBean.getPhotoinfo().getSelected_photo_count());
                                }
                            }
                        }
                    }
                }
            }

            // The chosen delivery fee is added with Float.parseFloat, so it must be numeric when
            // it is non-null. Options built without a value are skipped.
            if (shoppingCarData.getShopingcart_info().get(n).getDeliveryInfo() != null && shoppingCarData.getShopingcart_info().get(n).getDeliveryInfo().getStrategy_value() != null) {
                price += Float.parseFloat(shoppingCarData.getShopingcart_info().get(n).getDeliveryInfo().getStrategy_value());
            }
            // Adds through the BigDecimal helper to keep the running total at two decimal places.
            totalPrice = add(String.valueOf(totalPrice),String.valueOf(price));
            shoppingCarData.getShopingcart_info().get(n).setMainPrice(mainproductPrice);
        }
        tv_total_price.setText(String.valueOf(totalPrice));
        // Should-pay is the recomputed total minus the fixed discount, shown with reduce's
        // two-place rounding.
        tv_shouldPay_price.setText(String.valueOf(reduce(String.valueOf(totalPrice),String.valueOf(favorMoney))));
        tv_favor_money.setText(String.valueOf(favorMoney));
    }

    /**
     * Caches every view of the item layout that onBindViewHolder touches, so binding does no
     * lookups.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_title_image;
        private final TextView tv_goods_title;

        boolean isShowAddress = true;
        private final CheckBox cb_select;
        private final TextView tv_package_type;


        private final TextView tv_leave_time;
        private final CompanyListView fill_visa_listview;
        private final CompanyListView lv_package;
        private final ImageView iv_show_address;
        private final LinearLayout ll_address;
        private final TextView tv_more_insurance;

        private final TextView tv_show_address;
        private final TextView tv_recommend_title;
        private final LinearLayout ll_insurance_recommend;
        private final CheckBox cb_select_insurance;
        private final TextView tv_insurance_title;
        private final TextView tv_insurance_tips;
        private final TextView tv_insurance_name;
        private final TextView tv_insurance_number;
        private final TextView tv_insurance_price;
        private final RelativeLayout rl_photo_recommend;
        private final CheckBox cb_select_photo;
        private final TextView tv_photo_tips;
        private final LinearLayout ll_lose_efficacy;
        private final TextView tv_photo_title;
        private final TextView tv_photo_title_price;
        private final ImageView iv_photo_reduce;
        private final ImageView iv_photo_add;
        private final LinearLayout ll_visa_recommend;
        private final TextView tv_photo_number;
        private final TextView tv_photo_price;
        private final LinearLayout ll_wifi_address;
        private final TextView tv_wifi_get_address;
        private final TextView tv_wifi_return_address;
        private final LinearLayout ll_package_visa;
        private final RelativeLayout rl_express;
        private final TextView tv_express_type;
        private final TextView tv_express_type_title;
        private final TextView tv_express_price;
        private final TextView tv_express_address;
        private final TextView tv_express_change;

        /**
         * Looks up each view once, when the holder is created.
         */
        public ProductItemHolder(View itemView) {
            super(itemView);
            tv_express_type_title = (TextView) itemView.findViewById(R.id.tv_express_type_title);
            tv_recommend_title = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            ll_insurance_recommend = (LinearLayout) itemView.findViewById(R.id.ll_insurance_recommend);
            rl_photo_recommend = (RelativeLayout) itemView.findViewById(R.id.rl_photo_recommend);
            tv_photo_title = (TextView) itemView.findViewById(R.id.tv_photo_title);
            tv_photo_tips = (TextView) itemView.findViewById(R.id.tv_photo_tips);
            tv_photo_title_price = (TextView) itemView.findViewById(R.id.tv_photo_title_price);
            tv_photo_price = (TextView) itemView.findViewById(R.id.tv_photo_price);
            tv_photo_number = (TextView) itemView.findViewById(R.id.tv_photo_number);
            iv_photo_reduce = (ImageView) itemView.findViewById(R.id.iv_photo_reduce);
            iv_photo_add = (ImageView) itemView.findViewById(R.id.iv_photo_add);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            cb_select_photo = (CheckBox) itemView.findViewById(R.id.cb_select_photo);
            cb_select_insurance = (CheckBox) itemView.findViewById(R.id.cb_select_insurance);
            iv_title_image = (ImageView) itemView.findViewById(R.id.iv_title_image);
            ll_lose_efficacy = (LinearLayout) itemView.findViewById(R.id.ll_lose_efficacy);
            ll_visa_recommend = (LinearLayout) itemView.findViewById(R.id.ll_visa_recommend);
            ll_wifi_address = (LinearLayout) itemView.findViewById(R.id.ll_wifi_address);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_package_type = (TextView) itemView.findViewById(R.id.tv_package_type);
            tv_leave_time = (TextView) itemView.findViewById(R.id.tv_leave_time);
            fill_visa_listview = (CompanyListView) itemView.findViewById(R.id.fill_visa_listview);
            lv_package = (CompanyListView) itemView.findViewById(R.id.lv_package);
            iv_show_address = (ImageView) itemView.findViewById(R.id.iv_show_address);
            tv_insurance_title = (TextView) itemView.findViewById(R.id.tv_insurance_title);
            tv_insurance_tips = (TextView) itemView.findViewById(R.id.tv_insurance_tips);
            tv_insurance_name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_number = (TextView) itemView.findViewById(R.id.tv_insurance_number);
            tv_more_insurance = (TextView) itemView.findViewById(R.id.tv_more_insurance);
            tv_show_address = (TextView) itemView.findViewById(R.id.tv_show_address);
            tv_wifi_get_address = (TextView) itemView.findViewById(R.id.tv_wifi_get_address);
            tv_wifi_return_address = (TextView) itemView.findViewById(R.id.tv_wifi_return_address);
            ll_package_visa = (LinearLayout) itemView.findViewById(R.id.ll_package_visa);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_insurance_price = (TextView) itemView.findViewById(R.id.tv_insurance_price);

            rl_express = (RelativeLayout) itemView.findViewById(R.id.rl_express);
            tv_express_type = (TextView) itemView.findViewById(R.id.tv_express_type);
            tv_express_price = (TextView) itemView.findViewById(R.id.tv_express_price);
            tv_express_address = (TextView) itemView.findViewById(R.id.tv_express_address);
            tv_express_change = (TextView) itemView.findViewById(R.id.tv_express_change);


        }
    }

    /**
     * Read-only list of one non-visa item's skus. mainProduct decides the date labels and the
     * price format by its type, class and partition.
     */
    class PackageAdapter extends BaseAdapter {
        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues;
        private ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct;

        public PackageAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues, ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct) {
            this.mValues = mValues;
            this.mainProduct = mainProduct;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the row id; the adapter keeps no other identity.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Standard convertView reuse through a tagged holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_shoppingcar_package_layout, null);
                holder.iv_package_add = (ImageView) convertView.findViewById(R.id.iv_package_add);
                holder.iv_package_reduce = (ImageView) convertView.findViewById(R.id.iv_package_reduce);
                holder.tv_package_type = (TextView) convertView.findViewById(R.id.tv_package_type);
                holder.tv_leave_time = (TextView) convertView.findViewById(R.id.tv_leave_time);
                holder.tv_package_price = (TextView) convertView.findViewById(R.id.tv_package_price);
                holder.tv_package_number = (TextView) convertView.findViewById(R.id.tv_package_number);
                holder.tv_leave_title = (TextView) convertView.findViewById(R.id.tv_leave_title);
                holder.tv_return_title = (TextView) convertView.findViewById(R.id.tv_return_title);
                holder.tv_return_time = (TextView) convertView.findViewById(R.id.tv_return_time);
                holder.ll_return_time = (LinearLayout) convertView.findViewById(R.id.ll_return_time);
                convertView.setTag(holder);//绑定ViewHolder对象
            } else {
                holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
            }
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX skuinfo = mValues.get(position);

            // Wifi partition "9" shows a pickup-date label and a return date. Partition "3" shows
            // a use-date label. All other items show a travel-date label and hide the return row.
            if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("9")) {
                holder.ll_return_time.setVisibility(View.VISIBLE);
                holder.tv_leave_title.setText("取件日期：");
                holder.tv_return_time.setText(formformateDate(skuinfo.getReturndate()));
            } else {
                holder.ll_return_time.setVisibility(View.GONE);
                if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("3")) {
                    holder.tv_leave_title.setText("使用日期：");
                } else {
                    holder.tv_leave_title.setText("出行日期：");
                }
            }

            holder.tv_leave_time.setText(formformateDate(skuinfo.getUsedate()));
            holder.tv_package_type.setText(skuinfo.getSkuname());
            holder.tv_package_number.setText(skuinfo.getCustcount() + "份");
            // Partition "3" prices per unit per day. For example, price "30" with useday "5" shows
            // "30/份*5天"; other items show just "30/份".
            if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("3")) {
                holder.tv_package_price.setText(skuinfo.getPrice() + "/份*" + skuinfo.getUseday() + "天");
            } else {
                holder.tv_package_price.setText(skuinfo.getPrice() + "/份");
            }
            // Steppers are hidden because quantities cannot be edited at checkout.
            holder.iv_package_add.setVisibility(View.GONE);
            holder.iv_package_reduce.setVisibility(View.GONE);

            return convertView;
        }

        private class ViewHolder {
            private TextView tv_package_type;
            private TextView tv_leave_time;
            private LinearLayout ll_return_time;
            private TextView tv_package_number;
            private TextView tv_package_price;
            private ImageView iv_package_reduce;
            private ImageView iv_package_add;
            private TextView tv_return_title;
            private TextView tv_leave_title;
            private TextView tv_return_time;
        }
    }

    /**
     * Reformats a stored date string to "yyyy-MM-dd" for display. It hands the input pattern and
     * output pattern to Date_U, which does the parsing.
     */
    private String formformateDate(String dateStr) {
        return Date_U.getStringData(dateStr, "yyyy/MM/dd HH:mm:SS", "yyyy-MM-dd");
    }

}
