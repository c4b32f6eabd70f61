/*
 * Checks a server for a newer app build, offers it in a dialog, downloads the package into the
 * disk cache and hands it to the system installer. A single shared instance holds the state, and
 * setContext must be called before checkVersion. checkVersion records the installed version code
 * and sends a GET request; onHttpRequestSuccess parses the reply into mVersion and, if its code is
 * higher, shows a dialog whose confirm button calls downLoadApp. The download thread reports to
 * MyHandler, which updates a progress notification and an optional progress dialog, then verifies
 * the MD5 checksum and starts installation. The isChecking flag blocks overlapping checks and is
 * cleared on each ending path.
 */
package com.taldator.main.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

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

public class VersionUtils implements OnTaskFinishListener {

	public static String TAG = VersionUtils.class.getName();

	/**
	 * Lazily created, unsynchronized single instance; getInstance and setContext both return this
	 * object.
	 */
	private static VersionUtils instance = null;
	private Dialog mVersionDialog;

	// 下载通知
	private NotificationCompat.Builder mBuilder;
	private NotificationManager mNotifyManager;
	private int NOTIFICATION_ID = 10086;
	private final int VERSIONS_MSG = 1000;
	/**
	 * Installed version code captured at check time; the server's code must be strictly greater
	 * for the update dialog to appear.
	 */
	private int mVersionCode;
	private Context mContext;
	/**
	 * True from the start of a request until the check or download ends, so repeated checkVersion
	 * calls are ignored meanwhile.
	 */
	private boolean isChecking = false;
	/**
	 * When true, an "already newest" toast is shown once if no update is found, and the flag is
	 * then reset to false.
	 */
	private boolean isManual = false;
	/**
	 * Absolute path of the package being downloaded; downLoadApp sets it before MyHandler is
	 * built, since the handler's constructor and the install step both read it.
	 */
	private String localUrl;
	private String mMD5String;
	/**
	 * Latest version parsed from the server; it supplies the description, the package URL and the
	 * checksum.
	 */
	private Version mVersion;
	private MyDialog mProgressDialog = null;
	
	private VersionUtils() {
		super();
	}

	public static VersionUtils getInstance() {
		if (instance == null) {
			instance = new VersionUtils();
		}
		return instance;
	}

