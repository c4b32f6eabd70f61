/*
 * Fetches a demo journey from the server until a preference flag records that one was saved. It
 * fills in missing dates, cities and identity fields on the first element, stores it locally and
 * notifies one listener. getUserJourneyDemo records the context and listener, then starts a GET
 * task unless one is still running. onHttpRequestSuccess parses the body and hands it to
 * saveJourneyDemo. The flag is set only after a non-empty parse, so failed or empty responses
 * leave later calls free to request again.
 */
package com.taldator.main.util.journey;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;

import java.util.UUID;

public class JourneyDemoUtils implements OnTaskFinishListener
{
	/**
	 * Shared instance created lazily by getInstance; its context and listener fields are
	 * overwritten by each getUserJourneyDemo call.
	 */
	public static JourneyDemoUtils	mInstance				= null;
	private OnGetJourneyDemoSuccess mListener = null;

	/**
	 * Request flag given to the task and checked in the success callback to recognise this
	 * request's reply.
	 */
	private static final Integer FLAG_DEMO_JOURNEY = 275;

	private HttpDataTask			mTask;
	private Context					mContext;

	// 判断是否第一次调用该接口
	public static final String IS_FIRST_GET_JOURNEY_DEMO	= "firstGetDemoJourney";

	public static JourneyDemoUtils getInstance()
	{

		if(mInstance == null)
		{
			mInstance = new JourneyDemoUtils();
		}
		return mInstance;
	}

	public void getUserJourneyDemo(Context context,OnGetJourneyDemoSuccess listener)
	{
		mContext = context;
		mListener = listener;
		// A task that is pending or running turns this call into a no-op apart from swapping
		// context and listener, so the running request reports to the newest listener.
		if(mTask != null)
		{
			AsyncTask.Status status = mTask.getStatus();
			if(status == AsyncTask.Status.FINISHED)
			{
				sendRequestGetJourneyDemo();
			}
		}
		else
		{
			sendRequestGetJourneyDemo();
		}
	}

	private void sendRequestGetJourneyDemo()
	{
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("demoJourney", Context.MODE_PRIVATE);
		// Defaults to false, so requests are sent until saveJourneyDemo has stored true under this
		// key.
		boolean isFirst = sharedPreferences.getBoolean(IS_FIRST_GET_JOURNEY_DEMO, false);
		if(!isFirst)
		{
			mTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journeys/demo", mContext, FLAG_DEMO_JOURNEY);
			mTask.setOnTaskFinishListener(this);
			mTask.execute();
			mTask.getStatus();
		}
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag)
	{
		String msg = (String) message;
		if(FLAG_DEMO_JOURNEY == (Integer) flag)
		{
			if(TextUtils.isEmpty(msg) == false)
			{
				Journey[] journeys = (Journey[]) JsonUtils.json2bean(msg, Journey[].class);
				if(journeys != null && journeys.length>0)
				{
					saveJourneyDemo(journeys);
				}
			}
		}
	}
	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag)
	{

	}

	protected void saveJourneyDemo(Journey[] journeys)
	{
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("demoJourney", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(IS_FIRST_GET_JOURNEY_DEMO, true).commit();
		// Thirty days ahead: 30*24*3600 is 2,592,000 as an int, and the long 1000l makes the
		// product 2,592,000,000 ms without int overflow.
		long time = System.currentTimeMillis() + 30*24*3600*1000l;

		//出发日
		if (journeys[0].getDepartureDateTime()<=0) {
			journeys[0].setDepartureDateTime(time);//1个月以后
		}
		//返程日
		if (journeys[0].getReturnDateTime()<=0) {
			// Each route counts as one day. For example, 5 routes put the return date 5*86,400,000
			// = 432,000,000 ms after the 30-day default, even when the server supplied its own
			// departure date.
			int dayCount = journeys[0].getRoutes().size();
			journeys[0].setReturnDateTime(time+dayCount*24*3600*1000l);//出发日加上行程天数
		}

		City defaultCity = LocalCityUtils.getDefaultCity(mContext);
		if (journeys[0].getDepartureCity()==null) {
			journeys[0].setDepartureCity(defaultCity);
		}
		if (journeys[0].getReturnArriveCity()==null) {
			journeys[0].setReturnArriveCity(defaultCity);
		}

		// The negative id and the isDemo flag mark the stored copy as the demo, and a fresh random
		// UUID gives it a local identity.
		journeys[0].setJourneyId(-1L);//行程为demo行程

		journeys[0].setUuId(UUID.randomUUID().toString());// 生成UUID

		// Marked as modified with the current time before being saved through DBUserJourneyUtils.
		journeys[0].setModify(1);
		journeys[0].setModifyTime(System.currentTimeMillis());

		journeys[0].setIsDemo(1);
		DBUserJourneyUtils.getInstance().saveUserJourney(journeys[0]);

		// The listener is told only after the journey is stored; request failures report nothing
		// because onHttpRequestFailed is empty.
		if(mListener != null){
			mListener.getJourneyDemoSuccess();
		}

	}

	public interface OnGetJourneyDemoSuccess{

		void getJourneyDemoSuccess();

	}

}
