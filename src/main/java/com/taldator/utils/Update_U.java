/*
 * Checks a server for a newer build of the app and walks the user through getting it. checkUpdate
 * sends the installed versionCode, and the reply comes back to onResponse. onResponse stores the
 * download URL and MD5, then either hands the data to a registered listener or shows an optional
 * or forced update dialog. Tapping update calls download, which passes the URL to VersionUtils. A
 * separate path enqueues a file with the system DownloadManager; when the completion broadcast
 * arrives, it installs an APK after an MD5 check, opens a PDF, or shows where the file was saved.
 */
package com.taldator.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.more.ui.MoreActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.MD5;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.VersionUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CheckUpdateRequestData;
import com.taldator.net.request.CheckUpdateRequestVo;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.net.response.GetCheckUpdateResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.views.MyDialog;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own network callback: the request built in checkUpdate reports back to onResponse or
 * onErrorResponse on this instance.
 */
public class Update_U implements ResponseListener {


    /**
     * onResponse decides what to do from the runtime class of this context, so any context other
     * than the activities listed there gets no dialog at all.
     */
    private Context mContext;

    /**
     * Non-cancelable progress dialog built in the constructor. The update buttons show it before
     * calling download, and download passes it to VersionUtils only while it is showing.
     */
    private MyDialog myDialog;
    private DownloadManager downloadManager;
    /**
     * Shared by all instances; it is set true as soon as either update dialog is built, and
     * onResponse checks it before building another one.
     */
    public static boolean isUpdataing = false;
    /**
     * Id returned by DownloadManager.enqueue; the receiver ignores completion broadcasts carrying
     * any other id.
     */
    private long downloadId;
    /**
     * Holds whichever update dialog was built last, optional or forced; closeUpdateDialog
     * dismisses it.
     */
    private MyDialog mUpdateDialog;
    /**
     * Told the outcome of every check, with null for any failure, and does not stop the built-in
     * dialogs.
     */
    private OnUpdateListener mListener;
    /**
     * When set, receives the data in place of both built-in dialogs.
     */
    private UpdateListener mUpdateListener;
    private boolean mIsJustCheck;
    /**
     * Chooses in onResponse between ShowForceUpdate, which has no close button, and the optional
     * showUpdateDialog.
     */
    private boolean mForceUpdate;
    private String mDownLoadUrl;
    /**
     * Expected checksum from the last successful check; openFile compares the downloaded file
     * against it.
     */
    private String md5;
    /**
     * Never registered by this class; it is only handed to Handler_U as the message object when
     * the forced-update close action runs.
     */
    private BroadcastReceiver mBroadCastReceiver;
    private boolean isDownloadReceiverRegistered = false; //判断BroadcastReciever是否被注册了
    /**
     * When set, it overrides the file name in getName and makes a finished non-APK download open
     * as a PDF.
     */
    private String pdfName;

    public interface UpdateListener {
        void onUpdateListener(CheckUpdateResponseData checkUpdateResponseData);
    }

    /**
     * Builds the progress dialog up front so either update button can show it at once; neither a
     * touch outside nor back dismisses it.
     */
    public Update_U(Context mContext, BroadcastReceiver mBroadCastReceiver) {
        this.mContext = mContext;
        this.mBroadCastReceiver = mBroadCastReceiver;
        myDialog = new MyDialog(mContext, R.style.hotel_fee_dialog);
        View.inflate(mContext, R.layout.progress_dialog_layout, null);
        myDialog.setContentView(R.layout.progress_dialog_layout);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
    }

    /**
     * Does nothing when no update dialog has been built or the current one is already hidden.
     */
    public void closeUpdateDialog() {
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
    }

    public String getDownLoadUrl() {
        return mDownLoadUrl;
    }

    /*
     *检查版本更新
     */
    public void checkUpdate() {
        // The request carries a trace id, and its data holds the fixed type string plus the
        // installed versionCode as text.
        CheckUpdateRequestVo mCheckUpdateRequestVo = new CheckUpdateRequestVo();
        mCheckUpdateRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());

