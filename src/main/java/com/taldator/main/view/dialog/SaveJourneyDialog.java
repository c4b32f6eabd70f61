/*
 * Asks the user to confirm saving a journey, with a title, a message and two buttons whose texts
 * the caller may replace. The setters only store strings; setTextTrips copies them into the views
 * once, during onCreate, so they must be called before the first show. Button taps go to the
 * listener, and neither button dismisses the dialog, so the listener must do that.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;

public class SaveJourneyDialog extends Dialog implements View.OnClickListener {

    protected TextView mSure;
    protected TextView mCancel;
    private SaveJourneyDialogListener mListener;
    protected TextView mTitle;
    protected TextView mTrips;

    private String title;
    private String trips;
    private Context mContext;

    private String right;
    private String left;

    public SaveJourneyDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_journey, null);
        setContentView(mView);

        // The dialog's own findViewById works here because setContentView has just installed the
        // inflated view.
        mSure = (TextView)findViewById(R.id.saveJourneySure);
        mSure.setOnClickListener(this);
        mCancel = (TextView)findViewById(R.id.saveJourneyCancl);
        mCancel.setOnClickListener(this);

        mTitle = (TextView)findViewById(R.id.dialogJourneyTitle);
        mTrips = (TextView)findViewById(R.id.dialogJourneyTrips);

        setTextTrips();
    }

    /**
     * A null or empty value leaves the layout's default text in place, so callers can override
     * only some of the four texts.
     */
    private void setTextTrips() {
        if(!TextUtils.isEmpty(trips)){
            mTrips.setText(trips);
        }
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
        if(!TextUtils.isEmpty(left)){
            mCancel.setText(left);
        }
        if(!TextUtils.isEmpty(right)){
            mSure.setText(right);
        }
    }

    /**
     * Takes effect only if called before onCreate, since setTextTrips is not called again
     * afterwards.
     */
    public void setTitleTrips(String title,String trips){
        this.title = title;
        this.trips = trips;
    }

    /**
     * left labels the cancel button and right the confirm button.
     */
    public void setLeftRightBtnText(String left, String right){
        this.left = left;
        this.right = right;
    }

    public void setAlertDialogListener(SaveJourneyDialogListener l) {
        mListener = l;
    }

    public interface SaveJourneyDialogListener {
        void onCancel();
        void onOK();
    }

    @Override
    public void onClick(View view) {
        // Neither case dismisses the dialog; with no listener set, both buttons do nothing.
        switch (view.getId()){
            case R.id.saveJourneyCancl:
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case R.id.saveJourneySure:
                if (mListener != null) {
                    mListener.onOK();
                }
                break;
        }
    }
}
