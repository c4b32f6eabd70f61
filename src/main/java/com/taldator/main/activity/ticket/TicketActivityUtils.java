/*
 * Holds process-wide state for the ticket flow: a lazily created singleton that tracks open ticket
 * activities and a shared map of traveller ticket info, so that one call can finish every
 * registered screen and reset the map.
 */
package com.taldator.main.activity.ticket;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TicketActivityUtils {
	
	private static TicketActivityUtils instance = null;  
	
	private static LinkedList<Activity> activities = null;
	
	private static Map<String,List<Map<String,String>>> mTravellerTicketInfo = null;

	
	/**
	 * The list and the map are created together with the instance, so getInstance must run before
	 * any other method touches them.
	 */
	public static TicketActivityUtils getInstance(){
		
		if (instance == null) {  
			
			instance = new TicketActivityUtils();
			
			activities = new LinkedList<Activity>();
			
			mTravellerTicketInfo = new HashMap<String, List<Map<String,String>>>();
		}
		
		return instance;
	}
	
	
	public void Add(Activity acy){
		
		activities.add(acy);
	}
	
	
	public void Remove(Activity acy){
		
		activities.remove(acy);
	}
	
	
	/**
	 * Drains the list with poll until it is empty, finishing only the activities that are not
	 * already finishing, and then empties the traveller map.
	 */
	public void CloseAll(){
		
		while(activities.size() != 0){
			
			Activity acy = activities.poll();
			
			if(acy != null && !acy.isFinishing()){
				
				acy.finish();
			}
		}
		
		clearTravellerTicketInfo();
	}
	
	public void clearTravellerTicketInfo(){
		mTravellerTicketInfo.clear();
	}

	public Map<String, List<Map<String, String>>> getTravellerTicketInfo() {
		return mTravellerTicketInfo;
	}

	public void setTravellerTicketInfo(Map<String, List<Map<String, String>>> mTravellerTicketInfo) {
		this.mTravellerTicketInfo = mTravellerTicketInfo;
	}
	
}
