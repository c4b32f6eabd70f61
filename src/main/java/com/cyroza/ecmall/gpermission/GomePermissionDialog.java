/*
 * Modal prompt with one message area, an OK button and an optional cancel button; it reports which
 * button was pressed through GomePermissionDialogListener. The content, the non-cancelable flags
 * and the click wiring are set in init, which all three constructors share, so the setters can be
 * called right after construction. It never dismisses itself; the listener's code does that.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class GomePermissionDialog extends Dialog{

    private Button mOkBut;  //允许
    private Button mCancelBut;  //取消
    private TextView mMsgTv;
    private TextView mRationaleMsgTv;

    private boolean mIsShowCancel;

    public GomePermissionDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GomePermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected GomePermissionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Back and outside touches cannot cancel it, so the dialog ends only when the listener's code
     * dismisses it.
     */
    private void init(Context context){
        setContentView(R.layout.gpermission_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mOkBut = (Button)findViewById(R.id.okButton);
        mCancelBut = (Button)findViewById(R.id.cancelButton);
        mMsgTv = (TextView)findViewById(R.id.msgTextView);
        mRationaleMsgTv = (TextView)findViewById(R.id.msgRationaleTextView);
        // Both buttons forward to mOnClickListener, passing true for OK and false for cancel; with
        // no listener set, taps do nothing.
        mOkBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(mOnClickListener != null){
                   mOnClickListener.onClick(true);
               }
            }
        });
        mCancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(false);
                }
            }
        });
    }

    /**
     * The text is parsed as HTML, so tags in the message are rendered; showing this view hides the
     * rationale view, so whichever setter runs last decides what is shown.
     */
    public void setGomePermissionMessage(String message){
        mMsgTv.setText(Html.fromHtml(message));
        mMsgTv.setVisibility(View.VISIBLE);
        mRationaleMsgTv.setVisibility(View.GONE);
    }

    public void setGomePermissionMessageRationale(String messageRationale){
        mRationaleMsgTv.setText(Html.fromHtml(messageRationale));
        mRationaleMsgTv.setVisibility(View.VISIBLE);
        mMsgTv.setVisibility(View.GONE);
    }

    public void setGomePermissionOkButMessage(String okButMessage){
        mOkBut.setText(okButMessage);
    }

    /**
     * Only hides the button: passing true leaves its visibility as it was, and this method never
     * shows a hidden button again.
     */
    public void setGomePermissionHasCancel(boolean isShowCancel){
        mIsShowCancel = isShowCancel;
        if(!mIsShowCancel){
            mCancelBut.setVisibility(View.GONE);
        }
    }

    public interface GomePermissionDialogListener{
        void onClick(boolean isOkBut); //true:允许，false:取消
    }

    public void setOnClickListener(GomePermissionDialogListener listener){
        mOnClickListener = listener;
    }

    private GomePermissionDialogListener mOnClickListener;

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Back key-up events with no repeat are swallowed here, on top of setCancelable(false).
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
