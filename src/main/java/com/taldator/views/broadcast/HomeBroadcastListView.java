/*
 * Shows a one-line notice banner that rotates through broadcast items. initBroadcastList hides the
 * view and requests the list, and a successful onResponse passes the list to setData. setData
 * copies it into dataQueue, then either plays a single item once or starts a Handler loop that
 * plays one item every PLAY_TIME milliseconds. Each play slides the previous item (lastMsgInfo,
 * shown in lastChildView) up and out while the new item slides up into topChildView. Attach and
 * detach restart and stop the loop, and a tap opens a dialog with the text of the item shown last.
 */
package com.taldator.views.broadcast;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BroadcastListRequestVo;
import com.taldator.net.response.BroadcastList;
import com.taldator.net.response.BroadcastListResponseData;
import com.taldator.net.response.BroadcastListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class HomeBroadcastListView extends LinearLayout implements ResponseListener {

    private Context mContext;
    /**
     * Message id of the play loop; setData starts it and the handler repeats it.
     */
    private static final int PLAY_ANIM   = 100100;
    /**
     * Delay between ticks of the play loop, 3*1000 ms, so each item stays 3 seconds including its
     * 500 ms slide.
     */
    private static final int PLAY_TIME   = 3*1000;

    /**
     * Shows the outgoing item; it is added to the FrameLayout first, so it is drawn under
     * topChildView.
     */
    private SquareNationMsgChildView lastChildView;
    private SquareNationMsgChildView topChildView;
    /**
     * Item most recently passed to playAnim; it becomes the outgoing item on the next play and
     * supplies the dialog text on a tap.
     */
    private BroadcastList lastMsgInfo;

    private Animation animChildView1;
    private Animation animChildView2;

    private boolean isFrist = true;
    private LinearLayout ll_root;

    /**
     * Grows by one per tick and is reset to 0 by setData; the modulo against the queue size keeps
     * it in range.
     */
    private int playIndex = 0;
    private List<BroadcastList> dataQueue;


    public HomeBroadcastListView(Context context) {
        this(context, null);
    }

    public HomeBroadcastListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBroadcastListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        findViews();
    }

    public void initBroadcastList(){
        // Stays hidden until setData gets a non-empty list, so no network or an error response
        // leaves the banner gone.
        setVisibility(View.GONE);
        getBroadcastList();
    }

    private void getBroadcastList(){
        // Without a connection no request is made and nothing here retries.
        if(!NetWorkInfo_U.isNetworkAvailable(mContext)){
            return;
        }
        BroadcastListRequestVo requestVo = new BroadcastListRequestVo();
        BroadcastListRequestVo.BroadcastListData broadcastListData = new BroadcastListRequestVo.BroadcastListData();
        broadcastListData.setPlatform("2");
        requestVo.setData(broadcastListData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GET_BROADCAST_LIST);
        // This view is the listener, so the result comes back through onResponse or
        // onErrorResponse.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, BroadcastListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    private void findViews(){

        // attachToRoot is true, so the layout becomes a child of this LinearLayout and the
        // returned view is this view itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_mini_advert, this, true);

        FrameLayout viewById = (FrameLayout) mView.findViewById(R.id.frameLayout);
        ll_root = (LinearLayout) mView.findViewById(R.id.ll_root);
        // Order matters: adding lastChildView before topChildView draws the incoming item over the
        // outgoing one while both animate.
        lastChildView = new SquareNationMsgChildView(mContext);
        viewById.addView(lastChildView);
        topChildView = new SquareNationMsgChildView(mContext);
        viewById.addView(topChildView);

        // A tap anywhere on the row shows the description of lastMsgInfo, the item currently on
        // screen.
        ll_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog(lastMsgInfo.getDescriptionText());
            }
        });

        initAnim();

    }

    /**
     * Builds the two 500 ms animations reused by every play: animChildView1 moves its view up by
     * its own height while fading it out, and animChildView2 moves its view from one height below
     * into place. fillAfter keeps each view at its end state until the next play restarts it.
     */
    private void initAnim(){

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet anim1=new AnimationSet(false);
        Animation animChild1=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f);
        animChild1.setDuration(500);//设置动画持续时间
        animChild1.setFillAfter(true);

        Animation animHideView = new AlphaAnimation(1.0f, 0.0f);
        animHideView.setDuration(500);
        animHideView.setFillAfter(true);

        anim1.addAnimation(animChild1);
        anim1.addAnimation(animHideView);

        anim1.setFillAfter(true);
        animChildView1 = anim1;

        animChildView2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        animChildView2.setDuration(500);
        animChildView2.setFillAfter(true);

    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only a BroadcastListResponseVo with code 100000 reaches setData; anything else leaves
        // the banner as it was.
        if (!(responseVo instanceof BroadcastListResponseVo))
            return;

        if(responseVo.getCode() != 100000)
            return;

        BroadcastListResponseVo listResponseVo = (BroadcastListResponseVo) responseVo;
        if (null != listResponseVo) {
            BroadcastListResponseData data = listResponseVo.getData();

            setData(data.getBroadcastList());

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Errors are only logged; the banner keeps its current state.
        LogUtils.Debug("BroadcastFiled");
    }


    /**
     * A null list is ignored and the old queue keeps playing. Otherwise the queue is replaced and
     * play restarts at index 0; an empty list returns before anything is shown, and since the
     * queue is now empty a running loop stops at its next tick.
     */
    public void setData(List<BroadcastList> playList) {
        if (playList != null) {
            if (dataQueue == null) {
                dataQueue = new ArrayList<>();
            } else {
                dataQueue.clear();
            }
            playIndex = 0;
            dataQueue.addAll(playList);
            if (dataQueue.isEmpty())
                return;

            setVisibility(View.VISIBLE);

            // One item is played once and no loop starts; two or more start the loop unless a tick
            // is already pending, so two loops never run side by side.
            if (dataQueue.size() == 1) {
                playAnim(dataQueue.get(playIndex % dataQueue.size()));
            } else {
                if (!mHandler.hasMessages(PLAY_ANIM)) {
                    mHandler.sendEmptyMessage(PLAY_ANIM);
                }
            }

        }
    }

    /**
     * Each tick plays playIndex modulo the queue size and schedules the next tick. With 3 items
     * the order is 0, 1, 2, 0, and so on. The loop runs until clear() or a detach removes the pending
     * message; attaching again restarts it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case PLAY_ANIM:
                    // An empty queue schedules no further tick, which ends the loop.
                    if(dataQueue.size()>0) {
                        playAnim(dataQueue.get(playIndex % dataQueue.size()));
                        mHandler.sendEmptyMessageDelayed(PLAY_ANIM, PLAY_TIME);
                        playIndex++;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Renders one step of the rotation. On the first play lastMsgInfo is null, so only the
     * incoming view shows; afterwards the previous item is bound into lastChildView and animated
     * out while info animates into topChildView. Example: playing A then B, the second call shows
     * A leaving and B arriving, and lastMsgInfo becomes B.
     */
    private void playAnim(BroadcastList info){

        clearAnimation();
        if(lastMsgInfo != null){
            // The outgoing view is rebound to the previous item each time because that item was on
            // screen in topChildView, not in lastChildView.
            lastChildView.startAnimation(animChildView1);
            setItemData(lastChildView, lastMsgInfo);
            if (lastChildView.getVisibility() != View.VISIBLE) {
                lastChildView.setVisibility(View.VISIBLE);
            }
        }else{
            lastChildView.setVisibility(View.INVISIBLE);
        }

        topChildView.startAnimation(animChildView2);
        setItemData(topChildView, info);
        if (topChildView.getVisibility() != View.VISIBLE) {
            topChildView.setVisibility(View.VISIBLE);
        }

        lastMsgInfo = info;

    }


    /**
     * A null item hides the view instead of binding it.
     */
    private void setItemData(SquareNationMsgChildView msgView, BroadcastList info){
        if(info != null){
            msgView.processMsg(info);
        }else{
            msgView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stops the timed loop; playback restarts through another setData or attaching again.
     */
    public void clear(){
        if(mHandler!= null){
            mHandler.removeCallbacksAndMessages(null);
        }
        // Undoes the INVISIBLE that a first play sets on the outgoing view.
        lastChildView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a multi-item loop with no pending tick; a single item was already played
        // once by setData and is not replayed.
        if (dataQueue != null && dataQueue.size() > 1 && !mHandler.hasMessages(PLAY_ANIM)) {
            mHandler.sendEmptyMessage(PLAY_ANIM);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick means a detached view posts no more plays; onAttachedToWindow
        // queues a fresh one.
        mHandler.removeMessages(PLAY_ANIM);
        super.onDetachedFromWindow();
    }


    /**
     * Builds a dialog with a fixed title and the given text; the confirm text only dismisses it.
     */
    private void detailDialog(String text){
        View inflate = View.inflate(mContext,R.layout.fee_info_detail,null);
        TextView title = ((TextView) inflate.findViewById(R.id.title));
        TextView value = ((TextView) inflate.findViewById(R.id.value));
        TextView sure  =((TextView) inflate.findViewById(R.id.sure_text));
        title.setText("通知");
        value.setText(text);
        final Dialog dialog = Dialog_U.itofferDialog(mContext, inflate);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



}
