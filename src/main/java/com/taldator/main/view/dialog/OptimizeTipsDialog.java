/*
 * Shows trip optimization results in a full-screen dialog and hands the user's accept or refuse
 * choice to a listener. The figures come from the long constructor or from setData, and the
 * display code reads those fields when it runs. show() and showOptimizeResultTips() first call
 * super.show(), which runs onCreate on the first show so the views are bound. They then fill in
 * time, distance and budget at staggered delays, and the buttons stay hidden until the last step.
 * showOptimizeBestTips() instead switches the layout to a single-button "already best" message.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class OptimizeTipsDialog extends Dialog implements View.OnClickListener{
    /**
     * Called after the dialog is dismissed by either button; may be null, in which case clicks
     * only dismiss.
     */
    private OnOptimizedClickListener mListener;
    private Context mContext;

    private LinearLayout mLayoutOptimizeResult;
    private View mImageBestOptimized;
    private TextView mtxtOptimizeTime;
    private TextView mtxtOptimizeBudget;
    private TextView mtxtOptimizeDistance;
    private TextView txtCancle;
    private TextView txtOk;
    private TextView txtResultTips;
    private TextView mTvHotels;

    private View mTopDivider;
    private View mBottomDivider;

    /**
     * The three figures are read by delayed runnables when they fire, not when the dialog is
     * shown, and a negative value leaves the matching text view at its layout default.
     */
    private float mDistance;
    private long mTime;
    private float mBudget;
    private String mUnit;
    private List<ScheduledSpot> mScheduledSpots;

    public OptimizeTipsDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
    }

    /**
     * Stores everything needed for showOptimizeResult, so the dialog can be shown without a later
     * setData call.
     */
    public OptimizeTipsDialog(Context context,float distance, long time, float budget,String unit, OptimizeTipsDialog.OnOptimizedClickListener l,List<ScheduledSpot> sspots) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        this.mDistance = distance;
        this.mTime = time;
        this.mBudget = budget;
        this.mUnit = unit;
        this.mListener = l;
        this.mScheduledSpots = sspots;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because setContentView attaches it to the dialog window.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.alert_optimize, null);
        setContentView(mView);

        mLayoutOptimizeResult = (LinearLayout) mView.findViewById(R.id.layoutOptimizeResult);
        mtxtOptimizeTime = (TextView) mView.findViewById(R.id.txtOptimizeTime);
        mtxtOptimizeBudget = (TextView) mView.findViewById(R.id.txtOptimizeBudget);
        mtxtOptimizeDistance = (TextView) mView.findViewById(R.id.txtOptimizeDistance);
        txtResultTips = (TextView)mView.findViewById(R.id.txtResultTips);
        mTopDivider = mView.findViewById(R.id.optimizeDialogViewTop);
        mBottomDivider = mView.findViewById(R.id.optimizeDialogViewBottom);
        mTvHotels = (TextView)mView.findViewById(R.id.optimizeDialogHotels);
        mImageBestOptimized = mView.findViewById(R.id.imgOpimizeOk);
        txtOk = (TextView) mView.findViewById(R.id.txtOpimizeSure);
        txtCancle = (TextView) mView.findViewById(R.id.txtOpimizeCancle);
        // Both buttons share onClick, which tells them apart by view id.
        txtCancle.setOnClickListener(this);
        txtOk.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Guarding on isShowing keeps repeat calls from posting a second set of delayed runnables.
        if (!isShowing()) {
            super.show();
            showOptimizeResult();
        }
    }

    public void showOptimizeResultTips() {
        if (!isShowing()) {
            super.show();
            showOptimizeResult();
        }
    }

    /**
     * The "best" layout keeps only the cancel button, relabeled in showOptimizeBest.
     */
    public void showOptimizeBestTips() {
        if (!isShowing()) {
            super.show();
            showOptimizeBest();
        }
    }

    /**
     * Must be called before showing; the runnables posted by showOptimizeResult read these fields
     * when they run, so a call during the delays changes the figures shown.
     */
    public void setData(float distance, long time, float budget,String unit, OptimizeTipsDialog.OnOptimizedClickListener l, List<ScheduledSpot> sspots){
        mDistance = distance;
        mTime = time;
        mBudget = budget;
        mUnit = unit;
        mListener = l;
        mScheduledSpots = sspots;
    }

    private void showOptimizeResult(){
        // Hiding the buttons until the 2100 ms step stops the user from answering before every
        // figure has appeared.
        txtOk.setVisibility(View.GONE);
        txtCancle.setVisibility(View.GONE);
        if(txtResultTips != null){
            txtResultTips.setText(R.string.journey_optimize);
        }

        // A no-argument Handler posts to the calling thread's Looper, so this must run on the UI
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // First step, at 500 ms; mTime goes through TimesUtils and an empty result leaves
                // the old text.
                if(mtxtOptimizeTime != null && mTime >= 0){
                    String time = TimesUtils.getStringOfTime(mTime);
                    if(!TextUtils.isEmpty(time)){
                        mtxtOptimizeTime.setText(time);
                    }
                }
            }
        },500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mtxtOptimizeBudget != null && mBudget >= 0){
                    // The float becomes its Java string before splitStr, so 1234.5f is passed as
                    // "1234.5"; the unit is appended with no space.
                    String budget = StringUtils.splitStr(mBudget + "");
                    if(!TextUtils.isEmpty(budget)){
                        mtxtOptimizeBudget.setText(budget+mUnit);
                    }
                }
                // This 2100 ms step is the last to fire, so it also switches the header to the
                // finished message and reveals both buttons.
                if(txtResultTips != null){
                    txtResultTips.setText(R.string.journeyOptimizeFinsh);
                }
                txtOk.setVisibility(View.VISIBLE);
                txtCancle.setVisibility(View.VISIBLE);
            }
        },2100);

        // Posted after the budget runnable but fires earlier, at 1300 ms, so the on-screen order
        // is time, distance, budget.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mtxtOptimizeDistance != null && mDistance >= 0){
                    String distance = StringUtils.getDistanceStringKM(mDistance);
                    if(!TextUtils.isEmpty(distance)){
                        mtxtOptimizeDistance.setText(distance);
                    }
                }
            }
        },1300);

        // The result block becomes visible at once, and its figures fill in as the runnables fire.
        if(mLayoutOptimizeResult != null){
            mLayoutOptimizeResult.setVisibility(View.VISIBLE);
        }

        //优化后酒店
        if(mScheduledSpots != null && mScheduledSpots.size() > 0){
            // Joins the titles of entries that have a Spot, with " , " after every index but the
            // last; titles "A" and "B" give "A , B".
            String hotelsName = "";
            for(int i = 0; i< mScheduledSpots.size(); i++){
                ScheduledSpot scheduledSpot = mScheduledSpots.get(i);
                Spot spot = scheduledSpot.getSpot();
                if(spot != null){
                    String title = SpotUtils.getSpotTitle(spot);
                    hotelsName += title;
                    if(i != mScheduledSpots.size()-1){
                        hotelsName += " , ";
                    }
                }
            }
            if(!TextUtils.isEmpty(hotelsName)){
                mTvHotels.setVisibility(View.VISIBLE);
                // The text is "[" plus the names plus a string resource, so "A , B" becomes "[A ,
                // B" followed by that resource.
                mTvHotels.setText("["+hotelsName+mContext.getString(R.string.doalog_tips1));
            }
        }

    }

    /**
     * onAccept follows the confirm button, onRefuse the cancel button; both are called after
     * dismissal.
     */
    public interface OnOptimizedClickListener{
        void onAccept();
        void onRefuse();
    }

    private void showOptimizeBest(){
        // Nothing changes unless both views were bound, so this only has an effect after onCreate
        // has run.
        if(txtResultTips != null && mLayoutOptimizeResult != null){
            txtResultTips.setText(R.string.dialog_best_journey);
            mImageBestOptimized.setVisibility(View.VISIBLE);
            mLayoutOptimizeResult.setVisibility(View.GONE);
            txtOk.setVisibility(View.GONE);

            mTopDivider.setVisibility(View.GONE);
            mBottomDivider.setVisibility(View.GONE);
            mTvHotels.setVisibility(View.GONE);
            // The cancel button becomes the only way to close, so tapping it here still reports
            // onRefuse.
            txtCancle.setText(R.string.dialog_ok);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txtOpimizeCancle){
            // Dismissing before the callback lets the listener show another dialog without this
            // one still on screen.
            super.dismiss();
            if(mListener != null){
                mListener.onRefuse();
            }
        }else if(v.getId() == R.id.txtOpimizeSure){
            super.dismiss();
            if(mListener != null){
                mListener.onAccept();
            }
        }
    }
}
