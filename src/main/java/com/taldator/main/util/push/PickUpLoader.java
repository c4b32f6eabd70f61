/*
 * Fetches pick-up service details for a batch of push-message items by posting their ids with type
 * 2054 to the item lookup endpoint. Every callback path calls the listener: with the parsed array
 * when the reply is non-empty and carries the pick-up request code, and with null in every other
 * case, including failure.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.PickupService;
import com.up.freetrip.domain.push.MainItem;

import java.util.List;

public class PickUpLoader implements OnTaskFinishListener {
	private Context context;
	private final static Integer REQUEST_PICK_UP= 21141;
    private final OnPicUpLoadListener listener;
	public PickUpLoader(Context context,OnPicUpLoadListener listener) {
		this.context=context;
        this.listener=listener;
	}

    public void load(List<MainItem> pickupItems){
        // A null or empty list sends nothing, and the listener is not called for that call.
        if (pickupItems==null||pickupItems.size()==0) {
            return;
        }
        List<Long> itemIds=MessageContentUtils.getIds(pickupItems);
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
                REQUEST_PICK_UP);
        httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
        httpDataTask.addParam("type", 2054);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.execute();
    }



	@Override
	public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
		String response=obj+"";
		if(!TextUtils.isEmpty(response)){
			// Any other returned code gives null, so the listener still hears back after every
			// reported success.
			if((Integer)returnObj == REQUEST_PICK_UP){
				PickupService[] pickupServices= (PickupService[]) JsonUtils.json2bean(response, PickupService[].class);
				listener.onLoadPickupSuccess(pickupServices);
			}else{
				listener.onLoadPickupSuccess(null);
			}
		}else{
			listener.onLoadPickupSuccess(null);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
		listener.onLoadPickupSuccess(null);
	}

	public interface OnPicUpLoadListener {
		void onLoadPickupSuccess(PickupService[] pickupServices);
	}

}
