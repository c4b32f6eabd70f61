/*
 * Collects an email address in a full-screen dialog whose layout is inflated and wired once, in
 * the constructor. The Send and Cancel buttons share one click handler, which tells them apart by
 * view id. Cancel dismisses the dialog. Send trims the input, checks it against the platform's
 * email pattern, and then either shows a toast or hands the address to the listener set through
 * setOnClickListener.
 */
package com.taldator.journeyList.list.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.taldator.main.R;
import com.taldator.main.util.ToastUtils;

/**
 * Asks for the mailbox that the itinerary document is sent to. Send passes a well-formed address to
 * the listener (which closes the dialog); a malformed one is pointed out and nothing is sent.
 */
public class JourneyListEmailDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final View mView;
    private final EditText mEmailEdit;
    private OnEmailSendListener mListener;

    public JourneyListEmailDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        setCanceledOnTouchOutside(true);
        // Inflating here rather than in onCreate means the edit field and both click handlers
        // exist as soon as the dialog is constructed, before show() is called.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_journey_list_email, null);
        mEmailEdit = (EditText) mView.findViewById(R.id.journeyListEmailEdit);
        mView.findViewById(R.id.journeyListEmailSend).setOnClickListener(this);
        mView.findViewById(R.id.journeyListEmailCancel).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was already built and wired in the constructor; onCreate only makes it the
        // dialog's content.
        setContentView(mView);
    }

    public void setOnClickListener(OnEmailSendListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.journeyListEmailCancel) {
            dismiss();
        } else if (v.getId() == R.id.journeyListEmailSend) {
            String email = mEmailEdit.getText().toString().trim();
            // Either failure returns early, so the dialog stays open and the typed text stays in
            // place for correction.
            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastUtils.toastDetails(mContext, mContext.getString(R.string.journey_list_email_invalid));
                return;
            }
            // With no listener set, Send still validates the address but then does nothing, and
            // the dialog remains open.
            if (mListener != null) {
                mListener.onEmailSend(this, email);
            }
        }
    }

    public interface OnEmailSendListener {
        void onEmailSend(JourneyListEmailDialog dialog, String emailAddr);
    }
}
