/*
 * Full-screen promotional pop-up for the home channel. init() bumps a counter in the
 * "active_dialog" preferences and, on the first call and every other call after it, requests
 * advert data with this dialog as the listener. The dialog shows itself only when onResponse
 * receives code 100000 with a present first content item in the first data entry. updateUi then
 * loads that item's image through GrayBitmapDisplayer and makes the image open the item's link in
 * HomeMainWebViewActivity, dismissing the pop-up. The close button logs an analytics event and
 * dismisses; errors are ignored, so a failed request shows nothing.
 */
package com.taldator.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.taldator.coupon.resp.ActiveResponseVo;
import com.taldator.main.R;
import com.taldator.main.util.display.GrayBitmapDisplayer;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryOrCityRequestData;
import com.taldator.net.request.HotCountryOrCityRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ActiveView extends Dialog implements View.OnClickListener, ResponseListener {


    private final View mView;
    private final LayoutInflater mInflater;
    private final ImageView mImageView;
    private final DisplayImageOptions mBgDisplay;
    protected Context mContext;

    /**
     * The layout is inflated here rather than in onCreate because updateUi sets the image on
     * mImageView before show() triggers onCreate.
     */
    public ActiveView(@NonNull Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        getWindow().setWindowAnimations(R.style.Dialog_Animation);
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.layout_active_dialog_view, null);
        mView.findViewById(R.id.couponPackageClose).setOnClickListener(this);
        mImageView = (ImageView) mView.findViewById(R.id.couponPackageBgView);

        // Images are cached in memory only, decoded as RGB_565 and scaled exactly; the loading,
        // failure and empty-URI cases all show a transparent image, so nothing visible appears
        // until the real picture loads.
        mBgDisplay = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
                .showImageOnLoading(R.drawable.transparent_image)
                .showImageOnFail(R.drawable.transparent_image)
                .showImageForEmptyUri(R.drawable.transparent_image)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new GrayBitmapDisplayer())
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on the first show(), which updateUi calls after the image is bound, so the
        // view attached here already has its content and click listener.
        setContentView(mView);
    }

    public void init() {
        SharedPreferences preferences = getContext().getSharedPreferences("active_dialog", Context.MODE_PRIVATE);
        // The count defaults to 1 and is incremented before the check, so the first call requests
        // data (1 is odd), the second skips (2), the third requests (3), and so on.
        int count = preferences.getInt("key_active_dialog_count", 1);
        preferences.edit().putInt("key_active_dialog_count", (count + 1)).apply();
        // 每隔一次请求活动弹窗数据
        if (count % 2 != 0) {
            HotCountryOrCityRequestVo requestVo = new HotCountryOrCityRequestVo();
            HotCountryOrCityRequestData data = new HotCountryOrCityRequestData();
            data.setChannel("home");
            data.setTag("double11_Mobile");
            data.setDevice("");
            requestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GETADVERTINFO, 2);
            // Passing this as the listener routes the result to onResponse or onErrorResponse
            // below.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, ActiveResponseVo.class, 2);
            mGeneralResponseImpl.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.couponPackageClose:
                // Logs a close event under the same category as the image's link event, then
                // dismisses.
                GoogleGTM_U.sendV3event("chief_home","chief_home_pop_ads","close",0L);
                dismiss();
                break;
        }
    }

    /**
     * Failures are dropped, so the dialog is never shown, and the next requesting call to init
     * tries again.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof ActiveResponseVo) {
            // Only code 100000 counts as success; each level below is checked for null and
            // emptiness, and only the first data entry's first content item is used.
            if (responseVo.getCode() == 100000) {
                List<ActiveResponseVo.ActiveResponseData> datas = ((ActiveResponseVo) responseVo).getData();
                if (datas != null && datas.size() > 0) {
                    ActiveResponseVo.ActiveResponseData data = datas.get(0);
                    if (data != null) {
                        List<ActiveResponseVo.ActiveContentBean> items = data.getContent();
                        if (items != null && items.size() > 0) {
                            ActiveResponseVo.ActiveContentBean bean = items.get(0);
                            if (bean != null) {
                                updateUi(bean);
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateUi(final ActiveResponseVo.ActiveContentBean bean) {
        ImageLoader.getInstance().displayImage(bean.getImage(), mImageView, mBgDisplay);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleGTM_U.sendV3event("chief_home","chief_home_pop_ads","link",0L);
                // Uses the fixed "示例应用" title when getName_cn is empty; the same text fills both
                // the from and key_custome_title extras.
                String from = TextUtils.isEmpty(bean.getName_cn()) ? "示例应用" : bean.getName_cn();
                Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("key_custome_title", from);
                intent.putExtra("web_url", bean.getLink());
                mContext.startActivity(intent);
                // Dismisses after starting the web page, so the pop-up is gone when the user
                // returns.
                dismiss();
            }
        });
        // This is the only place the dialog is shown, so a dialog that was created and initialised
        // but received no usable data stays hidden.
        show();
    }
}
