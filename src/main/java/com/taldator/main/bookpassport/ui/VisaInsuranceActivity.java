/*
 * Lets the user add travel insurance, passport photos and a membership card to a visa order, shows
 * the running total, and hands the choices to the contact-info step. onCreate builds a ListView
 * whose headers hold the photo and card sections and whose footers hold the amount, start-date and
 * explanation rows. initData then sends one insurance request (the Starr list, or the country list
 * if the Starr list comes back empty), one photo request and one card request. onResponse fills
 * either InsuranceAdapter or StarrAdapter and counts finished streams in interfacePass,
 * requestCount and noCount. Each selection change recomputes the bottom price through
 * setInsuranceAmount or setStarrAmount, and jumpNext checks the choice before passing everything
 * on in an Intent.
 */
package com.taldator.main.bookpassport.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.passport.process.ui.NewContactInfoActivityV2;
import com.taldator.main.passport.process.ui.NewContactInfoActivityV3;
import com.taldator.main.util.ActivityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestData;
import com.taldator.net.request.GetDefaultInsuranceByProdIDRequestVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.InsuranceInfoRequestData;
import com.taldator.net.request.InsuranceInfoRequestVo;
import com.taldator.net.request.product.HallNorveNiaCardRequestData;
import com.taldator.net.request.product.HallNorveNiaCardRequestVo;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseData;
import com.taldator.net.response.GetDefaultInsuranceByProdIDResponseVo;
import com.taldator.net.response.GetInsuranceInfoResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.InsuranceInfoResponseData;
import com.taldator.net.response.StarrInsuranceData;
import com.taldator.net.response.StarrInsuranceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.HallNorveNiaCardResponseData;
import com.taldator.net.response.product.HallNorveNiaCardResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.visaroom3.DataHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the back button and the bottom next bar. It is also the
 * ResponseListener for every request it sends, so onResponse and onErrorResponse tell the replies
 * apart only by the response class they receive.
 */
