/*
 * Handles broadcasts from the GeTui push SDK. If a payload's "pt" field is "-100000", the payload
 * is parsed into a PushMessage and handed to PushMessageManager, its state is reported through
 * ReportMessageStateUtils, and no activity opens. Any other delivery first sends feedback to the
 * SDK and then opens an activity chosen by the payload's page type. It finally posts the feedback
 * outcome, with the trade and order ids, to a status endpoint through UpdateResponseImpl. The
 * reply comes back to this receiver's onResponse or onErrorResponse. A message with no payload
 * only opens the main tab screen.
 */
package com.taldator.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.jiesongjiroomv2.TransferWelcomeActivity;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.mybaicheng.ui.MyCouponListActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.message.ReportMessageStateUtils;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GeTuiRequestData;
import com.taldator.net.response.GeTuiResonseData;
import com.taldator.net.response.GeTuiResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.igexin.sdk.PushManager;
import com.up.freetrip.domain.push.PushMessage;

/**
 * Serves as both the broadcast receiver and the ResponseListener for the status request it starts,
 * so one onReceive can lead to one network callback here.
 */
public class GeTuiPushReceiver extends BroadcastReceiver implements ResponseListener{

	@Override
	public void onReceive(Context context, Intent intent) {
		Log_U.Log_d("receiver", "GeTuiPushReceiver");

		Bundle bundle = intent.getExtras();

		if (bundle != null) {
            // Only the "action" extra decides the handling; a null bundle or an unlisted action
            // does nothing.
            switch (bundle.getInt("action")) {
                case 10002: // 获取clientid
                    bundle.getString("clientid");
                    break;
                case 10001:
                    // 获取透传(payload)数据
                    byte[] payload = bundle.getByteArray("payload");

                    if (payload != null) {
                        String data = new String(payload);
                        // The raw JSON is parsed here only to test for the pass-through marker;
                        // the same string is parsed again below into PushMessage or
                        // GeTuiResonseData.
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        //{"pr":"-100000","ct":"","ti":"","pt":"-100000","mt":"-100000"}
                        if(jsonObject != null && jsonObject.containsKey("pt") && "-100000".equals(jsonObject.getString("pt"))){
                            // getMessage may return null; PushMessageManager receives the result
                            // either way, while the state report is sent only for a non-null
                            // message, using its pushId.
                            PushMessage pushMessage = getMessage(data);
                            PushMessageManager.getInstance().onReceivePassThroughMessage(pushMessage);
                            if (null != pushMessage) {
                                long pushId = pushMessage.getPushId();
                                ReportMessageStateUtils reportMessageStateUtils = new ReportMessageStateUtils();
                                reportMessageStateUtils.changeState(0, pushId);
                            }
                            // Returning here skips the SDK feedback, the activity launch and the
                            // status post for pass-through messages.
                            return;
                        }
                    }

                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    // Feedback is sent before the payload is checked, so even a message with no
                    // payload reports back; the boolean outcome becomes pushStatus "1" on success
                    // or "2" on failure, which pushStatus() later posts.
                    boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                    String pushStatus = "";

                    if(result){
                        pushStatus = "1";
                    }else{
                        pushStatus = "2";
                    }

                    // With no payload there are no ids to report, so no status request is sent on
                    // this path.
                    if(payload == null){
                        Intent i=new Intent();
                        i.setClass(context, NewMainTabFragmentActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Every launch from this receiver carries getui_tag "1", so the target
                        // screen can tell it was opened from a push.
                        i.putExtra("getui_tag", "1");

                        context.startActivity(i);
                        return;
                    }

                    if (payload != null) {
                        String data = new String(payload);

                        String jsondata = data;
                        // If the payload does not map to GeTuiResonseData, nothing is launched and
                        // no status is posted.
                        GeTuiResonseData mGeTuiResonseData = Json_U.parseJsonToObj(jsondata, GeTuiResonseData.class);
                        if(mGeTuiResonseData != null){
                            String pagetype = mGeTuiResonseData.getPt();

                            Log_U.Log_d("Tag","=pagetype="+pagetype);

                            String tradeid = mGeTuiResonseData.getTid();
                            String oid= mGeTuiResonseData.getOid();
                            String pid = mGeTuiResonseData.getPid();

                            Intent i=new Intent();

                            Log_U.Log_d("Tag","=pushContent===oid="+oid+"=pid="+pid+"=pagetype="+pagetype);
                            // The page type picks the destination: for example, "4" and "5" both
                            // open TransferWelcomeActivity through createIntent and differ only in
                            // the fourth argument, "1" versus "2"; "7" and unknown types fall back
                            // to the main tab screen.
                            if("1".equals(pagetype)){ // VISA签证详情
                                i.setClass(context, VisaWelcomeActvity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("sub_order_sn", oid);
                                i.putExtra("tradeId", tradeid);
                            } else if("2".equals(pagetype)){ //订单列表
                                i.setClass(context, ChannelOrderListFragmentActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if("3".equals(pagetype)){ //优惠卷
                                i.setClass(context, MyCouponListActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if("4".equals(pagetype)){ //接机详情
                                // createIntent replaces the Intent built above, so the flag has to
                                // be added after this call, not before it.
                                i = TransferWelcomeActivity.createIntent(context, tradeid, oid, pid, "1", "0");
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if("5".equals(pagetype)){ //送机详情
                                i = TransferWelcomeActivity.createIntent(context, tradeid, oid, pid, "2", "0");
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if("6".equals(pagetype)) { // 日游房详情

								// A missing or empty product id sends page type "6" to the main
								// tab screen instead of a room page.
								if (pid == null || TextUtils.isEmpty(pid)) {
									i.setClass(context, NewMainTabFragmentActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								} else {
									// Constants.riyouroomv2 chooses between
									// TransferWelcomeActivity, with last argument "1", and
									// RiYouRoomActivity, which gets the same three ids as extras;
									// both branches get NEW_TASK below.
									if(Constants.riyouroomv2){ // 接送机改造版

                                        i = TransferWelcomeActivity.createIntent(context, tradeid, oid, pid, "1", "1");
                                    }else{
                                        i.setClass(context, RiYouRoomActivity.class);
                                        i.putExtra("sub_order_sn", oid);
                                        i.putExtra("tradeId", tradeid);
                                        i.putExtra("product_id", pid);
                                    }

                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
                            } else if("7".equals(pagetype)){ // 优惠活动

                                i.setClass(context, NewMainTabFragmentActivity.class);

                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            } else if (String_U.equal("-1", pagetype)) { // 网页
                                i.setClass(context, HomeMainWebViewActivity.class);
                                i.putExtra("from", "");
                                i.putExtra("web_url", mGeTuiResonseData.getPul());
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }else{
                                i.setClass(context, NewMainTabFragmentActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            if(i != null){
                                i.putExtra("getui_tag", "1");

                                context.startActivity(i);
                            }

                            // The status is posted after the launch and carries the feedback
                            // outcome computed earlier, not whether startActivity succeeded.
                            pushStatus(context, pushStatus, mGeTuiResonseData);

                        }
                    }
                    break;
                default:
                    break;
            }
		}

	}

	/**
	 * Builds a fixed coupon notification that opens the main tab screen. The random ID is used
	 * both as the PendingIntent request code and as the notification id, so different IDs keep
	 * separate notifications, and a repeated ID updates the existing ones through
	 * FLAG_UPDATE_CURRENT.
	 */
	private void postLocalNotification(Context mContext){
		Intent i=new Intent();

		i.setClass(mContext, NewMainTabFragmentActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Falls in 0..999999; for example, Math.random() returning 0.4321 gives 432100.
		int ID = (int) (Math.random() * 1000000);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, ID, i, PendingIntent.FLAG_UPDATE_CURRENT);

		Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);

		mBuilder
				.setAutoCancel(true)
				.setContentTitle("优惠券礼包")
				.setContentText("优惠券礼包详情")
				.setSmallIcon(R.drawable.icon)
				.setLargeIcon(mBitmap)
				.setDefaults(Notification.DEFAULT_ALL)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(resultPendingIntent);

		Notification builder = mBuilder.build();


		NotificationManager manager=(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		manager.notify(ID, builder);
	}

	/**
	 * Builds a GeTuiRequestVo from the SDK clientid and the payload's tid and oid and turns it
	 * into a URL with URL_U.assemURLPlusStringAppKey. The reply is expected as GeTuiResponseVo and
	 * reaches this receiver's listener methods.
	 */
	private void pushStatus(Context context, String result, GeTuiResonseData mGeTuiResonseData){
		if(mGeTuiResonseData != null){
			String tradeid = mGeTuiResonseData.getTid();
			String orderid= mGeTuiResonseData.getOid();
			String clientid = PushManager.getInstance().getClientid(context);

			GeTuiRequestVo mGeTuiRequestVo = new GeTuiRequestVo();

			GeTuiRequestData mGeTuiRequestData = new GeTuiRequestData();
			mGeTuiRequestData.clientid = clientid;
			mGeTuiRequestData.tradeid = tradeid;
			mGeTuiRequestData.orderid = orderid;
			mGeTuiRequestData.pushstatus = result;

			mGeTuiRequestVo.setData(mGeTuiRequestData);

			System.out.println("第三方回执接口clientid："+clientid+",tradeid:"+tradeid+",orderid:"+orderid);

			String url = URL_U.assemURLPlusStringAppKey(context, mGeTuiRequestVo, Constants.UPDATE_PUSHMESSAGESTATUS_URL);
			UpdateResponseImpl 	mUpdateResponseImpl = new UpdateResponseImpl(context, this, GeTuiResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}

	}

	@Override
	public void onResponse(ResponseVo response) {
		// Only a GeTuiResponseVo reply is inspected, by comparing its code with 100000.
		if(response instanceof GeTuiResponseVo){
			GeTuiResponseVo mGeTuiResponseVo = (GeTuiResponseVo) response;
			if(mGeTuiResponseVo.getCode() == 100000){
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		// Logs the message carried by the response object; the VolleyError argument is not read.
		Log_U.print(response.getMessage());
	}

	/**
	 * Request envelope whose data field holds the status fields that URL_U turns into the request
	 * URL.
	 */
	private class GeTuiRequestVo extends RequestVo{
		private GeTuiRequestData data;

		public GeTuiRequestData getData() {
			return data;
		}

		public void setData(GeTuiRequestData data) {
			this.data = data;
		}

	}

	/**
	 * Maps the same JSON text onto PushMessage through JsonUtils.json2bean; the caller checks the
	 * result for null before reading pushId.
	 */
	private PushMessage getMessage(String customContentString) {
		PushMessage msg = (PushMessage) JsonUtils.json2bean(customContentString, PushMessage.class);
		return msg;
	}
}
