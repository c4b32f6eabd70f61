/*
 * Sends a batch of data items to the server for a format check and reports the outcome through a
 * callback. check stores the listener, wraps the items in a request object, builds the URL with
 * the check endpoint and starts the network call. onResponse or onErrorResponse later calls the
 * stored listener. A check that does not pass also shows a one-button dialog carrying the server's
 * message.
 */
package com.taldator.main.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DataFormateCheckRequestData;
import com.taldator.net.request.DataFormateCheckRequestList;
import com.taldator.net.request.DataFormateCheckRequestVo;
import com.taldator.net.response.DataFormateCheckResponseData;
import com.taldator.net.response.DataFormateCheckResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.util.ArrayList;

public class DataFormate_U implements ResponseListener {

    private Context mContext;

    /**
     * Replaced on every call to check, so if two checks are in flight, both replies go to the most
     * recent listener; the callbacks call it without a null check.
     */
    private DataFormateListener mListener;

    public DataFormate_U(Context mContext) {
        this.mContext = mContext;
    }

    public void check(ArrayList<DataFormateCheckRequestData> data, DataFormateListener listener){
        mListener=listener;
        DataFormateCheckRequestVo mRequestVo=new DataFormateCheckRequestVo();
        DataFormateCheckRequestList requestlist=new DataFormateCheckRequestList();
        requestlist.setCheckList(data);
        mRequestVo.setData(requestlist);

        // The request object and the endpoint constant go to the URL builder, and startNet then
        // receives only the resulting string.
        String url = URL_U.assemURLPlusStringAppKey(mContext, mRequestVo, Constants.CHECK_DATA_FORMATE);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this,  DataFormateCheckResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Replies of any other response type are dropped without calling the listener.
        if (responseVo instanceof DataFormateCheckResponseVo) {
            // Code 100000 gives result "1" and no data. Any other code gives "2" with the parsed
            // response data, and then a dialog with the server message; the listener runs before
            // the dialog appears.
            if (100000 ==responseVo.getCode()){
                mListener.CheckRresult("1",null);
            }else{
                DataFormateCheckResponseVo responseVo1= (DataFormateCheckResponseVo) responseVo;
                DataFormateCheckResponseData data=responseVo1.getData();
                mListener.CheckRresult("2",data);
                showHintDialog(mContext,responseVo.getMessage());
            }
        }
    }

    /**
     * Both the button and the layout around it dismiss the dialog, so a tap anywhere on the
     * confirm area closes it.
     */
    public  void showHintDialog(Context context, String title) {
        final MyDialog dialog = new MyDialog(context, R.style.MyDialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_data_formation_check_layout, null);
        dialog.setContentView(contentView);

        TextView tv_tips = (TextView) contentView.findViewById(R.id.tv_tips);
        tv_tips.setText(title);
        LinearLayout ll_sure = (LinearLayout) contentView.findViewById(R.id.ll_sure);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // On a network error, the listener receives a readable failure message in the code
        // argument instead of "1" or "2", and null data, so callers must handle a third kind of
        // value.
        mListener.CheckRresult("网络请求失败，请重试！",null);
    }

    public interface DataFormateListener{
        void CheckRresult(String code,DataFormateCheckResponseData data);
    }
}
