/*
 * Reporting helpers. Screen names and key/value data go to the Tag Manager data layer. Screen
 * views, events, ecommerce items, transactions and social actions go to the Analytics v3 tracker
 * from MainApp. The tracker calls skip a null tracker and swallow any exception, so reporting
 * never throws into the caller.
 */
package com.taldator.utils;

import android.content.Context;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.app.MainApp;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.TagManager;

import java.util.HashMap;

public class GoogleGTM_U
{

	public static void sendEvent(String category, String action, String label)
	{	
	}
	
	public static void sendEventData(
			Context context,
			String category, String action, String label,
			String paramName, String paramValue)
	{	
	}
	
	
	public static void sendData(
			Context context,
			String paramName, String paramValue)
	{	
		TagManager tagManager = TagManager.getInstance(context);
		DataLayer dataLayer = tagManager.getDataLayer();
		// Pushes a single key/value pair into the shared data layer.
		dataLayer.push(paramName, paramValue);

	}
	public static void sendScreen(
			Context context,
			String screenName)
	{	
		TagManager tagManager = TagManager.getInstance(context);
		DataLayer dataLayer = tagManager.getDataLayer();
		// Pushes the screen name and the "openScreen" event in one map, so tags triggered by that
		// event see the name in the same push.
		dataLayer.push(DataLayer.mapOf("screenName", screenName,"event", "openScreen"));

	}
	
	public static void sendV3Screen(String screenName)
	{	
		try
		{
			Tracker tracker = MainApp.tracker();
			if(tracker != null)
			{
				// The screen name is set under the "&cd" key of an app-view hit.
				MainApp.tracker().send(MapBuilder.createAppView().set("&cd", screenName).build());
			}
			
		}
		catch(Exception e)
		{
		}
	}

	
	public static void sendV3Data(HashMap<String,String> hashParams)
	{
		try
		{
			// There is no null check here. A missing tracker leads to an exception that the catch
			// discards, so nothing is sent.
			MainApp.tracker().send(MapBuilder.createAppView().setAll(hashParams).build());
		}
		catch(Exception e)
		{
			
		}
	}

	public static void sendV3event(String category, String action, String label, long value)
	{
		try
		{
			Tracker tracker = MainApp.tracker();
			if(tracker != null)
			{
				tracker.send(MapBuilder.createEvent(category, action, label, value).build());
			}
			
		}
		catch(Exception e)
		{

		}
	}
	
	
	
	public static void sendDataV3Pram(String transactionId,
			String name, String sku, String category, double price, long quantity, String currencyCode )
	{
		try
		{
			Tracker tracker = MainApp.tracker();
			if(tracker != null)
			{
				// Sends one item hit per product line. Its transactionId ties it to a transaction
				// hit, such as one sent by sendDataV3Transaction.
				tracker.send(MapBuilder.createItem(transactionId, name, sku, category, price, quantity, currencyCode).build());
			}
		}
		catch(Exception e)
		{
		}
	}
	
	
	
	public static void sendDataV3Transaction(String transactionId,
			String affiliation, double revenue, double tax, double shipping, String currencyCode )
	{
		try
		{
			Tracker tracker = MainApp.tracker();
			if(tracker != null)
			{
				tracker.send(MapBuilder.createTransaction(transactionId, affiliation, revenue, tax, shipping, currencyCode).build());
			}
		}
		catch(Exception e)
		{
		}
	}
	

	public static void sendDataV3CampaignParamsFromUrl()
	{
		try
		{
			MainApp.tracker();
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * 分享信息上报
	 */
	public static void createSocialWithNetwork(String networkStr , String actionStr , String targetStr )
	{

		try
		{
			Tracker tracker = MainApp.tracker();
			if(tracker != null)
			{
				// Logged only when a tracker exists, just before the social hit is sent.
				Log_U.SystemOut("===createSocialWithNetwork====" + networkStr+"====" + actionStr+"===="+targetStr);
				tracker.send(MapBuilder.createSocial(networkStr, actionStr, targetStr).build());
			}
		}
		catch(Exception e)
		{
		} 

	}
}
