/*
 * Fetches the logged-in user's journey summaries from the server, stores them locally, and reads
 * them back from the local store. A request sends the saved sync time. On a non-empty reply the
 * JSON is parsed on a new thread, the sync time is set to now, the summaries are saved through
 * updataOrGetUserJourneySummary, and each registered listener is told. Empty replies and failures
 * also notify listeners, so they hear back in every case except a non-empty reply carrying another
 * flag. One shared instance is created on the first getInstance call.
 */
package com.taldator.main.util.journey;

import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.listener.RequestSummarySuccessListener;
import com.taldator.main.util.sp.SPUtilsSyncTime;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行程Centre工具类
 */
public class UserJourneyCentreUtils implements OnTaskFinishListener {
	private static UserJourneyCentreUtils userJourneyCentreUtils;
	/**
	 * Request code passed to HttpDataTask and checked in onHttpRequestSuccess to recognise the
	 * summary reply.
	 */
	private static final Integer FLAG_USER_JOURNEY_SUMMARY = 291;
	public static final Integer FLAG_JOURNEY_SUMMARY_GER = 292;
	public static final Integer FLAG_JOURNEY_SUMMARY_UPDATA = 293;

	/**
	 * Listeners are only added, never removed; registering the same one twice makes it called
	 * twice per completion.
	 */
	private List <RequestSummarySuccessListener> mSummarySuccessListener = new ArrayList<RequestSummarySuccessListener>();

	private DBUserJourneyUtils dbUserJourneyUtils;
	private UserJourneyCentreUtils(){
		dbUserJourneyUtils= DBUserJourneyUtils.getInstance();
	}
	public static UserJourneyCentreUtils getInstance(){
		if(userJourneyCentreUtils == null){
			userJourneyCentreUtils = new UserJourneyCentreUtils();
		}
		return userJourneyCentreUtils;
	}

	/**
	 * 开启获取Journey Summary请求<br/>
	 *
	 */
	public void startGetJourneySummary(){
		// Logged-out calls do nothing, and listeners are not notified.
		if(LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin()){//已登录，发送请求
			sendRequestGetJourneySummary();
		}
	}

	/**
	 * 获取用户行程Summary本地数据<br/>
	 * @param start 开始位置
	 * @param count 获取数量
	 * @return result 用户行程Summary 本地数据
	 */
	public List<Journey> getUserJourneySummary(int start,int count){
		List<Journey> result =updataOrGetUserJourneySummary(FLAG_JOURNEY_SUMMARY_GER, start, count, null);
		return result;
	}

	/**
	 * 发送请求获取服务器端行程Summary数据，完成后通知Listener<br/>
	 *
	 */
	public void sendRequestGetJourneySummary() {
		long summarySyncTime = SPUtilsSyncTime.getSummarySyncTime();
		LogUtils.Debug("getSummary","sendRequestGetJourneySummary syncTime == "+summarySyncTime);
		HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journeys/account",
				FreeTripApp.getInstance(), FLAG_USER_JOURNEY_SUMMARY);
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask
				.addParam("accountId", LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserId());
		// syncTime is the value stored after the last successful parse; start 0 and count -1 are
		// sent as given.
		httpDataTask.addParam("syncTime", summarySyncTime);
		httpDataTask.addParam("start", 0);
		httpDataTask.addParam("count", -1);
		httpDataTask.execute();
	}

	/**
	 * 更新/获取Journey配置数据<br/>
	 * @param flag  Journey配置数据 标示<br/>
	 * 	1. {@link #FLAG_JOURNEY_SUMMARY_GER} 获取本地Journey Summary配置数据<br/>
	 * 	2. {@link #FLAG_JOURNEY_SUMMARY_UPDATA} 更新Journey Summary 本地配置数据<br/>
	 * @param start 开始位置
	 * @param count 获取数量
	 * @param journeySummary Journey Summary 服务器返回数据
	 * @return 当flag=={@link #FLAG_JOURNEY_SUMMARY_GER}返回结果
	 */
	public synchronized List<Journey> updataOrGetUserJourneySummary(int flag,int start,int count,Journey[] journeySummary) {
		// Synchronized on this instance so reads and the background write never overlap; any other
		// flag returns null, and the update path ignores start and count.
		List<Journey> result=null;
		if(FLAG_JOURNEY_SUMMARY_GER == flag){//获取数据库中Journey Summary
			result= dbUserJourneyUtils.getJourneySummary( start, count);
		}else if(FLAG_JOURNEY_SUMMARY_UPDATA == flag){//更新数据库中Journey Summary
			dbUserJourneyUtils.saveJourneySummary(journeySummary);
		}
		return result;
	}




	@Override
	public void onHttpRequestSuccess(int method, int requestCode,
			Object msg, Object flag) {
		final String msgs = (String) msg;
		LogUtils.Debug("getSummary","onHttpRequestSuccess");
		if (!TextUtils.isEmpty(msgs)) {
			// The (Integer) cast unboxes flag, so a null flag would throw here.
			if (FLAG_USER_JOURNEY_SUMMARY == (Integer) flag) {
				Thread th= new Thread(){//耗时操作开辟新线程
					public void run() {
						// If parsing yields null, the sync time and the store are left alone, but
						// listeners are still notified.
						Journey[] mJourneys= (Journey[]) JsonUtils.json2bean(msgs, Journey[].class);
                        if(mJourneys!=null){
                            LogUtils.Debug("getSummary","journeys.length == "+mJourneys.length);
                            // The sync time is saved before the store write and uses device time.
                            SPUtilsSyncTime.setSummarySyncTime(System.currentTimeMillis());
                            updataOrGetUserJourneySummary(FLAG_JOURNEY_SUMMARY_UPDATA, -1, -1, mJourneys);
                        }
						// On this path listeners run on the new thread, not on the callback
						// thread.
						loadComplete();
					};
				};
				th.start();
			} 
		}else{
			loadComplete();
		}
	}
	/**
	 * 行程数据更新完成，调用Listener<br/>
	 */
	private void loadComplete() {
		if(mSummarySuccessListener != null && mSummarySuccessListener.size()>0){
			for(RequestSummarySuccessListener RequestSummarySuccessListenerTep : mSummarySuccessListener){
				RequestSummarySuccessListenerTep.requestSummarySuccess();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int method, int requestCode,
			Object msg, Object flag) {
		LogUtils.Debug("getSummary","onHttpRequestFailed");
		loadComplete();//即使失败也通知Listener
	}
	
	public void setRequestSummarySuccessListener(RequestSummarySuccessListener listener){
		if(listener != null){
			mSummarySuccessListener.add(listener);
		}
	}
	
	
}
