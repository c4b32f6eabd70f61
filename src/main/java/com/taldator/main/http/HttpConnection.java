/*
 * Performs one blocking HTTP request with Apache HttpClient and packs the outcome into a
 * UPResponse. sendRequest first checks connectivity through NetUtils and keeps the app-wide
 * no-network flag in step with it. getRequest then builds the request, putting parameters in the
 * query string for GET and DELETE or in a form body via setRequestEntity for POST and PUT.
 * sendRequest adds the token, account and platform headers, saves any access_token the server
 * sends back, turns the status_code header into the response code, and reads the body, unzipping
 * it when the server marks it gzip. Any failure is returned as httpCode 1 instead of being thrown.
 */
package com.taldator.main.http;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.NetUtils;
import com.taldator.main.util.TokenUtils;
import com.taldator.main.util.UserInfoUtils;
import com.taldator.net.utils.LoginServer_U;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.GzipCompressingEntity;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class HttpConnection {
	public enum HttpMethod{
		GET,
		POST,
		PUT,
		DELETE
	}
	
	private final static String TAG = HttpConnection.class.getName();
	
	/**
	 * getRequest overwrites this for GET and DELETE, so after the first send it holds the joined
	 * URL rather than the one passed in.
	 */
	private String mUrl = null; 
	private Map<String, String> mParams = null;
	private HttpMethod mMethod = HttpMethod.GET;
	
	/**
	 * Both gzip flags default to on, and they must be set before sendRequest because getRequest
	 * and setRequestEntity read them while building the request.
	 */
	private boolean mRequestGzipEnable = true;
	private boolean mResponseGzipEnable = true;
	private Context mContext;
	/**
	 * When null or empty, the account_id header falls back to the logged-in user id from
	 * LoginServer_U.
	 */
	private final String mHeaderAccountId;
	
	public HttpConnection(String url, Map<String, String> params, HttpMethod method, Context context, String headerAccountId) {
		mUrl = url;
		mParams = params;
		mMethod = method;
		mContext = context;
		mHeaderAccountId = headerAccountId;
	}
	
	public void setRequestGZipEnable(boolean bool){
		mRequestGzipEnable = bool;
	}
	
	public void setResponseGZipEnable(boolean bool){
		mResponseGzipEnable = bool;
	}
	
	public UPResponse sendRequest() {

		// httpCode 1 is the marker for no network or any thrown exception, and every caller here
		// treats it as failure.
		UPResponse upResponse = new UPResponse();
		HttpClient client = null;
		BufferedReader reader = null;
		
		try {

			/*******************判断网络是否连接***********/
			if(mContext!=null) {

				FreeTripApp freeTripApp = FreeTripApp.getInstance2();

				if (!NetUtils.isConnect(mContext)) {
					if (!freeTripApp.isNoNetWork()) {
						freeTripApp.setNotNetWork(true);
					}
					upResponse.setHttpCode(1);
					return upResponse;
				}else{
					freeTripApp.setNotNetWork(false);
				}
			}
			/*******************判断网络是否连接***********/

			HttpParams params = new BasicHttpParams(); 
	        // The connect timeout and the read timeout are each 50000 ms, so a stalled server can
	        // block the calling thread for up to 50 seconds per phase.
	        HttpConnectionParams.setConnectionTimeout(params, 50000); 
	        HttpConnectionParams.setSoTimeout(params, 50000);
			client = new DefaultHttpClient(params);
			
			HttpUriRequest httpRequest = getRequest();

			String accessToken = UserInfoUtils.getUserInfoToken(mContext);
			if(!TextUtils.isEmpty(accessToken)){
				httpRequest.addHeader("access_token", accessToken);
			}
			// TextUtils.isEmpty covers both null and an empty string, so either one falls back to
			// the stored user id.
			if (TextUtils.isEmpty(mHeaderAccountId)) {
			    httpRequest.addHeader("account_id", LoginServer_U.getInstance(mContext).getUserId());
			} else {
				httpRequest.addHeader("account_id", mHeaderAccountId);
			}
			httpRequest.addHeader("platform_id", "3");
			
		    HttpResponse response = client.execute(httpRequest);
		    // A token returned in the access_token header replaces the stored one before the
		    // status is looked at, so this also happens on error replies.
		    String newAccessToken = getFirstHeaderValue(response, "access_token");
		    if(newAccessToken!=null){
		    	TokenUtils.saveToken(mContext, newAccessToken);
		    }
		    
		    int statueCode = response.getStatusLine().getStatusCode();
		    
		    upResponse.setHttpCode(statueCode);
		    String customerCodeStr = getFirstHeaderValue(response, "status_code");
		    // customerCode stays 0 when the status_code header is missing or not an integer; for
		    // example "abc" is logged and gives 0, while "1003" gives 1003.
		    int customerCode = 0;
		    try {
		    	if(!TextUtils.isEmpty(customerCodeStr)){
		    		customerCode = Integer.parseInt(customerCodeStr);
		    	}
			} catch (Exception e) {
				LogUtils.Error(TAG, e.getMessage(), e);
			}
		    upResponse.setCode(customerCode);

		    String encode = getFirstHeaderValue(response, "Content-Encoding");
		    
		    // 返回的response entity
		    HttpEntity respEntiy = response.getEntity();
		    if (null != respEntiy) {
		    	InputStream inputStream;
		    	// Header names are matched ignoring case, but the value must be exactly "gzip";
		    	// any other encoding is read as it arrives.
		    	if(TextUtils.equals(encode, "gzip")){
		    		GzipDecompressingEntity de =  new GzipDecompressingEntity(respEntiy);
		    		inputStream = de.getContent();
		    	}else{
		    		inputStream = respEntiy.getContent();
		    	}
		    	
		    	// InputStreamReader without a charset decodes the body with the platform default
		    	// charset.
		    	reader = new BufferedReader(new InputStreamReader(inputStream));
		    	StringBuilder strBuf = new StringBuilder();
		    	
		    	String line = reader.readLine();
		    	// readLine strips line breaks, so a body made of the two lines a and b is stored
		    	// as ab.
		    	while (null != line) {
		    		strBuf.append(line);
		    		line = reader.readLine();
		    	}
		    	
		    	String strRes = strBuf.toString();
                upResponse.setMessage(strRes);
			}
		    
		}catch (Exception e) {
			LogUtils.Error(TAG, e.getMessage(), e);
			LogUtils.Debug("JoinUrle.getMessage() = "+e.getMessage());
			upResponse.setHttpCode(1);
		}finally {
			// A new client is built for each request, so its connection manager is shut down here
			// whether the request succeeded or failed.
			if(client != null) {
				client.getConnectionManager().shutdown();
			}
			if(reader != null)
			{
				try {
					reader.close();
				} catch (IOException e) {
					LogUtils.Error(TAG, e.getMessage());
				}
			}
		}

		return upResponse;
	}
	
	/**
	 * POST and PUT carry mParams as a form body, while GET and DELETE append them to mUrl. The
	 * Accept-Encoding header only asks for compressed replies; sendRequest still checks the
	 * reply's own Content-Encoding before unzipping.
	 */
	private HttpUriRequest getRequest() {
		HttpUriRequest httpRequest = null;
		switch (mMethod) {
		case POST:
			httpRequest = new HttpPost(mUrl);
			setRequestEntity(httpRequest);
			break;
		case PUT:
			httpRequest = new HttpPut(mUrl);
			setRequestEntity(httpRequest);
			break;
		case GET:
			// Because mUrl is overwritten with the joined URL, a second send from the same
			// instance appends the query a second time.
			mUrl = jointUrl(mUrl, mParams);
			httpRequest = new HttpGet(mUrl);
			break;
		case DELETE:
			mUrl = jointUrl(mUrl, mParams);
			httpRequest = new HttpDelete(mUrl);
			break;
		}
		
		if(mResponseGzipEnable){
			/** 设置客户端能接受服务器压缩的数据
			 * 只有设置了此头信息，服务器才会压缩
			 * */
			httpRequest.setHeader("Accept-Encoding", "gzip");
		}
		
		return httpRequest;
	}
	
	/**
	 * Only POST and PUT reach this method, and both request classes extend
	 * HttpEntityEnclosingRequestBase, so the cast at the end holds. A null mParams produces an
	 * empty form body.
	 */
	private void setRequestEntity(HttpUriRequest httpRequest) {
		List<NameValuePair> listParams = new ArrayList<NameValuePair>();

		if(mParams != null) {
			Set<String> names = mParams.keySet();
			for(String key : names) {
				listParams.add(new BasicNameValuePair(key, mParams.get(key)));
			}
		}
		
		HttpEntity entity;
		try {
			entity = new UrlEncodedFormEntity(listParams, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		// When enabled, the encoded form is wrapped in a gzip stream and labelled with
		// Content-Encoding so the server knows to inflate it.
		if(mRequestGzipEnable){
			/**
			 * 此方法将将其内容包裹在GZip流中
			 * */
			entity = new GzipCompressingEntity(entity);

	        /**
	         * 添加头信息，告诉服务器，此次发送的数组是经过压缩的
	         * 该头信息的值应该始终为"gzip"，否则会出错
	         * */
	        httpRequest.setHeader("Content-Encoding", "gzip");
		}
		
		((HttpEntityEnclosingRequestBase) httpRequest).setEntity(entity);
	}
	
	/**
	 * 对url参数进行UTF-8的URLEncode
	 * @param url
	 * @param params
	 * @return 拼接后的url
	 */
	public static String jointUrl(String url, Map<String, String> params){
		// Values are URL-encoded as UTF-8, while names are appended as given, in the map's
		// iteration order. For example, "/a" with {k: "a b"} gives "/a?&k=a+b", and a url already
		// ending in ? gets no second one. Null or empty params return url unchanged.
		String jointedUrl = url;
		if(null != params && params.size() > 0){
			if(!url.endsWith("?"))
				jointedUrl += "?";
			
			Set<String> keys = params.keySet();
			for(String name : keys){
				try {
					jointedUrl += "&" + name + "=" + URLEncoder.encode(params.get(name), HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					LogUtils.Error(TAG, e.getMessage(), e);
				}
			}
		}
		
		return jointedUrl;
	}
	
	/**
	 * Returns the value of the first header whose name matches ignoring case, or null when none
	 * matches or reading the headers throws.
	 */
	private String getFirstHeaderValue(HttpResponse response, String headerName){
		try {
			Header[] headers = response.getAllHeaders();
			
			for(Header header : headers){
				String name = header.getName();
				String value = header.getValue();
				if(name.equalsIgnoreCase(headerName)){
					return value;
				}
			}
		} catch (Exception e) {
			LogUtils.Error(TAG, e.getMessage());
		}
		
		return null;
	}
}
