/*
 * Fetches the full content of one push message. sendRequestMessageContent posts the push id and
 * target type to the push message endpoint, and the success callback parses the reply as a
 * PushMessage and passes its MessageContent to the listener. Every other outcome ends in
 * onFailedMessageContent, including a null message given to the send method, which fails at once
 * without a request.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.push.MessageContent;
import com.up.freetrip.domain.push.PushMessage;

public class MessageContentLoader implements OnTaskFinishListener{
    private static final String CLASS_NAME = MessageContentLoader.class.getName();
    private OnFinishRequestMessageContent listener;
    private static final Integer REQUEST_MESSAGE_CONTENT = 4098;
    public MessageContentLoader(OnFinishRequestMessageContent listener){
        this.listener=listener;
    }

    public void sendRequestMessageContent(Context context,PushMessage pushMessage) {
        if(pushMessage==null){
          listener.onFailedMessageContent();
        }else{
            HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/push/msg", context,
                    REQUEST_MESSAGE_CONTENT);
            httpDataTask.addParam("pushId",pushMessage.getPushId());
            httpDataTask.addParam("pushTargetType", pushMessage.getPushTargetType());
            httpDataTask.setOnTaskFinishListener(this);
            httpDataTask.execute();
        }
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
        // The cast keeps a null reply as null, which TextUtils.isEmpty treats as empty, so it
        // takes the failure path and never reaches the parser.
        String response=(String)obj;
        if(!TextUtils.isEmpty(response)){
            // A reply that parses to null, or a message without content, also reports failure;
            // only non-null content reaches onSuccessMessageContent.
            PushMessage pushMessage=(PushMessage) JsonUtils.json2bean(response,PushMessage.class);
            if(pushMessage!=null){
                MessageContent messageContent= pushMessage.getContent();
                if(messageContent!=null){
                    listener.onSuccessMessageContent(messageContent);
                }else{
                    listener.onFailedMessageContent();
                }
            }else{
                listener.onFailedMessageContent();
            }

        }else{
            listener.onFailedMessageContent();
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
        listener.onFailedMessageContent();
    }

    public interface OnFinishRequestMessageContent {
        void onSuccessMessageContent(MessageContent messageContent);
        void onFailedMessageContent();
    }
}
