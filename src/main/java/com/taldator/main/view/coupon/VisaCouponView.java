/*
 * Coupon strip for the visa page: init or getAdvertInfo hides the view, sets mType "1" and
 * requests the visa coupon list, and onResponse fills title, subtitle and items, showing the view
 * only when items arrive. A weakly held login listener refetches after each successful login; it
 * is registered in the constructor and re-registered or removed as the view is attached to and
 * detached from a window. Claims use the base class through super.onResponse.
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

public class VisaCouponView extends AbsCouponView {

    public VisaCouponView(Context context) {
        this(context,null);
    }

    public VisaCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public VisaCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loginStatusChange();
    }

    public void init() {
        getAdvertInfo();
    }

    /**
     * Kept so the same instance can be removed and re-added on attach and detach; assigned in the
     * constructor, so it is set before either callback runs.
     */
    private LoginServer_U.LoginServerListener mLoginServerListener;

    /**
     * Each constructed view adds its own listener, which holds this view only weakly, and each
     * successful login triggers a fresh fetch. The listener is removed while the view is detached
     * from its window.
     */
    private void loginStatusChange(){
        LoginServer_U loginServer_u= LoginServer_U.getInstance(mContext);
        mLoginServerListener = newLoginListener(new WeakReference<VisaCouponView>(this));
        loginServer_u.addLoginServerListener(mLoginServerListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first, so the listener added at construction is not added twice.
        LoginServer_U loginServer_u = LoginServer_U.getInstance(mContext);
        loginServer_u.removeLoginServerListener(mLoginServerListener);
        loginServer_u.addLoginServerListener(mLoginServerListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        LoginServer_U.getInstance(mContext).removeLoginServerListener(mLoginServerListener);
        super.onDetachedFromWindow();
    }

    /**
     * Static factory, so the listener holds no implicit reference to the view, only viewRef; after
     * the view is collected a login does nothing.
     */
    private static LoginServer_U.LoginServerListener newLoginListener(final WeakReference<VisaCouponView> viewRef){
        return new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                //仅登录成功后重新请求数据
                VisaCouponView view = viewRef.get();
                if (view != null) {
                    view.getAdvertInfo();
                }
            }

            @Override
            public void error(VolleyError error, ResponseVo responseVo) {

            }
        };
    }


    public void getAdvertInfo(){
        mView.setVisibility(GONE);

        // "1" gives items the visa background and the visa_home analytics event.
        mType = "1";
        AdInfoRequestVo requestVo = new AdInfoRequestVo();
        // Unlike the other strips this request sets no tag, and it goes to the VISA_COUPOUND
        // endpoint.
        AdInfoRequestData data = new AdInfoRequestData()
                .setChannel("mobile")
                .setDevice("Android")
                .setUid(LoginServer_U.getInstance(mContext).getUserId());
        boolean isLogin= LoginServer_U.getInstance(mContext).isLogin();
        if (isLogin) {
            data.setUid(LoginServer_U.getInstance(mContext).getUserId());
        }
        requestVo.setData(data);

        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, CountryBiosOpProductResponseVo.class);
        String url= URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.VISA_COUPOUND);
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
                    // Fixed fallback title when the server sends none.
                    couponTitle.setText("优惠券");
                }
                // With mTag "new" the title is drawn with fake bold, so setTag must run before the
                // response arrives for this to apply.
                boolean isNewYear   = (!mTag.isEmpty()  &&    mTag.equals("new"))?true:false;
                if (isNewYear) {
                    couponTitle.getPaint().setFakeBoldText(true);
                }

                String subTile= data.getSubtitle();
                if(!TextUtils.isEmpty(subTile)){
                    couponTips.setText(subTile);
                }else {
                    couponTips.setText("");
                }

                List<HolidayBiosOpProductResponseData.Content> content=data.getContent();
                // An empty list leaves the view hidden; adapter data from an earlier fetch is not
                // cleared.
                if(content!=null&&content.size()>0){
                    mView.setVisibility(VISIBLE);
                    holidayCouponAdapter.setData(content);
                }
            }
        }
    }
}
