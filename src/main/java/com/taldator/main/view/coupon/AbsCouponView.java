/*
 * Shows a horizontally scrolling strip of coupons and lets a logged-in user claim one. Subclasses
 * fetch a coupon list, pass it to holidayCouponAdapter.setData and make the view visible. The
 * adapter renders each item styled by mTag and mType. A tap records the item in mSelectContent
 * and, unless its group is already marked "0", calls getMember_ActivityCoupon, which sends a claim
 * request with this view as listener. onResponse and onErrorResponse then close the activity's
 * progress dialog, show the outcome, and on success mark the claimed group so the list re-renders
 * it as taken.
 */
package com.taldator.main.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.view.dialog.DrawCouponDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaShareInfoData;
import com.taldator.net.request.GetVisaShareInfoRequestVo;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.net.response.ShareCouponResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

import java.util.List;

/**
 * Implements ResponseListener itself, so every request started here or in a subclass reports to
 * the same onResponse; subclasses must call super.onResponse to keep claim results handled.
 */
abstract public class AbsCouponView extends LinearLayout implements ResponseListener{
    protected Context mContext;
    protected BaseFragmentActivity mActivity;
    protected TextView couponTitle;
    protected TextView couponTips;
    protected LayoutInflater mInflater;
    protected HolidayCouponAdapter holidayCouponAdapter;
    /**
     * Item from the most recent tap; the claim success branch reads it to fill the dialog and flip
     * can_use, so it is set before the request is sent.
     */
    protected HolidayBiosOpProductResponseData.Content mSelectContent;
    protected View mView;
    /**
     * Selects item styling and analytics labels: "1" for visa, "200" and "300" for the two holiday
     * variants, anything else for the generic branch. Subclasses set it before each fetch.
     */
    protected String mType;
    /**
     * Set to "new" to switch items to the alternate image, colours and chief_member analytics
     * event, overriding mType; it is read with mTag.equals, so it has to stay non-null.
     */
    public String mTag="";

    public AbsCouponView(Context context) {
        this(context,null);
    }

