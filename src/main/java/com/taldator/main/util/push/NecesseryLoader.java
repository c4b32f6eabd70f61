/*
 * Fetches Necessary item details for a batch of push-message items by posting their ids to the
 * item lookup endpoint, with the type taken from the items themselves. The HTTP callbacks pass the
 * parsed array to the listener, or null when the reply is empty or the request fails.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Necessary;
import com.up.freetrip.domain.push.MainItem;

import java.util.List;

public class NecesseryLoader implements OnTaskFinishListener{
    private final static Integer REQUEST_NECESSARY = 21116;
    private final OnNecesseryLoadSucessListener listener;
	private Context context;
	public NecesseryLoader(Context context,OnNecesseryLoadSucessListener listener) {
		this.context=context;
        this.listener=listener;
	}

    public void load(List<MainItem> pickupItems){
        if (pickupItems==null||pickupItems.size()==0) {
            return;
        }
		List<Long> itemIds= MessageContentUtils.getIds(pickupItems);
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/item/items/type", context,
				REQUEST_NECESSARY);
		httpDataTask.addParam("jsonItemIds", JsonUtils.bean2json(itemIds));
		// The type sent is the first item's type, so every item in the list is looked up under
		// that one type; the empty-list check above keeps get(0) in range.
		httpDataTask.addParam("type", pickupItems.get(0).getItemType());
		httpDataTask.setOnTaskFinishListener(this);
		httpDataTask.execute();
    }

	@Override
	public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
		String response=obj+"";
		if(!TextUtils.isEmpty(response)){
			// A success whose returned code is not the necessary-request code leads to no listener
			// call.
			if((Integer)returnObj == REQUEST_NECESSARY){
				Necessary[] necessarys= (Necessary[]) JsonUtils.json2bean(response, Necessary[].class);
				listener.onLoadNecesserySuccess(necessarys);
			}
		}else{
			listener.onLoadNecesserySuccess(null);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
			listener.onLoadNecesserySuccess(null);
	}

	public interface OnNecesseryLoadSucessListener {
		void onLoadNecesserySuccess(Necessary[] necessarys);
	}

}
