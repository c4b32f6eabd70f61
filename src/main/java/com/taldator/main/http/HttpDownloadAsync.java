/*
 * Downloads one URL to a file on its own thread and reports to a Handler by message code. It sends
 * 1002 with a percentage at most about once a second, then 1005 with 100 followed by 1000 with
 * complete at the end, or 1001 with the exception text on any failure. Start it with start(); run
 * only takes the GET path.
 */
package com.taldator.main.http;

import android.os.Handler;
import android.os.Message;

import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class HttpDownloadAsync extends Thread{
	
	private final static String TAG = HttpDownloadAsync.class.getName();
	
	private Handler mHandler = null;
	private String mUrl = null;
	private String mPath;
	private String mFileName = "";
	
	public HttpDownloadAsync(Handler handler, String url, String path, String fileName){
		mHandler = handler;
		mUrl = url;
		mPath = path;
		mFileName = fileName;
	}
	
	@Override
	public void run() {
		doGet();
	}
	
	private void doGet(){
		HttpClient httpClient = new DefaultHttpClient();
		try {
			LogUtils.Debug(TAG, "Base url: " + mUrl);

			HttpGet httpGet = new HttpGet(mUrl);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Any status outside 200 to 299, such as 404, jumps to the catch and is reported as a
			// 1001 message.
			if(statusCode < 200 || statusCode >= 300){
				throw new RuntimeException("HTTP status " + statusCode);
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			// getContentLength is negative when the length is unknown, and in that case the
			// fileSize check below reports -1 instead of a percentage.
			long fileSize = httpEntity.getContentLength();
			InputStream is = httpEntity.getContent();
			
			if(is != null){
				
				FileUtils.mkDirs(mPath);

				// FileOutputStream without append creates the file under mPath, or truncates it if
				// it already exists.
				File dFile = new File(mPath,mFileName);
				FileOutputStream fos = new FileOutputStream(dFile);
				
				int readLen = 0;
			    byte buf[]=new byte[1024];
			    
			    long time = System.currentTimeMillis();
			    
			    do{
			        // Each read returns up to 1024 bytes, or -1 at end of stream.
			        int numread = is.read(buf);
			        readLen += numread;
			        
			        long curTime = System.currentTimeMillis();
			        // Progress is sent at most once per second of wall time. For example, 512000
			        // bytes read of 1024000 gives 50.
			        if(curTime - time > 1000){
				        if(fileSize > 0){
		                	Message msg = mHandler.obtainMessage(1002, (int)(readLen/(float)fileSize * 100));
							mHandler.sendMessage(msg);
				        }else{
				        	Message msg = mHandler.obtainMessage(1002, -1);
							mHandler.sendMessage(msg);
				        }
				        
				        time = curTime;
			        }
			        
			        // Both streams are closed before the final 1005 and 1000 messages, so the file
			        // is complete by the time the handler sees them.
			        if (numread < 0) {  
				        is.close();
				        fos.close();
				        
			        	Message msg = mHandler.obtainMessage(1005, 100);
						mHandler.sendMessage(msg);

						msg = mHandler.obtainMessage(1000, "complete");
						mHandler.sendMessage(msg);
			        	
			            break;  
			        }    
			        
			        fos.write(buf, 0, numread);
			    }while(true);
			}else{
				throw new RuntimeException("stream is null");
			}
		} catch (Exception e) {
            // These messages are handled on the Handler's Looper thread; this thread only posts
            // them.
            Message msg = mHandler.obtainMessage(1001, e.toString());
			mHandler.sendMessage(msg);
		}finally{
			// The client is shut down after both success and failure.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Follows the same flow as doGet, but sends an empty UTF-8 form POST, does not check the
	 * status code, and computes progress as readLen*100/fileSize in integer arithmetic; for
	 * example, 300 of 1200 bytes gives 25.
	 */
	private void doPost(){
		HttpClient httpClient = new DefaultHttpClient();
		try {
			LogUtils.Debug(TAG, "Base url: " + mUrl);

			HttpPost httpPost = new HttpPost(mUrl);
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();  
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			long fileSize = httpEntity.getContentLength();
			InputStream is = httpEntity.getContent();
			
			if(is != null){
				
				FileUtils.mkDirs(mPath);

				File dFile = new File(mPath,mFileName);
				FileOutputStream fos = new FileOutputStream(dFile);
				
				int readLen = 0;
			    byte buf[]=new byte[1024];
			    
			    long time = System.currentTimeMillis();
			    
			    do{
			        int numread = is.read(buf);
			        readLen += numread;
			        
			        long curTime = System.currentTimeMillis();
			        if(curTime - time > 1000){
			        	Message msg = mHandler.obtainMessage(1002, (int)((readLen*100)/fileSize));
						mHandler.sendMessage(msg);
			        	
			        	time = curTime;
			        }
			        
			        if (numread < 0) {

			            is.close();
				        fos.close();

			        	Message msg = mHandler.obtainMessage(1005, 100);
						mHandler.sendMessage(msg);

						msg = mHandler.obtainMessage(1000, "complete");
						mHandler.sendMessage(msg);

			            break;  
			        }    
			        
			        fos.write(buf, 0, numread);
			    }while(true);
			}else{
				throw new RuntimeException("stream is null");
			}
		} catch (Exception e) {
            Message msg = mHandler.obtainMessage(1001, e.toString());
			mHandler.sendMessage(msg);
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
	}
}
