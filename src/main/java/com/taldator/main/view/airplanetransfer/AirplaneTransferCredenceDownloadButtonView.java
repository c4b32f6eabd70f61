/*
 * Shows a single text button whose label follows the product type and whose visibility and click
 * action follow the voucher status, modify status, PDF view type and certificate file path.
 * setData picks the route. The preview route opens PDFViewActivity on a URL built from a host
 * constant and the order id. The download route shows a toast and passes the file path to
 * Download_U. Both routes hide the button when their own input is empty.
 */
package com.taldator.main.view.airplanetransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;

public class AirplaneTransferCredenceDownloadButtonView  extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mDownloadNow;

    public AirplaneTransferCredenceDownloadButtonView(Context context) {
        this(context,null);
    }

    public AirplaneTransferCredenceDownloadButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AirplaneTransferCredenceDownloadButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_airplane_transfer_credence_download_button, this, true);
        mDownloadNow = (TextView) rootView.findViewById(R.id.download_now);
    }

    /**
     * productType "1", "2" or "3" picks the label, and any other value keeps the current text. The
     * button shows only when voucherStatus is "1". If modify_status is neither "0" nor "1",
     * neither visibility nor listener is touched, so the previous state stays. Example:
     * voucherStatus "1", modify_status "1", viewPdfType "1" and an empty path reach
     * downloadFromAndroid, which hides the button.
     */
    public void setData(final Activity activity, String status, String voucherStatus, String voucher, String modify_status, String viewPdfType, final String cretificate_filepath, final String orderId, String productType) {
        if ("1".equals(productType)) {
            mDownloadNow.setText(R.string.air_show_jieji);
        } else if ("2".equals(productType)) {
            mDownloadNow.setText(R.string.show_songji);
        } else if ("3".equals(productType)) {
            mDownloadNow.setText(R.string.show_jiesongji);
        }
        if (TextUtils.equals("1", voucherStatus)) {
            if (TextUtils.equals("0", modify_status)) {
                // Under modify_status "0", an empty path always goes to the order-id preview,
                // whatever viewPdfType is.
                if(TextUtils.isEmpty(cretificate_filepath)){
                    //凭证本地未上传
                    downloadFromH5(activity, orderId);
                } else {
                    if (TextUtils.equals("2",viewPdfType)) {//ticket 来自h5
                        downloadFromH5(activity, orderId);
                    } else if (TextUtils.equals("1", viewPdfType)) {
                        downloadFromAndroid(cretificate_filepath);
                    } else {
                        hideDownloadButton();
                    }
                }
            } else if(TextUtils.equals("1", modify_status)){
                // This branch does not check the path first; downloadFromAndroid hides the button
                // itself when the path is empty.
                if (TextUtils.equals("2",viewPdfType)) {//ticket 来自h5
                    downloadFromH5(activity, orderId);
                } else if (TextUtils.equals("1", viewPdfType)) {
                    downloadFromAndroid(cretificate_filepath);
                } else {
                    hideDownloadButton();
                }
            }
        } else {
            hideDownloadButton();
        }
    }

    /**
     * 通过订单号打开 H5 凭证预览
     */
    private void downloadFromH5(final Activity activity, final String orderId) {
        // An empty order id hides the button, since the preview URL is built from it.
        if(!TextUtils.isEmpty(orderId)){
            showDownloadButton();
            // Each call replaces the click listener, so the latest setData decides what a tap
            // does.
            mDownloadNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //凭证 status==1||ticket 来自h5
                    String url = Constants.HOST_URL_TRANSFER_OMS + orderId + "?apitoken=YOUR_API_TOKEN";
                    Intent intent = PDFViewActivity.createIntent(activity,url);
                    mContext.startActivity(intent);
                }
            });
        } else {
            hideDownloadButton();
        }
    }

    /**
     * 通过凭证文件路径下载
     */
    private void downloadFromAndroid(final String cretificate_filepath) {
        // An empty path hides the button instead of offering a download that has nothing to fetch.
        if(!TextUtils.isEmpty(cretificate_filepath)){
            showDownloadButton();
            mDownloadNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast only signals the start of the download; Download_U does the fetch.
                    Toast_U.showToast(mContext,getContext().getString(R.string.downloading));
                    new Download_U(mContext).downloadFile(cretificate_filepath);
                }
            });
        } else {
            hideDownloadButton();
        }
    }

    private void showDownloadButton(){
        mDownloadNow.setVisibility(VISIBLE);
    }

    private void hideDownloadButton(){
        // GONE also frees the button's layout space, unlike INVISIBLE.
        mDownloadNow.setVisibility(GONE);
    }
}
