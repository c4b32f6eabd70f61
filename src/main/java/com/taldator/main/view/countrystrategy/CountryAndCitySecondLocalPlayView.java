/*
 * Fills up to eight fixed slots of an inflated layout, each with a container, a caption and an
 * icon, from product tag data for either a country page or a city page. setData stores the country
 * or city context, picks the label, and applyData hands that slot's views to three helpers.
 * addOnClickListener sizes and shows the slot and attaches a click handler that first sends an
 * analytics event chosen by label, tag and isCountry, then starts an activity chosen by label.
 * setText and setImageResource show the caption and an icon keyed on the same label string. The
 * click handlers read the shared fields tag, isCountry, mCountry and mCity when clicked, so the
 * latest setTa and setData calls decide what every slot does.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.response.GetLocalPlayProductListResponseData;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

/**
 * Slot views come from R.layout.view_country_city_second_local_play, inflated into this view. Only
 * slots that receive data are set VISIBLE, so a slot that is never filled keeps the visibility the
 * layout gives it.
 */
public class CountryAndCitySecondLocalPlayView extends LinearLayout {
    /**
     * Set through setTa. The value "home" moves events for some labels to the chief_outbound
     * category. It starts as the empty string, so by default every event takes the isCountry
     * branches.
     */
    private String tag ="";
    private View mRootView;
    private Country mCountry;
    private City mCity;
    /**
     * Width in pixels given to each filled slot container. It stays 0 when the display reports a
     * width of 0 or less.
     */
    private int mViewWidth;
    private Context mContext;
    /**
     * Picks mCountry or mCity for navigation extras, and country_content or termini_content as the
     * analytics category.
     */
    private boolean isCountry;

    /**
     * Only "home" changes behaviour, and only for labels whose event has a home branch. Any other
     * value, including null, leaves those events on the isCountry branches.
     */
    public  void setTa(String  tag){
        this.tag = tag;
    }

    public CountryAndCitySecondLocalPlayView(Context context) {
        this(context, null);
    }

    public CountryAndCitySecondLocalPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Because inflate is called with this view as root and attachToRoot
     * true, it returns this view, so the findViewById calls on mRootView search this view's own
     * children.
     */
    public CountryAndCitySecondLocalPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_country_city_second_local_play, this, true);

        // Each entry takes a quarter of the screen width
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Example: a display 1080 pixels wide gives 1080 / 4 = 270 pixels per slot. Integer
        // division drops the remainder, so 1083 also gives 270.
        int width = wm.getDefaultDisplay().getWidth();
        mViewWidth = 0;
        if(width > 0) {
            mViewWidth = width / 4;
        }
    }

    /**
     * position selects a slot from 0 to 7. The country, city and isCountry fields are overwritten
     * on every call, so when several slots are filled, the click handlers of all of them use the
     * values from the last call.
     */
    public void setData(int position, GetLocalPlayProductListResponseData.TagAndTypeBean dataBean, String searchType, boolean isCountry, Country country, City city){
        this.isCountry =isCountry;
        this.mCountry = country;
        this.mCity = city;
        String tagId = dataBean.getTagId();
        String tagName =  dataBean.getTagName();
        String typeName =  dataBean.getTypeName();
        String productType  = dataBean.getProductType();
        // The tag name is shown only when both tagId and tagName are non-empty. For example, tagId
        // "" with tagName "X" falls back to typeName. tagId is forwarded unchanged in both cases,
        // even when empty or null.
        if(TextUtils.isEmpty(tagId)||TextUtils.isEmpty(tagName)){
            applyData(position,typeName,productType,searchType,tagId);
        }else {
            applyData(position,tagName ,productType ,searchType,tagId);
        }
    }

    /**
     * Each case repeats the same three calls with that slot's own view ids. Click routing, caption
     * and icon are all keyed on the displayed label text, not on productType. setImageResource
     * receives the label in its productType parameter.
     */
    private void applyData(int position, String text, String productType, String searchType,String tagId){
        String tagid = tagId;
        switch (position){
            case 0:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout0),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text0),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image0),text);
                break;
            case 1:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout1),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text1),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image1),text);
                break;
            case 2:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout2),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text2),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image2),text);
                break;
            case 3:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout3),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text3),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image3),text);
                break;
            case 4:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout4),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text4),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image4),text);
                break;
            case 5:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout5),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text5),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image5),text);
                break;
            case 6:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout6),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text6),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image6),text);
                break;
            case 7:
                addOnClickListener(mRootView.findViewById(R.id.ll_local_layout7),productType, searchType,tagid,text);
                setText(mRootView.findViewById(R.id.tv_local_text7),text);
                setImageResource(mRootView.findViewById(R.id.iv_lacal_image7),text);
                break;
            // Positions outside 0–7 change nothing, so the view never shows more than eight filled
            // slots.
            default:
                break;
        }
    }

    /**
     * Does nothing when the id is not found in the layout. Otherwise it keeps the container's
     * existing layout params and changes only their width to mViewWidth.
     */
    private void addOnClickListener(View view, final String productType, final String searchType,final String tagid, final String text) {
        if(view != null) {
            view.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = mViewWidth;
            // The params are set again so that the new width is applied on the next layout pass.
            view.setLayoutParams(layoutParams);
            // A new listener replaces any earlier one on the same container, so calling setData
            // again for a position retargets that slot.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Report the click to analytics, then open the matching page
                    switch (text) {
                        case "交通卡券":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "card", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "traffic", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "traffic", 0);
                            }
                            break;
                        case "美食餐厅":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "restaurant", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "food", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "food", 0);
                            }
                            break;
                        case "景点门票":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "Ticket_Show", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "ticket", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "ticket", 0);
                            }
                            break;
                        case "购物":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "shopping", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "shopping", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "shopping", 0);
                            }
                            break;
                        case "跟团游":
                            if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "package_tour", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "package_tour", 0);
                            }
                            break;
                        case "自由行":
                            if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "DIY_tour", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "DIY_tour", 0);
                            }
                            break;
                        case "接送机":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "Airport_transfer", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "airtrans", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "airtrans", 0);
                            }
                            break;
                        case "WIFI电话卡":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "Wifi", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "wificard", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "wificard", 0);
                            }
                            break;
                        case "海外自驾":
                            if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "driving", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "driving", 0);
                            }
                            break;
                        case "包车":
                            if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "car", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "car", 0);
                            }
                            break;
                        case "温泉SPA":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "spa", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "SPA", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "SPA", 0);
                            }
                            break;
                        case "特色日游":
                            if (tag!=null&&tag.equals("home")) {
                                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "Featured_day_tour", 0);
                            } else if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "daytrip", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "daytrip", 0);
                            }
                            break;
                        // Matched here with no event. The visa page is opened by the routing
                        // below.
                        case "签证":

                            break;
                        case "保险":
                            if (isCountry) {
                                GoogleGTM_U.sendV3event("country_content", "country_content_goods_entrance", "safe", 0);
                            } else {
                                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods_entrance", "safe", 0);
                            }
                            break;
                    }
                    // 购物, 海外自驾 and 签证 each have their own page. Every other label, listed above or
                    // not, reaches the last branch, which opens the insurance home for 保险 and the
                    // destination product list for everything else.
                    if (text.equals("购物")){
                        // The shopping list is scoped by a country name whenever one is known: the
                        // page's country, or else the city's country. Only a city with no country
                        // falls back to the city name.
                        if(isCountry){
                            mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", mCountry.getCountryName(), -1, false));
                        }else{
                            if(mCity.getCountry() != null) {
                                mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", mCity.getCountry().getCountryName(), -1, false));
                            }else{
                                mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", mCity.getCityName(), -1, false));
                            }
                        }
                    }else if(text.equals("海外自驾")){
                        // Opens a fixed address in the in-app web view. The from extra carries the
                        // label, and no country or city data is passed.
                        Intent carIntent = new Intent(mContext, HomeMainWebViewActivity.class);
                        carIntent.putExtra("web_url", "https://m-g06276268.zuzuche.com/");
                        carIntent.putExtra("from", "海外自驾");
                        mContext.startActivity(carIntent);
                    }else if(text.equals("签证")){
                        // Visa passes the country code and name of the country, or of the city's
                        // country when it is set.
                        if(isCountry){
                            Intent intent = new Intent(mContext, VisaSelectWebActivity.class);
                            intent.putExtra("country_code",mCountry.getCountryCode());
                            intent.putExtra("country",mCountry.getCountryName());
                            mContext.startActivity(intent);
                        }else{
                            // When the city has no country, the visa page is still started, but
                            // without the country_code and country extras.
                            Intent intent = new Intent(mContext, VisaSelectWebActivity.class);
                            if(mCity.getCountry() != null) {
                                intent.putExtra("country_code", mCity.getCountry().getCountryCode());
                                intent.putExtra("country", mCity.getCountry().getCountryName());
                            }
                            mContext.startActivity(intent);
                        }
                    } else{
                        // The intent is created without a target class and then given one of two
                        // classes.
                        Intent intent =new Intent();
                        if(text.equals("保险")){
                            // Insurance opens with no extras. searchType, productType and tagid
                            // are not passed on this path.
                            intent.setClass(mContext,InsuranceHomeActivity.class);
                        }else{
                            intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                            // Extra keys are used exactly as written (deatination_search_type,
                            // deatination_code, destination_name), so renaming any of them breaks
                            // the match with the code that reads them.
                            intent.putExtra("deatination_search_type", searchType);
                            if(isCountry){
                                intent.putExtra("deatination_code", mCountry.getCountryCode());
                                intent.putExtra("destination_name", mCountry.getCountryName());
                            }else{
                                // The city id is turned into its String form by concatenation, so
                                // both branches put a String under deatination_code. For example,
                                // id 42 becomes "42".
                                intent.putExtra("deatination_code", mCity.getCityId() + "");
                                intent.putExtra("destination_name", mCity.getCityName());
                            }
                            // JourneyType carries productType from the tag data. tag_id may be
                            // empty or null, because setData forwards tagId as it came.
                            intent.putExtra("JourneyType", productType);
                            intent.putExtra("tag_id",tagid);
                        }

                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shows the label, but 景点门票 is displayed as 门票演出. Routing and the icon still match on 景点门票, so
     * the caption can differ from the key. Appending "" turns a null label into the text "null".
     */
    private void setText(View view, String text) {
        if(view != null) {
            TextView textView = (TextView) view;
            if (TextUtils.equals("景点门票",text)){
                textView.setText("门票演出");
            }else{
                textView.setText(text + "");
            }
        }
    }


    /**
     * Picks the icon from the label, which arrives in the productType parameter. Any label not
     * listed, such as a tag name outside this set, gets btn_content_loading.
     */
    private void setImageResource(View view, String productType) {
        if(view != null) {
            ImageView imageView = (ImageView) view;
            switch (productType){
                case "签证":
                    imageView.setImageResource(R.drawable.btn_content_visa_icon);
                    break;
                case "景点门票":
                    imageView.setImageResource(R.drawable.btn_content_ticket);
                    break;
                case "特色日游":
                    imageView.setImageResource(R.drawable.btn_content_day_trip);
                    break;
                case "WIFI电话卡":
                    imageView.setImageResource(R.drawable.btn_content_wifi_and_phone);
                    break;
                case "购物":
                    imageView.setImageResource(R.drawable.btn_content_shop);
                    break;
                case "温泉SPA":
                    imageView.setImageResource(R.drawable.btn_content_spa);
                    break;
                case "接送机":
                    imageView.setImageResource(R.drawable.btn_content_airtrans);
                    break;
                case "美食餐厅":
                    imageView.setImageResource(R.drawable.btn_content_food);
                    break;
                case "交通卡券":
                    imageView.setImageResource(R.drawable.btn_content_traffic);
                    break;
                case "保险":
                    imageView.setImageResource(R.drawable.btn_content_insurance);
                    break;
                case "自由行":
                    imageView.setImageResource(R.drawable.btn_content_diy);
                    break;
                case "跟团游":
                    imageView.setImageResource(R.drawable.btn_content_package);
                    break;
                case "海外自驾":
                    imageView.setImageResource(R.drawable.btn_content_driving);
                    break;
                case "包车":
                    imageView.setImageResource(R.drawable.btn_content_car);
                    break;
                default:
                    imageView.setImageResource(R.drawable.btn_content_loading);
                    break;
            }
        }
    }



}
