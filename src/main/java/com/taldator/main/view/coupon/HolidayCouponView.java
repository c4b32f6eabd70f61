/*
 * Coupon strip for the holiday pages: getAdvertInfo clears the list, hides the view, records the
 * type and requests coupons for a city id, and onResponse reads the first entry of the response
 * list and shows its items. Claims go through the base class via super.onResponse.
 */
package com.taldator.main.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.net.response.HolidayBiosOpProductResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class HolidayCouponView extends AbsCouponView{

    public HolidayCouponView(Context context) {
        this(context,null);
    }

    public HolidayCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HolidayCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getAdvertInfo(String type,String cityId){
        // Clearing first removes stale items from a previous type or city even if the new response
        // has none.
        holidayCouponAdapter.setData(null);
        mView.setVisibility(GONE);

        // type also drives item styling and analytics in the adapter: "300" gives
        // package_tour_home events, "200" gives DIY_tour_home.
        mType = type;
        AdInfoRequestVo requestVo = new AdInfoRequestVo();
        AdInfoRequestData data = new AdInfoRequestData()
                .setChannel("mobile")
                .setDevice("Android")
                .setInCityId(cityId);
        // Only "300" selects the group tag; every other type, including null, gets
        // mobile_free_coupon.
        if("300".equals(type)){
            data.setTag("mobile_group_coupon");
        }else {
            data.setTag("mobile_free_coupon");
        }
        boolean isLogin= LoginServer_U.getInstance(mContext).isLogin();
        if (isLogin) {
            data.setUid(LoginServer_U.getInstance(mContext).getUserId());
        }
        requestVo.setData(data);

        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HolidayBiosOpProductResponseVo.class);
        String url= URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.ad_banner_url);
        updateResponse.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        super.onResponse(responseVo);
        if(responseVo instanceof HolidayBiosOpProductResponseVo){
            List<HolidayBiosOpProductResponseData> data=((HolidayBiosOpProductResponseVo) responseVo).getData();
            if(data!=null&&data.size()>0){
                // Only the first element is used; further entries in the list are ignored.
                HolidayBiosOpProductResponseData data1=data.get(0);
                if(data1!=null){
                    String title= data1.getTittle();
                    if(!TextUtils.isEmpty(title)){
                        couponTitle.setText(title);
                    }else{
                        couponTitle.setText("领券");
                    }

                    String subTile= data1.getSubtitle();
                    if(!TextUtils.isEmpty(subTile)){
                        couponTips.setText(subTile);
                    }else {
                        couponTips.setText("");
                    }

                    List<HolidayBiosOpProductResponseData.Content> content=data1.getContent();
                    // No content keeps the view hidden and the adapter empty after the clear in
                    // getAdvertInfo.
                    if(content!=null&&content.size()>0){
                        mView.setVisibility(VISIBLE);
                        holidayCouponAdapter.setData(content);
                    }
                }

            }
        }
    }
}
