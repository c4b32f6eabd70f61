/*
 * Drives the itinerary page: it reads the launch intent, downloads the itinerary file to local
 * storage, and once that file exists loads the itinerary's web page into the view. The local path
 * recorded by the download callback is what openNative and onVisaCenterUpload use, so those
 * actions depend on a finished download. Email and download work run through loaders that report
 * back through the two listener callbacks. Those callbacks close the progress dialog opened before
 * each request, and do nothing once the presenter is destroyed.
 */
package com.taldator.journeyList.list.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.taldator.baselib.utils.String_U;
import com.taldator.journeyList.NewUploadJourneyListActivity;
import com.taldator.journeyList.list.JourneyListPageActivity;
import com.taldator.journeyList.list.loader.DownLoadFileSync;
import com.taldator.journeyList.list.loader.SendEmailLoader;
import com.taldator.main.activity.share.ShareJourneyListActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.mvp.presenter.AbsActivityPresenter;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.up.freetrip.domain.param.response.CreateItineraryResponseVo;

import java.io.File;

public class JourneyListPresenter extends AbsActivityPresenter<JourneyListModel, JourneyListView, JourneyListPageActivity> implements SendEmailLoader.OnEmailSendFinishListener,DownLoadFileSync.OnDownLoadListener{
    /**
     * Comes from the intent's "data" extra. When it is null, saveFile2Native starts no download,
     * so mLocalPath stays unset.
     */
    private CreateItineraryResponseVo.CreateItineraryResponseData mData;
    private String mFileName;
    /**
     * Set only when a download yields an existing file.
     */
    private String mLocalPath;

    public JourneyListPresenter(JourneyListView view) {
        super(view);
    }

    @Override
    public JourneyListModel getModel() {
        // A new model is built on every call.
        return new JourneyListModel();
    }

    private Bundle mSavedInstanceState;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void initData(Intent intent, JourneyListPageActivity activity) {
        boolean visaCenter = intent.getBooleanExtra("visaCenter", false);
        mFileName = intent.getStringExtra("fileName");
        // Upload controls are configured before the download starts, from the "visaCenter" extra,
        // which defaults to false.
        mView.get().controlUploadView(visaCenter);
        mData = (CreateItineraryResponseVo.CreateItineraryResponseData) intent.getSerializableExtra("data");
        saveFile2Native();
    }

    /**从服务器下载文件到本地*/
    public void saveFile2Native() {
        if (mData != null) {
            // The dialog stays up until onDownLoad dismisses it.
            mContext.showDialog();
            new DownLoadFileSync(this, mFileName).downLoad(mContext, mData.itineraryPath);
        }
    }

    /**
     * 点击发送邮件按钮
     */
    public void sendEmail(String email) {
        // An invalid address only shows a toast, and no request is sent.
        if (String_U.isEmail(email)) {
            mContext.showDialog();
            new SendEmailLoader(this).sendEmail(mContext, email , mData.itineraryPath);
        } else {
            ToastUtils.toastDetails(mContext, "请输入正确的邮箱地址");
        }

    }

    /**
     * 点击保存日程
     */
    public void openNative() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(mLocalPath);
            fileUri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(new File(mLocalPath));
        }
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType("application/excel");
        mContext.startActivity(intent);
    }

    /**
     * 微信分享
     */
    public void shareWx() {
        Intent intent = ShareJourneyListActivity.createIntent(mContext,mData.pageUrl);
        mContext.startActivity(intent);
    }

    /**
     * 过滤掉网页日程中的渠道
     * @param url 传递过来的原日程URL
     * @return
     */
    private String delFlag(String url) {
        // Removes the channel parameter. For example, "a?x=1&channelFrom=3" becomes "a?x=1", while
        // "a?channelFrom=3" becomes "a?" because only "channelFrom=3" is removed in that case.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("&channelFrom=3")) {
                url = url.replace("&channelFrom=3", "");
            } else if (url.contains("?channelFrom=3")) {
                url = url.replace("channelFrom=3", "");
            }
        }
        return url;
    }



    public void onVisaCenterUpload() {
        Intent intent = new Intent(mContext, NewUploadJourneyListActivity.class);
        intent.putExtra("journeyPath", mLocalPath);
        mContext.startActivity(intent);
        // Posts a CommonEvent of type 8 on the shared bus before closing this page.
        BusProvider.getInstance().post(new CommonEvent<>().setType(8));
        mContext.finish();
    }

    @Override
    public void OnEmailSendFinish(boolean isSendFinish) {
        // Callbacks can arrive after the activity is gone, so the dialog and toast calls are
        // skipped then.
        if(mIsDestroyed){
            return;
        }
        mContext.dismissDialog();
        if (isSendFinish) {
            ToastUtils.toastDetails(mContext, "发送成功");
        } else {
            ToastUtils.toastDetails(mContext, "发送失败");
        }
    }

    @Override
    public void onDownLoad(File file, boolean downloadFinish, int percent) {
        if(mIsDestroyed){
            return;
        }
        mContext.dismissDialog();
        // Success is judged by whether the file exists, not by downloadFinish or percent. On
        // success the path is kept for later actions and the page URL is loaded.
        if (file != null && file.exists()) {
            mLocalPath = file.getAbsolutePath();
            mView.get().loadUrl(mData.pageUrl );
        } else {
            mView.get().showDataErrorDialog();
        }
    }
}
