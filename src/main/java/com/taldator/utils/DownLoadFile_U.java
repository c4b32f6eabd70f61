/*
 * Drives the app-update and file-download flow. A version-check response arrives through
 * onResponse, which stores the download URL and MD5, hands the data to the registered listeners
 * and, when forced updating is on, shows an update dialog that cannot be cancelled. Tapping that
 * dialog's button shows the progress dialog and passes the URL to FileDownLoadUtils through
 * download. A separate DownloadManager path enqueues a file, and its completion receiver checks an
 * APK's MD5 before launching the installer, or opens a PDF, or shows the saved path. md5, pdfName
 * and the receiver-registration flag are shared between these steps, and the static isUpdataing
 * spans all instances.
 */
package com.taldator.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.more.ui.MoreActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileDownLoadUtils;
import com.taldator.main.util.MD5;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.net.response.GetCheckUpdateResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.views.MyDialog;

import java.io.File;
import java.io.IOException;

public class DownLoadFile_U implements ResponseListener {
	/**
	 * Expected MD5 of the package, taken from the last update response. openFile compares the
	 * downloaded file against it, so it must be set before a download completes.
	 */
	private String md5;
	private String mDownLoadUrl;
	private BroadcastReceiver mBroadCastReceiver;
	private MyDialog mUpdateDialog, myDialog;
	private Context mContext;
	private String pdfName;

	/**
	 * Static, so once any instance has shown the forced-update dialog, later responses on every
	 * instance skip showing it again; nothing here resets it.
	 */
	public static boolean isUpdataing;

	private boolean mIsJustCheck;

	private boolean mForceUpdate;

	private OnUpdateListener mListener;

	private UpdateListener mUpdateListener;

	public DownLoadFile_U(Context context, BroadcastReceiver broadcastReceiver) {
		super();
		mContext = context;
		mBroadCastReceiver = broadcastReceiver;

		// The progress dialog is built once here and kept non-cancellable. download hands it to
		// FileDownLoadUtils only when it is already showing.
		myDialog = new MyDialog(mContext, R.style.hotel_fee_dialog);
		View.inflate(mContext, R.layout.progress_dialog_layout, null);
		myDialog.setContentView(R.layout.progress_dialog_layout);
		myDialog.setCanceledOnTouchOutside(false);
		myDialog.setCancelable(false);
	}

