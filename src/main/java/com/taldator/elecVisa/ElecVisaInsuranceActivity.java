/*
 * Shows a visa order summary and lets the user pick travel insurance before the order goes on to
 * ElecVisaContactInfoActivity. launchActivity packs the order into extras. onCreate unpacks them,
 * builds the list header and footers, prices the visa from the package SKU sale prices, and then
 * starts the network requests. onResponse dispatches on the runtime class of each reply. With
 * Constants.isStarrInsurances it fills a multi-select StarrAdapter whose rows carry per-item copy
 * counts; otherwise it fills a single-select InsuranceAdapter, or it falls back to that when the
 * Starr list comes back empty. Both paths share travelerNum, mOrderPrice, current_select_date,
 * insurance_select and starrInsurances, and after every change they rewrite the bottom total,
 * which the next button forwards as totalPrice.
 */
package com.taldator.elecVisa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.view.PopupOrderPriceDetail;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.StarrInsuranceDetailActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestData;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.InsuranceInfoRequestData;
import com.taldator.net.request.InsuranceInfoRequestVo;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseData;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseVo;
import com.taldator.net.response.GetInsuranceInfoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.InsuranceInfoResponseData;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.StarrInsuranceData;
import com.taldator.net.response.StarrInsuranceResponseVo;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;
import com.taldator.views.NoFadingListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：电子签证-选择保险
 */
public class ElecVisaInsuranceActivity extends BaseActivity implements View.OnClickListener, ResponseListener
{
    /**
     * Extra key for the buy-again flag; this class never reads its value and copies it unchanged
     * into the contact-info intent when the next button is tapped.
     */
    public static final String key_beAgainBuy = "beAgainBuy";
    public static final String be_again_buy = "1";
    public static final String be_again_buy_not = "0";
    private NoFadingListView insurance_listview;
    private TextView insurance_hint_textView;
    private TextView mTvVisaProName;
    private TextView mTvHandlerCount;
    private TextView mTvVisaCost;
    private FrameLayout insurance_total_amount_frameLayout, insurance_startFrameLayout;
    private TextView insurance_amount_textView;
    private TextView insurance_time_start_text;
    private TextView bottom_next_money_textView;
    /**
     * Server entry chosen as the initial regular selection in applyMYInsuranceData; the explain
     * footer shows its description while NoBuy is true. NoBuy can only turn true from an
     * InsuranceAdapter row, and that adapter is built in the same call that sets this field, so
     * the field is set by then.
     */
    private InsuranceDetail defaultSeleted;
    /**
     * Every argument goes in as a Serializable extra under the keys getIntents reads back. The
     * String and boolean values come back through getString and getBoolean because the stored
     * objects are a String and a Boolean. visaOrder may be null, in which case no traveler counts
     * or order price are read.
     */
    public static void launchActivity(Context context, String productID, String country_code, String date, ElecHallRespData.VisaOrderInfoObJ visaOrder, String mCountyrName, String country_id, String trade_id, String package_id, boolean isShenGen, String classID, VisaInfoResponseData mVisaDetail, String beAgainBuy)
    {
        Intent intent = new Intent();

        intent.setClass(context, ElecVisaInsuranceActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("visa_products_id", productID);
        bundle.putSerializable("countryName", mCountyrName);
        bundle.putSerializable("countryID", country_id);
        bundle.putSerializable("trade_id", trade_id);
        bundle.putSerializable("classId", classID);
        bundle.putSerializable("country_code", country_code);
        bundle.putSerializable("end_date", date);
        bundle.putSerializable("visaOBJ", visaOrder);
        bundle.putSerializable("packageID", package_id);
        bundle.putSerializable("IsShenGen", isShenGen);
        bundle.putSerializable("visaProductDetail", mVisaDetail);
        bundle.putSerializable(key_beAgainBuy,beAgainBuy);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Anchor view that mPopupOrderPriceDetail.show positions the price breakdown against.
     */
    private LinearLayout mBottomNextLinearLayout;

    /**
     * Price breakdown popup; the visa line comes from initBottomLayout, the insurance lines from
     * setInsuranceAmount or setStarrAmount.
     */
    private PopupOrderPriceDetail mPopupOrderPriceDetail;

    private ImageView mIvVisaProImg;

    /**
     * Shadow view handed to the popup together with the anchor when the bottom money area is
     * tapped.
     */
    private View mVShadow;


    /**
     * The call order matters: initView reads the fields that getIntents fills (order info, product
     * detail, package id, class id), and requestData's callbacks write into views that initView
     * creates. initBottomLayout runs after initRootAndHeadView, so the popup receives the
     * recomputed package price rather than the raw shouldPay value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elec_visa_insurance);

        getIntents();

        initTitleLayout();

        initView();

        requestData();
    }

    /**
     * Copies the launch extras into fields and derives travelerNum. Each count must be empty or a
     * numeric string, because Integer.valueOf throws on anything else. Example: adult "2", baby
     * "1", elder "" and children "1" give 2 + 1 + 0 + 1 = 4 travelers.
     */
    private void getIntents()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            Bundle bundle = intent.getExtras();
            if(bundle != null)
            {
                mVisaProductDetail = (VisaInfoResponseData) bundle.getSerializable("visaProductDetail");
                mProductID = bundle.getString("visa_products_id");
                mCountryName = bundle.getString("countryName");
                mTradeID = bundle.getString("trade_id");
                mCountryID = bundle.getString("countryID");
                mPackageID = bundle.getString("packageID");
                isShengen = bundle.getBoolean("IsShenGen");
                mClassId = bundle.getString("classId");
                country_code = bundle.getString("country_code");
                mEndSelectDataStr = bundle.getString("end_date");

                // Without an order object the traveler counts stay 0 and current_select_date stays
                // null, which later leaves the Starr start and end times empty.
                if(bundle.getSerializable("visaOBJ") != null)
                {
                    mVisaOrderInfo = (ElecHallRespData.VisaOrderInfoObJ) bundle.getSerializable("visaOBJ");
                    current_select_date = mVisaOrderInfo.getUseDate();
                    // Provisional price only; initRootAndHeadView overwrites it with the SKU-based
                    // total whenever the package is found.
                    mOrderPrice = mVisaOrderInfo.getShouldPay();
                    String olderCount = mVisaOrderInfo.getAdultQty();
                    if(!TextUtils.isEmpty(olderCount))
                    {
                        mAdultNum = Integer.valueOf(olderCount);
                    }
                    String childcount = mVisaOrderInfo.getBadyCount();
                    if(!TextUtils.isEmpty(childcount))
                    {
                        mChildNum = Integer.valueOf(childcount);
                    }
                    String elderQty = mVisaOrderInfo.getOlderQty();
                    String childrenQty = mVisaOrderInfo.getChildrenQty();
                    travelerNum = mAdultNum + mChildNum + (TextUtils.isEmpty(elderQty) ? 0 : Integer.valueOf(elderQty)) + (TextUtils.isEmpty(childrenQty) ? 0 : Integer.valueOf(childrenQty));
                }
                // Starr rows start from the travel date; this line runs even without an order
                // object, and then it copies null.
                starrDefaultStartTime = current_select_date;
            }
        }
    }


    /**
     * The back image routes to onClick, where its id matches top_title_back_left_imageButton and
     * calls onBackPressed.
     */
    private void initTitleLayout()
    {
        TopContent_U.setTopCenterTitleTextView(this, "购买签证");

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
    }

    /**
     * Headers come first, then the footers in display order, then the bottom bar, whose popup
     * needs mOrderPrice as computed in the header step.
     */
    private void initView()
    {
        initRootAndHeadView();

        initMYAndInsuranceView();

        initBottomLayout();
    }

