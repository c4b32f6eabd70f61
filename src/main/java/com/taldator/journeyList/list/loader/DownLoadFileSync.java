/*
 * Downloads a file into the "list" disk-cache directory and tells an OnDownLoadListener where it
 * landed. downLoad resolves the full URL, picks the file name and starts an HttpDownloadAsync that
 * posts its outcome to a MyHandler. It then returns the expected local path at once, before the
 * file has arrived. Each handled handler message ends in done, which passes a File for that path
 * to the listener.
 */
package com.taldator.journeyList.list.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.taldator.main.http.HttpDownloadAsync;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.DiskCache;

import java.io.File;

public class DownLoadFileSync {

    private String mDownLoadUrl;
    private final OnDownLoadListener mListener;
    private String mFileName;
    private String mLocalPath;
    private Context mContext;

    public interface OnDownLoadListener {

        public void onDownLoad(File pFile, boolean isSuccess, int progress);
    }

    public DownLoadFileSync(OnDownLoadListener pListener) {
        mListener = pListener;
    }

    public DownLoadFileSync(OnDownLoadListener pListener, String pFileName) {
        mFileName = pFileName;
        mListener = pListener;
    }

    public String downLoad(Context pContext, String pDownLoadUrl) {

        mContext = pContext;
        mDownLoadUrl = pDownLoadUrl;
        String url = FileUtils.getFullApkUrl(pDownLoadUrl);
        String[] strs = url.split("/");
        // A name given to the constructor wins; otherwise the last URL segment is used, so
        // ".../files/trip.pdf" gives "trip.pdf".
        if (TextUtils.isEmpty(mFileName)) {
            mFileName = strs[strs.length - 1];
        }

        File dir = DiskCache.getInstance().getDiskCacheDir(pContext, "list");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The path is kept so that done can rebuild the File, and it matches the directory and
        // name handed to HttpDownloadAsync.
        mLocalPath = dir.getAbsolutePath() + File.separator + mFileName;

        // The no-argument Handler binds to the calling thread's Looper, so downLoad must run on a
        // thread that has one, and handleMessage runs on that thread.
        MyHandler mHandler = new MyHandler();
        HttpDownloadAsync httpDownloadAsync = new HttpDownloadAsync(mHandler, url, dir.getAbsolutePath(), mFileName);
        httpDownloadAsync.start();

        return mLocalPath;
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // every download outcome (1000, 1005, 1001) reports the local file
            if (1000 == msg.what) {
                done();
            } else if (1005 == msg.what) {
                done();
            } else if (1001 == msg.what) {
                done();
            }
        }
    }

    private void done() {
        File file = new File(mLocalPath);
        mListener.onDownLoad(file, true, 100);
    }
}