	public void closeUpdateDialog() {
		if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
			mUpdateDialog.dismiss();
		}
	}

	public String getDownLoadUrl() {
		return mDownLoadUrl;
	}

	/**
	 * 保存地址的对话框
	 * 
	 * @param context
	 */
	private void showFilePathDialog(String context) {
		// Shows a one-button dialog with the save-address title and the given text as its body.
		// The left button is hidden and the right one only dismisses. show is called before
		// setContentView, and the views are looked up afterwards, so findViewById searches the new
		// layout.
		final MyDialog filePathDialog = new MyDialog(mContext,
				R.style.MyDialog);
		filePathDialog.show();
		filePathDialog.setContentView(R.layout.dialog_update_layout);
		final TextView title = (TextView) filePathDialog
				.findViewById(R.id.dialog_update_title_textView);
		final TextView text = (TextView) filePathDialog
				.findViewById(R.id.dialog_update_text_textView);
		final TextView left = (TextView) filePathDialog
				.findViewById(R.id.dialog_update_left_textView);
		final TextView right = (TextView) filePathDialog
				.findViewById(R.id.dialog_update_right_textView);

		title.setText(mContext.getString(R.string.utils_save_address));
		text.setText(context);

		right.setText(mContext.getString(R.string.utils_sure));

		left.setVisibility(View.GONE);

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filePathDialog.dismiss();
			}
		});
	}

	/**
	 * 根据路径打开APK　
	 * 
	 * @param cachePath
	 */
	private void openFile(String cachePath) {

		// 修改文件权限
		try {
			// Runs chmod through a shell process on the downloaded path. A failure of exec is only
			// printed, and the MD5 check still runs.
			String command = "chmod 777 " + cachePath;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 检查安装包是否发送改变
		try {

			String localMD5 = MD5.getFileMD5String(new File(cachePath));

			// A mismatch stops here with a toast instead of launching the installer. This includes
			// md5 still being null because no update response arrived.
			if (!TextUtils.equals(md5, localMD5)) {

				ToastUtils.toastDetails(FreeTripApp.getInstance(), "安装包损坏，请重新下载");
				return;

			}

		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.toastDetails(FreeTripApp.getInstance(), "安装包损坏，请重新下载");
			return;
		}
		// FLAG_ACTIVITY_NEW_TASK lets the installer start even when mContext is not an Activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + cachePath),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * 下载apk或者pdf
	 * 
	 * @param url
	 * @param title
	 */
	public void download(String url, String title) {

		// An empty string is ignored silently, and so is a URL with no host, such as
		// "files/app.apk".
		if (TextUtils.isEmpty(url) || Uri.parse(url).getHost() == null) {
			return;
		}

		/** 判断SD卡是否存在 */
		if (!Environment_U.isSdCardEnable()) {
			Toast_U.showToast(mContext,
					mContext.getString(R.string.utils_no_sd_no_down));
			return;
		}

		// Which dialog is passed depends on call order. ShowForceUpdate shows myDialog before
		// calling here, so that path gets the progress dialog; other callers get null unless they
		// showed it themselves.
		if (myDialog != null && myDialog.isShowing()) {
			FileDownLoadUtils.getInstance().setContext(mContext)
					.downLoadApp(url, myDialog, title);
		} else {
			FileDownLoadUtils.getInstance().setContext(mContext)
					.downLoadApp(url, null, title);
		}
	}

	/**
	 * Kept as fields so the completion receiver can match the broadcast to this enqueue and query
	 * the same manager.
	 */
	private DownloadManager downloadManager;
	private long downloadId;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void getApkFromServer(String downUrl) {

		// If the system download provider is disabled, nothing is enqueued. The user is sent to
		// its App Info page instead, or to the general app list if that page cannot be opened.
		int state = mContext.getPackageManager()
				.getApplicationEnabledSetting("com.android.providers.downloads");

		if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {

			Toast_U.showToast(mContext,
					mContext.getString(R.string.update_install_manager));
			String packageName = "com.android.providers.downloads";
			try {
				// Open the specific App Info page:
				Intent intent = new Intent(
						android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.parse("package:" + packageName));
				mContext.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				// Open the generic Apps page:
				Intent intent = new Intent(
						android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
				mContext.startActivity(intent);

			}

			return;
		}

		downloadManager = (DownloadManager) mContext
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(downUrl));
		// The file is saved under the public Downloads folder with the name from getName, so a set
		// pdfName overrides the URL's last segment.
		request.setTitle(mContext.getString(R.string.app_name));
		request.setDestinationInExternalPublicDir(
				Environment.DIRECTORY_DOWNLOADS, getName(downUrl));
		request.setDescription(mContext
				.getString(R.string.utils_downloading) + getName(downUrl) + "...");
		// Honeycomb and later keep the notification after completion; older versions only get the
		// running notification.
		if (SdkVersion_U.hasHoneycomb()) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} else {
			request.setShowRunningNotification(true);
		}
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);

		request.setVisibleInDownloadsUi(true);
		downloadId = downloadManager.enqueue(request);
		// 注册广播监听
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered on mContext after enqueue. The flag lets the update dialog's close button
		// unregister the receiver only when registration actually happened.
		mContext.registerReceiver(receiver, filter);
		isDownloadReceiverRegistered = true;
	}

	/**
	 * Receives every download-complete broadcast but acts only when the id matches downloadId.
	 * Other ids are ignored, and so is a missing extra, which reads as -1.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				long id = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (downloadId == id) {
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(id);
					Cursor c = downloadManager.query(query);
					if (c.moveToFirst()) {
						int columnIndex = c
								.getColumnIndex(DownloadManager.COLUMN_STATUS);
						// 下载失败
						if (c.getInt(columnIndex) == DownloadManager.STATUS_FAILED) {
							downloadManager.remove(downloadId);
							c.close();
							return;
						}
						int fileUriIdx = c
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						String fileUri = c.getString(fileUriIdx);
						// Any local URI containing "apk" anywhere is treated as an install package
						// and goes through the MD5-checked openFile. Anything else counts as a PDF
						// only if pdfName is set; otherwise only its path is shown.
						if (fileUri.indexOf("apk") != -1) {
							openFile(fileUri);
						} else {
							if (!TextUtils.isEmpty(pdfName)) {// pdf
								Intent pdfIntent = new Intent(
										Intent.ACTION_VIEW);
								pdfIntent.setDataAndType(
										Uri.parse("file://" + fileUri),
										"application/pdf");
								pdfIntent
										.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// When no app can view PDFs, the user gets a toast and then the
								// saved path instead.
								try {
									mContext.startActivity(pdfIntent);
								} catch (ActivityNotFoundException e) {
									Toast_U.showToast(
											mContext,
											context.getString(R.string.utils_no_pdf_app));
									showFilePathDialog(fileUri);
								}

							} else {
								showFilePathDialog(fileUri);
							}
						}
					}
					c.close();
				}
			}

		}
	};
	private boolean isDownloadReceiverRegistered = false;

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
	 * 版本更新
	 * 
	 * @param responseVo
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Every outcome reaches OnUpdateListener. It gets the data on the success code, and null
		// on any other code, on a different response type or on an error.
		if (responseVo instanceof GetCheckUpdateResponseVo) {
			GetCheckUpdateResponseVo mGetCheckUpdateResponseVo = (GetCheckUpdateResponseVo) responseVo;
			if (mGetCheckUpdateResponseVo.getCode() == 100000) {
				CheckUpdateResponseData checkUpdateResponseData = mGetCheckUpdateResponseVo
						.getData();

				if (mListener != null) {
					mListener.onUpdate(checkUpdateResponseData);
				}

				if (checkUpdateResponseData != null) {

					// Only these three screens go on to store the URL and MD5 and possibly show
					// the forced dialog. MoreActivity only forwards the data, and any other
					// context does nothing more.
					if (mContext instanceof NewMainTabFragmentActivity
							|| mContext instanceof DuJiaZiYouDetailWebActivity
							||mContext instanceof DuJiaGenTuanDetailWebActivity) {
						Log_U.Log_v("", "onResponse-->> Download_url="+checkUpdateResponseData.getDownload_url());
						if (!TextUtils.isEmpty(checkUpdateResponseData
								.getDownload_url())) {
							mDownLoadUrl = checkUpdateResponseData
									.getDownload_url();

							md5 = checkUpdateResponseData.getMd5();
							// A registered UpdateListener takes priority: it receives the data,
							// and the forced dialog is not shown.
							if(mUpdateListener!=null){
								mUpdateListener.onUpdateListener(checkUpdateResponseData);
							}else if (mForceUpdate) {
								if (!isUpdataing) {
									ShowForceUpdate(checkUpdateResponseData);
								}
							} else {
								if (!isUpdataing) {
								}
							}
						}

					}else if(mContext instanceof MoreActivity){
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

	private void ShowForceUpdate(CheckUpdateResponseData checkUpdateResponseData) {
		// A response without a version string shows no dialog.
		String serverVersionName = checkUpdateResponseData.getVersion();

		if (TextUtils.isEmpty(serverVersionName)) {
			return;
		}

		final String downUrl = checkUpdateResponseData.getDownload_url();
		String fix = checkUpdateResponseData.getFix();
		String title = mContext.getString(R.string.utils_find_new_banben) + serverVersionName + "）";
		mContext.getString(R.string.utils_exit);
		mUpdateDialog = new MyDialog(mContext, R.style.MyDialog);
		mUpdateDialog.setCanceledOnTouchOutside(false);
		mUpdateDialog.setCancelable(false);
		// setContentView在show的后面
		mUpdateDialog.show();
		// The window is fetched after show. With centre gravity, lp.y of -80 moves the dialog 80
		// pixels up from the centre.
		Window dialogWindow = mUpdateDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 设置窗口位置
		dialogWindow.setGravity(Gravity.CENTER);
		lp.y = -80;
		dialogWindow.setAttributes(lp);

		mUpdateDialog.setContentView(R.layout.update_dialog_layout);
		final TextView title_textView = (TextView) mUpdateDialog
				.findViewById(R.id.dialog_update_title_textView);
		final TextView text_textView = (TextView) mUpdateDialog.findViewById(R.id.dialog_update_text_textView);
		final ImageView close_image = (ImageView) mUpdateDialog.findViewById(R.id.close_image);
		final TextView start_update_text = (TextView) mUpdateDialog.findViewById(R.id.start_update_text);

		title_textView.setText(title);
		// The title and close icon are hidden, and the dialog is not cancellable. The user sees
		// only the response's body text and the update button.
		title_textView.setVisibility(View.GONE);
		text_textView.setText(fix);
		start_update_text.setText(mContext.getString(R.string.utils_new_update));
		close_image.setVisibility(View.GONE);
		close_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUpdateDialog.dismiss();

				// Unregisters only if registration happened, since unregistering a receiver that
				// was never registered throws. It then passes the constructor's receiver to
				// Handler_U as message 1 after 150 ms.
				if (isDownloadReceiverRegistered) {
					mContext.unregisterReceiver(receiver);
				}

				Handler_U mHandler_U = new Handler_U(mContext);
				Message mes = new Message();
				mes.what = 1;
				mes.obj = mBroadCastReceiver;
				mHandler_U.sendMessageDelayed(mes, 150);
			}
		});
		// Set as soon as the dialog is built, before any tap, so a repeated response will not
		// stack a second dialog.
		isUpdataing = true;
		start_update_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast_U.showToast(mContext, "正在升级，请稍候！");
				// myDialog is shown before download runs, so download sees it showing and forwards
				// it to FileDownLoadUtils; the title passed is empty.
				myDialog.show();
				mUpdateDialog.dismiss();
				download(downUrl, "");
			}
		});

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		Log_U.Log_v("", "onErrorResponse-->> error="+error.getMessage()+", Code="+responseVo.getCode());
		// Any network error reports null to OnUpdateListener, the same as a non-success code.
		if (mListener != null) {
			mListener.onUpdate(null);
		}
	}

	/**
	 * The two overloads differ by listener type. This one diverts update data away from the forced
	 * dialog, while the OnUpdateListener overload receives every result.
	 */
	public void setOnUpdateListener(UpdateListener l){
		this.mUpdateListener=l;
	}
	
	public void setForceUpdate(boolean force) {
		mForceUpdate = force;
	}

	public void setOnUpdateListener(OnUpdateListener l) {
		mListener = l;
	}

	public interface OnUpdateListener {
		void onUpdate(CheckUpdateResponseData data);

	}
	/**刷新页面操作监听*/
	public interface UpdateListener{
		void onUpdateListener(CheckUpdateResponseData checkUpdateResponseData);
	}

	public String getPdfName() {
		return pdfName;
	}

	/**
	 * A non-empty name changes both the saved file name in getName and how the completion receiver
	 * treats a file that is not an APK.
	 */
	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

}
