/*
 * Fetches hotel details, as Spot objects, for a batch of push-message items by posting their ids
 * with type 2051 to the item lookup endpoint. The HTTP callbacks give the parsed array to the
 * listener, or null when the reply is empty or the request fails.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.push.MainItem;

import java.util.List;

public class HotelLoader implements OnTaskFinishListener {
    private final static Integer REQUEST_HOTEL = 6721;
    private final OnHotelLoadListener listener;
	private Context context;
	public HotelLoader(Context context,OnHotelLoadListener listener) {
		this.context=context;
        this.listener=listener;
	}

    public void load(List<MainItem> hotelItems){
        if (hotelItems==null||hotelItems.size()==0) {
            return;
        }
		List<Long> itemIds= MessageContentUtils.getIds(hotelItems);
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
				REQUEST_HOTEL);
		httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
		httpDataTask.addParam("type", 2051);
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask.execute();
    }

	@Override
	public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
		// Concatenating with an empty string turns a null reply into the text "null", which passes
		// the emptiness check and is handed to the parser.
		String response=obj+"";
		if(!TextUtils.isEmpty(response)){
			// When the returned request code is not the hotel code, the listener is not called.
			if((Integer)returnObj == REQUEST_HOTEL){
				Spot[] spots= (Spot[]) JsonUtils.json2bean(response, Spot[].class);
				listener.onLoadHotelSuccess(spots);
			}
		}else{
			listener.onLoadHotelSuccess(null);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
		listener.onLoadHotelSuccess(null);
	}

	public interface OnHotelLoadListener {
		void onLoadHotelSuccess(Spot[] spots);
	}

}
