/*
 * Checks the server for a newer app version, asks the user whether to update and downloads the
 * package with progress tracking. checkVersion reads the installed version code and sends a GET
 * tagged with VERSIONS_MSG. onHttpRequestSuccess parses the reply and, if the server's code is
 * higher, shows a confirm dialog whose positive button calls downLoadApp. downLoadApp starts
 * HttpDownloadAsync with a MyHandler that receives progress and completion messages. The single
 * shared instance holds the Context, the fetched Version and the isChecking flag, so setContext
 * must be called before checkVersion or downLoadApp.
 */
package com.taldator.main.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.HttpDownloadAsync;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.cache.DiskCache;
import com.taldator.utils.Update_U;
import com.taldator.views.MyDialog;
import com.up.freetrip.domain.delivery.Version;

import java.io.File;
import java.io.IOException;

public class FileDownLoadUtils implements OnTaskFinishListener {
    public static String TAG =  FileDownLoadUtils.class.getName();
    private static FileDownLoadUtils instance = null;

    private int NOTIFICATION_ID = 10086;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Optional dialog whose progress_text view shows the percentage; it is set only when a caller
     * passes one to downLoadApp and is cleared when the download completes.
     */
    private MyDialog mProgressDialog;

    /**
     * Tag for the version query; onHttpRequestSuccess switches on it after parsing the string form
     * of the flag.
     */
    private final int VERSIONS_MSG = 1000;

    private Version mVersion;
    private int mVersionCode;
    /**
     * Set just before the version request is sent and cleared as soon as a reply or failure
     * arrives; the dialog's cancel and negative handlers and the download-complete message clear
     * it again.
     */
    private boolean isChecking = false;
    private Context mContext;
    private Dialog mVersionDialog;
    /**
     * Expected checksum, refreshed from mVersion when one is known; otherwise the previous value
     * stays.
     */
    private String mMD5String;
    /**
     * Path of the downloaded file, set in downLoadApp and read by the handler when it is told to
     * open the file.
     */
    private String	localUrl;
    /**
     * When true, the user started the check, so an up-to-date result is announced with a toast;
     * the flag is reset after that toast.
     */
    private boolean isManual = false;

    private FileDownLoadUtils() {
        mProgressDialog=null;
    }

    /**
     * 获取Singleton
     *
     * @return 返回FileDownLoadUtils
     */
    public static FileDownLoadUtils getInstance() {
        // Created on the first call and kept for the process, so mContext, mVersion and the flags
        // carry over between checks.
        if (null == instance) {
            instance = new FileDownLoadUtils();
        }
        return instance;
    }

    /**
     * 设置Context
     *
     * @param context
     */
    public FileDownLoadUtils setContext(Context context) {
        // Returns the shared instance so calls chain, for example
        // getInstance().setContext(ctx).checkVersion().
        mContext = context;
        return instance;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean isManual) {
        this.isManual = isManual;
    }

