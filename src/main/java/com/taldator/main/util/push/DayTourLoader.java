/*
 * Fetches day-tour details for a batch of push-message items. load collects the items' ids, posts
 * them as JSON with type 2052 to the item lookup endpoint, and registers itself as the task's
 * finish listener. The HTTP callbacks then parse the reply into a DayTour array for the listener,
 * or pass null when the reply is empty or the request fails.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.push.MainItem;

import java.util.List;

public class DayTourLoader implements OnTaskFinishListener {
	private Context context;
	private final static Integer REQUEST_DAY_TOUR=621809;
	private OnDayTourLoadListener listener;
	public DayTourLoader(Context context,OnDayTourLoadListener listener) {
		this.context=context;
		this.listener=listener;
	}
	public void load(List<MainItem> dayTourItems){
		// A null or empty list returns without sending a request, so the listener is not called at
		// all for that call.
		if (dayTourItems==null||dayTourItems.size()==0) {
			return;
		}
		List<Long> itemIds= MessageContentUtils.getIds(dayTourItems);
		HttpDataTask httpDataTask=new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
				REQUEST_DAY_TOUR);
		httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
		httpDataTask.addParam("type", 2052);
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask.execute();

	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
		String response=obj+"";
		if(!TextUtils.isEmpty(response)){
			DayTour[] dayTours=(DayTour[]) JsonUtils.json2bean(response,DayTour[].class);
			listener.onLoadDayTour(dayTours);
		}else{
			listener.onLoadDayTour(null);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
			listener.onLoadDayTour(null);
	}

	public interface OnDayTourLoadListener {
		void onLoadDayTour(DayTour[] dayTours);
	}

}