	public VersionUtils setContext(Context context) {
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
	 * 获得版本的基本信息
	 * 
	 * @param context
	 * @return
	 */
	public Version getAppVersion(Context context) {
		// Never returns null; if the package lookup throws, the returned Version keeps its default
		// fields.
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

	public void checkVersion() {
		try {
			if (!isChecking) {
				Version localVersion = getAppVersion(mContext);
				if (localVersion != null) {
					isChecking = true;
					mVersionCode = localVersion.getVersionCode();
					// The Integer flag given here comes back in onHttpRequestSuccess, where it is
					// parsed and matched against VERSIONS_MSG to route the reply.
					HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/version/version/latest", mContext, Integer.valueOf(VERSIONS_MSG));
					task.setOnTaskFinishListener(this);
					task.addParam("appId", 1000L);
					task.execute();
				}
			}
		} catch (Exception e) {
			LogUtils.Error(TAG, e.getMessage(), e);
		}
	}

	private void showNewVersionDialog() {
		Resources res = mContext.getResources();

		// Cancelling or pressing the negative button only clears isChecking; the positive button
		// dismisses the dialog and starts the download with no external progress dialog.
		mVersionDialog = new AlertDialog.Builder(mContext).setTitle(res.getString(R.string.update_msg_title)).setMessage(mVersion.getDescription())

		.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isChecking = false;
			}

		}).setNegativeButton(res.getString(R.string.update_msg_no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				isChecking = false;
			}

		}).setPositiveButton(res.getString(R.string.update_msg_yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mVersionDialog.dismiss();
				if (mVersion != null) {
					downLoadApp(mVersion.getAppUrl(), null);
				}
			}

		}).create();

		mVersionDialog.show();
	}

	/**
	 * 下载安装包
	 * 
	 * @param dialog
	 */
	public void downLoadApp(String url, MyDialog dialog) {
		// Does nothing if the full URL is empty. The file name is the last path segment, so
		// "a/b/app.apk" is saved as app.apk inside the "apk" cache folder.
		String apkUrl = FileUtils.getFullApkUrl(url);
		if (!TextUtils.isEmpty(apkUrl)) {
			// A null dialog leaves any earlier progress dialog in place.
			if (dialog != null) {
				mProgressDialog = dialog;
			}
			String[] strs = apkUrl.split("/");
			String fileName = strs[strs.length - 1];

			File cacheDir = DiskCache.getInstance().getDiskCacheDir(mContext, "apk");

			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			localUrl = cacheDir.getAbsolutePath() + File.separator + fileName;

			// The handler must be created after localUrl is assigned, because its constructor
			// builds the install intent from that path.
			MyHandler mHandler = new MyHandler();
			HttpDownloadAsync asyncTask = new HttpDownloadAsync(mHandler, apkUrl, cacheDir.getAbsolutePath(), fileName);
			asyncTask.start();

		}
	}

	private class MyHandler extends Handler {

		/**
		 * Prepares the notification whose tap opens the downloaded package: from API 24 it uses a
		 * content URI through the app's ".fileprovider" authority, and before that a plain file
		 * URI.
		 */
		public MyHandler() {
			mBuilder = new NotificationCompat.Builder(mContext);
			mBuilder.setContentTitle("正在升级" + mContext.getString(R.string.app_name)).setSmallIcon(R.drawable.icon); // 设置通知的图标
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			String type = "application/vnd.android.package-archive";
			if (Build.VERSION.SDK_INT >= 24) {
				Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(localUrl));
				intent.setDataAndType(uri, type);
			} else {
				intent.setDataAndType(Uri.fromFile(new File(localUrl)), type);
			}
			mBuilder.setAutoCancel(true); // 设置这个标志当用户单击面板就可以让通知将自动取消
			mBuilder.setContentIntent(PendingIntent.getActivity(mContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT)); // 点击后安装本地apk

			mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On completion the package is installed only if its checksum passes; otherwise a
			// failure toast and notification are shown, and the busy flags and progress dialog are
			// cleared.
			if (1000 == msg.what) {// 下载完成
				if (checkFileMD5()) {
					installVersion(localUrl);
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.util_download_fail), Toast.LENGTH_SHORT).show();
					mBuilder.setProgress(0, 0, false);
					mBuilder.setContentText("下载失败");
					mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
					isChecking = false;
					Update_U.isUpdataing = false;
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
				}
			} else if (1002 == msg.what) {// 下载中
				LogUtils.Debug("TAG", msg.obj + "%");
				// A positive percentage gives a determinate bar, so 40 shows 40 of 100; zero or
				// less shows an indeterminate bar.
				if (((Integer)msg.obj).intValue() > 0) {
					mBuilder.setProgress(100, (Integer) msg.obj, false);
				} else {
					mBuilder.setProgress(100, 0, true);
				}
				mBuilder.setContentText("下载中...");
				mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
				// Update_U.isUpdataing stays true while progress messages arrive; it is cleared by
				// the 1005 message or by a failed checksum.
				Update_U.isUpdataing = true;
				if (mProgressDialog != null) {
					TextView progressText = (TextView) mProgressDialog.findViewById(R.id.progress_text);
					progressText.setText("已下载" + msg.obj + "%");
				}
			} else if (1005 == msg.what) {//下载完成
				mBuilder.setProgress(100, 100, false);
				mBuilder.setContentText("下载完成");
				mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
				isChecking = false;
				Update_U.isUpdataing = false;
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		}

	}

	/**
	 * An empty expected checksum counts as a pass. Otherwise the file's MD5 is compared with the
	 * expected value, ignoring case and surrounding spaces; a null digest or an IOException yields
	 * false. If mVersion is null, the previously stored checksum is used.
	 */
	private boolean checkFileMD5(){
		boolean issuccess = false;
		try {
			if(mVersion != null){
				mMD5String = mVersion.getCheckSum();
			}
			if(TextUtils.isEmpty(mMD5String)){
				issuccess = true;
			}else{
				String checkString = MD5.getFileMD5String(new File(localUrl));
				issuccess = checkString != null && mMD5String.trim().equalsIgnoreCase(checkString.trim());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return issuccess;
	}

	/**
	 * 安装下载好的版本
	 * 
	 * @param filename
	 */
	private void installVersion(String filename) {
		try {
			File file = new File(filename);
			if (file.isFile()) {

				// From API 26 the app's permission to request installs is checked; if it is
				// missing, the unknown-sources settings screen for this package is opened before
				// installApk is called.
				if (android.os.Build.VERSION.SDK_INT >= 26) {
					boolean installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
					if (installAllowed) {
						installApk(file);
					} else {
						Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + mContext.getPackageName()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						installApk(file);
					}
				} else {
					installApk(file);
				}

			}
		} catch (Exception e) {
			LogUtils.Error(TAG, e.getMessage(), e);
		}
	}

	protected void installApk(File file) {
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// From API 24 the file is shared through the FileProvider with a read grant, so the
			// installer can open it.
			if (Build.VERSION.SDK_INT >= 24) {
				Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onHttpRequestSuccess(int what, final int code, Object message, final Object flag) {
		try {
			isChecking = false;
			// Clearing isChecking here ends the check whatever the reply holds. The flag is
			// matched through its string form, so the Integer passed in checkVersion routes
			// correctly.
			switch (Integer.parseInt(flag.toString())) {
				case VERSIONS_MSG:
					String json = (String) message;

					Version version = (Version) JsonUtils.json2bean(json, Version.class);
					if (version != null) {
						mVersion = version;
						int newVersionCode = mVersion.getVersionCode();
						// For example, server code 12 against installed 11 opens the dialog, while
						// 11 against 11 only shows the toast when the check was manual.
						if (newVersionCode > mVersionCode) {
							showNewVersionDialog();
						} else {
							isChecking = false;
							if (isManual) {
								Toast.makeText(mContext, mContext.getResources().getString(R.string.util_already_new), Toast.LENGTH_SHORT).show();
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

				default:
					break;
			}
		} catch (Exception e) {
			// A parse or cast failure is handled the same way as "no newer version".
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
		// A failed request only ends the check; no message is shown, even for a manual check.
		isChecking = false;
	}
}
