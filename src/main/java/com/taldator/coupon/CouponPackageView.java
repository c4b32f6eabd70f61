/*
 * Shows a full-screen coupon-package dialog to a logged-in user. getCouponPackage stores the
 * channel and requests the package. onResponse then loads the background image and the coupon
 * list, reports an exposure for the package id, and only after that calls show(). Taps on the
 * background or on a coupon row start another screen, dismiss the dialog and send analytics events
 * chosen by the stored channel. The inner adapter draws each coupon's price, name, expiry date and
 * a checked text color.
 */
package com.taldator.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.coupon.req.CouponPackageData;
import com.taldator.coupon.req.CouponPackageRequestVo;
import com.taldator.coupon.resp.CouponList;
import com.taldator.coupon.resp.CouponPackageResponseData;
import com.taldator.coupon.resp.CouponPackageResponseVo;
import com.taldator.main.R;
import com.taldator.main.activity.MainVisaFragmentActivity;
import com.taldator.main.activity.countriesstrategy.IntelligentStrategyActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.display.GrayBitmapDisplayer;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * This one instance is the click listener, the list item listener and the network listener, so
 * every callback, including replies to both request types, arrives at the methods below.
 */
public class CouponPackageView extends Dialog implements View.OnClickListener, OnResponseListener, AdapterView.OnItemClickListener{

    /**
     * Set by getCouponPackage and read later by the exposure request and the three analytics
     * methods. While it is null or empty, none of those methods sends an event.
     */
    protected String                         channel;
    protected Context                        mContext;
    protected final LayoutInflater           mInflater;
    protected final View                     mView;
    protected final CouponPackageView.CouponAdapter  couponAdapter;

    protected       ImageView mainCouponBg;
    /**
     * Holds the last successful package reply. It stays null until one arrives, and while null,
     * background taps and redirect "4" do nothing.
     */
    protected CouponPackageResponseData packageResponseData;

    protected DisplayImageOptions mBgDisplay; //背景图片加载参数

