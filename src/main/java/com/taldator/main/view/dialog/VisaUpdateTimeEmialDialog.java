/*
 * Shows a time field and an email input, forwarding taps on the time field and the start button to
 * a listener. The back key calls onFinishClick before the default back handling. Every constructor
 * uses the full-screen style, whatever theme or cancel arguments are passed. The getters return
 * views that are only assigned in onCreate, so they return null until the dialog has been shown.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.main.R;

public class VisaUpdateTimeEmialDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; each callback checks it, so the dialog works with no listener set.
     */
    private OnVisaClickListener mListener;
    private Context mContext;
    protected TextView dialogTime;
    private EditText dialogEmail;

    public VisaUpdateTimeEmialDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    public VisaUpdateTimeEmialDialog(Context context, int theme) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    protected VisaUpdateTimeEmialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    //主要是初始化一些常变量或基本固定数据
    void init(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_visa_update_email_date, null);
        setContentView(mView);
        // The time field is clickable and reports onTimeClick, while the email field is plain
        // input read through getDialogEmail.
        dialogTime = (TextView)findViewById(R.id.dialogTime);
        dialogTime.setOnClickListener(this);
        dialogEmail = (EditText)findViewById(R.id.dialogEmail);
        findViewById(R.id.dialogStart).setOnClickListener(this);

    }

    /**
     * Returns null until onCreate has run on the first show.
     */
    public TextView getDialogTime() {
        return dialogTime;
    }

    public EditText getDialogEmail() {
        return dialogEmail;
    }

    @Override
    public void onClick(View v) {
        // The start button only notifies the listener and does not dismiss the dialog.
        if(v.getId() == R.id.dialogStart){
            if(mListener != null){
                mListener.onStartClick();
            }
        } else if(v.getId() == R.id.dialogTime){
            if(mListener != null){
                mListener.onTimeClick();
            }
        }

    }

    public void setOnVisaClickListener(OnVisaClickListener l) {
        this.mListener = l;
    }

    @Override
    public void onBackPressed() {
        // The listener hears about the back press before super.onBackPressed, which cancels the
        // dialog when it is cancelable.
        if (mListener != null) {
            mListener.onFinishClick();
        }
        super.onBackPressed();
    }


    public interface OnVisaClickListener {
        void onTimeClick();

        void onStartClick();

        void onFinishClick();
    }
}