        CheckUpdateRequestData data = new CheckUpdateRequestData();
        data.setType("bcvisa_android");
        // If the package info cannot be read, the version stays unset and the request is still
        // sent.
        try {
            data.setVersion(String.valueOf(Tools_U.getPackageInfo(mContext).versionCode));

        } catch (Exception e) {
            e.printStackTrace();
        }

        mCheckUpdateRequestVo.setData(data);
        String url = URL_U.assemURLCheckUpdate(mCheckUpdateRequestVo, Constants.GET_CHECK_UPDATE_URL);
        // Passing this as the listener routes the parsed GetCheckUpdateResponseVo to onResponse
        // and failures to onErrorResponse.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetCheckUpdateResponseVo.class);
        mUpdateResponseImpl.startNet(url);

    }

    /*
     *更新版本
     */
    public void showUpdateDialog(final CheckUpdateResponseData checkUpdateResponseData) {
        // A reply without a version string shows nothing and leaves isUpdataing unchanged.
        String serverVersionName = checkUpdateResponseData.getVersion();
        if (TextUtils.isEmpty(serverVersionName)) {
            return;
        }

        final String downUrl = checkUpdateResponseData.getDownload_url();
        final String state = checkUpdateResponseData.getForce_update();
        String fix = checkUpdateResponseData.getFix();

        String title = mContext.getString(R.string.utils_find_new_banben) + serverVersionName + "）";

        mUpdateDialog = new MyDialog(mContext, R.style.MyDialog);
        // The dialog is shown first so that its window exists; lp.y = -80 then lifts it 80 pixels
        // above the center.
        mUpdateDialog.show();
        Window dialogWindow = mUpdateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.y = -80;
        dialogWindow.setAttributes(lp);
        mUpdateDialog.setContentView(R.layout.update_dialog_layout);
        // Back cannot dismiss it, so the close icon (when visible) or the update button is the
        // only way out.
        mUpdateDialog.setCancelable(false);
        TextView dialog_update_title_textView = (TextView) mUpdateDialog.findViewById(R.id.dialog_update_title_textView);
        TextView dialog_update_text_textView = (TextView) mUpdateDialog.findViewById(R.id.dialog_update_text_textView);
        ImageView close_image = (ImageView) mUpdateDialog.findViewById(R.id.close_image);
        TextView start_update_text = (TextView) mUpdateDialog.findViewById(R.id.start_update_text);
        // Only a force_update value of exactly "0" shows the close button; any other value hides
        // it, leaving update as the only choice.
        if (String_U.equal(state, "0")) {
            close_image.setVisibility(View.VISIBLE);
        } else {
            close_image.setVisibility(View.GONE);
        }
        dialog_update_title_textView.setText(title);
        dialog_update_title_textView.setVisibility(View.GONE);
        dialog_update_text_textView.setText(fix);
        start_update_text.setText(R.string.utils_new_update);
        close_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
                if (String_U.equal(state, "0")) {
                }
            }
        });
        // Set before the user acts, so later responses do not open another dialog even after this
        // one is closed.
        isUpdataing = true;
        start_update_text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The prompt is dismissed and the progress dialog shown before download, so
                // download finds myDialog showing and hands it to VersionUtils.
                mUpdateDialog.dismiss();
                myDialog.show();
                Toast_U.showToast(mContext, "正在下载更新包，请稍候");
                download(downUrl);

            }
        });

        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ("0".equals(state)) {
                } else {

                }
            }
        });


    }

    /**
     * 显示文件下载路径对话框
     */
    private void showFilePathDialog(String context) {
        final MyDialog fileDialog = new MyDialog(mContext, R.style.MyDialog);
        fileDialog.show();
        fileDialog.setContentView(R.layout.dialog_update_layout);
        TextView dialog_update_title_textView = (TextView) fileDialog.findViewById(R.id.dialog_update_title_textView);
        TextView dialog_update_text_textView = (TextView) fileDialog.findViewById(R.id.dialog_update_text_textView);
        TextView dialog_update_left_textView = (TextView) fileDialog.findViewById(R.id.dialog_update_left_textView);
        TextView dialog_update_right_textView = (TextView) fileDialog.findViewById(R.id.dialog_update_right_textView);

        dialog_update_title_textView.setText(mContext.getString(R.string.utils_save_address));
        dialog_update_text_textView.setText(context);
        dialog_update_right_textView.setText(mContext.getString(R.string.utils_sure));

        dialog_update_left_textView.setVisibility(View.GONE);
        dialog_update_right_textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fileDialog.dismiss();
            }
        });
    }


    /**
     * 自动安装apk文件
     *
     * @param cachePath apk文件所在本地路径
     */
    private void openFile(String cachePath) {
        // Runs from the receiver for a finished download whose local URI contains "apk". When the
        // file's MD5 differs from md5 stored by the last check, a toast is shown and the installer
        // is not started.
        try {
            String command = "chmod 777 " + cachePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String md5String = MD5.getFileMD5String(new File(cachePath));
            if (!TextUtils.equals(md5, md5String)) {
                ToastUtils.toastDetails(FreeTripApp.getInstance(), "安装包损坏，请重新下载");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + cachePath), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    public void download(String url) {
        // Empty URLs and URLs that parse without a host are ignored without any message. Without
        // usable storage, only a toast is shown. Otherwise VersionUtils does the download, given
        // the progress dialog only while it is showing, as it is after either update button.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getHost() != null) {
            if (Environment_U.isSdCardEnable()) {
                if (myDialog != null && myDialog.isShowing()) {
                    VersionUtils.getInstance().setContext(mContext).downLoadApp(url, myDialog);
                } else {
                    VersionUtils.getInstance().setContext(mContext).downLoadApp(url, null);
                }
            } else {
                Toast_U.showToast(mContext, mContext.getString(R.string.utils_no_sd_no_down));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void getApkFromServer(String downUrl) {
        // Before enqueueing, checks whether the system download provider package is disabled. If
        // it is, a toast is shown and that package's settings page is opened, or the app list when
        // the details screen cannot be resolved, and nothing is downloaded.
        int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            Toast_U.showToast(mContext, mContext.getString(R.string.update_install_manager));
            String packageName = "com.android.providers.downloads";
            try{
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:"+packageName));
                mContext.startActivity(intent);
            }catch(ActivityNotFoundException e){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                mContext.startActivity(intent);
            }
            return;
        }
        // The file goes to the public Downloads folder under getName's result. It may use Wi-Fi or
        // mobile data, and on Honeycomb and later it has a notification that stays after
        // completion.
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getName(downUrl));
        request.setDescription(mContext.getString(R.string.utils_downloading) + getName(downUrl) + "...");
        if (SdkVersion_U.hasHoneycomb()) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setShowRunningNotification(true);
        }
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        // The id is kept so the receiver can match the completion broadcast. The flag records the
        // registration so that ShowForceUpdate's close action unregisters only a receiver that was
        // registered.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(receiver, filter);
        isDownloadReceiverRegistered = true;
    }

    /**
     * Takes the text after the last slash, so a URL ending in /files/app.apk gives app.apk. An
     * empty URL falls back to a fixed apk name, and a set pdfName wins over both.
     */
    public String getName(String url) {
        String name;
        if (!TextUtils.isEmpty(url)) {
            name = url.substring(url.lastIndexOf('/') + 1);
        } else {
            name = "norvenia_travel.apk";
        }
        if (!TextUtils.isEmpty(pdfName)) {
            name = pdfName;
        }
        return name;
    }

    /**
     * Handles DownloadManager completion broadcasts for the id enqueued here only. A failed
     * download is removed. A successful one is routed by its local URI: anything containing "apk"
     * goes to openFile; otherwise a PDF viewer is tried when pdfName is set, and the save path is
     * shown in every other case.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Every download on the device sends the same action, so the id decides whether
                // this broadcast belongs to this instance.
                if (downloadId == reference) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    Cursor myDownload = downloadManager.query(query);
                    if (myDownload.moveToFirst()) {

                        int columnIndex = myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // The cursor is closed here because the early return skips the close at
                        // the end.
                        if (myDownload.getInt(columnIndex) == DownloadManager.STATUS_FAILED) {
                            downloadManager.remove(downloadId);
                            myDownload.close();
                            return;
                        }
                        int uriIndex = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String downloadedPackageUriString = myDownload.getString(uriIndex);
                        // This is a substring search over the whole URI, so any path containing
                        // those letters counts as a package, not only a .apk suffix.
                        if (downloadedPackageUriString.indexOf("apk") != -1) {
                            openFile(downloadedPackageUriString);
                        } else {
                            if (!TextUtils.isEmpty(pdfName)) {
                                //PDF
                                Intent intentPfd = new Intent(Intent.ACTION_VIEW);
                                intentPfd.setDataAndType(Uri.parse("file://" + downloadedPackageUriString), "application/pdf");
                                intentPfd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                try {
                                    mContext.startActivity(intentPfd);
                                } catch (ActivityNotFoundException e) {
                                    Toast_U.showToast(mContext, context.getString(R.string.utils_no_pdf_app));
                                    showFilePathDialog(downloadedPackageUriString);
                                }

                            } else {
                                //其他文件，显示保存路径
                                showFilePathDialog(downloadedPackageUriString);
                            }
                        }
                    }
                    myDownload.close();
                }
            }
        }
    };

    /**
     * 接口返回结果如果成功则执行此方法
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only a GetCheckUpdateResponseVo with code 100000 counts as success; any other type or
        // code reports null to mListener. On success, mListener gets the data, which may itself be
        // null, before any dialog logic runs.
        if (responseVo instanceof GetCheckUpdateResponseVo) {
            GetCheckUpdateResponseVo mGetCheckUpdateResponseVo = (GetCheckUpdateResponseVo) responseVo;
            if (mGetCheckUpdateResponseVo.getCode() == 100000) {
                CheckUpdateResponseData checkUpdateResponseData = mGetCheckUpdateResponseVo.getData();
                if (mListener != null) {
                    mListener.onUpdate(checkUpdateResponseData);
                }
                if (checkUpdateResponseData != null) {
                    // Dialogs are only considered for these three activities and only when a
                    // download URL is present. For MoreActivity the data goes straight to
                    // mUpdateListener, and other contexts get nothing beyond mListener.
                    if ((mContext instanceof NewMainTabFragmentActivity)
                            || (mContext instanceof DuJiaZiYouDetailWebActivity)
                            || (mContext instanceof DuJiaGenTuanDetailWebActivity)) {
                        Log_U.Log_v("", "onResponse-->> Download_url=" + checkUpdateResponseData.getDownload_url());
                        if (!TextUtils.isEmpty(checkUpdateResponseData.getDownload_url())) {
                            // URL and md5 are stored before any dialog decision, so getDownLoadUrl
                            // and openFile see them even when mUpdateListener takes over.
                            mDownLoadUrl = checkUpdateResponseData.getDownload_url();
                            md5 = checkUpdateResponseData.getMd5();
                            if (mUpdateListener != null) {
                                mUpdateListener.onUpdateListener(checkUpdateResponseData);
                            } else {
                                // With no mUpdateListener, mForceUpdate picks the dialog, and
                                // isUpdataing stops a repeat when one was already built.
                                if (mForceUpdate) {
                                    if (!isUpdataing)
                                        ShowForceUpdate(checkUpdateResponseData);
                                } else {
                                    if (!isUpdataing)
                                        showUpdateDialog(checkUpdateResponseData);
                                }
                            }
                        }
                    } else if (mContext instanceof MoreActivity) {
                        mUpdateListener.onUpdateListener(checkUpdateResponseData);
                    }
                }

            } else {
                if (mListener != null) {
                    mListener.onUpdate(null);
                }
            }

        } else {
            if (mListener != null) {
                mListener.onUpdate(null);
            }
        }
    }

    /**
     * Uses the same layout and placement as showUpdateDialog, but the close button is always
     * hidden and neither back nor an outside touch cancels the dialog.
     */
    private void ShowForceUpdate(final CheckUpdateResponseData checkUpdateResponseData) {
        String serverVersionName = checkUpdateResponseData.getVersion();
        if (TextUtils.isEmpty(serverVersionName)) {
            return;
        }
        final String downUrl = checkUpdateResponseData.getDownload_url();
        String fix = checkUpdateResponseData.getFix();

        String title = mContext.getString(R.string.utils_find_new_banben) + serverVersionName + "）";
        String cancel = mContext.getString(R.string.utils_exit);

        mUpdateDialog = new MyDialog(mContext, R.style.MyDialog);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.show();
        Window dialogWindow = mUpdateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.y = -80;
        dialogWindow.setAttributes(lp);
        mUpdateDialog.setContentView(R.layout.update_dialog_layout);
        TextView dialog_update_title_textView = (TextView) mUpdateDialog.findViewById(R.id.dialog_update_title_textView);
        TextView dialog_update_text_textView = (TextView) mUpdateDialog.findViewById(R.id.dialog_update_text_textView);
        ImageView close_image = (ImageView) mUpdateDialog.findViewById(R.id.close_image);
        TextView start_update_text = (TextView) mUpdateDialog.findViewById(R.id.start_update_text);

        dialog_update_title_textView.setText(title);
        dialog_update_title_textView.setVisibility(View.GONE);
        dialog_update_text_textView.setText(fix);
        start_update_text.setText(mContext.getString(R.string.utils_new_update));
        close_image.setVisibility(View.GONE);


        // Dismisses the dialog and unregisters the DownloadManager receiver when getApkFromServer
        // registered it. It then posts a message with what 1, carrying mBroadCastReceiver, to
        // Handler_U 150 ms later.
        close_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
                if (isDownloadReceiverRegistered)
                    mContext.unregisterReceiver(receiver);

                Handler_U mHandler_U = new Handler_U(mContext);
                Message mes = new Message();
                mes.what = 1;
                mes.obj = mBroadCastReceiver;
                mHandler_U.sendMessageDelayed(mes, 150);
            }
        });

        isUpdataing = true;

        // The progress dialog is shown before the prompt is dismissed, so download finds it
        // showing and passes it to VersionUtils.
        start_update_text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast_U.showToast(mContext, "正在升级，请稍候！");
                myDialog.show();
                mUpdateDialog.dismiss();
                download(downUrl);
            }
        });
    }

    /**
     * 接口请求失败时调用此方法
     *
     * @param error errorMsg
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Any network failure is reported to mListener as null, the same signal a non-success
        // reply gives, so callers cannot tell the two apart.
        Log_U.Log_v("", "onErrorResponse-->> error=" + error.getMessage() + ", Code=" + responseVo.getCode());
        if (mListener != null) {
            mListener.onUpdate(null);
        }
    }


    /**
     * Overloaded by listener type: an UpdateListener replaces the built-in dialogs in onResponse.
     */
    public void setOnUpdateListener(UpdateListener mListener) {
        mUpdateListener = mListener;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    /**
     * An OnUpdateListener is told the outcome of every check, and the dialogs still appear.
     */
    public void setOnUpdateListener(OnUpdateListener mListener) {
        this.mListener = mListener;
    }

    public interface OnUpdateListener {
        void onUpdate(CheckUpdateResponseData checkUpdateResponseData);

    }

    public String getPdfName() {
        return pdfName;
    }

    /**
     * Set this before a download so that getName uses this name and the receiver opens a non-APK
     * result as a PDF.
     */
    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }
}