    public CouponPackageView(@NonNull Context context) {
        // Dialog_Fullscreen makes the dialog cover the whole screen, and the window animation is
        // set once here for every show and dismiss.
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        getWindow().setWindowAnimations(R.style.Dialog_Animation);

        mInflater = LayoutInflater.from(mContext);
        // Inflated with no parent and kept in mView. onCreate attaches it, and Android runs
        // onCreate the first time show() is called.
        mView = mInflater.inflate(R.layout.layout_coupon_pack_dialog, null);

        mainCouponBg = (ImageView) mView.findViewById(R.id.couponPackageBgView);
        ListView couponPackList = (ListView) mView.findViewById(R.id.couponPackageList);
        couponAdapter = new CouponAdapter();
        couponPackList.setAdapter(couponAdapter);
        couponPackList.setOnItemClickListener(this);

        mView.findViewById(R.id.couponPackageClose).setOnClickListener(this);
        mainCouponBg.setOnClickListener(this);

        // Both the background and each coupon image use these options. Images are cached in memory
        // only, with a transparent placeholder while loading, on failure and for an empty URI.
        // They are scaled to the exact view size and drawn by GrayBitmapDisplayer.
        mBgDisplay = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.transparent_image)
                .showImageOnFail(R.drawable.transparent_image)
                .showImageForEmptyUri(R.drawable.transparent_image)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new GrayBitmapDisplayer())
                .build();
    }

    /**
     * Starts a fetch for the given channel. The dialog is not shown here; it appears only when
     * onResponse receives usable data.
     */
    public void getCouponPackage(String channel){
        this.channel = channel;
        // Clears rows left from an earlier fetch, so a failed or skipped request never shows stale
        // coupons.
        couponAdapter.setCoupon_list(null);

        LoginServer_U loginServer_U = LoginServer_U.getInstance(mContext);
        // Without a login no request is sent, so the dialog never appears, but the channel is
        // still stored for the analytics methods.
        if (loginServer_U.isLogin()){
            CouponPackageRequestVo couponPackageRequestVo  = new CouponPackageRequestVo();
            CouponPackageData data = new CouponPackageData();
            data.setPlatform("4").setUid(loginServer_U.getUserId()).setChannel(channel);
            couponPackageRequestVo.setData(data);
            String couponPackage_url = URL_U.assemURLPlusStringAppKey(mContext,couponPackageRequestVo, Constants.GetCouponPackage, 2);
            UpdateResponseImpl responseService           = new UpdateResponseImpl(mContext, this, couponPackageRequestVo, CouponPackageResponseVo.class);
            // The reply comes back to this instance's onResponse, or to onErrorResponse if it
            // fails.
            responseService.startNet(couponPackage_url);
        }
    }

    /**
     * Reports that the package was displayed. onResponse calls it once per successful fetch that
     * has a non-empty package id.
     */
    public void setUserPackageExposure(String package_id){
        LoginServer_U loginServer_U = LoginServer_U.getInstance(mContext);
        if (loginServer_U.isLogin()){
            CouponPackageRequestVo couponPackageRequestVo  = new CouponPackageRequestVo();
            CouponPackageData data = new CouponPackageData();
            // Reuses the channel stored by getCouponPackage, so calling this before any fetch
            // sends a null channel.
            data.setPlatform("4").setUid(loginServer_U.getUserId()).setChannel(channel).setPackage_id(package_id);
            couponPackageRequestVo.setData(data);
            String setExposure_url = URL_U.assemURLPlusStringAppKey(mContext,couponPackageRequestVo, Constants.SetUserPackageExposure, 2);
            // Parsed as a plain ResponseVo rather than the package type, so its reply does not run
            // the branch that fills the dialog.
            UpdateResponseImpl responseService           = new UpdateResponseImpl(mContext, this, couponPackageRequestVo, ResponseVo.class);
            responseService.startNet(setExposure_url);
        }
    }


    /**
     * Runs on the first show(), after the constructor has already wired the list, adapter and
     * click listeners on mView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    /**
     * Handles the background image and the close button, whose listeners the constructor
     * registers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.couponPackageBgView:
                // A background tap with no loaded package, or with an empty link, does nothing and
                // leaves the dialog open.
                if (packageResponseData != null){
                    String bgImage_link = packageResponseData.getMobile_base_url();
                    if (!TextUtils.isEmpty(bgImage_link)){
                        // The link opens in HotelDescribActivity with an empty second argument,
                        // and the dialog closes afterwards.
                        Intent intent = HotelDescribActivity.createIntent(mContext, bgImage_link, "");
                        mContext.startActivity(intent);
                        dismiss();

                        // A background tap sends two events, "coupon" and "link", both under the
                        // same channel category.
                        clickOpenPack();
                        clickLinkPack();
                    }
                }
                break;
            case R.id.couponPackageClose:
                dismiss();
                // Only the close button sends the "close" event; other ways of dismissing the
                // dialog send nothing.
                clickClosePack();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if (responseVo instanceof CouponPackageResponseVo){
            // 100000 is the only code that fills and shows the dialog. Any other code, or a null
            // data object, leaves it hidden.
            if (responseVo.getCode() == 100000){
                packageResponseData = ((CouponPackageResponseVo) responseVo).getData();
                if (packageResponseData != null){
                    String mobile_base_map = packageResponseData.getMobile_base_map();
                    // The image loads asynchronously into mainCouponBg. Until it arrives, the
                    // transparent placeholder from mBgDisplay is shown.
                    ImageLoader.getInstance().displayImage(mobile_base_map, mainCouponBg, mBgDisplay);

                    List<CouponList> coupon_list = packageResponseData.getCoupon_list();
                    // Replaces the adapter list and refreshes the ListView. A null list yields
                    // zero rows.
                    couponAdapter.setCoupon_list(coupon_list);

                    String package_id = packageResponseData.getPackage_id();
                    if (!TextUtils.isEmpty(package_id)){
                        // The exposure is sent before show(), so it is reported even if the dialog
                        // later fails to appear.
                        setUserPackageExposure(package_id); //上报礼包曝光
                    }

                    // This is the only call that displays the dialog. Callers rely on
                    // getCouponPackage followed by this reply, not on calling show() themselves.
                    show();
                }
            }
        } else if (responseVo instanceof ResponseVo){
            if (responseVo.getCode() == 100000){

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo) {
        // A failed request is logged only. The dialog stays hidden and the coupon list stays empty
        // after the clearing in getCouponPackage.
        Log_U.print(responseVo.getMessage());
    }

    /**
     * Opens the screen named by the coupon's redirect code, then dismisses the dialog and sends
     * the "coupon" event.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CouponList couponList = couponAdapter.getItem(position);
        if (couponList != null){
            String redirect = couponList.getRedirect();
            // An empty redirect returns early, so the dialog stays open and no event is sent.
            if (TextUtils.isEmpty(redirect))
                return;
            // A redirect code not listed here matches no case. It still reaches the dismiss and
            // the event below, without opening any screen.
            switch (redirect){
                case "1":
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainVisaFragmentActivity.class);
                    mContext.startActivity(intent);
                    break;
                case "2": //自由行
                    HolidayHomeActivity.launchFree(mContext);
                    break;
                case "3": //跟团游
                    HolidayHomeActivity.launchGroup(mContext);
                    break;
                case "4": //智能规划国家
                    // Redirect "4" reads the country id from the package, not from the tapped
                    // coupon.
                    if (packageResponseData != null){
                        try {
                            String countryId_str = packageResponseData.getCountryId();
                            // A null or non-numeric id makes Long.parseLong throw
                            // NumberFormatException. That is caught below and opens
                            // IntelligentStrategyActivity instead, as an unknown id does.
                            Country countryById = DBBcCountry.getCountry(Long.parseLong(countryId_str));
                            if (countryById != null){
                                Intent intent1 = new Intent(mContext, NewMainTabFragmentActivity.class);
                                // These extras ask NewMainTabFragmentActivity to open with the
                                // found country on tab index 1.
                                intent1.putExtra("keyCountry", countryById);
                                intent1.putExtra("keyTabIndex", 1);
                                mContext.startActivity(intent1);
                            }else{
                                mContext.startActivity(IntelligentStrategyActivity.createIntent(mContext));
                            }
                        } catch (Exception e) {
                            mContext.startActivity(IntelligentStrategyActivity.createIntent(mContext));
                        }
                    }else{
                        // With no package data, redirect "4" returns before dismiss, so the dialog
                        // stays open and no event is sent.
                        return;
                    }
                    break;
            }
        }
        // Runs for every non-empty redirect except the early return above, including codes that
        // open nothing.
        dismiss();
        clickOpenPack();
    }

    /**
     * Inner, non-static class, so it can use the dialog's mInflater, mContext and mBgDisplay. It
     * holds the list by reference and does not copy it.
     */
    class CouponAdapter  extends BaseAdapter{

        private List<CouponList>         coupon_list;

        /**
         * Call this on the UI thread, because notifyDataSetChanged makes the ListView re-query
         * getCount and getView.
         */
        public void setCoupon_list(List<CouponList> coupon_list) {
            this.coupon_list = coupon_list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which is the state getCouponPackage sets before each
            // fetch.
            return coupon_list == null ? 0 : coupon_list.size();
        }

        @Override
        public CouponList getItem(int position) {
            return coupon_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles row views: a new row is inflated only when convertView is null, and otherwise
         * its ViewHolder comes back from the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                // Passing parent with false gives the row parent-based layout params without
                // adding it to the list; ListView adds it itself.
                convertView = mInflater.inflate(R.layout.item_coupon_pack_view, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }

            CouponList item = coupon_list.get(position);
            String image_url = item.getMobile_image();
            ImageLoader.getInstance().displayImage(image_url, holder.itemCouponbg, mBgDisplay);

            String price = item.getPrice();
            if (TextUtils.isEmpty(price)){
                // Empty fields are reset to "" because recycled rows would otherwise keep the
                // previous coupon's text.
                holder.itemCouponPrice.setText("");
            }else{
                // The currency string resource is prefixed to the raw price. The span below
                // enlarges or shrinks only the first character (index 0 to 1) to 13dp. For
                // example, a price of "99" shows the prefix's first character at 13dp and the rest
                // at the layout's text size.
                price = mContext.getString(R.string.bc_holiday_cny2) + price ;
                SpannableString ss = new SpannableString(price);
                AbsoluteSizeSpan start = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 13.0F));
                // SPAN_EXCLUSIVE_INCLUSIVE sets how the span grows if text is later inserted at
                // its edges. Here the text is set once, so only the first character is affected.
                ss.setSpan(start, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.itemCouponPrice.setText(ss);
            }

            String name = item.getName();
            if (TextUtils.isEmpty(name)){
                holder.itemCouponName.setText("");
            }else{
                holder.itemCouponName.setText(name);
            }

            String date = item.getEnd_date();
            if (TextUtils.isEmpty(date)){
                holder.itemCouponDate.setText("");
            }else{
                // The end date is placed in a fixed Chinese phrase, for example "---请在" + date +
                // "日前使用---".
                holder.itemCouponDate.setText("---请在" + date + "日前使用---");
            }

            String defaultColor = "#ffffff";

            // Only a 7-character value starting with '#' is kept. For example, "#ff0000" is kept,
            // while "#f00" or "ff00000" fall back to white.
            String font_color = item.getFont_color();
            if (TextUtils.isEmpty(font_color)){
                font_color = defaultColor;
            }else{
                if (font_color.length() != 7){
                    font_color = defaultColor;
                }
                if (!font_color.startsWith("#")){
                    font_color = defaultColor;
                }
            }

            // Color.parseColor throws IllegalArgumentException for values such as "#gggggg", which
            // pass the length and '#' checks. In that case all three texts fall back to white.
            try {
                holder.itemCouponPrice.setTextColor(Color.parseColor(font_color));
                holder.itemCouponName.setTextColor(Color.parseColor(font_color));
                holder.itemCouponDate.setTextColor(Color.parseColor(font_color));
            } catch (Exception e) {
                holder.itemCouponPrice.setTextColor(Color.parseColor(defaultColor));
                holder.itemCouponName.setTextColor(Color.parseColor(defaultColor));
                holder.itemCouponDate.setTextColor(Color.parseColor(defaultColor));
            }
            return convertView;
        }

        /**
         * Caches the four child views of a row, so getView does not repeat the findViewById
         * lookups when a row is reused.
         */
        class ViewHolder {

            ImageView												itemCouponbg;
            TextView												itemCouponPrice;
            TextView												itemCouponName;
            TextView												itemCouponDate;

            public ViewHolder(View convertView) {
                itemCouponbg = (ImageView) convertView.findViewById(R.id.itemCouponbg);
                itemCouponPrice = (TextView) convertView.findViewById(R.id.itemCouponPrice);
                itemCouponName = (TextView) convertView.findViewById(R.id.itemCouponName);
                itemCouponDate = (TextView) convertView.findViewById(R.id.itemCouponDate);
            }
        }

    }


    /**
     * Sends the "coupon" analytics event for the stored channel. Channels not listed here, for
     * example "4" or "9", send nothing, and the value is always 0.
     */
    protected void clickOpenPack(){ //打开
        if (!TextUtils.isEmpty(channel)){
            switch (channel){
                case "1":
                    GoogleGTM_U.sendV3event("chief_home", "chief_home_couponpacks", "coupon", 0L);
                    break;
                case "2":
                    GoogleGTM_U.sendV3event("visa_hom", "visa_home_couponpacks", "coupon", 0L);
                    break;
                case "3":
                    GoogleGTM_U.sendV3event("termini_home", "termini_home_couponpacks", "coupon", 0L);
                    break;
                case "5":
                    GoogleGTM_U.sendV3event("visahall_collect", "visahall_collect_couponpacks", "coupon", 0L);
                    break;
                case "6":
                    GoogleGTM_U.sendV3event("ticket_hall_home", "ticket_hall_home_couponpacks", "coupon", 0L);
                    break;
                case "7":
                    GoogleGTM_U.sendV3event("daytrip_hall_home", "daytrip_hall_home_couponpacks", "coupon", 0L);
                    break;
                case "8":
                    GoogleGTM_U.sendV3event("airtrans_hall_home", "airtrans_hall_home_couponpacks", "coupon", 0L);
                    break;
                case "11":
                    GoogleGTM_U.sendV3event("my_order_list", "my_order_list_couponpacks", "coupon", 0L);
                    break;
                case "12":
                    GoogleGTM_U.sendV3event("journey_home", "journey_home_couponpacks", "coupon", 0L);
                    break;
                case "13":
                    GoogleGTM_U.sendV3event("my_home", "my_home_couponpacks", "coupon", 0L);
                    break;

            }
        }
    }

    /**
     * Sends the "link" event with the same channel-to-category mapping as clickOpenPack. onClick
     * calls it only after a background link was opened.
     */
    protected void clickLinkPack(){ //链接
        if (!TextUtils.isEmpty(channel)){
            switch (channel){
                case "1":
                    GoogleGTM_U.sendV3event("chief_home", "chief_home_couponpacks", "link", 0L);
                    break;
                case "2":
                    GoogleGTM_U.sendV3event("visa_hom", "visa_home_couponpacks", "link", 0L);
                    break;
                case "3":
                    GoogleGTM_U.sendV3event("termini_home", "termini_home_couponpacks", "link", 0L);
                    break;
                case "5":
                    GoogleGTM_U.sendV3event("visahall_collect", "visahall_collect_couponpacks", "link", 0L);
                    break;
                case "6":
                    GoogleGTM_U.sendV3event("ticket_hall_home", "ticket_hall_home_couponpacks", "link", 0L);
                    break;
                case "7":
                    GoogleGTM_U.sendV3event("daytrip_hall_home", "daytrip_hall_home_couponpacks", "link", 0L);
                    break;
                case "8":
                    GoogleGTM_U.sendV3event("airtrans_hall_home", "airtrans_hall_home_couponpacks", "link", 0L);
                    break;
                case "11":
                    GoogleGTM_U.sendV3event("my_order_list", "my_order_list_couponpacks", "link", 0L);
                    break;
                case "12":
                    GoogleGTM_U.sendV3event("journey_home", "journey_home_couponpacks", "link", 0L);
                    break;
                case "13":
                    GoogleGTM_U.sendV3event("my_home", "my_home_couponpacks", "link", 0L);
                    break;

            }
        }
    }

    /**
     * Sends the "close" event with the same channel mapping. It is called only from the close
     * button in onClick.
     */
    protected void clickClosePack(){ //关闭
        if (!TextUtils.isEmpty(channel)){
            switch (channel){
                case "1":
                    GoogleGTM_U.sendV3event("chief_home", "chief_home_couponpacks", "close", 0L);
                    break;
                case "2":
                    GoogleGTM_U.sendV3event("visa_hom", "visa_home_couponpacks", "close", 0L);
                    break;
                case "3":
                    GoogleGTM_U.sendV3event("termini_home", "termini_home_couponpacks", "close", 0L);
                    break;
                case "5":
                    GoogleGTM_U.sendV3event("visahall_collect", "visahall_collect_couponpacks", "close", 0L);
                    break;
                case "6":
                    GoogleGTM_U.sendV3event("ticket_hall_home", "ticket_hall_home_couponpacks", "close", 0L);
                    break;
                case "7":
                    GoogleGTM_U.sendV3event("daytrip_hall_home", "daytrip_hall_home_couponpacks", "close", 0L);
                    break;
                case "8":
                    GoogleGTM_U.sendV3event("airtrans_hall_home", "airtrans_hall_home_couponpacks", "close", 0L);
                    break;
                case "11":
                    GoogleGTM_U.sendV3event("my_order_list", "my_order_list_couponpacks", "close", 0L);
                    break;
                case "12":
                    GoogleGTM_U.sendV3event("journey_home", "journey_home_couponpacks", "close", 0L);
                    break;
                case "13":
                    GoogleGTM_U.sendV3event("my_home", "my_home_couponpacks", "close", 0L);
                    break;

            }
        }
    }

}
