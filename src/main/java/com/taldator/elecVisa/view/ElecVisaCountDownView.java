/*
 * A custom view that shows a visa order's processing progress as a ring plus three text lines, in
 * one of four states: not started, countdown, completed or timed out. setData resets the view to
 * not started, stores the hall data and order detail, then sends a progress request. Both the
 * response and the error callback go to handleCountDownEvent. That method reads the two stored
 * objects to pick a state, so they must be assigned before the request is sent, as setData does.
 * Each state method sets every text line, the ring's progress and its colors, so switching from
 * one state to another leaves nothing stale except the tip text color.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.elecVisa.request.ElecProgressRequestData;
import com.taldator.elecVisa.request.ElecProgressRequestVo;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.ElecProgressResponseData;
import com.taldator.elecVisa.response.ElecProgressResponseVo;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.CircularProgress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ElecVisaCountDownView extends LinearLayout implements ResponseListener {

    /**
     * The ring's maximum is set to circle_max on each setData, so the progress values 0–100 passed
     * below read as percent.
     */
    private CircularProgress mProgressView;
    private TextView         mMainText;
    private TextView         mSubText;
    private TextView		 mTipText;

    /**
     * Source of the expected result date (getVisaOrderInfo) and of the processing nodes used by
     * done and isPointPassAll.
     */
    private ElecHallRespData mHallData;
    /**
     * Only its trade status is read; "7" forces the not-started state whatever the server returns.
     */
    private VisaOrderDetailResponseVo.DataBean mOrderDetail;


    public ElecVisaCountDownView(Context context) {
        this(context,null,0);
    }

    public ElecVisaCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElecVisaCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        inflate(context, R.layout.view_elec_visa_count_down, this);
        mProgressView = (CircularProgress)findViewById(R.id.elecVisaCountDownProgressView);
        mMainText = (TextView)findViewById(R.id.elecVisaCountDownMainText);
        mSubText = (TextView)findViewById(R.id.elecVisaCountDownSubText);
        mTipText = (TextView)findViewById(R.id.elecVisaCountDownTipText);
    }

    /**
     * Shared by all instances; setData pushes these values into the ring on every call instead of
     * once at inflation.
     */
    private static int circle_width = 8;
    private static int circle_max = 100;

    public void setData(String orderId, ElecHallRespData data, VisaOrderDetailResponseVo.DataBean orderDetail){
        mProgressView.setMax(circle_max);
        mProgressView.setCircleWidth(circle_width);

        // Resets the display first, so the view shows not started while the request is in flight,
        // and also if the response is ignored.
        noneStatus();
        mHallData = data;
        mOrderDetail = orderDetail;
        request(orderId);
    }

    private void request(String orderid){
        ElecProgressRequestVo vo =	new ElecProgressRequestVo();
        ElecProgressRequestData data = new ElecProgressRequestData()
                .setOrderID(orderid)
                .setMemberId(LoginServer_U.getInstance(getContext()).getUserId());
        vo.setData(data);
        // The response arrives through this view's ResponseListener callbacks and is parsed as
        // ElecProgressResponseVo.
        UpdateResponseImpl impl = new UpdateResponseImpl(getContext(),this, ElecProgressResponseVo.class,2);
        impl.startNet(URL_U.assemURLPlusStringAppKey(getContext(), vo, Constants.elec_visa_progress_,2));
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // A failed request passes null, which falls into the "data too short" branch below unless
        // the trade status is "7".
        handleCountDownEvent(null);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Other response types, and any code other than 100000, are ignored, so the not-started
        // display from setData remains.
        if(responseVo instanceof  ElecProgressResponseVo){
            if(responseVo.getCode() == 100000){
                ElecProgressResponseVo vo = (ElecProgressResponseVo) responseVo;
                List<ElecProgressResponseData> data = vo.getData();
                handleCountDownEvent(data);
            }
        }
    }

    private void handleCountDownEvent(List<ElecProgressResponseData> data){
        // Appending "" turns the status into a String whatever type the getter returns, so the
        // comparison with "7" works on its text.
        String trade_status = mOrderDetail.getTrade_status() + "";
        if("7".equals(trade_status)){
            noneStatus();
        }else{
            // At least two progress entries are needed; an empty list, a single entry or null all
            // show the not-started state with the "countdown starts when materials are accepted"
            // tip.
            if(data!=null&&data.size()>1){
                String endTime = "";
                ElecHallRespData.VisaOrderInfoObJ visaOrderInfo = mHallData.getVisaOrderInfo();
                if(visaOrderInfo!=null){
                    // If visaOrderInfo is null, endTime stays "" and the parse below throws, which
                    // the catch absorbs.
                    endTime = visaOrderInfo.getPreVisaResultTime();
                }
                try{
                    // Parsing only the date gives local midnight at the start of that day, so
                    // deltaTime already turns non-positive on the expected day itself, not after
                    // it.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long mEndTimeInMillis = format.parse(endTime).getTime();
                    long curTimeInMillis = System.currentTimeMillis();
                    long deltaTime = mEndTimeInMillis - curTimeInMillis;
                    // A date at or before the epoch yields a non-positive value and is treated as
                    // not started.
                    if(mEndTimeInMillis > 0){
                        // Past the expected date: all nodes passed means completed, otherwise
                        // timed out. An exception thrown while checking the nodes is also absorbed
                        // by the catch below.
                        if(deltaTime <= 0){
                            if(isPointPassAll()){
                                done();
                            }else{
                                timeOver();
                            }
                        }else{
                            // Before the expected date, finished nodes still take priority over
                            // the countdown.
                            if(isPointPassAll()){
                                done();
                            }else{
                                // Days are counted by calendar day, not by elapsed hours.
                                int days = daysOfTwo(new Date(curTimeInMillis), new Date(mEndTimeInMillis));
                                countDown(days,mEndTimeInMillis);
                            }
                        }
                    }else{
                        noneStatus();
                    }
                    //日期解析失败时保持当前显示状态
                }catch(Exception e){
                }
            }else{
                noneStatus("受理办理材料时开启倒计时");
            }
        }
    }

    /**
     * Takes the end time of the last node in the map's iteration order and shows it, without its
     * time part, as the completion date.
     */
    private void done(){
        String endTime = "";
        Map<String, ElecHallRespData.NodesObj> nodes = mHallData.getNodes();
        if(nodes!=null){
            List<ElecHallRespData.NodesObj> objs = convertNodes(nodes);
            if(objs!=null){
                // The "last" node depends on the iteration order of the Map returned by getNodes,
                // because convertNodes keeps that order.
                ElecHallRespData.NodesObj nodesObj = objs.get(objs.size() - 1);
                if(nodesObj!=null){
                    endTime = nodesObj.getEnd();
                }
            }
        }

        if(!TextUtils.isEmpty(endTime)){
            // Keeps only the text before the first space, e.g. a value of the form "date time"
            // becomes just "date"; a value with no space is kept whole.
            String[] split = endTime.split(" ");
            if(split!=null&&split.length>0){
                endTime = split[0];
            }
        }
        mMainText.setText("已完成");
        mSubText.setVisibility(GONE);
        mTipText.setText("已于"+endTime+"办理结束");
        int color = getResources().getColor(R.color.color_76cb4c);
        mMainText.setTextColor(color);
        mTipText.setTextColor(color);
        mProgressView.setBackgroundColor(color);
        mProgressView.setPrimaryColor( color);
        mProgressView.setProgress( 100);
    }

    /**
     * Timed-out state: the ring is full and red, and no expected date is shown.
     */
    private void timeOver(){
        mMainText.setText("已超时");
        mSubText.setVisibility(GONE);
        mTipText.setText("超时受理中，暂无预计时间");
        int color = getResources().getColor(R.color.color_ff5757);
        mMainText.setTextColor(color);
        mProgressView.setBackgroundColor(color);
        mProgressView.setPrimaryColor( color);
        mProgressView.setProgress( 100);
    }

    /**
     * leftday is shown as the big number, and endDay, in epoch millis, is formatted back to
     * yyyy-MM-dd for the tip line.
     */
    private void countDown(int leftday,long endDay){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        mMainText.setText(String.valueOf(leftday) + "天");
        mSubText.setVisibility(VISIBLE);
        mSubText.setText("剩余");
        mTipText.setText("预计"+ format.format(new Date(endDay)) +"办理结束");
        // Fewer days left means a fuller ring, e.g. 3 days gives 70 and 12 days gives 10.
        int progress = getProgress(leftday);
        mProgressView.setProgress( progress);
        mProgressView.setPrimaryColor( getResources().getColor(R.color.color_76cb4c));
        mProgressView.setBackgroundColor( getResources().getColor( R.color.black_ebebeb));
    }

    /**
     * Default not-started state with the fixed tip text; the ring is empty, with its usual green
     * and grey colors.
     */
    private void noneStatus(){
        mMainText.setText("未启动");
        mSubText.setVisibility(GONE);
        mTipText.setText("办理材料受理时显示预计出签日期");
        mProgressView.setProgress( 0);
        mProgressView.setPrimaryColor( getResources().getColor(R.color.color_76cb4c));
        mProgressView.setBackgroundColor( getResources().getColor( R.color.black_ebebeb));
    }

    /**
     * Same as noneStatus() but with a caller-supplied tip text.
     */
    private void noneStatus(String msg){
        mMainText.setText("未启动");
        mSubText.setVisibility(GONE);
        mTipText.setText(msg);
        mProgressView.setProgress( 0);
        mProgressView.setPrimaryColor( getResources().getColor(R.color.color_76cb4c));
        mProgressView.setBackgroundColor( getResources().getColor( R.color.black_ebebeb));
    }

    /**
     * Maps days left to progress in steps of 10: 9 or more gives 10, each day fewer adds 10, and 0
     * or fewer gives 100.
     */
    private int getProgress(int leftday) {
        int progress;
        if (leftday >= 9) {
            progress = 10;
        } else if (leftday >= 8) {
            progress = 20;
        } else if (leftday >= 7) {
            progress = 30;
        } else if (leftday >= 6) {
            progress = 40;
        } else if (leftday >= 5) {
            progress = 50;
        } else if (leftday >= 4) {
            progress = 60;
        } else if (leftday >= 3) {
            progress = 70;
        } else if (leftday >= 2) {
            progress = 80;
        } else if (leftday >= 1) {
            progress = 90;
        } else {
            progress = 100;
        }
        return progress;
    }

    /**
     * Copies the map's values into a list in key-iteration order; it returns an empty list, never
     * null, for an empty map.
     */
    private List<ElecHallRespData.NodesObj> convertNodes(Map<String, ElecHallRespData.NodesObj> nodes){
	    List<ElecHallRespData.NodesObj> mData = new LinkedList<>();
        Set<String> keySet = nodes.keySet();
        Iterator<String> iter = keySet.iterator();
        while(iter.hasNext()){
            String key = iter.next();
            ElecHallRespData.NodesObj nodesObj = nodes.get(key);
            mData.add(nodesObj);
        }
        return mData;
    }

    /**
     * Compares calendar days only, so time of day is not used. Argument order does not
     * matter because of abs, and day 100 against day 103 gives 3.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        return Math.abs(Date_U.daysBetween(fDate, oDate));
    }

    /**
     * True only if every node's status is exactly "3"; an empty node map therefore counts as all
     * passed.
     */
    private boolean isPointPassAll(){
        Map<String, ElecHallRespData.NodesObj> nodes = mHallData.getNodes();
        Set<String> keySet = nodes.keySet();
        Iterator<String> iter = keySet.iterator();
        while(iter.hasNext()){
            String key = iter.next();
            ElecHallRespData.NodesObj nodesObj = nodes.get(key);
            String status = nodesObj.getStatus();
            // A null status also fails this check, because "3".equals(null) is false.
            if(!"3".equals(status)){
                return false;
            }
        }
        return true;
    }
}