    private void initRootAndHeadView()
    {
        // Headers and footers are all attached before any adapter is set; adapters are only set
        // later, in applyMYInsuranceData or updateStarrAdapter.
        insurance_listview = (NoFadingListView) findViewById(R.id.insurance_listview);

        View headView = LayoutInflater.from(this).inflate(R.layout.elec_visa_service_header, null);

        insurance_more_tip = (TextView) headView.findViewById(R.id.insurance_more);
        mIvVisaProImg = (ImageView) headView.findViewById(R.id.iv_visa_pro_img);
        mTvVisaProName = (TextView) headView.findViewById(R.id.tv_visa_pro_name);
        mTvHandlerCount = (TextView) headView.findViewById(R.id.tv_handler_count);
        mTvVisaCost = (TextView) headView.findViewById(R.id.tv_visa_cost);

        insurance_listview.addHeaderView(headView);
        insurance_more_tip.setTextColor(Color.parseColor("#999999"));
        // Expands or collapses whichever list is active, and does nothing while none has loaded.
        // In regular mode it also re-highlights the current selection.
        headView.findViewById(R.id.more_insurance).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                insurance_more_tip.setTextColor(Color.parseColor("#999999"));
                // Starr mode only counts once starrInsurances holds entries; before that, or after
                // the Starr reply fell back to the regular list, the tap goes to mAdapter.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0)
                {
                    mStarrAdapter.setOpen();
                }
                else if (mAdapter != null)
                {
                    mAdapter.setOpen();
                    mAdapter.setTemp(insurance_select);
                }
            }
        });
        // The visa price is recomputed only when both the order and the product detail arrived;
        // otherwise mOrderPrice keeps shouldPay or its default "0".
        if(mVisaOrderInfo != null && mVisaProductDetail != null)
        {
            // An unknown package id shows a toast and calls onBackPressed; the remaining onCreate
            // steps still run after that call returns.
            VisaInfoPackageResponseData packageInfo = getPackageInfo(mPackageID);
            if(packageInfo != null)
            {
                String olderCount = mVisaOrderInfo.getOlderQty();
                String adultCount = mVisaOrderInfo.getAdultQty();
                String childCount = mVisaOrderInfo.getChildrenQty();
                String babyCount = mVisaOrderInfo.getBadyCount();

                double elderPrice = 0;
                double adultPrice = 0;
                double childPrice = 0;
                double babyPrice = 0;

                StringBuilder sb = new StringBuilder();

                // The four groups pair with SKU type codes as follows: elder count with "2", adult
                // with "1", children with "3", baby with "4". A group with an empty count or no
                // matching SKU adds 0 to the price and nothing to the text.
                if(!TextUtils.isEmpty(olderCount))
                {
                    int elder = Integer.parseInt(olderCount);
                    SkuInfoEx skuPrice = getSkuPrice(packageInfo, "2");
                    if(skuPrice != null)
                    {
                        elderPrice = elder * skuPrice.price;

                        // A zero count still multiplies to 0 but is kept out of the headcount
                        // text. The text lists groups in elder, adult, children, baby order, each
                        // ending in " ; ".
                        if(elder > 0)
                        {
                            sb.append(elder + "人(" + skuPrice.desc + ") ; ");
                        }
                    }
                }
                if(!TextUtils.isEmpty(adultCount))
                {
                    int elder = Integer.parseInt(adultCount);
                    SkuInfoEx skuPrice = getSkuPrice(packageInfo, "1");
                    if(skuPrice != null)
                    {
                        adultPrice = elder* skuPrice.price;

                        if(elder > 0)
                        {
                            sb.append(elder + "人(" + skuPrice.desc + ") ; ");
                        }
                    }
                }

                if(!TextUtils.isEmpty(childCount))
                {
                    int elder = Integer.parseInt(childCount);
                    SkuInfoEx skuPrice = getSkuPrice(packageInfo, "3");
                    if(skuPrice != null)
                    {
                        childPrice = elder * skuPrice.price;

                        if(elder > 0)
                        {
                            sb.append(elder + "人(" + skuPrice.desc + ") ; ");
                        }
                    }
                }

                if(!TextUtils.isEmpty(babyCount))
                {
                    int elder = Integer.parseInt(babyCount);
                    SkuInfoEx skuPrice = getSkuPrice(packageInfo, "4");
                    if(skuPrice != null)
                    {
                        babyPrice = elder * skuPrice.price;

                        if(elder > 0)
                        {
                            sb.append(elder + "人(" + skuPrice.desc + ") ; ");
                        }
                    }
                }
                // Example: an adult SKU at 300 with count 2 and an elder SKU at 250 with count 1
                // give adultPrice 600 and elderPrice 250. The text then lists the elder group
                // first, and mOrderPrice becomes "850.0".
                setTextData(mTvVisaProName, mVisaOrderInfo.getProductName());
                setTextData(mTvHandlerCount, "办理人数: " + sb.toString());
                // String.valueOf(double) always leaves a decimal point, e.g. "850.0";
                // setInsuranceAmount and setStarrAmount parse it back with Float.parseFloat.
                mOrderPrice = String.valueOf(adultPrice + elderPrice + childPrice + babyPrice);
                setTextData(mTvVisaCost, "¥" + mOrderPrice);
            }
            else
            {
                ToastUtils.toastDetails(this, "找不到套餐");
                onBackPressed();
            }
        }

        // Product image chosen by Tools_U from mClassId; this runs whether or not the package was
        // found.
        mIvVisaProImg.setImageResource(Tools_U.getVisaOfDestinationProDrawable(mClassId));
    }

    /**
     * Holds one SKU's display name and its sale price, already parsed to a double, for the
     * headcount line and the price sum.
     */
    public static class SkuInfoEx implements Serializable
    {
        public String desc;
        public double price;
    }

    /**
     * 获取SKU 价格
     * @param packageInfo
     * @param type
     * @return
     */
    private SkuInfoEx getSkuPrice(VisaInfoPackageResponseData packageInfo, String type)
    {
        // Returns the first SKU whose type equals the given code, or null when the package has no
        // SKUs or none match. packageInfo must be non-null, and the matching SKU's sale price must
        // parse as a double or Double.parseDouble throws.
        ArrayList<VisaInfoPackageSkuInfoResponseData> skuinfo = packageInfo.getSkuinfo();
        if(skuinfo != null && skuinfo.size() > 0)
        {
            for(VisaInfoPackageSkuInfoResponseData visaSkuInfo: skuinfo)
            {
                String mType = visaSkuInfo.getType();

                if(type.equals(mType))
                {
                    SkuInfoEx skuInfoEx = new SkuInfoEx();
                    skuInfoEx.price = Double.parseDouble(visaSkuInfo.getSaleprice());
                    skuInfoEx.desc = visaSkuInfo.getName();
                    return skuInfoEx;
                }
            }
        }
        return null;
    }

    /**
     * 获取套餐信息
     * @param packId
     * @return
     */
    private VisaInfoPackageResponseData getPackageInfo(String packId)
    {
        // Linear search for the first package whose id equals packId; returns null for an empty id
        // or an empty or missing package list. mVisaProductDetail must be non-null, which the only
        // caller checks.
        ArrayList<VisaInfoPackageResponseData> packages = mVisaProductDetail.getPackages();

        if(!TextUtils.isEmpty(packId) && packages != null && packages.size() > 0)
        {
            for(VisaInfoPackageResponseData visaPackage : packages)
            {
                String packageid = visaPackage.getPackageid();

                if(packId.equals(packageid))
                {
                    return visaPackage;
                }
            }
        }
        return null;
    }

    /**
     * The money area opens the price popup and the next button runs the checks in onClick; both
     * route through this class's onClick by view id.
     */
    private void initBottomLayout()
    {
        // next step
        ((ImageView) findViewById(R.id.price_img)).setVisibility(View.VISIBLE);

        LinearLayout bottom_money_linearLayout = (LinearLayout) findViewById(R.id.bottom_money_linearLayout);
        bottom_money_linearLayout.setOnClickListener(this);

        TextView bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
        bottom_next_button_textView.setOnClickListener(this);

        mBottomNextLinearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);

        mPopupOrderPriceDetail = new PopupOrderPriceDetail(this);
        mVShadow = findViewById(R.id.v_shadow);

        // Seeds the popup with the product name and the visa price; insurance lines are added
        // later by the amount methods.
        if(mVisaOrderInfo != null)
        {
            mPopupOrderPriceDetail.setVisaData(mVisaOrderInfo.getProductName(), mOrderPrice);
        }
    }

    /**
     * 列表footer显示保险份数、提示、生效时间和保险说明
     */
    private void initMYAndInsuranceView()
    {
        // 保险份数
        View list_footer_insurance = LayoutInflater.from(this).inflate(R.layout.view_insurance_buycount, null);
        // Count footer; in Starr mode its text is the running copy total, and a TextWatcher turns
        // each change into a price update.
        insurance_amount_textView = (TextView) list_footer_insurance.findViewById(R.id.insurance_amount_textView);

        // 保险提示
        list_header_insurance = LayoutInflater.from(this).inflate(R.layout.list_header_insurance, null);
        insurance_hint_textView = (TextView) list_header_insurance.findViewById(R.id.insurance_hint_textView);

        // Initial hint only; onResponse replaces it once the regular list arrives, and the Starr
        // path removes this footer entirely.
        if (String_U.equal(country_code, "TW"))
        {
            insurance_hint_textView.setText(R.string.visainsuranceactivity_yiminguiding);
        }
        else
        {
            insurance_hint_textView.setText(R.string.insurance_hint_no_required);
        }
        // Each footer sits in its own FrameLayout with a divider-height top padding, so a whole
        // block can be hidden with setVisibility or removed by reference.
        insurance_total_amount_frameLayout = new FrameLayout(this);
        insurance_total_amount_frameLayout.setPadding(0, (int) getResources().getDimension(R.dimen.common_list_item_divider_height), 0, 0);
        insurance_total_amount_frameLayout.addView(list_footer_insurance);

        // Footers appear in the order they are added: hint, copy count, start time, explanation,
        // the optional Starr explanation, and the spacer.
        insurance_listview.addFooterView(list_header_insurance);
        insurance_listview.addFooterView(insurance_total_amount_frameLayout);

        // 生效时间
        View insurance_start = LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right, null);
        TextView insurance_start_title = (TextView) insurance_start.findViewById(R.id.item_user_type_textView);

        insurance_start_title.setText(R.string.visainsuranceactivity_shengxiao);

        LinearLayout insurance_start_time_linearLayout = (LinearLayout) insurance_start.findViewById(R.id.item_user_type_main_linearLayout);

        // Opens the date picker with request code 102; onActivityResult accepts the answer only
        // when the result code is also 102.
        insurance_start_time_linearLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // mNoHandleDays and endDateStr are filled by getTravelTime's worker thread; until
                // it has run they are still 0 and null.
                Intent vintent = new Intent(ElecVisaInsuranceActivity.this, VisaSelcetNewActivity.class);

                vintent.putExtra("no_handle_days", mNoHandleDays);
                vintent.putExtra("urgent_handle_days", 0);
                vintent.putExtra("current_select_date", current_select_date);
                vintent.putExtra("endDateStr", endDateStr);
                startActivityForResult(vintent, 102);
            }
        });

        insurance_time_start_text = (TextView) insurance_start.findViewById(R.id.item_data_num_textView);
        insurance_time_start_text.setHint(R.string.visainsuranceactivity_select_shengxiao);
        insurance_time_start_text.setTextColor(getResources().getColor(R.color.light_gray_color));
        insurance_time_start_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_text_size));
        insurance_startFrameLayout = new FrameLayout(this);
        insurance_startFrameLayout.setPadding(0, (int) getResources().getDimension(R.dimen.common_list_item_divider_height), 0, 0);
        insurance_startFrameLayout.addView(insurance_start);

        insurance_listview.addFooterView(insurance_startFrameLayout);

        // 投保说明
        View insurance_explain = LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right, null);
        TextView insurance_explain_title = (TextView) insurance_explain.findViewById(R.id.item_user_type_textView);

        insurance_explain_title.setText(R.string.visainsuranceactivity_baoxian_shuoming);
        insurance_start_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_text_size));
        insurance_explain_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_text_size));

        LinearLayout insurance_explain_linearLayout = (LinearLayout) insurance_explain.findViewById(R.id.item_user_type_main_linearLayout);

        // Starr mode opens StarrInsuranceDetailActivity for the product with empty sub-order and
        // insurance ids. Otherwise, with the no-insurance row chosen, it shows defaultSeleted's
        // description without a title; else it needs insurance_select with a non-empty
        // description, or it shows a failure toast instead.
        insurance_explain_linearLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0)
                {
                    Intent intent = new Intent(ElecVisaInsuranceActivity.this, StarrInsuranceDetailActivity.class);

                    intent.putExtra("products_id", mProductID);
                    intent.putExtra("sub_order_id", "");
                    intent.putExtra("insurance_id", "");
                    startActivity(intent);
                }
                else
                {
                    if (NoBuy)
                    {
                        Intent intent = new Intent(ElecVisaInsuranceActivity.this, ExplainActivity.class);

                        intent.putExtra("from", getString(R.string.insurance_explain));
                        intent.putExtra("insurance_title", "");
                        intent.putExtra("insurance_content", defaultSeleted.getDesc());
                        startActivity(intent);
                    }
                    else
                    {
                        if (insurance_select == null || TextUtils.isEmpty(insurance_select.getDesc()))
                        {
                            Toast_U.showToast(ElecVisaInsuranceActivity.this, R.string.get_data_failed_str);
                        }
                        else
                        {
                            Intent intent = new Intent(ElecVisaInsuranceActivity.this, ExplainActivity.class);

                            intent.putExtra("from", getString(R.string.insurance_explain));
                            intent.putExtra("insurance_title", insurance_select.getProd_name());
                            intent.putExtra("insurance_content", insurance_select.getDesc());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Unlike the other footers this one is padded at the bottom too; it is the block the
        // regular no-insurance row hides.
        insurance_explainFrameLayout = new FrameLayout(this);
        insurance_explainFrameLayout.setPadding(0, (int) getResources().getDimension(R.dimen.common_list_item_divider_height), 0, (int) getResources().getDimension(R.dimen.common_list_item_divider_height));

        insurance_explainFrameLayout.addView(insurance_explain);
        insurance_listview.addFooterView(insurance_explainFrameLayout);
        // Added only in Starr mode; onResponse fills its text for a non-empty Starr list or
        // removes it when the list is empty.
        if (Constants.isStarrInsurances)
        {
            insurance_explain_starr = (LinearLayout) LayoutInflater.from(ElecVisaInsuranceActivity.this).inflate(R.layout.item_starr_explain, null);
            explain_starr = (TextView) insurance_explain_starr.findViewById(R.id.starr_explain);
            insurance_listview.addFooterView(insurance_explain_starr);
        }

        // 解决list_view被遮挡问题
        View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_next_layout, null);

        // measure(0, 0) passes an unspecified spec in both directions, so the spacer below gets
        // the bottom bar's natural height and the last rows can scroll clear of that bar.
        bottom.measure(0, 0);
        View viewBottom = new View(ElecVisaInsuranceActivity.this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bottom
                .getMeasuredHeight());

        viewBottom.setLayoutParams(layoutParams);
        insurance_listview.addFooterView(viewBottom);
        bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
    }

    /**
     * Up to three requests run at the same time: the optional default-insurance lookup, then Starr
     * or regular insurance; getTravelTime works on its own thread. Replies can arrive in any
     * order, so onResponse tells them apart by class.
     */
    private void requestData()
    {
        if (Constants.isDefaultInsuranceByProdID)
        {
            getDefaultInsuranceByProdID(mProductID);
        }
        getTravelTime();
        if (Constants.isStarrInsurances)
        {
            getStarrData();
        }
        else
        {
            getInsuranceData();
        }
    }

    /**
     * Dispatches by view id; the back image, the money area and the next button all register this
     * activity as their listener.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        switch (id)
        {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.bottom_money_linearLayout:
                mPopupOrderPriceDetail.show(mBottomNextLinearLayout, mVShadow);
                break;

            case R.id.bottom_next_button_textView:

                // Starr 保险
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0)
                {
                    // Starr check: at least one row must be checked. Unless the last entry, no
                    // insurance, is checked, the copies must total more than 0 and at most
                    // travelerNum. Example: travelerNum 3 with two rows at 2 copies each gives 4,
                    // and the toast names 3 as the limit.
                    boolean isSelct = false;
                    int count = 0;
                    for (InsuranceDetail starrInsurance : starrInsurances)
                    {
                        count += starrInsurance.getBuyCount();
                        if (starrInsurance.isChecked())
                        {
                            isSelct = true;
                        }
                    }
                    if (!isSelct)
                    {
                        Toast_U.showToast(ElecVisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_baoxian_type));
                        return;
                    }
                    else
                    {
                        if (!starrInsurances.get(starrInsurances.size() - 1).isChecked() && count <= 0)
                        {
                            Toast_U.showToast(ElecVisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_goumaifenshu));
                            return;
                        }
                        else if (count > travelerNum)
                        {
                            Toast_U.showToast(ElecVisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_zuiduogoumai) + travelerNum + getString(R.string.visainsuranceactivity_fenbaoxian));
                            return;
                        }
                    }
                }
                else
                {
                    // 普通保险
                    if ((insurance_select != null) && !TextUtils.isEmpty(insurance_select.getInsurance_id()) && (TextUtils.isEmpty(insurance_select.getName()) || TextUtils.isEmpty(insurance_select.getProd_name())))
                    {
                        // Reached for a regular selection that has an insurance id but an empty
                        // name or product name. The appended no-insurance row has an empty id, so
                        // it always passes.
                        Toast_U.showToast(ElecVisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_select_other));
                        return;
                    }
                }
                // The total is forwarded as the displayed string, after the %.2f formatting and
                // String_U.cutLitle, not as a number.
                String bottomMoneyStr = bottom_next_money_textView.getText().toString();
                Intent intent = new Intent();

                intent.setClass(ElecVisaInsuranceActivity.this, ElecVisaContactInfoActivity.class);
                intent.putExtra("intent_visa", mVisaOrderInfo);
                intent.putExtra("visa_products_id", mProductID);
                intent.putExtra("trade_id", mTradeID);
                intent.putExtra("newzeland_package_item_id", mPackageID);
                intent.putExtra("traveler_count", "" + travelerNum);
                intent.putExtra("insurance_start", current_select_date);
                intent.putExtra("country", mCountryName);
                intent.putExtra("country_code", country_code);
                intent.putExtra("countryid", mCountryID);
                // The Starr list is attached only when some row has copies; choosing no insurance
                // zeroes every count, so then no starr_info extra is sent.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0)
                {
                    int count = 0;
                    for (InsuranceDetail insuranceDetail : starrInsurances)
                    {
                        count += insuranceDetail.getBuyCount();
                    }
                    if (count > 0)
                    {
                        intent.putExtra("starr_info", starrInsurances);
                    }
                }
                // In Starr mode this stays null unless the regular list was loaded through the
                // empty-list fallback.
                intent.putExtra("insurance_detail", insurance_select);
                intent.putExtra("paper_visa", "2");
                intent.putExtra("visa_type", "2");
                intent.putExtra("totalPrice", bottomMoneyStr);
                // Always an empty list; its capacity argument adds no elements.
                intent.putExtra("delivery_channel", new ArrayList(2));
                // Requires mVisaOrderInfo, which the launch arguments must supply for this button
                // to work.
                intent.putExtra("travel_data", mVisaOrderInfo.getUseDate());
                intent.putExtra("visa_price", mOrderPrice);
                ProductInfo produt_info = new ProductInfo();

                produt_info.setProduct_name(mVisaOrderInfo.getProductName());
                intent.putExtra("produt_info", produt_info);
                // Reads the flag straight from this activity's own intent rather than from a
                // stored field.
                intent.putExtra(key_beAgainBuy,getIntent().getStringExtra(key_beAgainBuy));
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取产品的默认保险
     */
    private void getDefaultInsuranceByProdID(String productID)
    {
        // Asks for the product's default insurance id. No progress dialog is shown here, but
        // onResponse still calls dismissDialog for this reply. The reply is stored in mInsuranceId
        // and applied through setDefaultInsurance.
        GetDefaultInsuranceByProdIDRequestVo getDefaultInsuranceByProdIDRequestVo = new GetDefaultInsuranceByProdIDRequestVo();
        GetDefaultInsuranceByProdIDRequestData getDefaultInsuranceByProdIDRequestData = new GetDefaultInsuranceByProdIDRequestData();

        getDefaultInsuranceByProdIDRequestData.setProduct_id(productID);
        getDefaultInsuranceByProdIDRequestVo.setData(getDefaultInsuranceByProdIDRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, getDefaultInsuranceByProdIDRequestVo, Constants.GETDEFAULTINSURANCEBYPRODID);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetDefaultInsuranceByProdIDResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 获取 Starr 保险
     */
    private void getStarrData()
    {
        // Shows the dialog that onResponse or onErrorResponse dismisses. The request carries only
        // the product id, and its reply is parsed as StarrInsuranceResponseVo.
        showDialog();
        HallPhotoRequestVo mHallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData mHallPhotoRequestData = new HallPhotoRequestData();
        mHallPhotoRequestData.setProduct_id(mProductID);
        mHallPhotoRequestVo.setData(mHallPhotoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, mHallPhotoRequestVo, Constants.GET_STARR_INSURANCES);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, StarrInsuranceResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 按国家获取普通保险
     */
    private void getInsuranceData()
    {
        // The regular list is keyed by country code rather than product. It runs at start-up in
        // non-Starr mode, or later from onResponse when the Starr list is empty.
        showDialog();
        InsuranceInfoRequestVo mInsuranceInfoRequestVo = new InsuranceInfoRequestVo();
        InsuranceInfoRequestData mInsuranceInfoRequestData = new InsuranceInfoRequestData();

        mInsuranceInfoRequestData.setCountry_code(country_code);
        mInsuranceInfoRequestVo.setData(mInsuranceInfoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, mInsuranceInfoRequestVo, Constants.GETINSURANCEBYCOUNTRYEXPEND);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetInsuranceInfoResponseVo.class);

        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Works off the UI thread and writes mNoHandleDays and endDateStr, which only the start-time
     * picker click reads.
     */
    private void getTravelTime()
    {
        Thread_U mThread_U = new Thread_U();
        mThread_U.setOnThreadTask(new ThreadTask()
        {

            @Override
            public void onThreadStart()
            {
                // Each parse failure is logged and leaves its value at 0 for the Date_U calls that
                // follow.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long noHandleTime = 0;
                long endtime = 0;

                try
                {
                    Date date = simpleDateFormat.parse(current_select_date);

                    noHandleTime = date.getTime();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    endtime = Long.parseLong(mEndSelectDataStr);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The picker receives one day more than Date_U.getTodayDays returns for the travel
                // date.
                mNoHandleDays = Date_U.getTodayDays(noHandleTime) + 1;

                endDateStr = Date_U.getEndDate(endtime);
            }
        });
        mThread_U.start();
    }

    /**
     * @param responseVo:           返回的具体数据
     */
    @Override
    public void onResponse(ResponseVo responseVo)
    {
        // The dialog is dismissed for every reply type, including the default-insurance reply that
        // never showed one.
        dismissDialog();

        if (responseVo != null && responseVo instanceof GetInsuranceInfoResponseVo)
        {
            GetInsuranceInfoResponseVo mGetInsuranceInfoResponseVo = (GetInsuranceInfoResponseVo) responseVo;
            InsuranceInfoResponseData insuranceInfoResponseData = mGetInsuranceInfoResponseVo.getData();

            if (insuranceInfoResponseData != null)
            {
                // The regular-list hint depends on country: TW gets its own text, and other
                // countries get the required or not-required text according to isShengen.
                if (!String_U.equal(country_code, "TW"))
                {
                    insurance_hint_textView.setText(isShengen ? R.string.insurance_hint_required : R.string.insurance_hint_no_required);
                }
                else
                {
                    insurance_hint_textView.setText(R.string.visainsuranceactivity_yiminju);
                }
                applyMYInsuranceData(insuranceInfoResponseData);
            }
            else
            {
                toastError();
            }
        }
        else if (responseVo != null && responseVo instanceof GetDefaultInsuranceByProdIDResponseVo)
        {
            GetDefaultInsuranceByProdIDResponseVo defaultResponseVo = (GetDefaultInsuranceByProdIDResponseVo) responseVo;
            GetDefaultInsuranceByProdIDResponseData responseData = defaultResponseVo.getData();
            if (responseData != null)
            {
                // Null reply data leaves mInsuranceId unchanged; setDefaultInsurance still runs
                // and does nothing while the id is empty.
                mInsuranceId = responseData.getInsurance_id();
            }
            // setDefaultInsurance acts only once mInsuranceId, starrInsurances and mStarrAdapter
            // all exist.
            setDefaultInsurance();
        }
        else if (responseVo != null && responseVo instanceof StarrInsuranceResponseVo)
        {
            StarrInsuranceData data = ((StarrInsuranceResponseVo) responseVo).getData();
            if (data != null)
            {
                ArrayList<InsuranceDetail> insurances = data.getInsurances();
                if (insurances != null && insurances.size() > 0)
                {
                    // With a Starr list the hint and start-time footers go away; each Starr row
                    // carries its own start and end time instead.
                    insurance_listview.removeFooterView(list_header_insurance);
                    insurance_listview.removeFooterView(insurance_startFrameLayout);
                    if (String_U.equal(country_code, "TW"))
                    {
                        explain_starr.setText(R.string.insurance_starr_taiwan);
                    }
                    else
                    {
                        explain_starr.setText(isShengen ? R.string.insurance_starr_shengen : R.string.insurance_starr_feishengen);
                    }
                    // The reply's own list becomes the shared list; the adapter holds this same
                    // object, so sentinel, counts and checks are seen by both.
                    starrInsurances = insurances;
                    // Every row starts at the travel date. getStarrEndTime derives its end time
                    // from the row's day value, and an empty start gives an empty end.
                    for (InsuranceDetail starrInsurance : starrInsurances)
                    {
                        starrInsurance.setStarrStartTime(starrDefaultStartTime);
                        starrInsurance.setStarrEndTime(TextUtils.isEmpty(starrDefaultStartTime) ? "" : getStarrEndTime(starrDefaultStartTime, starrInsurance.getDay()));
                    }
                    // 列表末尾加“不参保”选项
                    InsuranceDetail insuranceDetail = new InsuranceDetail();
                    // Sentinel last entry with only a name: no id, no price, count 0. Both
                    // StarrAdapter and the next button treat the last element as "no insurance".
                    insuranceDetail.setName(getString(R.string.visainsuranceactivity_bucanbao_fengxian));
                    starrInsurances.add(insuranceDetail);
                    // A watcher on the count footer links the adapter to pricing: every change
                    // setAllCount makes ends up in setStarrAmount, and counts above travelerNum
                    // only show a toast.
                    insurance_amount_textView.addTextChangedListener(new TextWatcher()
                    {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                        {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                        {

                        }

                        @Override
                        public void afterTextChanged(Editable editable)
                        {
                            int count = 0;
                            try
                            {
                                // Parses the digits before the unit string, e.g. 3 followed by the
                                // R.string.visainsuranceactivity_fen unit gives 3; a
                                // NumberFormatException leaves count at 0.
                                count = Integer.valueOf(editable.toString().substring(0, editable.toString().indexOf(getString(R.string.visainsuranceactivity_fen))));
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                            if (count > travelerNum)
                            {
                                Toast_U.showToast(ElecVisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_zuiduogoumai) + travelerNum + getString(R.string.visainsuranceactivity_fenbaoxian));
                            }
                            setStarrAmount();
                        }
                    });
                    // The collapsed adapter shows up to 7 rows, so with 7 or fewer entries,
                    // sentinel included, nothing is hidden and the "more" tip is hidden too.
                    if (starrInsurances.size() < 8)
                    {
                        insurance_more_tip.setVisibility(View.INVISIBLE);
                    }

                    // 非台湾签证默认选中 7 天
                    for (InsuranceDetail starrInsurance : starrInsurances)
                    {
                        // Outside TW the first row whose day is "7" is checked with one copy per
                        // traveler; TW instead checks row 0 below, whatever its day.
                        if (starrInsurance.getDay() != null && starrInsurance.getDay().equals("7") && !String_U.equal(country_code, "TW"))
                        {
                            starrInsurance.setChecked(true);
                            starrInsurance.setBuyCount(travelerNum);
                            insurance_amount_textView.setText(travelerNum + getString(R.string.visainsuranceactivity_fen));
                            break;
                        }
                    }
                    // 台湾签证默认选中第一项
                    if (String_U.equal(country_code, "TW"))
                    {
                        starrInsurances.get(0).setChecked(true);
                        starrInsurances.get(0).setBuyCount(travelerNum);
                        insurance_amount_textView.setText(travelerNum + getString(R.string.visainsuranceactivity_fen));
                    }
                    // On the first Starr reply mStarrAdapter is still null here, so this call
                    // cannot check anything yet.
                    if (Constants.isDefaultInsuranceByProdID)
                    {
                        setDefaultInsurance();

                    }
                    // The adapter is built before setStarrAmount, which reads the counts seeded
                    // above and fills the bottom total.
                    updateStarrAdapter(starrInsurances);
                    setStarrAmount();
                }
                else
                {
                    // 没有 Starr 保险时去掉其说明
                    insurance_listview.removeFooterView(insurance_explain_starr);
                    // 改为请求普通保险
                    getInsuranceData();
                }
            }
            else
            {
                // A Starr reply without data only shows a toast; it does not fall back to the
                // regular list.
                toastError();
            }
        }
    }

    /**
     * Shared by every request this activity sends: any failure dismisses the dialog and shows the
     * same toast.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {
        dismissDialog();
        toastError();
    }

    /**
     * Built once and reused; it takes the count footer view so its count changes reach the
     * TextWatcher registered in onResponse.
     */
    private void updateStarrAdapter(ArrayList<InsuranceDetail> data)
    {
        if (mStarrAdapter == null)
        {
            mStarrAdapter = new StarrAdapter(data, getLayoutInflater(), insurance_amount_textView, this);
        }
        insurance_listview.setAdapter(mStarrAdapter);
    }

    /**
     * 获取 Starr 保险结束时间
     *
     * @param startTime
     * @param day
     * @return
     */
    private String getStarrEndTime(String startTime, String day)
    {
        // startTime must match mSimpleDateFormat (yyyy-MM-dd HH:mm:ss), and a ParseException gives
        // "". Every branch ends one second before the computed boundary. Example: a Schengen row
        // with day "7" starting at midnight ends at 23:59:59 six days later.
        if (isShengen || String_U.equal(country_code, "TW"))
        {
            // Schengen or TW: day "90" or "183" covers one year; any other day value covers that
            // many days and must parse as an integer.
            if (String_U.equal(day, "90") || String_U.equal(day, "183"))
            {
                try
                {
                    Date date = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();

                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    Date date = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();

                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, Integer.valueOf(day));
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Other destinations: day "90" and "183" cover one year, and every other day value
            // covers a fixed 100 days.
            if (!String_U.equal(day, "90") && !String_U.equal(day, "183"))
            {
                try
                {
                    Date date = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();

                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, 100);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    Date date = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();

                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a ParseException in one of the branches above.
        return "";
    }

    /**
     * Starr 保险计算价格
     */
    private void setStarrAmount()
    {
        // Total = visa price + Σ(price × copies) over rows with copies, and an empty price counts
        // as 0. Example: "850.0" plus a row at 30 with 2 copies gives 910, which the bottom bar
        // shows as "910.00" after cutLitle.
        float finalPrice = Float.parseFloat(mOrderPrice);
        ArrayList<InsuranceDetail> list = new ArrayList<>();

        for (InsuranceDetail starrInsurance : starrInsurances)
        {
            int i = starrInsurance.getBuyCount();
            if (i > 0)
            {
                list.add(starrInsurance);
                finalPrice += Float.valueOf(TextUtils.isEmpty(starrInsurance.getPrice()) ? "0" : starrInsurance.getPrice()) * i;
            }
        }

        // The popup gets only the rows with at least one copy, so a checked row left at 0 copies
        // is not listed.
        mPopupOrderPriceDetail.setStarrInsuranceData(list);
        bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", finalPrice)));
    }

    /**
     * Builds the regular list from the server entries, skipping null ones. Outside TW, when
     * getRequired() equals "0", a no-insurance row (price "0", empty id) is appended after the
     * last entry, provided that last entry is non-null.
     */
    private void applyMYInsuranceData(InsuranceInfoResponseData mInsuranceInfoResponseData)
    {
        ArrayList<InsuranceDetail> lnsurancesList = mInsuranceInfoResponseData.getInsurances();

        // A null list leaves the screen without an adapter or selection.
        if (lnsurancesList == null)
        {
            return;
        }
        int size = lnsurancesList.size();
        ArrayList<InsuranceDetail> datas = new ArrayList<>();

        for (int i = 0; i < size; i++)
        {
            InsuranceDetail insuranceDetail = lnsurancesList.get(i);
            if (insuranceDetail != null)
            {
                // 台湾签证不加“不参保”选项
                if (String_U.equal(country_code, "TW"))
                {
                    datas.add(lnsurancesList.get(i));
                }
                else
                {
                    datas.add(lnsurancesList.get(i));
                    if (i == size - 1 && String_U.equal(mInsuranceInfoResponseData.getRequired(), "0"))
                    {
                        InsuranceDetail mInsuranceDetail = new InsuranceDetail();
                        mInsuranceDetail.setProd_name(getString(R.string.visainsuranceactivity_bucanbao));
                        mInsuranceDetail.setPrice("0");
                        mInsuranceDetail.setInsurance_id("");
                        datas.add(mInsuranceDetail);
                    }
                }
            }
        }
        if (datas == null || datas.size() == 0)
        {
            return;
        }
        // Reuses the existing adapter for later replies; otherwise the new adapter is attached
        // once the first list arrives.
        mAdapter = (InsuranceAdapter) insurance_listview.getAdapter();
        if (mAdapter == null)
        {
            mAdapter = new InsuranceAdapter(this, datas);
            insurance_listview.setAdapter(mAdapter);
        }
        else
        {
            mAdapter.updateAdapter(datas);
        }
        // The initial selection is index 1 of the server list, or index 0 when it has only one
        // entry, not of datas. The adapter's default highlight (temp starts at 1) points at row 1.
        defaultSeleted = lnsurancesList.get(size > 1 ? 1 : 0);
        setInsuranceAmount(defaultSeleted);

        insurance_more_tip.setTextColor(Color.parseColor("#999999"));
        if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0)
        {
            mStarrAdapter.setOpen();
        }
        else
        {
            // setOpen flips isOpen, so a new adapter (isOpen false) starts expanded. setTemp then
            // moves the highlight to insurance_select's index in datas; it is -1 if that object is
            // not in datas.
            mAdapter.setOpen();
            mAdapter.setTemp(insurance_select);
        }
    }

    /**
     * Makes the given entry the current selection; null keeps the previous one, which must then
     * already exist. Recomputes the bottom total and the coverage dates.
     */
    private void setInsuranceAmount(InsuranceDetail insuranceDetail)
    {
        if (null != insuranceDetail)
        {
            insurance_select = insuranceDetail;
        }
        // The price must be a numeric string: it is parsed below, and the no-insurance row
        // supplies "0".
        String notMark = insurance_select.getPrice();
        String strTextAmount = "￥" + notMark + "x" + travelerNum + getString(R.string.visainsuranceactivity_fen);
        SpannableString mSpannableString = new SpannableString(strTextAmount);

        mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red_color)), 0, notMark.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red_color)), notMark.length() + 2, strTextAmount.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        insurance_amount_textView.setText(travelerNum + getString(R.string.visainsuranceactivity_fen));

        // 底部文字价格
        float insurancePrice = Float.parseFloat(notMark) * travelerNum;
        // Example: price "30", travelerNum 3 and mOrderPrice "850.0" give 90 + 850 = 940, shown as
        // "940.00" after cutLitle.
        float finalPrice = Float.parseFloat(mOrderPrice) + insurancePrice;

        // A total of exactly 0 passes null and false to the popup instead of the selected
        // insurance.
        if (finalPrice > 0.0f)
        {
            mPopupOrderPriceDetail.setInsuranceData(insurance_select, travelerNum, true);
        }
        else
        {
            mPopupOrderPriceDetail.setInsuranceData(null, travelerNum, false);
        }

        bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", finalPrice)));

        // Called last, so the coverage text always matches the selection just stored.
        setInsuranceTime();
    }

    /**
     * Example: day "7" shows the start date and the date six days later, an inclusive 7-day span.
     * An empty day clears the text.
     */
    private void setInsuranceTime()
    {
        if (TextUtils.isEmpty(insurance_select.getDay()))
        {
            insurance_time_start_text.setText("");
        }
        else
        {
            insurance_time_start_text.setText(current_select_date + "至" + Date_U.getAfterNumberDate(current_select_date, Integer.parseInt(insurance_select.getDay()) - 1));
        }
    }

    /**
     * Single-select list for regular insurance. temp holds the highlighted row index. The click
     * handler updates the activity's selection through setInsuranceAmount, shows or hides the
     * footers, and repaints the old and new checkmarks by hand.
     */
    class InsuranceAdapter extends BaseAdapter
    {
        private boolean      isOpen;
        private ArrayList<InsuranceDetail> mData;
        private LayoutInflater mLayoutInflater;
        /**
         * Starts at 1 before any selection; setTemp(InsuranceDetail) sets -1 when the entry is not
         * in mData.
         */
        private int            temp       = 1;
        private boolean        isRequired = false; // 最后一项有保险 id 时为 true，即没有“不参保”选项

        public InsuranceAdapter(Context context, ArrayList<InsuranceDetail> datas)
        {
            mLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            mData = datas;
            // Reads the last element, so the list must be non-empty; applyMYInsuranceData never
            // passes an empty one.
            int size = mData.size() - 1;
            InsuranceDetail insuranceDetail = mData.get(size);
            if (insuranceDetail != null && !TextUtils.isEmpty(insuranceDetail.getInsurance_id()))
            {
                isRequired = true;
            }
        }

        /**
         * Replaces the rows but keeps isRequired from the first list.
         */
        public void updateAdapter(ArrayList<InsuranceDetail> datas)
        {
            mData = datas;
            notifyDataSetChanged();
        }

        public void setTemp(InsuranceDetail insuranceDetail)
        {
            temp = mData.indexOf(insuranceDetail);
            notifyDataSetChanged();
        }

        private void setTemp(int position)
        {
            temp = position;
            notifyDataSetChanged();
        }

        /**
         * Collapsed, it shows at most the first 7 rows; the header's "more" tap flips isOpen.
         */
        @Override
        public int getCount()
        {
            return isOpen ? mData.size() : (mData.size() > 7 ? 7 : mData.size());
        }

        @Override
        public Object getItem(int position)
        {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Flips rather than sets, so each call inverts the state; applyMYInsuranceData calls it
         * once per reply as well.
         */
        public void setOpen()
        {
            isOpen = !isOpen;
            notifyDataSetChanged();
        }

        /**
         * Rows are recycled through the InsuranceViewHolder tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            InsuranceViewHolder mViewHolder;

            if (convertView == null)
            {
                mViewHolder = new InsuranceViewHolder();

                convertView = mLayoutInflater.inflate(R.layout.item_insurance, parent, false);
                mViewHolder.item_insurance_name_textview = (TextView) convertView.findViewById(R.id.item_insurance_name_textview);
                mViewHolder.item_insurance_amt_textview = (TextView) convertView.findViewById(R.id.item_insurance_amt_textview);
                mViewHolder.item_insurance_imageView = (ImageView) convertView.findViewById(R.id.item_insurance_imageView);
                convertView.setTag(mViewHolder);
            }
            else
            {
                mViewHolder = (InsuranceViewHolder) convertView.getTag();
            }

            // “不参保”项不显示价格
            if (position != (mData.size() - 1) || isRequired)
            {
                // The price is filled for every row except the appended no-insurance row, which
                // exists only while isRequired is false.
                mViewHolder.item_insurance_amt_textview
                        .setText(getString(R.string.money_mark) + String_U.cutLitle(mData.get(position).getPrice()));
            }

            mViewHolder.item_insurance_name_textview.setText(mData.get(position).getProd_name());
            // Each checkmark gets its position as view id, so the click handler can find the
            // previous row with the activity-wide findViewById(temp). When temp is -1 row 1 is
            // drawn checked and every other row is reset to unchecked; otherwise only row temp is
            // set to checked.
            mViewHolder.item_insurance_imageView.setId(position);
            mViewHolder.item_insurance_imageView.setTag(position);

            // 未指定选中项时默认选中第二项
            if (temp == -1 && position == 1)
            {
                mViewHolder.item_insurance_imageView.setImageResource(R.drawable.checkbox_photo_checked_true);
                mViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
            }
            else if (temp != -1)
            {
                if (temp == position)
                {
                    mViewHolder.item_insurance_imageView.setImageResource(R.drawable.checkbox_photo_checked_true);
                    mViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                }
            }
            else
            {
                mViewHolder.item_insurance_imageView.setImageResource(R.drawable.check_normal);
                mViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
            }

            // Clicking the no-insurance row hides the copy-count, start-time and explanation
            // footers, logs insurance id "0" and sets NoBuy. Any other row shows those footers
            // again, logs its id and clears NoBuy.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 加入gtm
                    if (position == (mData.size() - 1) && !isRequired)
                    {
                        insurance_total_amount_frameLayout.setVisibility(View.GONE);
                        insurance_startFrameLayout.setVisibility(View.GONE);
                        insurance_explainFrameLayout.setVisibility(View.GONE);
                        GoogleGTM_U.sendV3event("visa_buy", "insurance_id", "0", 0L);
                        NoBuy = true;
                    }
                    else
                    {
                        insurance_total_amount_frameLayout.setVisibility(View.VISIBLE);
                        insurance_startFrameLayout.setVisibility(View.VISIBLE);
                        insurance_explainFrameLayout.setVisibility(View.VISIBLE);
                        if (position < mData.size() && mData.size() > 0)
                        {
                            InsuranceDetail model = mData.get(position);

                            GoogleGTM_U.sendV3event("visa_buy", "insurance_id", null != model ? model.getInsurance_id() : "", 0L);
                        }
                        NoBuy = false;
                    }
                    // Runs before the repaint, so the total and dates already reflect the tapped
                    // row.
                    setInsuranceAmount(mData.get(position));
                    // With temp set, the previous row's checkmark is found by id and reset; while
                    // temp is -1 the view with id 0 is reset instead.
                    if (temp != -1)
                    {
                        ImageView imageView = (ImageView) findViewById(temp);

                        if (imageView != null)
                        {
                            imageView.setImageResource(R.drawable.check_normal);
                            LinearLayout linearLayout = (LinearLayout) imageView.getParent();
                            if (linearLayout != null)
                            {
                                TextView textView = (TextView) linearLayout.findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                            }
                        }
                    }
                    else
                    {
                        ImageView imageView = (ImageView) findViewById(0);
                        if (imageView != null)
                        {
                            imageView.setImageResource(R.drawable.check_normal);
                            LinearLayout linearLayout = (LinearLayout) imageView.getParent();
                            if (linearLayout != null)
                            {
                                TextView textView = (TextView) linearLayout.findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                            }
                        }
                    }
                    ((ImageView) v.findViewById(position)).setImageResource(R.drawable.checkbox_photo_checked_true);
                    TextView textView = (TextView) v.findViewById(R.id.item_insurance_amt_textview);

                    textView.setTextColor(getResources().getColor(R.color.price_text_color));
                    // Recorded after the repaint, so the next click knows which row to clear.
                    temp = position;
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the checkmark, name and price views of one regular row.
     */
    class InsuranceViewHolder
    {
        public ImageView item_insurance_imageView;
        public TextView  item_insurance_name_textview, item_insurance_amt_textview;
    }

    /**
     * Multi-select list with per-row copy counts over the same list object as starrInsurances,
     * whose last element is the no-insurance entry. Count changes are written to buyCount, the
     * count footer, whose watcher re-prices the order.
     */
    class StarrAdapter extends BaseAdapter
    {

        private boolean                    isOpen;
        private ArrayList<InsuranceDetail> mData;
        private LayoutInflater             mLayoutInflater;
        private TextView                   buyCount;
        private Activity mActivity;

        public StarrAdapter(ArrayList<InsuranceDetail> datas, LayoutInflater inflater, TextView textView, Activity activity)
        {
            mData = datas;
            mLayoutInflater = inflater;
            buyCount = textView;
            mActivity = activity;
        }

        /**
         * Collapsed, at most 7 rows, as in InsuranceAdapter.
         */
        @Override
        public int getCount()
        {
            return isOpen ? mData.size() : (mData.size() > 7 ? 7 : mData.size());
        }

        /**
         * Inverts the expanded state on each call.
         */
        public void setOpen()
        {
            isOpen = !isOpen;
            notifyDataSetChanged();
        }

        @Override
        public InsuranceDetail getItem(int i)
        {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup)
        {
            StarrViewHolder mViewHolder;
            if (view == null)
            {
                view = mLayoutInflater.inflate(R.layout.item_starr_insurance, viewGroup, false);
                mViewHolder = new StarrViewHolder();

                mViewHolder.starrMain = (LinearLayout) view.findViewById(R.id.starr_main);
                mViewHolder.starrCount = (LinearLayout) view.findViewById(R.id.starr_count);
                mViewHolder.starrTime = (LinearLayout) view.findViewById(R.id.starr_time);
                mViewHolder.starr_check = (CheckBox) view.findViewById(R.id.starr_check);
                mViewHolder.item_starr_name = (TextView) view.findViewById(R.id.item_starr_name);
                mViewHolder.item_starr_price = (TextView) view.findViewById(R.id.item_starr_price);
                mViewHolder.time_text = (TextView) view.findViewById(R.id.time_text);
                mViewHolder.number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                mViewHolder.lessImage = (ImageView) view.findViewById(R.id.lessImage);
                mViewHolder.addImage = (ImageView) view.findViewById(R.id.addImage);
                view.setTag(mViewHolder);
            }
            else
            {
                mViewHolder = (StarrViewHolder) view.getTag();
            }

            // The last visible row is bound to the last element of mData, the no-insurance entry,
            // with no price, and its count and time controls hidden.
            if (i == getCount() - 1)
            {
                mViewHolder.starr_check.setBackgroundResource(R.drawable.check_green_image_selecter);
                mViewHolder.time_text.setText(getItem(mData.size() - 1).getStarrStartTime() + "-" + getItem(mData.size() - 1).getStarrEndTime());
                mViewHolder.number_edit_text.setText(String.valueOf(getItem(mData.size() - 1).getBuyCount()));
                mViewHolder.starr_check.setChecked(getItem(mData.size() - 1).isChecked());
                mViewHolder.item_starr_name.setText(getItem(mData.size() - 1).getName());
                mViewHolder.item_starr_price.setText("");

                mViewHolder.starrCount.setVisibility(View.GONE);
                mViewHolder.starrTime.setVisibility(View.GONE);
            }
            else
            {
                // Other rows show their price; the count controls appear only while checked, and
                // the time row only while checked for a Schengen or TW order.
                mViewHolder.starr_check.setBackgroundResource(R.drawable.check_rect_image_selecter);
                mViewHolder.time_text.setText(getItem(i).getStarrStartTime() + "-" + getItem(i).getStarrEndTime());
                mViewHolder.number_edit_text.setText(String.valueOf(getItem(i).getBuyCount()));
                mViewHolder.starr_check.setChecked(getItem(i).isChecked());
                mViewHolder.item_starr_name.setText(getItem(i).getName());
                mViewHolder.item_starr_price.setText("¥" + getItem(i).getPrice());

                mViewHolder.starrCount.setVisibility(getItem(i).isChecked() ? View.VISIBLE : View.GONE);
                mViewHolder.starrTime.setVisibility(((isShengen || String_U.equal(country_code, "TW")) && getItem(i).isChecked()) ? View.VISIBLE : View.GONE);
            }

            // Remembers the row, then opens the picker with request code 103. The latest
            // selectable day is the last day of the month eleven months ahead, found by adding a
            // year, subtracting a month and taking that month's maximum day.
            mViewHolder.starrTime.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setStarrTimeSelectPosition(i);
                    Intent vintent = new Intent(ElecVisaInsuranceActivity.this, VisaSelcetNewActivity.class);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    vintent.putExtra("no_handle_days", 1);
                    vintent.putExtra("urgent_handle_days", 0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.MONTH, -1);
                    int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    vintent.putExtra("endDateStr", simpleDateFormat.format(calendar.getTime()));
                    startActivityForResult(vintent, 103);
                }
            });
            // Add is disabled once the count reaches travelerNum and less once it reaches 0; the
            // first test wins.
            if (getItem(i).getBuyCount() >= travelerNum)
            {
                mViewHolder.addImage.setEnabled(false);
                mViewHolder.lessImage.setEnabled(true);
            }
            else if (getItem(i).getBuyCount() <= 0)
            {
                mViewHolder.lessImage.setEnabled(false);
                mViewHolder.addImage.setEnabled(true);
            }
            else
            {
                mViewHolder.lessImage.setEnabled(true);
                mViewHolder.addImage.setEnabled(true);
            }
            // Changes only the count, not the checked state; setAllCount rewrites the footer text,
            // which triggers re-pricing through the watcher.
            mViewHolder.lessImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    getItem(i).setBuyCount(getItem(i).getBuyCount() - 1);
                    setAllCount();
                    notifyDataSetChanged();
                }
            });
            mViewHolder.addImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    getItem(i).setBuyCount(getItem(i).getBuyCount() + 1);
                    setAllCount();
                    notifyDataSetChanged();
                }
            });
            // A tap on the row body and a tap on the checkbox both run onStarrClick.
            mViewHolder.starrMain.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onStarrClick(i);
                }
            });
            mViewHolder.starr_check.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onStarrClick(i);
                }
            });
            return view;
        }

        /**
         * Checks only the given row and unchecks the rest; the copy counts stay as they are.
         */
        public void setDefault(int position)
        {
            for (int i = 0; i < mData.size(); i++)
            {
                if (position == i)
                {
                    mData.get(i).setChecked(true);
                }
                else
                {
                    mData.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * The last visible row selects no insurance: if already checked it stays checked,
         * otherwise every row is unchecked with 0 copies and only the sentinel is checked. Any
         * other row toggles; unchecking zeroes its copies, and checking it unchecks the sentinel
         * but leaves its own count at 0 until add is tapped.
         */
        public void onStarrClick(int position)
        {
            if (position == getCount() - 1)
            {
                if (mData.get(mData.size() - 1).isChecked())
                {
                    // 已选中“不参保”时保持选中
                    mData.get(mData.size() - 1).setChecked(true);
                    notifyDataSetChanged();
                }
                else if (!mData.get(mData.size() - 1).isChecked())
                {
                    for (InsuranceDetail insuranceDetail : mData)
                    {
                        insuranceDetail.setChecked(false);
                        insuranceDetail.setBuyCount(0);
                    }
                    mData.get(mData.size() - 1).setChecked(true);
                    setAllCount();
                    notifyDataSetChanged();
                }
            }
            else
            {
                mData.get(position).setChecked(!mData.get(position).isChecked());
                if (!mData.get(position).isChecked())
                {
                    mData.get(position).setBuyCount(0);
                    setAllCount();
                }
                else
                {
                    mData.get(mData.size() - 1).setChecked(false);
                }
                setAllCount();
                notifyDataSetChanged();
            }
        }

        /**
         * Sums copies over starrInsurances, the same list as mData, and writes the count plus its
         * unit; the watcher then recomputes the total.
         */
        private void setAllCount()
        {
            int all = 0;

            for (InsuranceDetail starrInsurance : starrInsurances)
            {
                all += starrInsurance.getBuyCount();
            }
            buyCount.setText(all + getString(R.string.visainsuranceactivity_fen));
        }
    }

    /**
     * Row that the date-picker result with request code 103 writes into.
     */
    private void setStarrTimeSelectPosition(int position)
    {
        starrSelectDatePositon = position;
    }

    /**
     * Caches the views of one Starr row, including the count and time sub-blocks that getView
     * shows or hides.
     */
    class StarrViewHolder
    {
        public TextView  item_starr_name, item_starr_price, time_text, number_edit_text;
        public CheckBox  starr_check;
        public ImageView lessImage, addImage;
        public LinearLayout starrMain, starrCount, starrTime;
    }

    /**
     * The picker must answer with result code 102 for either request. Code 102 updates the regular
     * start date; code 103 updates the start and end time of the Starr row recorded by
     * setStarrTimeSelectPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // setInsuranceTime reads insurance_select, which must already be set.
        if (requestCode == 102 && resultCode == 102 && data != null)
        {
            String result = data.getExtras().getString("current_select_date");

            current_select_date = result;
            setInsuranceTime();
        }
        else if (requestCode == 103 && resultCode == 102 && data != null)
        {
            // The picker returns a date only, so the midnight time is appended for the date to
            // parse with mSimpleDateFormat in getStarrEndTime.
            String date = data.getExtras().getString("current_select_date") + " 00:00:00";
            starrInsurances.get(starrSelectDatePositon).setStarrStartTime(date);
            starrInsurances.get(starrSelectDatePositon).setStarrEndTime(getStarrEndTime(date, starrInsurances.get(starrSelectDatePositon).getDay()));
            mStarrAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据产品默认保险 id 选中默认 Starr 保险
     */
    private void setDefaultInsurance()
    {
        // Matches Starr rows by the product's default insurance id. If several rows match, the
        // last one wins, because setDefault unchecks all the others.
        if (!TextUtils.isEmpty(mInsuranceId))
        {
            if (starrInsurances != null && starrInsurances.size() > 0)
            {
                for (int i = 0; i < starrInsurances.size(); i++)
                {
                    InsuranceDetail insurance = starrInsurances.get(i);
                    if (insurance != null
                            && TextUtils.equals(mInsuranceId, insurance.getInsurance_id())
                            && mStarrAdapter != null)
                    {
                        mStarrAdapter.setDefault(i);
                    }
                }
            }
        }
    }

    /**
     * Travel date from the order; it is the regular coverage start, is sent on as insurance_start,
     * and the 102 picker result replaces it.
     */
    private String            current_select_date;
    /**
     * Written by getTravelTime's worker thread and read only when the start-time picker opens.
     */
    private int               mNoHandleDays;
    private String            endDateStr;
    private FrameLayout       insurance_explainFrameLayout;

    private TextView 	   	  insurance_more_tip, explain_starr;

    /**
     * Current regular choice, set only through setInsuranceAmount; stays null in Starr mode unless
     * the regular fallback loads.
     */
    private InsuranceDetail   insurance_select;

    /**
     * Copy of the travel date used as each Starr row's initial start time.
     */
    private String       starrDefaultStartTime;
    /**
     * Sum of the four group counts; regular insurance is priced per traveler, and Starr copies are
     * limited to this number.
     */
    private int          travelerNum           = 0;
    private String[]     taiWanInsuranceIdArray= {"28174", "28175", "38138", "38139"};
    private int          mAdultNum             = 0;
    private int          mChildNum             = 0;
    private LinearLayout insurance_explain_starr;
    private View         list_header_insurance;
    private StarrAdapter mStarrAdapter;
    /**
     * Shared formatter for Starr start and end times; it must match the " 00:00:00" suffix added
     * in onActivityResult.
     */
    private SimpleDateFormat        mSimpleDateFormat   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * NoBuy is true while the regular no-insurance row is the selection; only InsuranceAdapter
     * clicks change it.
     */
    private boolean isShengen, NoBuy = false;

    private String  country_code;
    private InsuranceAdapter mAdapter;
    // Starr 保险列表
    private ArrayList<InsuranceDetail> starrInsurances;
    /**
     * -1 until a Starr time row is tapped.
     */
    private int            starrSelectDatePositon = -1;
    private String       mClassId;
    private ElecHallRespData.VisaOrderInfoObJ mVisaOrderInfo;
    private String       mPackageID;
    /**
     * Visa price as a decimal string, parsed with Float.parseFloat by both total calculations; "0"
     * when no order supplied one.
     */
    private String       mOrderPrice = "0";
    private VisaInfoResponseData mVisaProductDetail;
    private String       mProductID;
    /**
     * Default insurance id from the product lookup; empty or null until that reply arrives.
     */
    private String       mInsuranceId;
    private String       mTradeID;
    private String       mCountryName;
    private String       mEndSelectDataStr;
    private String       mCountryID;
}