public class VisaInsuranceActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * Card section views, filled from norveNiaCardData when the card request returns a card with
     * an id.
     */
    private TextView tv_card_name, tv_card_price, tv_card_num;//卡片
    /**
     * insurance_amount_textView shows the insurance copy count. In Starr mode it also drives the
     * total, because onResponse attaches a TextWatcher to it that reruns setStarrAmount on every
     * text change.
     */
    private TextView insurance_amount_textView, bottom_next_money_textView, bottom_next_offer_money_textView;
    private TextView insurance_hint_textView;
    private NoFadingListView insurance_listview;
    private ImageView mAddImage, mLessImage, mHasPhotoImg;
    /**
     * Photo copy count in the photo header. The steppers, both price methods and jumpNext parse
     * its text with Integer.valueOf, so it must always hold digits.
     */
    private TextView number_edit_text;
    private TextView bottom_next_money_textView_title;
    private FrameLayout insurance_total_amount_frameLayout;
    private FrameLayout insurance_startFrameLayout;//生效日期
    private FrameLayout insurance_explainFrameLayout;//保险说明
    private TextView insurance_time_start_text;
    private InsuranceAdapter mAdapter;
    private StarrAdapter mStarrAdapter;
    /**
     * Parsed once from the traveler_count extra. It multiplies the regular insurance and card
     * prices and is the upper bound for photo and Starr buy counts.
     */
    private int travelerNum;//旅客数量
    /**
     * Total Starr copies, recounted by jumpNext and read again by showMyDialog to decide whether
     * starr_info is sent; onResume resets it to 0.
     */
    int count = 0;
    private LinearLayout photo_price, photo_count;
    private RelativeLayout has_photo_tip;
    /**
     * Photo product of type 90 from the photo response. While it is null, jumpNext skips the
     * requirement that a photo option has been picked.
     */
    private HallPhotoResponseVo.DataBean.ProductlistBean photoProduct;
    /**
     * Card offered for the country; null when the card request fails or returns no id. Its select
     * flag decides whether card price times travelerNum is added to the totals.
     */
    private HallNorveNiaCardResponseData norveNiaCardData;
    /**
     * True while photos are being bought. It adds photo price times the photo count to both totals
     * and makes jumpNext attach the photo extras. The photo response sets it as soon as a product
     * is found.
     */
    private boolean photoEnable;
    /**
     * Set once the user taps either photo option or initPhoto runs. While a photo product exists,
     * jumpNext will not continue without it.
     */
    private boolean isSelectPhoto;
    /**
     * Taken from required == "1" in the regular response or is_schengen == 1 in the Starr
     * response. Together with a TW country code it decides whether Starr rows show a time picker
     * and which end-time rule getStarrEndTime applies.
     */
    private boolean isShengen;
    /**
     * Sends photo request type 1 instead of 2.
     */
    private boolean isPreSales;//判断是否是预售订单
    private ImageView mNoPhotoImg;
    /**
     * Travel date plus midnight, in the timestamp form mSimpleDateFormat expects; it is the start
     * time given to every Starr row that has a day count.
     */
    private String starrDefaultStartTime;
    private View photoHeader;
    private View cardHeader;
    private LinearLayout card_count;
    private LinearLayout card_layout;
    private LinearLayout photo_layout;
    private ImageView has_card_img;
    /**
     * Only wrapped into a list inside updateInsuranceAdpater.
     */
    private String[] taiWanInsuranceIdArray = {"28174", "28175", "38138", "38139"};
    private TextView photo_price_text;
    private String country_code;
    private LinearLayout insurance_linearLayout;
    /**
     * True after the decline row of InsuranceAdapter is tapped. The explanation footer then shows
     * defaultSeleted's description instead of the selected insurance's.
     */
    private boolean NoBuy = false;
    private int starrCount = 0;
    /**
     * Row 0 is a local decline entry with no price, day or id; the other rows come from the
     * server. It stays null until a non-empty Starr response arrives, and most Starr-or-regular
     * branches test exactly that.
     */
    private ArrayList<InsuranceDetail> starrInsurances;
    private TextView explain_starr;
    private LinearLayout insurance_explain_starr;
    /**
     * Full timestamp format used for Starr row start and end times; any string passed to
     * getStarrEndTime must match it or the method returns an empty string.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView insurance_more_tip;
    /**
     * Index of the Starr row whose time section was tapped; onActivityResult writes the picked
     * date into that row for request 103.
     */
    private int starrSelectDatePositon = -1;
    /**
     * Also replaced by setInsuranceAmount when given a non-null item, and by StarrAdapter.getView
     * for every row drawn checked. jumpNext forwards it as insurance_detail, and it may be null.
     */
    private InsuranceDetail insurance_select;//保险选择
    /**
     * Set by updateInsuranceAdpater to the entry that is checked by default.
     */
    private InsuranceDetail defaultSeleted;//默认保险

    /**
     * Filled on getTravelTime's worker thread and passed to the start-date picker as
     * no_handle_days.
     */
    private int mNoHandleDays;// 无偏好处理天数
    /**
     * Filled on getTravelTime's worker thread from the end_date extra and passed to the start-date
     * picker.
     */
    private String endDateStr;//旅行结束时间
    /**
     * StarrAdapter.getView adds every row drawn checked, and each row tap clears the list first,
     * so it reflects the last redraw. jumpNext checks that all entries share one insurance id.
     */
    private List<InsuranceDetail> selectList = new ArrayList<>();
    /**
     * Last Starr position drawn checked. onStarrClick uses it to tell a re-tap of the same row
     * (toggle) from a switch to another row.
     */
    private int tempPosition = -1;
    /**
     * Starts as the travel_data extra and is replaced by the date returned for request 102. It
     * begins the shown coverage range and is forwarded as insurance_start.
     */
    private String current_select_date;//生效日期
    /**
     * isInList and setDefaultInsurance match Starr rows against this id.
     */
    private String mInsuranceId;//接口GetDefaultInsuranceByProdID请求返回的默认保险id
    /**
     * Once it reaches 3 while a photo product exists, onResponse runs initPhoto. The regular
     * insurance response adds to it only on error, and the photo response only when a type 90
     * product is found.
     */
    private int requestCount = 0;//三个接口返回的次数
    /**
     * If it is still 0 once all three streams are counted, onResponse treats the screen as empty
     * and moves straight on.
     */
    private int noCount = 0;//有可购买内容（保险、照片、卡片）的接口数量
    /**
     * The final block in onResponse runs only when this equals exactly 3: one insurance stream,
     * one photo stream and one card stream.
     */
    private int interfacePass = 0;//已处理的接口返回次数

    /**
     * Fee breakdown area, hidden in initView.
     */
    private RelativeLayout rl_fee_construction;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the Starr total that an earlier jumpNext left behind, so returning from the next
        // screen starts from 0 until jumpNext recounts.
        count = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_layout);
        // A presale order is detected when ActivityUtils reports a NewFillVisaOrderActivity as the
        // last activity; the flag only changes the photo request type.
        isPreSales = ActivityUtils.getInstance().lastActivity() instanceof NewFillVisaOrderActivity;
        // initView must run first. initData writes into insurance_hint_textView, and the response
        // handlers use the header and footer views that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen event on every onStart, so a return from another screen counts again.
        GoogleGTM_U.sendV3Screen("visa_buy_insure");
    }

    private void initView() {
        // TW orders get their own title string; every other country uses the plain insurance
        // title.
        if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.visainsuranceactivity_rutaizheng));
        } else {
            TopContent_U.setTopCenterTitleTextView(this, R.string.insurance);
        }
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // Integer.valueOf throws when traveler_count is missing or not a number, so the caller
        // must always supply it.
        travelerNum = Integer.valueOf(getIntent().getStringExtra("traveler_count"));
        LinearLayout bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
        bottom_next_linearLayout.setOnClickListener(this);
        insurance_linearLayout = (LinearLayout) findViewById(R.id.insurance_linearLayout);

        //创建底部的footer
        View footer = LayoutInflater.from(this).inflate(R.layout.bottom_next_layout, null);
        // The fee breakdown area starts hidden.
        rl_fee_construction = (RelativeLayout) findViewById(R.id.rl_fee_construction);
        rl_fee_construction.setVisibility(View.GONE);
        // Measuring with zero specs (unspecified) gives the bottom bar's natural height. The blank
        // view below copies that height so the last content in insurance_linearLayout is not
        // covered by the bar.
        footer.measure(0, 0);
        View view1 = new View(this);
        LinearLayout.LayoutParams paramsPostFree = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footer.getMeasuredHeight());
        view1.setLayoutParams(paramsPostFree);
        insurance_linearLayout.addView(view1);

        View list_footer_insurance = LayoutInflater.from(this).inflate(R.layout.view_insurance_buycount, null);
        // Despite its name, list_header_insurance is added as the first list footer below. It
        // holds the hint text that initData and onResponse set.
        list_header_insurance = LayoutInflater.from(this).inflate(R.layout.list_header_insurance, null);
        insurance_hint_textView = (TextView) list_header_insurance.findViewById(R.id.insurance_hint_textView);
        insurance_amount_textView = (TextView) list_footer_insurance.findViewById(R.id.insurance_amount_textView);
        insurance_listview = (NoFadingListView) findViewById(R.id.insurance_listview);

        // Both builders must run before the headers are added and before insurance_more_tip is
        // used, because they create photoHeader, cardHeader and insurance_more_tip.
        photoPartView();
        norveNiaCardView();

        // The photo section goes above the card section. Headers and footers are all added before
        // either adapter is set in the response handlers, which older ListView versions require.
        insurance_listview.addHeaderView(photoHeader);
        insurance_listview.addHeaderView(cardHeader);

        insurance_more_tip.setTextColor(Color.parseColor("#999999"));

        // Each footer is wrapped in a padded FrameLayout for the divider gap; the InsuranceAdapter
        // decline row hides or shows these wrappers as one unit.
        insurance_total_amount_frameLayout = new FrameLayout(this);
        insurance_total_amount_frameLayout.setPadding(0, (int) getResources().getDimension(R.dimen.common_list_item_divider_height), 0, 0);
        insurance_total_amount_frameLayout.addView(list_footer_insurance);

        // Footer order: hint, amount, start date, explanation, optional Starr explanation, then a
        // blank spacer as tall as the bottom bar.
        insurance_listview.addFooterView(list_header_insurance);
        insurance_listview.addFooterView(insurance_total_amount_frameLayout);

        //footer
        View insurance_start = LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right, null);
        TextView insurance_start_title = (TextView) insurance_start.findViewById(R.id.item_user_type_textView);
        insurance_start_title.setText(R.string.visainsuranceactivity_shengxiao);

        LinearLayout insurance_start_time_linearLayout = (LinearLayout) insurance_start.findViewById(R.id.item_user_type_main_linearLayout);
        // Opens the date picker with request code 102. onActivityResult accepts the reply only
        // when the result code is also 102, and then redraws the coverage range.
        insurance_start_time_linearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("visa_buy", "insurance", "date", 0);
                Intent vintent = new Intent(VisaInsuranceActivity.this, VisaSelcetNewActivity.class); //目的Activity
                // mNoHandleDays and endDateStr are written by getTravelTime's worker thread; until
                // it finishes they hold 0 and null.
                vintent.putExtra("no_handle_days", mNoHandleDays);
                vintent.putExtra("urgent_handle_days", 0);
                vintent.putExtra("current_select_date", current_select_date);
                vintent.putExtra("endDateStr", endDateStr);
                startActivityForResult(vintent, 102);
            }
        });
        insurance_time_start_text = (TextView) insurance_start.findViewById(R.id.item_data_num_textView);
        insurance_time_start_text.setHint(R.string.visainsuranceactivity_select_shengxiao);
        Resources mResources = getResources();
        insurance_time_start_text.setTextColor(mResources.getColor(R.color.light_gray_color));
        insurance_time_start_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
        insurance_startFrameLayout = new FrameLayout(this);
        insurance_startFrameLayout.setPadding(0, (int) mResources.getDimension(R.dimen.common_list_item_divider_height), 0, 0);
        insurance_startFrameLayout.addView(insurance_start);
        insurance_listview.addFooterView(insurance_startFrameLayout);

        //footer
        View insurance_explain = LayoutInflater.from(this).inflate(R.layout.item_ellipsize_right, null);
        TextView insurance_explain_title = (TextView) insurance_explain.findViewById(R.id.item_user_type_textView);
        insurance_explain_title.setText(R.string.visainsuranceactivity_baoxian_shuoming);
        insurance_start_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
        insurance_explain_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
        LinearLayout insurance_explain_linearLayout = (LinearLayout) insurance_explain.findViewById(R.id.item_user_type_main_linearLayout);

        // Final so the inner click listener can pass it to the Starr detail page.
        final String productID = getIntent().getStringExtra("visa_products_id");

        insurance_explain_linearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Three cases. With a non-empty Starr list, the product's Starr detail page opens
                // with empty order and insurance ids. After the decline row was chosen,
                // defaultSeleted's description is shown. Otherwise the selected insurance's name
                // and description are shown, or a toast appears when its description is empty.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                    Intent intent = new Intent(VisaInsuranceActivity.this, StarrInsuranceDetailActivity.class);
                    intent.putExtra("products_id", productID);
                    intent.putExtra("sub_order_id", "");
                    intent.putExtra("insurance_id", "");
                    startActivity(intent);
                } else {
                    if (NoBuy) {
                        Intent intent = new Intent(VisaInsuranceActivity.this, ExplainActivity.class);
                        intent.putExtra("from", getString(R.string.insurance_explain));
                        intent.putExtra("insurance_title", "");
                        intent.putExtra("insurance_content", defaultSeleted.getDesc());
                        startActivity(intent);
                    } else {
                        if (insurance_select != null && TextUtils.isEmpty(insurance_select.getDesc())) {
                            Toast_U.showToast(VisaInsuranceActivity.this, R.string.get_data_failed_str);
                        } else {
                            Intent intent = new Intent(VisaInsuranceActivity.this, ExplainActivity.class);
                            intent.putExtra("from", getString(R.string.insurance_explain));
                            intent.putExtra("insurance_title", insurance_select.getProd_name());
                            intent.putExtra("insurance_content", insurance_select.getDesc());
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        insurance_explainFrameLayout = new FrameLayout(this);
        // Padding above and below sets the explanation row apart from the spacer footer that
        // follows.
        insurance_explainFrameLayout.setPadding(0, (int) mResources.getDimension(R.dimen.common_list_item_divider_height), 0, (int) mResources.getDimension(R.dimen.common_list_item_divider_height));
        insurance_explainFrameLayout.addView(insurance_explain);
        insurance_listview.addFooterView(insurance_explainFrameLayout);
        //linearlayout下方的原价
        ll_offer_money = (LinearLayout) findViewById(R.id.ll_offer_money);
        //星耀保险说明
        if (Constants.isStarrInsurances) {
            insurance_explain_starr = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_starr_explain, null);
            explain_starr = (TextView) insurance_explain_starr.findViewById(R.id.starr_explain);
            insurance_listview.addFooterView(insurance_explain_starr);
        }


        // Same measuring step as the spacer above, but this blank view lives inside the ListView,
        // so it needs AbsListView params and lets the last footer scroll clear of the bottom bar.
        View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_next_layout, null);
        bottom.measure(0, 0);
        View viewBottom = new View(this);
        AbsListView.LayoutParams bottomLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bottom.getMeasuredHeight());
        viewBottom.setLayoutParams(bottomLayoutParams);
        insurance_listview.addFooterView(viewBottom);

        bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
        bottom_next_offer_money_textView = (TextView) findViewById(R.id.bottom_next_offer_money_textView);
        bottom_next_money_textView_title = (TextView) findViewById(R.id.bottom_next_money_textView_title);
        // Empty block, so the flag has no effect here.
        if (Constants.isDefaultInsuranceByProdID) {


        }
    }

    /**
     * 设置照片
     */
    private void photoPartView() {
        // Builds the photo header: two radio-like options (own photos or buy photos), the price
        // line, and a count stepper bounded by travelerNum.
        photoHeader = LayoutInflater.from(this).inflate(R.layout.visa_service_header, null);
        LinearLayout hasPhoto = (LinearLayout) photoHeader.findViewById(R.id.has_photo);
        photo_price = (LinearLayout) photoHeader.findViewById(R.id.photo_price);
        photo_count = (LinearLayout) photoHeader.findViewById(R.id.photo_count);
        has_photo_tip = (RelativeLayout) photoHeader.findViewById(R.id.has_photo_tip);
        mHasPhotoImg = (ImageView) photoHeader.findViewById(R.id.has_photo_img);
        photo_price_text = (TextView) photoHeader.findViewById(R.id.photo_price_text);
        number_edit_text = (TextView) photoHeader.findViewById(R.id.number_edit_text);

        // TW orders relabel the section with their own photo title.
        if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
            ((TextView)photoHeader.findViewById(R.id.item_insurance_name_textview)).setText(R.string.visainsuranceactivity_photo);
        }
        LinearLayout noPhoto = (LinearLayout) photoHeader.findViewById(R.id.no_photo);
        mNoPhotoImg = (ImageView) photoHeader.findViewById(R.id.no_photo_img);
        photo_layout = (LinearLayout) photoHeader.findViewById(R.id.photo_layout);
        // The traveler brings their own photos. The price and count rows hide, photoEnable turns
        // off so no photo cost is added, and the tip shows. Both totals are recomputed, and
        // setInsuranceAmount runs last, so its figure is what stays on screen.
        hasPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSelectPhoto = true;

                photo_price.setVisibility(View.GONE);
                photo_count.setVisibility(View.GONE);
                mHasPhotoImg.setImageResource(R.drawable.checkbox_photo_checked_true);
                mNoPhotoImg.setImageResource(R.drawable.check_normal);
                photoEnable = false;
                has_photo_tip.setVisibility(View.VISIBLE);
                setStarrAmount();
                setInsuranceAmount(null);
            }
        });
        // The traveler buys photos. The price and count rows show and photoEnable turns on, so the
        // total gains photo price times the current count.
        noPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSelectPhoto = true;
                photo_price.setVisibility(View.VISIBLE);
                photo_count.setVisibility(View.VISIBLE);
                mHasPhotoImg.setImageResource(R.drawable.check_normal);
                mNoPhotoImg.setImageResource(R.drawable.checkbox_photo_checked_true);
                photoEnable = true;
                has_photo_tip.setVisibility(View.GONE);
                setStarrAmount();
                setInsuranceAmount(null);
            }
        });

        // Looks up the same id in the same header as the field number_edit_text, so both names
        // refer to one count view.
        final TextView number_edit_text = (TextView) photoHeader.findViewById(R.id.number_edit_text);
        mLessImage = (ImageView) photoHeader.findViewById(R.id.lessImage);
        mAddImage = (ImageView) photoHeader.findViewById(R.id.addImage);
        insurance_more_tip = (TextView) photoHeader.findViewById(R.id.insurance_more);
        // Starts disabled; initPhoto enables it after setting the count to travelerNum.
        mLessImage.setEnabled(false);
        // Example with travelerNum 2 and count 2: one tap gives 1 and both buttons enabled; a
        // second gives 0 and disables this button. The Starr total is used when a Starr list
        // exists, otherwise the regular total.
        mLessImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int number = Integer.valueOf(number_edit_text.getText().toString());
                number_edit_text.setText(String.valueOf(--number));
                mLessImage.setEnabled(number > 0);
                mAddImage.setEnabled(number < travelerNum);
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                    setStarrAmount();
                } else {
                    setInsuranceAmount(null);
                }
            }
        });
        // Example with travelerNum 3 and count 2: a tap gives 3 and disables this button while
        // keeping the minus button enabled. The total is then recomputed as in the minus handler.
        mAddImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int number = Integer.valueOf(number_edit_text.getText().toString());
                number_edit_text.setText(String.valueOf(++number));
                mAddImage.setEnabled(number < travelerNum);
                mLessImage.setEnabled(number > 0);
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                    setStarrAmount();
                } else {
                    setInsuranceAmount(null);
                }

            }
        });
    }

    /**
     * 会员卡
     */
    private void norveNiaCardView() {
        // Builds the card header. card_count reads the has_photo id, but from the card layout
        // rather than the photo header.
        cardHeader = LayoutInflater.from(this).inflate(R.layout.visa_service_baichengcard_layout, null);

        card_count = (LinearLayout) cardHeader.findViewById(R.id.has_photo);
        card_layout = (LinearLayout) cardHeader.findViewById(R.id.card_layout);
        has_card_img = (ImageView) cardHeader.findViewById(R.id.has_card_img);
        tv_card_name = (TextView) cardHeader.findViewById(R.id.tv_card_name);
        tv_card_price = (TextView) cardHeader.findViewById(R.id.tv_card_price);
        tv_card_num = (TextView) cardHeader.findViewById(R.id.tv_card_num);

        // Tapping the image toggles the card's select flag and recomputes both totals. With no
        // card data the tap does nothing.
        has_card_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selecting reads norveNiaCardData. When the card request fails or returns no id,
                // card_layout is hidden.
                if (norveNiaCardData != null && norveNiaCardData.isSelect()) {
                    has_card_img.setImageResource(R.drawable.check_normal);
                    // Once unselected, card price times travelerNum drops out of both totals on
                    // the recompute that follows.
                    norveNiaCardData.setSelect(false);
                    setStarrAmount();
                    setInsuranceAmount(null);
                } else if (norveNiaCardData != null) {
                    has_card_img.setImageResource(R.drawable.checkbox_photo_checked_true);
                    norveNiaCardData.setSelect(true);
                    setStarrAmount();
                    setInsuranceAmount(null);
                }
            }
        });
    }

    /**
     * Asks for the product's default insurance. onResponse keeps only its insurance id in
     * mInsuranceId, and onErrorResponse has no branch for this request, so it never moves the
     * counters.
     */
    private void getDefaultInsuranceByProdID(String productID) {
        GetDefaultInsuranceByProdIDRequestVo getDefaultInsuranceByProdIDRequestVo = new GetDefaultInsuranceByProdIDRequestVo();
        GetDefaultInsuranceByProdIDRequestData getDefaultInsuranceByProdIDRequestData = new GetDefaultInsuranceByProdIDRequestData();
        getDefaultInsuranceByProdIDRequestData.setProduct_id(productID);
        getDefaultInsuranceByProdIDRequestVo.setData(getDefaultInsuranceByProdIDRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, getDefaultInsuranceByProdIDRequestVo, Constants.GETDEFAULTINSURANCEBYPRODID);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetDefaultInsuranceByProdIDResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    private void initData() {
        // country_code decides TW handling, the hint text and the request parameters, so it must
        // be read before any request is sent.
        country_code = getIntent().getStringExtra("country_code");
        current_select_date = getIntent().getStringExtra("travel_data");
        // Appends midnight so the string matches mSimpleDateFormat, which getStarrEndTime parses.
        starrDefaultStartTime = current_select_date + " 00:00:00";
        if (String_U.equal(country_code, "TW")) {
            insurance_hint_textView.setText(R.string.visainsuranceactivity_yiminguiding);
        } else {
            insurance_hint_textView.setText(R.string.insurance_hint_no_required);//默认非必须
        }
        // Runs on a worker thread, so mNoHandleDays and endDateStr are filled some time after
        // initData returns.
        getTravelTime();

        // Only one insurance request is sent here. A Starr reply with no insurances sends
        // getInsuranceData later, so the insurance stream is counted once either way.
        if (Constants.isStarrInsurances) {
            getStarrData();
        } else
            getInsuranceData();

        // The photo and card requests go out regardless of which insurance mode is active.
        getHallPhoto();
        getNorveNiaCard();
    }

    /**
     * 出行时间
     */
    private void getTravelTime() {
        // Parses the travel and end dates away from the main thread and stores the derived day
        // count and end date for the start-date picker.
        Thread_U thread_u = new Thread_U();
        thread_u.setOnThreadTask(new ThreadTask() {

            @Override
            public void onThreadStart() {
                String noHandleDataStr = getIntent().getStringExtra("travel_data");
                String endSelectDataStr = getIntent().getStringExtra("end_date");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                // Both start at 0, so a parse failure still hands Date_U a value; the exceptions
                // are only printed.
                long noHandleDataLong = 0;
                long endDateLong = 0;
                try {
                    Date date = format.parse(noHandleDataStr);
                    noHandleDataLong = date.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // end_date arrives as epoch milliseconds in a string, unlike travel_data,
                    // which is a yyyy-MM-dd date.
                    endDateLong = Long.parseLong(endSelectDataStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Adds one day to what Date_U.getTodayDays returns for the travel date.
                mNoHandleDays = Date_U.getTodayDays(noHandleDataLong) + 1;
                endDateStr = Date_U.getEndDate(endDateLong);

            }
        });
        thread_u.start();
    }

    /**
     * 获取保险列表
     */
    private void getInsuranceData() {
        // Each request shows the progress dialog, and every reply dismisses it in onResponse or
        // onErrorResponse.
        showDialog();
        InsuranceInfoRequestVo mInsuranceInfoRequestVo = new InsuranceInfoRequestVo();
        InsuranceInfoRequestData mInsuranceInfoRequestData = new InsuranceInfoRequestData();
        mInsuranceInfoRequestData.setCountry_code(country_code);
        mInsuranceInfoRequestVo.setData(mInsuranceInfoRequestData);

        // Asks for the country's regular insurances; the reply also carries the required flag that
        // turns on the decline row.
        String url = URL_U.assemURLPlusStringAppKey(this, mInsuranceInfoRequestVo, Constants.GETINSURANCEBYCOUNTRYEXPEND);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetInsuranceInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 获取照片
     */
    private void getHallPhoto() {
        showDialog();
        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        // Sends the user id, product id, an empty order id and type 1 for presale or 2 otherwise.
        // The reply may list several products, and only type 90 is used.
        hallPhotoRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        hallPhotoRequestData.setProduct_id(getIntent().getStringExtra("visa_products_id"));
        hallPhotoRequestData.setOrder_id("");
        hallPhotoRequestData.setType(isPreSales ? 1 : 2);
        hallPhotoRequestVo.setData(hallPhotoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 会员卡
     */
    private void getNorveNiaCard() {
        showDialog();
        HallNorveNiaCardRequestVo hallNorveNiaCardRequestVo = new HallNorveNiaCardRequestVo();
        HallNorveNiaCardRequestData data = new HallNorveNiaCardRequestData();
        data.setCountryCode(country_code);
        hallNorveNiaCardRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, hallNorveNiaCardRequestVo, Constants.GET_HALL_NORVENIA_CARD);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallNorveNiaCardResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 获取星耀保险数据
     */
    private void getStarrData() {
        showDialog();
        // Reuses the photo request classes with only the product id set; the endpoint constant and
        // the StarrInsuranceResponseVo class are what make this a Starr query.
        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        hallPhotoRequestData.setProduct_id(getIntent().getStringExtra("visa_products_id"));
        hallPhotoRequestVo.setData(hallPhotoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_STARR_INSURANCES);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, StarrInsuranceResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 设置选择的保险时间
     */
    private void setInsuranceTime() {
        // Needs a selected insurance with a day count. Decline rows have none, so the start line
        // keeps its last text when one of them is chosen.
        if (insurance_select != null) {
            if (TextUtils.isEmpty(insurance_select.getDay()))
                return;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(current_select_date);
                date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The end is day − 1 days after the start, so the range counts both ends: a day value
            // of 30 gives a start and an end 29 days later. parseInt throws on a non-numeric day.
            insurance_time_start_text.setText(current_select_date + "至" + Date_U.getAfterNumberDate(current_select_date, Integer.parseInt(insurance_select.getDay()) - 1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 102 is the footer's start-date picker; the returned date replaces
        // current_select_date and the shown range is rebuilt.
        if (requestCode == 102 && resultCode == 102) {
            if (data != null) {
                Bundle b = data.getExtras();  //data为B中回传的Intent
                String result = b.getString("current_select_date");
                current_select_date = result;
                setInsuranceTime();
            }
        } else if (requestCode == 103 && resultCode == 102) {
            if (data != null) {
                Bundle b = data.getExtras();  //data为B中回传的Intent
                String result = b.getString("current_select_date");
                // Row times use the full timestamp format, so midnight is appended before storing.
                result += " 00:00:00";
                // starrSelectDatePositon was set by that row's time tap just before the picker
                // opened. The end time follows getStarrEndTime's rules for that row's day count.
                starrInsurances.get(starrSelectDatePositon).setStarrStartTime(result);
                starrInsurances.get(starrSelectDatePositon).setStarrEndTime(getStarrEndTime(result, starrInsurances.get(starrSelectDatePositon).getDay()));
                mStarrAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the bottom next bar are routed here; the other views have their
        // own listeners.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton://左上角返回
                onBackPressed();
                break;
            case R.id.bottom_next_linearLayout://下一步
                jumpNext();
                break;

            default:
                break;
        }
    }


    private void jumpNext() {
        // While a photo product exists, the user must have picked a photo option (or initPhoto
        // must have run); otherwise a toast asks for it.
        if (isSelectPhoto || photoProduct == null) {
            //是否购买照片
            if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                boolean isSelect = false;
                // Recounted from 0 on every tap; the field is read again by showMyDialog.
                count = 0;
                for (InsuranceDetail starr : starrInsurances) {
                    count += starr.getBuyCount();
                    if (starr.isChecked())
                        isSelect = true;
                }

                if (!isSelect) {
                    Toast_U.showToast(VisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_baoxian_type));
                    return;
                }
                // Rows redrawn more than once add the same item again, so entries are compared by
                // insurance id instead of being counted. A null entry or id stops with one error
                // toast, and two different ids stop with another.
                if (selectList.size() > 1) {
                    for (int z = 0; z < selectList.size(); z++) {
                        // For size 3 the pairs checked are (0,0), (0,1) and (1,0).
                        for (int n = 0; n < selectList.size() - z - 1; n++) {
                            if (selectList.get(z) == null || selectList.get(n) == null || selectList.get(z).getInsurance_id() == null || selectList.get(n).getInsurance_id() == null) {
                                Toast_U.showToast(mActivity, "系统出错，请重新选择！");
                                return;
                            }
                            if (!selectList.get(z).getInsurance_id().equals(selectList.get(n).getInsurance_id())) {
                                Toast_U.showToast(mActivity, "只能选择一种保险！");
                                return;
                            }
                        }
                    }
                }
                // Row 0 is the decline row. Any other choice needs at least one copy in total.
                if (!starrInsurances.get(0).isChecked() && count <= 0) {
                    Toast_U.showToast(VisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_goumaifenshu));
                    return;
                }

                // Example with travelerNum 2: a total of 3 copies stops here with the
                // maximum-copies toast.
                if (count > travelerNum) {
                    Toast_U.showToast(VisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_zuiduogoumai) + travelerNum + getString(R.string.visainsuranceactivity_fenbaoxian));
                    return;
                }

            } else {
                // For regular insurance, only an entry with an id but no name or product name
                // blocks. A null selection or the decline row (empty id) passes.
                if (insurance_select != null && !TextUtils.isEmpty(insurance_select.getInsurance_id()) && (TextUtils.isEmpty(insurance_select.getName()) || TextUtils.isEmpty(insurance_select.getProd_name()))) {
                    Toast_U.showToast(VisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_select_other));
                    return;
                }
            }

            // In this class the DataHolder flag is set true by the Starr decline row and false by
            // any other Starr row. When it is true, the buy-reminder dialog is shown instead of
            // moving on.
            if (!DataHolder.getInstance().getaBoolean()) {
                // The total is read from the displayed text, so it is already formatted.
                String totalPrice = bottom_next_money_textView.getText()
                        .toString();
                Intent intent = new Intent();
                intent.setClass(this, NewContactInfoActivityV2.class);
                // isDiffExpress switches the destination to the V3 contact screen.
                if (Constants.isDiffExpress) {
                    intent.setClass(this, NewContactInfoActivityV3.class);
                }
                // Bargain orders carry the activity product and packet ids forward.
                if (getIntent().getBooleanExtra("isBargin", false)) {//用户砍价下单
                    intent.putExtra("activity_product_id", getIntent().getStringExtra("activity_product_id"));
                    intent.putExtra("packetId", getIntent().getStringExtra("packetId"));
                }
                intent.putExtra("isBargin", getIntent().getBooleanExtra("isBargin", false));//用户砍价下单

                // Limit orders also carry the discounted total, read from the offer label, and the
                // activity id.
                if (getIntent().getBooleanExtra("isLimitOrder", false)) {    //限时抢购下单
                    intent.putExtra("activity_product_id", getIntent().getStringExtra("activity_product_id"));//限时抢购下单
                    intent.putExtra("packetId", getIntent().getStringExtra("packetId"));//限时抢购下单

                    intent.putExtra("limittotalPrice", bottom_next_offer_money_textView.getText()
                            .toString());//限时抢购下单
                    intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
                }
                intent.putExtra("isLimitOrder", getIntent().getBooleanExtra("isLimitOrder", false));//限时抢购下单

                intent.putExtra(Constants.key_is_postFree, getIntent().getStringExtra(Constants.key_is_postFree));
                intent.putExtra("citys", getIntent().getStringExtra("citys"));
                intent.putExtra(Constants.key_branch_id, getIntent().getStringExtra(Constants.key_branch_id));
                intent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));

                // Photo extras go along only while photos are being bought.
                if (photoEnable) {
                    intent.putExtra("photo_info", photoProduct);
                    intent.putExtra("photo_info_count", number_edit_text.getText()
                            .toString());
                }

                // Sent as it is, which may be null or unselected; its select flag travels with it.
                intent.putExtra("norvenia_card_info", norveNiaCardData);

                // The Starr list goes along only with a positive total copy count from the recount
                // above.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0 && count > 0) {
                    intent.putExtra("starr_info", starrInsurances);
                }

                intent.putExtra("visa_products_id", getIntent().getStringExtra("visa_products_id"));
                intent.putExtra("TravelerInfo", getIntent().getSerializableExtra("TravelerInfo"));
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
                intent.putExtra("packageInfo", getIntent().getSerializableExtra("packageInfo"));
                intent.putExtra("country_code", country_code);
                intent.putExtra("countryid", getIntent().getStringExtra("countryid"));
                intent.putExtra("country", getIntent().getStringExtra("country"));
                // May be null when nothing is selected, or after the Starr decline row.
                intent.putExtra("insurance_detail", insurance_select);
                intent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
                intent.putExtra("newzeland_package_item_id", getIntent().getStringExtra("newzeland_package_item_id"));
                intent.putExtra("insurance_start", current_select_date);
                intent.putExtra("delivery_channel", getIntent().getSerializableExtra("delivery_channel"));
                intent.putExtra("paper_visa", getIntent().getStringExtra("paper_visa"));
                intent.putExtra("norvenia_address", getIntent().getStringExtra("norvenia_address"));

                intent.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
                intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
                intent.putExtra(Constants.KEY_IS_EMBASSY_EXPRESS, getIntent().getStringExtra(Constants.KEY_IS_EMBASSY_EXPRESS));
                intent.putExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE, getIntent().getStringExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE));
                startActivity(intent);
            } else {
                //选择了不参保，提示是否购买保险
                showMyDialog();
            }

        } else {
            // Reached only while a photo product exists and no photo option has been picked.
            Toast_U.showToast(this, getString(R.string.visainsuranceactivity_zhengjianzhao));
        }
    }


    /**
     * Single-choice list of regular insurances. temp is the checked position, and when required is
     * "0" the last row is the local decline row.
     */
    private class InsuranceAdapter extends BaseAdapter {
        private ArrayList<InsuranceDetail> mData;
        /**
         * Starts at 1, so the second row is drawn checked, matching defaultSeleted. A value of -1
         * (setTemp on an item not in the list) also draws row 1 checked.
         */
        private int temp = 1;
        /**
         * True when the last row has a non-empty id, which means no local decline row was
         * appended.
         */
        private boolean isRequired = false;
        private boolean isOpen;
        private LayoutInflater mLayoutInflater;

        public InsuranceAdapter(Context mContext, ArrayList<InsuranceDetail> mData) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mData = mData;

            // Reads the last element, so an empty list throws; updateInsuranceAdpater only builds
            // the adapter when it has at least one row.
            int lastIndex = mData.size() - 1;
            InsuranceDetail mInsuranceDetail = mData.get(lastIndex);

            if (mInsuranceDetail != null && !TextUtils.isEmpty(mInsuranceDetail.getInsurance_id())) {
                isRequired = true;
            }
        }

        public void updateAdapter(ArrayList<InsuranceDetail> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        /**
         * 设置默认选中给定保险所在的item
         */
        private void setTemp(InsuranceDetail mInsuranceDetail) {
            // Uses indexOf, so an item missing from the list sets temp to -1.
            int defaltPosition = mData.indexOf(mInsuranceDetail);
            temp = defaltPosition;
            notifyDataSetChanged();
        }

        /**
         * 设置默认选中position行item
         */
        private void setTemp(int defaltPosition) {
            temp = defaltPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            // Caps the list at three rows until setOpen; updateInsuranceAdpater opens it right
            // after the data arrives.
            if (isOpen) {
                return mData.size();
            } else {
                return mData.size() <= 3 ? mData.size() : 3;
            }
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Notifies only on the first call; later calls change nothing.
         */
        public void setOpen() {
            if (!isOpen) {
                isOpen = true;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            InsuranceViewHolder mInsuranceViewHolder;

            if (convertView == null) {
                mInsuranceViewHolder = new InsuranceViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_insurance, parent, false);
                mInsuranceViewHolder.item_insurance_name_textview = (TextView) convertView.findViewById(R.id.item_insurance_name_textview);
                mInsuranceViewHolder.item_insurance_amt_textview = (TextView) convertView.findViewById(R.id.item_insurance_amt_textview);
                mInsuranceViewHolder.item_insurance_imageView = (ImageView) convertView.findViewById(R.id.item_insurance_imageView);
                convertView.setTag(mInsuranceViewHolder);
            } else {
                mInsuranceViewHolder = (InsuranceViewHolder) convertView.getTag();
            }

            // Leaves the price unset on the local decline row.
            if (position != mData.size() - 1 || isRequired) {
                mInsuranceViewHolder.item_insurance_amt_textview.setText(getString(R.string.money_mark) + String_U.cutLitle(mData.get(position).getPrice()));
            }
            mInsuranceViewHolder.item_insurance_name_textview.setText(mData.get(position).getProd_name());

            // The click handler later finds this image with findViewById(temp) or
            // v.findViewById(position), so the id must equal the row position.
            mInsuranceViewHolder.item_insurance_imageView.setId(position);
            mInsuranceViewHolder.item_insurance_imageView.setTag(position);
            // A temp of -1 draws row 1 checked; any other value draws only the temp row checked.
            if (temp == -1 && position == 1) {
                mInsuranceViewHolder.item_insurance_imageView.setImageResource(R.drawable.checkbox_photo_checked_true);
                mInsuranceViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
            } else if (temp != -1) {
                if (temp == position) {
                    mInsuranceViewHolder.item_insurance_imageView.setImageResource(R.drawable.checkbox_photo_checked_true);
                    mInsuranceViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                }
            } else {
                mInsuranceViewHolder.item_insurance_imageView.setImageResource(R.drawable.check_normal);
                mInsuranceViewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
            }

            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The decline row hides the amount, start-date and explanation footers and
                    // marks NoBuy. Any other row shows them again and sends its id to analytics.
                    if (position == mData.size() - 1 && !isRequired) {//最后一行为不参保
                        //显示无保险
                        insurance_total_amount_frameLayout.setVisibility(View.GONE);
                        insurance_startFrameLayout.setVisibility(View.GONE);
                        insurance_explainFrameLayout.setVisibility(View.GONE);
                        GoogleGTM_U.sendV3event("visa_buy", "insurance_id", "0", 0);
                        NoBuy = true;
                    } else {
                        insurance_total_amount_frameLayout.setVisibility(View.VISIBLE);
                        insurance_startFrameLayout.setVisibility(View.VISIBLE);
                        insurance_explainFrameLayout.setVisibility(View.VISIBLE);
                        if (position < mData.size() && mData.size() > 0) {
                            InsuranceDetail model = mData.get(position);
                            GoogleGTM_U.sendV3event("visa_buy", "insurance_id", model != null ? model.getInsurance_id() : "", 0);
                        }
                        NoBuy = false;
                    }
                    // The tapped item becomes insurance_select and the total is recomputed. For
                    // the decline row the price is "0", so the total is the order price plus card
                    // and photo.
                    setInsuranceAmount(mData.get(position));
                    // Unchecks the previous row by looking up its image through the position-based
                    // id.
                    if (temp != -1) {

                        ImageView mImageView = (ImageView) findViewById(temp);
                        if (mImageView != null) {
                            mImageView.setImageResource(R.drawable.check_normal);
                            LinearLayout mLinearLayout = (LinearLayout) mImageView.getParent();
                            Log_U.Log_v("", "ChildCount=" + mLinearLayout.getChildCount());
                            if (mLinearLayout != null) {
                                TextView insuranceTextView = (TextView) mLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                                insuranceTextView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                            }
                        }

                    } else {//首次进来，所以取第一行的
                        // With temp -1 it clears the image whose id is 0.
                        ImageView mImageView = (ImageView) findViewById(0);
                        if (mImageView != null) {
                            mImageView.setImageResource(R.drawable.check_normal);
                            LinearLayout mLinearLayout = (LinearLayout) mImageView.getParent();
                            Log_U.Log_v("", "ChildCount=" + mLinearLayout.getChildCount());
                            if (mLinearLayout != null) {
                                TextView insuranceTextView = (TextView) mLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                                insuranceTextView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                            }
                        }
                    }

                    // The tapped row's own image is found inside the row by its position id, then
                    // checked and recoloured.
                    ImageView mImageView = (ImageView) v.findViewById(position);
                    mImageView.setImageResource(R.drawable.checkbox_photo_checked_true);
                    TextView insuranceTextView = (TextView) v.findViewById(R.id.item_insurance_amt_textview);
                    insuranceTextView.setTextColor(getResources().getColor(R.color.price_text_color));
                    // Remembers the tapped row, so the next tap knows which image to clear.
                    temp = position;
                }


            });
            return convertView;
        }

    }

    /**
     * Caches one InsuranceAdapter row's views so recycled rows skip findViewById.
     */
    private static class InsuranceViewHolder {
        public TextView item_insurance_name_textview;
        public TextView item_insurance_amt_textview;
        public ImageView item_insurance_imageView;
    }

    /**
     * Caches one StarrAdapter row's views; starrCount and starrTime are the sections shown only
     * for checked rows.
     */
    static class StarrViewHolder {
        public ImageView lessImage, addImage;
        public LinearLayout starrMain, starrCount, starrTime;
        public CheckBox starr_check;
        public TextView item_starr_name, item_starr_price, number_edit_text, time_text;

    }

    /**
     * Lists Starr rows with row 0 as the decline entry. Checking a row gives it travelerNum copies
     * and clears the previous one. Each count change rewrites buyCount, whose watcher recomputes
     * the total.
     */
    private class StarrAdapter extends BaseAdapter {
        private ArrayList<InsuranceDetail> mData;
        /**
         * The activity's insurance_amount_textView, passed in so setAllCount can write the copy
         * total that the watcher reacts to.
         */
        private TextView buyCount;
        private LayoutInflater mLayoutInflater;
        private boolean isOpen;
        private Activity mActivity;

        public StarrAdapter(ArrayList<InsuranceDetail> mData, LayoutInflater mLayoutInflater, TextView buyCount, Activity mActivity) {
            this.mData = mData;
            this.mLayoutInflater = mLayoutInflater;
            this.buyCount = buyCount;
            this.mActivity = mActivity;
        }


        @Override
        public int getCount() {

            // Shows at most 14 rows until setOpen is called.
            return isOpen ? mData.size() : mData.size() <= 14 ? mData.size() : 14;
        }

        public void setOpen() {
            this.isOpen = true;
            notifyDataSetChanged();
        }

        @Override
        public InsuranceDetail getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            StarrViewHolder mStarrViewHolder;
            if (view == null) {
                mStarrViewHolder = new StarrViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_starr_insurance, viewGroup, false);
                mStarrViewHolder.starrMain = (LinearLayout) view.findViewById(R.id.starr_main);
                mStarrViewHolder.starrCount = (LinearLayout) view.findViewById(R.id.starr_count);
                mStarrViewHolder.starrTime = (LinearLayout) view.findViewById(R.id.starr_time);

                mStarrViewHolder.starr_check = (CheckBox) view.findViewById(R.id.starr_check);
                mStarrViewHolder.item_starr_name = (TextView) view.findViewById(R.id.item_starr_name);
                mStarrViewHolder.item_starr_price = (TextView) view.findViewById(R.id.item_starr_price);
                mStarrViewHolder.time_text = (TextView) view.findViewById(R.id.time_text);

                mStarrViewHolder.number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                mStarrViewHolder.lessImage = (ImageView) view.findViewById(R.id.lessImage);
                mStarrViewHolder.addImage = (ImageView) view.findViewById(R.id.addImage);

                view.setTag(mStarrViewHolder);
            } else {
                mStarrViewHolder = (StarrViewHolder) view.getTag();
            }
            // Row 0 is the decline entry. It uses the round check style, has no price, and its
            // count and time sections are always hidden.
            if (i == 0) {
                mStarrViewHolder.starr_check.setBackgroundResource(R.drawable.check_green_image_selecter);
                // Row 0 is given the last row's time and count text, though both sections stay
                // hidden for it.
                mStarrViewHolder.time_text.setText(getItem(mData.size() - 1).getStarrStartTime() + "-" + getItem(mData.size() - 1).getStarrEndTime());
                mStarrViewHolder.number_edit_text.setText(String.valueOf(getItem(mData.size() - 1).getBuyCount()));
                mStarrViewHolder.starr_check.setChecked(getItem(i).isChecked());
                mStarrViewHolder.item_starr_name.setText(getItem(i).getName());
                mStarrViewHolder.item_starr_price.setText("");
                mStarrViewHolder.starrCount.setVisibility(View.GONE);
                mStarrViewHolder.starrTime.setVisibility(View.GONE);
            } else {
                mStarrViewHolder.starr_check.setBackgroundResource(R.drawable.check_rect_image_selecter);
                mStarrViewHolder.time_text.setText(getItem(i).getStarrStartTime() + "-" + getItem(i).getStarrEndTime());
                mStarrViewHolder.number_edit_text.setText(String.valueOf(getItem(i).getBuyCount()));
                mStarrViewHolder.starr_check.setChecked(getItem(i).isChecked());
                mStarrViewHolder.item_starr_name.setText(getItem(i).getName());
                mStarrViewHolder.item_starr_price.setText("¥" + getItem(i).getPrice());
                mStarrViewHolder.starrCount.setVisibility(getItem(i).isChecked() ? View.VISIBLE : View.GONE);
                // The time section appears only for a checked row, and only for Schengen or TW
                // orders.
                mStarrViewHolder.starrTime.setVisibility(isShengen || String_U.equal(country_code, "TW") ? (getItem(i).isChecked() ? View.VISIBLE : View.GONE) : View.GONE);
            }
            // Records which row was tapped, then opens the date picker with request code 103. The
            // earliest day passed is 1 and urgent handling is 0.
            mStarrViewHolder.starrTime.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setStarrTimeSelectPosition(i);
                    Intent vintent = new Intent(VisaInsuranceActivity.this, VisaSelcetNewActivity.class); //目的Activity
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    vintent.putExtra("no_handle_days", 1);
                    vintent.putExtra("urgent_handle_days", 0);

                    // Latest pickable date: one year ahead, back one month, then the last day of
                    // that month. From any day in month M it gives the last day of month M − 1
                    // next year.
                    Calendar ca = Calendar.getInstance();
                    ca.add(Calendar.YEAR, 1);
                    ca.add(Calendar.MONTH, -1);
                    ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
                    vintent.putExtra("endDateStr", df.format(ca.getTime()));
                    startActivityForResult(vintent, 103);
                }
            });
            // Example with travelerNum 2: a count of 2 disables plus, a count of 0 disables minus,
            // and a count of 1 enables both.
            if (getItem(i).getBuyCount() >= travelerNum) {
                mStarrViewHolder.addImage.setEnabled(false);
                mStarrViewHolder.lessImage.setEnabled(true);
            } else if (getItem(i).getBuyCount() <= 0) {
                mStarrViewHolder.lessImage.setEnabled(false);
                mStarrViewHolder.addImage.setEnabled(true);
            } else {
                mStarrViewHolder.lessImage.setEnabled(true);
                mStarrViewHolder.addImage.setEnabled(true);
            }
            // Both steppers are hidden on every row, so their enabled state and listeners matter
            // only if these visibility lines change.
            mStarrViewHolder.addImage.setVisibility(View.GONE);
            mStarrViewHolder.lessImage.setVisibility(View.GONE);
            mStarrViewHolder.lessImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap rewrites the total through setAllCount, whose text change reruns
                    // setStarrAmount.
                    getItem(i).setBuyCount(getItem(i).getBuyCount() - 1);
                    setAllCount();
                    notifyDataSetChanged();

                }
            });
            mStarrViewHolder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getItem(i).setBuyCount(getItem(i).getBuyCount() + 1);
                    setAllCount();
                    notifyDataSetChanged();

                }
            });
            mStarrViewHolder.starrMain.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing first lets the redraw triggered by onStarrClick rebuild selectList
                    // from the rows drawn checked.
                    selectList.clear();

                    onStarrClick(i);

                }
            });
            mStarrViewHolder.starr_check.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectList.clear();

                    onStarrClick(i);

                }
            });
            // Drawing a checked row makes it insurance_select and refreshes the start-date text,
            // so the selection follows whatever the last redraw showed checked.
            if(getItem(i).isChecked()) {
                insurance_select =getItem(i);
                setInsuranceTime();
            }
            if (mStarrViewHolder.starr_check.isChecked()) {
                selectList.add(getItem(i));
            }

            // Left unchanged for unchecked rows, so after a row is unchecked it still points there
            // and a second tap on it toggles it back.
            if (getItem(i).isChecked()) {
                tempPosition = i;
            }


            return view;
        }

        /**
         * 设置默认选中position行item
         */
        public void setDefault(int defaltPosition) {
            for (int i = 0; i < mData.size(); i++) {
                if (defaltPosition == i) {
                    mData.get(i).setChecked(true);
                    mData.get(i).setBuyCount(travelerNum);
                    selectList.add(mData.get(mData.size() - 1));
                } else {
                    mData.get(i).setChecked(false);
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * Applies a tap on Starr row i to the check flags, buy counts, insurance_select and the
         * DataHolder flag, then redraws.
         */
        public void onStarrClick(int i) {

            // Choosing decline clears insurance_select and marks the flag that makes jumpNext show
            // the buy-reminder dialog.
            if (i == 0) {
                DataHolder.getInstance().setaBoolean(true);
                insurance_select = null;
                if (mData.get(i).isChecked()) {
                    mData.get(i).setChecked(true);
                    notifyDataSetChanged();
                } else {
                    // When decline was not checked, every row loses its check and copies before
                    // row 0 is checked, so the total drops to the order price plus card and photo.
                    if (!mData.get(0).isChecked()) {
                        for (InsuranceDetail data : mData) {
                            data.setChecked(false);
                            data.setBuyCount(0);
                        }
                        mData.get(i).setChecked(true);
                        setAllCount();
                        notifyDataSetChanged();
                    }
                }

            } else {
                // Any insurance row clears the decline flag and unchecks row 0 before the toggle
                // or switch below.
                DataHolder.getInstance().setaBoolean(false);
                mData.get(0).setChecked(false);
                notifyDataSetChanged();
                // Re-tapping the same row toggles it. Example with travelerNum 2: the first re-tap
                // unchecks it with 0 copies, and the next checks it again with 2.
                if (tempPosition == i) {
                    mData.get(i).setChecked(!mData.get(i).isChecked());
                    if (!mData.get(i).isChecked()) {
                        mData.get(i).setBuyCount(0);
                        setAllCount();
                    } else {
                        mData.get(i).setBuyCount(travelerNum);
                        setAllCount();
                    }
                } else {
                    // Switching rows checks the new one with travelerNum copies, unchecks the old
                    // one at tempPosition with 0 copies, and makes the new one insurance_select.
                    mData.get(i).setChecked(true);
                    if (tempPosition != -1) {
                        mData.get(tempPosition).setChecked(false);
                        mData.get(tempPosition).setBuyCount(0);
                    }

                    mData.get(i).setBuyCount(travelerNum);
                    insurance_select = mData.get(i);
                    setAllCount();
                }
                notifyDataSetChanged();


            }

        }

        /**
         * Sums the buy counts over starrInsurances and writes the sum with the copy suffix into
         * buyCount. Example: counts 0, 0 and 2 give 2 followed by the suffix, and that text change
         * triggers setStarrAmount through the watcher.
         */
        private void setAllCount() {
            int count = 0;
            for (InsuranceDetail starr : starrInsurances) {
                count += starr.getBuyCount();
            }

            buyCount.setText(count + getString(R.string.visainsuranceactivity_fen));
        }
    }

    /**
     * 更新保险列表
     */
    private void updateInsuranceAdpater(InsuranceInfoResponseData mInsuranceInfoResponseData) {
        // A null payload only shows the failure toast and leaves the list untouched.
        if (mInsuranceInfoResponseData == null) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        } else {
            // The list is read before it is checked for null.
            ArrayList<InsuranceDetail> lnsurancesList = mInsuranceInfoResponseData.getInsurances();
            int size = lnsurancesList.size();
            ArrayList<InsuranceDetail> datas = new ArrayList<>();
            if (lnsurancesList != null) {
                List<String> taiWanInsuranceIdList = Arrays.asList(taiWanInsuranceIdArray);
                // TW keeps only non-null entries and never gets a decline row. Other countries
                // keep every entry and, when required is "0", append the decline row after the
                // last one.
                for (int i = 0; i < size; i++) {
                    if (String_U.equal(country_code, "TW")) {
                        InsuranceDetail insuranceDetail = lnsurancesList.get(i);
                        if (insuranceDetail != null) {
                            datas.add(lnsurancesList.get(i));
                        }
                    } else {
                        datas.add(lnsurancesList.get(i));
                        // Example: two server entries with required "0" give three rows; row 2 is
                        // the local decline row with price "0" and an empty id, so isRequired is
                        // false.
                        if (i == size - 1 && String_U.equal(mInsuranceInfoResponseData.getRequired(), "0")) {//如果不需要保险
                            InsuranceDetail mInsuranceDetail = new InsuranceDetail();
                            mInsuranceDetail.setProd_name(getString(R.string.visainsuranceactivity_bucanbao));
                            mInsuranceDetail.setPrice("0");
                            mInsuranceDetail.setInsurance_id("");
                            datas.add(mInsuranceDetail);
                        }
                    }
                }
            }

            // With no rows, nothing is shown or selected.
            if (datas == null || datas.size() == 0) {

            } else {
                // On the first call no adapter is set yet, so getAdapter returns null and a new
                // InsuranceAdapter is installed; otherwise the existing one gets the new list.
                mAdapter = (InsuranceAdapter) insurance_listview.getAdapter();
                if (mAdapter == null) {
                    insurance_listview.setAdapter(mAdapter = new InsuranceAdapter(this, datas));
                } else {
                    mAdapter.updateAdapter(datas);
                }

                // Reads index 1 of the raw server list, or index 0 when it holds a single entry.
                // It matches the adapter's default checked row.
                defaultSeleted = lnsurancesList.get(lnsurancesList.size() > 1 ? 1 : 0);
                // Makes the default entry insurance_select and shows its total and coverage range.
                setInsuranceAmount(defaultSeleted);

                insurance_more_tip.setTextColor(Color.parseColor("#999999"));

                // The regular path opens the full list, then moves the check mark to
                // insurance_select's index in the adapter list.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                    mStarrAdapter.setOpen();

                } else {
                    mAdapter.setOpen();
                    mAdapter.setTemp(insurance_select);
                }
            }
        }
    }

    /**
     * 设置保险金额
     */
    private void setInsuranceAmount(InsuranceDetail meInsuranceDetail) {
        // A null argument keeps the current insurance_select, which lets the photo and card
        // handlers recompute without changing the insurance.
        if (meInsuranceDetail != null) {
            insurance_select = meInsuranceDetail;
        }
        // A missing price counts as 0, so the decline row and an empty selection add nothing.
        String price = "0";
        if (insurance_select != null && insurance_select.getPrice() != null) {
            price = insurance_select.getPrice();
        }
        String s = "￥" + price + "x" + travelerNum + getString(R.string.visainsuranceactivity_fen);

        // In Starr mode this text change fires the watcher, which reruns setStarrAmount.
        insurance_amount_textView.setText(travelerNum + getString(R.string.visainsuranceactivity_fen));

        // The totalPrice extra is the order price before add-ons; parseFloat throws if it is
        // missing.
        String orderPrice = (String) getIntent().getSerializableExtra("totalPrice");

        // Example: order 500, insurance 30, 2 travelers, selected card 20 and 1 photo at 35 give
        // 500 + 60 + 40 + 35 = 635, formatted as 635.00 before String_U.cutLitle.
        float insuranceAmount = Float.parseFloat(price) * travelerNum;
        float totalPrice = Float.parseFloat(orderPrice) + insuranceAmount;

        if (norveNiaCardData != null && norveNiaCardData.isSelect()) {
            totalPrice += Float.parseFloat(norveNiaCardData.getPrice()) * travelerNum;
        }

        if (photoEnable) {
            totalPrice += Float.parseFloat(photoProduct.getPrice()) * Integer.valueOf(number_edit_text.getText().toString());
        }

        // Limit orders start from the limittotalPrice extra, add the same extras, and show that
        // figure as the offer. The regular total is shown struck through as the original price.
        if (getIntent().getBooleanExtra("isLimitOrder", false)) {
            ll_offer_money.setVisibility(View.VISIBLE);

            String limitOrderPrice = getIntent().getStringExtra("limittotalPrice");
            float limitTotalPrice = Float.parseFloat(limitOrderPrice) + insuranceAmount;
            if (photoEnable) {
                limitTotalPrice += Float.parseFloat(photoProduct.getPrice()) * Integer.valueOf(number_edit_text.getText().toString());
            }

            if (norveNiaCardData != null && norveNiaCardData.isSelect()) {
                limitTotalPrice += Float.parseFloat(norveNiaCardData.getPrice()) * travelerNum;
            }

            bottom_next_offer_money_textView.setText(String_U.cutLitle(String.format("%.2f", limitTotalPrice)));

            bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
            // setFlags replaces the paint's whole flag set with strike-through only.
            bottom_next_money_textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bottom_next_money_textView_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bottom_next_money_textView_title.setText(getString(R.string.original_cost_with) + getString(R.string.money_mark));
        } else {
            // Outside limit orders the offer line hides and the total gets the plain title and a
            // 20sp size.
            ll_offer_money.setVisibility(View.GONE);
            bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all) + getString(R.string.money_mark));
            bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
            bottom_next_money_textView.setTextSize(20f);
        }
        // Refreshes the coverage range, since insurance_select may have changed.
        setInsuranceTime();
    }


    /**
     * Same total as setInsuranceAmount, but the insurance part is the sum of price times buy count
     * over every Starr row instead of one price times travelerNum.
     */
    private void setStarrAmount() {
        String orderPrice = (String) getIntent().getSerializableExtra("totalPrice");
        float totalPrice = Float.parseFloat(orderPrice);
        if (starrInsurances != null) {
            // Row 0 has no price, so it adds 0. Example: a row priced 50 with 2 copies adds 100.
            for (InsuranceDetail starrDetail : starrInsurances) {
                String price1 = "0";
                if (starrDetail.getPrice() != null) {
                    price1 = starrDetail.getPrice();
                }

                if (!TextUtils.isEmpty(price1))
                    totalPrice += Float.valueOf(price1) * starrDetail.getBuyCount();
            }
        }

        if (norveNiaCardData != null && norveNiaCardData.isSelect()) {
            totalPrice += Float.parseFloat(norveNiaCardData.getPrice()) * travelerNum;
        }

        if (photoEnable) {
            totalPrice += Float.parseFloat(photoProduct.getPrice()) * Integer.valueOf(number_edit_text.getText().toString());
        }

        // The limit-order branch repeats the Starr, card and photo sums on top of limittotalPrice
        // and strikes through the regular total.
        if (getIntent().getBooleanExtra("isLimitOrder", false)) {
            ll_offer_money.setVisibility(View.VISIBLE);
            String limitOrderPrice = getIntent().getStringExtra("limittotalPrice");
            float limitTotalPrice = Float.parseFloat(limitOrderPrice);
            if (starrInsurances != null) {
                for (InsuranceDetail starrDetail : starrInsurances) {
                    String price1 = "0";
                    if (starrDetail.getPrice() != null) {
                        price1 = starrDetail.getPrice();
                    }

                    if (!TextUtils.isEmpty(price1))
                        limitTotalPrice += Float.valueOf(price1) * starrDetail.getBuyCount();
                }
            }

            if (norveNiaCardData != null && norveNiaCardData.isSelect()) {
                limitTotalPrice += Float.parseFloat(norveNiaCardData.getPrice()) * travelerNum;
            }

            if (photoEnable) {
                limitTotalPrice += Float.parseFloat(photoProduct.getPrice()) * Integer.valueOf(number_edit_text.getText().toString());
            }
            bottom_next_offer_money_textView.setText(String_U.cutLitle(String.format("%.2f", limitTotalPrice)));

            bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
            bottom_next_money_textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bottom_next_money_textView_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bottom_next_money_textView_title.setText(getString(R.string.original_cost_with) + getString(R.string.money_mark));
        } else {
            ll_offer_money.setVisibility(View.GONE);
            bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all) + getString(R.string.money_mark));
            bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
            bottom_next_money_textView.setTextSize(20f);
        }
    }

    /**
     * 获取星耀保险结束时间
     */
    private String getStarrEndTime(String startTime, String days) {

        // Schengen or TW rows run for their own day count. Other rows with a day count other than
        // 90 or 183 run 100 days whatever their value. Both groups give 90 and 183 a full year.
        if (isShengen || String_U.equal(country_code, "TW")) {
            // Day counts of 90 or 183 get one year of cover.
            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                try {
                    Date startDate = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // One year minus one second, so cover starting at midnight ends at 23:59:59 on
                    // the day before the same date next year.
                    calendar.add(Calendar.YEAR, 1);// 年份，添加一年时间
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date startDate = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Example: a day count of 30 from midnight ends at 23:59:59 on day 30 of the
                    // cover.
                    calendar.add(Calendar.DATE, Integer.valueOf(days));// 添加保险天数
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                try {
                    Date startDate = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    calendar.add(Calendar.YEAR, 1);// 年份，添加一年时间
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date startDate = mSimpleDateFormat.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Fixed 100 days minus one second, ending at 23:59:59 on day 100.
                    calendar.add(Calendar.DATE, 100);// 添加100天
                    calendar.add(Calendar.SECOND, -1);
                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the start time fails to parse.
        return "";

    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every reply dismisses the progress dialog, including replies that arrive before the
        // other requests finish.
        dismissDialog();
        //获取保险
        if (responseVo instanceof GetInsuranceInfoResponseVo) {
            // The regular insurance reply counts toward interfacePass even when its code is not
            // 100000.
            interfacePass++;
            GetInsuranceInfoResponseVo mGetInsuranceInfoResponseVo = (GetInsuranceInfoResponseVo) responseVo;
            if (mGetInsuranceInfoResponseVo.getCode() == 100000) {
                // A required value of "1" is treated as Schengen and picks the required hint text;
                // TW always gets its own hint.
                isShengen = mGetInsuranceInfoResponseVo.getData().getRequired().equals("1") ? true : false;
                if (String_U.equal(country_code, "TW")) {
                    insurance_hint_textView.setText(R.string.visainsuranceactivity_yiminju);
                } else {
                    insurance_hint_textView.setText(isShengen ? R.string.insurance_hint_required : R.string.insurance_hint_no_required);
                }

                InsuranceInfoResponseData data = mGetInsuranceInfoResponseVo.getData();

                // With no insurances, insurance_linearLayout is emptied and given only the photo
                // and card headers.
                if (data == null || data.getInsurances() == null || data.getInsurances().size() == 0) {
                    insurance_linearLayout.removeAllViews();
                    insurance_linearLayout.addView(photoHeader);
                    insurance_linearLayout.addView(cardHeader);
                } else {
                    if (data != null && data.getInsurances() != null && data.getInsurances().size() > 0) {
                        // A non-empty regular list counts as something to buy.
                        noCount++;
                    }

                    updateInsuranceAdpater(data);
                }
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }

        } else if (responseVo != null && responseVo instanceof GetDefaultInsuranceByProdIDResponseVo) {
            GetDefaultInsuranceByProdIDResponseData data = ((GetDefaultInsuranceByProdIDResponseVo) responseVo).getData();
            mInsuranceId = data.getInsurance_id();


        } else if (responseVo instanceof StarrInsuranceResponseVo) {
            // The Starr reply always counts toward requestCount. It counts toward interfacePass
            // only when it has insurances, because otherwise the regular request it sends will be
            // counted instead.
            requestCount++;
            StarrInsuranceResponseVo starrInsuranceResponseVo = (StarrInsuranceResponseVo) responseVo;
            if (starrInsuranceResponseVo.getCode() == 100000) {
                StarrInsuranceData starrInsuranceData = starrInsuranceResponseVo.getData();
                if (starrInsuranceData != null && starrInsuranceData.getInsurances() != null && starrInsuranceData.getInsurances().size() >= 1) {
                    noCount++;
                    interfacePass++;
                    // Starr mode drops the regular hint footer.
                    insurance_listview.removeFooterView(list_header_insurance);
                    // The Schengen flag comes from is_schengen here; TW orders get their own
                    // explanation text.
                    isShengen = starrInsuranceData.getIs_schengen() == 1 ? true : false;
                    if (String_U.equal(country_code, "TW")) {
                        explain_starr.setText(R.string.insurance_starr_taiwan);
                    } else {
                        explain_starr.setText(isShengen ? R.string.insurance_starr_shengen : R.string.insurance_pinganzhecai);
                    }
                    // Builds a fresh list with the local decline row first, then the server rows.
                    starrInsurances = new ArrayList<>();
                    InsuranceDetail mInsuranceDetail = new InsuranceDetail();
                    mInsuranceDetail.setName(getString(R.string.visainsuranceactivity_bucanbao_fengxian));
                    starrInsurances.add(mInsuranceDetail);

                    starrInsurances.addAll(starrInsuranceData.getInsurances());
                    // Rows without a day count (row 0 among them) get no times. The others start
                    // at the travel date at midnight and end per getStarrEndTime.
                    for (InsuranceDetail date : starrInsurances) {
                        if (TextUtils.isEmpty(date.getDay())) {

                        } else {
                            date.setStarrStartTime(starrDefaultStartTime);
                            date.setStarrEndTime(getStarrEndTime(starrDefaultStartTime, date.getDay()));
                        }
                    }
                    // The copy-count text becomes the trigger for recomputing the Starr total.
                    // Each text change, from setAllCount or setInsuranceAmount, reruns
                    // setStarrAmount.
                    insurance_amount_textView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            int count = 0;
                            try {
                                // Takes the number before the first occurrence of the copy suffix;
                                // a non-numeric prefix leaves count at 0.
                                count = Integer.valueOf(editable.toString().substring(0, editable.toString().indexOf(getString(R.string.visainsuranceactivity_fen))));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // More copies than travelers only shows a toast here; jumpNext is what
                            // blocks moving on.
                            if (count > travelerNum) {
                                Toast_U.showToast(VisaInsuranceActivity.this, getString(R.string.visainsuranceactivity_zuiduogoumai) + travelerNum + getString(R.string.visainsuranceactivity_fenbaoxian));
                            }
                            setStarrAmount();
                        }
                    });
                    // With fewer than 13 rows, the decline row included, the more tip is made
                    // invisible.
                    if (starrInsurances.size() < 13) {
                        insurance_more_tip.setVisibility(View.INVISIBLE);
                    }
                    // Installs StarrAdapter on the list and shows the initial total.
                    updateStarrAdapter(starrInsurances);
                    setStarrAmount();
                } else {
                    // An empty Starr list drops the Starr explanation footer and falls back to the
                    // regular insurance request, which counts the insurance stream when it
                    // answers.
                    insurance_listview.removeFooterView(insurance_explain_starr);
                    getInsuranceData();
                }
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        } else if (responseVo instanceof HallPhotoResponseVo) {
            // The photo reply always counts toward interfacePass, whatever its code.
            interfacePass++;
            HallPhotoResponseVo mHallPhotoResponseVo = (HallPhotoResponseVo) responseVo;
            if (mHallPhotoResponseVo.getCode() == 100000) {
                if (mHallPhotoResponseVo.getData().getProductlist().size() > 0) {//如果有照片，默认选中
                    for (HallPhotoResponseVo.DataBean.ProductlistBean bean : mHallPhotoResponseVo.getData().getProductlist()) {
                        // Only a type 90 product is offered as photos. It turns photo buying on,
                        // counts toward both requestCount and noCount, and wires the description
                        // link to this product.
                        if (bean.getType() == 90) {
                            requestCount++;
                            noCount++;
                            photoProduct = bean;
                            photoEnable = true;//照片
                            photo_price_text.setText("￥" + photoProduct.getPrice());
                            photo_layout.findViewById(R.id.description).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(VisaInsuranceActivity.this, ExplainActivity.class);
                                    intent.putExtra("from", getString(R.string.visainsuranceactivity_service_xiangqing));
                                    intent.putExtra("insurance_content", photoProduct.getDesc());
                                    startActivity(intent);
                                }
                            });
                            // Returning leaves onResponse entirely, so the initPhoto and
                            // completion checks below do not run for this reply.
                            return;
                        }
                    }
                    // Without a type 90 product the photo section hides.
                    photo_layout.setVisibility(View.GONE);
                } else {
                    photo_layout.setVisibility(View.GONE);
                }
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        } else if (responseVo instanceof HallNorveNiaCardResponseVo) {
            // The card reply counts toward both interfacePass and requestCount, whatever its code.
            interfacePass++;
            requestCount++;
            HallNorveNiaCardResponseVo hallNorveNiaCardResponseVo = (HallNorveNiaCardResponseVo) responseVo;
            if (hallNorveNiaCardResponseVo.getCode() == 100000) {
                // A card with an id is offered and starts selected, so its price times travelerNum
                // is in the total from the first recompute.
                if ((hallNorveNiaCardResponseVo.getData() != null) && (hallNorveNiaCardResponseVo.getData().getId() != null)) {
                    noCount++;
                    norveNiaCardData = hallNorveNiaCardResponseVo.getData();
                    norveNiaCardData.setSelect(true);
                    tv_card_name.setText(norveNiaCardData.getTitle());
                    tv_card_num.setText(getIntent().getStringExtra("traveler_count") + "份");
                    tv_card_price.setText("￥" + norveNiaCardData.getPrice());
                } else {
                    // A reply without a card hides the card section.
                    card_layout.setVisibility(View.GONE);
                }
            } else {
                card_layout.setVisibility(View.GONE);
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        }
        // Uses ">=" so initPhoto runs again on every later return once a photo product exists. It
        // turns photo buying on for all travelers, and any exception from it is discarded.
        if (requestCount >= 3 && photoProduct != null) {
            try {
                initPhoto();
            } catch (Exception e) {
            }
        }

        // Runs when the third stream is counted. With nothing to buy it computes the total, moves
        // on through jumpNext and closes this screen; otherwise it refreshes the total for the
        // active mode.
        if (interfacePass == 3) {
            //没有可购买的保险、照片和卡片
            if (noCount <= 0) {
                setStarrAmount();
                jumpNext();
                this.finish();
            } else {
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0) {
                    setStarrAmount();
                } else {
                    setInsuranceAmount(null);
                }
            }
        }
    }


    /**
     * Discounted price line, shown only for limit orders.
     */
    private LinearLayout ll_offer_money;
    /**
     * Hint footer holding insurance_hint_textView; the Starr reply removes it from the list.
     */
    private View list_header_insurance;

    /**
     * When mInsuranceId names a Starr row, that row becomes the default through setDefault and
     * every other row loses its check and copies.
     */
    private void setDefaultInsurance() {
        if (isInList()) {
            for (int i = 0; i < starrInsurances.size(); i++) {
                InsuranceDetail insuranceDetail = starrInsurances.get(i);
                if (insuranceDetail != null) {
                    if (TextUtils.equals(mInsuranceId, insuranceDetail.getInsurance_id())) {//默认选中保险
                        if (mStarrAdapter != null) {
                            mStarrAdapter.setDefault(i);
                        }
                    } else {
                        insuranceDetail.setBuyCount(0);
                        insuranceDetail.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * True only when mInsuranceId is non-empty and some non-null Starr row has that id.
     */
    private boolean isInList() {

        if (!TextUtils.isEmpty(mInsuranceId) && starrInsurances != null && starrInsurances.size() > 0) {
            for (int i = 0; i < starrInsurances.size(); i++) {
                InsuranceDetail insuranceDetail = starrInsurances.get(i);
                if (insuranceDetail != null) {
                    if (TextUtils.equals(mInsuranceId, insuranceDetail.getInsurance_id())) {//默认选中保险
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Builds the adapter only once, so a later call reinstalls the adapter that still holds the
     * first list.
     */
    private void updateStarrAdapter(ArrayList<InsuranceDetail> starrInsurances) {
        if (mStarrAdapter == null) {
            mStarrAdapter = new StarrAdapter(starrInsurances, getLayoutInflater(), insurance_amount_textView, VisaInsuranceActivity.this);
        }

        insurance_listview.setAdapter(mStarrAdapter);

    }

    /**
     * Sets up photo buying for every traveler: the count becomes travelerNum, minus is enabled and
     * plus disabled, and the photo choice counts as made for jumpNext.
     */
    private void initPhoto() {
        isSelectPhoto = true;
        // Example with travelerNum 2: the count is set to 2, so only minus is usable.
        mLessImage.setEnabled(true);
        mAddImage.setEnabled(false);
        photo_price.setVisibility(View.VISIBLE);
        photo_count.setVisibility(View.VISIBLE);
        mHasPhotoImg.setImageResource(R.drawable.check_normal);
        mNoPhotoImg.setImageResource(R.drawable.checkbox_photo_checked_true);
        photoEnable = true;
        has_photo_tip.setVisibility(View.GONE);
        number_edit_text.setText(String.valueOf(travelerNum));
        // Both totals are recomputed; setInsuranceAmount runs last, so its figure is the one left
        // on screen.
        setStarrAmount();
        setInsuranceAmount(null);
    }


    /**
     * Shows the failure toast and counts the failed stream in both counters, so the completion
     * check in onResponse can still be reached on a later reply.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
        if (responseVo instanceof StarrInsuranceResponseVo) {
            requestCount++;
            interfacePass++;
        } else if (responseVo instanceof HallPhotoResponseVo) {
            interfacePass++;
            requestCount++;
        } else if (responseVo instanceof GetInsuranceInfoResponseVo) {
            requestCount++;
            interfacePass++;
        } else if (responseVo instanceof HallNorveNiaCardResponseVo) {
            requestCount++;
            interfacePass++;
            // A failed card request also hides the card section.
            card_layout.setVisibility(View.GONE);


        }

    }

    /**
     * 给全局变量starrSelectDatePositon赋值
     */
    private void setStarrTimeSelectPosition(int position) {
        // Must be called before the row's date picker opens, because onActivityResult writes the
        // result into this row.
        this.starrSelectDatePositon = position;
    }

    /**
     * Buy-reminder dialog shown when the Starr decline row is active. The left button moves on
     * with the same extras as jumpNext, and the right button only closes the dialog.
     */
    private void showMyDialog() {
        final MyDialog myDialog = new MyDialog(this,
                R.style.MyDialog);
        myDialog.show();
        // The content layout is set after show, and its views are looked up from it below.
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        ((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView))
                .setText("旅行保险将为您的出行带来更多的安全保障，示例旅行建议您立即购买。");
        ((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button))
                .setText("放弃");
        ((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button))
                .setText("马上购买");
        // Moving on builds the same contact-screen Intent as jumpNext, with the total read from
        // the displayed text.
        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                myDialog.dismiss();

                String totalPrice = bottom_next_money_textView.getText()
                        .toString();
                Intent intent = new Intent();
                intent.setClass(VisaInsuranceActivity.this, NewContactInfoActivityV2.class);
                if (Constants.isDiffExpress) {
                    intent.setClass(VisaInsuranceActivity.this, NewContactInfoActivityV3.class);
                }
                if (getIntent().getBooleanExtra("isBargin", false)) {//用户砍价下单
                    intent.putExtra("activity_product_id", getIntent().getStringExtra("activity_product_id"));
                    intent.putExtra("packetId", getIntent().getStringExtra("packetId"));
                }
                intent.putExtra("isBargin", getIntent().getBooleanExtra("isBargin", false));//用户砍价下单

                if (getIntent().getBooleanExtra("isLimitOrder", false)) {    //限时抢购下单
                    intent.putExtra("activity_product_id", getIntent().getStringExtra("activity_product_id"));//限时抢购下单
                    intent.putExtra("packetId", getIntent().getStringExtra("packetId"));//限时抢购下单

                    intent.putExtra("limittotalPrice", bottom_next_offer_money_textView.getText()
                            .toString());//限时抢购下单
                    intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
                }
                intent.putExtra("isLimitOrder", getIntent().getBooleanExtra("isLimitOrder", false));//限时抢购下单

                intent.putExtra(Constants.key_is_postFree, getIntent().getStringExtra(Constants.key_is_postFree));
                intent.putExtra("citys", getIntent().getStringExtra("citys"));
                intent.putExtra(Constants.key_branch_id, getIntent().getStringExtra(Constants.key_branch_id));
                intent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));

                if (photoEnable) {
                    intent.putExtra("photo_info", photoProduct);
                    intent.putExtra("photo_info_count", number_edit_text.getText()
                            .toString());
                }

                intent.putExtra("norvenia_card_info", norveNiaCardData);

                // Uses the count that jumpNext computed just before opening this dialog.
                if (Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0 && count > 0) {
                    intent.putExtra("starr_info", starrInsurances);
                }

                intent.putExtra("visa_products_id", getIntent().getStringExtra("visa_products_id"));
                intent.putExtra("TravelerInfo", getIntent().getSerializableExtra("TravelerInfo"));
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
                intent.putExtra("packageInfo", getIntent().getSerializableExtra("packageInfo"));
                intent.putExtra("country_code", country_code);
                intent.putExtra("countryid", getIntent().getStringExtra("countryid"));
                intent.putExtra("country", getIntent().getStringExtra("country"));
                intent.putExtra("insurance_detail", insurance_select);
                intent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
                intent.putExtra("newzeland_package_item_id", getIntent().getStringExtra("newzeland_package_item_id"));
                intent.putExtra("insurance_start", current_select_date);
                intent.putExtra("delivery_channel", getIntent().getSerializableExtra("delivery_channel"));
                intent.putExtra("paper_visa", getIntent().getStringExtra("paper_visa"));
                intent.putExtra("norvenia_address", getIntent().getStringExtra("norvenia_address"));

                intent.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
                intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
                intent.putExtra(Constants.KEY_IS_EMBASSY_EXPRESS, getIntent().getStringExtra(Constants.KEY_IS_EMBASSY_EXPRESS));
                intent.putExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE, getIntent().getStringExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE));
                startActivity(intent);
            }
        });
        // Closing lets the user pick an insurance before tapping next again.
        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                myDialog.dismiss();
            }
        });
    }


}
