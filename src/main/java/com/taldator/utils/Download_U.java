/*
 * Writes byte arrays to files and downloads URLs through DownloadManager into the public Downloads
 * folder, showing a toast when each download finishes. Every downloadFile call registers its own
 * completion receiver holding that download's id. The receiver unregisters itself after firing, so
 * several downloads can run at once without mixing up their broadcasts.
 */
package com.taldator.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.main.R;
import com.taldator.views.MyDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Download_U
{
	Context mContext;
	private  DownloadManager downloadManager;
	
	public Download_U(Context c)
	{
		mContext = c;
	}
	
	
	/**
	 * Writes only when no file exists at the path; an existing file is left untouched. The bytes
	 * are copied in 1024-byte chunks, and on any exception the partly written file is deleted.
	 */
	public void WriteFile(byte[] fileInfoByte, String sFilePathName)
	{
		File file = new File(sFilePathName);
		boolean isExist = file.exists();
		try
		{
			if(!isExist)
			{
	   		    ByteArrayInputStream bis = new ByteArrayInputStream(fileInfoByte);
	   		    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));

	   		    byte[] bb = new byte[1024];

	   		    int n = -1;

	   		    while ((n = bis.read(bb)) != -1)
	   		    {
	   		    	out.write(bb, 0, n);
	   		    }
	   		    
	   		    out.close();
	   		    bis.close();
			}
		}
		catch(Exception e1)
		{
			file.delete();
		}
	}
	/**
	 * 保存地址的对话框
	 * @param context
	 */
	public void showFilePathDialog(String context){
		// Shows a one-button dialog with the save-address title and the given text as its body;
		// the right button only dismisses it.
		final MyDialog filePathDialog = new MyDialog(mContext, R.style.MyDialog);
		filePathDialog.show();
		filePathDialog.setContentView(R.layout.dialog_update_layout);
		final TextView title = (TextView) filePathDialog.findViewById(R.id.dialog_update_title_textView);
		final TextView text = (TextView) filePathDialog.findViewById(R.id.dialog_update_text_textView);
		final  TextView left = (TextView) filePathDialog.findViewById(R.id.dialog_update_left_textView);
		final TextView right  =  (TextView) filePathDialog.findViewById(R.id.dialog_update_right_textView);
		
		title.setText(R.string.utils_save_address);
		text.setText(context);
		
		right.setText(R.string.utils_sure);
		
		left.setVisibility(View.GONE);
		
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filePathDialog.dismiss();
			}
		});
	}
	/**下载文件*/
	public void downloadFile(String url){  
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)); 
		// The file name is the URL's last path segment, so ".../doc/guide.pdf" is saved as
		// "guide.pdf". url must be non-null.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getName(url));
		if(SdkVersion_U.hasHoneycomb()){
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}else{
			request.setShowRunningNotification(true);
		}		
		request.setVisibleInDownloadsUi(true);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);   
        long downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE); 
		mContext.registerReceiver(new DownLoadCompleteReceiver(downloadId), filter );
	}  
	private String getName(String url){ 		
		return  url.substring(url.lastIndexOf('/')+1);
	}
	
	private class DownLoadCompleteReceiver extends BroadcastReceiver{
			private final long mDownloadId;
			DownLoadCompleteReceiver(long downloadId) {
				mDownloadId = downloadId;
			}
			@Override
			public void onReceive(Context context, Intent intent) {
				// Ignores broadcasts for other download ids. After a match it unregisters itself,
				// so the toast appears once per download.
				if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
						&& intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mDownloadId) {
					Toast.makeText(mContext, R.string.utils_download_finish, Toast.LENGTH_SHORT).show();
					mContext.unregisterReceiver(this);
				}		
			}	
	}
}
