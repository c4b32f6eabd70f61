/*
 * Coupon strip for one country: getAdvertInfo hides the view, records the country and requests the
 * list, and onResponse fills title, subtitle and items, showing the view only when items arrive.
 * Claim handling comes from the base class through super.onResponse. A login listener registered
 * at construction repeats the fetch for the last recorded country.
 */
package com.taldator.main.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.CountryBiosOpProductResponseVo;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.lang.ref.WeakReference;
import java.util.List;

public class CountryCouponView extends  AbsCouponView {
    /**
     * Last id passed to getAdvertInfo, reused by the login listener's refetch.
     */
    private String countryId;

    public CountryCouponView(Context context) {
        this(context,null);
    }

    public CountryCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loginStatusChange();
    }

    /**
     * Each constructed view adds its own listener, and the listener holds this view only weakly.
     * A login before any getAdvertInfo call refetches with a null countryId.
     */
    private void loginStatusChange(){
        LoginServer_U loginServer_u= LoginServer_U.getInstance(mContext);
        loginServer_u.addLoginServerListener(newLoginListener(new WeakReference<CountryCouponView>(this)));
    }

    /**
     * Static, so the anonymous listener carries no hidden reference to the view; it reaches the
     * view only through viewRef and does nothing once the view has been collected.
     */
    private static LoginServer_U.LoginServerListener newLoginListener(final WeakReference<CountryCouponView> viewRef){
        return new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                //仅登录成功后重新请求数据
                CountryCouponView view = viewRef.get();
                if (view != null) {
                    view.getAdvertInfo(view.countryId);
                }
            }

            @Override
            public void error(VolleyError error, ResponseVo responseVo) {

            }
        };
    }


    public void getAdvertInfo(String countryId){
        mView.setVisibility(GONE);
        // "-1" matches no mType case in the adapter, so taps send the country_content analytics
        // event and items keep the layout's default image.
        mType="-1";

        this.countryId=countryId;
        AdInfoRequestVo requestVo = new AdInfoRequestVo();
        AdInfoRequestData data = new AdInfoRequestData()
                .setChannel("mobile")
                .setDevice("Android")
                .setTag("mobile_countryCoupon_List")
                .setCountryId(countryId);
        // uid is added only when logged in; anonymous requests omit it.
        boolean isLogin= LoginServer_U.getInstance(mContext).isLogin();
        if (isLogin) {
            data.setUid(LoginServer_U.getInstance(mContext).getUserId());
        }
        requestVo.setData(data);

        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, CountryBiosOpProductResponseVo.class);
        String url= URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.ad_banner_url);
        updateResponse.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        super.onResponse(responseVo);
        if(responseVo instanceof CountryBiosOpProductResponseVo){
            HolidayBiosOpProductResponseData data=((CountryBiosOpProductResponseVo) responseVo).getData();
            if(data!=null){
                String title= data.getTittle();
                if(!TextUtils.isEmpty(title)){
                    couponTitle.setText(title);
                }else{
                    couponTitle.setText("领券");
                }

                String subTile= data.getSubtitle();
                if(!TextUtils.isEmpty(subTile)){
                    couponTips.setText(subTile);
                }else {
                    couponTips.setText("");
                }

                List<HolidayBiosOpProductResponseData.Content> content=data.getContent();
                // Empty or missing content leaves the view hidden from the GONE in getAdvertInfo,
                // and the adapter keeps whatever items it had before, since this class never
                // clears them.
                if(content!=null&&content.size()>0){
                    mView.setVisibility(VISIBLE);
                    holidayCouponAdapter.setData(content);
                }
            }
        }
    }
}