    /**
     * 获取应用版本
     *
     * @return Version
     */
    public Version getAppVersion(Context context) {
        // On any lookup failure the error is logged and a Version with unset fields is returned,
        // so callers always get a non-null object.
        Version version = new Version();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            version.setPackageName(pi.packageName);
            version.setVersionCode(pi.versionCode);
            version.setVersionName(pi.versionName);
        } catch (Exception e) {
            LogUtils.Error(TAG, e.getMessage(), e);
        }
        return version;
    }

    /**
     * 检测版本升级
     */
    public void checkVersion() {
        try {
            // A second call while the version request is still in flight returns at once.
            if (isChecking) { // 正在检查更新
                return;
            }
            Version localVersion = getAppVersion(mContext);
            // getAppVersion never returns null, so this branch always runs.
            if (localVersion != null) {
                isChecking = true;
                // Stored so the reply handler can compare it with the server's version code.
                mVersionCode = localVersion.getVersionCode();
                HttpDataTask versionNewTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/version/version/latest", mContext, Integer.valueOf(VERSIONS_MSG));
                versionNewTask.setOnTaskFinishListener(this);
                versionNewTask.addParam("appId", 1000L);
                versionNewTask.execute();
            }
        } catch (Exception e) {
            LogUtils.Error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Requires mVersion, which is stored just before this is called. Cancel and the negative
     * button end the check. The positive button starts a download with no progress dialog and a
     * file name taken from the URL.
     */
    private void showNewVersionDialog() {
        Resources res = mContext.getResources();
        mVersionDialog = new AlertDialog.Builder(mContext).setTitle(res.getString(R.string.update_msg_title))
                .setMessage(mVersion.getDescription())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isChecking = false;
                    }
                }).setNegativeButton(res.getString(R.string.update_msg_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isChecking = false;
                            }
                        }).setPositiveButton(res.getString(R.string.update_msg_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed by hand before the download starts;
                                // isChecking was already cleared when the reply arrived.
                                mVersionDialog.dismiss();
                                if (mVersion != null) {
                                    downLoadApp(mVersion.getAppUrl(), null, "");
                                }
                            }
                        }).create();

        mVersionDialog.show();
    }

    public void downLoadApp(String Url, MyDialog myDialog, String fileName) {
        // A null or empty full URL makes the whole method do nothing.
        String apkUrl = FileUtils.getFullApkUrl(Url);
        if (!TextUtils.isEmpty(apkUrl)) {
            // A null dialog keeps any progress dialog left by an earlier call.
            if(myDialog!=null){
                mProgressDialog=myDialog;
            }
            String url[]=apkUrl.split("/");
            if(TextUtils.isEmpty(fileName)){
                // With no name given, the last path segment is used, for example a URL ending in
                // /pkg/app.apk gives app.apk.
                fileName = url[url.length - 1];
            }
            // The file is written under the external storage root; localUrl records that folder
            // plus the name so the handler can open it later.
            String filePath = Environment.getExternalStorageDirectory() + "/";
            File cacheDir = DiskCache.getInstance().getDiskCacheDir(mContext, "apk");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            localUrl = filePath + File.separator + fileName;
            // A new handler is created per download, and its constructor rebuilds the shared
            // notification builder.
            MyHandler mHandler = new MyHandler();
            new HttpDownloadAsync(mHandler, apkUrl, filePath, fileName).start();
        }
    }

    /**
     * Compares the upper-cased MD5 of the file at localUrl with the server checksum; it returns
     * false when no checksum is known or when reading the file throws IOException.
     */
    private  boolean checkFileMD5() {
        boolean issuccess=false;
        try {
            String checkString = MD5.getFileMD5String(new File(localUrl)).toUpperCase();
            if(mVersion!=null){
                mMD5String=mVersion.getCheckSum();
            }
            if(mMD5String!=null&&mMD5String.equals(checkString)){

                issuccess=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return issuccess;
    }

    /**
     * Shown when no app can open the file: it displays the path with a single confirm button and
     * hides the left button.
     */
    private void showFilePathDialog(String filename) {
        final  MyDialog fileDialog=new  MyDialog(mContext,R.style.MyDialog);
        fileDialog.show();
        fileDialog.setContentView(R.layout.dialog_update_layout);
        TextView dialog_update_title_textView=(TextView)fileDialog.findViewById(R.id.dialog_update_title_textView);
        TextView dialog_update_text_textView=(TextView)fileDialog.findViewById(R.id.dialog_update_text_textView);
        TextView dialog_update_left_textView=(TextView)fileDialog.findViewById(R.id.dialog_update_left_textView);
        TextView dialog_update_right_textView=(TextView)fileDialog.findViewById(R.id.dialog_update_right_textView);
        dialog_update_title_textView.setText(mContext.getString(R.string.utils_save_address));
        dialog_update_text_textView.setText(filename);
        dialog_update_right_textView.setText(mContext.getString(R.string.utils_sure));
        dialog_update_left_textView.setVisibility(View.GONE);
        dialog_update_right_textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                fileDialog.dismiss();
            }
        });
    }
    @SuppressLint("SdCardPath")
    private void OpenFile(String filename){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + filename) , "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try{

                mContext.startActivity(intent);
            }catch(ActivityNotFoundException e){
                Toast_U.showToast(mContext,"pdf打开失败");
                showFilePathDialog(filename);
            }
        } catch (Exception e) {
            LogUtils.Error(TAG, e.getMessage(), e);
        }
    }
    @Override
    public void onHttpRequestSuccess(int what, int code, Object message, Object flag) {
        try {
            // Cleared before parsing, so a new check is possible even while the update dialog is
            // showing.
            isChecking = false;
            // The flag arrives as an Object, so it is matched through its string form, which fits
            // the Integer passed in checkVersion.
            switch (Integer.parseInt(flag.toString())) {
                case VERSIONS_MSG:
                    String result = (String) message;
                    Version version = (Version) JsonUtils.json2bean(result, Version.class);
                    if (version != null) {
                        mVersion = version;
                        // Only a strictly higher server code shows the dialog. An equal or lower
                        // code, a null parse or any exception, including a non-String message
                        // failing the cast, ends the check and shows the up-to-date toast for a
                        // manual check only.
                        int newVersionCode = mVersion.getVersionCode();
                        //发现最新版本
                        if (newVersionCode > mVersionCode) {
                            showNewVersionDialog();
                        } else {
                            isChecking = false;
                            if (isManual) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.util_already_new) , Toast.LENGTH_SHORT).show();
                                isManual = false;
                            }
                        }
                    } else {
                        isChecking = false;
                        if (isManual) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.util_already_new), Toast.LENGTH_SHORT).show();
                            isManual = false;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isChecking = false;
            if (isManual) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.util_already_new), Toast.LENGTH_SHORT).show();
                isManual = false;
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        // A failure ends the check silently, even when the user started it.
        isChecking = false;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
     * downLoadApp must run on a thread that has one, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler{
        public MyHandler(){
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle("正在升级"+mContext.getString(R.string.app_name))
                    .setSmallIcon(R.drawable.icon);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message codes come from HttpDownloadAsync, the only holder of this handler; 1000
            // opens the file at localUrl and is handled separately from 1005.
            if(1000 == msg.what){
                String apkPath = localUrl;
                OpenFile(apkPath);
            }
            else if(1002 == msg.what){
                LogUtils.Debug("TAG", msg.obj + "%");
                // msg.obj is read as an Integer percentage: a value above 0 gives a determinate
                // bar, so 42 shows 42 of 100, while 0 or less switches to an indeterminate bar.
                if((Integer)msg.obj > 0){
                    mBuilder.setProgress(100, (Integer)msg.obj, false);
                }else{
                    mBuilder.setProgress(100, 0, true);
                }
                // Lets other code reading Update_U see that a download is running; message 1005
                // clears it again.
                Update_U.isUpdataing = true;

                if(mProgressDialog!=null){
                    TextView progressText=(TextView) mProgressDialog.findViewById(R.id.progress_text);
                    progressText.setText("已下载" + msg.obj + "%");
                }

            }else if(1005 == msg.what){
                //下載完成
                mBuilder.setProgress(100, 100, false);

                // On completion the bar is forced to full and both busy flags are cleared; the
                // file is opened only by message 1000.
                isChecking = false;
                Update_U.isUpdataing = false;

                // Dropping the reference keeps a later download without a dialog from writing to
                // this one.
                if(mProgressDialog!=null){
                    mProgressDialog.dismiss();
                    mProgressDialog=null;
                }
            }
        }

    }

}