    public AbsCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AbsCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    protected void initViews() {
        mInflater = LayoutInflater.from(mContext);
        // With attachToRoot true, inflate returns this view itself, so mView is the whole coupon
        // view and hiding it hides everything; it starts GONE until a subclass response brings
        // items.
        mView = mInflater.inflate(R.layout.layout_holiday_coupon_view, this, true);

        RecyclerView couponRecycler = (RecyclerView) mView.findViewById(R.id.couponRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecycler.setLayoutManager(linearLayoutManager);
        holidayCouponAdapter = new HolidayCouponAdapter();
        couponRecycler.setAdapter(holidayCouponAdapter);

        couponTitle = (TextView) mView.findViewById(R.id.couponTitle);
        couponTips = (TextView) mView.findViewById(R.id.couponTips);

        mView.setVisibility(GONE);
    }

    class HolidayCouponAdapter extends RecyclerView.Adapter<HolidayCouponAdapter.ViewHolder> {

        /**
         * Null until setData runs; getItemCount reports 0 for null, which is how HolidayCouponView
         * clears the strip.
         */
        private List<HolidayBiosOpProductResponseData.Content> contentBeen;

        public void setData(List<HolidayBiosOpProductResponseData.Content> contentBeen){
            this.contentBeen = contentBeen;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =mInflater.inflate(R.layout.item_holiay_coupon_view, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HolidayBiosOpProductResponseData.Content content = contentBeen.get(position);
            HolidayBiosOpProductResponseData.CouponGroup group = content.getCoupon_group();

            String couponPrice = group == null ? null : group.getCoupon_price();
            // Both values are null when the item has no coupon group, so the price text falls to
            // the empty branch below.
            String price = group == null ? null : String_U.cutLitle(couponPrice);
            // mTag "new" wins over mType: a visa item (mType "1") with mTag "new" gets the member
            // image and the first colour set, not the visa background.
            boolean isNewYear= (mTag.equals("new")) ? true : false;
            if (isNewYear) {
                holder.img_coupon.setImageResource(R.drawable.icon_huiyuan_youhuiquan);
                holder.couponPrice.setTextColor(Color.parseColor("#eac76b"));
                holder.couponTitle.setTextColor(Color.parseColor("#333333"));
                holder.couponBtn.setTextColor(Color.parseColor("#ffffff"));
            } else {
                if (TextUtils.equals("1",mType)) {
                    holder.img_coupon.setImageResource(R.drawable.bg_visa_coupon);
                }
                holder.couponPrice.setTextColor(Color.parseColor("#ffffff"));
                holder.couponTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.couponBtn.setTextColor(Color.parseColor("#941b1b"));
            }

            if (!TextUtils.isEmpty(price)) {
                String str = price + mContext.getString(R.string.hl_coupon_cny);
                SpannableString spannableString = new SpannableString(str);

                // AbsoluteSizeSpan takes pixels, so 20 goes through DensityUtils.dip2px first. The
                // span covers only the last character of price plus suffix: for price "50" and a
                // one-character suffix, str has length 3 and the span is [2,3).
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 20));
                spannableString.setSpan(absoluteSizeSpan, spannableString.length() - 1, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.couponPrice.setText(spannableString);
            } else {
                holder.couponPrice.setText("");
            }

            String couponTextStr = group == null ? null : group.getName();
            if (!TextUtils.isEmpty(couponTextStr)) {
                holder.couponTitle.setText(couponTextStr);
            } else {
                holder.couponTitle.setText("");
            }

            String can_useStr = group == null ? null : group.getCan_use();
            // Only an exact "1" shows the claimable label; "0", any other value and a missing
            // group all show hl_coupon_yilingqu.
            if("1".equals(can_useStr)){
                holder.couponBtn.setText(R.string.hl_coupon_lingqu);
            }else {
                holder.couponBtn.setText(R.string.hl_coupon_yilingqu);
            }
        }


        @Override
        public int getItemCount() {
            return contentBeen==null?0:contentBeen.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView couponPrice,couponTitle,couponBtn;
            public ImageView img_coupon;

            public ViewHolder(View itemView) {
                super(itemView);
                couponPrice = (TextView) itemView.findViewById(R.id.couponPrice);
                couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
                couponBtn =(TextView) itemView.findViewById(R.id.couponBtn);
                img_coupon = (ImageView) itemView.findViewById(R.id.img_coupon);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One analytics event per tap, chosen in this order: mTag "new", then
                        // mType "200", "300", "1", else the country_content event, which is what
                        // CountryCouponView's "-1" reaches.
                        boolean isNewYear= (mTag.equals("new")) ? true : false;
                        if (isNewYear) {
                            GoogleGTM_U.sendV3event("chief_member", "chief_member_coupon", "link", 0l);
                        } else {
                            if (TextUtils.equals("200",mType)) {
                                GoogleGTM_U.sendV3event("DIY_tour_home", "coupon", "click", 0l);
                            }else if (TextUtils.equals("300",mType)) {
                                GoogleGTM_U.sendV3event("package_tour_home", "coupon", "click", 0l);
                            }else if (TextUtils.equals("1",mType)) {
                                GoogleGTM_U.sendV3event("visa_home", "visa_home_coupon", "link", 0l);
                            }else {
                                GoogleGTM_U.sendV3event("country_content", "country_content_coupon", "coupon", 0l);
                            }
                        }

                        // Position is read at click time so the tapped item is current even after
                        // the list changed; the item is kept in mSelectContent for onResponse.
                        int position = getLayoutPosition();
                        mSelectContent= contentBeen.get(position);

                        HolidayBiosOpProductResponseData.CouponGroup group = mSelectContent.getCoupon_group();
                        if (group != null) {
                            String can_use = group.getCan_use();
                            // A group already marked "0", which onResponse sets after a successful
                            // claim, only shows the coupon_tips1 dialog and sends nothing; a null
                            // group skips this check and goes on to request.
                            if ("0".equals(can_use)) {
                                DrawCouponDialog drawCouponDialog = new DrawCouponDialog(mContext);
                                drawCouponDialog.setTips(mContext.getString(R.string.coupon_tips1));
                                drawCouponDialog.show();
                                return;
                            }
                        }

                        String coupon_group_id = mSelectContent.getCoupon_group_id();
                        getMember_ActivityCoupon(coupon_group_id);
                    }
                });
            }
        }
    }

    public void setmActivity(BaseFragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * A String argument picks this overload over View.setTag(Object), so it changes mTag and not
     * the view's own tag. Call it before items bind, since binding and clicks read mTag.
     */
    public void setTag(String mTag){
        this.mTag = mTag;
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only claim results are handled here; the subclasses' list responses pass through
        // untouched, so they can call super first.
        if(responseVo instanceof ShareCouponResponseVo){
            if (null != mActivity) {
                mActivity.dismissDialog();
            }
            // A code of 100000 is the only success case; any other code shows the server message
            // in the dialog.
            if(responseVo.getCode() == 100000){
                DrawCouponDialog drawCouponDialog = new DrawCouponDialog(mContext);
                drawCouponDialog.setTitle(mContext.getString(R.string.coupon_success));
                if (mSelectContent != null) {
                    HolidayBiosOpProductResponseData.CouponGroup group = mSelectContent.getCoupon_group();
                    if (group !=null) {
                        String couponPrice = group.getCoupon_price();
                        String price = String_U.cutLitle(couponPrice);
                        String couponTextStr = group.getName();
                        if (!TextUtils.isEmpty(couponTextStr)) {
                            drawCouponDialog.setTips(couponTextStr, price);
                        }
                        // Marks the claimed group so the item re-binds with the taken label and a
                        // further tap stops at the check in the click handler.
                        group.setCan_use("0");
                        holidayCouponAdapter.notifyDataSetChanged();
                    }
                }
                drawCouponDialog.show();
            }else {
                DrawCouponDialog drawCouponDialog = new DrawCouponDialog(mContext);
                drawCouponDialog.setTips(responseVo.getMessage());
                drawCouponDialog.show();
            }
        }
    }
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        if(responseVo instanceof ShareCouponResponseVo){
            if (null != mActivity) {
                mActivity.dismissDialog();
            }
            Toast_U.showToast(mContext, mContext.getString(R.string.coupon_filed));
        }
    }

    /**
     * Does nothing for an empty or null id. Without login it opens the login popup and the claim
     * is dropped, with no retry here. When logged in it shows the progress dialog, which the
     * response callbacks dismiss, and sends the user id and coupon id.
     */
    protected void getMember_ActivityCoupon(String couponid) {
        if (!TextUtils.isEmpty(couponid)) {
            boolean isLogin= LoginServer_U.getInstance(mContext).isLogin();
            if(!isLogin){
                NewLoginPopupWindow mNewLoginPopupWindow = new NewLoginPopupWindow(mActivity,true);
                mNewLoginPopupWindow.showLoginPopwindow();
            }else {

                if(null != mActivity)
                    mActivity.showDialog();

                GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
                GetVisaShareInfoData data = new GetVisaShareInfoData();
                data.setUid(LoginServer_U.getInstance(mContext).getUserId());
                data.setCouponid(couponid);
                requestVo.setData(data);

                String mUrl = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.MEMBER_ACTIVITYCOUPONNEWYEAR);
                // This view as listener and ShareCouponResponseVo as parse type route the result
                // into the instanceof branch of onResponse or onErrorResponse.
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, ShareCouponResponseVo.class);
                mUpdateResponseImpl.startNet(mUrl);
            }
        }
    }
}
