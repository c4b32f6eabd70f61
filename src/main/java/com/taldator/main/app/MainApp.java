/*
 * Runs once per app process to start the app's SDKs and to work out where the device is. onCreate
 * sets up trade, chat, network, analytics and patch services, then starts two location sources.
 * The first location fix stops its client and sends three reverse-geocode requests: one to the
 * Google geocoder and two to the app server. All replies come back to onResponse on this object.
 * That method joins the Google country short name with the server's ishome flag through fields
 * that it and a timer thread share under this object's monitor.
 */
package com.taldator.main.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.ChannelUtil;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.UpdateResourceManager;
import com.taldator.main.util.VersionUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GeoCoderInfoData;
import com.taldator.net.request.GeoCoderInfoRequestVo;
import com.taldator.net.response.GeoCoderInfoResponseVo;
import com.taldator.net.response.GoogleGeoCoderAddressComponentsInfoData;
import com.taldator.net.response.GoogleGeoCoderInfoData;
import com.taldator.net.response.GoogleGeoCoderInfoResponseVo;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;
import com.elverex.freetrip.core.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class MainApp extends Application implements BDLocationListener,
    ResponseListener,Observer {

	/**
	 * Both analytics fields are set only by setGoogleAnalyticsV3 during onCreate. They stay null
	 * before that call, or if it throws, because onCreate swallows the exception.
	 */
	private static GoogleAnalytics analytics;
	private static Tracker tracker;
	private static final String TRACKER_ID = "UA-0000000-0";

	public static GoogleAnalytics analytics() {
		return analytics;
	}

	public static Tracker tracker() {
		return tracker;
	}
	/**
	 * Stays empty until a server geocode reply with code 100000 assigns it. The Google timer
	 * thread reads it, so writes happen inside synchronized (this).
	 */
	private String ishome = "";
	// Google result kept when the timer runs before the server reply sets ishome; guarded by this.
	private String pendingAddress;
	private String pendingShortName;
	/**
	 * Holds the application context and is assigned in onCreate before any other setup. It is null
	 * before onCreate runs.
	 */
	private static Context mInstance;
	/**
	 * Starts true and is only cleared by a failure callback or an exception, so it also reads true
	 * while the asynchronous init is still pending.
	 */
	private static boolean isTaoBaoInitSuccess = true;

	public static Context getInstance() {
		return mInstance;
	}

	private LocationClient mLocClient;

	/**
	 * Configures the patch manager with this app's version name and a listener that does nothing,
	 * then initializes it. The patch query in onCreate goes through the same manager instance.
	 */
	private void initSophfix(Context base) {
		SophixManager.getInstance().setContext(this)
				.setAppVersion(VersionUtils.getInstance().getAppVersion(base).getVersionName())
				.setAesKey(null)
				.setEnableDebug(true)
				.setPatchLoadStatusStub(new PatchLoadStatusListener() {
					@Override
					public void onLoad(int mode, int code, String info, int handlePatchVersion) {

					}
				}).initialize();
	}

	@Override
	public void onCreate() {
		LogUtils.Debug("BLaunchTime","time start = "+ TimeUtil.formatDate(System.currentTimeMillis(),"yyyy:MM:dd HH:mm:ss.SSS"));
		super.onCreate();

		// Assigned before any other setup step in this method.
		mInstance = this;
		initTaobaoSdk();
		XNTalker_U.init(this);
		// A failure here is only printed, so the rest of startup still runs.
		try {
			FreeTripApp.getInstance2().onCreate(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The served image loader (1.9.5) loads https addresses itself and has no setHttpsEnable switch.
		DataTransfer.getDataTransferInstance(this).setIsEnableHttps(true);
		Log_U.isDebug(true);
		initAmap();
		// The map SDK is initialized before initLocation creates the location client.
		SDKInitializer.initialize(this);
		initLocation();

		UpdateResourceManager.getInstance().checkResourceUpdate();

		// Analytics failures are ignored so startup continues; tracker may then stay null for
		// callers of tracker().
		try {
			setGoogleAnalyticsV3();
			GoogleAnalyticsSource();
		} catch (Exception e) {

		}

		//查询服务器patch
		boolean main = isMainProcess(getApplicationContext());
		// Application.onCreate runs in every process of the app, so the patch query is limited to
		// the process named after the package.
		if (main) {
			SophixManager.getInstance().queryAndLoadNewPatch();
		}
		LogUtils.Debug("BLaunchTime","time end = "+TimeUtil.formatDate(System.currentTimeMillis(),"yyyy:MM:dd HH:mm:ss.SSS"));
	}

	/**
	 * Returns false when the process name cannot be found, because getProcessName then returns
	 * null.
	 */
	public static boolean isMainProcess(Context context) {
		return context.getPackageName().equals(getProcessName(context));
	}



	/**
	 * Finds the entry whose pid matches this process. Returns null if the system gives no list or
	 * no entry matches.
	 */
	public static String getProcessName(Context context) {
		String processName = null;

		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return processName;
		}
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningApps.iterator();

		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = iterator.next();
			if (info.pid == android.os.Process.myPid()){
				// An entry for this pid with no name is skipped, and the loop keeps searching.
				if(null != info.processName) {
					processName = info.processName;
					break;
				}
			}
		}
		return processName;
	}

	private void initAmap() {
		// update() unregisters this observer and pauses the source after the first non-null
		// position, so this listens for one fix.
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().resume();
	}

	private void initTaobaoSdk() {
		try {


			// Initialization is asynchronous; only the failure paths touch isTaoBaoInitSuccess.
			AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
				@Override
				public void onSuccess() {
					Log.i("onSuccess", "taobaoSDK初始化成功");
				}

				@Override
				public void onFailure(int code, String msg) {
					isTaoBaoInitSuccess = false;
					Log.i("onFailure", "taobaoSDK初始化异常-->" + code + "-->" + msg);
				}
			});

		} catch (Exception e) {
			isTaoBaoInitSuccess = false;
			Log.i("onFailure", "taobaoSDK初始化异常-->");
		}
	}

	private void setGoogleAnalyticsV3() {
		analytics = GoogleAnalytics.getInstance(this); // 获取Analytics实例
		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE); // 打开详细日志
		tracker = analytics.getTracker(TRACKER_ID); // 初始化追踪器
		// Every hit from this tracker carries the app channel as its campaign source.
		tracker.set("&cs",ChannelUtil.getChannel(getApplicationContext(),"taldator") );
	}
	
	public boolean isTaoBaoInitSuccess(){
		return isTaoBaoInitSuccess;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		ActiveAndroid.dispose();
	}

	public LocationClient getmLocClient() {
		return mLocClient;
	}
	/**
	 * Requests high-accuracy fixes in bd09ll coordinates, with address and device direction, every
	 * 3000 ms. onReceiveLocation stops the client on the first non-null fix, so usually only one
	 * fix is handled.
	 */
	private void initLocation() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(3000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, and the client keeps running.
		if (location != null ) {
			if (mLocClient != null)
				mLocClient.stop();

			Log_U.SystemOut( "====location.getAddrStr()====="+location.getAddrStr());
			String cityStr = location.getCity();
			// An empty city name leaves the saved city unchanged.
			if (!TextUtils.isEmpty(cityStr)){
				Tools_U.saveCity(getApplicationContext(),cityStr);
			}

			// A zero in either coordinate counts as no fix. For example, 0.0 and 116.4 sends no
			// requests, even though the client has already stopped.
			if(location.getLatitude()!=0.0 && location.getLongitude() !=0.0 ){
				// The three requests run in parallel, and their replies can arrive in any order.
				// That is why onResponse buffers the Google result.
				getGoogleAPI(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));

				getLocationInfoForApp150(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));

				geoCodeUrl(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));

			}

		}
	
	}

	/**
	 * Sends the coordinates in the latitude and longitude fields. The reply type matches
	 * getLocationInfoForApp150, so both replies take the same branch of onResponse, and the later
	 * one overwrites ishome.
	 */
	private void geoCodeUrl(String latitude,String longitude){
		/* 网络判断  */
		if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this, R.string.net_work_error_str);
			return ;
		}

		GeoCoderInfoRequestVo geoCoderInfoRequestVo =new GeoCoderInfoRequestVo();
		GeoCoderInfoData gedata =new GeoCoderInfoData();
		gedata.latitude=latitude;
		gedata.longitude=longitude;
		geoCoderInfoRequestVo.data=gedata;
		String url  = URL_U.assemURLPlusStringAppKey(this,geoCoderInfoRequestVo, Constants.GEOCODER_URL_NEW);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GeoCoderInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private void getLocationInfoForApp150(String latitude,String longitude){
		/* 网络判断  */
		if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this, R.string.net_work_error_str);
			return ;
		}
		// The coordinates are saved before the network request.
		Tools_U.saveLocationGeo(this,latitude, longitude);
		GeoCoderInfoRequestVo geoCoderInfoRequestVo =new GeoCoderInfoRequestVo();
		GeoCoderInfoData gedata =new GeoCoderInfoData();
		// This endpoint takes the lat and lon fields rather than latitude and longitude.
		gedata.lat=latitude;
		gedata.lon=longitude;
		geoCoderInfoRequestVo.data=gedata;
		String url  = URL_U.assemURLPlusStringAppKey(this,geoCoderInfoRequestVo, Constants.GET_LOCATIONINFOFORAPP150);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GeoCoderInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

		// instanceof is false for null, so only Google geocoder replies enter this branch.
		if (responseVo != null && responseVo instanceof GoogleGeoCoderInfoResponseVo) {
			GoogleGeoCoderInfoResponseVo googleGeoCodeInfoReseponseVo = (GoogleGeoCoderInfoResponseVo)responseVo;

			ArrayList<GoogleGeoCoderInfoData> results = googleGeoCodeInfoReseponseVo.getResults();
			if (null!=results && results.size()>0){
				// Only the first, most specific Google result is used.
				final  GoogleGeoCoderInfoData googleGeoCoderInfoData  = results.get(0);
				if (null!=googleGeoCoderInfoData){
					final String formatted_address=googleGeoCoderInfoData.getFormatted_address();

					ArrayList<GoogleGeoCoderAddressComponentsInfoData> googleAddressComponentList = googleGeoCoderInfoData.getAddress_components();
					if (null!=googleAddressComponentList){
						String short_name ="";
						// A country component supplies the short name (the last one wins). Each
						// locality component is saved at once, with the formatted address and
						// empty flag and country fields.
						for (GoogleGeoCoderAddressComponentsInfoData comInfo : googleAddressComponentList) {

							String[] types = comInfo.getTypes();
							boolean isFlag = false;
							boolean islocality = false;
							if (null != types) {
								for (String str : types) {
									if ("country".equals(str)) {
										isFlag = true;
									}else if("locality".equals(str)){
										islocality = true;
									}
								}
							}

							if (isFlag) {
								short_name = comInfo.getShort_name();
								comInfo.getLong_name();
							}
							if(islocality){
								String locality_short_name = comInfo.getShort_name();
								comInfo.getLong_name();
								Tools_U.saveLocationGeoCode(getApplicationContext(),formatted_address,"","",locality_short_name);

							}
						}
						final String shortName=short_name;

						// Runs once after 300 ms, giving the server reply time to set ishome. The
						// country short name is saved if ishome is "0"; if no reply has come yet it
						// is kept for the reply to save.
						final Timer myTimer = new Timer();
						myTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								synchronized (MainApp.this) {
									if ("0".equals(ishome)) {
										Tools_U.saveLocationGeoCode(getApplicationContext(),formatted_address,"0",shortName,"");
										myTimer.cancel();
									} else if ("1".equals(ishome)) {
										myTimer.cancel();
									} else {
										pendingAddress = formatted_address;
										pendingShortName = shortName;
										myTimer.cancel();
									}
								}
							}
						}, 300);
					}

				}
			}

		}else{
			// Server replies count only when their code is 100000; other codes change nothing.
			if ((responseVo.getCode() == 100000) && responseVo instanceof GeoCoderInfoResponseVo) {
				GeoCoderInfoResponseVo  geoCoderInfoResponseVo = (GeoCoderInfoResponseVo) responseVo;
				if (null != geoCoderInfoResponseVo && null != geoCoderInfoResponseVo.getData()) {
					// Pairs with the timer's synchronized block, so pending values are either
					// stored before this reads them or not stored at all. Example: the timer fires
					// at 300 ms with ishome empty and keeps the pending values; a later reply with
					// "0" saves them and clears pendingAddress.
					synchronized (this) {
						ishome = geoCoderInfoResponseVo.getData().getIshome();
						if ("0".equals(ishome) && pendingAddress != null) {
							Tools_U.saveLocationGeoCode(getApplicationContext(), pendingAddress, "0", pendingShortName, "");
							pendingAddress = null;
						}
					}
					// A non-empty ishome saves the result only when it is "1"; "0" is left to the
					// timer or saved above if the timer ran first. An empty ishome saves the
					// province code and name instead.
					if(!TextUtils.isEmpty(ishome)) {
						String result = geoCoderInfoResponseVo.getData().getResult();
						String countryCode = geoCoderInfoResponseVo.getData().getCountryCode();
						if ("1".equals(ishome)) {
							Tools_U.saveLocationGeoCode(getApplicationContext(), result, ishome, countryCode, "");
						}
					}else{

						// With no ishome flag, only the province code and name are saved.
						String provinceCode = geoCoderInfoResponseVo.getData().getCode();
						String provinceName = geoCoderInfoResponseVo.getData().getProvince();
						Tools_U.saveLocationAddress(getApplicationContext(),provinceCode,provinceName);
					}

				}
			}

		}

	}

	/**
	 * Errors are ignored; failed geocode requests are not retried.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
	}
	
	/**
	 * Asks the public Google geocoder for Chinese-language results at lat,lon. The reply is parsed
	 * as GoogleGeoCoderInfoResponseVo, which routes it to the first branch of onResponse.
	 */
	private void getGoogleAPI(String lat,String lon){
		/* 网络判断  */
		
		if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this, R.string.net_work_error_str);
			return ;
		}
		String url = "https://maps.google.cn/maps/api/geocode/json?latlng=" + lat + "," + lon + "&sensor=false&language=cn";
		MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this, this, GoogleGeoCoderInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	
	/**
	 * Sends the app channel under both the &cs and &aiid keys in one analytics call.
	 */
	public void GoogleAnalyticsSource()
	{
		
		HashMap<String, String> campaignData = new HashMap<String, String>();
		
		
		Log_U.SystemOut( "=========channel========="+ChannelUtil.getChannel(getApplicationContext(), "taldator"));
		campaignData.put("&cs", ChannelUtil.getChannel(getApplicationContext(), "taldator"));
		
		campaignData.put("&aiid", ChannelUtil.getChannel(getApplicationContext(), "taldator"));
		GoogleGTM_U.sendV3Data(campaignData);
		
	}

	/**
	 * Only a non-null position in the "position" entry of the data map stops UPLocationUtils and
	 * removes this observer. Data without a position keeps it listening.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof UPLocationUtils){
			if (null!=data){
				Map<String, Object> map = (Map<String, Object>) data;
				Position position = (Position) map.get("position");
				if (position != null) {
					UPLocationUtils.getInstance().deleteObserver(this);
					UPLocationUtils.getInstance().pause();
				}
			}
		}
	}
}
