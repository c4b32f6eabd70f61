/*
 * Fetches the ticket list of one spot and hands it to `OnTicketListListener`. The request is
 * tagged with `TICKET_LIST`, and the reply is checked against that tag. A parsed `Ticket` array is
 * turned into a list and delivered, while a blank reply, a different tag or an unparsable body
 * goes to `failed`.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.item.Ticket;

import java.util.List;

public class TicketListLoaderUtils implements OnTaskFinishListener{
	
	/**
	 * Sent as the request's extra object and checked again when the reply arrives.
	 */
	public static final Integer TICKET_LIST = 1128;//门票

	private Context mContext = null;
	private OnTicketListListener mListener = null;
	
	public TicketListLoaderUtils(Context mContext, OnTicketListListener mListener){
		this.mContext = mContext;
		this.mListener = mListener;
	}

	public void sendRequestTicketList(long poiId) {
		// Sends start 0 and count -1, passed to the server as they are.
		sendRequestTicketList(poiId, 0, -1);
	}

	public void sendRequestTicketList(long poiId, int start, int count) {
		HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/ticket/tickets/spot", mContext, TICKET_LIST);
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask.addParam("spotId", poiId);
		httpDataTask.addParam("start", start);
		httpDataTask.addParam("count", count);
		httpDataTask.execute();
	}
	
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObject, Object exObject) {
		String result = (String) resultObject;
		if(!TextUtils.isEmpty(result)){
			if(TICKET_LIST == (Integer) exObject){
				Ticket[] mTickets = (Ticket[]) JsonUtils.json2bean(result, Ticket[].class);
				// Only a null parse result fails, so an empty array still reaches the listener as
				// an empty list.
				if(mTickets != null){
					List<Ticket> mTicketLists = ArrayUtil.getArrayList(mTickets);
					if(mListener != null){
						mListener.onTicketListSuccess(mTicketLists);
					}
				}else{
					failed();
				}
			}else{
				failed();
			}
		}else{
			failed();
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int resultCode, Object resultObject, Object exObject) {
		failed();
	}
	
	/**
	 * Public so callers can report a failure through the same listener; it does nothing when no
	 * listener is set.
	 */
	public void failed(){
		if(mListener != null){
			mListener.onTicketListFailed();
		}
	}
	
	public interface OnTicketListListener{
		void onTicketListSuccess(List<Ticket> mTicketLists);
		void onTicketListFailed();
	}
	
	public void setOnTicketListListener(OnTicketListListener mListener){
		this.mListener = mListener;
	}

}
