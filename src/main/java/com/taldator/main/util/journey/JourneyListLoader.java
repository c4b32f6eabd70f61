/*
 * Loads a page of journeys over HTTP according to a JourneyFilter and reports the outcome to one
 * listener. The filter supplies the method, URL and extra parameters, and loadJourneys adds paging
 * parameters and runs a new task. The task's callbacks parse the JSON into a Journey array.
 * setFilter and setJourneyListLoaderListener must both be called before loading, since both fields
 * are used without null checks.
 */
package com.taldator.main.util.journey;

import android.content.Context;

import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.up.freetrip.domain.journey.Journey;

import java.util.Map;

public class JourneyListLoader implements OnTaskFinishListener
{
	/**
	 * Flag that tags this loader's tasks; callbacks carrying any other flag are ignored.
	 */
	private static int LOAD_JOURNEYS_MSG = 100;

	private HttpDataTask					task;
	private Context mContext;
	
	private JourneyFilter mFilter;

	
	// 行程请求结果监听器
	private JourneyListLoaderListener mJourneyListLoaderListener = null;
	
	
	public JourneyListLoader(Context context) 
	{
		mContext = context;
	}
	
	public void setFilter(JourneyFilter filter)
	{
		mFilter = filter;
	}
	
	public void setJourneyListLoaderListener(JourneyListLoaderListener journeyListLoaderListener)
	{
		mJourneyListLoaderListener = journeyListLoaderListener;
	}
	
	
	
	/**
	 * Paging values are sent as start and count. Each call replaces task, so cancle reaches only
	 * the latest request.
	 */
	public void loadJourneys(int start, int count)
	{
		// load journey from network
		task = new HttpDataTask(mFilter.getMethod(), this, mFilter.getUrl(), mContext, Integer.valueOf(LOAD_JOURNEYS_MSG));
		task.addParam("start", start);
		task.addParam("count", count);
		
		Map<String, String> params  = mFilter.getParams();
		if(params != null)
		{
			task.addParam(params);
		}
		

		// execute request
		task.execute();
	}
	
	/**
	 * Sets the cancel mark only when the task isn't already cancelled; before any load there is no
	 * task and nothing happens.
	 */
	public void cancle()
	{
		if(task != null)
		{
			if(task.isCancelled() == false)
			{
				task.setCancled(true);
			}
			
		}
	}
	
	
	
	
	
	// 获取行程结果回调
	@Override
	public void onHttpRequestSuccess(int what, int code, Object message, Object flag)
	{
		LogUtils.Debug("JourneyListLoader" + code);
		
		if((Integer) flag == LOAD_JOURNEYS_MSG)
		{
			// 数据返回成功
			String msg = (String)message;

			// An empty body or a null or empty parsed array all report failure with the current
			// filter, so an empty page looks the same as an error to the listener.
			if(msg != null && msg.length() > 0)
			{
				LogUtils.Debug("json size =" + msg.length());
				
				// 解析查询结果
				Journey[] arrJourney = (Journey[]) JsonUtils.json2bean(msg, Journey[].class);
				
				if(arrJourney != null && arrJourney.length > 0)
				{
					// 返回行程数据
					mJourneyListLoaderListener.onLoadJourneysSuccess(arrJourney, mFilter);
					
				}
				else
				{
					// 返回失败
					mJourneyListLoaderListener.onLoadJourneysFailed(mFilter);
					
				}
				
				
			}
			else
			{
				// 返回失败
				mJourneyListLoaderListener.onLoadJourneysFailed(mFilter);
				
			}
			
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag)
	{
		
		if((Integer) flag == LOAD_JOURNEYS_MSG)
		{
			// 返回失败
			mJourneyListLoaderListener.onLoadJourneysFailed(mFilter);
		}
	}

	public interface JourneyListLoaderListener
	{
		public void onLoadJourneysSuccess(Journey[] journeys, JourneyFilter filter);
		public void onLoadJourneysFailed(JourneyFilter filter);
	}


}
