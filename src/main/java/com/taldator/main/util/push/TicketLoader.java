/*
 * Fetches ticket details for a batch of push-message items. load posts their ids as JSON with type
 * 2053 to the item lookup endpoint, and the callbacks give the parsed Ticket array to the
 * listener, or null on an empty reply or a failed request.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Ticket;
import com.up.freetrip.domain.push.MainItem;

import java.util.List;

public class TicketLoader implements OnTaskFinishListener {
	private Context context;
	private final static Integer REQUEST_TICKET= 621814;
	private OnTicketLoadListener listener;
	public TicketLoader(Context context,OnTicketLoadListener listener) {
		this.context=context;
		this.listener=listener;
	}
	public void load(List<MainItem> ticketItems){
		// No request is made for a null or empty list, so the listener gets no call.
		if (ticketItems==null||ticketItems.size()==0) {
			return;
		}
		List<Long> itemIds= MessageContentUtils.getIds(ticketItems);
		HttpDataTask httpDataTask=new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
				REQUEST_TICKET);
		httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
		httpDataTask.addParam("type", 2053);
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask.execute();

	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
		String response=obj+"";
		if(!TextUtils.isEmpty(response)){
			// The returned request code is not compared here, so any reply that reaches this
			// loader is parsed as tickets.
			Ticket[] tickets=(Ticket[]) JsonUtils.json2bean(response,Ticket[].class);
			listener.onLoadTicket(tickets);
		}else{
			listener.onLoadTicket(null);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
			listener.onLoadTicket(null);
	}

	public interface OnTicketLoadListener {
		void onLoadTicket(Ticket[] ticket);
	}

}
