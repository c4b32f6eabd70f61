/*
 * Asks the server whether this Android build needs an upgrade and passes the answer to a listener.
 * checkUpdate sends the installed version code with platform 2000. The reply arrives in
 * onHttpSuccess or onHttpError, and both call onUpdate, with null whenever no usable data came
 * back.
 */
package com.taldator.main.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.miscellaneous.AppUpgradeInfo;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.AppUpgradeInfoRequestVo;
import com.up.freetrip.domain.param.response.AppUpgradeInfoResponseVo;

public class FouceUpdateUtils implements OnHttpFinishListener{

    private final Context mContext;
    private final OnFouceUpdateListener mListener;

    public FouceUpdateUtils(Context mContext, OnFouceUpdateListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    public interface OnFouceUpdateListener{
        public void onUpdate(AppUpgradeInfo upgradeInfo);
    }

    public void checkUpdate(){

        AppUpgradeInfoRequestVo appUpgradeInfoRequestVo = new AppUpgradeInfoRequestVo();

        AppUpgradeInfo appUpgradeInfo =  new AppUpgradeInfo();

        appUpgradeInfo.setPlatform(2000); //平台：2000-安卓
        appUpgradeInfo.setVersionCode(VersionUtils.getInstance().getAppVersion(mContext).getVersionCode());

        appUpgradeInfoRequestVo.setData(appUpgradeInfo);

        FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, AppUpgradeInfoResponseVo.class);

        impl.startNet(appUpgradeInfoRequestVo);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Replies of other types are ignored, and the listener is not called for them.
        if(responseVo instanceof  AppUpgradeInfoResponseVo){
           AppUpgradeInfo upgradeInfo = null;
            // Only code 100000 yields data. Any other code still calls the listener, with null, so
            // callers cannot tell a rejected reply from a network error.
            if(responseVo.getCode() == 100000){
                upgradeInfo = ((AppUpgradeInfoResponseVo)responseVo).getData();
            }
            mListener.onUpdate(upgradeInfo);
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError volleyError, RequestVo requestVo) {
        mListener.onUpdate(null);
    }
}
