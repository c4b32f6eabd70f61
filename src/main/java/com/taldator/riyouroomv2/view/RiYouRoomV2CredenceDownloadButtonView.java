/*
 * A compound view that inflates one download button and, from string status codes, decides whether
 * to show it and what a tap does. A tap either opens a web voucher page for the order ID or
 * downloads a file path directly through Download_U. Each setData call ends in one of three paths:
 * hide the button, or show it and replace its click listener. The view does nothing until a
 * setData overload is called after construction.
 */
package com.taldator.riyouroomv2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketVoucherInfoWebActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;

public class RiYouRoomV2CredenceDownloadButtonView extends LinearLayout {


    private LayoutInflater mInflater;
    private TextView mDownloadNow;
    private Context mContext;


    public RiYouRoomV2CredenceDownloadButtonView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2CredenceDownloadButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiYouRoomV2CredenceDownloadButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(context);

        initView();
    }

    private void initView() {

        // With attachToRoot set to true the layout is merged into this view, so the lookup below
        // searches this view's own children.
        View view = mInflater.inflate(R.layout.view_airplane_transfer_credence_download_button, this, true);
        mDownloadNow = (TextView)view. findViewById(R.id.download_now);
    }

    //根据凭证状态、修改状态和PDF类型选择h5下载或android下载
    public void setData(String voucherStatus, String modify_status, String viewPdfType, String cretificate_filepath, final String orderId){
        // Only voucherStatus "1" can show the button. For example, modify_status "0" with an empty
        // path always uses the web page, whatever viewPdfType is. Modify_status "1" with
        // viewPdfType "1" downloads the path directly, and hides the button if that path is empty.
        // Any other modify_status, including null, goes straight to the direct download.
        if(TextUtils.equals("1",voucherStatus)){
            if(TextUtils.equals("0", modify_status)){
                if(TextUtils.isEmpty(cretificate_filepath)){
                    //h5下载
                    downloadFromH5(orderId);

                }else {
                    if(TextUtils.equals("2", viewPdfType)){
                        //h5下载
                        downloadFromH5(orderId);

                    }else if(TextUtils.equals("1", viewPdfType)){
                        //android下载
                        downloadFromAndroid(cretificate_filepath);

                    }else {
                        // A path exists here, but a viewPdfType other than "1" or "2" still hides
                        // the button.
                        hideDownloadButton();
                    }
                }
            }else if(TextUtils.equals("1", modify_status)){
                if(TextUtils.equals("2", viewPdfType)){
                    //h5下载
                    downloadFromH5(orderId);

                }else if(TextUtils.equals("1", viewPdfType)){
                    //android下载
                    downloadFromAndroid(cretificate_filepath);

                }else {
                    hideDownloadButton();
                }
            }else {
                //android下载
                downloadFromAndroid(cretificate_filepath);
            }
        }else {
            hideDownloadButton();
        }
    }

    /**
     * Shorter rule: the button shows, with a direct download, only when the status is "1" and the
     * path is non-empty. Every other case hides it.
     */
    public void setData(String voucherStatus, String cretificate_filepath) {
        if(TextUtils.equals("1",voucherStatus) && !TextUtils.isEmpty(cretificate_filepath)){
            //android下载
            downloadFromAndroid(cretificate_filepath);

        }else {
            hideDownloadButton();
        }
    }

    /**
     * An empty or null order ID hides the button instead of opening a page with no order. Each
     * call replaces the listener, so a tap uses the latest order ID.
     */
    private void downloadFromH5(final String orderId){
        if(!TextUtils.isEmpty(orderId)){
            showDownloadButton();
            mDownloadNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the web activity from the constructor's context, passing fixed
                    // constants, a title and the order ID.
                    mContext.startActivity(TicketVoucherInfoWebActivity.createIntent(mContext,
                            Constants.AIRPLANE_TRANSFER_VOUCHER_INFO, Constants.DOWNLOAD_AIRPLANE_TRANSFER__VOUCHER_INFO, "日游凭证下载", orderId));
                }
            });

        }else {
            hideDownloadButton();
        }
    }

    /**
     * Each call swaps the listener, so a tap downloads the most recent path.
     */
    private void downloadFromAndroid(final String cretificate_filepath){
        if(!TextUtils.isEmpty(cretificate_filepath)){
            showDownloadButton();
            mDownloadNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the toast before the download starts, and each tap builds a new
                    // Download_U.
                    Toast_U.showToast(mContext, getContext().getString(R.string.downloading));
                    Download_U d = new Download_U(mContext);
                    d.downloadFile(cretificate_filepath);
                }
            });

        }else {
            hideDownloadButton();
        }
    }

    /**
     * Visibility is the only state these helpers change. GONE also removes the button from layout,
     * not only from view.
     */
    private void showDownloadButton(){
        mDownloadNow.setVisibility(VISIBLE);
    }

    private void hideDownloadButton(){
        mDownloadNow.setVisibility(GONE);
    }

}
